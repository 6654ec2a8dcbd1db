/*
 * Shows a search box over a list of suggestions and results, and returns the chosen entry to the
 * hosting activity. Typing goes through afterTextChanged into SearchHelpPresenter.performSearch,
 * and the presenter answers through showRecentEntries or showSearchResults. Those callbacks refill
 * the adapter with title rows, entries and a show-more marker. Tapping an entry goes to
 * presenter.onEntrySelected, and showSelectedEntry then finishes the activity with that entry's
 * destination. The microphone icon doubles as a clear button depending on microphoneMode, and
 * voice results come back through onActivityResult into the text box, which starts a new search.
 */
package com.rensatec.compassBuzz.modules.search_help;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnTextChanged;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.components.FloatingLabelTextView;
import com.rensatec.compassBuzz.commons.ui.items.ButtonItem;
import com.rensatec.compassBuzz.commons.ui.items.OptionItem;
import com.rensatec.compassBuzz.commons.ui.items.TitleNoArrowWithAmountItem;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.search.RepositoryEntry;
import com.rensatec.compassBuzz.modules.financialtools.process.FinancialToolsController;
import com.rensatec.compassBuzz.modules.search_help.presenter.SearchHelpPresenter;

import java.util.ArrayList;

public class SearchHelpFragment extends BaseFragment implements SearchHelpPresenter.SearchHelpView, ButtonItem.ButtonAction,FinancialToolsController.FinancialToolsListener {

	// Marker item that the adapter renders as the "show more" button
	private static final Integer showMoreSentinel = 134;
	@BindView(R.id.suggestedSearchesList)
	ListView listView;
	private SearchResultsAdapter adapter;
	@BindView(R.id.parentLayout)
	LinearLayout parentLayout; 
	@BindView(R.id.searchBarLayout)
	RelativeLayout searchBarLayout; 
	@BindView(R.id.searchBarView)
	FloatingLabelTextView searchText;
	@BindView(R.id.microphoneImageView) ImageView microphoneIcon;
	private SearchHelpPresenter presenter;
	/**
	 * True while the text box is empty, when the icon starts voice search; false once text is
	 * typed, when the icon clears the text instead.
	 */
	private boolean microphoneMode = true;

	public static SearchHelpFragment newInstance() {
		return new SearchHelpFragment();
	}

	@Override
	public void injectComponent(FragmentNavigator component) {
		component.showSearchHelp(this);		
	}
	
	@Override
	public String getNavigationKey() {
		return application.getString(R.string.SEARCH);
	}
	
	@Override
	public String getSavedStateKey() {
		return "SearchHelpFragment";
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_search_help;
	}

	private void onSearchBarClick(View v) {
		progressIndicatorHelper.showKeyboard();
	}
	
	/**
	 * Returning false lets the editor also run its default handling; only the search key makes the
	 * presenter list all results and hides the keyboard.
	 */
	private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			presenter.showAllResults();
			progressIndicatorHelper.hideKeyboard();
		}
		return false;
	}
	
	@Override
	public void showSelectedEntry(RepositoryEntry entry) {
		analyticsTracker.trackSearch(analyticsTracker.getSearchOrigin(),false,null,true);
		
		Intent intent = new Intent();
		// The destination goes back under the key "repositoryEntryDestination" with result code
		// 243, so the caller must read that key under that code; finish() also plays the
		// activity's slide-down animation.
		intent.putExtra("repositoryEntryDestination", entry.getDestination());
		activity.setResult(243, intent);
		activity.finish();		
	}

	@Override
	public void showRecentEntries(ArrayList<RepositoryEntry> result) {
		adapter.clear2();
		// The title row is added only when there is at least one recent entry, so an empty list
		// shows no rows at all.
		if ( result.size() > 0) {
			TitleNoArrowWithAmountItem.TitleNoArrowWithAmountModel title = new TitleNoArrowWithAmountItem.TitleNoArrowWithAmountModel(application.getString(R.string.SUGGESTED_SEARCHES), null, 1);
			adapter.addItem(title);
			for( RepositoryEntry entry : result) {
				adapter.addItem(entry);
			}
		}
		// The selected index is the adapter's row count with the title included, so three recent
		// entries give 4.
		presenter.setSelectedIndex(adapter.getCount());
		adapter.notifyDataSetChanged();
	}
	@OnTextChanged(value = R.id.floatingEditText,callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
	public void afterTextChanged(Editable s) {
		// Non-empty text turns the icon into a clear button, and empty text restores the
		// microphone. Every change is sent to the presenter as a search, including a change to
		// empty text.
		if (!s.toString().isEmpty()) {
			microphoneMode = false ;
			microphoneIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.white_x_icon));
			microphoneIcon.setContentDescription(application.getString(R.string.CANCEL));
		}
		else {
			microphoneMode = true ;
			microphoneIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.microphone_w));
		}
		presenter.performSearch(s.toString());
	}

	@Override
	public BaseFragment.Section getSection() {
		return Section.ACCOUNTS;
	}

	@Override
	public void showSearchResults(ArrayList<RepositoryEntry> result, boolean isOnline) {

		adapter.clear2();
		// Offline results are capped. With 8 offline results, entries 0 to 4 are added, then at i
		// == 5 the show-more marker is added and the loop stops, for 6 rows. Online results get a
		// title row and no cap, so 8 results give 9 rows. Exactly 5 offline results never reach i
		// == 5 and show no marker.
		if (result.size() > 0) {
			if(isOnline){
				TitleNoArrowWithAmountItem.TitleNoArrowWithAmountModel title = new TitleNoArrowWithAmountItem.TitleNoArrowWithAmountModel(application.getString(R.string.SEARCH_RESULTS), null, 1);
				adapter.addItem(title);
			}
			for(int i = 0; i < result.size(); ++i) {
				if ( i == 5 && ! isOnline )	{
					adapter.addItem(showMoreSentinel);
					break;
				}
				adapter.addItem(result.get(i));
			}
		}
		presenter.setSelectedIndex(adapter.getCount());
		adapter.notifyDataSetChanged();
	}

	/**
	 * The show-more button lists all results, the same as pressing the search key.
	 */
	@Override
	public void onButtonClick() {
		presenter.showAllResults();
	}

	/**
	 * Renders three row kinds chosen by item type: repository entries as option rows, the
	 * show-more marker as a button and title models as headers. For these kinds it inflates a new
	 * view on every call instead of reusing convertView; any other item returns the passed
	 * convertView unchanged.
	 */
	class SearchResultsAdapter extends ListItemAdapter {

		private SearchResultsAdapter(BaseActivity activity) {
			super(activity);
		}

		@Override
		protected View bindView(int position, Object item, View convertView, ViewGroup parent) {
			if(item instanceof RepositoryEntry) {
				convertView = OptionItem.createView(activity, parent);
				RepositoryEntry currentRepoEntry = (RepositoryEntry) item;
				convertView.setContentDescription(currentRepoEntry.getTitle() + application.getString(R.string.BUTTON));
				OptionItem.setStyledTitle(convertView, currentRepoEntry.getTitle(), true);
			}
			else if ( item == showMoreSentinel ) {
				convertView = ButtonItem.createView(activity, parent);
				ButtonItem.bind(convertView, application.getString(R.string.SHOW_MORE));
				presenter.getItemClickListener();
				ButtonItem.setAction(presenter);
			}
			else if(item instanceof TitleNoArrowWithAmountItem.TitleNoArrowWithAmountModel) {
				convertView = TitleNoArrowWithAmountItem.createView(activity, parent);
				TitleNoArrowWithAmountItem.TitleNoArrowWithAmountModel viewModel = (TitleNoArrowWithAmountItem.TitleNoArrowWithAmountModel)item;
				TitleNoArrowWithAmountItem.bindItem(convertView, viewModel);
				// The suggested-searches header gets its own view id and is told apart from the
				// search-results header by comparing its title text.
				if(viewModel.getTitle() != null && viewModel.getTitle().equals(application.getString(R.string.SUGGESTED_SEARCHES))) {
					TitleNoArrowWithAmountItem.setTitleId(convertView,R.id.suggestedSearchesTxtVw);
				}
			}
			return convertView;
		}

	}
	
	@Override
	public boolean onMenuItemSelected(IWantMenuItem menuItem) {
		// Only a label id equal to the CLOSE icon code is handled, by going back; returning false
		// leaves any other item to other handlers.
		if (menuItem.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
			navigator.goBack(null);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onResult(String outsideAccountsAmpUrl) {
		// Does nothing on an empty URL. Otherwise it opens the URL in a web fragment and then
		// resets the session's pending account selection, add-account and account-name state.
		if (!StringUtils.isEmpty(outsideAccountsAmpUrl)) {
			sessionManager.setManagingOutsideAccounts(true);
			// The web page title depends on the managing-outside-accounts flag, which is read back
			// from the session right after it is set.
			fragmentNavigator.showWebFragment((sessionManager.isManagingOutsideAccounts())
							? application.getString(R.string.SECURITY_SETTINGS_ADD_MANAGE_OUTSIDE_ACCOUNTS)
							: application.getString(R.string.LATERAL_MENU_FINANCIAL_TOOLS),
					outsideAccountsAmpUrl);
			sessionManager.setAccountSelectionPending(false);
			sessionManager.setPendingAddAccount(false);
			sessionManager.setPendingAccountName(null);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 200 with RESULT_OK carries the recognizer's candidate phrases, and only the
		// first phrase is used.
		if (requestCode == 200 && resultCode == Activity.RESULT_OK && null != data) {
			ArrayList<String> searchText = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			// Setting the text fires afterTextChanged, which switches the icon to clear mode and
			// runs a search for the spoken phrase.
			this.searchText.setText(searchText.get(0));
			// Puts the cursor at the end of the inserted phrase.
			this.searchText.floatingEditText.setSelection(this.searchText.getText().length());
		}

	}
	@SuppressWarnings("WeakerAccess") @OnItemClick(R.id.suggestedSearchesList)
	protected void onItemClick(int index) {
		// Only repository entry rows act on a tap; title and show-more rows are ignored here.
		Object item = adapter.getItem(index);
		if (item instanceof RepositoryEntry) {
			RepositoryEntry entry = (RepositoryEntry) item;
			presenter.onEntrySelected(entry);
		}
	}
	@SuppressWarnings("WeakerAccess") @OnClick(R.id.microphoneImageView)
	protected void onSpeakNow() {
			// In clear mode the text is emptied, which through afterTextChanged restores
			// microphone mode and searches with an empty string.
			if(microphoneMode) presenter.startVoiceSearch();
			else {
				searchText.setText("");
			}
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The adapter and presenter are created before the startMicrophone click below, because
		// onSpeakNow calls the presenter.
		adapter = new SearchResultsAdapter(activity);
		listView.setAdapter(adapter);
		analyticsTracker.trackSearch("search bar",true,null,false);
		presenter = new SearchHelpPresenter(getActivityModel(), this,  analyticsTracker.getSearchOrigin());
		setLifecycleCallbacks(presenter);
		searchBarLayout .setOnClickListener((v) -> this.onSearchBarClick(v));
		// Makes the keyboard show a search key, whose action is handled by onSearchEditorAction.
		searchText.floatingEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		searchText.floatingEditText.setOnEditorActionListener((v, actionId, event) -> this.onSearchEditorAction(v, actionId, event));
		analyticsTracker.addSection("search bar");
		analyticsTracker.trackInformation(parentLayout);
		// The flag comes from the activity's intent extras. When it is true, clicking the icon
		// while the box is still empty starts voice search at once.
		if(getArguments() != null && getArguments().get("startMicrophone") != null) if((Boolean)getArguments().get("startMicrophone")) microphoneIcon.performClick();
		if (searchText != null) {
			searchText.setLayout(true);
			// Listeners already attached to this edit text stay attached after the id change,
			// because the view holds them rather than looking them up by id.
			searchText.floatingEditText.setId(R.id.searchBarEditText);
			searchText.floatingEditText.setHint(application.getString(R.string.WHAT_WOULD_YOU_LIKE_TO_DO));
			searchText.floatingEditText.setHintTextColor(ContextCompat.getColor(activity,R.color.kmw));
			searchText.floatingEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			Typeface demoFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/benton_sans_bbva_book.otf");
			searchText.floatingEditText.setTypeface(demoFont);
		}
	}

}
