/*
 * Binds the login screen views of a BaseLoginRelatedFragment, routes their events to its handler
 * methods, and undoes all of it in unbind. Every lookup is optional: a view missing from the
 * layout leaves its field null and, for interactive views, registers no listener, so layouts can
 * carry different subsets of the login controls. Seven views get listeners, and each one is
 * remembered in a private field so unbind detaches exactly the listeners that were attached. A
 * binding cannot be reused after unbind; a second call throws.
 */
package com.rensatec.compassBuzz.modules.login;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.FloatingLabelTextView;
import com.rensatec.compassBuzz.commons.ui.components.FloatingLabelToggleView;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class BaseLoginRelatedFragment_ViewBinding implements Unbinder {
  private BaseLoginRelatedFragment target;

  /**
   * Each listener-holding field below stays null unless its view was found, which lets unbind skip
   * absent views.
   */
  private View goodMorningView;

  private View imNotView;

  private View rememberUsernameView;

  private View forgotUsernameView;

  private View forgotPasswordView;

  private View submitView;

  private View fingerPrintView;

  public BaseLoginRelatedFragment_ViewBinding(final BaseLoginRelatedFragment target,
      View source) {
    this.target = target;

    View view;
    // Optional lookups yield null instead of failing when the id is absent from the inflated
    // layout.
    target.usernameEditText = Utils.findOptionalViewAsType(source, R.id.userNameEditText, "field 'usernameEditText'", FloatingLabelTextView.class);
    target.passwordEditText = Utils.findOptionalViewAsType(source, R.id.passwordEditTextView, "field 'passwordEditText'", FloatingLabelToggleView.class);
    target.greetingTextView = Utils.findOptionalViewAsType(source, R.id.greetingTextView, "field 'greetingTextView'", TextView.class);
    // The raw view is fetched with findViewById and then cast, so the same view object can also
    // receive the listener below.
    view = source.findViewById(R.id.goodMorningTextView);
    target.goodMorningTextView = Utils.castView(view, R.id.goodMorningTextView, "field 'goodMorningTextView'", CustomTextView.class);
    if (view != null) {
      goodMorningView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // A tap on the good-morning text is routed to the question-icon handler.
          target.onQuestionIconClick();
        }
      });
    }
    target.lastConnectionDateOneTextView = Utils.findOptionalViewAsType(source, R.id.lastConnectionDateOneTextView, "field 'lastConnectionDateOneTextView'", CustomTextView.class);
    target.lastConnectionDateTwoTextView = Utils.findOptionalViewAsType(source, R.id.lastConnectionDateTwoTextView, "field 'lastConnectionDateTwoTextView'", CustomTextView.class);
    target.lastConnectionDateThreeTextView = Utils.findOptionalViewAsType(source, R.id.lastConnectionDateThreeTextView, "field 'lastConnectionDateThreeTextView'", CustomTextView.class);
    view = source.findViewById(R.id.imNotTextView);
    target.imNotTextView = Utils.castView(view, R.id.imNotTextView, "field 'imNotTextView'", CustomTextView.class);
    if (view != null) {
      imNotView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onImNotClick();
        }
      });
    }
    view = source.findViewById(R.id.rememberUsernameSwitch);
    // The cast view is stored as a Switch field, while the listener below is attached through the
    // CompoundButton type.
    target.rememberMeSwitch = Utils.castView(view, R.id.rememberUsernameSwitch, "field 'rememberMeSwitch'", Switch.class);
    if (view != null) {
      // A checked-change listener reports every state change, including ones set from code, not
      // just taps; switchChanged receives neither the button nor the new state and has to read
      // rememberMeSwitch itself.
      rememberUsernameView = view;
      ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.switchChanged();
        }
      });
    }
    view = source.findViewById(R.id.forgotUsernameButton);
    target.forgotUsernameTextView = Utils.castView(view, R.id.forgotUsernameButton, "field 'forgotUsernameTextView'", CustomTextView.class);
    if (view != null) {
      forgotUsernameView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onForgotUsernameClick();
        }
      });
    }
    view = source.findViewById(R.id.forgotPasswordButton);
    target.forgotPasswordTextView = Utils.castView(view, R.id.forgotPasswordButton, "field 'forgotPasswordTextView'", CustomTextView.class);
    if (view != null) {
      forgotPasswordView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onForgotPasswordClick();
        }
      });
    }
    view = source.findViewById(R.id.submitButton);
    target.submitLoginButton = Utils.castView(view, R.id.submitButton, "field 'submitLoginButton'", Button.class);
    if (view != null) {
      submitView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onSubmitButtonClick();
        }
      });
    }
    // The register button is bound as a field but gets no listener here.
    target.registerButton = Utils.findOptionalViewAsType(source, R.id.enrollNowButton, "field 'registerButton'", Button.class);
    view = source.findViewById(R.id.fingerPrintLayout);
    // The whole fingerprint layout is the tap target, not just the image bound further below.
    target.fingerPrintLayout = Utils.castView(view, R.id.fingerPrintLayout, "field 'fingerPrintLayout'", FrameLayout.class);
    if (view != null) {
      fingerPrintView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onFingerPrintClicked();
        }
      });
    }
    target.fingerPrintImage = Utils.findOptionalViewAsType(source, R.id.fingerPrintImage, "field 'fingerPrintImage'", ImageView.class);
    target.parentLayout = Utils.findOptionalViewAsType(source, R.id.parentLayout, "field 'parentLayout'", RelativeLayout.class);
    target.scrollView_login = Utils.findOptionalViewAsType(source, R.id.scrollView_login, "field 'scrollView_login'", ScrollView.class);
    // Fields bound from here on are display-only and get no listeners.
    target.fdicTextView = Utils.findOptionalViewAsType(source, R.id.fdicTextView, "field 'fdicTextView'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    BaseLoginRelatedFragment target = this.target;
    // Guards against a second unbind after target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is nulled, including those whose views were never found.
    target.usernameEditText = null;
    target.passwordEditText = null;
    target.greetingTextView = null;
    target.goodMorningTextView = null;
    target.lastConnectionDateOneTextView = null;
    target.lastConnectionDateTwoTextView = null;
    target.lastConnectionDateThreeTextView = null;
    target.imNotTextView = null;
    target.rememberMeSwitch = null;
    target.forgotUsernameTextView = null;
    target.forgotPasswordTextView = null;
    target.submitLoginButton = null;
    target.registerButton = null;
    target.fingerPrintLayout = null;
    target.fingerPrintImage = null;
    target.parentLayout = null;
    target.scrollView_login = null;
    target.fdicTextView = null;

    // Listeners are removed through the stored raw views, because the target fields were already
    // nulled above.
    if (goodMorningView != null) {
      goodMorningView.setOnClickListener(null);
      goodMorningView = null;
    }
    if (imNotView != null) {
      imNotView.setOnClickListener(null);
      imNotView = null;
    }
    if (rememberUsernameView != null) {
      ((CompoundButton) rememberUsernameView).setOnCheckedChangeListener(null);
      rememberUsernameView = null;
    }
    if (forgotUsernameView != null) {
      forgotUsernameView.setOnClickListener(null);
      forgotUsernameView = null;
    }
    if (forgotPasswordView != null) {
      forgotPasswordView.setOnClickListener(null);
      forgotPasswordView = null;
    }
    if (submitView != null) {
      submitView.setOnClickListener(null);
      submitView = null;
    }
    if (fingerPrintView != null) {
      fingerPrintView.setOnClickListener(null);
      fingerPrintView = null;
    }
  }
}
