/*
 * Shows the confirmation screen for a secure message that has just been sent. A SummaryPresenter
 * built from the activity model, arguments and this fragment supplies the subject, body and
 * account, and refresh writes those into the text views together with the current date, the
 * session user's name and a sent notice, then reports the assistance center send a secure message
 * end section to analytics. An attachment passed to newInstance is kept in a static field and
 * shown as a single row without delete when the view is created. Selecting the row hands it to the
 * presenter, and openAttachment launches the image viewer for an attachment that has a URI.
 */
package com.rensatec.compassBuzz.modules.messages;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.tools.format.BitmapUtils;
import com.rensatec.compassBuzz.commons.tools.format.DateFormatter;
import com.rensatec.compassBuzz.commons.tools.format.DateUtils;
import com.rensatec.compassBuzz.commons.ui.items.AttachmentItem;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.enrollment.OptionSelectionInputSubprocessOption;
import com.rensatec.compassBuzz.model.messages.Attachment;
import com.rensatec.compassBuzz.model.user_profile.UserProfile;
import com.rensatec.compassBuzz.modules.messages.presenters.MessageComposePresenter;
import com.rensatec.compassBuzz.modules.messages.presenters.SummaryPresenter;

import java.util.ArrayList;
import java.util.Date;

public class SecureMessageSummaryFragment extends BaseFragment
        implements SummaryPresenter.SummaryView, MessageComposePresenter.ComposeView {
    @BindView(2131362495)
    protected TextView accountTextView;
    @BindView(16908299)
    protected CustomTextView alertMessageView;
    @BindView(2131362547)
    protected LinearLayout attachmentListView;
    @BindView(2131362548)
    protected LinearLayout attachmentSection;
    @BindView(2131362572)
    protected TextView dateTextView;
    @BindView(2131362600)
    protected TextView fromTextView;
    /**
     * Set by newInstance and read in onViewCreated; being static, it is shared by every instance
     * and keeps its value until the next newInstance call.
     */
    private static Attachment pendingAttachment;
    private SummaryPresenter presenter;
    @BindView(2131362687)
    protected TextView messageTextView;
    @BindView(2131362755)
    protected ScrollView scrollView;
    @BindView(2131362810)
    protected TextView subjectValueTextView;

    /**
     * Does nothing for a null attachment; otherwise reveals the attachment section and appends one
     * row for it to the list.
     */
    private void showAttachmentView(Attachment attachment) {
        if (attachment != null) {
            View view = AttachmentItem.createView(this.activity, this.attachmentListView);
            this.attachmentSection.setVisibility(View.VISIBLE);
            if (view != null) {
                AttachmentItem.bindWithoutDelete(view, attachment);
            }
            // The selection listener is registered on AttachmentItem rather than on the row view,
            // and forwards the chosen attachment through onAttachmentSelected to the presenter.
            AttachmentItem.setViewListener(selected -> onAttachmentSelected(selected));
            this.attachmentListView.addView(view);
        }
    }

    private void onAttachmentSelected(Attachment attachment) {
        this.presenter.openAttachment(attachment);
    }

    /**
     * Stores the attachment, where null means no attachment row, before creating the fragment; no
     * arguments are set here, so getArguments can be null unless the caller adds them.
     */
    public static SecureMessageSummaryFragment newInstance(Attachment attachment) {
        pendingAttachment = attachment;
        return new SecureMessageSummaryFragment();
    }

    @Override
    public Section getSection() {
        return Section.ASSISTANT_CENTER;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_secure_message_summary;
    }

    @OnClick({2131362476})
    protected void onCloseButtonClick() {
        this.presenter.close();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built on each view creation, so a recreated view gets a new presenter over the current
        // arguments; it is also registered through setLifecycleCallbacks.
        SummaryPresenter summaryPresenter = new SummaryPresenter(getActivityModel(), getArguments(), this);
        this.presenter = summaryPresenter;
        setLifecycleCallbacks(summaryPresenter);
        if (getArguments() != null) {
            getArguments().getBoolean("isReplyMsg");
            getArguments().getBoolean("isOutBox");
        }
        // Reads the static field, so the row shows whatever attachment the most recent newInstance
        // call stored.
        showAttachmentView(pendingAttachment);
    }

    @Override
    public void showAccountSummary(String accountSummary) {
    }

    @Override
    public void showAttachment(Attachment attachment) {
    }

    @Override
    public void showSubjectSelector() {
    }

    @Override
    public void showOptions(ArrayList<OptionSelectionInputSubprocessOption> options) {
    }

    @Override
    public boolean isOutBoxSelected() {
        return false;
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void showFieldError(Integer integer) {
    }

    @Override
    public void openAttachment(Attachment attachment) {
        // Nothing is launched when the attachment or its URI is null.
        if (!(attachment == null || attachment.getAttachmentUri() == null)) {
            Intent intent = new Intent(this.activity, ImageViewActivity.class);
            // The extra carries the image loaded from the attachment URI with this fragment's
            // context, not the URI itself.
            intent.putExtra("com.rensatec.compassBuzz.extras.image", BitmapUtils.loadCompressedImage(attachment.getAttachmentUri(), getContext()));
            this.navigator.launch(intent);
        }
    }

    @Override
    public void injectComponent(FragmentNavigator navigator) {
        navigator.showSecureMessageSummary(this);
    }

    @Override
    public void refresh() {
        // The date shown is the time refresh runs, not a stored send time, formatted as two-digit
        // month, two-digit day and four-digit year separated by slashes.
        Date today = DateUtils.currentDateTime();
        this.dateTextView.setText(DateFormatter.getInstance(today).formatLocal("MM/dd/yyyy"));
        // Falls back to an empty sender name when the session has no user profile.
        String fromText = "";
        UserProfile profile = this.sessionManager.getUserProfile();
        if (profile != null) {
            fromText = profile.getUsername();
        }
        this.fromTextView.setText(fromText);
        this.messageTextView.setText(this.presenter.getSubject());
        this.subjectValueTextView.setText(this.presenter.getBody());
        CompassAccount account = this.presenter.getAccount();
        // The account line keeps its current text when the presenter has no account.
        if (account != null) {
            this.accountTextView.setText(account.getSummary());
        }
        this.alertMessageView.setText(this.application.getString(R.string.SEND_SECURE_MESSAGE_AST_PROCESS_SENT));
        // The analytics section is added on every refresh, and trackInformation then reports it
        // against the scroll view.
        this.analyticsTracker.addSection("assistance center", "send a secure message", "end");
        this.analyticsTracker.trackInformation(this.scrollView);
    }

    @Override
    public String getNavigationKey() {
        return this.application.getString(R.string.ASSISTANCE_CENTER_SECURE_MESSAGE);
    }

    @Override
    public String getSavedStateKey() {
        return "SecureMessageSummaryFragment";
    }
}
