/*
 * Connects a MessageBoxItem$MessageBoxItemViewHolder to an inflated swipe row. The constructor
 * resolves fourteen views by id under source and stores them in the holder, and unbind clears them
 * again. Each binding covers one holder, and unbind is valid only once after construction.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.SwipeLayout;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class MessageBoxItem$MessageBoxItemViewHolder_ViewBinding implements Unbinder {
  private MessageBoxItem$MessageBoxItemViewHolder target;

  /**
   * Every lookup is required: a missing id or a view of the wrong type makes ButterKnife throw,
   * with the quoted field name in the message. The row layout must contain all fourteen ids,
   * including swipe_options and swipeLayout.
   */
  public MessageBoxItem$MessageBoxItemViewHolder_ViewBinding(MessageBoxItem$MessageBoxItemViewHolder target, View source) {
    this.target = target;

    target.replyButton = Utils.findRequiredViewAsType(source, R.id.replyButton, "field 'replyButton'", RelativeLayout.class);
    target.deleteButton = Utils.findRequiredViewAsType(source, R.id.deleteButton, "field 'deleteButton'", RelativeLayout.class);
    target.swipeOptions = Utils.findRequiredViewAsType(source, R.id.swipe_options, "field 'swipeOptions'", LinearLayout.class);
    target.dayTextView = Utils.findRequiredViewAsType(source, R.id.dayTextView, "field 'dayTextView'", CustomTextView.class);
    target.monthTextView = Utils.findRequiredViewAsType(source, R.id.monthTextView, "field 'monthTextView'", CustomTextView.class);
    target.yearTextView = Utils.findRequiredViewAsType(source, R.id.yearTextView, "field 'yearTextView'", CustomTextView.class);
    target.dateContainer = Utils.findRequiredViewAsType(source, R.id.dateContainer, "field 'dateContainer'", LinearLayout.class);
    // The separator is stored as a plain View, so no type check is made for it.
    target.separatorView = Utils.findRequiredView(source, R.id.separatorView, "field 'separatorView'");
    target.messageSubjectTitle = Utils.findRequiredViewAsType(source, R.id.messageSubjectTitle, "field 'messageSubjectTitle'", CustomTextView.class);
    target.messageSubTitleInfo = Utils.findRequiredViewAsType(source, R.id.messageSubTitleInfo, "field 'messageSubTitleInfo'", CustomTextView.class);
    target.messageAttachementImageView = Utils.findRequiredViewAsType(source, R.id.messageAttachementImageView, "field 'messageAttachementImageView'", ImageView.class);
    target.messagePriorityImageView = Utils.findRequiredViewAsType(source, R.id.messagePriorityImageView, "field 'messagePriorityImageView'", ImageView.class);
    // The id messageHeaderLinearLayout feeds the field messageContentLinearLayout, so renaming
    // either side means changing this line too.
    target.messageContentLinearLayout = Utils.findRequiredViewAsType(source, R.id.messageHeaderLinearLayout, "field 'messageContentLinearLayout'", LinearLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is nulled before anything is cleared, so a
    // second call finds null and throws instead of clearing twice.
    MessageBoxItem$MessageBoxItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field, the swipe controls included, leaves the holder holding no views from
    // the row after unbinding.
    target.replyButton = null;
    target.deleteButton = null;
    target.swipeOptions = null;
    target.dayTextView = null;
    target.monthTextView = null;
    target.yearTextView = null;
    target.dateContainer = null;
    target.separatorView = null;
    target.messageSubjectTitle = null;
    target.messageSubTitleInfo = null;
    target.messageAttachementImageView = null;
    target.messagePriorityImageView = null;
    target.messageContentLinearLayout = null;
    target.swipeLayout = null;
  }
}
