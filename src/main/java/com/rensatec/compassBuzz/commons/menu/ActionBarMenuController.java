/*
 * Keeps the action bar view of the current screen and forwards title, image, badge and background
 * calls to it. Each forwarding call is dropped while no view has been set by createActionBarMenu
 * or attachToolbar. Beside that it stores values the view does not hold: start and end margins and
 * a pending title resource, all -1 until set, the badge counts, and an edit-mode flag read through
 * isMenuDisabled.
 */
package com.rensatec.compassBuzz.commons.menu;

import android.graphics.Bitmap;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.rensatec.compassBuzz.BuzzApplication;

public class ActionBarMenuController
{
    /**
     * Null until createActionBarMenu or attachToolbar runs; every forwarding method checks it, so
     * calls made earlier are dropped, not queued.
     */
    private ActionBarMenuView actionBarMenuView;

    private BuzzApplication application;

    public ActionBarMenuController(BuzzApplication application)
    {
        this.application = application;
    }

    /**
     * Restores -1 for both margins and the pending title, so the margin getters read 0 again;
     * badge counts and menuDisabled are left as they are.
     */
    public void reset()
    {
        startMargin = -1;
        endMargin = -1;
        pendingTitleResId = -1;
    }

    public int getDefaultMargin()
    {
        return 0;
    }

    private int startMargin = -1;

    private int endMargin = -1;

    private int pendingTitleResId = -1;

    /**
     * Values of zero or below, including the unset -1, come out as 0; for example a stored 16
     * reads 16 and a stored -1 reads 0.
     */
    public int getStartMargin()
    {
        return startMargin <= 0 ? 0 : startMargin;
    }

    /**
     * Unlike the margins this returns the raw value, so callers see -1 when no title is pending.
     */
    public int getPendingTitleResId()
    {
        return pendingTitleResId;
    }

    public int getEndMargin()
    {
        return endMargin <= 0 ? 0 : endMargin;
    }

    /**
     * Hides the whole left container of the view, not only an icon.
     */
    public void hideBurger()
    {
        if (this.actionBarMenuView != null)
        {
            this.actionBarMenuView.hideLeftContainer();
        }
    }

    public void showBurger()
    {
        if (this.actionBarMenuView != null)
        {
            this.actionBarMenuView.leftContainer.setVisibility(View.VISIBLE);
        }
    }

    public void refreshMenu()
    {
        if (this.actionBarMenuView != null)
        {
            this.actionBarMenuView.refreshMenu();
        }
    }

    public void setTitleWithSize(String title, float size)
    {
        if (this.actionBarMenuView != null)
        {
            this.actionBarMenuView.setTitleWithSize(title, size);
        }
    }

    /**
     * actionBarMenuView must not be null, since the listener is set on it before any check. The
     * toolbar's existing children are removed first, so it ends up holding only this view; with a
     * null toolbar the view is still kept and refreshed but not placed anywhere.
     */
    public void attachToolbar(Toolbar toolbarView, ActionBarMenuView actionBarMenuView, ActionBarMenuView.ActionBarListener listener)
    {
        this.actionBarMenuView = actionBarMenuView;
        this.actionBarMenuView.setActionBarListener(listener);
        if (toolbarView != null) {
            toolbarView.removeAllViews();
            toolbarView.addView(this.actionBarMenuView);
        }
        refreshMenu();
    }

    /**
     * Stored as given, with no clamping; getStartMargin does the clamping on read.
     */
    public void setStartMargin(int startMargin)
    {
        this.startMargin = startMargin;
    }

    /**
     * Switches the view to its OTP background rather than changing any stored count.
     */
    public void resetBadge()
    {
        if (this.actionBarMenuView != null)
        {
            this.actionBarMenuView.setOtpBackground();
        }
    }

    public void setBurgerCount(int size)
    {
        if (this.actionBarMenuView != null)
        {
            this.actionBarMenuView.setBurgerCount(size);
        }
    }

    public void setCenterImage(Bitmap bm)
    {
        if (this.actionBarMenuView != null)
        {
            this.actionBarMenuView.setCenterImage(bm);
        }
    }

    public void setPendingTitleResId(int pendingTitleResId)
    {
        this.pendingTitleResId = pendingTitleResId;
    }

    /**
     * Only calls setGm1Background on the view.
     */
    public void showBack()
    {
        if (this.actionBarMenuView != null)
        {
            this.actionBarMenuView.setGm1Background();
        }
    }

    public void setEndMargin(int endMargin)
    {
        this.endMargin = endMargin;
    }

    public void setTitle(String text)
    {
        if (this.actionBarMenuView != null)
        {
            this.actionBarMenuView.setTitle(text);
        }
    }

    public void setTitleImage(int resourceId)
    {
        if (this.actionBarMenuView != null)
        {
            this.actionBarMenuView.setTitleImage(resourceId);
        }
    }

    public void setTriggerListener(ActionBarMenuView.TriggerListener listener)
    {
        if (this.actionBarMenuView != null)
        {
            this.actionBarMenuView.setTriggeredListener(listener);
        }
    }

    public void showTriggered()
    {
        if (this.actionBarMenuView != null)
        {
            this.actionBarMenuView.setHighlightedBackground();
        }
    }

    /**
     * Builds a new view with the current activity as context, replacing any view held before; the
     * toolbar steps then match attachToolbar, and the view is refreshed once it is in place.
     */
    public ActionBarMenuView createActionBarMenu(Toolbar toolbarView, ActionBarMenuView.ActionBarListener listener)
    {
        this.actionBarMenuView = new ActionBarMenuView(application.getCurrentActivity(), application);
        this.actionBarMenuView.setActionBarListener(listener);
        if (toolbarView != null) {
            toolbarView.removeAllViews();
            toolbarView.addView(this.actionBarMenuView);
        }
        refreshMenu();
        return this.actionBarMenuView;
    }

    /**
     * Calls showBurgerBadge on the view, the same call showBadge makes.
     */
    public void hideBack()
    {
        if (this.actionBarMenuView != null)
        {
            this.actionBarMenuView.showBurgerBadge();
        }
    }

    // Counts behind the menu badges; -1 until loaded (or after a failed load)
    private int approvalsCount = -1;
    private int billPaymentsCount = -1;
    private int dueSoonCount = -1;
    private int overdueCount = -1;
    private int secureMessagesCount = -1;

    /** Pending approvals **/
    public void updateBadge(int count)
    {
        // approvalsCount is shared by this setter and by getBadgeCount and getApprovalsCount,
        // which return the same value.
        this.approvalsCount = count;
    }

    public int getBadgeCount()
    {
        return approvalsCount;
    }

    public int getApprovalsCount()
    {
        return approvalsCount;
    }

    /** Pending e-bills **/
    public void setBillCount(int count)
    {
        // Read back by both getEbillCount and getBillPaymentsCount.
        this.billPaymentsCount = count;
    }

    public int getEbillCount()
    {
        return billPaymentsCount;
    }

    public int getBillPaymentsCount()
    {
        return billPaymentsCount;
    }

    public int getDueSoonCount()
    {
        return dueSoonCount;
    }

    public int getOverdueCount()
    {
        return overdueCount;
    }

    public int getSecureMessagesCount()
    {
        return secureMessagesCount;
    }

    /** Unread secure messages **/
    public void setSecureMessagesCount(int count)
    {
        this.secureMessagesCount = count;
    }

    /** The number shown on the burger badge **/
    public void setTotalCount(int count)
    {
        // Passes the number straight to the view's burger badge; none of the stored counts change,
        // and nothing happens before a view is attached.
        setBurgerCount(count);
    }

    public void showBadge()
    {
        if (this.actionBarMenuView != null)
        {
            this.actionBarMenuView.showBurgerBadge();
        }
    }

    public void hideBadge()
    {
        if (this.actionBarMenuView != null)
        {
            this.actionBarMenuView.hideBurgerBadge();
        }
    }

    // The names the screens and processes use for the calls above
    public void refresh() { refreshMenu(); }
    public void update() { refreshMenu(); }
    public void refreshActionBar() { refreshMenu(); }
    public void invalidateMenu() { refreshMenu(); }
    public void requestRefresh() { refreshMenu(); }
    public void resetMenu() { reset(); }
    public void hideBackButton() { hideBack(); }
    public void setToolbarTitle(String title) { setTitle(title); }
    public void showTitle(String title) { setTitle(title); }
    public void setLogo(Bitmap bm) { setCenterImage(bm); }

    /**
     * Set while a header is being edited (nickname edit, keyboard up); the I-want menu is not
     * opened meanwhile.
     */
    private boolean menuDisabled;

    public boolean isMenuDisabled() { return menuDisabled; }
    /**
     * Edit mode and the keyboard share this one flag rather than counting, so whichever of the
     * four calls came last decides it; hideKeyboard after onEditModeEntered clears it.
     */
    public void onEditModeEntered() { menuDisabled = true; }
    public void onEditModeExited() { menuDisabled = false; }
    public void showKeyboard() { menuDisabled = true; }
    public void hideKeyboard() { menuDisabled = false; }
}
