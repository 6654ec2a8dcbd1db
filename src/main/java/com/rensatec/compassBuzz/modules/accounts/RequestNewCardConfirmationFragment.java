/*
 * Shows the review screen for a replacement-card request, then submits it. The screen shows the
 * replacement fee, delivery method and fee, their total, the address, the user name and the card
 * nickname, all read from a RequestNewCardPresenter. The lostStolen flag is set through
 * setLostStolen before the view is built and restored from saved state. It picks the info text,
 * the title and which presenter call submits. The submit button's text also acts as state: SUBMIT
 * sends the request, and a successful result relabels it CLOSE, which turns later taps into a back
 * navigation and drops the pencil menu item. isDbc, read from the arguments, and lostStolen
 * together choose the analytics section logged at the "review" and "end" stages.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.tools.view.HtmlUtils;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.modules.accounts.presenters.RequestNewCardPresenter;

public class RequestNewCardConfirmationFragment extends BaseFragment implements RequestNewCardPresenter.ConfirmationView {

    @BindView(R.id.scrollView) protected ScrollView scrollView;
    @BindView(R.id.submitButton) protected Button submitButton;
    @BindView(R.id.infoMessage) protected InfoMessage infoMessage;
    @BindView(R.id.deliveryAddressTx) protected TextView deliveryAddressTx;
    @BindView(R.id.nameTx) protected TextView nameTx;
    @BindView(R.id.deliveryMethodTx) protected TextView deliveryMethodTx;
    @BindView(R.id.cardReplacementTx) protected TextView cardReplacementTx;
    @BindView(R.id.totalTx) protected TextView totalTx;
    @BindView(R.id.cardNickName) protected TextView cardNickName;
    @BindView(R.id.warningMessage) protected InfoMessage warningMessage;

    /**
     * Created in onViewCreated, so the fee, name and address getters are only usable after the
     * view exists.
     */
    private RequestNewCardPresenter presenter;
    /**
     * Read in onViewCreated and getNavigationKey, so it must be set through setLostStolen before
     * the view is created, or restored in onCreate.
     */
    private boolean lostStolen;
    /**
     * Stays false when the fragment has no arguments or the "isDBC" key is absent.
     */
    private boolean isDbc;

    public static RequestNewCardConfirmationFragment newInstance() {
        return new RequestNewCardConfirmationFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_replacement_card_confirmation;
    }

    @Override
    public BaseFragment.Section getSection() {
        return BaseFragment.Section.ACCOUNTS;
    }

    @Override
    public boolean onMenuItemSelected(IWantMenuItem item) {
        // CLOSE consumes the tap: it sets activity result 1 and shows the exit warning. PENCIL
        // goes back but still returns false, and any other item also returns false.
        boolean wasSelected = true;
        if (item.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            activity.setResult(1);
            navigator.showExitWarning(null);
        } else {
            // The edit action is handled here but not reported as consumed
            if (item.getLabelResId() == MenuItemGroups.IconType.PENCIL.getCode()) {
                fragmentNavigator.goBack();
            }
            wasSelected = false;
        }
        return wasSelected;
    }

    @Override
    public MenuItemGroups applyMenuFilter(MenuItemGroups groups) {
        // The check ignores case and compares against the localized CLOSE string, so the pencil
        // edit item appears only until onConfirmationResult reports success.
        if (!submitButton.getText().toString().equalsIgnoreCase(application.getString(R.string.CLOSE))) {
            groups.addRightItem(MenuItemGroups.IconType.PENCIL.getCode());
        }
        return groups;
    }

    @OnClick(R.id.submitButton) protected void onContinueButtonClicked() {
        // The label decides the action: SUBMIT (any case) submits, and any other text, in practice
        // CLOSE after success, navigates back.
        CharSequence buttonText = submitButton.getText();
        if (buttonText.toString().equalsIgnoreCase(application.getString(R.string.SUBMIT))) {
            if (lostStolen) {
                // Lost/stolen requests go through updateCardStatus with the presenter's delivery
                // speed code and phone number. Plain replacements call reloadRequest instead.
                presenter.updateCardStatus(presenter.getDeliverySpeedCode(), presenter.getPhoneNumber());
            } else {
                presenter.reloadRequest();
            }
        } else {
            navigator.goBack();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment passes itself as the ConfirmationView, so the presenter reports back
        // through onConfirmationResult.
        presenter = new RequestNewCardPresenter(getActivityModel(), getArguments(), this);
        setLifecycleCallbacks(presenter);

        if (lostStolen) {
            infoMessage.setData(HtmlUtils.fromHtml(application.getString(R.string.LOST_STOLEN_SUMMARY_INFO)));

        } else {
            infoMessage.setData(HtmlUtils.fromHtml(application.getString(R.string.REQUEST_NEW_CARD_SUMMARY_INFO)));

        }

        warningMessage.setData(HtmlUtils.fromHtml(application.getString(R.string.REQUEST_NEW_CARD_WARNING)));
        // The fee arrives as a string and is parsed with Double.parseDouble, which throws on null
        // or non-numeric text and so aborts view setup.
        cardReplacementTx.setText(CurrencyFormatter.formatUsd(Double.valueOf(Double.parseDouble(presenter.getReplacementFee()))));
        cardNickName.setText(presenter.getCardName());
        nameTx.setText(presenter.getUserName());
        String deliveryMethod;
        // Only a code equal to "regular", ignoring case, selects the standard label. An empty code
        // or any other value, such as "express", falls to the priority label.
        if (!StringUtils.isEmpty(presenter.getDeliverySpeedCodeSafe()) && presenter.getDeliverySpeedCodeSafe().equalsIgnoreCase("regular")) {
            deliveryMethod = application.getString(R.string.REQUEST_NEW_CARD_STANDARD);
        } else {
            deliveryMethod = application.getString(R.string.REQUEST_NEW_CARD_PRIORITY);
        }
        // The delivery label and its formatted fee share one line, separated by a space.
        deliveryMethodTx.setText(deliveryMethod + " " + CurrencyFormatter.formatUsd(Double.valueOf(Double.parseDouble(presenter.getDeliverySpeedFee()))));


        // Both fee strings are parsed again and summed. For example, "10.00" and "15.50" give
        // 25.5, which is then formatted as USD.
        double total = Double.parseDouble(presenter.getReplacementFee()) + Double.parseDouble(presenter.getDeliverySpeedFee());
        totalTx.setText(CurrencyFormatter.formatUsd(Double.valueOf(total)));

        deliveryAddressTx.setText(presenter.getAddress());

        // Analytics Data
        if (getArguments() != null) {
            // Read after the presenter is built, but before the analytics branch that depends on
            // it.
            isDbc = getArguments().getBoolean("isDBC");
        }

        // Four section labels come from two flags: dbc or crc for the card kind, and lost/stolen
        // or req replacement for the flow, each at the "review" stage.
        if (isDbc) {
            if (lostStolen) {
                analyticsTracker.addSection("manage dbc","lost/stolen","review");
                analyticsTracker.trackInformation(scrollView);
            } else {
                analyticsTracker.addSection("manage dbc","req replacement","review");
                analyticsTracker.trackInformation(scrollView);
            }
        } else {
            if (lostStolen) {
                analyticsTracker.addSection("manage crc","lost/stolen","review");
                analyticsTracker.trackInformation(scrollView);
            } else {
                analyticsTracker.addSection("manage crc","req replacement","review");
                analyticsTracker.trackInformation(scrollView);
            }
        }
    }


    @Override
    public void injectComponent(FragmentNavigator navigator) {
        navigator.showRequestNewCardConfirmation(this);
    }

    @Override
    public String getNavigationKey() {
        // The title follows the same lostStolen flag as the info text, so the flag must already be
        // set when the navigation key is requested.
        if (lostStolen){
            return application.getString(R.string.LOST_STOLEN_TITLE);
        } else {
            return application.getString(R.string.REQUEST_NEW_CARD);
        }
    }

    @Override
    public void onConfirmationResult(boolean success, String message) {
        // On success the button becomes CLOSE and the toolbar is refreshed, so applyMenuFilter no
        // longer adds the pencil. On failure the label stays SUBMIT, and another tap resubmits.
        if (success) {
            submitButton.setText(application.getString(R.string.CLOSE));
            alertHelper.showSuccess(message);
            toolbarController.update();
            // Logs the same four-way section as onViewCreated, at the "end" stage and only after
            // success.
            if (isDbc) {
                if (lostStolen) {
                    analyticsTracker.addSection("manage dbc","lost/stolen","end");
                    analyticsTracker.trackInformation(scrollView);
                } else {
                    analyticsTracker.addSection("manage dbc","req replacement","end");
                    analyticsTracker.trackInformation(scrollView);
                }
            } else {
                if (lostStolen) {
                    analyticsTracker.addSection("manage crc","lost/stolen","end");
                    analyticsTracker.trackInformation(scrollView);
                } else {
                    analyticsTracker.addSection("manage crc","req replacement","end");
                    analyticsTracker.trackInformation(scrollView);
                }
            }
        } else {
            alertHelper.showError(message);
        }
    }

    @Override
    public String getSavedStateKey() {
        return "RequestNewCardConfirmationFragment";
    }

    public void setLostStolen(boolean lostStolen) {
        this.lostStolen = lostStolen;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Falls back to the current field value when the bundle lacks the key.
            lostStolen = savedInstanceState.getBoolean("RequestNewCardConfirmationFragment.lostStolen", lostStolen);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same prefixed key that onCreate reads back.
        outState.putBoolean("RequestNewCardConfirmationFragment.lostStolen", lostStolen);
    }


}
