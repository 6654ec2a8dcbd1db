/*
 * Shows the rewards center as a single list: cash-back accounts, reward balance accounts, header
 * and disclaimer rows, or an empty-state message with a button. A RewardsPresenter created in
 * onViewCreated supplies the account lists and the balance, and setLoading rebuilds the adapter's
 * rows from them. RewardsAdapter then picks a row view for each item by type, and boxed Integer
 * keys stand for the header rows. List clicks go to the presenter according to item type. The
 * close menu item is added only when the fragment is embedded in MainActivity rather than
 * standalone, and refresh attaches the adapter and queues analytics tracking.
 */
package com.rensatec.compassBuzz.modules.rewards;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.ui.items.EmptyItem;
import com.rensatec.compassBuzz.commons.ui.items.HeaderSubHomeItem;
import com.rensatec.compassBuzz.commons.ui.items.MagicGreenButtonItem;
import com.rensatec.compassBuzz.commons.ui.items.RewardsBalanceItem;
import com.rensatec.compassBuzz.commons.ui.items.RewardsDisclaimerHeaderItem;
import com.rensatec.compassBuzz.commons.ui.items.SimpleCashbackItem;
import com.rensatec.compassBuzz.commons.ui.items.TotalRewardsHeaderItem;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.whitelabel.RewardsBalanceAccount;
import com.rensatec.compassBuzz.model.whitelabel.SimpleCashBackAccount;
import com.rensatec.compassBuzz.modules.accounts.MainActivity;
import com.rensatec.compassBuzz.modules.rewards.presenters.RewardsPresenter;

import java.util.ArrayList;

public class RewardsCenterFragment extends BaseFragment implements RewardsPresenter.RewardsView
{
  /**
   * Header rows are stored in the adapter as these boxed Integer objects, and bindView matches
   * them with ==, so rows must be added using these exact constant instances.
   */
  private static final Integer TOTAL_REWARDS_ITEM_KEY = 2678;
  private static final Integer SUB_HOME_HEADER_KEY = 2534;
  private static final Integer EMPTY_ITEM_KEY = 2431;
  private static final Integer DISCLAIMER_ITEM_KEY = 2783;
  private RewardsPresenter presenter;
  private RewardsAdapter   adapter;

  @BindView(R.id.listView)
  protected ListView listView;

  /**
   * Defaults to true and is changed only by newInstance; applyMenuFilter reads it to decide
   * whether to show a close button.
   */
  private Boolean standalone = true;
  /**
   * Holds the last sub-home header or empty-state view created by the adapter; once it is set,
   * setLoading re-attaches the adapter through refresh when cash-back accounts arrive.
   */
  private View headerView = null;

  private
  void
  setupTracking()
  {
    this.analyticsTracker.addSection("rewards center");
    this.analyticsTracker.trackInformation(this.listView);
  }

  public static
  RewardsCenterFragment
  newInstance(boolean standalone)
  {
    RewardsCenterFragment fragment = new RewardsCenterFragment();

    fragment.standalone = standalone;

    return fragment;
  }

  @Override
  public String
  getNavigationKey()
  {
    return this.application.getString(R.string.SIMPLE_CASHBACK_AND_WHITELABEL_VIEW_TITLE);
  }

  @Override
  public
  void
  setLoading(boolean donLoad)
  {
    // Rows are rebuilt from scratch on each call, in this order: total header and cash-back
    // accounts, then the empty state, then the balance section. Example: two cash-back accounts
    // with a non-null balance, plus three balance accounts for a customer of type "PA", give eight
    // rows: total header, two accounts, sub-home header, three accounts and disclaimer.
    adapter.clear2();

    ArrayList<SimpleCashBackAccount> accounts = this.presenter.getAccounts();
    ArrayList<RewardsBalanceAccount> balanceAccounts = this.presenter.getBalanceAccounts();

    if (accounts != null && accounts.size() > 0) {
      if (headerView != null)
        refresh();

      // The total header is added only when the presenter has a balance, and its amount is read
      // again when the row is bound.
      if (presenter.getBalance() != null)
        this.adapter.addItem(TOTAL_REWARDS_ITEM_KEY);
      this.adapter.addAll(accounts);
    }

    // Null and empty lists count alike here, so the empty message and button appear only when
    // neither kind of account exists; this branch notifies the list even when donLoad is false.
    if ( (accounts == null || accounts.size() == 0) && (balanceAccounts == null || balanceAccounts.size() == 0)) {
      this.adapter.addItem(new EmptyItem());
      this.adapter.addItem(new MagicGreenButtonItem());
      this.adapter.notifyDataSetChanged();

      // Points are requested only when the balance list is null, not merely empty, and a profile
      // exists in an active session.
      if (balanceAccounts == null && sessionManager.getProfile() != null && sessionManager.isActive())
        presenter.onPointsRequested();
    }

    // Balance accounts are listed only for customers whose type matches "PA" ignoring case, with
    // the sub-home header above them and the disclaimer below.
    if (balanceAccounts != null && balanceAccounts.size() > 0 && sessionManager.getCustomer().getCustomerType().equalsIgnoreCase("PA")){
      this.adapter.addItem(SUB_HOME_HEADER_KEY);
      this.adapter.addAll(balanceAccounts);
      this.adapter.addItem(DISCLAIMER_ITEM_KEY);
    }

    this.listView.getItemAtPosition(0);

    // Outside the empty branch, the list is told about the new rows only when donLoad is true.
    if (donLoad)
      this.adapter.notifyDataSetChanged();
  }

  @Override
  public
  BaseFragment.Section
  getSection()
  {
    return BaseFragment.Section.REWARDS;
  }

  @Override
  public
  boolean
  onMenuItemSelected(IWantMenuItem itemSelected)
  {
    // Only the close item is handled here; it closes through the navigator and returns true, and
    // any other item returns false.
    if (itemSelected.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode())
    {
      this .fragmentNavigator.close();

      return true;
    }

    return false;
  }

  @Override
  public
  MenuItemGroups
  applyMenuFilter(MenuItemGroups menu)
  {
    // When embedded in MainActivity (standalone false), the fragment swaps the burger and back
    // icons for a close icon; in every other case the menu passes through unchanged.
    if (this.activity instanceof MainActivity && !standalone)
    {
      menu.addLeftItem(MenuItemGroups.IconType.CLOSE.getCode());
      menu.removeItemsById(MenuItemGroups.IconType.BURGUER.getCode());
      menu.removeItemsById(MenuItemGroups.IconType.BACK.getCode());
    }

    return menu;
  }

  @Override
  public
  void
  onActivityResult(
    int    requestCode,
    int    resultCode,
    Intent data)
  {
    // Any result for request code 2213 triggers the presenter's new-account handling, whatever the
    // result code or data.
    if (requestCode == 2213)
    {
      this.presenter.onNewAccountClick();
    }
  }

  @OnItemClick(R.id.listView)
  protected
  void
  onItemClick(int position)
  {
    // Header Integer keys and EmptyItem rows match none of the three checks below, so clicking
    // them does nothing.
    Object itemClicked = this.adapter.getItem(position);

    if (itemClicked instanceof SimpleCashBackAccount)
    {
      SimpleCashBackAccount account = (SimpleCashBackAccount) itemClicked;

      this.presenter.openAccountOffers(account);
    }

    if (itemClicked instanceof RewardsBalanceAccount)
    {
      RewardsBalanceAccount account = (RewardsBalanceAccount) itemClicked;
      this.presenter.onAccountSelected(account);
    }

    if (itemClicked instanceof MagicGreenButtonItem) {
      // The empty-state button opens the card selector, passing null.
      this.presenter.openCardSelector(null);
    }
  }

  @Override
  public
  void
  onViewCreated(
    View   view,
    Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);

    // setLoading and onItemClick both use the presenter and the adapter, so neither may run before
    // this method has created them.
    this.presenter = new RewardsPresenter(getActivityModel(), this);

    this.setLifecycleCallbacks(this.presenter);

    this.adapter = new RewardsAdapter(this.activity);
  }

  @Override
  public
  void
  injectComponent(FragmentNavigator component)
  {
    component.showRewardsCenter(this);
  }

  @Override
  public
  void
  refresh()
  {
    // Setting the adapter again makes the list rebuild its rows. Tracking is posted to the list's
    // message queue, so it runs after this call returns, with the adapter already attached.
    this.listView.setAdapter(this.adapter);
    this.listView.post(() -> setupTracking());
  }

  @Override
  public
  String
  getSavedStateKey()
  {
    return "RewardsCenterFragment";
  }

  @Override
  protected
  int
  getLayoutResId()
  {
    return R.layout.fragment_listview_pulldown;
  }

  class
  RewardsAdapter
    extends ListItemAdapter
  {
    private
    RewardsAdapter(BaseActivity activity)
    {
      super(activity);
    }

    @Override
    public
    boolean
    isEnabled(int position)
    {
      // Every row, headers included, reports itself as clickable; onItemClick ignores rows that
      // hold neither an account nor the button.
      return true;
    }

    @Override
    protected
    View
    bindView(
      final int      position,
      Object         item,
      View           viewToInflateOrRecycle,
      ViewGroup      parent)
    {
      // Each branch reuses the recycled view only when its item helper recognizes it, and
      // otherwise inflates a new one before binding the row's data. An item that matches no branch
      // gets back the recycled view unchanged, which may be null.
      if (item instanceof Integer) {
        if (item == SUB_HOME_HEADER_KEY) {
          if (viewToInflateOrRecycle == null || !HeaderSubHomeItem.isViewHolder(viewToInflateOrRecycle)) {
            viewToInflateOrRecycle = HeaderSubHomeItem.createView(activity, parent);
            RewardsCenterFragment.this.languageManager.attachView(viewToInflateOrRecycle);
            // Recorded only when a new header view is inflated, not when a recycled one is reused.
            RewardsCenterFragment.this.headerView = viewToInflateOrRecycle;
          }
          HeaderSubHomeItem.bindTitleOnly(viewToInflateOrRecycle, RewardsCenterFragment.this.application.getString(R.string.REWARDS_EARN_LABEL).toUpperCase());
        }

        if (item == TOTAL_REWARDS_ITEM_KEY){
          if (viewToInflateOrRecycle == null || !TotalRewardsHeaderItem.hasViewHolder(viewToInflateOrRecycle)) {
            viewToInflateOrRecycle = TotalRewardsHeaderItem.createView(activity, parent);
            RewardsCenterFragment.this.languageManager.attachView(viewToInflateOrRecycle);
          }
          // The amount text is String.valueOf of the presenter's balance, read when the row is
          // bound rather than when it was added.
          TotalRewardsHeaderItem.bindTotalAmount(viewToInflateOrRecycle, String.valueOf(RewardsCenterFragment.this.presenter.getBalance()));
        }

        if (item == EMPTY_ITEM_KEY){
          if (viewToInflateOrRecycle == null || !EmptyItem.isHolder(viewToInflateOrRecycle)) {
            viewToInflateOrRecycle = EmptyItem.createView(activity, parent);
            RewardsCenterFragment.this.headerView = viewToInflateOrRecycle;
          }
          EmptyItem.bindLabel(viewToInflateOrRecycle, RewardsCenterFragment.this.application.getString(R.string.SIMPLE_CASHBACK_VIEW_NO_ACCOUNTS_ELIGIBLE),
                  R.drawable.logo_no_mesages);
        }

        if (item == DISCLAIMER_ITEM_KEY){
          if (viewToInflateOrRecycle == null || !RewardsDisclaimerHeaderItem.isViewHolder(viewToInflateOrRecycle)) {
            viewToInflateOrRecycle = RewardsDisclaimerHeaderItem.create(activity, parent);
          }
          RewardsDisclaimerHeaderItem.bind(viewToInflateOrRecycle, RewardsCenterFragment.this.application.getString(R.string.REWARDS_BALANCE_POINTS_DISCLAIMER));
        }
      }

      if (item instanceof EmptyItem){
        if (viewToInflateOrRecycle == null || !EmptyItem.isHolder(viewToInflateOrRecycle)) {
          viewToInflateOrRecycle = EmptyItem.createView(activity, parent);
        }
        // Unlike the header branch, the empty-state view is recorded every time it is bound,
        // whether recycled or not.
        RewardsCenterFragment.this.headerView = viewToInflateOrRecycle;
        EmptyItem.bindLabel(viewToInflateOrRecycle, RewardsCenterFragment.this.application.getString(R.string.SIMPLE_CASHBACK_VIEW_NO_ACCOUNTS_ELIGIBLE), R.drawable.logo_no_mesages);
      }

      if (item instanceof SimpleCashBackAccount) {

        SimpleCashBackAccount account = (SimpleCashBackAccount) item;

        if ( (viewToInflateOrRecycle == null) || (!SimpleCashbackItem.hasViewHolder(viewToInflateOrRecycle)) ) {
          viewToInflateOrRecycle = SimpleCashbackItem.inflateView(activity, parent);
        }

        SimpleCashbackItem.bindAccount(viewToInflateOrRecycle, account);
      }

      if (item instanceof RewardsBalanceAccount) {
        RewardsBalanceAccount account = (RewardsBalanceAccount) item;
        if ( (viewToInflateOrRecycle == null) || (!RewardsBalanceItem.isViewHolder(viewToInflateOrRecycle)) ) {
          viewToInflateOrRecycle = RewardsBalanceItem.create(activity, parent);
        }
        RewardsBalanceItem.bind(viewToInflateOrRecycle, account);
      }

      if (item instanceof MagicGreenButtonItem){
        // The button view is inflated anew on every bind and never taken from the recycled view.
        viewToInflateOrRecycle = MagicGreenButtonItem.createView(activity ,parent);
      }

      return viewToInflateOrRecycle;
    }
  }
}
