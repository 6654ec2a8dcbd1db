/*
 * Declares the view fields shared by dashboard fragments and the callbacks they must serve: the
 * accounts-dashboard presenter view, fonts, marketing refresh and action-bar triggers. Because the
 * class is abstract, concrete subclasses implement those callbacks and the two methods below.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.ActionBarMenuView;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.core.fonts.FontListener;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.marketing.process.MarketingSbaProcess;
import com.rensatec.compassBuzz.modules.accounts.presenters.AccountsDashboardPresenter;

public abstract class DashboardFragment extends BaseFragment
    implements AccountsDashboardPresenter.AccountsDashboardView, FontListener, MarketingSbaProcess.RefreshListener, ActionBarMenuView.TriggerListener {

  @BindView(R.id.rootLayout)
  protected RelativeLayout rootLayout;
  @BindView(R.id.searchItemView)
  protected View searchItemView;
  @BindView(R.id.dashboardAccountsLayout)
  protected RelativeLayout dashboardAccountsLayout;
  @BindView(R.id.dashboardRecyclerView)
  protected RecyclerView dashBoardRecyclerView;
  /**
   * Bound to the platform id android.R.id.message rather than an app id, so the layout must use
   * that id for the alert text.
   */
  @BindView(android.R.id.message)
  protected CustomTextView alertMessage;
  @BindView(R.id.alertErrorMessageLayout)
  protected RelativeLayout alertErrorMessageLayout;

  /**
   * The base versions of both methods throw AbstractMethodError, so each concrete subclass must
   * override them.
   */
  protected void injectComponent(FragmentNavigator navigator) {
    throw new AbstractMethodError();
  }

  protected int getLayoutResId() {
    throw new AbstractMethodError();
  }
}
