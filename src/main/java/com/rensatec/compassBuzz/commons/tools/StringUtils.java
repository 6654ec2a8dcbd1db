package com.rensatec.compassBuzz.commons.tools;

import android.util.Patterns;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.config.RemoteConfig;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    /**
     * Matches an opening tag, its content and a closing tag, case-insensitive. Tags containing
     * whitespace, such as "<a href=x>", do not match.
     */
    private static String htmlTagPattern = "(?i)(<[^\\s]+>)(.+?)(</[^\\s]+>)";
    /**
     * isAlphanumericWith inserts extra characters at index 11, which is just after "^[a-zA-Z0-9"
     * and inside the character class.
     */
    private static String alphanumericPattern = "^[a-zA-Z0-9 ]*$";

    /**
     * Masks a value, keeping only its last four characters after an asterisk.
     * @param lastFour value to mask
     * @return masked value, or null if the input is null
     */
    public static String maskLastFourDigits(String lastFour) {
        // The value is trimmed first. "12345678" gives "*5678", "12" gives "*12", and "" gives
        // "*".
        if (lastFour!=null) {
            StringBuilder sb= new StringBuilder();
            sb.append("*");
            lastFour = lastFour.trim();
            int length = lastFour.length();
            if (length >= 4) {
                sb.append(lastFour.substring(length-4));
            } else {
                sb.append(lastFour);
            }

            lastFour = sb.toString();
        }

        return lastFour;
    }

    /**
     * Masks card numbers of 15 or 16 digits and returns this string (well formatted):
     * "**** **** **** 9999"
     * Otherwise, it returns the input unchanged.
     *
     * @param cardNumber some digits of a card number or the full card number
     * @return the formatted mask
     */
    public static String maskCardNumber(String cardNumber) {
        int last_digits = 4;
        if (cardNumber!=null && cardNumber.length()==15 && isAllDigits(cardNumber)) {
            // For 15 digits, substring(11) is the last four digits, the same as in the 16-digit
            // branch.
            return "**** **** **** "+cardNumber.substring(11);
        } else if(cardNumber!=null && cardNumber.length()==16 && isAllDigits(cardNumber)) {
            return "**** **** **** "+cardNumber.substring(cardNumber.length() - last_digits);
        } else {
            return cardNumber;
        }
    }

    /**
     * Masks completely input data by replacing characters with asterisks
     *
     * @param strValue the value to mask
     * @return masked value with asterisks
     */
    public static String maskAllChars(String strValue) {
        // Null or blank input gives a single "*". Otherwise one asterisk is produced per character
        // of the trimmed value.
        String mask = "*";

        if (strValue != null){
            strValue = strValue.trim();

            // if text is not empty or whitespace
            if (!isEmpty(strValue)) {
                StringBuilder sb= new StringBuilder();

                for (int i = 0; i < strValue.length(); i++) {
                    sb.append("*");
                }

                mask = sb.toString();
            }
        }

        return mask;
    }

    /**
     * Masks partially input data by replacing characters with asterisks.
     * It leaves the first 3 characters and replaces the rest with asterisks.
     *
     * @param strValue the value to mask
     * @return masked value with only the first 3 characters unmasked
     */
    public static String maskAfterFirstThree(String strValue) {
        // Null input throws here. "ab" gives "ab*****" and "abcdef" gives "abc*****". Five
        // asterisks are always added, whatever the length.
        strValue = strValue.trim();

        String mask = "";
        if (!isEmpty(strValue)) {
            mask = (strValue.length() < 3) ? strValue : strValue.substring(0, 3);
            mask = mask + "*****";
        }
        return mask;
    }

    public static String truncateWithEllipsis(String text, int maxLength) {
        // A text exactly maxLength long still gets the ellipsis: ("abcde", 5) gives "abcde...".
        if (text.length() >= maxLength) {
            return text.substring(0, maxLength) + "...";
        }
        return text;
    }

    /**
     * Compares two app versions
     * @param v1 first version
     * @param v2 second version
     * @return a negative integer, zero, or a positive integer as v1 is less than, is equal to, or is greater than v2.
     */
    private static int compareVersions(String v1, String v2){

        try{
            /*Example:
            v1 : 2.10.1.23
            v2 : 2.1.5
              */
            String[] v1Data = v1.split("\\.");
            String[] v2Data = v2.split("\\.");

            int i;

            // set index to first non-equal ordinal or length of shortest version string
            for (i=0; i<v1Data.length && i<v2Data.length && v1Data[i].equals(v2Data[i]); i++)
            {}

            // compare first non-equal ordinal number
            if (i<v1Data.length && i<v2Data.length) {
                String v1Sub = v1Data[i];
                String v2Sub = v2Data[i];
                return Integer.signum(Integer.valueOf(v1Sub).compareTo(Integer.valueOf(v2Sub)));
            } else {
                return Integer.signum(v1Data.length - v2Data.length);
            }
        }catch (Exception e){
            //some error when parsing versions
            return 0;
        }
    }

    /**
     * Formats the template with the support URL
     *
     * @param template format string
     * @return string formatted
     */
    public static String formatWithUserName (String template){
        RemoteConfig remoteConfig = BuzzApplication.from(BuzzApplication.getAppContext()).getAccountRepository();

        //For the case of null template
        return (template != null) ? String.format(template, remoteConfig.getSupportUrl()) : "";
    }

    /**
     * Concat two strings, but it checks if one of them or both are null, and if they are null, it will be ""
     *
     * @param strA string A
     * @param strB string B
     * @return string with both strings concatenated
     */
    public static String concatNullSafe (String strA, String strB){
        strA = (strA == null ? "" : strA);
        strB = (strB == null ? "" : strB);
        StringBuffer sb = new StringBuffer(strA).append(strB);
        return sb.toString();
    }

    /**
     * Capitalize words.
     *
     * @param s string to capitalize.
     * @return capitalized string.
     */
    public static String capitalizeWords(String s) {
        String words;
        if ( !isEmpty(s)) {
            if ( s.contains(" ")){
                // Consecutive spaces produce empty words, which are kept, so the original spacing
                // survives.
                String wordArray[] = s.split(" ");
                words = "";
                for (String word : wordArray) {
                    words += capitalize(word)+" ";
                }
                // Removes the single trailing space added by the loop.
                words = words.substring(0, words.length() - 1);
            } else {
                words = capitalize(s);
            }
        } else {
            words = s;
        }

        return words;
    }

    /**
     * Capitalize first character.
     *
     * @param s string to capitalize.
     * @return capitalized string.
     */
    public static String capitalize(String s) {
        try {
            if (!isEmpty(s)) {
                if (s.length() == 1) {
                    s = s.substring(0, 1).toUpperCase();
                } else if (s.length() > 1) {
                    // The first character is upper-cased and the rest are lower-cased, so
                    // "mcDONALD" becomes "Mcdonald".
                    s = s.substring(0, 1).toUpperCase() + s.substring(1, s.length()).toLowerCase();
                }
            }
        } catch (Exception e) {
            //ignore. Some issue with substring.
        }
        return s;
    }

    /**
     * Filter a string leaving only the characters declared in keepPattern
     *
     * @param strValue value to filter
     * @param keepPattern characters that should be kept
     * @return String filtered as declared in keepPattern
     */
    public static String keepChars(String strValue, String keepPattern) {
        StringBuilder result = new StringBuilder();
        char[] chars = strValue.toCharArray();

        for (char c : chars) {
            String tmpChar = String.valueOf(c);
            // keepPattern is a literal set of characters, not a regex.
            if (keepPattern.contains(tmpChar)) {
                result.append(tmpChar);
            }
        }

        return result.toString();
    }

    /**
     * Gets phone number short SMS code format
     *
     * @param shortSMSCode the short SMS code
     * @return String formatted
     */
    public static String formatPhoneShort(String shortSMSCode){
        if(shortSMSCode != null && shortSMSCode.length() == 7){
            // Keeps the first three and the last two characters, dropping indexes 3 and 4:
            // "1234567" gives "12367".
            shortSMSCode = shortSMSCode.substring(0, 3)  +
                    shortSMSCode.substring(5, 7);
            return shortSMSCode;
        }
        return shortSMSCode;
    }

    /**
     * Upper-cases the first letter of each word and lower-cases the other letters
     */
    public static String normalizeCase(String source) {
        char[] characterString = source.toCharArray();

        for(int characterIndex = 0; characterIndex < source.length(); ++characterIndex) {
            // 0x20 is a space. Only ASCII letters change, so accented letters keep their case.
            if(((characterIndex == 0) && (characterString[characterIndex] != 0x20)) ||
                    ((characterString[characterIndex] != 0x20) && (characterString[characterIndex-1] == 0x20))) {
                if((characterString[characterIndex] >= 0x61) && (characterString[characterIndex] <= 0x7A)) {
                    characterString[characterIndex] = (char)(characterString[characterIndex] - 0x61 + 0x41);
                }
            }
            else if((characterString[characterIndex] >= 0x41) && (characterString[characterIndex] <= 0x5A)) {
                characterString[characterIndex] = (char)(characterString[characterIndex] + 0x61 - 0x41);
            }
        }
        return new String(characterString);
    }

    /**** Text utilities ****/
    public static String capitalizeEachWord(String source) {
        String[] arrStr = source.split(" ");
        String name = "";

        for (String str : arrStr) {
            // Empty words, from leading or doubled spaces, are skipped. Words are joined by single
            // spaces.
            if (str.isEmpty()) continue;
            String auxText = str.substring(0, 1).toUpperCase() + str.substring(1);
            name += (name.isEmpty() ? "" : " ") + auxText;
        }

        return name;
    }

    /**
     * Checks if first version is greater than second
     * @param v1 version to compare
     * @param v2 new version
     * @return true if v1 > v2
     */
    public static boolean isVersionGreater(String v1, String v2){
        return compareVersions(v1, v2) > 0;
    }

    /**
     * Splits a string representing a card number into groups of 4 digits(if it's a 16-length digits card)
     * otherwise 4-6-5 digits (if it's a 15-length digits card) separated by white spaces.
     * @param text String representing a card number.
     * @return formatted string of card number; if it's not a card number, it returns the input parameter
     */
    public static String formatCardNumber(String text){
        final int CARD_WIDTH = 4;
        if(text != null && text.length()==16 && isAllDigits(text)){
            String formattedNum = "";
            for(int i=0; i<4; i++){
                int tmp = CARD_WIDTH*i;
                formattedNum +=text.substring(tmp, tmp + CARD_WIDTH) + " ";
            }
            return formattedNum.trim();//trimming last white space
        } else if (text != null && text.length()==15 && isAllDigits(text)) {
            return text.substring(0,4) + " " + text.substring(4,10) + " " + text.substring(10,15);
        }
        else{
            return text;
        }
    }


    public static String formatDistance(String distance) {
        String formattedDistance = "";
        try{
            // The input is in meters. 100 gives 0.062 mi, which is under 0.1, so the result is
            // "328 ft". 2000 gives 1.243 mi, so the result is "1.2 mi": the tenths are truncated,
            // not rounded. Unparseable input gives "".
            float metersToMiles = Float.parseFloat(distance) / 1609.344f;

            if (metersToMiles < 0.1) {
                //less than 1/10 miles use feet
                formattedDistance = (int)(metersToMiles * 5280.0f) + " ft";
            } else {
                //convert meters to miles (1 mile = 1609.344 meters 1 foot = 0.000189394 miles)
                int units = (int) metersToMiles;
                int decimals = (int) ((metersToMiles - units) * 10.0f);
                formattedDistance = Integer.toString(units) + "." + Integer.toString(decimals) + " mi";
            }
        }catch(NumberFormatException e){
            //something was wrong
        }
        return formattedDistance;
    }

    /**
     * Takes the String representation of a phone
     * and formats it with dashes when all their
     * characters are digits and their length is 10,
     * otherwise it returns the same string
     * @param phone String of the phone number
     * @return Formmated phone number with dashes
     */
    public static String formatPhoneNumber(String phone) {
        final int PHONE_LENGTH = 10;
        if (phone != null && phone.length() == PHONE_LENGTH
                && isAllDigits(phone)) {
            // "5551234567" gives "555-123-4567".
            return phone.substring(0,3)+"-"+phone.substring(3,6)+"-"+phone.substring(6,10);
        } else {
            return phone;
        }
    }

    /**
     * Masks a phone number, keeping only its last four characters after an asterisk
     * when it is longer than four characters.
     * @param phoneNumber value to mask
     * @return masked value prefixed with an asterisk
     */
    public static String maskLastFourOrAll(String phoneNumber) {
           if (!StringUtils.isEmpty(phoneNumber) && phoneNumber.length()>4) {
            // "12345" gives "*2345". Four or fewer characters are kept whole after the asterisk.
            return "*"+phoneNumber.substring(phoneNumber.length() - 4);
           } else {
            return "*"+phoneNumber;
            }
    }


    public static boolean hasTripleChar(String phoneNumber) {
        // Detects three equal consecutive characters, ignoring case, such as "aAa".
        String[] res = phoneNumber.toLowerCase().split("");
        for(int i = 0; i < res.length - 2; i++) {
            if(res[i].equals(res[i+1]) && res[i+1].equals(res[i+2])) {
                return true;
            }
        }
        return false;
    }

    public static boolean isSafeText(String text){
        //Finding strings every char allowed
        Pattern pattern = Pattern.compile("^[^&'/<>\\[\\\\\\]\"{|}~^!]*$");
        Matcher matcher = pattern.matcher(text);
        return matcher.matches();
    }

    public static boolean isFiniteNumber(Double num) {
        return (num != null && !Double.isInfinite(num) && !Double.isNaN(num));
    }

    public static boolean isAlphanumeric(String str) {
        return str.matches(alphanumericPattern);
    }

    public static boolean isAlphanumericWith(String str, char... allowedChars) {
        StringBuilder pattern = new StringBuilder(alphanumericPattern);
        for(char ch : allowedChars) {
            if (ch == '-'){
                // '-' is escaped so it is not read as a range inside the character class.
                pattern.insert(11, "\\"+ch);
            } else {
                pattern.insert(11, ch);
            }
        }
        return str.matches(pattern.toString());
    }

    public static boolean isValidEmail(CharSequence target) {
        boolean validEmail;

        if (target == null || target.length() == 0) {
            validEmail = false;
        } else {
            validEmail = Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
        return validEmail;
    }

    public static boolean isEmpty(CharSequence str) {
        if (str == null) {
            return true;
        } else {
            return str.length() == 0;
        }
    }

    /** True for null, empty or whitespace-only text **/
    public static boolean isBlank(CharSequence str) {
        return str == null || str.toString().trim().isEmpty();
    }

    public static boolean isAllDigits(String text) {
        for (char c : text.toCharArray()) {
            if (!Character.isDigit(c)) return false;
        }
        return true;
    }

    public static boolean isStrongPassword(String str){
        // Requires 8 to 20 characters, no whitespace, and at least one digit, one lowercase and
        // one uppercase letter.
        Pattern p = Pattern.compile("^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=\\S+$).{8,20}$");
        return p.matcher(str).matches();
    }

    public static boolean hasMultipleWords(String text) {
        if (!isEmpty(text)) {
            // split drops trailing empty parts, so "a " counts as one word while "a  b" counts as
            // three.
            String[] words = text.split(" ");
            return words != null && words.length >= 2;
        }
        return false;
    }

    public static boolean containsHtmlTag(String text){
        Matcher matcher = Pattern.compile(htmlTagPattern).matcher(text);
        return matcher.find();
    }

    /**
     * Validates that a String contains only numeric values and is not longer than maxLength
     * @param text The String to be validated
     * @param required Not used by the check
     * @param maxLength The String's maxLength
     * @return True if the String matches all requirements
     */
    public static boolean isNumericWithMaxLength(String text, String required, int maxLength) {
        boolean result = true;

        // required is not read. An empty text fails because the pattern needs at least one digit.
        if(text != null && text.length() <= maxLength && text.matches("[0-9]+")) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    public static String maskLastFourChars(String str){
        String mask = null;

        if (str!=null) {
            StringBuilder sb= new StringBuilder();
            sb.append("*");
            str = str.trim();
            int length = str.length();
            // Exactly four characters are kept whole, which gives the same result as the else
            // branch: "1234" gives "*1234".
            if(length > 4) {
                sb.append(str.substring(length - 4));
            } else {
                sb.append(str);
            }

            mask = sb.toString();
        }

        return mask;
    }

}
