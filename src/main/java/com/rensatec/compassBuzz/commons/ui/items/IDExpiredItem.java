/*
 * Inflates and binds the expired-ID banner row and wires its two controls. The update button logs
 * an analytics link and asks the listener to update the ID; the close icon logs a link and opens a
 * two-choice reminder dialog whose answer is passed to the listener. The listener and tracker are
 * static, so they are shared by every banner: setExpiredListener and bindIdExpired must both run
 * before the user taps either control, or the handlers dereference null.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.ConfirmationDialogFragment;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;

public class IDExpiredItem extends ViewUtils {

    /**
     * Set only through setExpiredListener; the last call wins for all banners.
     */
    private static IdExpiredListener expiredListener;
    /**
     * Replaced on each bindIdExpired call, so the most recently bound application's value serves
     * every click handler.
     */
    private static AnalyticsTracker analytics;

    private static IDExpiredItemViewHolder obtainViewHolder(View view) {

        IDExpiredItemViewHolder viewHolder;
        if (view.getTag() instanceof IDExpiredItemViewHolder) {
            viewHolder = (IDExpiredItemViewHolder) view.getTag();
        } else {
            viewHolder = new IDExpiredItemViewHolder(view);
            view.setTag(viewHolder);
        }
        return viewHolder;
    }

    public static View createView(BaseActivity baseActivity, ViewGroup parent) {
        return ViewUtils.inflateView(baseActivity, parent, "IDExpiratedItem",
                R.layout.item_id_expired_banner);
    }

    /**
     * Builds the dialog from four string resources and a button callback, then shows it on the
     * current activity's fragment manager and logs that it was shown.
     */
    private static void showReminderDialog(BuzzApplication application) {
        analytics.trackInternalLink("dl id expired update widget x clicks", "dashboard");

        ConfirmationDialogFragment dialogFragment = ConfirmationDialogFragment.newInstance(
                application.getString(R.string.CONTINUE_REMINDER_BANNER),
                application.getString(R.string.CONTINUE_REMINDER_MSG_BANNER),
                application.getString(R.string.REMIND_ME_BANNER),
                application.getString(R.string.DEPOSITS_INSTRUCTIONS_DO_NOT_SHOW),
                (alertDialog, button, idx) -> {
                    // 2: remind me, 1: do not show again
                    if (button == 2) {
                        analytics.trackInternalLink("remind me button", "dashboard:continue id exp reminder");
                        expiredListener.setReminderEnabled(true);
                        alertDialog.dismissDialog();
                    } else if (button == 1) {
                        // The counter is written only when secure storage exists; the listener is
                        // told and the dialog closed either way. Button values other than 1 or 2
                        // do nothing and leave the dialog open.
                        analytics.trackInternalLink("do not show again", "dashboard:continue id exp reminder");

                        if (application.getSecureStorage() != null) {
                            application.getSecureStorage().putString("com.rensatec.compass.storage.showIdExpiredBannerCounter", "4");
                        }
                        expiredListener.setReminderEnabled(false);
                        alertDialog.dismissDialog();
                    }

                }
        );
        // Without a current activity the dialog is built but never shown, and the shown-tracking
        // call is skipped too.
        if (application != null && application.getCurrentActivity() != null) {
            dialogFragment.showDialog(application.getCurrentActivity().getSupportFragmentManager(),
                    "BuzzAlertDialogFragment");
            dialogFragment.trackAndShow(analytics, "dashboard", "continue id exp reminder");
        }
    }

    private static void onUpdateClicked(BuzzApplication application) {
        analytics.trackInternalLink("dl id expired update widget", "dashboard");
        expiredListener.updateId();
    }

    /**
     * Each call replaces both click listeners, so a recycled view reacts with the latest
     * application; the holder is cached in the tag, so the view lookups run once per view.
     */
    public static void bindIdExpired(View view, BuzzApplication application) {
        IDExpiredItemViewHolder viewHolder = obtainViewHolder(view);
        analytics = application.getDialogHelper();
        viewHolder.updateIdBt.setOnClickListener(view1 -> onUpdateClicked(application));
        viewHolder.closeIcon.setOnClickListener(view12 -> showReminderDialog(application));
    }

    public static void setExpiredListener(IdExpiredListener listener) {
        expiredListener = listener;
    }

    public interface IdExpiredListener {
        void updateId();

        void setReminderEnabled(boolean value);
    }

    static class IDExpiredItemViewHolder {
        @BindView(R.id.idExpiredCardView)
        protected CardView expiredCardView;

        @BindView(R.id.expiredIdIcon)
        protected ImageView expiredIcon;

        @BindView(R.id.iconLayout)
        protected LinearLayout iconLayout;

        @BindView(R.id.title)
        protected TextView expiredTitle;

        @BindView(R.id.message)
        protected TextView expiredMessage;

        @BindView(R.id.updateId)
        protected TextView updateIdBt;

        @BindView(R.id.closeIcon)
        protected ImageView closeIcon;

        private IDExpiredItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
