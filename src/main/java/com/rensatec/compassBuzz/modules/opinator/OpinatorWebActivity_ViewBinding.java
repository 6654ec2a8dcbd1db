/*
 * Binds the activity's webView field to the required R.id.webView view after the base binding
 * runs. On unbind it nulls the field before calling the base unbind, and a second unbind throws
 * IllegalStateException because target is already null.
 */
package com.rensatec.compassBuzz.modules.opinator;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity_ViewBinding;

public class OpinatorWebActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
	private OpinatorWebActivity target;

	public OpinatorWebActivity_ViewBinding(OpinatorWebActivity target, View source) {
		super(target, source);

		this.target = target;

		target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
	}

	@Override
	public void unbind() {
		OpinatorWebActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.webView = null;

		super.unbind();
	}
}
