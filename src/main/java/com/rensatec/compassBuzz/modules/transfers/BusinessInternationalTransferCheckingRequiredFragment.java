/*
 * Shows a dialog, titled with the international transfer string, that offers three ways forward.
 * The in-person icon parses a navigation deep link, asks the host MainActivity to handle the
 * pending link and dismisses the dialog. The phone icon dials a fixed number, and the learn-about
 * link opens a web page in the browser; both of these leave the dialog open.
 */
package com.rensatec.compassBuzz.modules.transfers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.CustomizableDialogFragment;
import com.rensatec.compassBuzz.deeplink.DeepLinkHandler;
import com.rensatec.compassBuzz.modules.accounts.MainActivity;

public class BusinessInternationalTransferCheckingRequiredFragment extends CustomizableDialogFragment {

  public static BusinessInternationalTransferCheckingRequiredFragment newInstance() {
    return new  BusinessInternationalTransferCheckingRequiredFragment();
  }

  @OnClick(R.id.inPersonIcon)
  protected void onInPersonButtonClick() {
    // The link is parsed before the host is asked to handle it; the cast throws ClassCastException
    // if the host activity is not a MainActivity.
    DeepLinkHandler.parseLink("bbvacompass://navigate?&section=findus");
    ((MainActivity) getBaseActivity()).handlePendingDeepLink();
    dismissDialog();
  }

  @OnClick(R.id.byPhoneIcon)
  protected void onByPhoneButton() {
    getApplicationInstance().getDialer().dialNumber(" 1-800-5550100");
  }

  @OnClick(R.id.learnAbout)
  protected void onLearnAboutClick() {
    getApplicationInstance().getBrowser().openUrl("https://www.bank.example/business/checking.html");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The base class inflates this layout; the three click targets above must exist in it.
    return super.createViewWithLayout(inflater, container, savedInstanceState, R.layout.fragment_business_international_transfer_checking_required);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setTitleText(getApplicationInstance().getString(R.string.TRANSFER_TYPE_INTERNATIONAL_TRANSFER));
  }

}
