/*
 * Base activity whose toolbar menu depends on the drawer's screen state and on the fragment back
 * stack. buildMenu picks the default icons, and the current fragment may then filter them.
 * onItemSelected offers each selection to that fragment first and falls back to back, close or
 * drawer handling. The menu view is created in onStart and attached in onResume. Both steps need
 * toolbarController, which ActionBarActivityInjector fills during injection in onCreate.
 */
package com.rensatec.compassBuzz.commons.base.activity;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.ActionBarMenuController;
import com.rensatec.compassBuzz.commons.menu.ActionBarMenuView;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.LateralMenuController;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.framework.process.OtpProcess;

public abstract class BaseActionBarActivity extends BaseActivity implements ActionBarMenuView.ActionBarListener {

    /**
     * Set by ActionBarActivityInjector. buildMenu uses it to choose the left icon, and
     * onItemSelected uses it to open the drawer.
     */
    LateralMenuController drawerController;

    /**
     * onStart and onResume dereference this, so it must be injected before the activity starts.
     */
    public ActionBarMenuController toolbarController;
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    /**
     * Becomes true only just before finish() when CLOSE is chosen, so code running during teardown
     * can tell a user close apart.
     */
    protected boolean closing = false;
    /**
     * Created in onStart and handed to the toolbar in onResume, which depends on the lifecycle
     * running onStart first.
     */
    private ActionBarMenuView actionBarMenuView;
    private OtpProcess editableComponent;

    /**
     * BaseActivity.initComponent calls this after injectBaseActivity, so the base fields are
     * already set.
     */
    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectBaseActionBarActivity(this);
    }

    @Override
    public MenuItemGroups buildMenu(MenuItemGroups menuItemGroups) {
        // On the main or a public screen the left icon is the burger, and the back icon is added
        // on the right only when the fragment back stack is non-empty. Any other screen gets a
        // single close icon on the left.
        if (drawerController.isOnMainOrPublicScreen()) {

            menuItemGroups.addLeftItem(MenuItemGroups.IconType.BURGUER.getCode());
            if (fragmentNavigator.hasBackStack()) {
                menuItemGroups.addRightItem(MenuItemGroups.IconType.BACK.getCode());
            }
        } else {

            menuItemGroups.addLeftItem(MenuItemGroups.IconType.CLOSE.getCode());
        }
        BaseFragment fragment = fragmentNavigator.getCurrentFragment();
        if (fragment != null) {
            // The fragment may return a different group object, and that object is the one
            // returned.
            menuItemGroups = fragment.applyMenuFilter(menuItemGroups);
        }
        return menuItemGroups;
    }

    @Override
    public void onItemSelected(IWantMenuItem menuItem) {
        BaseFragment fragment = fragmentNavigator.getCurrentFragment();
        boolean selected = false;
        if (fragment != null) {

            // When PENCIL is chosen on a screen whose process is an OtpProcess, that process is
            // marked confirmed before the fragment sees the selection.
            if(menuItem.getLabelResId() == MenuItemGroups.IconType.PENCIL.getCode() && sessionManager.findProcess(fragment.getScreenId()) instanceof OtpProcess){
                editableComponent = (OtpProcess) sessionManager.findProcess(fragment.getScreenId());
                editableComponent.setConfirmed(true);
            }

            // A fragment returning true consumes the item and skips every default action below.
            selected = fragment.onMenuItemSelected(menuItem);
        }
        if (!selected) {
            if (menuItem.getLabelResId() == MenuItemGroups.IconType.BACK.getCode()) {
                // BACK pops the whole back stack, not just one entry.
                fragmentNavigator.popAllFragments();
            } else if (menuItem.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
                closing = true;
                finish();
            } else if (menuItem.getLabelResId() == MenuItemGroups.IconType.BURGUER.getCode()) {
                //open drawer
                drawerController.handleDrawerButton();
            }
        }
    }

    public void showFragment(BaseFragment fragment) {
        try {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (ft != null) {
                // Replaces whatever is in the container and tags the new fragment with its own
                // tag; any exception is ignored, so the previous content stays.
                ft.replace(
                        R.id.fragmentContainer,
                        fragment,
                        fragment.getTag()
                );

                ft.commit();
            }
        } catch(Exception ignore) { }
    }

    @Override
    protected void onResume() {
        super.onResume();

        //attach menu to toolbar
        this.toolbarController.attachToolbar(this.toolbar, this.actionBarMenuView, this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Built on every start so the toolbar menu reflects the current drawer and back-stack
        // state.
        this.actionBarMenuView = this.toolbarController.createActionBarMenu(this.toolbar, this);
    }

}
