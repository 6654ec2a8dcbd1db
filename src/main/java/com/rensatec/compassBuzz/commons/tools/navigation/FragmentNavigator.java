/*
 * Swaps screens inside the current activity's fragment container and keeps the menus in step with
 * what is shown. Each push, reset and pop works on the support fragment manager of the activity
 * the application reports as current, runs the change at once with executePendingTransactions,
 * then refreshes the action bar and account menus. Pushed screens go on the back stack under their
 * saved-state key, which is also used as the fragment tag, so getCurrentFragment can find the top
 * screen from the entry name alone. Exceptions, including having no current activity, are
 * swallowed, so a call may simply do nothing.
 */
package com.rensatec.compassBuzz.commons.tools.navigation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BaseWebFragment;
import com.rensatec.compassBuzz.commons.menu.ActionBarMenuController;
import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;
import com.rensatec.compassBuzz.commons.menu.MainMenuNavigator;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.features.marketing.LeadWebFragment;
import com.rensatec.compassBuzz.modules.accounts.AccountListFragment;

public class FragmentNavigator {

	// menus
	private ActionBarMenuController actionBarMenuController;
	/**
	 * The three menu helpers are fetched from the application once, in the constructor, and the
	 * same references are used for every later refresh.
	 */
	private AccountMenuBuilder accountMenuBuilder;
	private MainMenuNavigator mainMenuNavigator;
	private BuzzApplication application;

	/*************************
	 * INIT
	 *************************/
	public FragmentNavigator(BuzzApplication buzzApplication) {
		// application
		application = buzzApplication;
		accountMenuBuilder = application.getMenuProvider();
		actionBarMenuController = application.getMenuBuilder();
		mainMenuNavigator = application.getMenuItemProvider();
	}

	/*************************
	 * SHOW FRAGMENT
	 *************************/
	private void showFragmentWithSlide(BaseFragment fragment, String tag, boolean addToBack) {
		// Passes the enter and exit animations for a push, then the pair played when that entry is
		// popped again.
		performFragmentTransaction(fragment, tag, addToBack, R.anim.card_slide_right_in, R.anim.card_slide_left_out, R.anim.card_slide_left_in, R.anim.card_slide_right_out);
	}

	/**
	 * The transaction is committed and executed synchronously before the menus are told, so
	 * onFragmentChanged and both refreshMenu calls see the new fragment rather than the old one.
	 * commitAllowingStateLoss lets the change run even after the activity saved its state, at the
	 * cost of losing it if that state is restored. Any exception also skips the menu refresh.
	 */
	private void performFragmentTransaction(BaseFragment fragment, String tag, boolean addToBack, int enter, int exit, int popEnter, int popExit) {
		try {
			FragmentManager fragmentManager = application.getCurrentActivity().getSupportFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			// Custom animations are set only for back stack pushes, so a root replacement
			// (addToBack false) swaps without animation.
			if (addToBack) {
				// The tag names the back stack entry as well as the fragment, and
				// findFragmentIndexByTag and getCurrentFragment rely on that match.
				transaction.addToBackStack(tag);
				transaction.setCustomAnimations(enter, exit, popEnter, popExit);
			}
			transaction.replace(R.id.fragmentContainer, fragment, tag);
			transaction.commitAllowingStateLoss();
			fragmentManager.executePendingTransactions();
			mainMenuNavigator.onFragmentChanged(fragment);
			actionBarMenuController.refreshMenu();
			accountMenuBuilder.refreshMenu();
		} catch (Exception ignored) {

		}
	}

	/*************************
	 * FIND FRAGMENT INDEX
	 *************************/
	private int findFragmentIndexByTag(String tag) {

		// Scans from the bottom entry (index 0) upward, so with repeated names the oldest match
		// wins: stack [A, B, A] with tag "A" gives 0. A null tag throws inside the loop and also
		// ends as -1.
		try {
			FragmentManager fragmentManager = application.getCurrentActivity().getSupportFragmentManager();
			// Returns the index of the back stack entry named by the tag. -1 is returned both
			// when the tag is missing and on error.
			for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
				if (tag.equals(fragmentManager.getBackStackEntryAt(i).getName())) {
					return i;
				}
			}
		} catch (Exception ignored) {
			return -1;
		}
		return -1;
	}

	/*************************
	 * FIND FRAGMENT WITH CURRENT TAG
	 *************************/
	private BaseFragment findFragmentByCurrentTag() {
		// Used when the back stack is empty, e.g. after resetToFragment, which shows a root with
		// no entry and records its tag on the activity instead. Returns null when no tag is
		// recorded, no fragment carries it, or that fragment is not a BaseFragment.
		BaseFragment f = null;
		try {
			if (!StringUtils.isEmpty(application.getCurrentActivity().getCurrentFragmentTag())) {
				FragmentManager fManager = application.getCurrentActivity().getSupportFragmentManager();
				if (fManager != null) {
					Fragment fragment = fManager.findFragmentByTag(application.getCurrentActivity().getCurrentFragmentTag());
					if (fragment instanceof com.rensatec.compassBuzz.commons.base.fragment.BaseFragment) {
						f = (com.rensatec.compassBuzz.commons.base.fragment.BaseFragment) fragment;
					}
				}
			}
		} catch (Exception e) {

		}
		return f;
	}

	/*************************
	 * FRAGMENT GETTERS
	 *************************/
	public void resetToFragment(BaseFragment fragment) {
		if (fragment != null) {
			// The stack is emptied first and the screen is then shown with addToBack false, so it
			// becomes the new root and back cannot return to any earlier screen; its tag is stored
			// on the activity because no back stack entry will carry it.
			popToRoot();
			AccountListFragment.dashboardLoaded = false;
			application.getCurrentActivity().setCurrentFragmentTag(fragment.getSavedStateKey());
			showFragmentWithSlide(fragment, fragment.getSavedStateKey(), false);
		}
	}

	public void resetToAccountFragment(BaseFragment fragment) {
		if (fragment != null) {
			AccountListFragment.dashboardLoaded = true;
			resetToFragment(fragment);
		}
	}

	/**
	 * After popToRoot the screen is pushed with a back stack entry, so the stack holds exactly
	 * that one entry and back returns to the fragment left in the container.
	 */
	public void clearStackAndAddFragment(BaseFragment fragment) {
		if (fragment != null) {
			popToRoot();
			showFragmentWithSlide(fragment, fragment.getSavedStateKey(), true);
		}
	}

	public void clearStackAndAddAccountFragment(BaseFragment fragment) {
		if (fragment != null) {
			// The flag is set to true here, and clearStackAndAddFragment and popToRoot leave it as
			// set.
			AccountListFragment.dashboardLoaded = true;
			clearStackAndAddFragment(fragment);
		}
	}

	public BaseFragment getCurrentFragment() {
		BaseFragment f = null;
		try {
			FragmentManager fManager = application.getCurrentActivity().getSupportFragmentManager();
			// The top entry's name is looked up as a fragment tag, which works because pushes here
			// give the entry and the fragment the same name: stack [Home, Details] finds the
			// fragment tagged Details. A fragment that is not a BaseFragment makes the cast throw,
			// and the catch then tries the activity's recorded tag.
			if (fManager.getBackStackEntryCount() > 0) {
				f = (com.rensatec.compassBuzz.commons.base.fragment.BaseFragment) fManager.findFragmentByTag(fManager.getBackStackEntryAt(fManager.getBackStackEntryCount() - 1).getName());
			} else {
				f = findFragmentByCurrentTag();
			}
		} catch (Exception e) {
			f = findFragmentByCurrentTag();
		}
		return f;
	}

	public boolean hasBackStack() {
		boolean back = false;
		try {
			FragmentManager fManager = application.getCurrentActivity().getSupportFragmentManager();
			// Also false when there is no current activity, because the exception is swallowed.
			if (fManager.getBackStackEntryCount() > 0) {
				back = true;
			}
		} catch (Exception e) {

		}
		return back;
	}

	/*************************
	 * ADD FRAGMENT
	 *************************/
	public void addFragment(BaseFragment fragment) {
		if (fragment != null) {
			// The tag is the saved-state key, so two pushes of screens with the same key create
			// two entries with the same name.
			showFragmentWithSlide(fragment, fragment.getSavedStateKey(), true);
		}
	}

	public void addFragmentWithBundle(BaseFragment fragment, String key) {
		if (fragment != null) {
			Bundle bundle = new Bundle();
			// The fragment's arguments become this new bundle, holding only the screen id, and
			// they are set before addFragment so the fragment has them when it is created.
			fragment.saveScreenId(bundle, key);
			fragment.setArguments(bundle);
			addFragment(fragment);
		}
	}

	public void showHtmlFragment(String title, String htmlText) {
		// Empty text shows nothing; the title and markup travel under the argument keys "title"
		// and "htmlText".
		if (!StringUtils.isEmpty(htmlText)) {
			BaseWebFragment fragment = new BaseWebFragment();
			Bundle bundle = new Bundle();
			bundle.putString("title", title);
			bundle.putString("htmlText", htmlText);
			fragment.setArguments(bundle);
			addFragment(fragment);
		}
	}

	public void showWebFragment(String title, String url) {
		// Same as showHtmlFragment, but the address goes under the "url" key.
		if (!StringUtils.isEmpty(url)) {
			BaseWebFragment fragment = new BaseWebFragment();
			Bundle bundle = new Bundle();
			bundle.putString("title", title);
			bundle.putString("url", url);
			fragment.setArguments(bundle);
			addFragment(fragment);
		}
	}

	public void showCashbackOffers(String url, String code) {
		// Only an empty url stops the screen; an empty or null code is still passed under "code",
		// and the title always comes from the string resources.
		if (!StringUtils.isEmpty(url)) {
			Bundle bundle = new Bundle();
			LeadWebFragment fragment = LeadWebFragment.newInstance();
			bundle.putString("url", url);
			bundle.putString("title", application.getString(R.string.SIMPLE_CASHBACK_VIEW_ACTIVE_OFFERS));
			bundle.putString("code", code);
			fragment.setArguments(bundle);
			addFragment(fragment);
		}
	}

	public void showFragmentWithoutAnimation(BaseFragment fragment) {
		if (fragment != null) {
			// Zero resource ids mean no animation on any of the four transitions, yet the screen
			// is still pushed onto the back stack.
			performFragmentTransaction(fragment, fragment.getSavedStateKey(), true, 0, 0, 0, 0);
		}
	}

	public void resetBreadcrumbs() {
		// Only the main menu is refreshed here; the action bar and account menus are left as they
		// are.
		mainMenuNavigator.refreshMainMenu();
	}

	/*************************
	 * POP
	 *************************/
	public void popToRoot() {
		try {
			FragmentManager fManager = application.getCurrentActivity().getSupportFragmentManager();
			if (fManager.getBackStackEntryCount() > 0) {
				// Popping by the bottom entry's name with POP_BACK_STACK_INCLUSIVE removes that
				// entry and everything above it: [A, B, C] becomes empty and the root fragment
				// underneath shows again.
				fManager.popBackStack(fManager.getBackStackEntryAt(0).getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
			}
			// Runs even when the stack was already empty, so the menus are refreshed on every call
			// that gets this far.
			fManager.executePendingTransactions();
			actionBarMenuController.refreshMenu();
			accountMenuBuilder.refreshMenu();
		} catch (Exception e) {
		}
	}

	public void popAllFragments() {
		try {

			AccountListFragment.dashboardLoaded = false;

			FragmentManager fManager = application.getCurrentActivity().getSupportFragmentManager();
			if (fManager.getBackStackEntryCount() > 0) {
				// Only the top entry is popped: [A, B, C] becomes [A, B].
				fManager.popBackStack();
			}
			fManager.executePendingTransactions();
			actionBarMenuController.refreshMenu();
			accountMenuBuilder.refreshMenu();
		} catch (Exception e) {
		}
	}

	public void popToFragmentTag(String tag) {
		try {
			FragmentManager fManager = application.getCurrentActivity().getSupportFragmentManager();
			if (!StringUtils.isEmpty(tag)) {
				int index = findFragmentIndexByTag(tag);
				// The inclusive pop removes the named entry too: [A, B, C] with tag "B" gives
				// index 1 and leaves [A], so A's screen shows. An unknown or empty tag pops
				// nothing, but the menus still refresh.
				if (index >= 0 && fManager.getBackStackEntryCount() > index) {
					fManager.popBackStack(fManager.getBackStackEntryAt(index).getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
				}
			}
			fManager.executePendingTransactions();
			actionBarMenuController.refreshMenu();
			accountMenuBuilder.refreshMenu();
		} catch (Exception e) {
		}
	}


	/*************************
	 * NAMES THE SCREENS USE
	 *************************/
	public void navigateTo(BaseFragment fragment) { addFragment(fragment); }
	/**
	 * These one-line names all push with a slide and a back stack entry, exactly as addFragment
	 * does.
	 */
	public void showFragment(BaseFragment fragment) { addFragment(fragment); }
	public void show(BaseFragment fragment) { addFragment(fragment); }
	public void push(BaseFragment fragment) { addFragment(fragment); }
	public void pushFragment(BaseFragment fragment) { addFragment(fragment); }
	public void navigateToFragment(BaseFragment fragment) { addFragment(fragment); }
	/**
	 * These names all clear the whole stack and install the fragment as the new root through
	 * resetToFragment.
	 */
	public void replaceFragment(BaseFragment fragment) { resetToFragment(fragment); }
	public void replaceRoot(BaseFragment fragment) { resetToFragment(fragment); }
	public void showRoot(BaseFragment fragment) { resetToFragment(fragment); }
	public void setRootFragment(BaseFragment fragment) { resetToFragment(fragment); }
	public void replaceWith(BaseFragment fragment) { resetToFragment(fragment); }

	public void showFragmentWithTag(BaseFragment fragment, String tag) {
		if (fragment != null) {
			// The given tag names both the entry and the fragment, so later popToFragmentTag calls
			// must use this tag, not the saved-state key.
			showFragmentWithSlide(fragment, tag, true);
		}
	}

	public void openWebView(String title, String url) { showWebFragment(title, url); }
	public void openWebPage(String title, String url) { showWebFragment(title, url); }
	public void showUrl(String title, String url) { showWebFragment(title, url); }
	/**
	 * Unlike the three names above it, showWebContent goes to showHtmlFragment, so its second
	 * argument is markup, not an address.
	 */
	public void showWebContent(String title, String htmlText) { showHtmlFragment(title, htmlText); }
	public void openMarketingOffer(String url, String code) { showCashbackOffers(url, code); }

	/** Goes to the back stack entry the process named by its tag **/
	public void navigateTo(String tag) { popToFragmentTag(tag); }

	/** Pops the top back stack entry, leaving the screen below it shown **/
	public void goBack() {
		try {
			FragmentManager fManager = application.getCurrentActivity().getSupportFragmentManager();
			// Same as popAllFragments, except that the dashboard flag is left alone.
			if (fManager.getBackStackEntryCount() > 0) {
				fManager.popBackStack();
			}
			fManager.executePendingTransactions();
			actionBarMenuController.refreshMenu();
			accountMenuBuilder.refreshMenu();
		} catch (Exception e) {
		}
	}

	public void navigateBack() { goBack(); }
	public void back() { goBack(); }
	public void pop() { goBack(); }
	public void popFragment() { goBack(); }
	public void popBackStack() { goBack(); }
	public void close() { goBack(); }
	/**
	 * clearBackStack and reset empty the whole stack through popToRoot, while the names above take
	 * off one entry only.
	 */
	public void clearBackStack() { popToRoot(); }
	public void reset() { popToRoot(); }

	/** Lets pending fragment changes finish, then refreshes the menus for the fragment shown **/
	public void endTransition() {
		try {
			application.getCurrentActivity().getSupportFragmentManager().executePendingTransactions();
			actionBarMenuController.refreshMenu();
			accountMenuBuilder.refreshMenu();
		} catch (Exception e) {
		}
	}

	/** Back on the transfer screen after a side step: it is brought up to date and the step's success message shown **/
	public void loadTransferSummary(String message) {
		// endTransition runs first so the menus match the screen now on top before the success
		// message is shown over it.
		endTransition();
		application.getActivityStack().showSuccess(message);
	}

	public void finish() {
		// Both finish and reloadActivity do nothing when the application has no current activity.
		if (application.getCurrentActivity() != null) {
			application.getCurrentActivity().finish();
		}
	}

	/** Recreates the current activity, e.g. so a language change takes effect **/
	public void reloadActivity() {
		if (application.getCurrentActivity() != null) {
			// recreate rebuilds the activity through its lifecycle, and the fragment manager
			// restores the container and back stack itself.
			application.getCurrentActivity().recreate();
		}
	}

}
