package com.rensatec.compassBuzz.commons.tools.format;

import com.rensatec.compassBuzz.commons.tools.StringUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Money, number and percent texts shown on screen. Separators are always the US ones ("1,234.50")
 * whatever the device locale. A null, NaN or infinite amount gives "--".
 */
public class CurrencyFormatter {

    private static final String NO_VALUE = "--";

    /** "$1,234.50"; negative amounts get the sign before the symbol: "-$1,234.50" **/
    public static String formatUsd(Double amount) {
        if (!isFiniteNumber(amount)) {
            return NO_VALUE;
        }
        // The absolute value is formatted so the sign can go before the symbol: -1234.5 gives
        // "-$1,234.50".
        String text = formatAmount(Math.abs(amount), 2, true);
        return (amount < 0 ? "-$" : "$") + text;
    }

    /** Deposit amounts; same text as formatUsd **/
    public static String formatUsdAmount(Double amount) {
        return formatUsd(amount);
    }

    /** Transaction detail amounts; same text as formatUsd **/
    public static String formatUsdNumber(Double amount) {
        return formatUsd(amount);
    }

    /** Parses the text (commas and "$" allowed) and formats it as formatUsd; unparseable gives "--" **/
    public static String formatUsdFromString(String amount) {
        return formatUsd(parseDoubleOrNull(amount));
    }

    /** "1,234.50", without a currency symbol **/
    public static String format(Double amount) {
        return isFiniteNumber(amount) ? formatAmount(amount, 2, true) : NO_VALUE;
    }

    /**
     * The amount with exactly the given number of decimals, with or without grouping commas:
     * (2500, 2, false) gives "2500.00".
     */
    public static String formatAmount(Double amount, int decimals, boolean grouping) {
        if (!isFiniteNumber(amount)) {
            return NO_VALUE;
        }
        // US symbols make the separators "," and "." on every device. The "0" pattern has no group
        // size of its own.
        DecimalFormat df = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.US));
        df.setGroupingUsed(grouping);
        // Without this size, grouping would show no commas even when it is switched on.
        df.setGroupingSize(3);
        // Equal minimum and maximum pin the decimals exactly. DecimalFormat rounds half-even, so
        // 0.125 with 2 decimals gives "0.12".
        df.setMinimumFractionDigits(decimals);
        df.setMaximumFractionDigits(decimals);
        return df.format(amount);
    }

    /** USD (or no currency) as formatUsd; any other currency as "1,234.50 EUR" **/
    public static String formatCurrency(double amount, String currency) {
        // Matched case-insensitively after trimming, so " usd " counts as USD.
        if (StringUtils.isEmpty(currency) || "USD".equalsIgnoreCase(currency.trim())) {
            return formatUsd(amount);
        }
        // (1234.5, "EUR ") gives "1,234.50 EUR".
        return formatAmount(amount, 2, true) + " " + currency.trim();
    }

    /** "12,345" **/
    public static String formatInteger(int value) {
        return NumberFormat.getIntegerInstance(Locale.US).format(value);
    }

    /** "1.25%" **/
    public static String formatPercentValue(Double value) {
        return formatPercentWithDigits(value, 2);
    }

    /** The value with the given number of decimals and a "%" sign: (1.5, 3) gives "1.500%" **/
    public static String formatPercentWithDigits(Double value, int digits) {
        return isFiniteNumber(value) ? formatAmount(value, digits, true) + "%" : NO_VALUE;
    }

    public static boolean isFiniteNumber(Double value) {
        return StringUtils.isFiniteNumber(value);
    }

    /** "$1,234.50" or "1234.5" give 1234.5; null, empty or unparseable text gives null **/
    public static Double parseDoubleOrNull(String amount) {
        if (StringUtils.isEmpty(amount)) {
            return null;
        }
        try {
            // "-$1,234.50" gives -1234.5. "NaN" and "Infinity" also parse, and formatUsd then
            // shows them as "--".
            return Double.parseDouble(amount.replace("$", "").replace(",", "").trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
