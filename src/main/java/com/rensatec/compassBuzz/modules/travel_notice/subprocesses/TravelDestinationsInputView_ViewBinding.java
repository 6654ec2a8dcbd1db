/*
 * Looks up the three views of a TravelDestinationsInputView by id, stores them in its fields, and
 * clears them again on unbind.
 */
package com.rensatec.compassBuzz.modules.travel_notice.subprocesses;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;

public class TravelDestinationsInputView_ViewBinding implements Unbinder {
	private TravelDestinationsInputView target;

	public TravelDestinationsInputView_ViewBinding(TravelDestinationsInputView target, View source) {
		this.target = target;

		// Each lookup is required: ButterKnife throws when the id is missing from source or has
		// another type, and the quoted text names the field.
		target.destinationsListView = Utils.findRequiredViewAsType(source, R.id.destinationsListView, "field 'destinationsListView'", ListView.class);
		target.addDestinationDropdown = Utils.findRequiredViewAsType(source, R.id.addDestinationDropdown, "field 'addDestinationDropdown'", CustomButton.class);
		target.addStateDropdown = Utils.findRequiredViewAsType(source, R.id.addStateDropdown, "field 'addStateDropdown'", CustomButton.class);
	}

	@Override
	public void unbind() {
		TravelDestinationsInputView target = this.target;
		// A second unbind throws, because the first one sets target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.destinationsListView = null;
		target.addDestinationDropdown = null;
		target.addStateDropdown = null;
	}
}
