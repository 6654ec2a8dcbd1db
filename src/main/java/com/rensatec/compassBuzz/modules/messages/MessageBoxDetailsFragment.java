/*
 * Base for the message detail screen: one message per ViewPager page, with presenter callbacks
 * turned into navigation. A reply opens SecureMessageActivity, an attachment opens
 * ImageViewActivity, and deleting asks for confirmation in an alert dialog, then finishes the
 * activity once onDeleted arrives. onViewCreated reads isOutBox from the arguments and creates the
 * presenter and the adapter. refresh then installs the adapter and jumps to the presenter's
 * selected index. Every page reads its message from the presenter by position, so the page count
 * follows the presenter's message list. Subclasses only decide whether replies are allowed.
 */
package com.rensatec.compassBuzz.modules.messages;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnPageChange;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseBuzzDialogFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogFragment;
import com.rensatec.compassBuzz.commons.ui.items.MessageBoxDetailsItem;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.messages.Attachment;
import com.rensatec.compassBuzz.model.messages.Message;
import com.rensatec.compassBuzz.modules.approvals.ApprovalsBaseFragment;
import com.rensatec.compassBuzz.modules.messages.presenters.MessageDetailPresenter;

public abstract class MessageBoxDetailsFragment extends ApprovalsBaseFragment
        implements MessageDetailPresenter.MessageDetailView {

    @BindView(R.id.scrollView) protected ScrollView mScrollView;
    @BindView(R.id.movementsViewPager) protected ViewPager movementsViewPager;

    protected MessagePagerAdapter pagerAdapter;
    protected MessageDetailPresenter presenter;

    /**
     * Overwritten by every instantiateItem call, so it holds the message of the page built last.
     * Because the pager also builds neighbouring pages ahead of time, this need not be the visible
     * one.
     */
    Message selectedMessage;

    /**
     * Comes from the "isOutBox" argument. It picks the analytics labels and is passed on to the
     * presenter and to the reply screen.
     */
    private boolean isOutBox;
    /**
     * Set when a reply screen is launched, so that onResume reloads the pages once on return.
     */
    private boolean replied = false;
    protected abstract boolean canReply();

    /**
     * Pages through the messages of the box.
     */
    protected class MessagePagerAdapter extends PagerAdapter {

        /**
         * Each page is a vertical LinearLayout wrapping the message item view. If the presenter
         * has no message at this position, an empty layout is still added and returned, so the
         * pager always gets a page object. The context is the application's current activity, not
         * the fragment's host.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BaseActivity context = BuzzApplication.from(MessageBoxDetailsFragment.this.getContext()).getCurrentActivity();

            LinearLayout layout = new LinearLayout(context);
            View view;

            selectedMessage = presenter.getMessage(position);

            if (selectedMessage != null) {
                layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                layout.setOrientation(LinearLayout.VERTICAL);

                view = MessageBoxDetailsItem.createView(context, layout);
                // The presenter is set as the action and attachment listener before each bind, so
                // taps in the item view reach the presenter.
                MessageBoxDetailsItem.setActionListener(presenter);
                MessageBoxDetailsItem.setAttachmentListener(presenter);
                // The subclass's canReply() flag is passed into the item binding.
                MessageBoxDetailsItem.bindView(view, selectedMessage, canReply());
                layout.addView(view);
            }

            container.addView(layout);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page object is the layout itself (see isViewFromObject), so removing it from the
            // container is all the cleanup a page needs.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // When the pager's current item equals the presenter's selected index, every page
            // reports POSITION_NONE, so notifyDataSetChanged destroys and rebuilds them all.
            // Otherwise the default result keeps the existing pages. For example, with current
            // item 2 and selected index 2, pages rebuild; if the user is on page 3 while the
            // selected index is still 2, they stay.
            if (getCurrentPosition() == presenter.selectedIndex()) {
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public int getCount() {
            return presenter.getMessages().size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return object == view;
        }
    }

    private void onDeleteConfirmed(BaseBuzzDialogFragment dialog, int index, View view) {
        // Index 2 is tracked as the "yes button": it deletes the selected message and shows
        // progress until onDeleted finishes the activity. Index 1 hides progress and closes the
        // dialog. Any other index leaves the dialog open.
        if (index == 2) {
            if (isOutBox) {
                analyticsTracker.trackInternalLink("yes button", "sent messages list:details:delete conf");
            } else {
                analyticsTracker.trackInternalLink("yes button", "received secure messages:details:delete conf");
            }
            presenter.deleteSelectedMessage();
            progressIndicatorHelper.showProgress();
            dialog.dismiss();
        } else if (index == 1) {
            progressIndicatorHelper.hideProgress();
            dialog.dismiss();
        }
    }

    @Override
    public void refreshDetail() {
        // Goes through setLoading(true) so the pager rebuilds its pages against the presenter's
        // current data.
        setLoading(true);
    }

    @Override
    public void onFirstDisplay() {
        activity.setTitle(presenter.getSelectedSubject());
    }

    @Override
    public void startReply(Message inboxMessage) {
        // The reply screen gets the message plus reply and box flags. Setting replied makes the
        // next onResume refresh the pages.
        matTracker.trackScreen("secureMessage");
        Intent replyIntent = new Intent(activity, SecureMessageActivity.class);
        replyIntent.putExtra("message", inboxMessage);
        replyIntent.putExtra("isReplyMsg", true);
        replyIntent.putExtra("isOutBox", isOutBox);
        navigator.launch(replyIntent);
        replied = true;
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Only true does anything: it notifies the adapter, and through getItemPosition this can
        // rebuild every page. false is ignored.
        if (isLoading) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDeleted() {
        activity.finish();
    }

    @Override
    public void showEmptyState() {
        // Records the delete-confirmation analytics section for the current box, then shows a
        // cancelable yes/no dialog whose choice is handled by onDeleteConfirmed.
        if (isOutBox) {
            analyticsTracker.addSection("assistance center", "sent messages list", "details", "delete conf");
            analyticsTracker.trackInformation(mScrollView);
        } else {
            analyticsTracker.addSection("assistance center", "received secure messages", "details", "delete conf");
            analyticsTracker.trackInformation(mScrollView);
        }

        try {
            String title = application.getString(R.string.CONFIRMATION);
            String message = application.getString(R.string.SEND_SECURE_DELETE_MESSAGE_CONFIRMATION_MESSAGE);
            String yesText = application.getString(R.string.YES);
            String noText = application.getString(R.string.NO);

            androidx.fragment.app.DialogFragment dialog = BuzzAlertDialogFragment.newInstance(
                    title, message, yesText, noText,
                    (dialog1, index, view) -> onDeleteConfirmed(dialog1, index, view)
            );
            dialog.setCancelable(true);
            dialog.show(getFragmentManager(), "BuzzAlertDialogFragment");
        } catch (Exception ignored) {
        }
    }

    @Override
    public void openAttachment(Attachment file) {
        if (file != null) {
            try {
                // The attachment content is a Base64 string. Its decoded bytes go to
                // ImageViewActivity unchanged, under the extra key that activity reads. Content
                // that cannot be decoded throws into the catch below, which skips both the launch
                // and the progress hide.
                byte[] imageByteArray = Base64.decode(file.getAttachmentFile(), Base64.DEFAULT);
                if (imageByteArray != null) {
                    Intent imageViewIntent = new Intent(activity, ImageViewActivity.class);
                    imageViewIntent.putExtra("com.rensatec.compassBuzz.extras.image", imageByteArray);
                    navigator.launch(imageViewIntent);
                }
                progressIndicatorHelper.hideProgress();
            } catch (Exception e) {
                e.toString();
            }
        }
    }

    @Override
    public String getNavigationKey() {
        // The subject of the selected message serves as the navigation key, or an empty string
        // when nothing is selected.
        return presenter.getSelectedMessage() != null ? presenter.getSelectedMessage().getSubject() : "";
    }

    @Override
    public void injectComponent(FragmentNavigator fragmentNavigator) {
        fragmentNavigator.showMessageBoxDetails(this);
    }

    @Override
    public void refresh() {
        // Setting the adapter again drops the old pages. The pager then moves to the presenter's
        // selected index and marks that message read; later swipes are marked read by
        // onPageSelected.
        movementsViewPager.setAdapter(pagerAdapter);
        // disallow parent scrollview to intercept touch events
        movementsViewPager.requestDisallowInterceptTouchEvent(true);

        movementsViewPager.setCurrentItem(presenter.selectedIndex());
        presenter.markAsRead(presenter.selectedIndex());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_inbox_message_detail;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments isOutBox stays false, so the screen behaves as the inbox detail, and
        // the presenter receives the null arguments.
        if (getArguments() != null) {
            isOutBox = getArguments().getBoolean("isOutBox");
        }
        // The presenter must exist before refresh or any pager callback, because the adapter reads
        // all of its data from it. Clearing selectedMessage afterwards drops any message left from
        // an earlier view.
        presenter = new MessageDetailPresenter(getActivityModel(), getArguments(), this, mScrollView, isOutBox);
        setLifecycleCallbacks(presenter);

        pagerAdapter = new MessagePagerAdapter();
        selectedMessage = null;
    }

    @OnPageChange(value = R.id.movementsViewPager, callback = OnPageChange.Callback.PAGE_SCROLLED)
    protected void onPageScrolled() {
        // While a page is being dragged, the outer ScrollView is told not to intercept touches, so
        // horizontal swipes stay with the pager.
        mScrollView.requestDisallowInterceptTouchEvent(true);
    }

    @OnPageChange(R.id.movementsViewPager)
    protected void onPageSelected(int position) {
        presenter.markAsRead(position);
        // Once a page is selected, touch handling goes back to the ScrollView so vertical
        // scrolling works again.
        mScrollView.requestDisallowInterceptTouchEvent(false);
    }

    /**
     * Used by getItemPosition to compare against the presenter's selected index.
     */
    public int getCurrentPosition() {
        return movementsViewPager.getCurrentItem();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only after returning from a reply. Clearing the flag keeps later resumes from
        // reloading.
        if (replied) {
            setLoading(true);
            replied = false;
        }
    }
}
