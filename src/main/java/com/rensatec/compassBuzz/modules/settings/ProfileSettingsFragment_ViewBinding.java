/*
 * Wires the six profile settings buttons to an abstract settings fragment. For each id, the
 * constructor looks up the view and stores it in the fragment cast to CustomButton. It also keeps
 * the raw view privately and sets a debounced click listener that calls the fragment's handler.
 * unbind reverses this: it nulls the fragment's fields, detaches each listener and drops the
 * stored views. Construction must happen once with the inflated layout root, and unbind is allowed
 * only once.
 */
package com.rensatec.compassBuzz.modules.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;

public class ProfileSettingsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value is what marks the bindings as cleared.
   */
  private ProfileSettingsFragment target;

  /**
   * The raw views are kept apart from the fragment's fields because unbind nulls those fields
   * before it detaches the listeners.
   */
  private View emailAddressesView;

  private View mobileNumbersView;

  private View welcomeNameView;

  private View goPaperLessView;

  private View changePasswordView;

  private View changeLanguageView;

  /**
   * target is final because the anonymous listeners capture it; each listener keeps a reference to
   * the fragment until unbind removes it.
   */
  public ProfileSettingsFragment_ViewBinding(final ProfileSettingsFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field and method if the layout lacks this id;
    // castView fails the same way on a view that is not a CustomButton.
    view = Utils.findRequiredView(source, R.id.emailAdressesButton, "field 'emailAdressesButton' and method 'onEmailAdressesButtonClick'");
    target.emailAdressesButton = Utils.castView(view, R.id.emailAdressesButton, "field 'emailAdressesButton'", CustomButton.class);
    emailAddressesView = view;
    // Debouncing drops a second click that arrives before the first has been handled, so a double
    // tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmailAdressesButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mobileNumbersButton, "field 'mobileNumbersButton' and method 'onMobileNumbersButtonClick'");
    target.mobileNumbersButton = Utils.castView(view, R.id.mobileNumbersButton, "field 'mobileNumbersButton'", CustomButton.class);
    mobileNumbersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMobileNumbersButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.welcomeNameButton, "field 'welcomeNameButton' and method 'onWelcomeNameButtonClick'");
    target.welcomeNameButton = Utils.castView(view, R.id.welcomeNameButton, "field 'welcomeNameButton'", CustomButton.class);
    welcomeNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWelcomeNameButtonClick();
      }
    });
    // The id is gopaperlessButton but the field is goPaperLessButton; the description records both
    // names for the error message.
    view = Utils.findRequiredView(source, R.id.gopaperlessButton, "field 'goPaperLessButton' and method 'onGoPaperlessButtononClick'");
    target.goPaperLessButton = Utils.castView(view, R.id.gopaperlessButton, "field 'goPaperLessButton'", CustomButton.class);
    goPaperLessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoPaperlessButtononClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.changePasswordButton, "field 'changePasswordButton' and method 'onChangePasswordButtononClick'");
    target.changePasswordButton = Utils.castView(view, R.id.changePasswordButton, "field 'changePasswordButton'", CustomButton.class);
    changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePasswordButtononClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.changeLanguageButton, "field 'changeLanguageButton' and method 'onChangeLanguageButtonClick'");
    target.changeLanguageButton = Utils.castView(view, R.id.changeLanguageButton, "field 'changeLanguageButton'", CustomButton.class);
    changeLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeLanguageButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileSettingsFragment target = this.target;
    // target is cleared before anything else, so a repeated unbind throws at once instead of
    // touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailAdressesButton = null;
    target.mobileNumbersButton = null;
    target.welcomeNameButton = null;
    target.goPaperLessButton = null;
    target.changePasswordButton = null;
    target.changeLanguageButton = null;

    // Listeners are detached through the stored views because the fragment's button fields are
    // already null at this point.
    emailAddressesView.setOnClickListener(null);
    emailAddressesView = null;
    mobileNumbersView.setOnClickListener(null);
    mobileNumbersView = null;
    welcomeNameView.setOnClickListener(null);
    welcomeNameView = null;
    goPaperLessView.setOnClickListener(null);
    goPaperLessView = null;
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
    changeLanguageView.setOnClickListener(null);
    changeLanguageView = null;
  }
}
