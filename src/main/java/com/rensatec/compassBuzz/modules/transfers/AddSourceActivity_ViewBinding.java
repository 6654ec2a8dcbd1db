/*
 * Binds AddSourceActivity's single fragmentContainer field on top of the base action-bar bindings.
 * unbind clears that field before the base fields, and a second unbind throws because target is
 * already null.
 */
package com.rensatec.compassBuzz.modules.transfers;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity_ViewBinding;

public class AddSourceActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
	private AddSourceActivity target;

	public AddSourceActivity_ViewBinding(AddSourceActivity target, View source) {
		super(target, source);

		this.target = target;

		target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", RelativeLayout.class);
	}

	@Override
	public void unbind() {
		AddSourceActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Cleared before super.unbind, the reverse of the constructor's order.
		target.fragmentContainer = null;

		super.unbind();
	}
}
