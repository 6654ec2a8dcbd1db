/*
 * Hosts an EditCategoriesFragment for the CompassAccountTransaction passed in the intent, and
 * replaces the burger icon with a close icon. The close icon and the back button both open a
 * yes/no exit warning instead of leaving, and only the dialog callback with id 2 finishes the
 * activity. The screen slides up from the bottom on entry and slides down on finish.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseBuzzDialogFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogFragment;
import com.rensatec.compassBuzz.commons.menu.ActionBarMenuController;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountTransaction;

public class EditCategoriesActivity extends BaseActionBarActivity {


  ActionBarMenuController menuManager;


  /**
   * Every answer dismisses the dialog; only id 2 also finishes, and any other id leaves the user
   * on this screen.
   */
  private void handleWarningResult(BaseBuzzDialogFragment warningDialog, int id, View view) {
    warningDialog.dismissDialog();
    if (id == 2) {
      finish();
    }
  }

  @Override
  public void injectComponent(ActivityComponent activityComponent) {
    activityComponent.injectEditCategoriesActivity(this);
  }

  @Override
  public MenuItemGroups buildMenu(MenuItemGroups burgerMenu) {

    // The burger item is removed before CLOSE is added, so the menu offers close instead of the
    // burger entry.
    burgerMenu.removeItemsById(MenuItemGroups.IconType.BURGUER.getCode());

    //this activity is a "close activity" so we will add close icon
    burgerMenu.addLeftItem(MenuItemGroups.IconType.CLOSE.getCode());
    return burgerMenu;
  }

  @Override
  public void onItemSelected(IWantMenuItem burgerMenuItem) {
    if (burgerMenuItem.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
      showExitWarning();
    }
  }

  @Override
  public void finish() {
    super.finish();
    overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
  }

  private void showExitWarning() {
    // Any exception while building or showing the dialog is swallowed, and the close or back
    // action then does nothing.
    try {

      BuzzAlertDialogFragment.newInstanceWithRateButton(getString(R.string.WARNING_CATEGORIES),
          getString(R.string.WARNING_EXIT_CATEGORIES), getString(R.string.YES),
          getString(R.string.NO),
          (host, id, view) -> handleWarningResult(host, id, view), false)
          .showDialog(getSupportFragmentManager(), "BuzzAlertDialogFragment");
    } catch (Exception e) {
      // the warning cannot be shown; ignore
    }
  }

  @Override
  public void onBackPressed() {
    showExitWarning();
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_fragment_container);

    Intent intent = getIntent();
    Bundle args = intent.getExtras();
    // The intent must carry extras with a selectedMovement entry: without extras args is null
    // here, and a value of another type fails the cast.
    CompassAccountTransaction extra = (CompassAccountTransaction) args.get("selectedMovement");

    ButterKnife.bind(this);

    EditCategoriesFragment f = EditCategoriesFragment.newInstance(extra);
    super.showFragment(f);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every resume, so the title is set again whenever the user returns to this activity.
    menuManager.setTitle(getString(R.string.BBVA_COMPASS));
  }
}
