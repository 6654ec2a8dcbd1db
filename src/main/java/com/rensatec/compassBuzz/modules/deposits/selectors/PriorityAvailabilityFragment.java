/*
 * Shows a dialog where the user picks one of two deposit availability options: one row for the
 * option typed TRANSIT_FEE and one for TRANSIT. configure must be called first to hand over the
 * listener, the option list, the check deposit, two flags and the account name. onViewCreated then
 * fills each row from the options and highlights the option already selected. Tapping a row
 * changes the selected flags on the first two list entries in place, passes the same list and both
 * flags to the SelectionListener, records a tracking action and dismisses the dialog.
 */
package com.rensatec.compassBuzz.modules.deposits.selectors;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.CustomizableDialogFragment;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.model.deposits.CheckDeposit;
import com.rensatec.compassBuzz.model.deposits.DepositOption;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class PriorityAvailabilityFragment extends CustomizableDialogFragment {

    @BindView(R.id.priority1LinearLayout)
    protected LinearLayout priority1LinearLayout;
    @BindView(R.id.datePriority1TextView)
    protected CustomTextView datePriority1TextView;
    @BindView(R.id.avialityPriority1TextView)
    protected CustomTextView avialityPriority1TextView;
    @BindView(R.id.select1ImageView)
    protected ImageView select1ImageView;
    @BindView(R.id.fee1TextView)
    protected CustomTextView fee1TextView;
    @BindView(R.id.priority2LinearLayout)
    protected LinearLayout priority2LinearLayout;
    @BindView(R.id.datePriority2TextView)
    protected CustomTextView datePriority2TextView;
    @BindView(R.id.avialityPriority2TextView)
    protected CustomTextView avialityPriority2TextView;
    @BindView(R.id.select2ImageView)
    protected ImageView select2ImageView;
    @BindView(R.id.fee2TextView)
    protected CustomTextView fee2TextView;
    @BindView(R.id.headerPriority)
    protected CustomTextView headerPriority;
    @BindView(R.id.feeHeader)
    protected CustomTextView feeHeader;
    private SelectionListener listener;
    /**
     * Shared with the caller. The click handlers change selected flags on these same objects and
     * the loop in onViewCreated reads them, so the list must be set and hold at least two entries.
     */
    private ArrayList<DepositOption> depositOptions;
    private CheckDeposit checkDeposit;
    /**
     * Never read here; both click handlers pass it back to the listener unchanged, as is feeFlag.
     */
    private boolean feeOptionLocked;
    private boolean feeFlag;
    private String accountName;
    /**
     * When false, onViewCreated hides the close button.
     */
    private boolean showPriorityView;

    public PriorityAvailabilityFragment() {
        // Required empty public constructor
    }

    public static PriorityAvailabilityFragment newInstance() {
        return new PriorityAvailabilityFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.createViewWithLayout(inflater, container, savedInstanceState, R.layout.fragment_make_deposit_priority);
    }

    @OnClick(R.id.priority1LinearLayout)
    void onPriority1Click(){
        // Only indices 0 and 1 are checked, so the list needs at least two entries. Example: for
        // [TRANSIT, TRANSIT_FEE], index 0 fails the test, so index 1 becomes selected and index 0
        // deselected. If neither entry has type TRANSIT_FEE, no flag changes, but the listener is
        // still called.
        if(depositOptions.get(0).getType().equals("TRANSIT_FEE")){
            depositOptions.get(0).setSelected(true);
            depositOptions.get(1).setSelected(false);
        }else if(depositOptions.get(1).getType().equals("TRANSIT_FEE")){
            depositOptions.get(1).setSelected(true);
            depositOptions.get(0).setSelected(false);
        }
        // The same list instance goes back, so the caller sees the changed flags; feeFlag and
        // feeOptionLocked fill the fee and selectedFeeOption parameters in that order.
        listener.onOptionsSelected(depositOptions,feeFlag,feeOptionLocked);
        tracker.trackAction("mrdcPhase2FeeSelected");
        dismissDialog();
    }

    @OnClick(R.id.priority2LinearLayout)
    void onPriority2Click(){
        // Mirrors onPriority1Click for the TRANSIT type, so the same two-entry precondition and
        // the no-match behaviour apply.
        if(depositOptions.get(0).getType().equals("TRANSIT")){
            depositOptions.get(0).setSelected(true);
            depositOptions.get(1).setSelected(false);
        } else if(depositOptions.get(1).getType().equals("TRANSIT")){
            depositOptions.get(1).setSelected(true);
            depositOptions.get(0).setSelected(false);
        }
        listener.onOptionsSelected(depositOptions,feeFlag,feeOptionLocked);
        tracker.trackAction("mrdcPhase2StandardSelected");
        dismissDialog();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tracker.trackState("mrdcPhase2CloseFee");
        setTitleText(accountName);
        // The header is set only when the description is neither null nor the text "null" in any
        // letter case; otherwise feeHeader keeps its layout text. When checkDeposit is set,
        // getDeposit() must be non-null for this test.
        if (checkDeposit != null && checkDeposit.getDeposit().getDescription() != null && !checkDeposit.getDeposit().getDescription().equalsIgnoreCase("null")){
            String parsedStrings = checkDeposit.getDeposit().getDescription() + " " + getBaseActivity().getString(R.string.MAKE_A_DEPOSIT_AVAILABILITY_HEADER_ONE);
            feeHeader.setText(parsedStrings);
        }

        // With the close button hidden, the visible way out of the dialog is choosing one of the
        // two rows.
        if (!showPriorityView){
            closeButton.setVisibility(View.GONE);
        }

        // On devices reported as small, the priority header's font size drops to 13.
        if (BuzzApplication.from(getBaseActivity()).getDeviceInfo().isSmallDevice()){
            headerPriority.setTextSize(13);
        }

        // Each option fills the row that matches its type, and other types are ignored. If two
        // options share a type, the later one's date and fee overwrite the earlier one's. Every
        // option's type must be non-null for equals to be called on it.
        for(DepositOption option : depositOptions) {
            if(option.getType().equals("TRANSIT_FEE")) {
                datePriority1TextView.setText(StringUtils.capitalizeWords(FormatUtils.formatLongDate(option.getFundsAvailableDt())));
                avialityPriority1TextView.setText(getBaseActivity().getString(R.string.MAKE_A_DEPOSIT_PRIORITY_AVAILABILITY_FEE));
                fee1TextView.setText(CurrencyFormatter.formatUsd(option.getFeeAmount()));
                // A selected row gets the item_aggregate_bg background and a visible check image.
                // An unselected row uses kmw, and INVISIBLE keeps the image's space, so the row
                // layout does not shift.
                if(option.isSelected()) {
                    priority1LinearLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.item_aggregate_bg));
                    select1ImageView.setVisibility(View.VISIBLE);
                } else {
                    priority1LinearLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.kmw));
                    select1ImageView.setVisibility(View.INVISIBLE);
                }
            } else if(option.getType().equals("TRANSIT")) {
                datePriority2TextView.setText(StringUtils.capitalizeWords(FormatUtils.formatLongDate(option.getFundsAvailableDt())));
                avialityPriority2TextView.setText(getBaseActivity().getString(R.string.MAKE_A_DEPOSIT_OPTION_STANDARD));
                fee2TextView.setText(CurrencyFormatter.formatUsd(option.getFeeAmount()));
                if(option.isSelected()) {
                    priority2LinearLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.item_aggregate_bg));
                    select2ImageView.setVisibility(View.VISIBLE);
                } else {
                    priority2LinearLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.kmw));
                    select2ImageView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Must run before the view is created, because onViewCreated and both click handlers read
     * these fields without null checks. Only references are stored, so the list stays the caller's
     * own object.
     */
    public void configure(SelectionListener listener, ArrayList<DepositOption> depositOptions, CheckDeposit checkDeposit, boolean feeFlag, boolean feeOptionLocked, String accountName, boolean showPriorityView) {
        this.listener = listener;
        this.depositOptions = depositOptions;
        this.checkDeposit = checkDeposit;
        this.feeOptionLocked = feeOptionLocked;
        this.feeFlag = feeFlag;
        this.accountName = accountName;
        this.showPriorityView = showPriorityView;
    }

    /**
     * Receives the option list with its updated selected flags, plus the two flags given to
     * configure.
     */
    public interface SelectionListener {
        void onOptionsSelected(ArrayList<DepositOption> selectedOption, boolean fee, boolean selectedFeeOption);
    }
}
