package com.rensatec.compassBuzz.modules.login.process;

/**
 * Screen-wide state that sign-off clears: the header texts and the banker demo in progress.
 */
public final class ViewHelper {

    /**
     * Static fields are shared by every screen and keep their values until set again.
     */
    private static String headerTitle;
    private static String headerSubtitle;
    private static String demoFunctionality;
    private static boolean demoEnabled;
    private static Object demoData;
    private static Object demoResult;

    /**
     * Static holder only; never instantiated.
     */
    private ViewHelper() {
    }

    public static void setHeaderTitle(String title) {
        headerTitle = title;
    }

    public static void setHeaderSubtitle(String subtitle) {
        headerSubtitle = subtitle;
    }

    public static void setDemoFunctionality(String functionality) {
        demoFunctionality = functionality;
    }

    public static void setDemoEnabled(boolean enabled) {
        demoEnabled = enabled;
    }

    public static void setDemoData(Object data) {
        demoData = data;
    }

    public static void setDemoResult(Object result) {
        demoResult = result;
    }
}
