/*
 * Static helpers that turn raw strings from account data into booleans, numbers, account types and
 * dates, and turn numbers and dates back into display strings. No method keeps state between
 * calls, and each date method builds a new SimpleDateFormat every time it runs. Parsers catch
 * NumberFormatException and ParseException and return false, NaN or null instead of throwing. Date
 * inputs that are empty or the literal text "null" are treated as absent and give null.
 */
package com.rensatec.compassBuzz.commons.tools.format;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Formatting utilities to be used throughout all files **/
public class FormatUtils {

    /**
     * The input is lowercased with the default locale and then matched exactly. "true", "y", "s"
     * and "1" give true. Anything else gives false, including null and unlisted text such as
     * "yes".
     */
    public static boolean parseFlag(String str) {
        boolean res = false;
        if (str != null) {
            str = str.toLowerCase(Locale.getDefault());
            if (str.equals("true") || str.equals("y") || str.equals("s") || str.equals("1")) {
                res = true;
            } else if (str.equals("false") || str.equals("n") || str.equals("0")) {
                res = false;
            }
        }
        return res;
    }

    /** @return the parsed amount, NaN for null input, null if it can't be parsed **/
    public static Double parseAmount(String amount) {
        // NaN comes back only for null input, while unparseable text gives null, so callers must
        // handle both.
        Double result = Double.NaN;
        if (amount != null) {
            // Commas are treated as thousands separators and removed, so "1,234.50" parses as
            // 1234.5.
            amount = amount.replaceAll(",", "");
            // A minus sign anywhere marks the value negative, and every minus is stripped before
            // parsing. For example, "12.5-" gives -12.5 and "--5" gives -5.
            boolean negative = (amount.contains("-"));
            if (negative) {
                amount = amount.replaceAll("-", "");
            }
            try {
                result = Double.parseDouble(amount);
                if (negative) {
                    result = result * -1;
                }
            } catch (NumberFormatException exc) {
                // This returns null rather than NaN, unlike parseDecimal.
                result = null;
            }
        }
        return result;
    }

    public static String toIntegerString(final double amount) {
        // The cast truncates toward zero, so 12.9 gives "12" and -12.9 gives "-12". NaN gives "0",
        // and values beyond the int range clamp to Integer.MAX_VALUE or MIN_VALUE.
        return String.valueOf((int)amount);
    }

    /**
     * Every failure gives NaN: null, "NOT AVAILABLE" or "null" in any letter case, and unparseable
     * text.
     */
    public static double  parseDecimal(String value) {
        double result = Double.NaN;
        if (value != null) {
            if (value.equalsIgnoreCase("NOT AVAILABLE")) {
                result = Double.NaN;
            } else if (value.equalsIgnoreCase("null")) {
                result = Double.NaN;
            } else {

                // Commas are read as decimal separators here, the opposite of parseAmount. So
                // "12,50" gives 12.5, but "1,234.50" becomes "1.234.50", fails to parse and gives
                // NaN.
                value = value.replaceAll(",", ".");
                boolean negative = (value.contains("-"));
                if (negative) {
                    value = value.replaceAll("-", "");
                }

                try {
                    result = Double.parseDouble(value);
                    if (negative) {
                        result = result * -1;
                    }
                } catch (NumberFormatException exc) {
                    result = Double.NaN;
                }
            }
        }
        return result;
    }

    /**
     * Codes must match exactly and in upper case. Null, lowercase and unlisted codes all give
     * UNKNOWN, so the result is never null.
     */
    public static CompassAccount.CompassAccountType toAccountType(String type) {
        CompassAccount.CompassAccountType result = CompassAccount.CompassAccountType.UNKNOWN;

        if ("CHK".equals(type)) {
            result = CompassAccount.CompassAccountType.CHECKING;
        } else if ("SAV".equals(type)) {
            result = CompassAccount.CompassAccountType.SAVINGS;
        } else if ("MMK".equals(type)) {
            result = CompassAccount.CompassAccountType.MONEY_MARKET;
        } else if ("CDA".equals(type)) {
            result = CompassAccount.CompassAccountType.CD;
        } else if ("IRA".equals(type)) {
            result = CompassAccount.CompassAccountType.IRA;
        } else if ("ODP".equals(type)) {
            result = CompassAccount.CompassAccountType.OVERDRAFT_PROTECTION;
        } else if ("LOA".equals(type)) {
            result = CompassAccount.CompassAccountType.LOAN;
        } else if ("LOC".equals(type)) {
            result = CompassAccount.CompassAccountType.LINE_OF_CREDIT;
        } else if ("MOR".equals(type)) {
            result = CompassAccount.CompassAccountType.MORTGAGE;
        } else if ("CRC".equals(type)) {
            result = CompassAccount.CompassAccountType.CREDIT_CARD;
        } else if ("INV".equals(type)) {
            result = CompassAccount.CompassAccountType.INVESTMENT;
        } else if ("RES".equals(type)) {
            result = CompassAccount.CompassAccountType.REAL_ESTATE;
        } else if ("REW".equals(type)) {
            result = CompassAccount.CompassAccountType.REWARDS;
        } else if("DBC".equals(type)){
            result = CompassAccount.CompassAccountType.DEBIT_CARD;
        }
        return result;
    }

    /** Format to "EEEE, MM/dd/yyyy" (e.g: Sunday, 04/06/2014) **/
    public static String formatLongDate(Date date) {
        // The formatter uses the default locale, so the weekday name follows the device language.
        // A null date gives null.
        return date != null ?
                new SimpleDateFormat("EEEE, MM/dd/yyyy").format(date) :
                null;
    }

    /** Format to "MM/dd/yyyy" with the default locale (e.g: 04/06/2014) **/
    public static String formatLocalDate(Date date) {
        return date != null ?
                new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(date) :
                null;
    }

    /** Format to "yyyyMMdd" (ie: 20141014) **/
    public static String formatCompactDate(Date date) {
        // This uses the same pattern that parseCompactDate reads, so the two round-trip.
        return date != null ?
                new SimpleDateFormat("yyyyMMdd").format(date) :
                null;
    }


    /** Format an amount **/
    public static String formatAmount(double amount) {
        // The separators are set explicitly so the output uses '.' whatever the device locale. The
        // pattern has no grouping, so the ',' is never printed.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        symbols.setGroupingSeparator(',');

        // The output always has exactly two decimals, using DecimalFormat's default HALF_EVEN
        // rounding. For example, 1234.5 gives "1234.50", 0.125 gives "0.12" and -3 gives "-3.00".
        DecimalFormat df = new DecimalFormat("0.00", symbols);
        return df.format(amount);
    }

    public static String getAccountTypeLabel(
            CompassAccount.CompassAccountType type,
            BuzzApplication application
    ) {
        // type must not be null, because switching on a null enum throws NullPointerException.
        // Types without a case, such as UNKNOWN, REAL_ESTATE, REWARDS and DEBIT_CARD, fall through
        // to the final null.
        switch (type) {
            case CHECKING:
                return application.getString(R.string.ACCOUNT_SUBTYPE_DEPOSIT_CHECKING);
            case SAVINGS:
                return application.getString(R.string.SAVINGS);
            case MONEY_MARKET:
                return application.getString(R.string.ACCOUNT_SUBTYPE_DEPOSIT_MONEY_MARKET);
            case CD:
                return application.getString(R.string.ACCOUNT_CD);
            case IRA:
                return application.getString(R.string.ACCOUNT_SUBTYPE_CD_AND_RETIREMENT_IRA);
            case INVESTMENT:
                return application.getString(R.string.ACCOUNT_TYPE_INVESTMENT);
            case CREDIT_CARD:
                // replace removes every capital "S" anywhere in the label, not only at the end.
                return application.getString(R.string.ENABLE_CARD_CREDIT).replace("S","");
            case LINE_OF_CREDIT:
                // Every lowercase "s" in the label is removed; the same applies to the mortgage
                // and loan labels below.
                return application.getString(R.string.ACCOUNT_SUBTYPE_CREDIT_LINE).replace("s", "");
            case OVERDRAFT_PROTECTION:
                return application.getString(R.string.ACCOUNT_OVERDRAFT_PROTECTION);
            case MORTGAGE:
                return application.getString(R.string.ACCOUNT_SUBTYPE_LOAN_MORTGAGES).replace("s", "");
            case LOAN:
                return application.getString(R.string.ACCOUNT_TYPE_LOAN).replace("s", "");

        }
        return null;
    }


    /** Reformat MM/dd/yyyy to EEEE, MM/dd/yyyy (03/08/2017 to Wednesday, 03/08/2017) **/
    public static String reformatToLongDateEnglish(String strDate) {
        // This returns null for empty input, the literal "null", or text that does not fit
        // MM/dd/yyyy. Both formats use English, so the weekday name is English whatever the device
        // language.
        if (!StringUtils.isEmpty(strDate) && !strDate.equals("null")) {
            // SimpleDateFormat is lenient by default, so an out-of-range month rolls over instead
            // of failing. For example, "13/01/2017" is read as 01/01/2018.
            SimpleDateFormat formatShort = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
            try {
                Date date = formatShort.parse(strDate);
                SimpleDateFormat formatLong = new SimpleDateFormat("EEEE, MM/dd/yyyy", Locale.ENGLISH);
                return formatLong.format(date);
            } catch (ParseException ignore) {}
        }
        return null;
    }



    /** Reformat MM/dd/yyyy to EEEE, MM/dd/yyyy with Spanish day names (03/08/2017 to miércoles, 03/08/2017) **/
    public static String reformatToLongDateSpanish(String strDate) {
        if (!StringUtils.isEmpty(strDate) && !strDate.equals("null")) {
            // The input is purely numeric, so the Spanish locale only changes the weekday name in
            // the output.
            SimpleDateFormat formatShort = new SimpleDateFormat("MM/dd/yyyy", new Locale("es", "ES"));
            try {
                Date date = formatShort.parse(strDate);
                SimpleDateFormat formatLong = new SimpleDateFormat("EEEE, MM/dd/yyyy", new Locale("es", "ES"));
                return formatLong.format(date);
            } catch (ParseException ignore) {}
        }
        return null;
    }

    /** Reformat "MM/dd/yyyy HH:mm:ss:SSS" to "MM/dd/yyyy - hh:mm a" **/
    public static String reformatToTimestamp(String strDateTime) {
        if (!StringUtils.isEmpty(strDateTime) && !strDateTime.equals("null")) {
            // Input hours are 24-hour and output hours are 12-hour with an AM/PM marker, and
            // seconds and milliseconds are dropped. For example, "03/08/2017 14:05:00:000" becomes
            // "03/08/2017 - 02:05 PM".
            SimpleDateFormat formatShort = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss:SSS", Locale.ENGLISH);
            try {
                Date date = formatShort.parse(strDateTime);
                SimpleDateFormat formatLong = new SimpleDateFormat("MM/dd/yyyy - hh:mm a", Locale.ENGLISH);
                return formatLong.format(date);
            } catch (ParseException ignore) {}
        }
        return null;
    }

    /** Parse "yyyyMMdd" (ie: 20141014) **/
    public static Date parseCompactDate(String strDate) {
        // The result is midnight of that day in the default time zone, or null for empty, "null"
        // or unparseable text.
        if (!StringUtils.isEmpty(strDate) && !strDate.equals("null")) {
            try {
                SimpleDateFormat formatIn = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
                return formatIn.parse(strDate);
            } catch (ParseException ignore) { }
        }
        return null;
    }

    /** Parse "yyyy-MM-dd" (ie: 2014-10-14) **/
    public static Date parseIsoDate(String strDate) {
        // Separators must be hyphens; "2014/10/14" fails and gives null.
        if (!StringUtils.isEmpty(strDate) && !strDate.equals("null")) {
            try {
                SimpleDateFormat formatIn = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                return formatIn.parse(strDate);
            } catch (ParseException ignore) { }
        }
        return null;
    }

    /** Parse "MM/dd/yyyy" (ie: 04/06/2014) **/
    public static Date parseSlashDate(String strDate) {
        if (!StringUtils.isEmpty(strDate) && !strDate.equals("null")) {
            try {
                SimpleDateFormat formatIn = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
                return formatIn.parse(strDate);
            } catch (ParseException ignore) {
            }
        }
        return null;
    }

    /** Parse "yyyy-MM-ddTHH:mm:ss zzzz"  **/
    public static Date parseIsoDateTimeZone(String strDate) {
        if (!StringUtils.isEmpty(strDate) && !strDate.equals("null")) {
            try {
                // 'T' is a quoted literal, and zzzz follows a space. So "2014-10-14T08:30:00 GMT"
                // parses, while input without the space and zone gives null.
                SimpleDateFormat formatIn = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss zzzz", Locale.ENGLISH);
                return formatIn.parse(strDate);
            } catch (ParseException ignore) {
            }
        }
        return null;
    }

    /** Try to clean/normalize a "MM/dd/yyyy" date (ie: 4/6/2014 -> 04/06/2014) **/
    public static String normalizeSlashDate(String strDate) {
        // The same pattern is used to parse and to format, so missing zeros are added, as in
        // "4/6/2014" becoming "04/06/2014". Lenient parsing also moves out-of-range days, so
        // "02/30/2014" becomes "03/02/2014".
        if (!StringUtils.isEmpty(strDate) && !strDate.equals("null")) {
            SimpleDateFormat formatOut = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
            try {
                Date date = formatOut.parse(strDate);
                return formatOut.format(date);
            } catch (ParseException ignore) {
            }
        }
        return null;
    }

    /** Parse "MM/dd/yyyy hh:mm:ss:SSS" (ie. 04/06/2016 12:59:35:445) **/
    public static Date parseSlashDateTime(String strDate) {
        if (!StringUtils.isEmpty(strDate) && !strDate.equals("null")) {
            try {
                // HH is the 24-hour field, so "12:59" parses as 12:59.
                SimpleDateFormat formatIn = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss:SSS", Locale.ENGLISH);
                return formatIn.parse(strDate);
            } catch (ParseException ignore) {
            }
        }
        return null;
    }

}
