/*
 * Connects PublicAreaActivity's view fields and click handlers to the inflated layout, and undoes
 * both. The constructor looks up each required view by id, assigns the activity's four layout
 * fields and attaches a debouncing click listener to eight menu views, keeping each view so unbind
 * can detach it. unbind clears the fields and listeners and then the base class's bindings; a
 * second call throws.
 */
package com.rensatec.compassBuzz.modules.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity_ViewBinding;
import com.rensatec.compassBuzz.commons.ui.widget.CustomDrawerLayout;

public class PublicAreaActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    /**
     * Non-null while bound; unbind nulls it first, which makes it the marker for bindings already
     * cleared.
     */
    private PublicAreaActivity activityTarget;

    /**
     * Each clickable view is kept only so unbind can remove its listener.
     */
    private View accountsButtonView;
    private View settingsButtonView;
    private View assistanceCenterCellView;
    private View findUsButtonView;
    private View appLegalCellView;
    private View feedbackCellView;
    private View signOutCellView;
    private View mxPulseButtonView;

    public PublicAreaActivity_ViewBinding(PublicAreaActivity activity, View view) {
        super(activity, view);
        activityTarget = activity;

        // Fails when a view is missing or of the wrong type; the description string names the
        // field in that error.
        activity.fragmentContainer = Utils.findRequiredViewAsType(view, R.id.fragmentContainer, "field 'fragmentContainer'", RelativeLayout.class);
        activity.mainLayout = Utils.findRequiredViewAsType(view, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
        activity.slideMenuLayout = Utils.findRequiredViewAsType(view, R.id.slideMenuLayout, "field 'slideMenuLayout'", LinearLayout.class);
        activity.drawerLayout = Utils.findRequiredViewAsType(view, R.id.drawerLayout, "field 'drawerLayout'", CustomDrawerLayout.class);

        // The description names the handler method, so an error for a missing view points at the
        // click binding.
        View clickableView = Utils.findRequiredView(view, R.id.accountsButton, "method 'onAccountsButtonClick'");
        this.accountsButtonView = clickableView;

        // The debouncing listener ignores repeated clicks in quick succession, so a double tap
        // does not clear the session or swap fragments twice.
        clickableView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onAccountsButtonClick();
            }
        });

        clickableView = Utils.findRequiredView(view, R.id.settingsButton, "method 'onSettingsButtonClick'");
        this.settingsButtonView = clickableView;

        clickableView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onSettingsButtonClick();
            }
        });

        clickableView = Utils.findRequiredView(view, R.id.sbAssistanceCenterCell, "method 'onAssistantCenterButtonClick'");
        this.assistanceCenterCellView = clickableView;

        clickableView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onAssistantCenterButtonClick();
            }
        });

        clickableView = Utils.findRequiredView(view, R.id.findUsButton, "method 'onFindUsButtonClick'");
        this.findUsButtonView = clickableView;

        clickableView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onFindUsButtonClick();
            }
        });

        clickableView = Utils.findRequiredView(view, R.id.sbAppLegalCell, "method 'onAppLegalButtonClick'");
        this.appLegalCellView = clickableView;

        clickableView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onAppLegalButtonClick();
            }
        });

        clickableView = Utils.findRequiredView(view, R.id.sbFeedbackCell, "method 'onFeedBackButtonClick'");
        this.feedbackCellView = clickableView;

        clickableView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onFeedBackButtonClick();
            }
        });

        clickableView = Utils.findRequiredView(view, R.id.sbSignOutCell, "method 'onLogoutButtonClick'");
        this.signOutCellView = clickableView;

        clickableView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onLogoutButtonClick();
            }
        });

        // Unlike the drawer rows above, this handler adds a fragment on top of the current one.
        clickableView = Utils.findRequiredView(view, R.id.sbMxPulse, "method 'onMxPulseButtonClick'");
        this.mxPulseButtonView = clickableView;

        clickableView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onMxPulseButtonClick();
            }
        });
    }

    /**
     * Valid once per binding: the activity reference is the guard, and it is nulled before
     * anything else is cleared.
     */
    @Override
    public void unbind() {
        PublicAreaActivity activity = this.activityTarget;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activityTarget = null;

            activity.fragmentContainer = null;
            activity.mainLayout = null;
            activity.slideMenuLayout = null;
            activity.drawerLayout = null;

            // Removing each listener drops the anonymous class that holds the activity, so the
            // views no longer reference it.
            this.accountsButtonView.setOnClickListener(null);
            this.accountsButtonView = null;

            this.settingsButtonView.setOnClickListener(null);
            this.settingsButtonView = null;

            this.assistanceCenterCellView.setOnClickListener(null);
            this.assistanceCenterCellView = null;

            this.findUsButtonView.setOnClickListener(null);
            this.findUsButtonView = null;

            this.appLegalCellView.setOnClickListener(null);
            this.appLegalCellView = null;

            this.feedbackCellView.setOnClickListener(null);
            this.feedbackCellView = null;

            this.signOutCellView.setOnClickListener(null);
            this.signOutCellView = null;

            this.mxPulseButtonView.setOnClickListener(null);
            this.mxPulseButtonView = null;

            // The base class's bindings are released last, after this class's fields.
            super.unbind();
        }
    }
}
