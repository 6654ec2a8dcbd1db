/*
 * Binds GoPaperLessFragment's list view and root layout by id, and each must exist in the source
 * view. Unbind nulls both fields and throws IllegalStateException if it is called a second time.
 */
package com.rensatec.compassBuzz.modules.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

/**
 * GoPaperLessFragment_ViewBinding.
 * 
 */
public class GoPaperLessFragment_ViewBinding implements Unbinder {

	/** The target */
	private GoPaperLessFragment target;

	public GoPaperLessFragment_ViewBinding(GoPaperLessFragment target, View source) {
		this.target = target;
		target.gopaperlessListView =
				Utils.findRequiredViewAsType(source, R.id.gopaperlessListView, "field 'gopaperlessListView'",
						ListView.class);
		target.parentLayout =
				Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'parentLayout'",
						LinearLayout.class);
	}

	/**
	 * Unbind
	 */
	@Override
	public void unbind() {
		GoPaperLessFragment t = this.target;
		if (t == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// target is cleared first, so a repeated unbind finds null and throws.
		this.target = null;
		t.gopaperlessListView = null;
		t.parentLayout = null;
	}
}
