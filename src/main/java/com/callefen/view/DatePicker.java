/*
 * A wheel-based date chooser whose visible wheels depend on a "tag" preference: month, year, week,
 * quarter or day mode hides the wheels that mode does not use. When inflation finishes, it builds
 * the year list from 1970 to the current year plus the month, day, last-week/this-week and quarter
 * lists, selects today, and saves that date through PrefsUtil. Every later wheel selection reaches
 * onSelect, which keeps the day list sized to the chosen month and saves the full selection again.
 * The wheels exist only after onFinishInflate, so the getters need the view to have been inflated
 * from XML.
 */
package com.callefen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callefen.ecloudassistant.R;
import com.callefen.util.PrefsUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * @Package com.callefen.view
 * 描述：滑动日期选择控件
 */

public class DatePicker extends LinearLayout implements  WheelView.OnWheelSelectListener{
    private WheelView yearWheel, monthWheel , dayWheel , weekWheel , quarterWheel;
    private TextView dayLabel , monthLabel , yearLabel , quarterLabel;//天月年

    /**
     * Working copies refreshed at the end of onSelect; reading the selection goes through the
     * getters, which ask the wheels directly.
     */
    private int year , month , day;
    private String week , quarter; //周 季度
    public String getYear() {
        return yearWheel.getSelectedText();
    }

    public String getMonth() {
        return monthWheel.getSelectedText();
    }

    public String getDay() {
        return dayWheel.getSelectedText();
    }

    public String getWeek() {
        return weekWheel.getSelectedText();
    }

    public String getQuarter() {
        return quarterWheel.getSelectedText();
    }


    public DatePicker(Context context) {
        super(context);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflating with this view as root attaches the layout's children to this LinearLayout, so
        // the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_datepicker_item, this);

        yearWheel = ( WheelView ) findViewById(R.id.view_datepicker_item_year);
        monthWheel = ( WheelView ) findViewById(R.id.view_datepicker_item_month);
        dayWheel = ( WheelView ) findViewById(R.id.view_datepicker_item_day);
        weekWheel = ( WheelView ) findViewById(R.id.view_datepicker_item_week);
        quarterWheel = ( WheelView ) findViewById(R.id.view_datepicker_item_quarter);
        //TextView
        dayLabel = ( TextView ) findViewById(R.id.view_datepicker_item_tv_day);
        monthLabel = ( TextView ) findViewById(R.id.view_datepicker_item_tv_month);
        yearLabel = ( TextView ) findViewById(R.id.view_datepicker_item_tv_year);
        quarterLabel = ( TextView ) findViewById(R.id.view_datepicker_item_tv_quarter);

        // Any tag other than the five handled ones leaves every wheel and label visible.
        String tag = PrefsUtil.getString(getContext(),"tag");
        if (tag.equals("month")){ //月份只显示年和月
            dayWheel.setVisibility(GONE);
            dayLabel.setVisibility(GONE);
            quarterWheel.setVisibility(GONE);
            quarterLabel.setVisibility(GONE);
            weekWheel.setVisibility(GONE);
        }else if (tag.equals("year")){ //年份只显示年份
            dayWheel.setVisibility(GONE);
            dayLabel.setVisibility(GONE);
            monthWheel.setVisibility(GONE);
            monthLabel.setVisibility(GONE);
            quarterWheel.setVisibility(GONE);
            quarterLabel.setVisibility(GONE);
            weekWheel.setVisibility(GONE);
        }else if (tag.equals("week")){ //周 显示本周 上周  其他都隐藏
            dayWheel.setVisibility(GONE);
            dayLabel.setVisibility(GONE);
            monthWheel.setVisibility(GONE);
            monthLabel.setVisibility(GONE);
            yearWheel.setVisibility(GONE);
            yearLabel.setVisibility(GONE);
            quarterWheel.setVisibility(GONE);
            quarterLabel.setVisibility(GONE);
        }else if (tag.equals("quarter")){ //显示4个季度 隐藏月 天 周
            dayWheel.setVisibility(GONE);
            dayLabel.setVisibility(GONE);
            monthWheel.setVisibility(GONE);
            monthLabel.setVisibility(GONE);
            weekWheel.setVisibility(GONE);
        }else if (tag.equals("day")){ //显示天 隐藏周 以及季度
            quarterWheel.setVisibility(GONE);
            quarterLabel.setVisibility(GONE);
            weekWheel.setVisibility(GONE);
        }

        // Today is formatted as yyyy-MM-dd and split on '-', giving year, month and day as ints;
        // the month is 1-based here.
        String dateString = new SimpleDateFormat("yyyy-MM-dd",
                Locale.getDefault()).format(new Date());
        String[] dateArray = dateString.split("\\-");
        int thisYear = Integer.parseInt(dateArray[0]);
        int thisMonth = Integer.parseInt(dateArray[1]);
        int thisDay = Integer.parseInt(dateArray[2]);
        yearWheel.setData(buildYearList(thisYear));
        // Index 0 is 1970, so the current year sits at index thisYear - 1970.
        yearWheel.setDefault(thisYear - 1970);

        monthWheel.setData(getMonthData());
        // Months are listed from 1 to 12, so the selected month n sits at index n - 1; the day
        // wheel uses the same offset.
        monthWheel.setDefault(thisMonth- 1);

        // The day list length follows the current month, for example 29 entries for February in a
        // leap year, so today's index is always in range.
        dayWheel.setData(buildDayList(daysInMonth(thisYear, thisMonth)));
        dayWheel.setDefault(thisDay - 1);
        //获取周数据
        weekWheel.setData(getWeekDate());
        weekWheel.setDefault(1); //0=上周  1=本周
        //获取季度数据
        quarterWheel.setData(getQuarterDate());
        quarterWheel.setQuarterDefault(thisMonth); //当前月份
        //保存当前日期、本周及当前季度
        PrefsUtil.saveDate(getContext(),thisDay ,thisMonth ,thisYear ,"本周",monthToQuarter(thisMonth));

        // Listeners are attached only after every wheel has data and a default, so any callback
        // sees filled wheels.
        yearWheel.setOnSelectListener(this);
        monthWheel.setOnSelectListener(this);
        dayWheel.setOnSelectListener(this);
        weekWheel.setOnSelectListener(this);
        quarterWheel.setOnSelectListener(this);
    }

    /**
     * @param thisYear 今天年份
     * @return ArrayList
     * @method 描述：获取年list
     */
    private ArrayList<String> buildYearList(int thisYear) {
        ArrayList<String> list = new ArrayList<>();
        // The range is inclusive: a current year Y yields Y - 1970 + 1 entries, with 1970 at index
        // 0.
        for (int i = 1970; i <= thisYear; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }
    /**
     * @return ArrayList
     * @method 描述：获取月份list
     * @param: []
     */
    private ArrayList<String> getMonthData() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 1; i<=12;i++){
            list.add(String.valueOf(i));
        }
        return list;
    }

    /**
     * @param days 当月份的天数
     * @return ArrayList
     * @method 描述：日list
     */
    private ArrayList<String> buildDayList(int days) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 1; i <= days; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    /**
     * @param year 传入val的年
     * @return boolean
     * @method 描述：判断是否是闰年
     */
    private boolean isLeapYear(int year) {
        // Gregorian rule: century years are leap years only when divisible by 400 (2000 is, 1900
        // is not); other years are leap years when divisible by 4.
        if ((year % 100 == 0 && year % 400 == 0) || (year % 100 != 0 && year % 4 == 0)) {
            return true;
        }
        return false;
    }

    /**
     * @param year  传入年
     * @param month 传入月份
     * @return int 天数
     * @method 描述：根据年月 获取天数
     */
    private int daysInMonth(int year, int month) {

        // April, June, September, November and any value outside 1 to 12 fall to the default and
        // get 30.
        switch (month) {
            case 2:
                return isLeapYear(year) ? 29 : 28;
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            default:
                return 30;
        }
    }

    /**
     * @return ArrayList
     * @method 描述：获取日期下面的周数据(本周和上周)
     * @param: []
     */
    private ArrayList<String> getWeekDate() {
        ArrayList<String> list = new ArrayList<>();
        list.add("上周");
        list.add("本周");
        return list;
    }
    /**
     * @return ArrayList
     * @method 描述：获取日期下面的季度数据(1-4)
     * @param: []
     */
    private ArrayList<String> getQuarterDate() {
        ArrayList<String> list = new ArrayList<>();
        list.add("1");
        list.add("2");
        list.add("3");
        list.add("4");
        return list;
    }

    /**
     * @method 描述：根据月份获取季度
     * @param:[thisMonth]
     * @return java.lang.String
     */
    private String monthToQuarter(int thisMonth){
        // Maps months 1-3, 4-6, 7-9 and 10-12 to "01" to "04"; for example, month 5 gives "02".
        // Any other value returns the empty string.
        String quarter = "";
        if ((1<=thisMonth)&&(3>=thisMonth)){
            quarter = "01";
        }else if ((4<=thisMonth)&&(6>=thisMonth)){
            quarter = "02";
        }else if ((7<=thisMonth)&&(9>=thisMonth)){
            quarter = "03";
        }else if ((10<=thisMonth)&&(12>=thisMonth)){
            quarter = "04";
        }
        return quarter;
    }
    @Override
    public void onSelect(View v, int selectedIndex, String item) {
        // Only year and month changes resize the day list; day, week and quarter changes go
        // straight to the save below.
        switch (v.getId()) {
            case R.id.view_datepicker_item_year:
            case R.id.view_datepicker_item_month:
                // The selected day is read before the list is replaced so it can be kept or
                // clamped. For example, with day 31 selected and the month switched to 4, maxDays
                // is 30, so index 29 (day 30) is selected.
                int selDay = Integer.parseInt(getDay());
                // The year matters too: moving from a leap year to a common year while month 2 is
                // selected shrinks maxDays from 29 to 28.
                int maxDays = daysInMonth(Integer.parseInt(getYear()), Integer.parseInt(getMonth()));
                dayWheel.setData(buildDayList(maxDays));
                if (selDay > maxDays) {
                    dayWheel.setDefault(maxDays - 1);
                    day = maxDays;
                }else {
                    dayWheel.setDefault(selDay - 1);
                    day = selDay;
                }
                Log.v("","-----month"+selDay+"--"+maxDays);
                break;
            case R.id.view_datepicker_item_day:
                Log.v("","-----day");
                break;
        }
        // After any selection, all five values are read again from the wheels, including hidden
        // ones, and saved together, so the stored date reflects the whole current selection.
        year = Integer.parseInt(getYear());
        month = Integer.parseInt(getMonth());
        day = Integer.parseInt(getDay());
        week = getWeek();
        quarter = getQuarter();
        PrefsUtil.saveDate(getContext(),day ,month ,year ,week, quarter);
    }

    @Override
    public void onScroll(View v, int selectedIndex, String item) {

    }
}
