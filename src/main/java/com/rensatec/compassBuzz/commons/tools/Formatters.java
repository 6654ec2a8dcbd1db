package com.rensatec.compassBuzz.commons.tools;

import java.util.Date;

/**
 * One entry point for the formatters of the format package: each nested class is that formatter
 * under this name, and the static methods are the most used shortcuts.
 */
public class Formatters {

    /**
     * Each nested class adds nothing to its parent. Static members of the format class can be
     * reached through this name.
     */
    public static class FormatUtils extends com.rensatec.compassBuzz.commons.tools.format.FormatUtils {
    }

    public static class CurrencyFormatter extends com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter {
    }

    public static class ListUtils extends com.rensatec.compassBuzz.commons.tools.format.ListUtils {
    }

    public static class DateUtils extends com.rensatec.compassBuzz.commons.tools.format.DateUtils {
    }

    public static class DateFormatter extends com.rensatec.compassBuzz.commons.tools.format.DateFormatter {

        /**
         * Package-private, so code outside this package gets a formatter through getInstance.
         */
        DateFormatter(Date d) {
            super(d);
        }

        /** A formatter of its own for the date, unlike the shared one of the format package **/
        public static DateFormatter getInstance(Date d) {
            return new DateFormatter(d);
        }
    }

    public static DateFormatter getInstance(Date d) {
        return DateFormatter.getInstance(d);
    }

    /**
     * The double is boxed into the Double the formatter takes, so it is never null here.
     */
    public static String formatAmount(double amount, int decimals, boolean grouping) {
        return CurrencyFormatter.formatAmount(amount, decimals, grouping);
    }

    public static String formatUsd(double amount) {
        return CurrencyFormatter.formatUsd(amount);
    }

    public static String formatUsdFromString(String amount) {
        return CurrencyFormatter.formatUsdFromString(amount);
    }

    /** The date at midnight **/
    public static Date truncateTime(Date date) {
        // Midnight is taken in the device's default time zone.
        return DateUtils.startOfDay(date);
    }
}
