/*
 * String helpers for telling emails from phone numbers, turning phone input into a plus-prefixed
 * digit string, and giving a half-month effective date. Every phone check first strips all
 * non-digits, then requires Patterns.PHONE to match and tests the digit count.
 */
package com.obrebex.ghin.util;

import android.text.TextUtils;
import android.util.Patterns;

import java.util.Calendar;
import java.util.Locale;

public class StringUtil {
    /**
     * Any "@" counts as an email and gives null. Otherwise 11 or more digits get "+", exactly 10
     * get "+1", and fewer give null, e.g. "(555) 123-4567" becomes "+15551234567". Null input
     * throws NullPointerException.
     */
    public static String checkValidMobile(String str_cel) {
        if (str_cel.contains("@")) {
            return null;
        }else {
            String plainPhoneNum = str_cel.replaceAll("\\D+", "");
            if(android.util.Patterns.PHONE.matcher(plainPhoneNum).matches() && plainPhoneNum.length() > 10){
                return "+" + plainPhoneNum;
            }else if (android.util.Patterns.PHONE.matcher(plainPhoneNum).matches() && plainPhoneNum.length() > 9) {
                return "+1" + plainPhoneNum;
            }
        }
        return null;
    }

    /**
     * Rounds today down to the 1st or the 15th and formats it MM/dd/yyyy, e.g. day 20 of month 3
     * gives "03/15/" plus the year, and day 14 gives "03/01/".
     */
    public static String getEffectiveDate() {
        //get current date and time
        Calendar c = Calendar.getInstance();

        int month = c.get(Calendar.MONTH);
        int year = c.get(Calendar.YEAR);
        int mDay  = c.get(Calendar.DAY_OF_MONTH);

        int effectiveDay;
        if(mDay < 15){
            effectiveDay = 1;
        }else{
            effectiveDay = 15;
        }
        String formattedDay = String.format(Locale.US,"%02d",effectiveDay);

        return String.format(Locale.US,"%02d", month + 1) + "/" + formattedDay + "/" + year;
    }

    /**
     * Only checks for an "@"; isValidEmail applies the full address pattern.
     */
    public static Boolean isEmail(String recognize) {
        return recognize.contains("@");
    }

    public static Boolean isNumeric(String recognize){
        return TextUtils.isDigitsOnly(recognize);
    }

    public static boolean isValidEmail(CharSequence target) {
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Exactly 11 digits after stripping counts as including a country code; the next method
     * requires exactly 10.
     */
    public static Boolean isPhoneNumberWithCountryCode(String phone) {
        String plainPhoneNum = phone.replaceAll("\\D+", "");

        return (android.util.Patterns.PHONE.matcher(plainPhoneNum).matches() && plainPhoneNum.length() == 11);
    }
    public static Boolean isPhoneNumberWithoutCountryCode(String phone) {
        String plainPhoneNum = phone.replaceAll("\\D+", "");

        return (android.util.Patterns.PHONE.matcher(plainPhoneNum).matches() && plainPhoneNum.length() == 10);
    }
}
