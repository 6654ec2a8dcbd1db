/*
 * Attaches the single title view of a question row to a QuestionItem.QuestionItemViewHolder and
 * clears it on unbind. The lookup fails if titleTextView is missing or is not a CustomTextView,
 * and unbind throws when called a second time.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class QuestionItem$QuestionItemViewHolder_ViewBinding implements Unbinder {
  private QuestionItem.QuestionItemViewHolder target;

  public QuestionItem$QuestionItemViewHolder_ViewBinding(QuestionItem.QuestionItemViewHolder target,
      View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    QuestionItem.QuestionItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
  }
}
