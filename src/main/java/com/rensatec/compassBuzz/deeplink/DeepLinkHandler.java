/*
 * Keeps the current deep link's state in static fields shared by all callers. parseLink sorts a
 * string into a web URL, an in-app navigate link whose query parameters fill section, path and
 * account fields, or the literal string null. Screens then read the section via consumeSection and
 * walk the colon-separated path with popPathSegment, getCurrentPathSegment and isCurrentPathIn,
 * which call reset when the path runs out or stops matching. isAllowedUrl checks the stored url
 * against regular expressions from an asset file.
 */
package com.rensatec.compassBuzz.deeplink;

import android.content.Context;
import android.net.Uri;

import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeepLinkHandler {

    private static String section;
    private static ArrayList<String> path;
    /**
     * Segment being handled now; parseLink sets it to the first segment without removing that
     * segment from path.
     */
    private static String currentPathSegment;
    private static String accountType;
    private static String accountNumber;
    private static String accountKey;
    private static String referenceNumber;
    /**
     * True when the last navigate link named a section other than public; a link without a section
     * leaves the old value.
     */
    private static boolean restricted;
    private static String url;
    /**
     * Changed only through setReady; neither parseLink nor reset touches it.
     */
    private static boolean ready;
    private static boolean navigated;
    /**
     * Set by consumeSection and cleared by parseLink or resetSectionConsumed, but not by reset.
     */
    private static boolean sectionConsumed;
    private static boolean externalUrl;

    // Checks the stored url against the domain patterns listed in AllowedDomains.json
    public static boolean isAllowedUrl(Context context) {
        boolean result = false;

        try {

            JsonObject jsonObject = null;

            final InputStream is;

            is = context.getAssets().open("AllowedDomains.json");

            // The buffer is sized from available(), and the stream is closed after its one read,
            // so the whole file is expected to arrive in that read.
            final byte[] data = new byte[is.available()];

            // An empty file reads nothing, and the method returns false without parsing.
            if (is.read(data) > 0) {
                is.close();

                final String json = new String(data, "UTF-8");

                final JsonParser parser = new JsonParser();
                final JsonElement element = parser.parse(json);

                jsonObject = element.getAsJsonObject();

                if (jsonObject != null)
                {

                    final JsonArray array = jsonObject.getAsJsonArray("domains");

                    // Each pattern must match the whole url, since matches is used rather than
                    // find: a.* accepts abc but not xabc. The first match returns true at once.
                    for (int i = 0; i < array.size(); i++)
                    {
                        final JsonElement item = array.get(i);
                        final String regExp = item.getAsString();

                        final Pattern pattern = Pattern.compile(regExp);
                        final Matcher matcher = pattern.matcher(url);

                        if (matcher.matches())
                        {
                            return true;
                        }
                    }
                }
            }
        } catch (IOException e) {
            // A missing or unreadable asset gives false.
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    /**
     * Returns the section without clearing it; only the sectionConsumed flag records that a caller
     * has acted on it, until the next parseLink.
     */
    public static String consumeSection() {
        sectionConsumed = true;
        return section;
    }

    public static String getAccountKey() {
        return accountKey;
    }

    public static String getAccountNumber() {
        return accountNumber;
    }

    public static String getAccountTypeCode() {
        return accountType;
    }

    /**
     * Maps the three-letter accounttype query value to an account type. Matching is
     * case-sensitive, so CHK gives CHECKING, while chk, an unknown code, an empty value or null
     * all give null.
     */
    public static CompassAccount.CompassAccountType getAccountType() {
        String code = getAccountTypeCode();

        if (code == null || code.isEmpty()) return null;

        switch (code) {
            case "SAV":
                return CompassAccount.CompassAccountType.SAVINGS;
            case "CHK":
                return CompassAccount.CompassAccountType.CHECKING;
            case "MMK":
                return CompassAccount.CompassAccountType.MONEY_MARKET;
            case "CDA":
                return CompassAccount.CompassAccountType.CD;
            case "IRA":
                return CompassAccount.CompassAccountType.IRA;
            case "CRC":
                return CompassAccount.CompassAccountType.CREDIT_CARD;
            case "LOC":
                return  CompassAccount.CompassAccountType.LINE_OF_CREDIT;
            case "LOA":
                return  CompassAccount.CompassAccountType.LOAN;
            case "DBC":
                return CompassAccount.CompassAccountType.DEBIT_CARD;
            case "MOR":
                return CompassAccount.CompassAccountType.MORTGAGE;
        }
        return null;
    }

    /**
     * Reading a null segment has a side effect: it calls reset and so drops the whole link state.
     */
    public static String getCurrentPathSegment() {
        if (currentPathSegment != null) {
            return currentPathSegment;
        } else {
            reset();
            return null;
        }
    }

    /**
     * Takes and removes the head of path. parseLink already set the current segment to that head,
     * so after parsing a:b, getCurrentPathSegment gives a and successive pops give a, b, then null
     * with a reset.
     */
    public static String popPathSegment() {
        if (path == null || path.isEmpty()) {
            reset();
            return null;
        } else {
            if (!path.isEmpty()) {
                currentPathSegment = path.get(0);
            } else {
                reset();
                currentPathSegment = null;
            }
            path.remove(0);

            return currentPathSegment;
        }
    }

    public static ArrayList<String> getPath() {
        return path;
    }

    public static String getReferenceNumber() {
        return referenceNumber;
    }

    public static String getSection() {
        return section;
    }

    public static String getUrl() { return url; }

    /**
     * A null or empty list, or no match, gives false and calls reset. With current segment b, the
     * list [a, b] gives true and keeps state, while [c] clears the link.
     */
    public static boolean isCurrentPathIn(ArrayList<String> segments) {
        boolean isIn = false;
        String currentPathSegment = getCurrentPathSegment();
        if (segments != null && !segments.isEmpty()) {
            Iterator<String> iterator = segments.iterator();
            while(iterator.hasNext()) {
                String segment = iterator.next();
                if (segment.equals(currentPathSegment)) {
                    isIn = true;
                    break;
                }
            }
        }
        if (!isIn) {
            reset();
        }
        return isIn;
    }

    public static boolean isReady() {
        return ready;
    }

    public static boolean isNavigated() {
        return navigated;
    }

    public static boolean isSectionConsumed() {
        return sectionConsumed;
    }

    public static boolean isExternalUrl() {
        return externalUrl;
    }

    public static boolean isRestricted() {
        return restricted;
    }

    /**
     * deepLink must not be null. Web links set only url and externalUrl, leaving fields from any
     * earlier link in place, and strings matching none of the three forms change nothing.
     */
    public static void parseLink(final String deepLink) {
        if (deepLink.startsWith("http://") || deepLink.startsWith("https://")) {
            url = deepLink;
            externalUrl = true;
        } else if (deepLink.startsWith("bbvacompass://navigate?")) {
            Uri.Builder builder = Uri.parse(deepLink).buildUpon();

            Uri uri = builder.build();
            section = uri.getQueryParameter("section");
            setSection(section);

            String pathParameter = uri.getQueryParameter("path");
            if (pathParameter != null) {
                // Segments are separated by colons, so accounts:detail becomes [accounts, detail];
                // String.split drops trailing empty pieces.
                String[] segments = pathParameter.split(":");
                // Copied into an ArrayList because Arrays.asList is fixed-size and popPathSegment
                // removes elements.
                path = new ArrayList<>(Arrays.asList(segments));
                if (path != null && !path.isEmpty()) {
                    currentPathSegment = path.get(0);
                }
            }
            navigated = true;
            sectionConsumed = false;
            if (section != null) {
                restricted = !section.equals("public");
            }
            accountType = uri.getQueryParameter("accounttype");
            accountNumber = uri.getQueryParameter("accountnumber");
            accountKey = uri.getQueryParameter("accountkey");
            referenceNumber = uri.getQueryParameter("referencenumber");
            // Each parameter missing from the link becomes null here, replacing any value from an
            // earlier link.
            url = uri.getQueryParameter("url");

        } else if (deepLink.equals("null")) {
            url = deepLink;
        }
    }

    /**
     * Clears path, section, current segment, account type and the navigated, restricted and
     * external flags. Account number and key, reference number, url, ready and sectionConsumed
     * keep their values.
     */
    public static void reset() {
        path = null;
        restricted = false;
        section = null;
        currentPathSegment = null;
        navigated = false;
        accountType = null;
        externalUrl = false;
    }

    public static void setAccountKey(String key) { accountKey = key; }

    public static void setAccountNumber(String number) {
        accountNumber = number;
    }

    public static void setReady(boolean status) { ready = status; }

    public static void resetSectionConsumed() {
        sectionConsumed = false;
    }

    public static void setSection(String section) { DeepLinkHandler.section = section; }
}
