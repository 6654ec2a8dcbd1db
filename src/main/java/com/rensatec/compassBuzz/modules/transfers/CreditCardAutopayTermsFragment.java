/*
 * Shows a static credit card autopay terms screen inside the base fragment framework, supplying
 * its layout, section, navigation title and saved-state key.
 */
package com.rensatec.compassBuzz.modules.transfers;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.injection.FragmentNavigator;

public class CreditCardAutopayTermsFragment extends BaseFragment {

  @BindView(R.id.descriptionTextView) protected CustomTextView descriptionTextView;

  public static CreditCardAutopayTermsFragment newInstance() {
    return new CreditCardAutopayTermsFragment();
  }

  @Override protected int getLayoutResId() {
    return R.layout.fragment_credit_card_autopay_terms;
  }

  @Override public Section getSection() {
    return Section.DEPOSITS;
  }

  /**
   * Only the close icon is handled, by asking the navigator to close this screen; any other item
   * returns false so it is left to other handlers.
   */
  @Override public boolean onMenuItemSelected(IWantMenuItem menuItem) {
    int icon = menuItem.getLabelResId();
    boolean handled = true;
    if (icon == MenuItemGroups.IconType.CLOSE.getCode()) {
      fragmentNavigator.close();
    } else {
      handled = false;
    }
    return handled;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  /**
   * Injection is delegated to the navigator's credit card autopay terms method, with this fragment
   * as the argument.
   */
  @Override public void injectComponent(FragmentNavigator fragmentNavigator) {
    fragmentNavigator.showCreditCardAutopayTerms(this);
  }

  @Override public String getNavigationKey() {
    return application.getString(R.string.CREDIT_CARD_AUTOPAY_ADDITONAL_TERMS_AND_CONDITION);
  }

  /**
   * Fixed string key, so every instance of this screen stores and restores state under the same
   * name.
   */
  @Override public String getSavedStateKey() {
    return "CreditCardAutopayTermsFragment";
  }
}
