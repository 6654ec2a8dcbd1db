/*
 * Binds a search item holder's text field and microphone icon to views in source, and clears both
 * on unbind. A missing or mistyped view makes the constructor throw, and a second unbind throws.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class SearchItem$SearchItemViewHolder_ViewBinding implements Unbinder {
  private SearchItem$SearchItemViewHolder target;

  public SearchItem$SearchItemViewHolder_ViewBinding(SearchItem$SearchItemViewHolder target, View source) {
    this.target = target;

    // The quoted field names appear in the error raised when a lookup fails.
    target.searchText = Utils.findRequiredViewAsType(source, R.id.searchBarView, "field 'searchText'", TextView.class);
    target.microphoneIcon = Utils.findRequiredViewAsType(source, R.id.microphoneIcon, "field 'microphoneIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchItem$SearchItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchText = null;
    target.microphoneIcon = null;
  }
}
