/*
 * Base for the app's dialog fragments. It resolves the BuzzApplication in onCreate and exposes it
 * to subclasses, along with the current activity and three application services. An optional
 * dismiss listener is called after the framework's own dismiss handling. Show and dismiss helpers
 * wrap the DialogFragment calls.
 */
package com.rensatec.compassBuzz.commons.base.fragment;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker;
import com.rensatec.compassBuzz.commons.tools.tracking.MatTracker;
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.config.RemoteConfig;

public abstract class BaseDialogFragment extends DialogFragment {

  /**
   * Null until setDismissListener is called; onDismiss forwards to it only when set.
   */
  private DialogInterface.OnDismissListener dismissListener;
  private BuzzApplication application;
  public AnalyticsTracker commonTools;

  public BaseActivity getBaseActivity() {
    return application.getCurrentActivity();
  }

  public BuzzApplication getApplicationInstance() {
    return application;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Assigned only here, so getBaseActivity, getApplicationInstance and the three service getters
    // must not be called before onCreate, or they dereference null.
    application = BuzzApplication.from(getContext());
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    if (dismissListener != null) {
      dismissListener.onDismiss(dialog);
    }
  }

  /**
   * Each of these three getters delegates to the application resolved in onCreate, under the
   * getter name shown there.
   */
  protected RemoteConfig getSessionProvider() { return application.getAccountRepository(); }

  protected SessionManager getRepository() { return application.getBootstrapper(); }

  protected MatTracker getTracker() { return application.getSessionTimeout(); }

  public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
    this.dismissListener = dismissListener;
  }

  public void showDialog(FragmentManager manager, String tag) {
    show(manager, tag);
  }

  /** Closes the dialog, also after the host activity saved its state **/
  public void dismissDialog() {
    dismissAllowingStateLoss();
  }

  /** As dismissDialog, but does nothing while the dialog is not shown **/
  public void dismissSafely() {
    if (isAdded()) {
      dismissAllowingStateLoss();
    }
  }

}
