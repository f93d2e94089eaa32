/*
 * Every parse uses a non-lenient SimpleDateFormat made per call with the China locale and the
 * default time zone. parseAny is the shared reader: it turns timestamps and date text into a Date
 * for formatTime and formatDate. endOfDay builds on it, adding a year-month form, to give the last
 * millisecond of a day, which isExpired and isNearExpiry compare with the current time.
 * getTimeRange works out dates with Calendar, pickDate reports the user's choice, and both hand
 * their results to an EventListener under EVENT_TIME.
 */
package com.ralvotro.ytt.tools;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Date and time helpers: current time, formatting and parsing, expiry checks on goods dates,
 * named date ranges (今日, 昨日, 本周, 上周, 本月, 上月) and a date picker.
 *
 * Dates handed to the server and shown by the pickers use {@link #DATE_PATTERN}. A week starts on
 * Monday. Goods dates are read as yyyy-MM-dd (also with / or . as separator, with an optional time,
 * or as yyyy-MM meaning the last day of that month); a date counts as expired once that whole day
 * has passed, and as near expiry when it falls within {@link #NEAR_EXPIRY_MONTHS} months from now
 * (an expired date is also near expiry).
 */
public class TimeUtils {

    public static final String DATE_PATTERN = "yyyy-MM-dd";
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String MINUTE_PATTERN = "yyyy-MM-dd HH:mm";

    /** Goods expiring within this many months are shown as near expiry. */
    public static final int NEAR_EXPIRY_MONTHS = 6;

    /** Event code passed to the listener of a date range or a picked date. */
    public static final int EVENT_TIME = 1;

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static long getTimestamp() {
        return System.currentTimeMillis();
    }

    public static String formatMillis(long millis, String pattern) {
        // SimpleDateFormat keeps mutable state, so a fresh one is made for each call rather than
        // shared.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * Milliseconds of the time text read with the pattern; 0 when it is empty or does not match.
     */
    public static long parseToMillis(String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            // Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling
            // them over; parse still accepts text that has extra characters after a match.
            format.setLenient(false);
            return format.parse(time.trim()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * A server time (date text or a Unix timestamp in seconds or milliseconds) as
     * yyyy-MM-dd HH:mm; text that is not a time is returned unchanged, null as "".
     */
    public static String formatTime(String time) {
        Date date = parseAny(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        return new SimpleDateFormat(MINUTE_PATTERN, Locale.CHINA).format(date);
    }

    /**
     * A server time as yyyy-MM-dd; text that is not a time is returned unchanged, null as "".
     */
    public static String formatDate(String time) {
        Date date = parseAny(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        return new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).format(date);
    }

    /**
     * True once the whole day of the date has passed; false for an empty or unreadable date.
     */
    public static boolean isExpired(String date) {
        Calendar end = endOfDay(date);
        // endOfDay sets the time to 23:59:59.999, so a date only counts as expired after that day
        // has fully ended, not during it.
        return end != null && end.getTimeInMillis() < System.currentTimeMillis();
    }

    /**
     * True when the date falls within NEAR_EXPIRY_MONTHS months from now, expired dates included;
     * false for an empty or unreadable date.
     */
    public static boolean isNearExpiry(String date) {
        Calendar end = endOfDay(date);
        if (end == null) {
            return false;
        }
        Calendar limit = Calendar.getInstance();
        // Calendar.add clamps the day of the month when the target month is shorter, so six months
        // from day 31 lands on day 30 of a 30-day month.
        limit.add(Calendar.MONTH, NEAR_EXPIRY_MONTHS);
        // Expired dates are also before the limit, so they count as near expiry too.
        return end.before(limit);
    }

    public static boolean isExpiringSoon(String date) {
        return isNearExpiry(date);
    }

    /**
     * The start and end date (yyyy-MM-dd) of a named range: 今日, 昨日, 本周 / 上周 (Monday to
     * Sunday), 本月 / 上月 (first to last day). An unknown name gives two empty strings, meaning no
     * time limit. The listener, when given, receives EVENT_TIME with the start and the end.
     */
    public static List<String> getTimeRange(String name, EventListener listener) {
        // Both Calendars start at the current moment, but only their dates are formatted, so the
        // time of day plays no part.
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        boolean known = true;
        if ("今日".equals(name) || "今天".equals(name)) {
            // start and end are today
        } else if ("昨日".equals(name) || "昨天".equals(name)) {
            start.add(Calendar.DAY_OF_MONTH, -1);
            end.add(Calendar.DAY_OF_MONTH, -1);
        } else if ("本周".equals(name) || "上周".equals(name)) {
            // Calendar numbers the days Sunday 1 to Saturday 7, and (day + 5) % 7 gives the number
            // of days since Monday: Monday 2 gives 0, Saturday 7 gives 12 % 7 = 5, and Sunday 1
            // gives 6, so Sunday ends the week instead of starting it.
            int fromMonday = (start.get(Calendar.DAY_OF_WEEK) + 5) % 7;
            start.add(Calendar.DAY_OF_MONTH, -fromMonday);
            if ("上周".equals(name)) {
                // 上周 moves the Monday back one more week; end is then always that Monday plus 6
                // days.
                start.add(Calendar.DAY_OF_MONTH, -7);
            }
            end.setTimeInMillis(start.getTimeInMillis());
            end.add(Calendar.DAY_OF_MONTH, 6);
        } else if ("本月".equals(name) || "上月".equals(name)) {
            // Day 1 is set before stepping back a month, so start is the first of the target month
            // and getActualMaximum below reads that month's length, for example 28 or 29 for
            // February.
            start.set(Calendar.DAY_OF_MONTH, 1);
            if ("上月".equals(name)) {
                start.add(Calendar.MONTH, -1);
            }
            end.setTimeInMillis(start.getTimeInMillis());
            end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
        } else {
            known = false;
        }
        List<String> range = new ArrayList<>();
        if (known) {
            SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN, Locale.CHINA);
            range.add(format.format(start.getTime()));
            range.add(format.format(end.getTime()));
        } else {
            // Two empty strings rather than an empty list, so callers and the listener can always
            // read index 0 and index 1.
            range.add("");
            range.add("");
        }
        if (listener != null) {
            // Called on every path, unknown names included, before the list is returned.
            listener.onEvent(EVENT_TIME, range.get(0), range.get(1));
        }
        return range;
    }

    public static List<String> rangeFor(String name, EventListener listener) {
        return getTimeRange(name, listener);
    }

    public static List<String> selectDateRange(String name, EventListener listener) {
        return getTimeRange(name, listener);
    }

    /**
     * Shows a date picker starting at today; the picked day is passed to the listener as
     * EVENT_TIME with its start in milliseconds (Long) and its text (yyyy-MM-dd).
     */
    public static void pickDate(Context context, final EventListener listener) {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                // clear() drops the current time of day, so the millis passed on are the start of
                // the picked day in the default time zone.
                picked.clear();
                // DatePicker months are zero-based, like Calendar's, so month is used without any
                // adjustment.
                picked.set(year, month, dayOfMonth);
                String text = new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).format(picked.getTime());
                if (listener != null) {
                    listener.onEvent(EVENT_TIME, picked.getTimeInMillis(), text);
                }
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    public static void showTimePicker(Context context, EventListener listener) {
        pickDate(context, listener);
    }

    private static Date parseAny(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        String t = time.trim();
        // Exactly 10 digits are read as Unix seconds and exactly 13 as milliseconds; any other run
        // of digits falls through to the text patterns.
        if (t.matches("\\d{10}")) {
            return new Date(Long.parseLong(t) * 1000L);
        }
        if (t.matches("\\d{13}")) {
            return new Date(Long.parseLong(t));
        }
        // Slash, dot and the ISO T separator are turned into the dash and space the patterns
        // expect.
        String normalized = t.replace('/', '-').replace('.', '-').replace('T', ' ');
        // The longest pattern is tried first because parse may stop before the end of the text;
        // trying yyyy-MM-dd first would accept date-and-time text and drop its time.
        String[] patterns = {DATE_TIME_PATTERN, MINUTE_PATTERN, DATE_PATTERN};
        for (String pattern : patterns) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
                format.setLenient(false);
                // The first pattern that parses wins; a ParseException moves on to the next
                // pattern.
                return format.parse(normalized);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    private static Calendar endOfDay(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        Calendar cal = Calendar.getInstance();
        String normalized = date.trim().replace('/', '-').replace('.', '-');
        // Year-month text with a one- or two-digit month has no day, so it is read as the first of
        // the month and then moved to the last day with getActualMaximum.
        if (normalized.matches("\\d{4}-\\d{1,2}")) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
                format.setLenient(false);
                cal.setTime(format.parse(normalized));
                cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
            } catch (ParseException e) {
                return null;
            }
        } else {
            // parseAny also accepts 10- and 13-digit timestamps, so those work as goods dates too.
            Date d = parseAny(normalized);
            if (d == null) {
                return null;
            }
            cal.setTime(d);
        }
        // Whatever time the text carried is replaced by the last millisecond of that day.
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
        return cal;
    }
}
