package com.rensatec.compassBuzz.di;

import android.text.TextUtils;

/**
 * Class to build service urls with path suffix and session tag.
 *
 */
public class UrlBuilder {

    /**
     * Path suffix to set.
     */
    private static String pathSuffix;

    /**
     * session tag to set.
     */
    private static String sessionTag;

    /**
     * Method that obtains the suffix for the given type.
     *
     * @param type - The kind of suffix needed.
     * @return empty or "/pathSuffix" depending on type.
     */
    private static String suffixFor(final Integer type) {
        return buildSuffix(type);
    }

    /**
     * Method that adds a session tag to an url.
     *
     * @param url - The url to which the tag must be added.
     * @return The url added with a session tag in it.
     */
    public static String withSessionTag(final String url) {
        String updatedUrl = url;

        // Appends "_tag_" directly after the URL; a stored tag is cleared by the next buildUrl
        // call.
        if (!TextUtils.isEmpty(sessionTag)) {
            updatedUrl += "_" + sessionTag + "_";
        }

        return updatedUrl;
    }

    /**
     * Method that builds suffix and clears the stored path suffix and session tag.
     *
     * @param type - The kind of suffix needed.
     * @return result, empty or "/pathSuffix" depending on type.
     */
    private static String buildSuffix(final Integer type) {
        // Every build consumes the stored suffix and session tag, so each must be set again before
        // the next URL is built.
        final String suffix = pathSuffix;
        String result = "";

        // Clear values.
        pathSuffix = null;
        sessionTag = null;

        switch (type) {
            // Types 83 and 78 append the suffix only when one is stored; other types append nothing.
            case 83:
            case 78:
                if (!TextUtils.isEmpty(suffix)) {
                    result = "/" + suffix;
                }
                break;
            default:
        }

        return result;
    }

    /**
     * Method that builds URL of a server service with prefix and suffix, unless it is an assets URL.
     *
     * @param url - The URL to which the prefix and suffix must be added.
     * @param type - The kind of suffix needed.
     * @return The URL with prefix and suffix in it.
     */
    public static String buildUrl(final Integer type, final String url) {
        String result = url;

        // URLs containing "assets:" are returned unchanged and do not clear the stored values.
        if (!url.contains("assets:")) {
            // For "/x" with type 78 and suffix "s" this gives "/MOBILE_12150/x/s".
            result = "/" + "MOBILE_12150" + url + suffixFor(type);
        }

        return result;
    }

}
