/*
 * Shows a dialog listing phone country prefixes so the user can pick one. The caller sets the
 * prefixes, a listener and a type before showing it. onViewCreated attaches the adapter and fills
 * it from the prefixes, a tap hands the chosen value to the listener and dismisses the dialog, and
 * onResume sets the title according to the type. Each row shows a localized country name for known
 * codes followed by the prefix description.
 */
package com.rensatec.compassBuzz.modules.settings.selectors;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.CustomizableDialogFragment;
import com.rensatec.compassBuzz.commons.ui.items.OptionItem;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.modules.settings.operations.PhonePrefixDropDownOperation;

import java.util.ArrayList;

/**
 * A customizable dialog fragment that contains a list of phone prefix.
 */
public class PhonePrefixSelectorDialogFragment
        extends CustomizableDialogFragment {

    /**
     * Created in onViewCreated. Row counts are also read through this field by the adapter itself.
     */
    private PrefixAdapter adapter;

    /**
     * List of phone prefixes
     */
    private ArrayList<PhonePrefixDropDownOperation.DropDownValue> prefixes;

    /**
     * Available types fro this selector.
     */
    @SuppressWarnings("PublicInnerClass")
    public static enum PrefixSelectorType {
        /**
         * Phone prefix selection.
         */
        PHONE_PREFIX,
    }

    /**
     * Interface for the prefix selection.
     */
    @SuppressWarnings("PublicInnerClass")
    public interface OnPrefixSelectedListener {

        /**
         * A prefix has been selected.
         *
         * @param prefix the prefix selected
         */
        public abstract void onPrefixSelected(PhonePrefixDropDownOperation.DropDownValue prefix);
    }

    /**
     * When null, taps do nothing and the dialog stays open.
     */
    private PhonePrefixSelectorDialogFragment.OnPrefixSelectedListener listener;

    /**
     * When null, onResume leaves the title as it is.
     */
    private PhonePrefixSelectorDialogFragment.PrefixSelectorType type;
    // ////////////////////
    // Bound members
    // ////////////////////

    @BindView(R.id.listView)
    protected ListView listView;

    // ////////////////////
    // Initialization
    // ////////////////////

    /**
     * Empty constructor.
     */
    public PhonePrefixSelectorDialogFragment() {

    }

    /**
     * Method to create a new instance from the method.
     *
     * @return a new empty instance of {@link PhonePrefixSelectorDialogFragment}
     */
    public static PhonePrefixSelectorDialogFragment newInstance() {
        return new PhonePrefixSelectorDialogFragment();
    }

    /**
     * Populates the list.
     */
    private void populateAdapter() {
        // Clears first, so repeated calls replace the rows instead of appending duplicates.
        adapter.clearItems();
        if (prefixes != null) {
            adapter.addAll(prefixes);
        }
        adapter.notifyDataSetChanged();
    }
    // //////////////////////
    // Public methods
    // //////////////////////

    /**
     * Sets the listener on this dialog fragment.
     */
    public void setListener(PhonePrefixSelectorDialogFragment.OnPrefixSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the type of this selector.
     */
    public void setType(PhonePrefixSelectorDialogFragment.PrefixSelectorType type) {

        this.type = type;
    }

    /**
     * Sets the list of available prefixes.
     */
    public void setPrefixes(ArrayList<PhonePrefixDropDownOperation.DropDownValue> prefixes) {

        // Only read in onViewCreated, so a list set after the view exists is not shown.
        this.prefixes = prefixes;
    }

    // //////////////////////
    // BaseFragment methods
    // //////////////////////

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Set here because the dialog window is available by this callback.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The base class inflates the given layout, which supplies the list view bound to
        // listView.
        return super.createViewWithLayout(inflater, container, savedInstanceState,
                                          R.layout.dialogfragment_list_with_message);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is created with the view, so a recreated view starts with fresh rows.
        adapter = new PrefixAdapter(getBaseActivity());
        listView.setAdapter(adapter);
        if (prefixes != null) {
            populateAdapter();
        }
    }

    // //////////////////////
    // Binded methods
    // //////////////////////

    @OnItemClick(R.id.listView)
    protected void onItemClick(int position) {

        // A selection only happens with a listener; an item of any other type still dismisses the
        // dialog.
        if (this.listener != null) {
            // retrieve the selected item
            Object item = adapter.getItem(position);

            if (item instanceof PhonePrefixDropDownOperation.DropDownValue) {
                // send the selected prefix
                listener.onPrefixSelected((PhonePrefixDropDownOperation.DropDownValue) item);
            }
            // dismiss the dialog fragment
            dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // set the correct title
        if (type == null) {
            return;
        }
        switch (type) {
            case PHONE_PREFIX:
                // The title string comes from the application's resources.
                setTitleText(getApplicationInstance().getString(R.string.MAKE_BUSINESS_TRANSFER_FREQUENCY_TITLE));

                break;

            default:
                break;
        }
    }


    class PrefixAdapter extends ListItemAdapter {

        public PrefixAdapter(BaseActivity activity) {
            super(activity);
        }

        @Override
        public int getCount() {
            // Counts come from the fragment's adapter field, which is this same instance once
            // onViewCreated has assigned it.
            return PhonePrefixSelectorDialogFragment.this.adapter.getItemCount();
        }

        @Override
        protected View bindView(int position, Object item, View view,
                                ViewGroup parent) {

            // is there a valid item
            if (item instanceof PhonePrefixDropDownOperation.DropDownValue) {
                // is there a view & it's correct type
                if (view == null || !OptionItem.isOptionItem(view)) {
                    // A recycled view is reused only when it is already an option item; otherwise
                    // a new one is created.
                    view = OptionItem.createView(activity, parent);
                }

                // Codes other than US, ES and MX leave this empty, so the title is a space
                // followed by the description. For "MX" it is the localized Mexico string, a
                // space, then the description.
                String result = "";
                PhonePrefixDropDownOperation.DropDownValue value = (PhonePrefixDropDownOperation.DropDownValue) item;
                switch (value.getCode()) {
                    case "US":
                        result = getApplicationInstance().getString(R.string.UNITED_STATES);
                        break;
                    case "ES":
                        result = getApplicationInstance().getString(R.string.SPAIN);
                        break;
                    case "MX":
                        result = getApplicationInstance().getString(R.string.MEXICO);
                        break;
                }

                // populate the view
                OptionItem.setTitle(view, result + " " + value.getDescription());

            }
            // Items that are not prefix values return the passed view unchanged.
            return view;
        }
    }
}
