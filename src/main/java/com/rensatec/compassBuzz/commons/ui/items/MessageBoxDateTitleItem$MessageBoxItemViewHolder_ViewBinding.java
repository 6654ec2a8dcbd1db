/*
 * Connects a MessageBoxDateTitleItem$MessageBoxItemViewHolder to an inflated row. The constructor
 * looks up each view by id under source and stores it in the holder, and unbind later drops those
 * references. One binding serves one holder, and unbind may run only once after the constructor.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class MessageBoxDateTitleItem$MessageBoxItemViewHolder_ViewBinding implements Unbinder {
  private MessageBoxDateTitleItem$MessageBoxItemViewHolder target;

  /**
   * Every lookup is required. If source has no view with one of the eleven ids, ButterKnife
   * throws, and the description string names the field that failed, so the layout must contain all
   * of them.
   */
  public MessageBoxDateTitleItem$MessageBoxItemViewHolder_ViewBinding(MessageBoxDateTitleItem$MessageBoxItemViewHolder target,
      View source) {
    this.target = target;

    target.dayTextView = Utils.findRequiredViewAsType(source, R.id.dayTextView, "field 'dayTextView'", CustomTextView.class);
    target.monthTextView = Utils.findRequiredViewAsType(source, R.id.monthTextView, "field 'monthTextView'", CustomTextView.class);
    target.yearTextView = Utils.findRequiredViewAsType(source, R.id.yearTextView, "field 'yearTextView'", CustomTextView.class);
    target.dateContainer = Utils.findRequiredViewAsType(source, R.id.dateContainer, "field 'dateContainer'", LinearLayout.class);
    // The separator is kept as a plain View, so no type check is made for it.
    target.separatorView = Utils.findRequiredView(source, R.id.separatorView, "field 'separatorView'");
    target.messageSubjectTitle = Utils.findRequiredViewAsType(source, R.id.messageSubjectTitle, "field 'messageSubjectTitle'", CustomTextView.class);
    target.messageSubTitleInfo = Utils.findRequiredViewAsType(source, R.id.messageSubTitleInfo, "field 'messageSubTitleInfo'", CustomTextView.class);
    target.messageRefIdView = Utils.findRequiredViewAsType(source, R.id.messageRefId, "field 'messageRefIdView'", CustomTextView.class);
    target.messageAttachementImageView = Utils.findRequiredViewAsType(source, R.id.messageAttachementImageView, "field 'messageAttachementImageView'", ImageView.class);
    target.messagePriorityImageView = Utils.findRequiredViewAsType(source, R.id.messagePriorityImageView, "field 'messagePriorityImageView'", ImageView.class);
    // The holder field messageContentLinearLayout is filled from the id messageHeaderLinearLayout,
    // so renaming either side means changing this line too.
    target.messageContentLinearLayout = Utils.findRequiredViewAsType(source, R.id.messageHeaderLinearLayout, "field 'messageContentLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before anything is cleared. A second
    // unbind therefore finds null and fails fast with the exception below instead of clearing
    // twice.
    MessageBoxDateTitleItem$MessageBoxItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view means the holder no longer keeps the row's views reachable after
    // unbinding.
    target.dayTextView = null;
    target.monthTextView = null;
    target.yearTextView = null;
    target.dateContainer = null;
    target.separatorView = null;
    target.messageSubjectTitle = null;
    target.messageSubTitleInfo = null;
    target.messageRefIdView = null;
    target.messageAttachementImageView = null;
    target.messagePriorityImageView = null;
    target.messageContentLinearLayout = null;
  }
}
