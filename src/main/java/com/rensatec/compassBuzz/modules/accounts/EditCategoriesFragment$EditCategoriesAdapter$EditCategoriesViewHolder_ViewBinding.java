/*
 * Connects one row view of the edit-categories list to its holder. The constructor looks up each
 * required child view, stores it in a field of the holder, and attaches click listeners and text
 * watchers that call the holder's handler methods. The views that carry listeners, and the two
 * watcher objects, are also kept in this binding so that unbind can detach exactly those. Call
 * unbind at most once after construction, because a second call throws once the target has been
 * cleared.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.google.android.material.textfield.TextInputLayout;

public class EditCategoriesFragment$EditCategoriesAdapter$EditCategoriesViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder that receives the views. unbind sets it to null, and that null also marks
   * the binding as already released.
   */
  private EditCategoriesFragment.EditCategoriesAdapter.EditCategoriesViewHolder target;

  /**
   * These views carry a listener. They are kept only so that unbind can remove that listener
   * later.
   */
  private View categoryView;

  private View deleteView;

  private View subcategoryView;

  /**
   * The watcher instances are stored because removeTextChangedListener must be given the same
   * object that was added.
   */
  private TextWatcher amountTextWatcher;

  private View amountView;

  private TextWatcher memoTextWatcher;

  private View memoView;

  public EditCategoriesFragment$EditCategoriesAdapter$EditCategoriesViewHolder_ViewBinding(
      final EditCategoriesFragment.EditCategoriesAdapter.EditCategoriesViewHolder target,
      View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookup throws if the row layout lacks this id, and the quoted text
    // names the field in the error message.
    target.categoryTextName = Utils.findRequiredViewAsType(source, R.id.categoryTextName, "field 'categoryTextName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.deleteButton, "field 'deleteIv' and method 'deleteClick'");
    target.deleteIv = Utils.castView(view, R.id.deleteButton, "field 'deleteIv'", ImageView.class);
    deleteView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so one tap calls deleteClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.categoryDropDown, "field 'categorySp' and method 'categoryClick'");
    target.categorySp = Utils.castView(view, R.id.categoryDropDown, "field 'categorySp'", TextView.class);
    categoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.categoryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.subCategoryDropDown, "field 'subcategorySp' and method 'subcategoryClick'");
    target.subcategorySp = Utils.castView(view, R.id.subCategoryDropDown, "field 'subcategorySp'", CustomTextView.class);
    subcategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subcategoryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.amountEditText, "field 'amountEt' and method 'updateTextAmountChanged'");
    target.amountEt = Utils.castView(view, R.id.amountEditText, "field 'amountEt'", EditText.class);
    amountView = view;
    // Only onTextChanged is forwarded. The CharSequence is cast to Editable because the holder's
    // handler takes an Editable, and castParam throws if the cast fails.
    amountTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.updateTextAmountChanged(Utils.castParam(p0, "onTextChanged", 0, "updateTextAmountChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(amountTextWatcher);
    view = Utils.findRequiredView(source, R.id.memoEditText, "field 'memoEt' and method 'updateTextMemoChanged'");
    target.memoEt = Utils.castView(view, R.id.memoEditText, "field 'memoEt'", EditText.class);
    memoView = view;
    memoTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.updateTextMemoChanged(Utils.castParam(p0, "onTextChanged", 0, "updateTextMemoChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(memoTextWatcher);
    // The remaining views have no listeners, so unbind only needs to null these fields.
    target.currency = Utils.findRequiredViewAsType(source, R.id.currencyTv, "field 'currency'", TextView.class);
    target.categoryHint = Utils.findRequiredViewAsType(source, R.id.categoryHint, "field 'categoryHint'", TextView.class);
    target.subCategoryHint = Utils.findRequiredViewAsType(source, R.id.subCategoryHint, "field 'subCategoryHint'", TextView.class);
    target.amountInputLayout = Utils.findRequiredViewAsType(source, R.id.amountInputLayout, "field 'amountInputLayout'", TextInputLayout.class);
    target.memoInputLayout = Utils.findRequiredViewAsType(source, R.id.memoInputLayout, "field 'memoInputLayout'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    EditCategoriesFragment.EditCategoriesAdapter.EditCategoriesViewHolder target = this.target;
    // This guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call fails fast at the check above.
    this.target = null;

    target.categoryTextName = null;
    target.deleteIv = null;
    target.categorySp = null;
    target.subcategorySp = null;
    target.amountEt = null;
    target.memoEt = null;
    target.currency = null;
    target.categoryHint = null;
    target.subCategoryHint = null;
    target.amountInputLayout = null;
    target.memoInputLayout = null;

    // Listeners are removed before the references are dropped, so that the row views stop calling
    // into the holder once unbound.
    deleteView.setOnClickListener(null);
    deleteView = null;
    categoryView.setOnClickListener(null);
    categoryView = null;
    subcategoryView.setOnClickListener(null);
    subcategoryView = null;
    ((TextView) amountView).removeTextChangedListener(amountTextWatcher);
    amountTextWatcher = null;
    amountView = null;
    ((TextView) memoView).removeTextChangedListener(memoTextWatcher);
    memoTextWatcher = null;
    memoView = null;
  }
}
