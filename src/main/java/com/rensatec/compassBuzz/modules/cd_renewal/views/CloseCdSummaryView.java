/*
 * Backs the summary screen shown after a CD close. It reuses the CloseWithdrawCDPresenter that the
 * form registered, found by the tag passed under "CloseCdSummaryFragment", so the values shown are
 * those the form collected. Without a tag it creates a new presenter, requests close reasons and
 * registers it with the session manager. The getters delegate to the presenter. emailSummaryPdf
 * attaches a rendered bitmap to an email addressed to the user's profile email.
 */
package com.rensatec.compassBuzz.modules.cd_renewal.views;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.format.BitmapUtils;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.addresses.AddressList;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.modules.cd_renewal.presenters.CloseWithdrawCDPresenter;
import com.rensatec.compassBuzz.modules.cd_renewal.selectors.AvailableAccountsSelectorFragment;
import com.rensatec.compassBuzz.modules.transfers.operations.GenericDropdownOperation;
import com.rensatec.compassBuzz.modules.transfers.selectors.OptionsSelectorFragment;

import java.util.ArrayList;

public class CloseCdSummaryView extends BasePresenter implements
		CloseWithdrawCDPresenter.CloseWithdrawCDListener {
	
	private CloseWithdrawCDPresenter presenter;

	public CloseCdSummaryView(ActivityComponent component, Bundle extras, PresenterView view) {
		super(component, view);
		
		// extras must be non-null. The key is the presenter tag that the form placed in the
		// fragment arguments.
		String key = extras.getString("CloseCdSummaryFragment");
		
		if(key != null)
			presenter = (CloseWithdrawCDPresenter) sessionManager.findProcess(key);
		else{
			// A fresh presenter loads close reasons and is registered so that later screens can
			// find it by its tag.
			presenter = new CloseWithdrawCDPresenter();
			presenter.requestCloseReasons();
			sessionManager.registerProcess(presenter);
		}
		// The listener is attached only when a presenter was found or created.
		if(presenter != null)
			presenter.setListener(this);
	}

	
	
	/**
	 * Returns the presenter's selected code.
	 */
	public String getSummaryAmountText() {
		return presenter.getSelectedCode();
	}

	/**
	 * Returns the presenter's close reference.
	 */
	public String getMaturityDateText() {
		return presenter.getCloseReference();
	}



	@Override
	protected void injectComponents(Visitor v) {
		v.visit(this);
	}



	/**
	 * The listener callbacks below are empty because this screen only displays results.
	 */
	@Override
	public void onCloseSucceeded() {}

	@Override
	public void setLoading(boolean value) {}

	@Override
	public void showSelectedOption(OptionsSelectorFragment.OptionsConfig config) {}



	public void finishFlow() {
		// The presenter is paused before the activity finishes.
		if(presenter != null)
			presenter.onPause();
		
		activity.finish();
	}



	@Override
	public void onWithdrawOptionsLoaded() {}



	@Override
	public void onOtpRequired() {}
	
	public void emailSummaryPdf(Bitmap bitmap) {
		// The mailto recipient is the logged-in user's own profile email.
		Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
				"mailto", sessionManager.getUserProfile().getEmail(), null));
		emailIntent
				.putExtra(
						Intent.EXTRA_SUBJECT,
						getStringRes(R.string.MAKE_A_TRANSFER_SUBJECT_EMAIL) + " Close and Withdraw CD");
		emailIntent.putExtra(Intent.EXTRA_TEXT,
				getStringRes(R.string.MAKE_A_TRANSFER_BODY_EMAIL));
		// The bitmap is saved under the file name CloseAndWithdrawCd.pdf and attached as the
		// stream extra.
		emailIntent.putExtra(Intent.EXTRA_STREAM,
				Uri.fromFile(BitmapUtils.saveBitmapToFile(bitmap,
						"CloseAndWithdrawCd.pdf")));
		try {
			// The chooser opens only when some app can handle the intent, and it has an empty
			// title. Any exception is swallowed, so a failure leaves nothing on screen.
			if (emailIntent.resolveActivity(activity.getPackageManager()) != null) {
				Intent shareIntent = null;
				String emailChooserTitle = "";
				shareIntent = Intent.createChooser(emailIntent,
						emailChooserTitle);
				navigator.startActivity(shareIntent);
			}
		} catch (Exception e) {
		}
	}

	public void sharePdf(Bitmap bitmap) {
		// Sharing uses exactly the same email path.
		emailSummaryPdf(bitmap);
	}



	public AddressList getAddressList() {
		return presenter.getMailingAddress();
	}



	public double getAmount() {
		return presenter.getCloseAmount();
	}



	public CompassAccount getAccount() {
		return presenter.getDestinationAccount();
	}



	public GenericDropdownOperation.DropdownOption getSelectedOption() {
		return presenter.getSelectedOption();
	}



	public CompassAccount getSelectedAccount() {
		return presenter.getSelectedAccount();
	}



	@Override
	public void setSubmitEnabled(boolean value) {}



	@Override
	public void displayAccounts(ArrayList<CompassAccount> accounts,
			AvailableAccountsSelectorFragment.AccountSelectionListener listener) {
		
	}
}
