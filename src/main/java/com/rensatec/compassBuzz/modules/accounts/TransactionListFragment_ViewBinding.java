/*
 * Binds six views of the transaction list layout onto TransactionListFragment fields and routes
 * their events to its handlers: list item clicks, clear and filter button clicks, search editor
 * actions and search text changes. The views that carry listeners are also kept here, because
 * unbind nulls the fragment's fields yet still has to detach every listener it added. Each
 * listener captures the fragment, so detaching them in unbind drops those references.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.PullDownListView;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;

public class TransactionListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null afterwards marks the binding as
   * cleared.
   */
  private TransactionListFragment target;

  private View itemClickView;

  private View clearButtonView;

  private View advancedButtonView;

  private View searchEditTextView;

  /**
   * Kept because removeTextChangedListener needs the very instance that was added.
   */
  private TextWatcher searchTextWatcher;

  public TransactionListFragment_ViewBinding(final TransactionListFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the listView field and its click handler; the message names both for
    // a missing-view error.
    view = Utils.findRequiredView(source, R.id.listView, "field 'listView' and method 'onTransactionItemClick'");
    target.listView = Utils.castView(view, R.id.listView, "field 'listView'", PullDownListView.class);
    itemClickView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the position is forwarded; the row view, parent and id are dropped.
        target.onTransactionItemClick(position);
      }
    });
    target.headerTransactionsDetailFilter = Utils.findRequiredViewAsType(source, R.id.headerTransactionsDetailFilter, "field 'headerTransactionsDetailFilter'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.searchClosebutton, "field 'headerTransactionsSearchClearButton' and method 'onClearButtonClick'");
    target.headerTransactionsSearchClearButton = Utils.castView(view, R.id.searchClosebutton, "field 'headerTransactionsSearchClearButton'", ImageButton.class);
    clearButtonView = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive before it re-enables
    // after a handled one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClearButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.filterButton, "field 'headerTransactionsSearchAdvancedButton' and method 'onAdvancedButtonClick'");
    target.headerTransactionsSearchAdvancedButton = Utils.castView(view, R.id.filterButton, "field 'headerTransactionsSearchAdvancedButton'", ImageButton.class);
    advancedButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAdvancedButtonClick();
      }
    });
    // The edit text gets two listeners, an editor action listener and a text watcher, so it is
    // stored once for both removals in unbind.
    view = Utils.findRequiredView(source, R.id.searchTransactionEditText, "field 'searchEditText', method 'onFilterComplete', and method 'updateTextChanged'");
    target.searchEditText = Utils.castView(view, R.id.searchTransactionEditText, "field 'searchEditText'", CustomEditText.class);
    searchEditTextView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The handler's return value tells the TextView whether the action was consumed; false
        // lets default handling run.
        return target.onFilterComplete(actionId, event);
      }
    });
    searchTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
        // Only afterTextChanged forwards; the other two callbacks are required by the interface
        // but do nothing.
        target.updateTextChanged(editable);
      }

      @Override
      public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence sequence, int start, int before, int count) {
      }
    };
    ((TextView) view).addTextChangedListener(searchTextWatcher);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TransactionListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are cleared first; the saved view fields below still reach the views for
    // listener removal.
    target.listView = null;
    target.headerTransactionsDetailFilter = null;
    target.headerTransactionsSearchClearButton = null;
    target.headerTransactionsSearchAdvancedButton = null;
    target.searchEditText = null;
    target.parentLayout = null;

    ((AdapterView<?>) itemClickView).setOnItemClickListener(null);
    itemClickView = null;
    clearButtonView.setOnClickListener(null);
    clearButtonView = null;
    advancedButtonView.setOnClickListener(null);
    advancedButtonView = null;
    ((TextView) searchEditTextView).setOnEditorActionListener(null);
    ((TextView) searchEditTextView).removeTextChangedListener(searchTextWatcher);
    searchTextWatcher = null;
    searchEditTextView = null;
  }
}
