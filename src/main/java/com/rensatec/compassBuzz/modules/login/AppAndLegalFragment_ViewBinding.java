/*
 * Wires the text fields and the legal privacy click of an AppAndLegalFragment to views found under
 * a root view, and clears them again in unbind. The four text views are required lookups, so
 * binding fails if any of them is missing. The legal privacy view is optional and only gets a
 * listener when present.
 */
package com.rensatec.compassBuzz.modules.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class AppAndLegalFragment_ViewBinding implements Unbinder {
  private AppAndLegalFragment target;

  /**
   * Kept only so unbind can detach the click listener; it stays null when the layout lacks the
   * view.
   */
  private View legalPrivacyView;

  public AppAndLegalFragment_ViewBinding(final AppAndLegalFragment target, View source) {
    this.target = target;

    View view;
    target.appVersion = Utils.findRequiredViewAsType(source, R.id.appVersion, "field 'appVersion'", TextView.class);
    target.operatingSystem = Utils.findRequiredViewAsType(source, R.id.operatingSystem, "field 'operatingSystem'", TextView.class);
    target.operatingSystemVersion = Utils.findRequiredViewAsType(source, R.id.operatingSystemVersion, "field 'operatingSystemVersion'", TextView.class);
    target.deviceModel = Utils.findRequiredViewAsType(source, R.id.deviceModel, "field 'deviceModel'", TextView.class);
    view = source.findViewById(R.id.legalPrivacy);
    if (view != null) {
      legalPrivacyView = view;
      // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks, so one tap triggers
      // one navigation.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onLegalPrivacyButtonClick();
        }
      });
    }
  }

  @Override
  public void unbind() {
    AppAndLegalFragment target = this.target;
    // The first unbind clears target, so a second call on the same binding throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views of a destroyed layout.
    target.appVersion = null;
    target.operatingSystem = null;
    target.operatingSystemVersion = null;
    target.deviceModel = null;

    if (legalPrivacyView != null) {
      legalPrivacyView.setOnClickListener(null);
      legalPrivacyView = null;
    }
  }
}
