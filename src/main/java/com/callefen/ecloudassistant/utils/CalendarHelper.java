/*
 * Adds events with an alert at their start time to a local calendar owned by the app's own
 * account, and creates that calendar on first use. addEvent looks the calendar up by account name
 * through findCalendarId. When none matches, it calls insertCalendarAccount and looks the calendar
 * up again. It then inserts the event row and a reminder row through the shared ContentResolver.
 * Start and end strings become epoch milliseconds in the default time zone before insertion.
 * Results are reported with toasts, and a successful reminder insert calls the listener, so
 * setListener should come before addEvent.
 */
package com.callefen.ecloudassistant.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/*
  Calendar日历数据库的辅助类
 */

public class CalendarHelper {

	/**
	 * Notified only after both the event row and its reminder row were inserted.
	 */
	public OnEventInsertedListener listener;//回调事件插入结果监听器

	private Context context;
	private ContentResolver resolver;

	/**
	 * calendarsUri serves the lookup and delete queries, while creating a calendar goes through
	 * CalendarContract.Calendars.CONTENT_URI instead.
	 */
	private String calendarsUri = "content://com.android.calendar/calendars";  //日程账户的uri
	private String eventsUri = "content://com.android.calendar/events"; //添加日程的uri
	private String remindersUri = "content://com.android.calendar/reminders";//添加事件提醒的uri
	private String calendarName = "assistant";
	/**
	 * The app recognises its own calendar only by this account name, both when checking for an
	 * existing one and when finding its id.
	 */
	private String accountName = "assistant@calendar.example";
	private String accountType = "com.android.assistant";
	private String displayName = "医护手册";


	public CalendarHelper(Context context) {
		this.context = context;
		resolver = context.getContentResolver();
	}

	/*
	  创建账户
	 */
	private void insertCalendarAccount() {
		// Scans every calendar row so that a second calendar with the same account name is not
		// created; a null cursor or a match returns before any insert.
		Cursor userCursor = resolver
				.query(Uri.parse(calendarsUri),
						null, null, null, null);
		try {
			if (null == userCursor) {
				//userCursor为空,用户Cursor对象为空
				showToast("用户Cursor对象为空");
				return;
			} else {
				if (userCursor.getCount() > 0) {
					boolean flag = false;
					userCursor.moveToFirst();
					while (!userCursor.isAfterLast()) {
						String accName = userCursor
								.getString(userCursor.getColumnIndex("account_name"));

						if (accName.equals(accountName)) {
							flag = true;
							break;
						}
						userCursor.moveToNext();
					}
					if (flag) {
						showToast("该账户已存在，请勿重复添加");
						return;
					}
				}
			}
		} finally {
			if (null != userCursor) {
				userCursor.close();
			}
		}
		//往账户表中添加数据,创建账户
		TimeZone timeZone = TimeZone.getDefault();

		ContentValues values = new ContentValues();
		values.put(CalendarContract.Calendars.NAME, calendarName);
		values.put(CalendarContract.Calendars.ACCOUNT_NAME, accountName);
		values.put(CalendarContract.Calendars.ACCOUNT_TYPE, accountType);
		values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, displayName);
		values.put(CalendarContract.Calendars.VISIBLE, 1);
		values.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.RED);
		values.put(
				CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
				CalendarContract.Calendars.CAL_ACCESS_OWNER);
		values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
		values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
		values.put(CalendarContract.Calendars.OWNER_ACCOUNT, accountName);
		values.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

		// The Calendar provider accepts new calendars only from sync-adapter calls, and those
		// calls must name the owning account in the query parameters.
		Uri calendarUri = CalendarContract.Calendars.CONTENT_URI;
		calendarUri = calendarUri.buildUpon()
				.appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER,"true")
				.appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, accountName)
				.appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, accountType)
				.build();
		Uri result = resolver.insert(calendarUri, values);
		long calId = result == null ? -1 : ContentUris.parseId(result);
		Logger.info("", "------账户添加-----id:" + calId);
	}

	/**
	 * 删除账户
	 */
	public void deleteCalendarAccount() {
		int calID = findCalendarId();
		Logger.info("", "-----------calendarID:" + calID);
		// When no calendar matches, calID is -1, the selection matches no row, and the toast
		// reports 0.
		int i = resolver.delete(Uri.parse(calendarsUri), CalendarContract.Calendars._ID
				+ "=" + calID, null);
		showToast("删除了" + i + "个账户");
	}


	/**
	 * 查询账户，返回账户id，没有找到时返回-1
	 */
	private int findCalendarId() {
		// Stays -1 unless a row with the app's account name is found; each non-matching row resets
		// it, so the last row scanned can't leak its id.
		int calID = -1;
		Cursor userCursor = resolver
				.query(Uri.parse(calendarsUri),
						null, null, null, null);
		try {
			if (userCursor == null)
				showToast("用户Cursor对象为空");
				//userCursor为空,用户Cursor对象为空
			else {
				//userCursor不为空，通过循环判断当前账户是否存在
				if (userCursor.getCount() > 0) {
					userCursor.moveToFirst();
					while (!userCursor.isAfterLast()) {
						calID = userCursor.getInt(userCursor
								.getColumnIndex(CalendarContract.Calendars._ID));//比较确定账户id
						String accName = userCursor
								.getString(userCursor.getColumnIndex("account_name"));

						if (accName.equals(accountName))
							break;
							//查询到对应的账户，找到对应的账户id
						else
							calID = -1;
						userCursor.moveToNext();
					}
				} else
					showToast("没有账户，请先添加账户");
				// Returned from inside try, and the finally block still closes the cursor before
				// the method returns.
				return calID;
			}
		} finally {
			if (null != userCursor) {
				userCursor.close();
			}
		}
		return calID;
	}

	/**
	 * 将时间字符串转换为long型
	 */
	public long parseToMillis(String StringDate) {
		// Expects "year-month-day hour:minute" with one space between date and time; a string
		// without the space, or with non-numeric parts, throws. The month is reduced by one
		// because Calendar counts months from 0, so "03" becomes 2 (March). The result is read in
		// the default time zone.
		long lTime = 0;
		String[] str = StringDate.split(" ");//返回两个值，分别是日期和时间
		String d = str[0];//日期
		String[] strNew = d.split("-");//分割年月日
		String t = str[1];//时间
		String[] strNewT = t.split(":");//分割时分
		List<Integer> intList = new ArrayList<>();
		//日期处理
		intList.add(Integer.parseInt(strNew[0]));
		intList.add(Integer.parseInt(strNew[1]) - 1);
		intList.add(Integer.parseInt(strNew[2]));
		//时间
		intList.add(Integer.parseInt(strNewT[0]));
		intList.add(Integer.parseInt(strNewT[1]));

		Calendar cal = Calendar.getInstance();
		cal.set(intList.get(0), intList.get(1), intList.get(2), intList.get(3), intList.get(4));

		lTime = cal.getTimeInMillis();
		return lTime;
	}

	/**
	 * Parses the same "year-month-day hour:minute" format as parseToMillis, in the default time
	 * zone; addEvent uses it for the end time.
	 */
	public long parseToMillisAlt(String StringDate) {
		long lTime = 0;
		String[] str = StringDate.split(" ");//返回两个值，分别是日期和时间
		String d = str[0];//日期
		String[] strNew = d.split("-");//分割年月日
		String t = str[1];//时间
		String[] strNewT = t.split(":");//分割时分
		List<Integer> intList = new ArrayList<>();
		//日期处理
		intList.add(Integer.parseInt(strNew[0]));
		intList.add(Integer.parseInt(strNew[1]) - 1);
		intList.add(Integer.parseInt(strNew[2]));
		//时间
		intList.add(Integer.parseInt(strNewT[0]));
		intList.add(Integer.parseInt(strNewT[1]));

		Calendar cal = Calendar.getInstance();
		cal.set(intList.get(0), intList.get(1), intList.get(2), intList.get(3), intList.get(4));

		lTime = cal.getTimeInMillis();
		return lTime;
	}


	/**
	 * 添加日程事件及提醒
	 *
	 * @param title       事件标题
	 * @param description 事件内容
	 * @param location    事件地点
	 * @param startTime   开始时间
	 * @param endTime     结束时间
	 */
	public void addEvent(String title, String description, String location, String startTime, final String endTime) {
		// A missing calendar is created first and then looked up again, because
		// insertCalendarAccount only logs the new id and does not return it.
		if (findCalendarId() < 0)
			insertCalendarAccount();
		int calID = findCalendarId();

		long startMillis = 0;
		long endMillis = 0;
		//时间格式转化
		startMillis = parseToMillis(startTime);
		endMillis = parseToMillisAlt(endTime);

		ContentValues values = new ContentValues();
		values.put(CalendarContract.Events.CALENDAR_ID, calID);
		values.put(CalendarContract.Events.TITLE, title);
		values.put(CalendarContract.Events.DESCRIPTION, description);
		values.put(CalendarContract.Events.EVENT_LOCATION, location);

		values.put(CalendarContract.Events.DTSTART, startMillis);
		values.put(CalendarContract.Events.DTEND, endMillis);
		values.put(CalendarContract.Events.HAS_ALARM, 1);//是否有响铃
		// The provider requires an event time zone for events that are not all-day.
		values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());//获取默认时区

		Uri eventUri;
		eventUri = Uri.parse(eventsUri);
		//插入事件
		Uri result = resolver.insert(eventUri, values);
		if (result == null) {
			ToastUtils.showIosToastWithOptions(context, "添加事件失败", true, true);
			return;
		}
		//得到事件id
		long id = Long.parseLong(result.getLastPathSegment());
		values.clear();
		values.put(CalendarContract.Reminders.EVENT_ID, id);//事件id
		// Zero minutes means the alert fires at the event's start time.
		values.put(CalendarContract.Reminders.MINUTES, 0);//提前多少分钟提醒
		values.put(CalendarContract.Reminders.METHOD,

				CalendarContract.Reminders.METHOD_ALERT);
		result = resolver.insert(Uri.parse(remindersUri), values);
		if (result == null)
			ToastUtils.showIosToastWithOptions(context, "添加事件失败", true, true);
		else {
			ToastUtils.showIosToastWithOptions(context, "添加事件成功", true, true);
			listener.onEventInserted();
		}
	}

	public void setListener(OnEventInsertedListener listener) {
		this.listener = listener;
	}

	public void showToast(String s) {
		Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Callback for a completed addEvent; it takes no arguments, so a listener must keep any event
	 * details it needs itself.
	 */
	public interface OnEventInsertedListener {
		void onEventInserted();
	}
}
