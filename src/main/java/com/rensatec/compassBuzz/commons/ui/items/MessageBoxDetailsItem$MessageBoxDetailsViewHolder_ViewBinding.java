/*
 * Fills a MessageBoxDetailsItem.MessageBoxDetailsViewHolder from the detail layout.
 * ButterKnife.bind(this, view) in the holder's constructor reaches this class, because its name is
 * the holder's binary name plus _ViewBinding. Each of the eleven fields is looked up once, by its
 * layout id, and unbind clears them all again.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class MessageBoxDetailsItem$MessageBoxDetailsViewHolder_ViewBinding implements Unbinder {
  private MessageBoxDetailsItem.MessageBoxDetailsViewHolder target;

  public MessageBoxDetailsItem$MessageBoxDetailsViewHolder_ViewBinding(MessageBoxDetailsItem.MessageBoxDetailsViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes ButterKnife throw, with the quoted field name
    // in the message. The detail layout must therefore contain every id below before the first
    // bind.
    target.dayTextView = Utils.findRequiredViewAsType(source, R.id.dayTextView, "field 'dayTextView'", CustomTextView.class);
    target.monthTextView = Utils.findRequiredViewAsType(source, R.id.monthTextView, "field 'monthTextView'", CustomTextView.class);
    target.yearTextView = Utils.findRequiredViewAsType(source, R.id.yearTextView, "field 'yearTextView'", CustomTextView.class);
    target.dateMessageField = Utils.findRequiredViewAsType(source, R.id.dateMessageField, "field 'dateMessageField'", LinearLayout.class);
    target.altdescTextView = Utils.findRequiredViewAsType(source, R.id.altdescTextView, "field 'altdescTextView'", TextView.class);
    // Two fields are fed from ids with other names: descTextView from subjectMessageField, and
    // messageBodyView from descriptionMessageSentReceivedField. bindView may later replace some of
    // these ids, but the references are already stored by then.
    target.descTextView = Utils.findRequiredViewAsType(source, R.id.subjectMessageField, "field 'descTextView'", TextView.class);
    target.messageBodyView = Utils.findRequiredViewAsType(source, R.id.descriptionMessageSentReceivedField, "field 'messageBodyView'", CustomTextView.class);
    target.attachmentListView = Utils.findRequiredViewAsType(source, R.id.attachmentListView, "field 'attachmentListView'", LinearLayout.class);
    target.replyMessageButton = Utils.findRequiredViewAsType(source, R.id.replyMessageButton, "field 'replyMessageButton'", CustomButton.class);
    target.deleteMessageButton = Utils.findRequiredViewAsType(source, R.id.deleteMessageButton, "field 'deleteMessageButton'", CustomButton.class);
    target.attachmentSection = Utils.findRequiredViewAsType(source, R.id.attachmentSection, "field 'attachmentSection'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Taking the target into a local and nulling the field first makes a repeated unbind throw
    // rather than run twice.
    MessageBoxDetailsItem.MessageBoxDetailsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dayTextView = null;
    target.monthTextView = null;
    target.yearTextView = null;
    target.dateMessageField = null;
    target.altdescTextView = null;
    target.descTextView = null;
    target.messageBodyView = null;
    target.attachmentListView = null;
    target.replyMessageButton = null;
    target.deleteMessageButton = null;
    target.attachmentSection = null;
  }
}
