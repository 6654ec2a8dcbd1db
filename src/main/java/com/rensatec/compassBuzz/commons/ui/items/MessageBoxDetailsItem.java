/*
 * Fills the expanded detail view of one inbox message. Callers inflate it with createView,
 * register listeners through the static setters, then call bindView. bindView caches a holder in
 * the view's tag, passes the message to SecureMessageItem, writes the body, adds a row for each
 * attachment and wires the reply and delete buttons. Both listeners are static, so every detail
 * view shares the last ones set.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.format.ListUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.model.messages.Attachment;
import com.rensatec.compassBuzz.model.messages.Message;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;

import java.util.List;

public class MessageBoxDetailsItem extends ViewUtils {

  /**
   * This listener is read in addAttachment, so one set after bindView does not reach the rows
   * already added.
   */
  private static AttachmentItem.ViewListener attachmentListener;

  /**
   * This listener is read only when reply or delete is clicked, and the click lambdas call it
   * without a null check. setActionListener must have been called before the first click.
   */
  private static MessageActionListener actionListener;

  /**
   * The first call builds a holder, which binds the views, and stores it as the tag. Later calls
   * reuse that holder, so the views still resolve after bindView changes their ids.
   */
  private static MessageBoxDetailsViewHolder getViewHolder(View view) {
    MessageBoxDetailsViewHolder viewholder;
    if (view.getTag() instanceof MessageBoxDetailsViewHolder) {
      viewholder = (MessageBoxDetailsViewHolder) view.getTag();
    } else {
      viewholder = new MessageBoxDetailsViewHolder(view);
      view.setTag(viewholder);
    }
    return viewholder;
  }

  public static View createView(BaseActivity activity, ViewGroup parent) {
    return inflateView(activity, parent, MessageBoxDetailsItem.class.getSimpleName(), R.layout.item_inbox_message_details);
  }

  public static void setAttachmentListener(AttachmentItem.ViewListener listenerView) {
    attachmentListener = listenerView;
  }

  /**
   * When isSent is true, three views get their sent/received ids and reply is shown; when it is
   * false, reply is hidden. A null message skips the body and attachments, but the buttons are
   * still wired.
   */
  public static void bindView(View view, Message message, boolean isSent) {
    MessageBoxDetailsViewHolder viewHolder = getViewHolder(view);

    if (message != null) {

      SecureMessageItem.bind(view,message);

      if (message.getBody() != null) {
        String bodyTitle= message.getBody();
        // Show only the text after the first colon
        if (bodyTitle.contains(":")) {
          // For example, "Ref: Payment due" becomes " Payment due", keeping its leading space, and
          // "a:b:c" becomes "b:c".
          bodyTitle = bodyTitle.substring(bodyTitle.indexOf(':') + 1);
        }
        viewHolder.messageBodyView.setText(bodyTitle);
      }

      List<Attachment> attachmentList = message.getAttachmentList();

      // When ListUtils.isEmpty reports the list as empty, the whole attachment section is hidden.
      // Otherwise the section is shown and one row is appended for each attachment.
      if (!ListUtils.isEmpty(attachmentList)) {
        viewHolder.attachmentSection.setVisibility(View.VISIBLE);
        for (Attachment currentAttachment : attachmentList) {
          addAttachment(currentAttachment, BuzzApplication.from(view.getContext()).getCurrentActivity(), viewHolder.attachmentListView);
        }
      } else {
        viewHolder.attachmentSection.setVisibility(View.GONE);
      }
    }

    if (!isSent) {
      viewHolder.replyMessageButton.setVisibility(View.GONE);
    } else {
      viewHolder.dateMessageField.setId(R.id.dateMessageSentReceivedField);
      viewHolder.descTextView.setId(R.id.subjectMessageSentReceivedField);
      viewHolder.altdescTextView.setId(R.id.accountMessageSentReceivedField);
      viewHolder.replyMessageButton.setVisibility(View.VISIBLE);
    }

    viewHolder.replyMessageButton.setOnClickListener(v -> actionListener.replyMessage());

    viewHolder.deleteMessageButton.setOnClickListener(v -> actionListener.deleteMessage());
  }

  /**
   * Inflates one row into the given list, binds the attachment with false as the third argument,
   * tags the row with the Attachment itself and passes the shared listener to AttachmentItem.
   */
  private static void addAttachment(Attachment attachment, BaseActivity activity, LinearLayout transactionListView) {

    View view = AttachmentItem.createView(activity, transactionListView);
    if (view != null) {
      AttachmentItem.bindInternal(view, attachment, false);
      view.setTag(attachment);
    }
    AttachmentItem.setViewListener(attachmentListener);
    transactionListView.addView(view);
  }

  public static void setActionListener(MessageActionListener actionListener) {
    MessageBoxDetailsItem.actionListener = actionListener;
  }

  /**
   * Neither callback gets arguments, so the receiver has to know for itself which message the view
   * shows.
   */
  public interface MessageActionListener {
    void replyMessage();

    void deleteMessage();
  }

  static class MessageBoxDetailsViewHolder {
    @BindView(R.id.dayTextView)
    CustomTextView dayTextView;
    @BindView(R.id.monthTextView)
    CustomTextView monthTextView;
    @BindView(R.id.yearTextView)
    CustomTextView yearTextView;
    @BindView(R.id.dateMessageField)
    protected LinearLayout dateMessageField;
    @BindView(R.id.altdescTextView)
    protected TextView altdescTextView;
    @BindView(R.id.subjectMessageField)
    protected TextView descTextView;
    @BindView(R.id.descriptionMessageSentReceivedField)
    CustomTextView messageBodyView;
    @BindView(R.id.attachmentListView)
    LinearLayout attachmentListView;
    @BindView(R.id.replyMessageButton)
    CustomButton replyMessageButton;
    @BindView(R.id.deleteMessageButton)
    CustomButton deleteMessageButton;
    @BindView(R.id.attachmentSection)
    LinearLayout attachmentSection;

    MessageBoxDetailsViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }

}
