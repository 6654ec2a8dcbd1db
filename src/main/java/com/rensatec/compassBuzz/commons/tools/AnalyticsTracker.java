/*
 * Collects page-view, link, search, error, campaign and session events into one reused key/value
 * map and passes it to static methods of AnalyticsTracker3, while an AnalyticsTracker3 instance
 * supplies timing, scroll and screen figures. Screens queue section names with addSection, and
 * optionally a typology with setTypology, then call one of the trackHome-style methods; these join
 * the sections into a colon path and build a page name of the form app:area:section:path. The
 * area, section and pageName fields carry over between calls, so later link, error, profile and
 * search events reuse what the last page view or internal link set. Some methods clear the map
 * first, while others add to whatever earlier events left in it. A string list is also kept as
 * JSON under the pageList key in shared preferences, where it can be loaded, trimmed or cleared.
 */
package com.rensatec.compassBuzz.commons.tools;

import android.content.SharedPreferences;
import android.view.ViewGroup;

import com.rensatec.compassBuzz.AppConfig;
import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.rows.BankerSession;
import com.rensatec.compassBuzz.di.EndpointConfig;
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.modules.search_help.presenter.SearchHelpPresenter;
import com.rensatec.compassBuzz.modules.settings.operations.CustomerInfoOperation;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnalyticsTracker {

    private BuzzApplication application;
    /**
     * Built in the constructor from the application's base context; supplies load time, scroll and
     * visible percentages, screen height, time parting and the previous-page swaps.
     */
    protected AnalyticsTracker3 timeTracker;
    /**
     * The last page name built by sendPageView, trackInternalLink or trackConditionalLink;
     * trackLink and trackInternalCampaign send it as it stands.
     */
    private String pageName;
    /**
     * Set only by trackSearch and read back through getSearchOrigin.
     */
    private String searchOrigin;
    /**
     * Filled from storage by trimPageList; trackPage sends it in place of the queued sections when
     * useStoredList is true.
     */
    private ArrayList<String> pageList;
    /**
     * The constructor replaces this with "pro", so every siteEnvironment value built here reads
     * online:app:pro:android.
     */
    private String environment = "dev";
    private boolean useStoredList;
    /**
     * These three are assigned from outside by AnalyticsTrackerInjector and stay null until then;
     * sendPageView null-checks language and officer before reading them.
     */
    LanguageManager language;
    BankerSession officer;
    public SessionManager customer;
    /**
     * Both start as public and general, are rewritten by page views and internal links, and are
     * read by the events that follow.
     */
    private String area = "public";
    private String section = "general";
    /**
     * Only trackLandingPage assigns this, setting it to true; while it is false, every page view
     * sends visitsPageNumber as "+1".
     */
    private boolean firstVisit;
    /**
     * Holds the value from setTypology, already prefixed with app:, and is sent once by the next
     * page view.
     */
    private String typology;
    /**
     * One map is shared by every event; methods that do not clear it first send keys left over
     * from earlier events.
     */
    private Map<String, Object> data = new HashMap<>();
    /**
     * Filled by addSection and consumed by the next trackPage, which clears it afterwards.
     */
    private ArrayList<String> queuedSections = new ArrayList<>();

    public AnalyticsTracker(BuzzApplication application) {
        this.application = application;
        timeTracker = new AnalyticsTracker3(application.getBaseContext());
        environment = "pro";
    }

    /**
     * Order matters here: the section must be settled before pageName is built, and the
     * previous-page swaps must run only after pageName is final.
     */
    private void sendPageView(String pageType, ArrayList<String> sections, ViewGroup view){

        data.clear();
        String lastEvent = null;

        //Calculate current loadTime
        lastEvent = timeTracker.measureLoadTime("stop");

        // Build the joined section path
        String sectionL2 = "";
        // Each level gets the path so far: for sections [accounts, checking, detail] this puts
        // siteSection1=accounts, siteSection2=accounts:checking and
        // siteSection3=accounts:checking:detail, and sectionL2 ends up as the full path; an empty
        // list leaves sectionL2 as "".
        for (int i = 0; i < sections.size(); i++) {
            if (i >= 1) {
                sectionL2 = sectionL2 + ":" + sections.get(i);
            } else {
                sectionL2 = sections.get(0);
            }
            data.put("siteSection" + (i + 1), sectionL2);
        }

        // If logged in with a page segment, updateSection picks the section from the path; if
        // logged out, the section goes back to general; if logged in with no segment, the section
        // from the previous event is kept.
        if(application.getBootstrapper().getLoggedIn() && CustomerInfoOperation.getPageSegment() != null) {
            updateSection(sectionL2);
        }
        else if(!application.getBootstrapper().getLoggedIn()) {
            section = "general";
        }

        data.put("pageSegment", section);

        if(application.getBootstrapper().getLoggedIn()) {
            data.put("authenticationStatus", "logged");
            if((customer!=null && customer.getUserProfile() != null) || application.getBootstrapper().getUserProfile() != null)
                data.put("customerID", application.getBootstrapper().getUserProfile().getCifCustomerID());

            // While logged in, the area is private unless the path contains one of these phrases;
            // for example, a path of settings:login help is public because it contains login.
            if(!sectionL2.contains("find us") && !sectionL2.contains("feedback") && !sectionL2.contains("forgot") &&
                    !sectionL2.contains("login") && !sectionL2.contains("reset security")) {
                data.put("area", "private");
                // The field is written as well, so later link and error events build their names
                // with the same area.
                area = "private";
            }
            else  {
                data.put("area", "public");
                area = "public";
            }
        }
        else  {
            data.put("authenticationStatus", "not logged");
            data.put("area", "public");
            area = "public";
        }

        // Build pageName
         pageName = "app:" + area + ":" + section + ":" + sectionL2;
        // For example, a logged-out page view with sections [login] gives
        // app:public:general:login.
        data.put("pageName", pageName);

        // EN is sent only when a LanguageManager has been injected and reports not Spanish; a null
        // language sends ES.
        if(language != null && !language.isSpanish())
            data.put("language", "EN");
        else
            data.put("language", "ES");
        data.put("pageType", pageType);
        data.put("contentVersion", AppConfig.versionPrefix +"::" + EndpointConfig.scale+":");
        data.put("siteEnvironment", "online:app:"+environment+":android");

        // User Type
        if(CustomerInfoOperation.getGlobalSegment()!=null)
            data.put("userProfile", CustomerInfoOperation.getGlobalSegment());
        else
            data.put("userProfile", "");

        // Time/Sequence - Data -
        data.put("loadTime", lastEvent);
        // trackScreen passes a null view, so both percentage keys are left out; because the map
        // was cleared above, no stale values from earlier events remain.
        if(view!=null) {
            data.put("maxPercentViewed", timeTracker.getScrolledPercentage(view));
            data.put("initialPercentViewed", timeTracker.getVisiblePercentage(view));
        }
        data.put("verticalPixels", timeTracker.getScreenHeight());
        data.put("timeParting", timeTracker.getTimestampSummary());
        data.put("returningVisitor", timeTracker.getVisitorType() );
        data.put("businessUnit", "BBVA Compass");

        if(firstVisit)
            data.put("visitsPageNumber", "");
        else
            data.put("visitsPageNumber", "+1");

        data.put("siteAppName", "App BBVA Compass");
        // Country:State
        if(CustomerInfoOperation.getCountry()!=null && CustomerInfoOperation.getState()!=null)
            data.put("userCountryState", CustomerInfoOperation.getCountry() + ":" + CustomerInfoOperation.getState());
        else
            data.put("userCountryState","");

        if(CustomerInfoOperation.getAge()!=null)
            data.put("age", CustomerInfoOperation.getAge());
        else
            data.put("age","");

        data.put("mcid", AnalyticsTracker3.getReportingId());

        // swapPreviousPage receives the new page name, and its return value is sent as
        // previousPageName; the same pattern is used for the page type.
        data.put("previousPageName", timeTracker.swapPreviousPage(pageName));
        data.put("previousPageType", timeTracker.swapPreviousPageType(pageType));
        // Only the first section is sent here, and nothing is sent when the list is empty.
        if(sections.size() > 0)
            data.put("previousSiteSectionL1", sections.get(0));
        if (typology != null && typology != "") {
            data.put("typology", typology);
        }
        // All three officer keys are always present: an active BankerSession fills them, with
        // referenceID falling back to the backup id and then to ""; otherwise all three are "".
        if(officer != null && officer.isActive()) {

            data.put("employeeID", officer.getEmployeeId());
            data.put("codeOfficer", officer.getOfficerCode());
            if(officer.getReferenceId() != null)
                data.put("referenceID", officer.getReferenceId());
            else if(officer.getBackupReferenceId() != null)
                data.put("referenceID", officer.getBackupReferenceId());
            else
                data.put("referenceID", "");

        }
        else {
            data.put("employeeID", "");
            data.put("referenceID", "");
            data.put("codeOfficer", "");
        }

        AnalyticsTracker3.sendEvent(data, false);
        // Cleared after sending, so a typology from setTypology applies to one page view only.
        typology = null;
    }

    /**
     * Writes back an empty list only when one is stored; if there is no pageList key, nothing is
     * written.
     */
    public void clearPageList() {
        ArrayList<String> pageList = loadPageList();
        if (pageList != null) {
            pageList.clear();
            savePageList(pageList);
        }
    }

    /**
     * The map is not cleared first, so keys from the previous event are sent along; pageName is
     * the last one built by a page view or internal link.
     */
    public void trackInternalCampaign(String param) {
        data.put("pageName", pageName);
        data.put("siteEnvironment", "online:app:"+environment+":android");
        data.put("internalCampaignCommerce", param);
        data.put("list2", param);
        // Add customerID if available.
        if(customer!= null && customer.getUserProfile()!= null)
            data.put("customerID", customer.getUserProfile().getCifCustomerID());
        AnalyticsTracker3.trackCampaignClickthrough(data);
    }

    /**
     * Adds list2 to whatever the map already holds and sends it without clearing it.
     */
    public void trackListEvent(String event) {
        data.put("list2", event);
        AnalyticsTracker3.trackCampaignImpressions(data);
    }

    /**
     * Builds a local page name from the current area and section plus the given third level; the
     * pageName field is left unchanged.
     */
    public void trackServerError(String sectionL3, String param) {
        data.clear();
        String pageName = "app:"+area+":"+ section +":"+ sectionL3;
        data.put("pageName", pageName);
        data.put("siteEnvironment", "online:app:"+environment+":android");
        data.put("serverError", param);

        //Add customerID if available.
        if(application.getBootstrapper().getLoggedIn() && customer.getUserProfile()!= null)
            data.put("customerID", customer.getUserProfile().getCifCustomerID());
        AnalyticsTracker3.trackError(data);
    }


    /**
     * The map is cleared first, so only the page name, environment, link and optional customerID
     * are sent.
     */
    public void trackLink(String link) {
        data.clear();
        data.put("pageName", pageName);
        data.put("siteEnvironment", "online:app:"+environment+":android");
        data.put("link", link);
       //Add customerID if available.
        if(customer!= null && customer.getUserProfile()!= null)
            data.put("customerID", customer.getUserProfile().getCifCustomerID());

        AnalyticsTracker3.trackLinkClick(data);
    }

    /**
     * Recomputes area and section for sectionL3 and stores the page name, then sends it as
     * internal;param;pageName; for example, logged out with param open and sectionL3 login gives
     * internal;open;app:public:general:login. Here only forgot, reset security and find us make a
     * logged-in path public.
     */
    public void trackInternalLink(String param, String sectionL3) {

        if(application.getBootstrapper().getLoggedIn()) {
            if(sectionL3.contains("forgot") || sectionL3.contains("reset security") || sectionL3.contains("find us"))
                area = "public";
            else
                area = "private";
        }
        else
            area = "public";

        if(application.getBootstrapper().getLoggedIn() && CustomerInfoOperation.getPageSegment() != null) {
            updateSection(sectionL3);
        }
        else if(!application.getBootstrapper().getLoggedIn()) {
            section = "general";
        }

        pageName = "app:"+area+":"+ section +":"+ sectionL3;
        trackLink("internal;" + param + ";" + pageName);
    }

    /**
     * When condition is true, area and section are forced to public and general whatever the login
     * state; when it is false, trackInternalLink decides them.
     */
    public void trackConditionalLink(String param, String sectionL3, boolean condition) {
        if(condition) {
            area = "public";
            section = "general";
            pageName = "app:"+area+":"+ section +":"+ sectionL3;
            trackLink("internal;" + param + ";" + pageName);
        }
        else
            trackInternalLink(param, sectionL3);
    }

    /**
     * Leaves area and section at public and general for the events that follow and sets
     * firstVisit; the map is not cleared, and the page name here is local, so the pageName field
     * keeps its old value.
     */
    public void trackLandingPage(String sectionL3){
        section = "general";
        area = "public";
        String pageName = "app:" + area + ":" + section + ":" + sectionL3;
        data.put("pageName", pageName);
        data.put("siteEnvironment", "online:app:"+environment+":android");
        firstVisit = true;

        AnalyticsTracker3.trackLogin(data);
    }

    /**
     * Uses the current area and section, and puts getGlobalSegment as it is, without the ""
     * fallback that sendPageView applies.
     */
    public void trackProfile(String sectionL3){
        data.clear();
        String pageName = "app:"+area+":"+ section +":"+ sectionL3;
        data.put("pageName", pageName);
        data.put("siteEnvironment", "online:app:"+environment+":android");
        data.put("userProfile", CustomerInfoOperation.getGlobalSegment());

        //Add customerID if available.
        if(customer!= null && customer.getUserProfile()!= null)
            data.put("customerID", customer.getUserProfile().getCifCustomerID());

        AnalyticsTracker3.trackLogout(data);
    }

    //Update section according to segment and page
    public void updateSection(String sectionL2) {
        // The callers in this class run this only when logged in with a non-null page segment. A
        // path containing any of these phrases gets general; otherwise the segment is used, or
        // personal when StringUtils.isEmpty reports it empty.
        section = CustomerInfoOperation.getPageSegment();
        // Pages to set section:general
        if(sectionL2.contains("find us") || sectionL2.contains("feedback") || sectionL2.contains("welcome exp welcome") ||
                sectionL2.contains("forgot") || sectionL2.contains("login") || sectionL2.contains("reset security")) {
            section = "general";
        }
        else{
            if(!StringUtils.isEmpty(CustomerInfoOperation.getPageSegment()))
                section = CustomerInfoOperation.getPageSegment();
            else if (application.getBootstrapper().getLoggedIn())
                section = "personal";
            else
                section = "general";
        }
    }

    /**
     * Returns null when the key is missing. The array is copied into an ArrayList because
     * Arrays.asList gives a fixed-size list, and callers clear it and remove from it.
     */
    public ArrayList<String> loadPageList(){

        // Mode 0 is Context.MODE_PRIVATE; savePageList uses the same file name and key.
        SharedPreferences pageListPref = application.getApplicationContext().getSharedPreferences("com.rensatec.compassBuzz.storage", 0);

        if(!pageListPref.contains("pageList"))
            return null;
        else {
            //retrieve the values
            String jsonPageList = pageListPref.getString("pageList", null);
            Gson gson = new Gson();
            String[] tempPageList = gson.fromJson(jsonPageList, String[].class);
            List<String> listPageList = Arrays.asList(tempPageList);
            return new ArrayList<>(listPageList);
        }

    }

    public String getSearchOrigin() {
        return searchOrigin;
    }

    /**
     * Removes up to three entries from the end: a list of 5 becomes 2, and a list of 2 becomes
     * empty because the loop stops at isEmpty.
     */
    public void trimPageList() {
        pageList = loadPageList();
        //Delete last 3 pages.
        if (pageList != null && pageList.size() > 0) {
            for (int i = 0; i < 3 && !pageList.isEmpty(); i++) {
                pageList.remove(pageList.size() - 1);
            }
            savePageList(pageList);
        }
    }

    /**
     * commit writes synchronously on the calling thread; its boolean result is not checked.
     */
    public void savePageList(List<String> pageList) {
        //We need an Editor object to make preference changes to edit the values
        SharedPreferences pageListPref = application.getApplicationContext().getSharedPreferences("com.rensatec.compassBuzz.storage", 0);
        SharedPreferences.Editor editor = pageListPref.edit();

        //Save the entire array to preferences
        Gson gson = new Gson();
        //Serialize Java object into JSON
        String json = gson.toJson(pageList);
        //set the values
        editor.putString("pageList", json);
        //commits your edits
        editor.commit();
    }

    /**
     * Appends in the order given and returns this, so calls chain, for example
     * addSection("accounts", "checking").trackSubhome(view).
     */
    public AnalyticsTracker addSection(String...params) {
        for(String param: params) {
            queuedSections.add(param);
        }
        return this;
    }

    /**
     * With fromSearch true, only the search origin is recorded and no event is sent; otherwise
     * pageId becomes the origin and an internal-search event is sent without clearing the map.
     */
    public void trackSearch(String pageId, boolean fromSearch, String pageName, boolean resultsFound) {

         if (fromSearch == true) {
            // The page being left is handed to swapPreviousPage, and its return value becomes
            // searchOrigin.
            searchOrigin = timeTracker.swapPreviousPage("app:"+area+":"+ section +":"+ pageId);
        } else {

            searchOrigin = pageId;
            String sectionPage = "app:"+area+":"+ section +":"+ pageName;
            data.put("pageName", sectionPage);
            // With no results, the origination page is sent; with results, the selected index,
            // search text and selected title are read from SearchHelpPresenter's static getters.
            if(resultsFound == false) {
                data.put("internalSearchOriginationPage", searchOrigin);
            }
            else {
                data.put("numberInternalSearchResults",SearchHelpPresenter.getSelectedIndex());
                data.put("internalSearchTerm", SearchHelpPresenter.getSearchText());
                data.put("internalSearchItemSelected", SearchHelpPresenter.getLastSelectedTitle());
            }

            AnalyticsTracker3.trackInternalSearch(data);
        }
    }

    /**
     * Adds the count to the keys already in the map before sending.
     */
    public void trackSearchResults(int numberResults) {
        data.put("numberInternalSearchResults", numberResults);
        AnalyticsTracker3.trackSearchResultsCount(data);
    }

    //Use specific typology on next trackPage.
    public AnalyticsTracker setTypology(String typology) {
        // For example, setTypology("faq") stores app:faq for the next page view.
        this.typology = "app:"+typology;
        return this;
    }

    /**
     * Any exception from building or sending is caught and dropped, so callers never see a
     * tracking failure; the queue is cleared only after sendPageView returns normally.
     */
    private void trackPage(String pageType, ViewGroup view) {
        try {
            if(useStoredList) {
                sendPageView(pageType, pageList, view);
            }
            else {
                sendPageView(pageType, queuedSections, view);
                queuedSections.clear();
            }
        } catch(Exception e) {

        }
    }

    /**
     * These five methods differ only in the page-type string they read from resources.
     */
    public void trackHome(ViewGroup view) {
        trackPage(application.getString(R.string.PAGE_TYPE_HOME), view);
    }

    public void trackInformation(ViewGroup view){
        trackPage(application.getString(R.string.PAGE_TYPE_INFORMATION), view);
    }

    public void trackLanding(ViewGroup view){
        trackPage(application.getString(R.string.PAGE_TYPE_LANDING), view);
    }

    public void trackSubhome(ViewGroup view){
        trackPage(application.getString(R.string.PAGE_TYPE_SUBHOME), view);
    }

    public void trackTransaction(ViewGroup view){
        trackPage(application.getString(R.string.PAGE_TYPE_TRANSACTION), view);
    }

    // The names the screens and processes use for the calls above
    public void trackEvent(String param, String sectionL3) { trackInternalLink(param, sectionL3); }
    public void trackAction(String param, String sectionL3) { trackInternalLink(param, sectionL3); }
    public void track(String param, String sectionL3) { trackInternalLink(param, sectionL3); }
    public void logAction(String param, String sectionL3) { trackInternalLink(param, sectionL3); }
    public void trackClick(String param, String sectionL3) { trackInternalLink(param, sectionL3); }
    public void trackWidgetLink(String param, String sectionL3, boolean condition) { trackConditionalLink(param, sectionL3, condition); }
    public void trackEvent(String link) { trackLink(link); }
    public void recordEvent(String link) { trackLink(link); }
    public void logEvent(String link) { trackLink(link); }
    /**
     * Only queues the section; nothing is sent until a page-view method runs.
     */
    public void trackFlow(String section) { addSection(section); }

    /** An information page view for the given sections, with no view to measure **/
    public void trackScreen(String... sections) {
        addSection(sections);
        trackInformation(null);
    }

    public void recordScreen(String section) { trackScreen(section); }
    public void trackState(String... sections) { trackScreen(sections); }
    public void trackView(ViewGroup view) { trackInformation(view); }
    public void trackPage(String... sections) { trackScreen(sections); }

    /** Drops the keys and queued sections left from earlier events, and the pending typology **/
    public void reset() {
        // Area, section, pageName, firstVisit and the stored page list keep their values.
        data.clear();
        queuedSections.clear();
        typology = null;
    }
}
