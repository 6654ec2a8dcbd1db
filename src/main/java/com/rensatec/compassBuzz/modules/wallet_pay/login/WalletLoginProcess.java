/*
 * Presenter that takes the payLoadData string from its argument bundle and passes it to
 * WalletLoginActivity. launchLogin starts that activity for a result with request code 423 through
 * progressIndicatorHelper.
 */
package com.rensatec.compassBuzz.modules.wallet_pay.login;

import android.content.Intent;
import android.os.Bundle;

import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.modules.wallet_pay.WalletLoginActivity;

public class WalletLoginProcess extends BasePresenter {

	private String payLoadData;

	public interface WalletLoginListener extends PresenterView {
	}
	
	public WalletLoginProcess(ActivityComponent activityComponent, 
			Bundle arguments, WalletLoginListener listener) {
		
		super(activityComponent, listener);
		
		// arguments must be non-null; if the key is absent, getString yields null and that null is
		// forwarded as the extra.
		payLoadData = arguments.getString("payLoadData");
	}
	
	@Override
	protected void injectComponents(Visitor visitor) {
		
		visitor.visit(this);
	}

	public void launchLogin() {
		Intent loginIntent = new Intent(activity, WalletLoginActivity.class);
		loginIntent.putExtra("payLoadData", payLoadData);
		progressIndicatorHelper.startActivityForResult(loginIntent, 423);
	}
}
