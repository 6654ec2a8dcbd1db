/*
 * Binds a ProfilePhoneEditionFragment to its inflated layout. The constructor looks up each
 * required view by ID, stores it in the fragment's fields, and attaches debounced click listeners
 * that forward to the fragment's four handler methods. The four clickable views are also kept in
 * this object's own fields so that unbind can detach their listeners. unbind may run only once
 * after construction; it clears the fragment's view fields and those listeners, so the fragment no
 * longer refers to the old views.
 */
package com.rensatec.compassBuzz.modules.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class ProfilePhoneEditionFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private ProfilePhoneEditionFragment target;

  /**
   * Despite the names, these four fields hold the clickable views themselves, not listeners, so
   * that unbind can call setOnClickListener(null) on each one.
   */
  private View mainEditImageClickListener;
  private View alternativeEditImageClickListener;
  private View submitPrimaryNumberClickListener;
  private View submitAlternativeNumberClickListener;

  public ProfilePhoneEditionFragment_ViewBinding(ProfilePhoneEditionFragment fragment,
      View source) {
    this.target = fragment;

    View view;
    // findRequiredViewAsType throws if the ID is absent from source or the view is not of the
    // given class; the quoted string names the field in that error message.
    fragment.mainTextView = Utils.findRequiredViewAsType(source, R.id.mainTextView, "field 'mainTextView'", CustomTextView.class);
    fragment.mainSwitch = Utils.findRequiredViewAsType(source, R.id.mainSwitch, "field 'mainSwitch'", Switch.class);
    fragment.alternativeTextView = Utils.findRequiredViewAsType(source, R.id.alternativeTextView, "field 'alternativeTextView'", CustomTextView.class);
    fragment.alternativeSwitch = Utils.findRequiredViewAsType(source, R.id.alternativeSwitch, "field 'alternativeSwitch'", Switch.class);
    fragment.primaryNumberEditText = Utils.findRequiredViewAsType(source, R.id.primaryNumberEditText, "field 'primaryNumberEditText'", CustomEditText.class);
    fragment.alternativeNumberEditText = Utils.findRequiredViewAsType(source, R.id.alternativeNumberEditText, "field 'alternativeNumberEditText'", CustomEditText.class);
    fragment.mainPhoneEditModeLayout = Utils.findRequiredViewAsType(source, R.id.mainPhoneEditModeLayout, "field 'mainPhoneEditModeLayout'", LinearLayout.class);
    fragment.mainPhoneNonEditModeLayout = Utils.findRequiredViewAsType(source, R.id.mainPhoneNonEditModeLayout, "field 'mainPhoneNonEditModeLayout'", LinearLayout.class);
    fragment.alternativePhoneEditModeLayout = Utils.findRequiredViewAsType(source, R.id.alternativePhoneEditModeLayout, "field 'alternativePhoneEditModeLayout'", LinearLayout.class);
    fragment.alternativePhoneNonEditModeLayout = Utils.findRequiredViewAsType(source, R.id.alternativePhoneNonEditModeLayout, "field 'alternativePhoneNonEditModeLayout'", LinearLayout.class);
    // The error-message string uses the field's spelling, alternativePHoneHeader, while the layout
    // ID is alternativePhoneHeader; the two differ only in the case of one letter.
    fragment.alternativePHoneHeader = Utils.findRequiredViewAsType(source, R.id.alternativePhoneHeader, "field 'alternativePHoneHeader'", LinearLayout.class);
    // Click-only views use findRequiredView with no cast, because only setOnClickListener is
    // needed; the single local view variable is reused for all four.
    view = Utils.findRequiredView(source, R.id.mainEditImage, "method 'onMainEditImageClick'");
    mainEditImageClickListener = view;
    // DebouncingOnClickListener ignores taps that follow a debounced click in rapid succession, so
    // a quick double tap calls onMainEditImageClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        fragment.onMainEditImageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.alternativeEditImage, "method 'onAlternativeEditImageClick'");
    alternativeEditImageClickListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        fragment.onAlternativeEditImageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.submitPrimaryNumberButton, "method 'onSubmitPrimaryNumberButtonClick'");
    submitPrimaryNumberClickListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        fragment.onSubmitPrimaryNumberButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.submitAlternativeNumberButton, "method 'onSubmitAlternativeNumberButtonClick'");
    submitAlternativeNumberClickListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        fragment.onSubmitAlternativeNumberButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProfilePhoneEditionFragment target = this.target;
    // A second unbind fails here instead of reaching the listener views below, which would already
    // be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field resets so that the guard above catches any later
    // call.
    this.target = null;

    target.mainTextView = null;
    target.mainSwitch = null;
    target.alternativeTextView = null;
    target.alternativeSwitch = null;
    target.primaryNumberEditText = null;
    target.alternativeNumberEditText = null;
    target.mainPhoneEditModeLayout = null;
    target.mainPhoneNonEditModeLayout = null;
    target.alternativePhoneEditModeLayout = null;
    target.alternativePhoneNonEditModeLayout = null;
    target.alternativePHoneHeader = null;

    // Removing each listener drops the anonymous listener's reference to the fragment, which the
    // view would otherwise keep holding.
    mainEditImageClickListener.setOnClickListener(null);
    mainEditImageClickListener = null;
    alternativeEditImageClickListener.setOnClickListener(null);
    alternativeEditImageClickListener = null;
    submitPrimaryNumberClickListener.setOnClickListener(null);
    submitPrimaryNumberClickListener = null;
    submitAlternativeNumberClickListener.setOnClickListener(null);
    submitAlternativeNumberClickListener = null;
  }
}
