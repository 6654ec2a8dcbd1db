/*
 * Binds FlagListFragment's list view and forwards the position of each item click to the
 * fragment's onItemClick method. Unbind clears the field, removes the listener, and throws if the
 * bindings were already cleared.
 */
package com.rensatec.compassBuzz.modules.settings;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

/**
 * FlagListFragment_ViewBinding.
 * 
 */
public class FlagListFragment_ViewBinding implements Unbinder {

	/** The target */
	private FlagListFragment t;

	/** The onItemClicked view */
	private View onItemClickedView;

	public FlagListFragment_ViewBinding(final FlagListFragment t, View source) {
		this.t = t;
		View listViewView = Utils.findRequiredView(source, R.id.listView,
				"field 'listView' and method 'onItemClick'");
		t.listView = Utils.castView(listViewView, R.id.listView, "field 'listView'", ListView.class);
		// The view is kept so that unbind can remove the item click listener after the fragment's
		// field has been nulled.
		onItemClickedView = listViewView;
		((AdapterView<?>) listViewView).setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				t.onItemClick(position);
			}
		});
	}

	/**
	 * Unbind
	 */
	@Override
	public void unbind() {
		FlagListFragment t = this.t;
		if (t == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.t = null;
		t.listView = null;
		((AdapterView<?>) onItemClickedView).setOnItemClickListener(null);
		onItemClickedView = null;
	}
}
