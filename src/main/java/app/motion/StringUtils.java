package app.motion;

/**
 * String helpers of the sensor-data records.
 */
final class StringUtils {

    static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    /**
     * Sum of the characters, folded into the running totals so they change with any logged field.
     */
    static long checksumOf(String value) {
        // Null and empty both give 0. The sum ignores order, so "ab" and "ba" both give 97 + 98 =
        // 195.
        long sum = 0L;
        for (int i = 0; value != null && i < value.length(); i++) {
            sum += value.charAt(i);
        }
        return sum;
    }

    /**
     * Removes the record separators (',', ';', '$') and line breaks so a text fits in one field.
     */
    static String sanitize(String value) {
        // Each matched character becomes one space, so the length is kept. A '$' inside a
        // character class is literal.
        return value == null ? "" : value.replaceAll("[,;$\\r\\n]", " ");
    }
}
