/*
 * Shows the notifications screen: a badge on the insights entry and three tappable entries, each
 * tap logged as an internal link. Tapping insights also adds BeatsMxPulseFragment. The class
 * implements BeatsPresenter.BeatsView, and showBeats stores the list it receives.
 */
package com.rensatec.compassBuzz.modules.mx_pulse;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.modules.mx_pulse.presenter.BeatsPresenter;

import java.util.List;

public class NotificationsMxPulseFragment extends BaseFragment implements BeatsPresenter.BeatsView {
    @BindView(R.id.insightsNotificationBadge)
    protected CustomTextView insightsNotificationBadge;

    /**
     * Assigned only by showBeats.
     */
    List<Beat> beats;

    public static NotificationsMxPulseFragment newInstance() {
        return new NotificationsMxPulseFragment();
    }

    @Override
    public void showBeats(List<Beat> beats) {
        this.beats = beats;
    }

    @OnClick(R.id.insightsNotificationText)
    protected void onInsightsClick() {
        BeatsMxPulseFragment beatsMxPulseFragment = BeatsMxPulseFragment.newInstance();
        fragmentNavigator.addFragment(beatsMxPulseFragment);
        analyticsTracker.trackInternalLink("insights", " mx pulse notifications");
    }


    /**
     * The tasks and transactions entries only log the tap and open nothing.
     */
    @OnClick(R.id.taskNotificationText)
    protected void onNotificationsClick() {
        analyticsTracker.trackInternalLink("tasks", " mx pulse notifications");
    }

    @OnClick(R.id.transactionsNotificationsText)
    protected void onTransactionsClick(){
        analyticsTracker.trackInternalLink("transactions", " mx pulse notifications");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_mxpulse_notifications;
    }

    @Override
    protected void injectComponent(FragmentNavigator component) {

    }

    @Override
    public String getSavedStateKey() {
        return null;
    }

    @Override
    public Object getNavigationKey() {
        return null;
    }

    @Override
    public BaseFragment.Section getSection() {
        return null;
    }

    @Override
    public void onResume(){
        // Records the screen state before super.onResume.
        matTracker.trackState("Notifications");
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The badge count is fixed at 5 here rather than taken from beats.
        setBadgeCount(5);
    }
    /**
     * Hides the badge first, then shows it with the count as text when the count is positive; zero
     * or a negative count leaves it hidden.
     */
    public void setBadgeCount(int badgeCount){
        insightsNotificationBadge.setVisibility(View.GONE);
        if (badgeCount > 0) {
            insightsNotificationBadge.setVisibility(View.VISIBLE);
            insightsNotificationBadge.setText(""+badgeCount);
        }else{
            insightsNotificationBadge.setVisibility(View.GONE);
        }
    }
}
