/*
 * Base for the balance transfer terms screens: it holds title and body text views bound by
 * ButterKnife and leaves the layout and injection to subclasses, which must override both because
 * the base versions throw AbstractMethodError.
 */
package com.rensatec.compassBuzz.modules.balance_transfer;

import butterknife.BindView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.injection.FragmentNavigator;

public abstract class BalanceTransfersTermsAndConditionsFragment extends BaseFragment {
  @BindView(R.id.titleTx) protected CustomTextView title;
  @BindView(R.id.bodyTx) protected CustomTextView body;

  @Override
  protected int getLayoutResId() {
    throw new AbstractMethodError();
  }

  @Override
  protected void injectComponent(FragmentNavigator navigator) {
    throw new AbstractMethodError();
  }

}
