/*
 * Lets the user report a card as lost or stolen and shows the outcome. onViewCreated builds a
 * CardBlockPresenter from the activity model, the arguments Bundle and this fragment as its view,
 * then fills in the footer and the mailing address. Checking either radio button enables submit,
 * and submit and the update-address button send a block request with a reason code from
 * getBlockType. The presenter answers through the CardBlockView callbacks, which swap the
 * principal layout for the secondary confirmation layout or move to another screen. Each step logs
 * an analytics section chosen by debit or credit.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseBuzzDialogFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.view.HtmlUtils;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.widget.CustomRadioButton;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.modules.accounts.presenters.CardBlockPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.CardMoreInfoPresenter;
import com.rensatec.compassBuzz.modules.assistancecenter.ContactUsFragment;

public class CardLostStolenFragment extends BaseFragment implements CardBlockPresenter.CardBlockView {

  /**
   * Created in onViewCreated; every click handler and callback reads it, so none of them may run
   * before the view exists.
   */
  private CardBlockPresenter presenter;

  @BindView(R.id.submitButton)
  protected Button submitButton;

  @BindView(R.id.updateAddress)
  protected Button updateAddress;

  @BindView(R.id.firstSentenceTv)
  protected TextView firstSentenceTv;

  @BindView(R.id.footerTv)
  protected InfoMessage footerTv;

  @BindView(R.id.lostRdBtn)
  protected CustomRadioButton lostCardRadioButton;

  @BindView(R.id.stolenRdBtn)
  protected CustomRadioButton stolenCardRadioButton;

  @BindView(R.id.hutIcon)
  protected ImageView imageView;

  @BindView(R.id.secondatyImageView)
  protected ImageView secondatyImageView;

  @BindView(R.id.principalLayout)
  protected LinearLayout principalLayout;

  @BindView(R.id.secondaryLayout)
  protected RelativeLayout secondaryLayout;

  @BindView(R.id.firstSentenceSecondatyTv)
  protected TextView firstSentenceSecondatyTv;

  @BindView(R.id.viewCardActivityButton)
  protected Button viewCardActivityButton;

  @BindView(R.id.contactUs)
  protected Button contactUs;

  @BindView(R.id.addressTextField1)
  protected TextView addressTextField1;

  @BindView(R.id.addressTextField2)
  protected TextView addressTextField2;

  @BindView(R.id.relativeLayout)
  protected ScrollView relativeLayout;

  @BindView(R.id.titleTv)
  protected TextView titleField;


  @Override
  public void injectComponent(final FragmentNavigator fragmentComponent) {
    fragmentComponent.showCardLostStolen(this);
  }

  @Override
  public Section getSection() {
    return Section.ACCOUNTS;
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_lost_stolen;
  }

  @Override
  public String getNavigationKey() {
    return application.getString(R.string.LOST_STOLEN_TITLE);
  }

  @Override
  public String getSavedStateKey() {
    // The same text onAddressEditDenied passes to saveScreenId for the next screen.
    return "LostStolenFragment";
  }

  public static CardLostStolenFragment newInstance() {
    return new CardLostStolenFragment();
  }


  @Override
  public void onViewCreated(final View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (getArguments() != null) {
      getArguments().getString("CARD_KEY");
    }
    // The presenter gets the same arguments Bundle the activity built (debit flag and card key)
    // and is registered for the fragment's lifecycle callbacks.
    presenter = new CardBlockPresenter(getActivityModel(), getArguments(), this);
    setLifecycleCallbacks(presenter);

    firstSentenceTv.setText(HtmlUtils.fromHtml(application.getString(R.string.REQUEST_NEW_CARD_CONFIRM_ADDRESS)));

    // Only the debit card type gets the debit footer; any other type value falls to the credit
    // footer.
    if (presenter.getCardType() == CardMoreInfoPresenter.DEBIT_CARD_TYPE) {
      footerTv.setData(HtmlUtils.fromHtml(application.getString(R.string.DEBIT_CARD_LOST_CARD_FIRST_FOOTER)));
    } else {
      footerTv.setData(HtmlUtils.fromHtml(application.getString(R.string.CREDIT_CARD_LOST_CARD_FIRST_FOOTER)));
    }

    // With an empty address both lines show "--" and an error alert is shown instead of splitting.
    if (StringUtils.isEmpty(presenter.getCardAddress())) {
      addressTextField1.setText("--");
      addressTextField2.setText("--");
      alertHelper.showError(application.getString(R.string.ERROR_GETTING_DEDIT_CARD));
    } else {
      // Splits on newlines; a one-line address leaves the second line empty.
      final String[] completeAddress = presenter.getCardAddress().split("\n");
      // For "12 Main St\nSpringfield" the lines become "12 Main St" and "Springfield"; a third
      // line, if any, is not shown.
      addressTextField1.setText(completeAddress[0]);
      addressTextField2.setText(completeAddress.length > 1 ? completeAddress[1] : "");
    }

    // The analytics section follows isDebitCard, while the footer above follows getCardType; both
    // come from the presenter.
    if(presenter.isDebitCard()) {
      analyticsTracker.addSection("manage dbc","lost/stolen");
      analyticsTracker.trackInformation(relativeLayout);
    } else {
      analyticsTracker.addSection("manage crc","lost/stolen");
      analyticsTracker.trackInformation(relativeLayout);
    }

  }

  /**
   * Sends the user to the request-new-card contact screen, marked as lost/stolen. Only the debit
   * flag goes along, with this screen's saved-state key as the screen id.
   */
  @Override
  public void onAddressEditDenied() {
    final Bundle b = new Bundle();
    b.putBoolean("isDBC", presenter.isDebitCard());

    final RequestNewCardContactUsFragment requestFragment = RequestNewCardContactUsFragment.newInstance();
    requestFragment.setLostStolen(true);
    requestFragment.setArguments(b);
    requestFragment.saveScreenId(b, "LostStolenFragment");
    fragmentNavigator.navigateTo(requestFragment);
  }

  /**
   * Asks for confirmation before leaving for the address change, and the dialog's result goes to
   * handleAlertResult. An exception while showing the dialog is caught, and then no dialog
   * appears.
   */
  @Override
  public void onAddressEditAllowed() {

    final String title = application.getString(R.string.CARD_LOST_STOLEN_LEAVING_CHANGE_ADDRESS_TITLE);
    final String msg = application.getString(R.string.CARD_LOST_STOLEN_LEAVING_EXPLANATION);
    final String accept = application.getString(R.string.CONTINUE);
    final String cancel = application.getString(R.string.CANCEL);
    try {
      BuzzAlertDialogFragment.newInstance(title, msg, accept,cancel, (dialog, which, view) -> CardLostStolenFragment.this.handleAlertResult(dialog, which, view))
        .showDialog(activity.getSupportFragmentManager(), "BuzzAlertDialogFragment");
    } catch (final Exception e) {

    }
  }

  // Result 2 is the continue button, 1 the cancel button.
  private void handleAlertResult(final BaseBuzzDialogFragment dialog, final int which, final View view) {

    // Dismisses the dialog, asks the presenter to open the address change, then logs the "leaving"
    // section. Any value other than 1 or 2 does nothing and leaves the dialog shown.
    if (which == 2){

      dialog.dismissDialog();
      presenter.navigateToAddressChange();
      if (presenter.isDebitCard()) {
        analyticsTracker.addSection("manage dbc","lost/stolen","leaving");
        analyticsTracker.trackInformation(relativeLayout);
      } else {
        analyticsTracker.addSection("manage crc","lost/stolen","leaving");
        analyticsTracker.trackInformation(relativeLayout);
      }

    } else if(which == 1){

      dialog.dismissDialog();

    }

  }

  /**
   * Temporary-disable outcome: the form is hidden and the secondary layout shows the customer
   * service illustration, the title and Contact us. The view-card-activity button is hidden but
   * relabelled CLOSE. If it is shown again, onViewCardActivityButton then finishes without setting
   * a result.
   */
  @Override
  public void onDisableCompleted() {
    activity.setTitle(application.getString(R.string.INCORRECT_MAILING_ADDRESS_TITLE));
    principalLayout.setVisibility(View.GONE);
    firstSentenceSecondatyTv.setText(HtmlUtils.fromHtml(application.getString(R.string.INCORRECT_MAILING_ADDRESS_CONFIRMATION_MSG)));
    secondatyImageView.setImageDrawable(getResources().getDrawable(R.drawable.customer_service_illustration));
    contactUs.setVisibility(View.VISIBLE);
    titleField.setVisibility(View.VISIBLE);
    viewCardActivityButton.setVisibility(View.GONE);
    viewCardActivityButton.setText(application.getString(R.string.CLOSE));
    secondaryLayout.setVisibility(View.VISIBLE);
    alertHelper.showSuccess(application.getString(R.string.CARD_TEMPORARY_DISABLED));
    imageView.setBackgroundResource(R.drawable.locked_card);
  }

  /**
   * Block outcome: the secondary layout shows the delivery illustration and hides contact and
   * title. It shows the view-card-activity button with its text unchanged, so a tap sets result
   * 1000 unless that text equals the CLOSE string.
   */
  @Override
  public void onBlockCompleted() {

    principalLayout.setVisibility(View.GONE);
    secondatyImageView.setImageDrawable(getResources().getDrawable(R.drawable.new_delivery));
    firstSentenceSecondatyTv.setText(HtmlUtils.fromHtml(application.getString(R.string.CORRECT_MAILING_ADDRESS_CONFIRMATION_INFO)));
    contactUs.setVisibility(View.GONE);
    titleField.setVisibility(View.GONE);
    viewCardActivityButton.setVisibility(View.VISIBLE);
    secondaryLayout.setVisibility(View.VISIBLE);
    alertHelper.showSuccess(application.getString(R.string.BLOCK_CARD));

    if (presenter.isDebitCard()) {
      analyticsTracker.addSection("manage dbc","lost/stolen","end");
      analyticsTracker.trackInformation(relativeLayout);
    } else {
      analyticsTracker.addSection("manage crc","lost/stolen","end");
      analyticsTracker.trackInformation(relativeLayout);
    }
    imageView.setBackgroundResource(R.drawable.new_delivery);
  }

  @Override
  public boolean onMenuItemSelected(final IWantMenuItem item) {
    boolean handled;

    // The close item is matched by comparing its label resource id with the CLOSE icon code. It
    // finishes with result 1, as the back key does in CardLostStolenActivity.
    if (item.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
      activity.setResult(1);
      activity.finish();
      handled = true;
    } else {
      handled = false;
    }

    return handled;
  }

  @OnClick(R.id.submitButton)
  protected void onSubmitButton() {

    // Submit always clears the incorrect-address flag. Debit cards also set the permanent-block
    // flag and send the TEMP_BLOCK type, while credit cards send PERM_BLOCK. The reason is null
    // when no radio button is checked.
    presenter.setIncorrectAddress(false);
    if (presenter.isDebitCard()) {
      presenter.setPermanentBlock(true);
      presenter.processBlockRequest("TEMP_BLOCK", getBlockType());
    } else {
      presenter.processBlockRequest("PERM_BLOCK", getBlockType());
    }

  }

  /**
   * Fires on any checked change, checking or unchecking, and makes submit opaque and clickable;
   * nothing here disables it again.
   */
  @OnCheckedChanged(R.id.lostRdBtn)
  protected void onLostRadioButtonClicked() {
    submitButton.setAlpha(1f);
    submitButton.setClickable(true);
  }

  @OnCheckedChanged(R.id.stolenRdBtn)
  protected void onStolenRadioButtonClicked() {
    submitButton.setAlpha(1f);
    submitButton.setClickable(true);
  }

  @OnClick(R.id.updateAddress)
  protected void onUpdateAddress() {
    // Marks the address as incorrect and sends TEMP_BLOCK for debit and credit cards alike.
    presenter.setIncorrectAddress(true);
    presenter.processBlockRequest("TEMP_BLOCK", getBlockType());
  }

  /**
   * Maps the checked radio button to a reason code by card type: debit gives "P" for lost and "R"
   * for stolen, credit gives "Lost" or "Stolen". Lost is tested first, so it wins if both are
   * checked. Returns null when neither is checked or the type matches neither constant. For
   * example, a credit card with stolen checked yields "Stolen".
   */
  public String getBlockType() {
    String reason = null;
    if (presenter.getCardType() == CardMoreInfoPresenter.DEBIT_CARD_TYPE) {
      if (lostCardRadioButton.isChecked()) {
        reason = "P";
      } else if (stolenCardRadioButton.isChecked()) {
        reason = "R";
      }
    }

    if (presenter.getCardType() == CardMoreInfoPresenter.CREDIT_CARD_TYPE) {
      if (lostCardRadioButton.isChecked()) {
        reason = "Lost";
      } else if (stolenCardRadioButton.isChecked()) {
        reason = "Stolen";
      }
    }
    return reason;
  }

  @OnClick(R.id.viewCardActivityButton)
  protected void onViewCardActivityButton() {


    // The button's label decides the exit: CLOSE finishes with no result set, any other label
    // finishes with result 1000.
    if (viewCardActivityButton.getText().equals(application.getString(R.string.CLOSE))){
      activity.finish();
    } else {
      activity.setResult(1000);
      activity.finish();
    }

  }

  @OnClick(R.id.contactUs)
  protected void onContactUsButtonClick() {
    final ContactUsFragment contactUsFragment = ContactUsFragment.newInstance();

    fragmentNavigator.navigateTo(contactUsFragment);
  }

}
