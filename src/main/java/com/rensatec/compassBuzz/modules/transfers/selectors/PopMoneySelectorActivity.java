/*
 * Hosts the PopMoney contact selector for a domestic transfer process found through the processId
 * extra, then writes the chosen or newly created contact token back into that process and
 * finishes. onCreate must find the process before the selector is shown. The token callback and
 * the result handler both update the process's recipient list, its PopMoney contacts process and
 * its destination selector. A picked token is matched against the contacts the process already
 * holds so that their own token object is used, while a contact created in the add flow is
 * appended and selected directly.
 */
package com.rensatec.compassBuzz.modules.transfers.selectors;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.model.popmoney.PopMoneyContact;
import com.rensatec.compassBuzz.model.popmoney.PopMoneyContactToken;
import com.rensatec.compassBuzz.model.transfers.TransferAccount;
import com.rensatec.compassBuzz.modules.transfers.process.MakeDomesticTransferProcess;

import java.util.ArrayList;

public class PopMoneySelectorActivity extends BaseActionBarActivity  implements PopMoneySelectorFragment.ContactTokenListener {

	private MakeDomesticTransferProcess transferFlow;
	private boolean needsReopen = false;

	private PopMoneyContact.PopMoneyContactTokenType tokenType;

	/**
	 * The fragment gets the process tag in its arguments and this activity as its token listener,
	 * so a pick returns to onTokenSelected.
	 */
	private void showSelectorFragment() {
		Bundle bundle = new Bundle();

		PopMoneySelectorFragment fragment = PopMoneySelectorFragment.newInstance();
		fragment.saveScreenId(bundle, transferFlow.getTag());
		fragment.setArguments(bundle);
		fragment.setTokenListener(this);
		showFragment(fragment);
	}

	@Override
	public void injectComponent(ActivityComponent component) {
		component.injectPopMoneySelectorActivity(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// Acts only on request 234 with an OK result and non-null data; any other result just goes
		// to the superclass.
		if (requestCode == 234 && resultCode == Activity.RESULT_OK && data != null){

			//Creating a new Pop Money contact
			String payeeId = data.getStringExtra("payeeId");
			String payeeType = data.getStringExtra("payeeType");
			String contactName = data.getStringExtra("firstName") + " " + data.getStringExtra("lastName");
			boolean isEmail = data.getBooleanExtra("isEmail", false);
			String tokenValue = data.getStringExtra("tokenValue");

			// payeeId must parse as a long, or Long.parseLong throws. The contact name joins the
			// first and last name extras with a space.
			PopMoneyContact newPopMoneyContact = new PopMoneyContact(false, Long.parseLong(payeeId), contactName, null);

			if(isEmail){
				tokenType = PopMoneyContact.PopMoneyContactTokenType.popMoneyContactTokenType_Email;
			}else{
				tokenType = PopMoneyContact.PopMoneyContactTokenType.popMoneyContactTokenType_Phone;
			}

			// Token and contact are linked both ways, since onTokenSelected walks from a token to
			// its associated contact.
			PopMoneyContactToken contactToken = new PopMoneyContactToken(payeeId, tokenValue, tokenType);

			newPopMoneyContact.setToken(contactToken);
			contactToken.setAssociatedContact(newPopMoneyContact);

			MakeDomesticTransferProcess process =  transferFlow;
			// The new contact is appended to the process's own list, which is then set back on the
			// association.
			ArrayList<PopMoneyContact> arrayToFeed = process.getToAssociation().getPopMoneyAccountList();
			arrayToFeed.add(newPopMoneyContact);
			process.getToAssociation().setPopMoneyAccountList(arrayToFeed);

			process.getPopMoneyContactsProcess().setToken(contactToken);
			// The new token becomes the selected destination before the activity closes.
			process.getDestinationSelector().setSelectedAccount(new TransferAccount(contactToken));

			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment_container);
		ButterKnife.bind(this);

		//look for process id
		String processId = null;

		// Without a processId extra or a matching process, transferFlow stays null and no selector
		// is shown.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			processId = bundle.getString("processId", null);
		}

		if (processId != null) {
			transferFlow = (MakeDomesticTransferProcess) sessionManager.findProcess(processId);
		}

		if (transferFlow != null) {
			showSelectorFragment();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (needsReopen) {
			needsReopen = false;
			Bundle bundle = new Bundle();

			PopMoneySelectorFragment fragment = PopMoneySelectorFragment.newInstance();
			fragment.saveScreenId(bundle, transferFlow.getTag());
			fragment.setArguments(bundle);
			showFragment(fragment);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		matTracker.flush();
	}

	@Override
	public void onTokenSelected(PopMoneyContactToken token) {
		// With no process or no recipient association, nothing is recorded, but the activity still
		// finishes.
		if (transferFlow != null && transferFlow.getToAssociation() != null) {
			boolean replaced = false;

			PopMoneyContactToken finalToken = null;
			PopMoneyContact selectedContact = token.getAssociatedContact();

			ArrayList<PopMoneyContact> inboundList = transferFlow.getToAssociation().getPopMoneyAccountList();

			// Compares each token of each known contact with each token of the picked contact, by
			// type and value. For example, if the picked contact has an email token with value v
			// and a known contact holds an email token v, that known token is relinked to its
			// contact and kept. When several tokens match, the last one found wins.
			for (PopMoneyContact input : inboundList) {
				if (input != null && input.getTokensList() != null) {
					for (PopMoneyContactToken inputToken : input.getTokensList()) {
						if (selectedContact != null && selectedContact.getTokensList() != null) {
							for (PopMoneyContactToken selectedToken : selectedContact.getTokensList()) {
								if (inputToken.getTokenType() == selectedToken.getTokenType() && inputToken.getTokenValue().equals(selectedToken.getTokenValue())) {
									inputToken.setAssociatedContact(input);
									finalToken = inputToken;
									replaced = true;
								}

							}
						}
					}
				}
			}

			// No match means the contact is new to the process, so it is added through
			// addPopMoneyContact. A match instead selects the process's own token rather than the
			// one passed in.
			if (replaced == false) {
				transferFlow.addPopMoneyContact(token);

			} else {
				transferFlow.getPopMoneyContactsProcess().setToken(finalToken);
				transferFlow.getDestinationSelector().setSelectedAccount(new TransferAccount(finalToken));
			}
		}
		finish();
	}
}
