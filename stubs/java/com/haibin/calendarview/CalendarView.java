/*
 * Stand-in for calendarview's CalendarView (not served here): the month view. It draws the days of
 * the shown month under the week-day names, the selected day in a circle and each scheme date's
 * mark in its colour. A tap selects a day; each selection, and the setting of the listener, reports
 * the selected day. Another month opens on today in the current month, else on its first day.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends View {

    private static final String WEEK_DAYS = "日一二三四五六";
    private final java.util.Calendar today = java.util.Calendar.getInstance();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int year;
    private int month;
    private Calendar selected;
    private Map<String, Calendar> schemeDates = new HashMap<>();
    private OnCalendarSelectListener selectListener;
    private OnYearChangeListener yearChangeListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        scrollToCurrent(false);
    }

    public int getCurDay() {
        return today.get(java.util.Calendar.DAY_OF_MONTH);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
        if (listener != null) {
            listener.onCalendarSelect(selected, false);
        }
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearChangeListener = listener;
    }

    public void scrollToCalendar(int year, int month, int day) {
        select(year, month, day, false);
    }

    public void scrollToCurrent(boolean smoothScroll) {
        select(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1, getCurDay(), false);
    }

    /**
     * In this stub smoothScroll is ignored here and in scrollToPre and scrollToCurrent, and the
     * month changes at once, whereas the library animates the page turn when it is true.
     */
    public void scrollToNext(boolean smoothScroll) {
        showMonth(1);
    }

    public void scrollToPre(boolean smoothScroll) {
        showMonth(-1);
    }

    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        this.schemeDates = schemeDates;
        invalidate();
    }

    public void clearSchemeDate() {
        schemeDates = new HashMap<>();
        invalidate();
    }

    private void showMonth(int step) {
        int months = year * 12 + month - 1 + step;
        if (months / 12 == today.get(java.util.Calendar.YEAR) && months % 12 == today.get(java.util.Calendar.MONTH)) {
            scrollToCurrent(false);
        } else {
            select(months / 12, months % 12 + 1, 1, false);
        }
    }

    private void select(int year, int month, int day, boolean isClick) {
        boolean yearChanged = this.year != 0 && this.year != year;
        this.year = year;
        this.month = month;
        selected = new Calendar();
        selected.setYear(year);
        selected.setMonth(month);
        selected.setDay(day);
        invalidate();
        if (yearChanged && yearChangeListener != null) {
            yearChangeListener.onYearChange(year);
        }
        if (selectListener != null) {
            selectListener.onCalendarSelect(selected, isClick);
        }
    }

    /** The week day of the month's first day, Sunday 0, and the number of its days. */
    private int[] monthShape() {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        return new int[]{first.get(java.util.Calendar.DAY_OF_WEEK) - 1, first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize((int) (7 * 44 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        float cellHeight = getHeight() / 7f;
        paint.setTextSize(14 * density);
        paint.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK_DAYS.substring(i, i + 1), cellWidth * (i + 0.5f), cellHeight * 0.6f, paint);
        }
        int[] shape = monthShape();
        boolean thisMonth = year == today.get(java.util.Calendar.YEAR) && month == today.get(java.util.Calendar.MONTH) + 1;
        for (int day = 1; day <= shape[1]; day++) {
            int cell = shape[0] + day - 1;
            float x = cellWidth * (cell % 7 + 0.5f);
            float y = cellHeight * (cell / 7 + 1.5f);
            paint.setTextSize(14 * density);
            if (day == selected.day) {
                paint.setColor(0xFF2196F3);
                canvas.drawCircle(x, y, Math.min(cellWidth, cellHeight) * 0.4f, paint);
            }
            paint.setColor(day == selected.day ? Color.WHITE : thisMonth && day == getCurDay() ? 0xFF2196F3 : Color.BLACK);
            canvas.drawText(String.valueOf(day), x, y + 5 * density, paint);
            Calendar scheme = schemeDates.get(Calendar.key(year, month, day));
            if (scheme != null) {
                paint.setColor(scheme.schemeColor);
                paint.setTextSize(9 * density);
                canvas.drawText(scheme.scheme == null ? "•" : scheme.scheme, x + cellWidth * 0.3f, y - cellHeight * 0.2f, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int row = (int) (event.getY() / (getHeight() / 7f)) - 1;
            int day = row * 7 + (int) (event.getX() / (getWidth() / 7f)) - monthShape()[0] + 1;
            if (row >= 0 && day >= 1 && day <= monthShape()[1]) {
                select(year, month, day, true);
            }
        }
        return true;
    }

    /**
     * This stub has no date range, so it never calls onCalendarOutOfRange, whereas the library
     * calls it for a tapped day outside the range it was given.
     */
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }
}
