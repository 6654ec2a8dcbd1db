/*
 * Shows a list of phone prefixes as text labels and returns the tapped label to the calling
 * activity. On view creation it looks up a ProfilePhoneProcess in the session manager, using the
 * key from its arguments. If that process already holds prefixes, they are listed at once.
 * Otherwise the fragment registers as the process's listener, asks it to load them, and lists them
 * when onPhonePrefixes arrives. A tap puts the label under the extra "resultMessage", sets
 * RESULT_OK and finishes the activity; onPhonePrefixes is the only listener callback that does
 * anything.
 */
package com.rensatec.compassBuzz.modules.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.ui.items.OptionItem;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.AuthenticationStep;
import com.rensatec.compassBuzz.modules.settings.addresses.ProfilePhoneProcess;
import com.rensatec.compassBuzz.modules.settings.operations.PhonePrefixDropDownOperation.DropDownValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that lists the phone prefixes (country flags) to pick from
 * 
 */
public class FlagListFragment extends BaseFragment implements
		ProfilePhoneProcess.PhoneProcessListener {

	/** the list view */
	@BindView(R.id.listView)
	protected ListView listView;

	/** The current presenter */
	private ProfilePhoneProcess presenter;

	/** list adapter */
	private FlagListAdapter adapter;

	/**
	 * Prefixes last received from the process. The field stays null until they are known, and
	 * while it is null onViewCreated does not call populateList.
	 */
	private ArrayList<DropDownValue> flags;

	/**
	 * countryName and flagLabel are fields rather than locals, so they keep their values from one
	 * populateList call to the next.
	 */
	private String countryName;

	private String flagLabel;

	public static FlagListFragment newInstance() {
		return new FlagListFragment();
	}

	/**
	 * Builds one label per prefix as country name, a space, then description. A code matching none
	 * of the three strings uses the code itself as country name, and an entry with a null code
	 * or description repeats the previous label, or is skipped if no label exists yet.
	 */
	private void populateList() {
		// The adapter is cleared before rebuilding, so a repeated call replaces the rows instead
		// of appending to them. For example, a code that matches none of the three strings, such
		// as "CA" with description "+1", becomes the label "CA +1".
		adapter.clearItems();
		ArrayList<Object> items = new ArrayList<>();
		for (DropDownValue dropDownValue : getFlags()) {
			if (dropDownValue.getCode() == null || dropDownValue.getDescription() == null) {
				if (flagLabel != null) {
					items.add(flagLabel);
				}
				continue;
			}
			if (dropDownValue.getCode().
					equalsIgnoreCase(application.getString(R.string.ES))) {
				countryName = application.getString(R.string.SPAIN);
			} else if (dropDownValue.getCode().
					equalsIgnoreCase(application.getString(R.string.MX))) {
				countryName = application.getString(R.string.MEXICO);
			} else if (dropDownValue.getCode().
					equalsIgnoreCase(application.getString(R.string.US))) {
				countryName = application.getString(R.string.UNITED_STATES);
			} else {
				countryName = dropDownValue.getCode();
			}
			flagLabel = countryName + " " + dropDownValue.getDescription();
			items.add(flagLabel);
		}
		adapter.addAll(items);
		adapter.notifyDataSetChanged();
	}

	/**
	 * @return the section
	 */
	@Override
	public Section getSection() {
		return Section.SETTINGS;
	}

	@OnItemClick(R.id.listView)
	protected void onItemClick(int position) {
		// The items are the label strings built in populateList, so toString returns the label
		// exactly as shown.
		String resultHeader = adapter.getItem(position).toString();
		Intent data = new Intent();
		data.putExtra("resultMessage", resultHeader);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The arguments must be set, as FlagListActivity does. If the key is null, no process is
		// looked up and nothing is listed from here.
		final String savedStateKey =
				getArguments().getString(FlagListFragment.class.getSimpleName());
		if (savedStateKey != null) {
			presenter =
					(ProfilePhoneProcess) sessionManager.findProcess(savedStateKey);
			if (presenter != null) {
				// A null prefix list means the process has not loaded them yet. The listener is
				// set before loading so that the result comes back to onPhonePrefixes.
				if (presenter.getPhonePrefixes() == null) {
					presenter.setListener(this);
					presenter.loadPhonePrefixes();
				} else {
					flags = presenter.getPhonePrefixes();
				}
			}
		}
		adapter =
				new FlagListAdapter(activity);
		listView.setAdapter(adapter);
		// Only the already-loaded case fills the list here; the loading case fills it in
		// onPhonePrefixes.
		if (flags != null) {
			populateList();
		}
	}

	@Override
	public void injectComponent(FragmentNavigator navigator) {
		navigator.showFlagList(this);
	}

	class FlagListAdapter extends ListItemAdapter {

		/**
		 * Constructor
		 * 
		 * @param activity host activity
		 */
		public FlagListAdapter(BaseActivity activity) {
			super(activity);
		}

		@Override
		public int getCount() {
			return FlagListFragment.this.adapter.getItemCount();
		}

		@Override
		protected View bindView(int position, Object source, View view, ViewGroup parent) {
			if (source instanceof String) {
				// A recycled row is reused only when it is an OptionItem view; otherwise a new,
				// centred one is built. Items that are not strings get the view back unchanged.
				if (view == null || !OptionItem.isOptionItem(view)) {
					view = OptionItem.createView(activity, parent);
					view.setTextAlignment( View.TEXT_ALIGNMENT_CENTER);
				}
				OptionItem.setTitle(view, (String) source);
			}
			return view;
		}
	}

	public ArrayList<DropDownValue> getFlags() {
		return flags;
	}

	public void setFlags(ArrayList<DropDownValue> flags) {
		this.flags = flags;

	}

	/**
	 * @return Navigation key to establish the dependency in the menu view
	 */
	@Override
	public String getNavigationKey() {
		return application.getString(R.string.SETTINGS_PROFILE_PHONE_SELECT_FLAG);
	}

	/**
	 * @return Saved state key
	 */
	@Override
	public String getSavedStateKey() {
		return FlagListFragment.class.getSimpleName();
	}

	@Override
	public void onPhoneAdded(ProfilePhoneProcess process) {}

	@Override
	public void onPhoneSucceeded(ProfilePhoneProcess process) {}

	@Override
	public void onPhonePrefixes(ProfilePhoneProcess process, ArrayList<DropDownValue> phonePrefixes) {
		// The list is read from the process rather than from the phonePrefixes argument. The
		// loading indicator is hidden before the labels are built.
		flags = process.getPhonePrefixes();
		setFlags(flags);
		progressIndicatorHelper.hideLoading();
		populateList();
	}

	@Override
	public void onNextStep(ProfilePhoneProcess process, InternalConstants.VerificationType thisStep) {}

	@Override
	public void onAuthenticationSteps(ProfilePhoneProcess process, List<AuthenticationStep> options,
			boolean nextStepDefined) {}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_listview_pulldown;
	}

	@Override
	public void onPhoneRefreshed(ProfilePhoneProcess process) {}

	@Override
	public void onPhoneReset(ProfilePhoneProcess process) {}
}
