/*
 * Shows a bill payment for review and passes submission to a ConfirmationPresenter built from the
 * activity model and the fragment arguments. onViewCreated first looks up every view by id and
 * wires submit to the presenter, then creates the presenter and registers it for lifecycle
 * callbacks. refresh pulls the summary, payee label, amount and due date from the presenter into
 * those views. Closing from the menu and a completed payment both finish the hosting activity.
 */
package com.rensatec.compassBuzz.modules.bill_payments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.format.DateFormatter;
import com.rensatec.compassBuzz.commons.tools.rows.HolidayCalendar;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.modules.bill_payments.presenter.ConfirmationPresenter;

/**
 * Review of a bill payment before it is submitted. It shares the transfer review layout and reads
 * the payment from the process found under its saved state key.
 */
public class MakeBillPaymentConfirmationFragment extends BaseFragment implements ConfirmationPresenter.ConfirmationView {

    HolidayCalendar holidayCalendar;

    private ConfirmationPresenter presenter;
    private TextView sourceTextView;
    private TextView destinationTextView;
    private TextView amountTextView;
    private TextView transferDate;
    private ImageView destinationImageView;

    public static MakeBillPaymentConfirmationFragment newInstance() {
        return new MakeBillPaymentConfirmationFragment();
    }

    @Override
    public Section getSection() {
        return Section.BILL_PAYMENTS;
    }

    @Override
    public boolean onMenuItemSelected(IWantMenuItem item) {
        // The close icon is recognised by comparing the item's label resource id with the icon
        // type's code; any other item returns false so the caller can handle it.
        if (item.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            activity.finish();
            return true;
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        sourceTextView = view.findViewById(R.id.sourceTextView);
        destinationTextView = view.findViewById(R.id.destinationTextView);
        amountTextView = view.findViewById(R.id.amountTextView);
        transferDate = view.findViewById(R.id.transferDate);
        destinationImageView = view.findViewById(R.id.destinationImageView);
        // The lambda reads presenter when the button is tapped, not now, so it uses the instance
        // assigned two lines below.
        view.findViewById(R.id.submitButton).setOnClickListener(v -> presenter.onSubmit());
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created only after super.onViewCreated and after every view field is
        // set, so any refresh called back through this view finds the text views in place.
        setLifecycleCallbacks(presenter = new ConfirmationPresenter(getActivityModel(), getArguments(), this));
    }

    @Override
    public void injectComponent(FragmentNavigator fragmentNavigator) {
        fragmentNavigator.showMakeBillPaymentConfirmation(this);
    }

    @Override
    public void refresh() {
        sourceTextView.setText(presenter.getSummaryText());
        destinationTextView.setText(presenter.getPayeeLabel());
        amountTextView.setText(presenter.getAmountText());
        // With no due date the date view keeps the text it already had, from the layout or from an
        // earlier refresh.
        if (presenter.getDueDate() != null) {
            // The pattern gives a two-digit month and day and a four-digit year, separated by
            // slashes.
            transferDate.setText(DateFormatter.getInstance(presenter.getDueDate()).formatLocal("MM/dd/yyyy"));
        }
        destinationImageView.setImageResource(R.drawable.icn_bill_pay);
    }

    /**
     * The flow is over (cancelled from the review): the payment activity closes.
     */
    @Override
    public void onPaymentCompleted() {
        activity.finish();
    }

    @Override
    public String getSavedStateKey() {
        // A fixed literal rather than the class's runtime name, so the key does not change if the
        // class is renamed.
        return "MakeBillPaymentConfirmationFragment";
    }

    @Override
    protected int getLayoutResId() {
        // The screen reuses the domestic confirmation layout, so that layout has to keep every id
        // looked up in onViewCreated and the submitButton id.
        return R.layout.fragment_make_domestic_confirmation;
    }

    @Override
    public String getNavigationKey() {
        return application.getString(R.string.MAKE_BILL_PAYMENT_PROCESS_PAY_BILL);
    }
}
