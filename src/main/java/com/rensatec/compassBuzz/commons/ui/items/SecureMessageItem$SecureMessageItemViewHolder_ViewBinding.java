/*
 * Fills the seven view fields of a secure-message holder from the inflated message row, and
 * releases them on unbind. Lookups run once in the constructor; each one throws when its id is
 * missing from source or the view has a different class.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class SecureMessageItem$SecureMessageItemViewHolder_ViewBinding implements Unbinder {
  private SecureMessageItem.SecureMessageItemViewHolder target;

  public SecureMessageItem$SecureMessageItemViewHolder_ViewBinding(SecureMessageItem.SecureMessageItemViewHolder target, View source) {
    this.target = target;

    // Several fields differ from their ids. descTextView comes from subjectMessageField, and
    // accountTypeTextView comes from referenceIdField, which SecureMessageItem.bind fills with the
    // message reference id.
    target.dayTextView = Utils.findRequiredViewAsType(source, R.id.dayTextView, "field 'dayTextView'", CustomTextView.class);
    target.monthTextView = Utils.findRequiredViewAsType(source, R.id.monthTextView, "field 'monthTextView'", CustomTextView.class);
    target.yearTextView = Utils.findRequiredViewAsType(source, R.id.yearTextView, "field 'yearTextView'", CustomTextView.class);
    target.descTextView = Utils.findRequiredViewAsType(source, R.id.subjectMessageField, "field 'descTextView'", TextView.class);
    target.altdescTextView = Utils.findRequiredViewAsType(source, R.id.altdescTextView, "field 'altdescTextView'", TextView.class);
    target.accountTypeTextView = Utils.findRequiredViewAsType(source, R.id.referenceIdField, "field 'accountTypeTextView'", TextView.class);
    target.messageAttachementImageView = Utils.findRequiredViewAsType(source, R.id.messageAttachementImageView, "field 'messageAttachementImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    SecureMessageItem.SecureMessageItemViewHolder target = this.target;
    // A null target marks an earlier unbind, so a repeated call throws rather than clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dayTextView = null;
    target.monthTextView = null;
    target.yearTextView = null;
    target.descTextView = null;
    target.altdescTextView = null;
    target.accountTypeTextView = null;
    target.messageAttachementImageView = null;
  }
}
