/*
 * Shows banners one at a time through a Handler: show queues a banner and the head is posted for
 * display, a delayed dismiss message hides it after its duration, and the end of the hide
 * animation removes it and shows the next. Display and dismiss run as messages on this handler's
 * looper, not inside the caller. One show and one hide animation, loaded from the first queued
 * banner's activity, are shared by all banners.
 */
package com.rensatec.compassBuzz.ui.banner;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.rensatec.compassBuzz.R;

import java.util.LinkedList;
import java.util.Queue;

public class BannerQueue extends Handler {

    /**
     * handleMessage only compares these codes with each other, so they just need to differ.
     */
    private static final int MESSAGE_SHOW = 794631;
    private static final int MESSAGE_DISMISS = -1040155167;
    private static final int MESSAGE_DISPLAY = -1040157475;

    private Queue<BannerMessage> pending = new LinkedList<>();
    private BannerMessage current;

    private Animation showAnimation;
    private Animation hideAnimation;

    private void showBanner(final BannerMessage banner) {
        try {
            View bannerView = banner.getView();
            // A non-persistent banner hidden earlier is still attached with GONE, so it is not
            // added again, only made visible and animated.
            if (bannerView.getParent() == null) {
                // Default root is the activity's fragment container unless the banner has its own container.
                RelativeLayout root = banner.getContainer() != null ? banner.getContainer() :
                        (RelativeLayout) banner.getActivity()
                                .findViewById(R.id.fragmentContainer);
                RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ABOVE, bannerView.getId());
                root.addView(bannerView, params);
            }

            bannerView.startAnimation(showAnimation);
            if (bannerView.getVisibility() != View.VISIBLE) {
                bannerView.setVisibility(View.VISIBLE);
            }

            // Schedules auto-hide after the banner's duration; cancel() removes this banner's
            // pending dismiss messages.
            Message message = obtainMessage(MESSAGE_DISMISS);
            message.obj = banner;
            // For example a duration of 3000 hides the banner about three seconds after showBanner
            // runs.
            sendMessageDelayed(message, banner.getDuration());
        } catch (Exception ignore) {
            pending.remove(banner);
            if (current == banner) current = null;
            showNext();
        }
    }

    /**
     * The head of the queue stays in pending while it is displayed and is removed only when its
     * hide animation ends.
     */
    private void showNext() {
        // Posts a display only when the head is not showing, so with A on screen, enqueueing B
        // leaves B waiting until A's hide animation ends and calls this again.
        if (!pending.isEmpty()) {
            BannerMessage banner = pending.peek();
            if (banner.getActivity() == null) {
                pending.poll();
            }
            if (!banner.isShowing()) {
                Message message = obtainMessage(MESSAGE_DISPLAY);
                message.obj = banner;
                sendMessage(message);
                current = banner;
            }
        }
    }

    private void hideBanner(final BannerMessage banner) {
        ViewGroup root = (ViewGroup) banner.getView().getParent();
        if (root != null) {
            // The shared animation holds one listener, so each hide replaces the one set by the
            // hide before it.
            hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Removes the hidden banner itself (a cancelled one is gone already), so the next one stays.
                    pending.remove(banner);
                    if (current == banner) current = null; // (a cancelled one's successor may be shown already)
                    // Non-persistent views stay in the layout as GONE for reuse; persistent ones
                    // are detached, which makes their isShowing false.
                    if (!banner.isPersistent()) {
                        banner.getView().setVisibility(View.GONE);
                    } else {
                        root.removeView(banner.getView());
                    }
                    showNext();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            banner.getView().startAnimation(hideAnimation);
        }
    }

    void enqueue(BannerMessage banner) {
        pending.add(banner);

        if (showAnimation == null) {
            showAnimation =
                    AnimationUtils.loadAnimation(banner.getActivity(), R.anim.slide_top_down);
        }

        if (hideAnimation == null) {
            hideAnimation =
                    AnimationUtils.loadAnimation(banner.getActivity(), R.anim.slide_top_up);
        }

        showNext();
    }

    public void dismiss(BannerMessage banner) {
        cancel(banner);
    }

    /**
     * Does nothing for a banner no longer pending, such as one whose hide already finished;
     * removing it before the hide lets the animation's showNext move on to the following banner.
     */
    void cancel(BannerMessage banner) {
        // Cancelling removes this banner's scheduled dismiss before hiding it.
        if (pending.contains(banner)) {
            removeMessages(MESSAGE_DISMISS, banner);
            pending.remove(banner);
            hideBanner(banner);
        }
    }

    @Override
    public void handleMessage(Message msgProcess) {
        switch (msgProcess.what) {
            case MESSAGE_DISPLAY:
                showBanner((BannerMessage) msgProcess.obj);
                break;
            case MESSAGE_DISMISS:
                hideBanner((BannerMessage) msgProcess.obj);
                break;
            case MESSAGE_SHOW:
                showNext();
                break;
            default:
                super.handleMessage(msgProcess);
                break;
        }
    }

    /**
     * Null before the first display and between a hide ending and the next display.
     */
    public BannerMessage getCurrent() {
        return current;
    }

    public void show(BannerMessage banner) {
        enqueue(banner);
    }
}
