package com.rensatec.compassBuzz.commons.tools.format;

import android.content.Context;

import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.model.LastLoggedUser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Date helpers shared by the screens. An "epoch" calendar (every field cleared) stands for a date
 * the user has not picked yet.
 */
public class DateUtils {

    /** Weekend days are offered as disabled dates for this many days ahead **/
    private static final int WEEKLY_DATES_RANGE_DAYS = 365;

    /** Midnight of the given date, in the default time zone **/
    public static Date startOfDay(Date date) {
        // Uses the default time zone, so the same instant can fall on different days on devices in
        // other zones.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    public static Date startOfToday() {
        return startOfDay(new Date());
    }

    /** Today at midnight, so it equals any date picked for today **/
    public static Date today() {
        return startOfToday();
    }

    public static Date currentDateTime() {
        return new Date();
    }

    public static int currentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** The date moved by the given number of days (negative goes back) **/
    public static Date addDays(Date date, int days) {
        // Calendar.add moves by calendar days and keeps the clock time across daylight-saving
        // changes, so the result is not always a multiple of 24 hours.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DATE, days);
        return cal.getTime();
    }

    public static Date daysFromToday(Date date, int days) {
        return addDays(date, days);
    }

    public static long daysToMillis(int days) {
        return TimeUnit.DAYS.toMillis(days);
    }

    /** Negative, zero or positive as the first date is before, equal to or after the second **/
    public static int compareDates(Date first, Date second) {
        // Compares full instants, time of day included; a null first date throws.
        return first.compareTo(second);
    }

    /** Now, in the given pattern **/
    public static String formatNow(String pattern) {
        // English locale keeps month and day names out of the device language.
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date());
    }

    /** null for null, empty or unparseable text **/
    public static Date parseDateWithFormat(String strDate, String pattern) {
        // The literal text "null" counts as missing. Parsing is lenient and reads only a leading
        // match, so "02/30/2024" rolls into March and trailing text is ignored.
        if (!StringUtils.isEmpty(strDate) && !strDate.equals("null")) {
            try {
                return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(strDate);
            } catch (ParseException ignore) {
            }
        }
        return null;
    }

    /** Parse "yyyyMMdd" (ie: 20141014) **/
    public static Date parseCompactDate(String strDate) {
        return FormatUtils.parseCompactDate(strDate);
    }

    /** "2024-03-05" from "yyyy-MM-dd" to "MM/dd/yyyy" gives "03/05/2024"; unparseable text is returned as is **/
    public static String reformatDate(String strDate, String fromPattern, String toPattern) {
        Date date = parseDateWithFormat(strDate, fromPattern);
        // Parsing is in English but the output uses the device locale, so month names in toPattern
        // follow the device language.
        return date != null ? new SimpleDateFormat(toPattern, Locale.getDefault()).format(date) : strDate;
    }

    /**
     * Whole days from the first date to the second (positive when the second is later); 0 if
     * either can't be parsed.
     */
    public static long dayDifferenceFromStrings(String from, String to, String pattern) {
        Date fromDate = parseDateWithFormat(from, pattern);
        Date toDate = parseDateWithFormat(to, pattern);
        if (fromDate == null || toDate == null) {
            return 0L;
        }
        // Rounded, so a daylight-saving hour does not lose a day
        return Math.round((startOfDay(toDate).getTime() - startOfDay(fromDate).getTime()) / (double) TimeUnit.DAYS.toMillis(1));
    }

    /** A calendar with every field cleared: the "no date picked" marker **/
    public static Calendar getEpochCalendar() {
        Calendar cal = Calendar.getInstance();
        // A cleared calendar is 1 January 1970 at 00:00 in the default time zone, so its millis
        // depend on that zone.
        cal.clear();
        return cal;
    }

    /** True for a picked date, false for an epoch (cleared) calendar **/
    public static boolean isNotBaseDate(Calendar calendar) {
        // A fresh epoch calendar is built here so both sides use the current default zone.
        return calendar != null && calendar.getTimeInMillis() != getEpochCalendar().getTimeInMillis();
    }

    /** Default start of the transaction search range: the current date **/
    public static Calendar getCutoffCalendar() {
        // These defaults carry the current time of day, not midnight.
        return Calendar.getInstance();
    }

    /** Default end of the transaction search range: the current date **/
    public static Calendar getStartCalendar() {
        return Calendar.getInstance();
    }

    /** Default departure date: the current date **/
    public static Calendar getEndCalendar() {
        return Calendar.getInstance();
    }

    /** Default return date: the current date **/
    public static Calendar getReferenceCalendar() {
        return Calendar.getInstance();
    }

    /** Every Saturday and Sunday from today for the next year, at midnight **/
    public static ArrayList<Date> getWeeklyDates() {
        ArrayList<Date> dates = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        // Starting at midnight makes each listed date equal a date picked on the calendar.
        cal.setTime(startOfToday());
        // The bound is inclusive, so 366 days are checked, today included.
        for (int i = 0; i <= WEEKLY_DATES_RANGE_DAYS; i++) {
            int day = cal.get(Calendar.DAY_OF_WEEK);
            if (day == Calendar.SATURDAY || day == Calendar.SUNDAY) {
                dates.add(cal.getTime());
            }
            cal.add(Calendar.DATE, 1);
        }
        return dates;
    }

    /**
     * True while the current time is before the end (23:59:59.999, US Central time) of the given
     * "MM/dd/yyyy" day; false for null or unparseable text.
     */
    public static boolean isBeforeCstEndOfDay(String strDate) {
        if (StringUtils.isEmpty(strDate) || strDate.equals("null")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
        // CST6CDT follows daylight saving, so the cut-off is Central local midnight in both summer
        // and winter.
        TimeZone cst = TimeZone.getTimeZone("CST6CDT");
        format.setTimeZone(cst);
        try {
            Calendar end = Calendar.getInstance(cst);
            end.setTime(format.parse(strDate));
            // The start of the next day: the current time must be strictly before it.
            end.add(Calendar.DATE, 1);
            return System.currentTimeMillis() < end.getTimeInMillis();
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * The initials of the six months ending with the month of a "dd MMMM yyyy" date, oldest first
     * (August gives M, A, M, J, J, A); null if the date can't be parsed.
     */
    public static String[] monthInitials(String strDate) {
        // English month names are tried first, then the device language, such as Spanish names.
        Date date = parseDateWithFormat(strDate, "dd MMMM yyyy");
        if (date == null) {
            try {
                date = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).parse(strDate);
            } catch (Exception e) {
                return null;
            }
        }
        String[] initials = new String[6];
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Five months back, so six months end with the given one. The year rolls over, and
        // February gives September through February.
        cal.add(Calendar.MONTH, -5);
        SimpleDateFormat month = new SimpleDateFormat("MMMM", Locale.getDefault());
        for (int i = 0; i < initials.length; i++) {
            initials[i] = month.format(cal.getTime()).substring(0, 1).toUpperCase(Locale.getDefault());
            cal.add(Calendar.MONTH, 1);
        }
        return initials;
    }

    /** The last sign-on date of the remembered user, as "MM/dd/yyyy"; empty if none **/
    public static String lastLoginText(Context context) {
        Date date = LastLoggedUser.loadFromPersistence(context).getLastLoginDate();
        return date != null ? new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH).format(date) : "";
    }

    /**
     * A greeting for the time of day, its two words joined by a comma ("Good,morning"), in the
     * app's language.
     */
    public static String welcomeMessage(Context context) {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        boolean spanish = "es".equals(context.getResources().getConfiguration().locale.getLanguage());
        // Hours 0 to 11 give morning, 12 to 18 afternoon, and 19 to 23 evening.
        if (hour < 12) {
            return spanish ? "Buenos,días" : "Good,morning";
        } else if (hour < 19) {
            return spanish ? "Buenas,tardes" : "Good,afternoon";
        }
        return spanish ? "Buenas,noches" : "Good,evening";
    }
}
