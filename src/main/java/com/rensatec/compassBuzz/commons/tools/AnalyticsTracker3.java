/*
 * Collects analytics variables in one static map and sends them through the Adobe Analytics API,
 * and also builds the timing, scroll, screen, date and page-history values a caller puts into its
 * page map. Each track method puts event keys into the shared map, logs it, sets eventSent and
 * then calls sendEvent. sendEvent merges the caller's page map into the shared map and sends it as
 * an action or a state. It then swaps in a new map for the next event. The constructor must run
 * before getScreenWidth or getScreenHeight, because it sets the static context they read.
 */
package com.rensatec.compassBuzz.commons.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Visitor;

import com.rensatec.compassBuzz.di.EndpointConfig;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Collects analytics variables into one shared static map; each track method fills it, then
 * sendEvent adds page data, dispatches it through Analytics and replaces the map with a fresh one.
 */
public class AnalyticsTracker3 {

    /**
     * Set by every constructor call and read by getScreenWidth and getScreenHeight, so the Context
     * of the most recently built instance serves all instances.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context context;

    /**
     * Holds variables from a track call until its sendEvent. Because it is static, every caller
     * shares it, and anything put here stays until the next sendEvent replaces the map.
     */
    private static Map<String, Object> eventData = new HashMap<>();

    /**
     * Track methods set this after they have logged the map themselves, so sendEvent logs only
     * when called directly and the same map is not logged twice.
     */
    private static boolean eventSent = false;

    /**
     * Set by trackLogout and not cleared anywhere in this class; once set, getVisitorType persists
     * the returning flag for the rest of the process.
     */
    private static boolean loggingOut = false;


    private SharedPreferences preferences;

    public AnalyticsTracker3(Context context) {

        this.context = context;
        // Timer starts, the previous page name and type, and the returning flag are all kept in
        // this private preferences file.
        preferences = context.getSharedPreferences("PluginsData", Context.MODE_PRIVATE);
    }
    public static void trackCampaignClickthrough(Map<String, Object> map) {

        eventData.put("evento_internalCampaignClickthrough", "event36");
        eventData.put("eVar1", map.get("pageName"));
        eventData.put("eVar15", map.get("siteEnvironment"));
        eventData.put("prop15", map.get("siteEnvironment"));
        eventData.put("eVar35", map.get("internalCampaignCommerce"));
        eventData.put("list2", map.get("list2"));
        eventData.put("eVar37", map.get("customerID"));

        // Only stored as a variable. The action name that sendEvent passes to
        // Analytics.trackAction is read from the caller's map under the same key, not from this
        // entry.
        eventData.put("customLink", "list2");

        logEventData(eventData);
        eventSent = true;

        sendEvent(map, true);


    }
    public static void trackCampaignImpressions(Map<String,Object> map) {

        eventData.put("evento_internalCampaignImpressions_1", "event34");
        eventData.put("evento_internalCampaignImpressions_2", "event35");
        eventData.put("list2", map.get("list2"));


        logEventData(eventData);
        eventSent = true;
        // Passing false makes sendEvent record a page state named by the map's pageName instead of
        // a custom action.
        sendEvent(map, false);


    }

    public static void trackInternalSearch(Map<String, Object> map) {

        eventData.put("evento_internalSearch", "event11");
        eventData.put("evento_internalSearchResultsCount", "event9");
        eventData.put("eVar1", map.get("pageName"));
        eventData.put("prop65", map.get("numberInternalSearchResults"));
        eventData.put("prop11", map.get("internalSearchItemSelected"));
        eventData.put("eVar11", map.get("internalSearchItemSelected"));
        eventData.put("eVar19", map.get("internalSearchTerm"));
        eventData.put("eVar30", map.get("internalSearchOriginationPage"));
        eventData.put("prop66", map.get("internalSearchOriginationPage"));

        logEventData(eventData);
        eventSent = true;

        sendEvent(map, true);


    }


    public static void logEventData(Map<String, Object> eventData) {

        // Entries are walked only when EndpointConfig.mode is 1.
        if (EndpointConfig.mode == 1) {

            for(Map.Entry<String,Object> entry : eventData.entrySet()) {

                String key = entry.getKey();
                Object value = entry.getValue();

                String message = key + " = " + value;

            }

        }

    }

    /**
     * Track login
     */
    public static void trackLogin(Map<String, Object> map) {

        eventData.put("evento_login", "event12");
        eventData.put("eVar1", map.get("pageName"));
        eventData.put("eVar15", map.get("siteEnvironment"));
        eventData.put("prop15", map.get("siteEnvironment"));
        eventData.put("customLink", "login");

        logEventData(eventData);

        eventSent = true;
        sendEvent(map, true);


    }

    /**
     * Track logout
     */
    public static void trackLogout(Map<String, Object> map) {
        // Set before sending, so a later getVisitorType call in this process writes the returning
        // flag.
        loggingOut = true;

        eventData.put("evento_logout", "event8");
        eventData.put("eVar1", map.get("pageName"));
        eventData.put("eVar15", map.get("siteEnvironment"));
        eventData.put("prop15", map.get("siteEnvironment"));
        eventData.put("eVar38", map.get("userProfile"));
        eventData.put("eVar37", map.get("customerID"));

        eventData.put("customLink", "logout");

        logEventData(eventData);
        eventSent = true;
        sendEvent(map, true);
    }

    /**
     * Sets the number of search results
     */
    public static void trackSearchResultsCount(Map<String, Object> map) {

        eventData.put("prop65", map.get("numberInternalSearchResults"));

        logEventData(eventData);
        eventSent = true;
        sendEvent(map, false);
    }

    /**
     * Tracks a links click
     */
    public static void trackLinkClick(Map<String, Object> map) {

        eventData.put("evento_linkClick", "event6");
        eventData.put("eVar1", map.get("pageName"));
        eventData.put("eVar15", map.get("siteEnvironment"));
        eventData.put("prop15", map.get("siteEnvironment"));
        eventData.put("eVar6", map.get("link"));
        eventData.put("eVar37", map.get("customerID"));

        eventData.put("customLink", "link");

        logEventData(eventData);
        eventSent = true;

        sendEvent(map, true);

    }

    /**
     * Sends the collected event data as a custom link or as a page state
     */
    public static void sendEvent(Map<String, Object> map, boolean isCustomLink) {

        // Page context is merged after the event-specific keys. Shared keys such as eVar1, eVar15
        // and prop15 therefore end up holding the map's values even when a track method set them
        // first.
        eventData.put("channel", map.get("pageSegment"));
        eventData.put("eVar1", map.get("pageName"));
        eventData.put("appState", map.get("pageName"));
        // Site section level N maps to propN and is copied only when the map holds a value, so a
        // missing level adds no key at all.
        if (map.get("siteSection1") != null) {
            eventData.put("prop1", map.get("siteSection1"));
        }
        if (map.get("siteSection2") != null) {
            eventData.put("prop2", map.get("siteSection2"));
        }
        if (map.get("siteSection3") != null) {
            eventData.put("prop3", map.get("siteSection3"));
        }
        if (map.get("siteSection4") != null) {
            eventData.put("prop4", map.get("siteSection4"));
        }
        if (map.get("siteSection5") != null) {
            eventData.put("prop5", map.get("siteSection5"));
        }
        if (map.get("siteSection6") != null) {
            eventData.put("prop6", map.get("siteSection6"));
        }
        if (map.get("siteSection7") != null) {
            eventData.put("prop7", map.get("siteSection7"));
        }
        if (map.get("siteSection8") != null) {
            eventData.put("prop8", map.get("siteSection8"));
        }
        if (map.get("siteSection9") != null) {
            eventData.put("prop9", map.get("siteSection9"));
        }
        if (map.get("siteSection10") != null) {
            eventData.put("prop10", map.get("siteSection10"));
        }
        eventData.put("eVar12", map.get("authenticationStatus"));
        eventData.put("prop12", map.get("authenticationStatus"));
        eventData.put("eVar17", map.get("language"));
        eventData.put("prop17", map.get("language"));
        eventData.put("eVar16", map.get("area"));
        eventData.put("prop16", map.get("area"));
        eventData.put("eVar31", map.get("siteAppName"));
        eventData.put("prop31", map.get("siteAppName"));
        eventData.put("prop22", map.get("loadTime"));
        eventData.put("prop18", map.get("maxPercentViewed"));
        eventData.put("prop19", map.get("initialPercentViewed"));
        eventData.put("prop20", map.get("verticalPixels"));
        eventData.put("eVar4", map.get("timeParting"));
        eventData.put("eVar29", map.get("businessUnit"));
        eventData.put("prop67", map.get("contentVersion"));
        eventData.put("eVar15", map.get("siteEnvironment"));
        eventData.put("prop15", map.get("siteEnvironment"));
        eventData.put("eVar14", map.get("pageType"));
        eventData.put("prop14", map.get("pageType"));
        // This is a cast, not a conversion: a pageType that is not a String throws
        // ClassCastException here.
        String pageType = (String) map.get("pageType");
        eventData.put("eVar25", map.get("returningVisitor"));
        eventData.put("prop68", map.get("mcid"));
        if (map.get("visitsPageNumber") != null && map.get("visitsPageNumber") != "") {
            eventData.put("eVar34", map.get("visitsPageNumber"));
        }
        if (map.get("georegion") != null && map.get("georegion") != "") {
            eventData.put("eVar26", map.get("georegion"));
        }
        if (map.get("errorPage") != null && map.get("errorPage") != "") {
            eventData.put("eVar33", map.get("errorPage"));
        }
        if (map.get("userProfile") != null && map.get("userProfile") != "") {
            eventData.put("eVar38", map.get("userProfile"));
        }
        if (map.get("customerID") != null && map.get("customerID") != "") {
            eventData.put("eVar37", map.get("customerID"));
        }
        if (map.get("sessionInterval") != null && map.get("sessionInterval") != "") {
            eventData.put("eVar24", map.get("sessionInterval"));
        }
        if (map.get("GPSGeolocation") != null && map.get("GPSGeolocation") != "") {
            eventData.put("eVar8", map.get("GPSGeolocation"));
        }

        // Previous page data is only sent for pages other than home
        if (pageType != null && !pageType.equalsIgnoreCase("home")) {
            if (map.get("previousPageName") != null && map.get("previousPageName") != "") {
                eventData.put("prop21", map.get("previousPageName"));
            }
            if (map.get("previousPageType") != null && map.get("previousPageType") != "") {
                eventData.put("prop24", map.get("previousPageType"));
            }
            if (map.get("previousSiteSectionL1") != null && map.get("previousSiteSectionL1") != "") {
                eventData.put("prop25", map.get("previousSiteSectionL1"));
            }
        }
        if (map.get("userCountryState") != null && map.get("userCountryState") != "") {
            eventData.put("eVar41", map.get("userCountryState"));
        }
        if (map.get("age") != "") {
            eventData.put("eVar39", map.get("age"));
        }
        if (map.get("gender") != null) {
            eventData.put("eVar40", map.get("gender"));
        }
        if (map.get("employeeID") != null && map.get("employeeID") != "") {
            eventData.put("eVar36", map.get("employeeID"));
        }
        if (map.get("referenceID") != null && map.get("referenceID") != "") {
            eventData.put("eVar70", map.get("referenceID"));
        }
        if (map.get("typology") != null && map.get("typology") != "") {
            eventData.put("eVar47", map.get("typology"));
        }


        // Custom links are sent as an action named by the map's customLink; every other call sends
        // a state named by pageName. In both cases eventData is passed as the context data.
        if (isCustomLink) {
            Analytics.trackAction((String) map.get("customLink"), eventData);
        } else {
            Analytics.trackState((String) map.get("pageName"), eventData);
        }

        // Only direct callers of sendEvent reach this log, because every track method has already
        // logged and set eventSent.
        if (!eventSent) {
            logEventData(eventData);
        }

        // Cleared so that the next direct sendEvent call logs its map again.
        eventSent = false;
        // Replaces the map instead of clearing it, so the map just passed to Analytics is not emptied
        // afterwards.
        resetEventData();

    }

    private static void resetEventData() {

        eventData = new HashMap<>();
    }


    public static void trackError(Map<String, Object> map) {

        // serverError goes into eVar33, but sendEvent may later overwrite eVar33 with the map's
        // errorPage.
        eventData.put("evento_error", "event33");
        eventData.put("eVar1", map.get("pageName"));
        eventData.put("eVar15", map.get("siteEnvironment"));
        eventData.put("prop15", map.get("siteEnvironment"));
        eventData.put("eVar33", map.get("serverError"));
        eventData.put("eVar37", map.get("customerID"));

        logEventData(eventData);
        eventSent = true;

        sendEvent(map, true);

    }


    /**
     * Delegates to Adobe's Visitor.getMarketingCloudId().
     */
    public static String getReportingId() {
        return Visitor.getMarketingCloudId();
    }

    /**
     * Parses the current HH:mm:ss from getTime and compares it with fixed boundaries on the same
     * day. Every comparison is strict. For example, 08:30:00 gives morning, 15:00:00 gives
     * afternoon and 21:00:00 gives evening, while 02:00:00 or a failed parse keeps late night.
     */
    private String getTimeOfDay() {

        String timeOfDay = "late night";

        try {

            String timestamp = getTime();

            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");

            Date time = sdf.parse(timestamp);

            Date morningStart = sdf.parse("06:00:00");
            Date afternoonStart = sdf.parse("12:00:00");
            Date eveningStart = sdf.parse("19:00:00");
            Date lateNightStart = sdf.parse("23:59:59");

            if (time.getTime() > morningStart.getTime() && time.getTime() < afternoonStart.getTime()) {
                timeOfDay = "morning";
            } else if (time.getTime() > afternoonStart.getTime() && time.getTime() < eveningStart.getTime()) {
                timeOfDay = "afternoon";
            } else if (time.getTime() > eveningStart.getTime() && time.getTime() < lateNightStart.getTime()) {
                timeOfDay = "evening";
            }


        } catch (ParseException e) {
        }


        return timeOfDay;

    }


    /**
     * function "start" stores System.nanoTime under the key type. "stop" returns the elapsed
     * milliseconds since that start as a string. Any other value writes nothing and returns an
     * empty result.
     */
    public String measureElapsed(String function, String type) {

        String elapsed = "";

        SharedPreferences.Editor editor = preferences.edit();

        if (function.equals("start")) {

            long startTimeNS = System.nanoTime();
            editor.putLong(type, startTimeNS);

        } else if (function.equals("stop")) {

            long startTime = preferences.getLong(type, 0);

            long endTime = System.nanoTime();
            long diff = endTime - startTime;
            // Converts nanoseconds to whole milliseconds: a diff of 2,500,000,000 becomes 2500.
            int elapsedTime = (int) (diff / 1E06);
            elapsed = String.valueOf(elapsedTime);

            // Zeroed after a stop so that a later stop does not reuse this start.
            editor.putLong(type, 0);

        }

        // commit writes synchronously, so the stored start is on disk before the method returns.
        editor.commit();

        return elapsed;

    }


    public String measureTimeToExit(String function) {
        return measureElapsed(function, "timeToExit");
    }

    public String getWeekOfYear() {
        Calendar cal = Calendar.getInstance();
        int weekOfYear = cal.get(Calendar.WEEK_OF_YEAR);
        // The week number follows the default locale's Calendar rules for the first week, and is
        // padded so that week 5 becomes "05".
        return padLeft(String.valueOf(weekOfYear), 2);
    }

    public String getYear() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        return String.valueOf(year);
    }

    /**
     * Prepends zeros until the string reaches length: ("7", 2) gives "07", while "123" is returned
     * unchanged.
     */
    public String padLeft(String input, int length) {

        String padding = "0";

        while (input.length() < length) {
            input = padding + input;
        }

        return input;
    }

    /**
     * Returns 0 when the group has no children instead of reading a missing child.
     */
    public int getFirstChildHeight(ViewGroup scrollView) {

        int height = 0;

        if (scrollView.getChildCount() > 0) {
            height = scrollView.getChildAt(0).getHeight();
        }

        return height;

    }

    public int getFirstChildWidth(ViewGroup scrollView) {

        return scrollView.getChildAt(0).getWidth();

    }

    public String getDate() {

        return getYear() + "-" + getMonth() + "-" + getDayOfMonth();

    }

    public String getDayOfMonth() {

        Calendar cal = Calendar.getInstance();
        int day = cal.get(Calendar.DAY_OF_MONTH);
        return padLeft(String.valueOf(day), 2);
    }

    /**
     * Calendar numbers the days 1 for Sunday through 7 for Saturday, and this value is not padded.
     */
    public String getDayOfWeek() {

        Calendar cal = Calendar.getInstance();
        int day = cal.get(Calendar.DAY_OF_WEEK);
        return String.valueOf(day);

    }

    public String getHour() {
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        return padLeft(String.valueOf(hour), 2);
    }

    /**
     * Returns the screen size as a percentage of the first child's size: a 1920 px screen over
     * 3840 px of content gives 50.0. The width is used for HorizontalScrollView and the height
     * otherwise.
     */
    public float getVisiblePercentage(ViewGroup scrollObserver) {

        float screenSize;
        float contentSize;

        if (scrollObserver instanceof HorizontalScrollView) {
            screenSize = getScreenWidth();
            contentSize = getFirstChildWidth(scrollObserver);
        } else {
            screenSize = getScreenHeight();
            contentSize = getFirstChildHeight(scrollObserver);
        }

        return ((screenSize / contentSize) * 100);

    }

    public String measureLoadTime(String function) {

        return measureElapsed(function, "loadtime");

    }

    public String getMinute() {
        Calendar cal = Calendar.getInstance();
        int minute = cal.get(Calendar.MINUTE);
        return padLeft(String.valueOf(minute), 2);
    }

    public String getMonth() {

        // Calendar.MONTH starts at zero, so January (0) becomes "01".
        int month = Calendar.getInstance().get(Calendar.MONTH);

        return padLeft(String.valueOf(month + 1), 2);

    }



    public int getScreenWidth() {
        DisplayMetrics displaymetrics = new DisplayMetrics();

        int width;

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        // From API 17, getRealSize reports the full display including system bars. Older versions
        // fall back to getMetrics, which reports the app's display area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Point size = new Point();
            wm.getDefaultDisplay().getRealSize(size);
            width = size.x;
        } else {
            wm.getDefaultDisplay().getMetrics(displaymetrics);
            width = displaymetrics.widthPixels;
        }

        return width;
    }

    public int getScreenHeight() {

        int height;

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Point size = new Point();
            wm.getDefaultDisplay().getRealSize(size);
            height = size.y;
        } else {
            DisplayMetrics displaymetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(displaymetrics);
            height = displaymetrics.heightPixels;
        }

        return height;

    }

    /**
     * Treats the visible edge as the view size plus the scroll offset. For example, a 1000 px view
     * scrolled by 500 px over 3000 px of content gives 1500 / 3000 * 100 = 50.0.
     */
    public float getScrolledPercentage(ViewGroup scrollObserver) {

        float size;
        float contentSize;
        float scrolledSize;
        float percentage;

        if (scrollObserver instanceof HorizontalScrollView) {
            size = scrollObserver.getWidth();
            scrolledSize = size + scrollObserver.getScrollX();
            contentSize = getFirstChildWidth(scrollObserver);
        } else {
            size = scrollObserver.getHeight();
            scrolledSize = size + scrollObserver.getScrollY();
            contentSize = getFirstChildHeight(scrollObserver);
        }

        percentage = ((scrolledSize / contentSize) * 100);

        return percentage;

    }

    /**
     * Returns the stored name and stores the new one. Calling with "A" and then "B" returns "" and
     * then "A".
     */
    public String swapPreviousPage(String pageName) {
        String previousPage = preferences.getString("prevPage", "");

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("prevPage", pageName);
        editor.commit();

        return previousPage;

    }

    public String swapPreviousPageType(String pageType) {
        String previousPageType = preferences.getString("prevPageType", "");

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("prevPageType", pageType);
        editor.commit();


        return previousPageType;

    }

    /**
     * Returns Repeat once the returning flag is stored and New until then. The flag is written
     * only during a New result after trackLogout has run, so the next call returns Repeat.
     */
    public String getVisitorType() {

        String visitorType;

        boolean returning = preferences.getBoolean("returning", false);

        if (returning) {
            visitorType = "Repeat";
        } else {
            visitorType = "New";

            if (loggingOut) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("returning", true);
                editor.commit();
            }

        }

        return visitorType;

    }


    public String getSecond() {
        Calendar cal = Calendar.getInstance();
        int second = cal.get(Calendar.SECOND);
        return padLeft(String.valueOf(second), 2);
    }

    public String getTime() {
        return getHour() + ":" + getMinute() + ":" + getSecond();
    }

    /**
     * The fields are separated by pipes: date as year-month-day, day of month, weekday number,
     * month, HH:mm, time of day, week of year and year. Each field reads the Calendar separately.
     */
    public String getTimestampSummary() {

        return getDate() + "|" +
                getDayOfMonth() + "|" +
                getDayOfWeek() + "|" +
                getMonth() + "|" +
                getHour() + ":" + getMinute() + "|" +
                getTimeOfDay() + "|" +
                getWeekOfYear() + "|" +
                getYear();

    }


}
