package com.callefen.ecloudassistant.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Date text of the hospital server ("yyyy/MM/dd HH:mm:ss") turned into the forms the screens show.
 * A text that does not parse is returned as it is; null gives "".
 */
public class DateUtils {

    /** The server's date and time format. */
    public static final String SERVER_FORMAT = "yyyy/MM/dd HH:mm:ss";

    /**
     * These are tried in order and the first that parses wins. The longer forms come first because
     * parse accepts a leading match and ignores the rest: with "yyyy/MM/dd" first, "2020/01/02
     * 03:04:05" would lose its time.
     */
    private static final String[] KNOWN_FORMATS = {SERVER_FORMAT, "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm",
            "yyyy-MM-dd HH:mm", "yyyy/MM/dd", "yyyy-MM-dd"};

    /**
     * Sunday must stay first, to line up with Calendar.DAY_OF_WEEK.
     */
    private static final String[] WEEK_NAMES = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public static String format(Date date, String pattern) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** The day of a server date, as yyyy-MM-dd. */
    public static String format(String dateTime) {
        Date date = parseAny(dateTime);
        // Text that matches no form comes back unchanged.
        return date == null ? nullToEmpty(dateTime) : format(date, "yyyy-MM-dd");
    }

    public static String formatDate(Date date, String pattern) {
        return format(date, pattern);
    }

    public static String formatDate(String dateTime) {
        return format(dateTime);
    }

    /** A date in any of the server's forms, shown in pattern. */
    public static String formatDate(String dateTime, String pattern) {
        Date date = parseAny(dateTime);
        return date == null ? nullToEmpty(dateTime) : format(date, pattern);
    }

    public static String formatDate(String dateTime, String fromPattern, String toPattern) {
        return convertFormat(dateTime, fromPattern, toPattern);
    }

    public static String convertFormat(String dateTime, String fromPattern, String toPattern) {
        Date date = parseDate(dateTime, fromPattern);
        return date == null ? nullToEmpty(dateTime) : format(date, toPattern);
    }

    public static String convert(String dateTime, String fromPattern, String toPattern) {
        return convertFormat(dateTime, fromPattern, toPattern);
    }

    public static String convertDate(String dateTime, String fromPattern, String toPattern) {
        return convertFormat(dateTime, fromPattern, toPattern);
    }

    public static String convertDateFormat(String dateTime, String fromPattern, String toPattern) {
        return convertFormat(dateTime, fromPattern, toPattern);
    }

    /**
     * An order's end time: empty while the order runs; else MM-dd HH:mm when shortForm, or
     * yyyy-MM-dd HH:mm.
     */
    public static String formatTime(String dateTime, boolean shortForm) {
        // A running order's end time parses in no form, so it comes back as given, with null
        // turned into "".
        return formatDate(dateTime, shortForm ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm");
    }

    /** A date in any of the server's forms, in the server's format. */
    public static String normalizeDate(String dateTime) {
        return formatDate(dateTime, SERVER_FORMAT);
    }

    /** Null where the text does not parse. */
    public static Date parseDate(String dateTime, String pattern) {
        if (dateTime == null) {
            return null;
        }
        try {
            // trim() lets surrounding spaces through. Parsing is lenient, so "2020/13/01" rolls
            // over into January 2021 instead of failing.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(dateTime.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    public static String getWeekName(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), which gives indexes 0 to 6.
        return WEEK_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * The time from start to end as the itinerary shows it: "N小时", "N小时M分钟" or "M分钟";
     * "" where either does not parse.
     */
    public static String getTimeInterval(String start, String end, String pattern) {
        Date from = parseDate(start, pattern);
        Date to = parseDate(end, pattern);
        if (from == null || to == null) {
            return "";
        }
        // Integer division drops the seconds. Example: 09:00 to 10:30 is 90 minutes, which gives 1
        // hour and 30 minutes, "1小时30分钟". With end before start the count is negative, hours is
        // not above 0, and the minus sign shows in "M分钟".
        long minutes = (to.getTime() - from.getTime()) / 60000;
        long hours = minutes / 60;
        minutes = minutes % 60;
        if (hours > 0) {
            // Whole hours leave out the minute part: 120 minutes gives "2小时".
            return hours + "小时" + (minutes > 0 ? minutes + "分钟" : "");
        }
        // A span under an hour, including 0, gives "0分钟" through "59分钟".
        return minutes + "分钟";
    }

    /** Every day from start to end, both included, in pattern. */
    public static List<String> getDatesBetween(String start, String end, String pattern) {
        List<String> dates = new ArrayList<>();
        Date from = parseDate(start, pattern);
        Date to = parseDate(end, pattern);
        if (from == null || to == null) {
            return dates;
        }
        Calendar day = Calendar.getInstance();
        day.setTime(from);
        // after() keeps the end day itself. Start after end gives an empty list. The time of day
        // counts too: from 01-01 10:00 to 01-03 09:00 only 01-01 and 01-02 are listed.
        while (!day.getTime().after(to)) {
            dates.add(format(day.getTime(), pattern));
            // Calendar.add rolls over month and year ends, e.g. 01-31 to 02-01.
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }

    /**
     * null gives null, because parseDate returns null for null in every pattern.
     */
    private static Date parseAny(String dateTime) {
        for (String pattern : KNOWN_FORMATS) {
            Date date = parseDate(dateTime, pattern);
            if (date != null) {
                return date;
            }
        }
        return null;
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
