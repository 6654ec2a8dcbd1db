/*
 * Binds TravelNoticeConfirmationFragment's views and click handlers by resource id. The
 * constructor looks up the list, the info message and the continue button and stores them in the
 * fragment's fields. It then attaches click listeners to the continue button and the close icon
 * that call onContinueButtonClicked and onCloseButtonClicked. unbind reverses all of this and may
 * be called only once.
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

public class TravelNoticeConfirmationFragment_ViewBinding implements Unbinder {
	private TravelNoticeConfirmationFragment target;

	private View viewContinueButton;
	private View viewCloseIcon;

	public TravelNoticeConfirmationFragment_ViewBinding(final TravelNoticeConfirmationFragment target, View source) {
		this.target = target;

		View view;
		target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
		target.infoMessage = Utils.findRequiredViewAsType(source, R.id.infoMessage, "field 'infoMessage'", InfoMessage.class);
		// One lookup serves both the continueButton field and its click handler; the description
		// text names both in the error raised when the view is missing.
		view = Utils.findRequiredView(source, R.id.continueButton, "field 'continueButton' and method 'onContinueButtonClicked'");
		target.continueButton = Utils.castView(view, R.id.continueButton, "field 'continueButton'", CustomButton.class);
		viewContinueButton = view;
		// ButterKnife's debouncing listener drops a click that arrives while an earlier click is
		// still being handled.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onContinueButtonClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.closeIcon, "method 'onCloseButtonClicked'");
		viewCloseIcon = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onCloseButtonClicked();
			}
		});
	}

	@Override
	public void unbind() {
		TravelNoticeConfirmationFragment target = this.target;
		// A second call throws, because the first call cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.listView = null;
		target.infoMessage = null;
		target.continueButton = null;

		// Removing the listeners means the views no longer hold a reference back to the fragment.
		viewContinueButton.setOnClickListener(null);
		viewContinueButton = null;
		viewCloseIcon.setOnClickListener(null);
		viewCloseIcon = null;
	}
}
