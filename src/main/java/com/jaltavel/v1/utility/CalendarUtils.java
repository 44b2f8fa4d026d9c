/*
 * Writes reminders into the device calendar through the CalendarContract content provider.
 * addEventWithReminder finds or creates a local calendar. If pid is not positive it reuses a
 * matching event; otherwise it deletes event pid and inserts it again. It then attaches an alert
 * reminder and reports the outcome through CalendarCallback. Calendar lookup, calendar creation,
 * event insertion, duplicate search and deletion are separate helpers that share the provider URIs
 * chosen in the static block. getMonthName maps a zero-based month index to a localized name.
 */
package com.jaltavel.v1.utility;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;
import android.text.TextUtils;

import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.v1.MyApplication;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.util.ArrayList;
import java.util.TimeZone;

public class CalendarUtils {

    /**
     * These provider URIs are set once in the static initializer and used by every helper below.
     */
    private static String calendarsUri;
    private static String eventsUri;
    private static String remindersUri;

    // CalendarContract.Calendars.NAME —— 日历名称
    private static String calendarName = "tidyNotes";
    // CalendarContract.Calendars.ACCOUNT_NAME —— 账户名称
    private static String accountName = "tidyNotes";
    // CalendarContract.Calendars.ACCOUNT_TYPE —— 账户类型：这里使用自定义本地账户
    private static String accountType = "tidyNotes";
    // CalendarContract.Calendars.CALENDAR_DISPLAY_NAME–显示名称
    private static String calendarDisplayName = "tidyNotes";

    static {
        // API level 8 and later use the com.android.calendar authority; earlier releases use the
        // bare calendar authority.
        if (Build.VERSION.SDK_INT >= 8) {
            calendarsUri = "content://com.android.calendar/calendars";
            eventsUri = "content://com.android.calendar/events";
            remindersUri = "content://com.android.calendar/reminders";
        } else {
            calendarsUri = "content://calendar/calendars";
            eventsUri = "content://calendar/events";
            remindersUri = "content://calendar/reminders";
        }
    }

    /**
     * 创建本地日历
     * @param context
     */
    private static long createLocalCalendar(Context context) {
        // 获取时区
        TimeZone timeZone = TimeZone.getDefault();
        // These values describe the app's own local calendar. The same account name and type must
        // be repeated as query parameters below.
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, calendarName);
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, accountName);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE,
                accountType);
        value.put(
                CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
                calendarDisplayName);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR,
                Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
                CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(
                CalendarContract.Calendars.CALENDAR_TIME_ZONE,
                timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, accountName);
        value.put(
                CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);
        Uri calendarUri = Uri.parse(calendarsUri);

        // The provider accepts inserts into Calendars only from a sync adapter. This URI therefore
        // marks the caller as a sync adapter and names the account that owns the new row.
        calendarUri = calendarUri
                .buildUpon()
                .appendQueryParameter(
                        CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(
                        CalendarContract.Calendars.ACCOUNT_NAME,
                        accountName)
                .appendQueryParameter(
                        CalendarContract.Calendars.ACCOUNT_TYPE,
                        accountType).build();

        Uri result = context.getContentResolver().insert(calendarUri, value);
        // Returns the new row id, or -1 when the provider rejected the insert.
        return result == null ? -1 : ContentUris.parseId(result);
    }

    /**
     * 添加日历事件
     * @param context
     * @param title 事件标题
     * @param location 事件描述
     * @param interval  事件间隔天数
     * @param startMillis  事件开始时间
     * @param endMillis  事件结束时间
     * @param timeBefore  事件提前多少分钟提醒
     */
    public static void addEventWithReminder(Context context, long pid, String title, String location,
                                             int interval, String rrule, long startMillis, long endMillis, int timeBefore, CalendarCallback callback) {


        // A negative id means no calendar could be found or created. The callback gets
        // CALENDAR_ERROR and nothing is written.
        long calId = getOrCreateCalendarId(context);
        if (calId < 0) {

            if (callback != null) {
                callback.onError(CalendarCallback.CalendarErrorType.CALENDAR_ERROR);
            }
            return;
        }

        String eventId = "";
        // With no prior id, an identical event is looked up so that repeat calls do not duplicate
        // it. With a prior id, the old event is deleted, and insertEvent later re-adds it under
        // the same _ID.
        if (pid <= 0) {
            eventId = findExistingEventId(context, calId, title, location, startMillis, endMillis);
        } else {
            deleteEvent(context, pid);
            eventId = "";
        }

        // An empty id means nothing is reused. A new event is inserted and its id is taken from
        // the returned URI: a URI ending in /events/57 gives "57".
        if (TextUtils.isEmpty(eventId)) {
            Uri eventUri = insertEvent(context, calId, pid, title, location, interval, rrule, startMillis, endMillis);
            if (eventUri == null) {
                if (callback != null) {
                    callback.onError(CalendarCallback.CalendarErrorType.EVENT_ERROR);
                }
                return;
            }
            long eventID = ContentUris.parseId(eventUri);
            eventId = eventID + "";
        }

        //事件提醒的设定
        ContentValues values = new ContentValues();
        // A reminder row is inserted even when an existing event was reused, so each repeat call
        // for the same event adds another reminder.
        values.put(CalendarContract.Reminders.EVENT_ID, eventId);
        // 提前指定分钟数提醒
        values.put(CalendarContract.Reminders.MINUTES, timeBefore);
        // METHOD_ALERT asks for an on-device alert timeBefore minutes before the start.
        values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        try {
            Uri uri = context.getContentResolver().insert(Uri.parse(remindersUri), values);
            if (uri == null) {

                if (callback != null) {
                    callback.onError(CalendarCallback.CalendarErrorType.REMIND_ERROR);
                }
                return;
            }
            if (callback != null) {
                callback.onSuccess();
            }
        } catch (Exception e) {

            // If the reminder insert throws, an error toast is shown and neither callback method
            // is called.
            Utility.toastMakeError(context, "faild...");
        }
    }

    /**
     * 获取日历id，如果没创建，先创建日历
     *
     * @param context
     * @return 日历id
     */
    private static int getOrCreateCalendarId(Context context) {

        // Uses whichever calendar queryCalendarId returns, which need not be the one this class
        // created. Returns -1 only when both the lookup and the creation fail.
        int calID = queryCalendarId(context);
        if (calID >= 0) {

            return calID;
        }
        // 创建日历
        long calendarUri = createLocalCalendar(context);
        if (calendarUri >= 0) {
            // 如果创建日历成功，进行查询并返回ID值
            calID = queryCalendarId(context);
            return calID;
        }
        return -1;
    }

    /**
     * 查询日历ID的方法，此方法将查询出最后一个日历。如果未能查找到，则返回-1。
     */
    @SuppressLint("Range")
    private static int queryCalendarId(Context context) {
        Uri calendarUri = Uri.parse(calendarsUri);
        // Queries every calendar on the device, sorted ascending by access level, so moveToLast
        // picks a row with the highest access level.
        Cursor query = context.getContentResolver().query(calendarUri, null,
                null, null, CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL
                        + " ASC ");
        int id;
        // A null cursor returns -1, just like an empty result.
        if (query == null) {
            if (query != null)
                query.close();
            return -1;
        }
        try {
            if (query.getCount() > 0) {
                query.moveToLast();
                // 查询出最后一个日历
                id = query.getInt(query
                        .getColumnIndex(CalendarContract.Calendars._ID));
                return id;
            }
            return -1;
        } finally {
            if (query != null)
                query.close();
        }
    }

    public static boolean deleteEvent(Context context, long eventId) {

        Uri deleteUri = null;
        boolean isSuccess = false;
        Uri uri = Uri.parse(eventsUri);
        deleteUri = ContentUris.withAppendedId(uri, eventId);
        // delete returns the number of rows removed.
        int rows = context.getContentResolver().delete(deleteUri, null, null);
        // The check is only against -1, so deleting an id that matches no event (0 rows) still
        // reports true.
        isSuccess = rows != -1;

        return isSuccess;
    }

    public static String getMonthName(int month) {

        // Month is zero-based: 0 gives R.string.jan and 11 gives R.string.dec.
        ArrayList<String> list = new ArrayList<>();
        list.add(MyApplication.getInstance().getString(R.string.jan));
        list.add(MyApplication.getInstance().getString(R.string.feb));
        list.add(MyApplication.getInstance().getString(R.string.mar));
        list.add(MyApplication.getInstance().getString(R.string.apr));
        list.add(MyApplication.getInstance().getString(R.string.may));
        list.add(MyApplication.getInstance().getString(R.string.jun));
        list.add(MyApplication.getInstance().getString(R.string.jul));
        list.add(MyApplication.getInstance().getString(R.string.aug));
        list.add(MyApplication.getInstance().getString(R.string.sep));
        list.add(MyApplication.getInstance().getString(R.string.oct));
        list.add(MyApplication.getInstance().getString(R.string.nov));
        list.add(MyApplication.getInstance().getString(R.string.dec));
        // 12 or more returns "". A negative index passes this check and list.get throws
        // IndexOutOfBoundsException.
        if ((month) < list.size()) {
            return list.get((month));
        }
        return "";
    }

    private static Uri insertEvent(Context context, long calId, long eventId, String title, String location, int interval, String rrule, long startMillis, long endMillis) {
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.TITLE, title);
        // The location argument is stored in DESCRIPTION, and findExistingEventId compares against
        // DESCRIPTION to match.
        event.put(CalendarContract.Events.DESCRIPTION, location);
        event.put(CalendarContract.Events.CALENDAR_ID, calId);
        // Setting _ID explicitly lets a deleted event come back under its previous id.
        if (eventId > 0) {
            event.put(CalendarContract.Events._ID, eventId);
        }
        event.put(CalendarContract.Events.DTSTART, startMillis);
        event.put(CalendarContract.Events.DTEND, endMillis);

        // Only 1, 7, 31 and 365 map to rules: daily, weekly, monthly and yearly. Any other
        // positive interval gives a one-time event unless rrule is set.
        if (interval > 0) {
            if (interval == 1) {
                event.put(CalendarContract.Events.RRULE, "FREQ=DAILY;INTERVAL=1");
            } else if (interval == 7) {
                event.put(CalendarContract.Events.RRULE, "FREQ=WEEKLY;INTERVAL=1");
            } else if (interval == 31) {
                event.put(CalendarContract.Events.RRULE, "FREQ=MONTHLY");
            } else if (interval == 365) {
                event.put(CalendarContract.Events.RRULE, "FREQ=YEARLY");
            }
        }
        // A non-empty rrule replaces any rule chosen from interval.
        if (!Utility.isNullOrEmpty(rrule)) {
            event.put(CalendarContract.Events.RRULE, rrule);
        }
        event.put(CalendarContract.Events.HAS_ALARM, 1); // 设置有闹钟提醒
        // The event uses the device's default time zone at the moment of insertion.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID()); // 这个是时区

        Uri newEvent = context.getContentResolver().insert(Uri.parse(eventsUri), event); // 添加事件
        return newEvent;
    }

    @SuppressLint("Range")
    private static String findExistingEventId(Context context, long calId, String title, String location, long startMillis, long endMillis) {
        String eventId = "";
        // 查询该事件是否已创建
        ContentResolver contentResolver = context.getContentResolver();
        // The Instances URI takes the range as two appended millisecond values. It returns every
        // occurrence in any calendar that overlaps startMillis..endMillis, and the loop below
        // filters them.
        Uri.Builder builder = CalendarContract.Instances.CONTENT_URI.buildUpon();
        ContentUris.appendId(builder, startMillis);
        ContentUris.appendId(builder, endMillis);
        Cursor eventCursor = contentResolver.query(builder.build(), null, null, null, null);

        if (eventCursor.moveToFirst()) {
            do {
                String existingTitle = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Instances.TITLE));
                String existingDescription = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Instances.DESCRIPTION));
                long existingCalendarId = eventCursor.getLong(eventCursor.getColumnIndex(CalendarContract.Instances.CALENDAR_ID));
                long existingStartTime = eventCursor.getLong(eventCursor.getColumnIndex(CalendarContract.Instances.DTSTART));

                // A match needs the same title, description, calendar and exact start time; the
                // end time is not compared. TextUtils.equals treats two nulls as equal.
                if (TextUtils.equals(title, existingTitle)
                        && TextUtils.equals(location, existingDescription)
                        && calId == existingCalendarId
                        && startMillis == existingStartTime) {
                    // Takes EVENT_ID, the parent event rather than the occurrence row, so the
                    // reminder attaches to the event itself.
                    eventId = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Instances.EVENT_ID));
                    break;
                }
            } while (eventCursor.moveToNext());
        }
        return eventId;
    }

    /**
     * onSuccess fires after the reminder row is inserted. onError names the stage that failed:
     * finding the calendar, inserting the event or inserting the reminder.
     */
    public interface CalendarCallback {

        void onSuccess();

        void onError(CalendarErrorType errorType);

        enum CalendarErrorType {
            CALENDAR_ERROR,
            EVENT_ERROR,
            REMIND_ERROR
        }
    }
}
