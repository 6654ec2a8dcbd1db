/*
 * Connects a saved-check row holder to its views. The constructor looks up four child views of the
 * row by id and stores them in the holder's fields, and unbind clears those fields and drops the
 * holder reference. Because the lookups are optional, a view missing from the row leaves its field
 * null instead of failing, which is why the adapter's row binding tests firstTextViewTitle before
 * using it.
 */
package com.rensatec.compassBuzz.modules.deposits;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;

public class MakeDepositWizardFragment$TextViewHolder_ViewBinding implements Unbinder {
  private MakeDepositWizardFragment.TextViewHolder target;

  public MakeDepositWizardFragment$TextViewHolder_ViewBinding(MakeDepositWizardFragment.TextViewHolder target, View source) {
    this.target = target;

    target.checkLayout = Utils.findOptionalViewAsType(source, R.id.checkLayout, "field 'checkLayout'", RelativeLayout.class);
    target.titleTextViewChecks = Utils.findOptionalViewAsType(source, R.id.titleTextViewChecks, "field 'titleTextViewChecks'", CustomTextView.class);
    target.accountTypeTextView = Utils.findOptionalViewAsType(source, R.id.accountTypeTextView, "field 'accountTypeTextView'", TextView.class);
    target.firstTextViewTitle = Utils.findOptionalViewAsType(source, R.id.firstTextViewTitle, "field 'firstTextViewTitle'", DecimalTextView.class);
  }

  @Override
  public void unbind() {
    MakeDepositWizardFragment.TextViewHolder target = this.target;
    // Clearing target first makes a second unbind call throw instead of quietly repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkLayout = null;
    target.titleTextViewChecks = null;
    target.accountTypeTextView = null;
    target.firstTextViewTitle = null;
  }
}
