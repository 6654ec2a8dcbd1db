/*
 * Connects SearchHelpFragment's fields and handlers to its layout. The constructor finds each
 * required view, stores it in the fragment, and attaches listeners that forward list taps,
 * microphone clicks and text changes. It keeps its own references to the list, microphone and edit
 * text views and to the text watcher, so that unbind can detach exactly those listeners and null
 * the fragment's fields. unbind works once; a second call throws.
 */
package com.rensatec.compassBuzz.modules.search_help;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.FloatingLabelTextView;

public class SearchHelpFragment_ViewBinding implements Unbinder {
  private SearchHelpFragment target;

  private View listViewRef;
  private View microphoneRef;
  private View editTextRef;
  private TextWatcher textWatcher;

  public SearchHelpFragment_ViewBinding(final SearchHelpFragment target, View source) {
    this.target = target;

    View view;
    // A required view missing from the layout makes the lookup fail with the quoted description.
    View listView = Utils.findRequiredView(source, R.id.suggestedSearchesList, "field 'listView' and method 'onItemClick'");
    target.listView = Utils.castView(listView, R.id.suggestedSearchesList, "field 'listView'", ListView.class);
    listViewRef = listView;
    ((AdapterView<?>) listView).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the row position is passed on; the fragment reads the item from its adapter.
        target.onItemClick(p2);
      }
    });
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", LinearLayout.class);
    target.searchBarLayout = Utils.findRequiredViewAsType(source, R.id.searchBarLayout, "field 'searchBarLayout'", RelativeLayout.class);
    target.searchText = Utils.findRequiredViewAsType(source, R.id.searchBarView, "field 'searchText'", FloatingLabelTextView.class);
    view = Utils.findRequiredView(source, R.id.microphoneImageView, "field 'microphoneIcon' and method 'onSpeakNow'");
    target.microphoneIcon = Utils.castView(view, R.id.microphoneImageView, "field 'microphoneIcon'", ImageView.class);
    microphoneRef = view;
    // The debouncing listener ignores further clicks until the current one has been processed, so
    // one quick double tap can't both start voice search and clear the text.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSpeakNow();
      }
    });
    view = Utils.findRequiredView(source, R.id.floatingEditText, "method 'afterTextChanged'");
    editTextRef = view;
    // Only the after-change callback is forwarded, so the fragment sees the final text of each
    // edit.
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
  }

  @Override
  public void unbind() {
    SearchHelpFragment target = this.target;
    // Clearing target first makes any later unbind call fail here instead of touching views that
    // are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.parentLayout = null;
    target.searchBarLayout = null;
    target.searchText = null;
    target.microphoneIcon = null;

    ((AdapterView<?>) listViewRef).setOnItemClickListener(null);
    listViewRef = null;
    microphoneRef.setOnClickListener(null);
    microphoneRef = null;
    ((TextView) editTextRef).removeTextChangedListener(textWatcher);
    textWatcher = null;
    editTextRef = null;
  }
}
