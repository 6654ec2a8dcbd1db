/*
 * Binds TravelNoticeDetailFragment's list, info message and delete button by resource id into the
 * fragment's fields. A tap on the delete button calls onClickButton through a debouncing listener.
 * unbind clears those fields and the listener, and throws if the bindings were already cleared.
 */
package com.rensatec.compassBuzz.modules.travel_notice;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;

public class TravelNoticeDetailFragment_ViewBinding implements Unbinder {
	private TravelNoticeDetailFragment target;

	private View viewDeleteTravelNoticeButton;

	public TravelNoticeDetailFragment_ViewBinding(final TravelNoticeDetailFragment target, View source) {
		this.target = target;

		View view;
		target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
		target.infoMessage = Utils.findRequiredViewAsType(source, R.id.infoMessage, "field 'infoMessage'", InfoMessage.class);
		// One lookup feeds both the field and the click handler; the description text appears in
		// the error raised when the view is absent.
		view = Utils.findRequiredView(source, R.id.deleteTravelNoticeButton, "field 'deleteTravelNoticeButton' and method 'onClickButton'");
		target.deleteTravelNoticeButton = Utils.castView(view, R.id.deleteTravelNoticeButton, "field 'deleteTravelNoticeButton'", CustomButton.class);
		viewDeleteTravelNoticeButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClickButton();
			}
		});
	}

	@Override
	public void unbind() {
		TravelNoticeDetailFragment target = this.target;
		// Clearing target first is what makes a repeated unbind fail here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.listView = null;
		target.infoMessage = null;
		target.deleteTravelNoticeButton = null;

		// Detaching the listener drops the view's reference back to the fragment.
		viewDeleteTravelNoticeButton.setOnClickListener(null);
		viewDeleteTravelNoticeButton = null;
	}
}
