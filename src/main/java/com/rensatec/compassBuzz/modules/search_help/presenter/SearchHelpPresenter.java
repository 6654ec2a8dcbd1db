/*
 * Drives a search-help screen. On creation it tracks the search and loads the SearchIndex, then
 * answers each text change with either the suggested entries (empty text) or index results. The
 * view can expand those results through the button action this presenter implements. The selected
 * index, last chosen title and last query are static fields, so they outlive any one presenter and
 * are read through the static getters. Pausing clears the index and sets a flag, and the next
 * performSearch reloads the index before it searches.
 */
package com.rensatec.compassBuzz.modules.search_help.presenter;

import android.content.Intent;
import android.speech.RecognizerIntent;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.SearchIndex;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.items.ButtonItem;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.search.RepositoryEntry;

import java.util.ArrayList;

public class SearchHelpPresenter extends BasePresenter implements ButtonItem.ButtonAction {
    private SearchHelpView view;
    /**
     * Results of the latest non-empty search, kept so showAllResults can show the same list again
     * without another query.
     */
    private ArrayList<RepositoryEntry> searchResults = new ArrayList<>();

    /**
     * Filled from SearchIndex.getSuggestedEntries in onViewReady; an empty search made before that
     * shows an empty list.
     */
    private ArrayList<RepositoryEntry> recentEntries = new ArrayList<>();

    private boolean showingAll;

    /**
     * Set by onPause after it clears the index, and reset once performSearch has reloaded it.
     */
    private boolean indexCleared;

    /**
     * Static, so one value is shared by all instances and survives the presenter; it stays -1
     * until setSelectedIndex is called.
     */
    private static int selectedIndex = -1;

    private static String lastSelectedTitle;

    private static String searchText;

    public interface SearchHelpView extends PresenterView {
        void showSearchResults(ArrayList<RepositoryEntry> entrys, boolean arOrgenicResult);

        void showRecentEntries(ArrayList<RepositoryEntry> entrys);

        void showSelectedEntry(RepositoryEntry entry);
    }

    public SearchHelpPresenter(ActivityComponent aComponent,
                               SearchHelpView aView,
                               String aSearchText) {
        super(aComponent, aView);
        view = aView;
        analyticsTracker.trackSearch(aSearchText, false, null, false);
        initSearchHistory();
    }

    public static String getLastSelectedTitle() {
        return lastSelectedTitle;
    }

    public static String getSearchText() {
        return searchText;
    }

    public static int getSelectedIndex() {
        return selectedIndex;
    }

    private void initSearchHistory() {
        SearchIndex.loadSearchData(application);
    }

    public void onEntrySelected(RepositoryEntry entry) {
        // The title is recorded before the view shows the entry, so getLastSelectedTitle already
        // returns it while the view handles the selection.
        lastSelectedTitle = entry.getTitle().toString();
        view.showSelectedEntry(entry);
    }

    public void performSearch(String text) {
        searchText = text;
        // The reload has to come before SearchIndex.search, otherwise a search made after a pause
        // would query a cleared index.
        if (indexCleared) {
            initSearchHistory();
            indexCleared = false;
        }
        // Empty text shows the recent entries and leaves searchResults and showingAll as they
        // were, so a later showAllResults still expands the previous query.
        if (StringUtils.isEmpty(text))
            view.showRecentEntries(recentEntries);
        else {
            // Each new query starts collapsed; only the button action sets showingAll back to
            // true.
            showingAll = false;
            searchResults = SearchIndex.search(text);
            view.showSearchResults(searchResults, showingAll);
        }
    }

    public void setSelectedIndex(int selectedIndex) {
        SearchHelpPresenter.selectedIndex = selectedIndex;
    }

    public ButtonItem.ButtonAction getItemClickListener() {
        return this;
    }

    public void showAllResults() {
        showingAll = true;
        view.showSearchResults(searchResults, true);
    }

    public void startVoiceSearch() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, application.getLocaleSettings().getLanguage());
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, application.getString(R.string.SPEAK_SOMETHING));
        // The recognizer result comes back under request code 200 to whatever handles results for
        // the navigator's activity; no method here reads it.
        navigator.startActivityForResult(intent, 200);
    }

    @Override
    public void onButtonClick() {
        // getItemClickListener returns this presenter, so a press on the button item expands the
        // current results.
        showAllResults();
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        // Suggestions are fetched only once the view is ready, and stored so that clearing the
        // search text shows them again.
        recentEntries = SearchIndex.getSuggestedEntries();
        view.showRecentEntries(recentEntries);
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void onPause() {
        // The index is cleared on every pause, and it is loaded again by the next search after a
        // pause.
        SearchIndex.clear();
        indexCleared = true;
        super.onPause();
    }
}
