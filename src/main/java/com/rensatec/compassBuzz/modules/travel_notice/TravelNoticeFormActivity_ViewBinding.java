/*
 * Binds fragmentContainer for TravelNoticeFormActivity on top of the base action bar activity's
 * bindings. The base binding runs first in the constructor and last in unbind, after this class
 * has cleared its own field. A second unbind throws.
 */
package com.rensatec.compassBuzz.modules.travel_notice;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity_ViewBinding;

public class TravelNoticeFormActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
	private TravelNoticeFormActivity target;

	public TravelNoticeFormActivity_ViewBinding(TravelNoticeFormActivity target, View source) {
		super(target, source);

		this.target = target;

		target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", RelativeLayout.class);
	}

	@Override
	public void unbind() {
		TravelNoticeFormActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.fragmentContainer = null;

		super.unbind();
	}
}
