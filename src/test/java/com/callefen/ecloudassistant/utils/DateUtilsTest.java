package com.callefen.ecloudassistant.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;

public class DateUtilsTest {

    private static final String SERVER = "yyyy/MM/dd HH:mm:ss";

    @Test
    public void serverDateIsShownInTheScreensForms() {
        assertEquals("2024-03-05", DateUtils.formatDate("2024/03/05 14:07:09"));
        assertEquals("03月05日 14:07", DateUtils.convertFormat("2024/03/05 14:07:09", SERVER, "MM月dd日 HH:mm"));
        assertEquals("03-05 14:07", DateUtils.formatTime("2024/03/05 14:07:09", true));
        assertEquals("2024/03/05 00:00:00", DateUtils.normalizeDate("2024-03-05"));
        assertEquals("星期二", DateUtils.getWeekName(DateUtils.parseDate("2024-03-05", "yyyy-MM-dd")));
    }

    @Test
    public void textThatDoesNotParseIsShownAsItIs() {
        assertEquals("长期", DateUtils.formatDate("长期"));
        assertEquals("", DateUtils.formatTime(null, false));
        assertEquals("2024-03-05", DateUtils.convertFormat("2024-03-05", SERVER, "MM-dd"));
        assertEquals("", DateUtils.getTimeInterval("", "2024/03/05 14:00:00", SERVER));
        assertTrue(DateUtils.getDatesBetween("2024/03/05", null, "yyyy/MM/dd").isEmpty());
    }

    @Test
    public void timeIntervalInHoursAndMinutes() {
        assertEquals("1小时30分钟", DateUtils.getTimeInterval("2024/03/05 08:00:00", "2024/03/05 09:30:00", SERVER));
        assertEquals("26小时", DateUtils.getTimeInterval("2024/03/05 08:00:00", "2024/03/06 10:00:00", SERVER));
        assertEquals("45分钟", DateUtils.getTimeInterval("2024/03/05 08:00:00", "2024/03/05 08:45:59", SERVER));
    }

    @Test
    public void datesBetweenServerTimesAcrossMonthEnd() {
        assertEquals(Arrays.asList("2024/02/28", "2024/02/29", "2024/03/01"),
                DateUtils.getDatesBetween("2024/02/28 22:00:00", "2024/03/01 08:00:00", "yyyy/MM/dd"));
        assertTrue(DateUtils.getDatesBetween("2024/03/02", "2024/03/01", "yyyy/MM/dd").isEmpty());
    }
}
