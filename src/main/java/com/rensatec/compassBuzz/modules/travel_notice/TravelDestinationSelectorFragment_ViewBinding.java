/*
 * Connects TravelDestinationSelectorFragment's view fields and callbacks to views under the given
 * layout root. The constructor finds listView, infoMessage and destinationsSearchEditText, and
 * fails if any is missing. It sends list item clicks to onItemClick. Through a TextWatcher, it
 * also sends each finished text edit to afterTextChanged. unbind sets the fields to null, detaches
 * both listeners, and may be called only once.
 */
package com.rensatec.compassBuzz.modules.travel_notice;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;

public class TravelDestinationSelectorFragment_ViewBinding implements Unbinder {
  private TravelDestinationSelectorFragment target;

  private View listViewClickView;

  private View searchEditTextView;

  /**
   * Kept because removeTextChangedListener needs the same watcher instance that was added, so
   * unbind can remove exactly this one.
   */
  private TextWatcher searchTextWatcher;

  public TravelDestinationSelectorFragment_ViewBinding(TravelDestinationSelectorFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.listView, "field 'listView' and method 'onItemClick'");
    target.listView = Utils.castView(view, R.id.listView, "field 'listView'", ListView.class);
    listViewClickView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p2);
      }
    });
    target.infoMessage = Utils.findRequiredViewAsType(source, R.id.infoMessage, "field 'infoMessage'", InfoMessage.class);
    view = Utils.findRequiredView(source, R.id.destinationsSearchEditText, "field 'destinationsSearchEditText' and method 'afterTextChanged'");
    target.destinationsSearchEditText = Utils.castView(view, R.id.destinationsSearchEditText, "field 'destinationsSearchEditText'", CustomEditText.class);
    searchEditTextView = view;
    searchTextWatcher = new TextWatcher() {
      // The before-change and during-change callbacks do nothing; only the after-change callback
      // reaches the fragment.
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Passes the whole Editable, so the fragment filters on the full current text, not only
        // the changed span.
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(searchTextWatcher);
  }

  @Override
  public void unbind() {
    TravelDestinationSelectorFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.infoMessage = null;
    target.destinationsSearchEditText = null;

    ((AdapterView<?>) listViewClickView).setOnItemClickListener(null);
    listViewClickView = null;
    ((TextView) searchEditTextView).removeTextChangedListener(searchTextWatcher);
    searchTextWatcher = null;
    searchEditTextView = null;
  }
}
