/*
 * Delivery step of a card request. It builds a padded scroll view with an option list, a hidden
 * phone field and a disabled continue button. After the view is created, RequestNewCardPresenter
 * loads the delivery options and calls onDeliveryOptionsLoaded, which rebuilds one row per option
 * and shows the phone field when the server requires one. Checking a row stores its code, passes
 * the option to the presenter, unchecks the other rows and enables continue. Continue checks the
 * phone when one is required, then asks the presenter for the review in block mode or in regular
 * mode.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.ui.items.RequestNewCardDeliveryInfoItem;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.modules.accounts.operations.CardReplacementInfoOperation;
import com.rensatec.compassBuzz.modules.accounts.presenters.RequestNewCardPresenter;

import java.util.ArrayList;

/**
 * Delivery step of a replacement card request or of a card block: one row per delivery speed
 * with its fees, a phone field when the server asks for one, and a continue button that opens the
 * review. The first option (regular) is chosen until the user picks another.
 */
public class RequestNewCardDeliveryInfoFragment extends BaseFragment implements RequestNewCardPresenter.DeliveryInfoView {

    private RequestNewCardPresenter presenter;
    private LinearLayout optionsLayout;
    private EditText phoneEdit;
    private Button continueButton;
    /**
     * False unless setBlockFlow sets it; an "isDBC" argument also selects block mode in
     * onContinueClicked.
     */
    private boolean blockFlow;
    /**
     * Copied from the last options load, and handed to the presenter through isPhoneRequired.
     */
    private boolean phoneRequired;
    /**
     * Null until the user picks an option. It is passed to every row bind, so a reloaded list can
     * show the earlier pick as checked.
     */
    private String selectedCode;

    public static RequestNewCardDeliveryInfoFragment newInstance() {
        return new RequestNewCardDeliveryInfoFragment();
    }

    /**
     * Set by the card block screen, whose review then sends a debit card status update.
     */
    public void setBlockFlow(boolean blockFlow) {
        this.blockFlow = blockFlow;
    }

    /**
     * Stores the card request process tag where the presenter looks for it.
     */
    public void putProcessTag(Bundle arguments, String tag) {
        // The tag is written into the bundle passed in, which only reaches the presenter if that
        // bundle becomes this fragment's arguments.
        saveScreenId(arguments, tag);
    }

    @Override
    protected int getLayoutResId() {
        return -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(getContext());
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // The padding is a third of the platform app icon size on every side; an icon size of 48
        // px gives 16 px.
        int padding = getResources().getDimensionPixelSize(android.R.dimen.app_icon_size) / 3;
        layout.setPadding(padding, padding, padding, padding);
        optionsLayout = new LinearLayout(getContext());
        optionsLayout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(optionsLayout);
        phoneEdit = new EditText(getContext());
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneEdit.setHint(R.string.BASE_ADD_PAYEE_PROCESS_PHONE_TITLE);
        phoneEdit.setVisibility(View.GONE);
        layout.addView(phoneEdit);
        continueButton = new Button(getContext());
        continueButton.setText(R.string.CONTINUE);
        // Stays disabled until onOptionSelected runs, so the review cannot be opened without a
        // chosen delivery option.
        continueButton.setEnabled(false);
        continueButton.setOnClickListener(v -> onContinueClicked());
        layout.addView(continueButton);
        scrollView.addView(layout);
        return scrollView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments may be null here, and it is passed to the presenter as it is.
        presenter = new RequestNewCardPresenter(getActivityModel(), getArguments(), this);
        setLifecycleCallbacks(presenter);
        presenter.loadDeliveryOptions();
    }

    @Override
    public void onDeliveryOptionsLoaded(ArrayList<CardReplacementInfoOperation.DeliverySpeed> options, String feeValue, String feeLabel, boolean requirePhone) {
        phoneRequired = requirePhone;
        phoneEdit.setVisibility(requirePhone ? View.VISIBLE : View.GONE);
        // Old rows are removed before the null check, so a null list leaves the option area empty.
        optionsLayout.removeAllViews();
        if (options == null) {
            return;
        }
        // One listener is shared by all rows. Only checks trigger a selection, so the unchecking
        // done in onOptionSelected does not call back into it. The cast assumes each radio's tag
        // is its DeliverySpeed.
        CompoundButton.OnCheckedChangeListener onChecked = (button, isChecked) -> {
            if (isChecked) {
                onOptionSelected((CardReplacementInfoOperation.DeliverySpeed) button.getTag());
            }
        };
        for (CardReplacementInfoOperation.DeliverySpeed option : options) {
            View row = RequestNewCardDeliveryInfoItem.create(activity, optionsLayout);
            // The row is attached to the layout before it is bound.
            optionsLayout.addView(row);
            RequestNewCardDeliveryInfoItem.bind(row, option, feeValue, onChecked, selectedCode);
        }
    }

    /**
     * Only one option stays checked; the presenter keeps the chosen one for the review.
     */
    private void onOptionSelected(CardReplacementInfoOperation.DeliverySpeed option) {
        selectedCode = option.getCode();
        presenter.applyDeliveryOption(option);
        for (int i = 0; i < optionsLayout.getChildCount(); i++) {
            View row = optionsLayout.getChildAt(i);
            CompoundButton radio = row.findViewById(R.id.checkRadioButton);
            // Tags are compared by identity with the chosen option. Rows without a
            // checkRadioButton are skipped. Unchecking fires the shared listener with false, which
            // it ignores.
            if (radio != null && radio.getTag() != option && radio.isChecked()) {
                radio.setChecked(false);
            }
        }
        continueButton.setEnabled(true);
    }

    private void onContinueClicked() {
        if (phoneRequired) {
            // Only emptiness is checked; any non-blank text is passed to the presenter.
            String phone = phoneEdit.getText().toString().trim();
            if (phone.isEmpty()) {
                alertHelper.showError(application.getString(R.string.ENROLL_MOBILE_INVALID_PHONE_ERROR_MESSAGE));
                return;
            }
            presenter.setPhoneNumber(phone);
        }
        Bundle arguments = getArguments();
        // Block mode applies when setBlockFlow(true) was called or the arguments hold isDBC set to
        // true; missing arguments count as false.
        presenter.showConfirmation(blockFlow || (arguments != null && arguments.getBoolean("isDBC")));
    }

    @Override
    public boolean isPhoneRequired() {
        return phoneRequired;
    }

    @Override
    protected void injectComponent(FragmentNavigator navigator) {
        navigator.showRequestNewCardDeliveryInfo(this);
    }

    @Override
    public BaseFragment.Section getSection() {
        return BaseFragment.Section.ACCOUNTS;
    }

    @Override
    public String getSavedStateKey() {
        return "RequestNewCardDeliveryInfoFragment";
    }

    @Override
    public String getNavigationKey() {
        // Shares its navigation key with RequestNewCardFragment.
        return application.getString(R.string.REQUEST_NEW_CARD);
    }
}
