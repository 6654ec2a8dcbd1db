package com.rensatec.compassBuzz.modules.transfers.selectors;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.CustomizableDialogFragment;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.items.OptionItem;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;

import java.util.List;

/**
 * Dialog that shows a list of strings and reports the clicked position. The type chooses the title
 * and, for credit card autopay, the row ids.
 */
public class OptionsSelectorFragment extends CustomizableDialogFragment {

    /**
     * Container reference.
     */
    @BindView(R.id.parentLayout)
    protected RelativeLayout parentLayout;

    /**
     * Info message reference.
     */
    @BindView(R.id.infoMessage)
    protected InfoMessage infoMessage;

    /**
     * List view reference.
     */
    @BindView(R.id.listView)
    protected ListView listView;

    /**
     * Adapter reference
     */
    private OptionsAdapter adapter;

    /**
     * Type of the configuration.
     */
    private OptionsType type;

    /**
     * Option selection listener.
     */
    private OptionSelectionListener listener;

    /**
     * List of options.
     */
    private List<String> options;

    /**
     * Options selection listener.
     */
    public interface OptionSelectionListener {

        /**
         * Callback when a new option hass been selected in the dialog.
         *
         * @param position the position of the row clicked.
         */
        void onOptionSelected(int position);
    }

    /**
     * Options types.
     */
    public enum OptionsType {
        FREQUENCY, NUMBER_OF_TRANSACTION, ACCOUNT_TYPE, FILE_EBILL, BILL_PAY, BILL_PAY_FREQUENCY, STATES, CREDIT_CARD_AUTOPAY, ADDRESS, CD_CLOSE_REASONS
    }

    /**
     * Configuration class for Options List dialog.
     */
    public static class OptionsConfig {

        /**
         * Holds a internal reference for the option type.
         */
        private OptionsType type;

        /**
         * Holds a internal reference for the list of options.
         */
        private List<String> options;

        /**
         * Holds a internal reference for the options selection listener.
         */
        private OptionSelectionListener listener;

        /**
         * Creates the configuration instance for the options dialog.
         *
         * @param type     the type of the options list.
         * @param options  the list of options to be shown by the dialog.
         * @param listener the options selection listener.
         */
        public OptionsConfig(OptionsType type, List<String> options, OptionSelectionListener listener) {
            this.type = type;
            this.options = options;
            this.listener = listener;
        }

        /**
         * The list of options to be rendered.
         *
         * @return list of options as strings.
         */
        public List<String> getOptions() {
            return this.options;
        }

        /**
         * Gets the options selection listener.
         *
         * @return the options selection listener.
         */
        public OptionSelectionListener getListener() {
            return this.listener;
        }

        /**
         * Gets the type of the options list.
         *
         * @return the type of the options list.
         */
        public OptionsType getType() {
            return this.type;
        }
    }

    /**
     * Options adapter implementation.
     */
    class OptionsAdapter extends ListItemAdapter {

        /**
         * Creates a new instance.
         *
         * @param activity the activity where the adapter has been added.
         */
        public OptionsAdapter(BaseActivity activity) {
            super(activity);
        }

        @Override
        public int getCount() {
            return adapter.size2();
        }

        @Override
        protected View bindView(int position, Object item, View view, ViewGroup parent) {
            if (item instanceof String) {
                if (view == null || !OptionItem.isOptionItem(view)) {
                    view = OptionItem.createView(activity, parent);
                    // Ids are set only when a row is inflated, not when a recycled view is reused.
                    // That means a reused row keeps the id of the position it was first built for.
                    // Positions 0 to 13 map to the day1 through day14 ids, and positions above 13
                    // get no id.
                    if (type == OptionsType.CREDIT_CARD_AUTOPAY) {
                        switch (position) {
                            case 0:
                                view.setId(R.id.day1DueDate);
                                break;
                            case 1:
                                view.setId(R.id.day2DueDate);
                                break;
                            case 2:
                                view.setId(R.id.day3DueDate);
                                break;
                            case 3:
                                view.setId(R.id.day4DueDate);
                                break;
                            case 4:
                                view.setId(R.id.day5DueDate);
                                break;
                            case 5:
                                view.setId(R.id.day6DueDate);
                                break;
                            case 6:
                                view.setId(R.id.day7DueDate);
                                break;
                            case 7:
                                view.setId(R.id.day8DueDate);
                                break;
                            case 8:
                                view.setId(R.id.day9DueDate);
                                break;
                            case 9:
                                view.setId(R.id.day10DueDate);
                                break;
                            case 10:
                                view.setId(R.id.day11DueDate);
                                break;
                            case 11:
                                view.setId(R.id.day12DueDate);
                                break;
                            case 12:
                                view.setId(R.id.day13DueDate);
                                break;
                            case 13:
                                view.setId(R.id.day14DueDate);
                                break;
                        }
                    }
                }
                String title = (String) item;
                OptionItem.setTitle(view, title);
            }

            return view;
        }
    }

    /**
     * Populates the list adapter.
     */
    private void populateAdapter() {
        adapter.clear2();
        adapter.addAll(options);
        adapter.notifyDataSetChanged();
    }

    /**
     * Creates a new instance.
     */
    public static OptionsSelectorFragment newInstance() {
        return new OptionsSelectorFragment();
    }

    /**
     * Sets the type of the options list.
     *
     * @param type the type of the options list.
     */
    public void setType(OptionsType type) {
        this.type = type;
    }

    /**
     * Sets the options selection listener.
     *
     * @param listener the options selection listener.
     */
    public void setListener(OptionSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the options list.
     *
     * @param options the list of options to be shown.
     */
    public void setOptions(List<String> options) {
        this.options = options;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.createViewWithLayout(inflater, container, savedInstanceState, R.layout.dialogfragment_list_with_message);
    }

    @OnItemClick(R.id.listView)
    protected void onItemClick(int index) {
        if (listener != null) {
            // The item is fetched but not used. Only the index is reported, and it matches the
            // position in the options list because no header rows are added.
            adapter.getItem(index);
            listener.onOptionSelected(index);
            dismiss();
        }
    }

    /**
     * Sets the title from the type each time the dialog resumes. A null type throws in the switch,
     * so setType must be called before the dialog is shown.
     */
    @Override
    public void onResume() {
        super.onResume();

        switch (type) {
            case FREQUENCY:
                setTitleText(getApplicationInstance().getString(R.string.MAKE_BUSINESS_TRANSFER_FREQUENCY_TITLE));
                break;
            case NUMBER_OF_TRANSACTION:
                setTitleText(getApplicationInstance().getString(R.string.MAKE_BUSINESS_TRANSFER_NUMBER_TRANSACTION_DEFAULT));
                break;
            case ACCOUNT_TYPE:
                setTitleText(getApplicationInstance().getString(R.string.REGISTRATION_PROCESS_SELECT_ACCOUNT_TYPE));
                break;
            case FILE_EBILL:
                setTitleText(getApplicationInstance().getString(R.string.BILL_PAY_FILE_BILL_OPTIONS));
                break;
            case BILL_PAY:
                setTitleText(getApplicationInstance().getString(R.string.BILL_PAY_NUMBER_OF_DAYS));
                break;
            case BILL_PAY_FREQUENCY:
                setTitleText(getApplicationInstance().getString(R.string.BILL_PAY_PAYMENT_FREQUENCY));
                break;
            case STATES:
                setTitleText(getApplicationInstance().getString(R.string.BASE_ADD_PAYEE_PROCESS_STATE));
                break;
            case CREDIT_CARD_AUTOPAY:
                setTitleText(getApplicationInstance().getString(R.string.MAKE_BUSINESS_TRANSFER_SELECT_DATE));
                break;
            case ADDRESS:
                setTitleText(this.getApplicationInstance().getString(R.string.SETTINGS_SELECT_ADDRESS));

                // Address selection also records an analytics section and screen, but only when a
                // tracker is present.
                AnalyticsTracker utilities = this.utilities;
                if (utilities != null) {
                    utilities.addSection("settings", "manage address", "add/aupdate address", "usps");
                    utilities.trackInformation(parentLayout);
                }
                break;
            case CD_CLOSE_REASONS:
                setTitleText(getApplicationInstance().getString(R.string.Close_select_reason));
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new OptionsAdapter(getBaseActivity());
        listView.setAdapter(adapter);

        // The info message in the layout is always hidden in this dialog.
        infoMessage.setVisibility(View.GONE);

        // With no options set, the list stays empty.
        if (options != null) {
            populateAdapter();
        }
    }
}
