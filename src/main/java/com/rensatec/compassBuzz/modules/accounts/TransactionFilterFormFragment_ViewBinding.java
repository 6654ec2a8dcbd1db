/*
 * Connects the views in TransactionFilterFormFragment's layout to the fragment's fields and sends
 * their events to its handler methods, following ButterKnife's Unbinder contract. The constructor
 * looks up each view by id in source, casts it into the fragment field, and attaches either a
 * debounced click listener or a TextWatcher that calls the fragment. Each view and watcher is also
 * kept in a field here, so that unbind can detach exactly those listeners. unbind is meant to run
 * once: it nulls the fragment's view fields, and a second call throws IllegalStateException.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalEditText;

public class TransactionFilterFormFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives views and callbacks; it is set to null in unbind, which is how a
   * repeated unbind is detected.
   */
  private TransactionFilterFormFragment target;

  /**
   * The view is kept beside its watcher because removeTextChangedListener needs the same
   * TextWatcher instance that was added.
   */
  private View searchView;

  private TextWatcher searchTextWatcher;

  private View minimumAmountView;

  private TextWatcher minimumAmountTextWatcher;

  private View maximumAmountView;

  private TextWatcher maximumAmountTextWatcher;

  /**
   * The click-target views below are kept only so unbind can clear their listeners.
   */
  private View closeButtonView;

  private View clearButtonView;

  private View applyFiltersButtonView;

  private View resetFiltersButtonView;

  /**
   * Every lookup is required, so a missing id makes Utils throw with the description string, which
   * names the fragment field and handler method involved. The layout must therefore contain all of
   * these ids.
   */
  public TransactionFilterFormFragment_ViewBinding(final TransactionFilterFormFragment target,
      View source) {
    this.target = target;

    View view;
    target.initialDateButton = Utils.findRequiredViewAsType(source, R.id.initialDateButton, "field 'initialDateButton'", LinearLayout.class);
    target.endDateButton = Utils.findRequiredViewAsType(source, R.id.endDateButton, "field 'endDateButton'", LinearLayout.class);
    target.initialDateButtonText = Utils.findRequiredViewAsType(source, R.id.initialDateIcon, "field 'initialDateButtonText'", TextView.class);
    target.endDateButtonText = Utils.findRequiredViewAsType(source, R.id.endDateIcon, "field 'endDateButtonText'", TextView.class);
    target.transactionsFilterSpinner = Utils.findRequiredViewAsType(source, R.id.showTransactionsDropDown, "field 'transactionsFilterSpinner'", Spinner.class);
    // findRequiredView is followed by castView, rather than a single findRequiredViewAsType call,
    // because the uncast view is also needed for attaching the listener and for storing it for
    // unbind.
    view = Utils.findRequiredView(source, R.id.transactionsApplyFiltersButton, "field 'transactionsApplyFiltersButton' and method 'onSubmitButtonClick'");
    target.transactionsApplyFiltersButton = Utils.castView(view, R.id.transactionsApplyFiltersButton, "field 'transactionsApplyFiltersButton'", Button.class);
    applyFiltersButtonView = view;
    // DebouncingOnClickListener runs doClick once for a burst of quick taps, so rapid presses on
    // apply do not submit repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitButtonClick();
      }
    });
    // The next three blocks follow the same pattern: bind the field, remember the view, then
    // attach a watcher.
    view = Utils.findRequiredView(source, R.id.searchTransactionEditText, "field 'transactionsFilterSearchView' and method 'updateTextChanged'");
    target.transactionsFilterSearchView = Utils.castView(view, R.id.searchTransactionEditText, "field 'transactionsFilterSearchView'", CustomEditText.class);
    searchView = view;
    // Only afterTextChanged forwards. It passes the Editable, so the fragment sees the whole
    // current text after every edit, whether the user typed it or it was set by code.
    searchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.updateTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(searchTextWatcher);
    // The minimum and maximum amount boxes each get their own watcher, which routes to a separate
    // handler on the fragment.
    view = Utils.findRequiredView(source, R.id.minimumAmountEditText, "field 'minimumAmount' and method 'onMinimumAmountChanged'");
    target.minimumAmount = Utils.castView(view, R.id.minimumAmountEditText, "field 'minimumAmount'", DecimalEditText.class);
    minimumAmountView = view;
    minimumAmountTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onMinimumAmountChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(minimumAmountTextWatcher);
    view = Utils.findRequiredView(source, R.id.maximumAmountEditText, "field 'maximumAmount' and method 'onMaximumAmountChanged'");
    target.maximumAmount = Utils.castView(view, R.id.maximumAmountEditText, "field 'maximumAmount'", DecimalEditText.class);
    maximumAmountView = view;
    maximumAmountTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onMaximumAmountChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(maximumAmountTextWatcher);
    view = Utils.findRequiredView(source, R.id.closeIcon, "field 'closeButton' and method 'onCloseButtonClick'");
    target.closeButton = Utils.castView(view, R.id.closeIcon, "field 'closeButton'", ImageButton.class);
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.searchClosebutton, "field 'transactionsSearchClearButton' and method 'onClearButtonClick'");
    target.transactionsSearchClearButton = Utils.castView(view, R.id.searchClosebutton, "field 'transactionsSearchClearButton'", ImageButton.class);
    clearButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearButtonClick();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // The reset button has no fragment field, only a handler. Its description therefore names just
    // the method, and unbind has no fragment field to null for it.
    view = Utils.findRequiredView(source, R.id.transactionsResetFiltersButton, "method 'onResetButtonClick'");
    resetFiltersButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onResetButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local and the field is cleared first, so the binding counts as cleared
    // before any listener is detached.
    TransactionFilterFormFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.initialDateButton = null;
    target.endDateButton = null;
    target.initialDateButtonText = null;
    target.endDateButtonText = null;
    target.transactionsFilterSpinner = null;
    target.transactionsApplyFiltersButton = null;
    target.transactionsFilterSearchView = null;
    target.minimumAmount = null;
    target.maximumAmount = null;
    target.closeButton = null;
    target.transactionsSearchClearButton = null;
    target.scrollView = null;

    // Listeners are removed as well as the references nulled, because the anonymous listeners hold
    // the fragment and would otherwise keep calling it from views that outlive the binding.
    applyFiltersButtonView.setOnClickListener(null);
    applyFiltersButtonView = null;
    ((TextView) searchView).removeTextChangedListener(searchTextWatcher);
    searchTextWatcher = null;
    searchView = null;
    ((TextView) minimumAmountView).removeTextChangedListener(minimumAmountTextWatcher);
    minimumAmountTextWatcher = null;
    minimumAmountView = null;
    ((TextView) maximumAmountView).removeTextChangedListener(maximumAmountTextWatcher);
    maximumAmountTextWatcher = null;
    maximumAmountView = null;
    // Each remaining click view is detached the same way, then dropped.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    clearButtonView.setOnClickListener(null);
    clearButtonView = null;
    resetFiltersButtonView.setOnClickListener(null);
    resetFiltersButtonView = null;
  }
}
