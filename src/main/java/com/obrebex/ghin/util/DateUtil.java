/*
 * Converts between date forms. It formats a Date as a 12-hour timestamp, formats a LocalDate with
 * four fixed patterns, builds a LocalDate from zero-based-month parts or an epoch-seconds string,
 * and parses strings by trying the same four patterns in turn. DateTimeFormatter instances are
 * immutable, so one static instance per pattern serves every call.
 */
package com.obrebex.ghin.util;

import com.obrebex.ghin.Assert;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    /**
     * MMM uses the default locale's short month name, so both output and accepted input depend on
     * the device locale.
     */
    private static DateTimeFormatter dateFormatter_ddMMMyyyy_space = DateTimeFormatter.ofPattern("dd MMM yyyy");
    /**
     * yy writes the last two year digits and parses two digits into 2000–2099, e.g. "21" becomes
     * 2021.
     */
    private static DateTimeFormatter dateFormatter_MMddyy_slash = DateTimeFormatter.ofPattern("MM/dd/yy");
    /**
     * Single M and d accept one- or two-digit month and day, e.g. "3-7-2021".
     */
    private static DateTimeFormatter dateFormatter_Mdyyyy_hyphen = DateTimeFormatter.ofPattern("M-d-yyyy");
    private static DateTimeFormatter dateFormatter_yyyyMMdd_hyphen = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    /**
     * Reads fields through a Calendar in the default time zone. HOUR is the 12-hour field (0–11),
     * and no part is zero-padded, so 3:05:09 PM on day 7 of month 3 of 2021 gives "3/7/2021, 3:5:9
     * PM".
     */
    public static String convertTimeStamp(Date time)
    {
        String timestampString = null;

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(time);

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        int timeFormat = calendar.get(Calendar.AM_PM);
        int reminderTime = timeFormat == Calendar.AM ? Calendar.AM : Calendar.PM;
        String reminderTimeText = reminderTime == Calendar.AM ? "AM" : "PM";

        timestampString = month + "/" + day + "/" + year + ", " + hour + ":" + minute + ":" + second + " " + reminderTimeText;

        return timestampString;
    }

    public static String format_ddMMMyyyy_space(LocalDate date) {
        return dateFormatter_ddMMMyyyy_space.format(date);
    }

    public static String format_MMddyy_slash(LocalDate date) {
        return dateFormatter_MMddyy_slash.format(date);
    }

    public static String format_Mdyyyy_hyphen(LocalDate date) {
        return dateFormatter_Mdyyyy_hyphen.format(date);
    }

    public static String format_yyyyMMdd_hyphen(LocalDate date) {
        return dateFormatter_yyyyMMdd_hyphen.format(date);
    }

    /**
     * month is zero-based, as Calendar expects, so from(2021, 0, 5) means 5 January.
     */
    public static LocalDate from(int year, int month, int day) {
        return LocalDate.of(year, month + 1, day);
    }

    public static LocalDate fromTimestampInSeconds(String timestamp) {
        // Multiplies seconds by 1000 and takes the UTC calendar date, e.g. "86400" gives
        // 1970-01-02. A non-numeric string throws NumberFormatException.
        return Instant.ofEpochMilli(Long.parseLong(timestamp) * 1000).atOffset(ZoneOffset.UTC).toLocalDate();
    }

    /**
     * Tries the four patterns in a fixed order and keeps the first that parses, so a string that
     * fits an earlier pattern never reaches a later one. If all four fail, Assert.isTrue is called
     * with false, and result is still null at the return.
     */
    public static LocalDate parse(String s) {
        LocalDate result = null;
        try {
            result = LocalDate.parse(s, dateFormatter_ddMMMyyyy_space);
        } catch (DateTimeParseException e) {
            try {
                result = LocalDate.parse(s, dateFormatter_MMddyy_slash);
            } catch (DateTimeParseException e2) {
                try {
                    result = LocalDate.parse(s, dateFormatter_Mdyyyy_hyphen);
                } catch (DateTimeParseException e3) {
                    try {
                        result = LocalDate.parse(s, dateFormatter_yyyyMMdd_hyphen);
                    } catch (DateTimeParseException e4) {
                        Assert.isTrue(false, "Could not parse date string.");
                    }
                }
            }
        }

        return result;
    }
}
