/*
 * Binds the card details fragment's views to its fields through ButterKnife and routes taps on six
 * views to the fragment's handler methods. The constructor looks up every view by id under the
 * supplied root, casts it to the field's type and wires the click listeners. unbind undoes this by
 * nulling the fragment's fields, detaching the listeners from the views it kept, and clearing its
 * own target. The constructor must run against a fully inflated layout, and unbind may be called
 * only once per binding.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.CardMoreInfoIconComponent;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.components.MoreInfoCardStatusComponent;
import com.rensatec.compassBuzz.commons.ui.components.MoreInfoDetailsComponent;
import com.rensatec.compassBuzz.commons.ui.components.MoreInfoNicknameHeaderComponent;
import com.rensatec.compassBuzz.commons.ui.components.MoreInfoPaperLessComponent;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class CardMoreInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled. unbind sets it to null, which is how a second unbind call is
   * detected and rejected.
   */
  private CardMoreInfoFragment target;

  /**
   * These six fields keep every view that was given a click listener, so unbind can detach exactly
   * those listeners. Views bound only as fields on the fragment need no reference here.
   */
  private View setAutoPayButtonView;

  private View cancelAutoPayButtonView;

  private View eyeballView;

  private View findAtmAccessButtonView;

  private View eyeIconCvvView;

  private View rootMoreInfoLayoutView;

  /**
   * Every lookup is required, so a layout that lacks any of these ids fails here with an exception
   * naming the missing field or method, rather than later with a null field. Assignments happen in
   * declaration order, so the fragment's fields are usable only after the constructor returns.
   */
  public CardMoreInfoFragment_ViewBinding(final CardMoreInfoFragment target, View source) {
    this.target = target;

    View view;
    // The string argument only labels the error message; the id and the class decide which view is
    // found and what it must be cast to.
    target.activateCardInfoMessage = Utils.findRequiredViewAsType(source, R.id.activateCardInfoMessage, "field 'activateCardInfoMessage'", InfoMessage.class);
    target.moreInfoNicknameHeaderComponent = Utils.findRequiredViewAsType(source, R.id.moreInfoNicknameHeaderComponent, "field 'moreInfoNicknameHeaderComponent'", MoreInfoNicknameHeaderComponent.class);
    target.detailsComponent = Utils.findRequiredViewAsType(source, R.id.detailsComponent, "field 'detailsComponent'", MoreInfoDetailsComponent.class);
    // A view that is both a field and a click target is looked up once as a plain View. It is then
    // cast for the field, kept locally for unbind, and given its listener, so all three refer to
    // the same instance.
    view = Utils.findRequiredView(source, R.id.setCreditCardAutoPayButton, "field 'setAutoPayButton' and method 'onSetCreditCardAutoPayButtonClick'");
    target.setAutoPayButton = Utils.castView(view, R.id.setCreditCardAutoPayButton, "field 'setAutoPayButton'", CustomButton.class);
    setAutoPayButtonView = view;
    // The debouncing listener drops a tap that arrives while an earlier debounced click is still
    // being handled. A double tap on the button therefore calls the fragment handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetCreditCardAutoPayButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelCreditCardAutoPayButton, "field 'cancelAutoPayButton' and method 'onCancelCreditCardAutoPayButtonClick'");
    target.cancelAutoPayButton = Utils.castView(view, R.id.cancelCreditCardAutoPayButton, "field 'cancelAutoPayButton'", CustomButton.class);
    cancelAutoPayButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelCreditCardAutoPayButtonClick();
      }
    });
    target.paperLessComponent = Utils.findRequiredViewAsType(source, R.id.paperLessComponent, "field 'paperLessComponent'", MoreInfoPaperLessComponent.class);
    target.cardStatusComponent = Utils.findRequiredViewAsType(source, R.id.cardStatusComponent, "field 'cardStatusComponent'", MoreInfoCardStatusComponent.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.cardMoreInfoIconComponent = Utils.findRequiredViewAsType(source, R.id.cardMoreInfoIconComponent, "field 'cardMoreInfoIconComponent'", CardMoreInfoIconComponent.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.cardNumberField, "field 'tvCardNumber'", TextView.class);
    // The layout id eyeIconImageView and the field eyeballImageView differ. The id alone drives
    // the lookup, so renaming the id in the layout requires changing it here too.
    view = Utils.findRequiredView(source, R.id.eyeIconImageView, "field 'eyeballImageView' and method 'onEyeballClicked'");
    target.eyeballImageView = Utils.castView(view, R.id.eyeIconImageView, "field 'eyeballImageView'", ImageView.class);
    eyeballView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEyeballClicked();
      }
    });
    target.tvBigCardNumber = Utils.findRequiredViewAsType(source, R.id.tvBigCardNumber, "field 'tvBigCardNumber'", CustomTextView.class);
    target.cardImageIcon = Utils.findRequiredViewAsType(source, R.id.cardImageView, "field 'cardImageIcon'", ImageView.class);
    target.tvExpirationDate = Utils.findRequiredViewAsType(source, R.id.expiryDateField, "field 'tvExpirationDate'", CustomTextView.class);
    target.linearCreditCardAutopayInfoLinear = Utils.findRequiredViewAsType(source, R.id.linearCreditCardAutopayInfoLinear, "field 'linearCreditCardAutopayInfoLinear'", RelativeLayout.class);
    target.autoPayAmountValue = Utils.findRequiredViewAsType(source, R.id.autoPayAmountValue, "field 'autoPayAmountValue'", TextView.class);
    target.autopayDateValue = Utils.findRequiredViewAsType(source, R.id.autopayDateValue, "field 'autopayDateValue'", TextView.class);
    target.actionBarContainer = Utils.findRequiredViewAsType(source, R.id.action_bar_container, "field 'actionBarContainer'", ConstraintLayout.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.atmAccessLayout = Utils.findRequiredView(source, R.id.atmAccessLayout, "field 'atmAccessLayout'");
    // Three ATM rows follow, each bound as a name text, a fee text and a fee icon.
    target.bbvaATM = Utils.findRequiredViewAsType(source, R.id.bbvaATM, "field 'bbvaATM'", TextView.class);
    target.bbvaATMFee = Utils.findRequiredViewAsType(source, R.id.bbvaATMFee, "field 'bbvaATMFee'", TextView.class);
    target.bbvaFeeIcon = Utils.findRequiredViewAsType(source, R.id.bbvaFeeIcon, "field 'bbvaFeeIcon'", ImageView.class);
    target.allPointsATMFee = Utils.findRequiredViewAsType(source, R.id.allPointsATMFee, "field 'allPointsATMFee'", TextView.class);
    target.allPointsATM = Utils.findRequiredViewAsType(source, R.id.allPointsATM, "field 'allPointsATM'", TextView.class);
    target.allPointsFeeIcon = Utils.findRequiredViewAsType(source, R.id.allPointsFeeIcon, "field 'allPointsFeeIcon'", ImageView.class);
    target.sevenElevenATM = Utils.findRequiredViewAsType(source, R.id.sevenElevenATM, "field 'sevenElevenATM'", TextView.class);
    target.sevenElevenATMFee = Utils.findRequiredViewAsType(source, R.id.sevenElevenATMFee, "field 'sevenElevenATMFee'", TextView.class);
    target.sevenEllevenFeeIcon = Utils.findRequiredViewAsType(source, R.id.sevenEllevenFeeIcon, "field 'sevenEllevenFeeIcon'", ImageView.class);
    target.atmInfoMsg = Utils.findRequiredViewAsType(source, R.id.atmInfoMsg, "field 'atmInfoMsg'", InfoMessage.class);
    // This view and the next two are bound only to handler methods. The fragment gets no field for
    // them, so the local references are the only handles unbind has for detaching their listeners.
    view = Utils.findRequiredView(source, R.id.findAtmAccessButton, "method 'onFindATMClicked'");
    findAtmAccessButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFindATMClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.eyeIconCVV, "method 'eyeIconCVV'");
    eyeIconCvvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eyeIconCVV();
      }
    });
    // A listener on the root layout receives taps that no child view consumes.
    view = Utils.findRequiredView(source, R.id.rootMoreInfoLayout, "method 'onRootMoreInfoLayoutClick'");
    rootMoreInfoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRootMoreInfoLayoutClick();
      }
    });
    // The four action bar items are gathered in the order one to four. The list drops nulls, but
    // since each lookup is required, a successful bind always yields all four.
    target.actionBarItems = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.itemActionBarOne, "field 'actionBarItems'", TextView.class), Utils.findRequiredViewAsType(source, R.id.itemActionBarTwo, "field 'actionBarItems'", TextView.class), Utils.findRequiredViewAsType(source, R.id.itemActionBarThree, "field 'actionBarItems'", TextView.class), Utils.findRequiredViewAsType(source, R.id.itemActionBarFour, "field 'actionBarItems'", TextView.class));
  }

  /**
   * Calling unbind a second time throws because target is already null. Clearing target before the
   * field nulling keeps a failure partway through from allowing a repeat.
   */
  @Override
  public void unbind() {
    CardMoreInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the fragment from holding views after its view hierarchy is
    // gone.
    target.activateCardInfoMessage = null;
    target.moreInfoNicknameHeaderComponent = null;
    target.detailsComponent = null;
    target.setAutoPayButton = null;
    target.cancelAutoPayButton = null;
    target.paperLessComponent = null;
    target.cardStatusComponent = null;
    target.scrollView = null;
    target.cardMoreInfoIconComponent = null;
    target.tvCardNumber = null;
    target.eyeballImageView = null;
    target.tvBigCardNumber = null;
    target.cardImageIcon = null;
    target.tvExpirationDate = null;
    target.linearCreditCardAutopayInfoLinear = null;
    target.autoPayAmountValue = null;
    target.autopayDateValue = null;
    target.actionBarContainer = null;
    target.atmAccessLayout = null;
    target.bbvaATM = null;
    target.bbvaATMFee = null;
    target.bbvaFeeIcon = null;
    target.allPointsATMFee = null;
    target.allPointsATM = null;
    target.allPointsFeeIcon = null;
    target.sevenElevenATM = null;
    target.sevenElevenATMFee = null;
    target.sevenEllevenFeeIcon = null;
    target.atmInfoMsg = null;
    target.actionBarItems = null;

    // Removing each listener breaks the reference from the view back to the fragment through the
    // anonymous listener. Dropping the stored view then releases the binding's own hold on it.
    setAutoPayButtonView.setOnClickListener(null);
    setAutoPayButtonView = null;
    cancelAutoPayButtonView.setOnClickListener(null);
    cancelAutoPayButtonView = null;
    eyeballView.setOnClickListener(null);
    eyeballView = null;
    findAtmAccessButtonView.setOnClickListener(null);
    findAtmAccessButtonView = null;
    eyeIconCvvView.setOnClickListener(null);
    eyeIconCvvView = null;
    rootMoreInfoLayoutView.setOnClickListener(null);
    rootMoreInfoLayoutView = null;
  }
}
