/*
 * Sends changed details for an existing payee and signals success through the onSaved hook. The
 * constructor takes name, id, account number, phone, address and address-on-file from the
 * FiservPayee, but the nickname and merchant number from its own arguments. configureRequest turns
 * these into a JSON body with changeInformation set to true. parseResponse calls onSaved(true)
 * after a successful response.
 */
package com.rensatec.compassBuzz.modules.bill_payments.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.model.fiserv.FiservAddress;
import com.rensatec.compassBuzz.model.fiserv.FiservPayee;
import com.rensatec.compassBuzz.network.BaseJsonOperation;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

public class PayeeModifyOperation extends ErrorHandlingOperation {

	private String name;
	private String nickname;
	private String payeeId;

	private String accountNumber;

	private String phoneNumber;

	private FiservAddress address;

	private boolean addressOnFile;
	private String merchantNr;

	/**
	 * payee must not be null. nicknameOverride replaces the payee's own nickname, and
	 * billingAccountNumber is sent as merchantNr.
	 */
	public PayeeModifyOperation(BuzzApplication application, FiservPayee payee,
			String nicknameOverride, String billingAccountNumber) {
		super(application);
		this.name = payee.getName();
		this.nickname = nicknameOverride;
		this.payeeId = payee.getPayeeId();
		this.accountNumber = payee.getAccountNumber();

		this.merchantNr = billingAccountNumber;
		this.address = payee.getAddress();
		this.addressOnFile = payee.isAddressOnFile();

		this.phoneNumber = payee.getPhoneNumber();

	}

	private JSONObject addressToJson(FiservAddress address)
			throws JSONException {
		JSONObject result = null;
		if (address != null) {
			result = new JSONObject();
			BaseJsonOperation.putStringIfPresent(result, "address1",
					address.getAddress1(), true);
			// address2 is left out when it is empty or equals address1 ignoring case, rather than
			// sent as JSON null as PayeeAddOperation does.
			if (!StringUtils.isEmpty(address.getAddress2())
					&& !address.getAddress2().equalsIgnoreCase(
							address.getAddress1()))
				BaseJsonOperation.putStringIfPresent(result, "address2",
						address.getAddress2(), true);
			BaseJsonOperation.putStringIfPresent(result, "city",
					address.getCity(), true);
			BaseJsonOperation.putStringIfPresent(result, "state",
					address.getState(), true);
			BaseJsonOperation.putStringIfPresent(result, "fiveDigitZIP",
					address.getFiveDigitZIP(), true);
			BaseJsonOperation.putStringIfPresent(result, "fourDigitZIP",
					address.getFourDigitZIP(), true);
		}
		return result;
	}

	public String getNickname() {
		return nickname;
	}

	@Override
	protected void configureRequest() {
		JSONObject body = new JSONObject();

		try {
			BaseJsonOperation.putStringIfPresent(body, "name", name, true);
			BaseJsonOperation.putStringIfPresent(body, "nickname", nickname,
					true);
			BaseJsonOperation.putStringIfPresent(body, "payeeId", payeeId, true);
			BaseJsonOperation.putBooleanIfPresent(body, "addressOnFile",
					addressOnFile, true);
			// changeInformation is always sent as true.
			BaseJsonOperation.putBooleanIfPresent(body, "changeInformation",
					true, true);
			// A null account number or phone is sent as JSON null so the key is still present.
			if (accountNumber != null) {
				BaseJsonOperation.putStringIfPresent(body, "accountNumber",
						accountNumber, true);
			} else {
				body.put("accountNumber", JSONObject.NULL);
			}
			if (phoneNumber != null) {
				BaseJsonOperation.putStringIfPresent(body, "phoneNumber",
						phoneNumber, true);
			} else {
				body.put("phoneNumber", JSONObject.NULL);
			}
			// The literal text "null" as a merchant number counts as absent and is not sent.
			if (!StringUtils.isEmpty(merchantNr)
					&& !merchantNr.equals("null"))
				BaseJsonOperation.putStringIfPresent(body, "merchantNr",
						merchantNr, true);
			JSONObject addressJson = addressToJson(address);
			if (addressJson != null)
				body.put("address", addressJson);
		} catch (JSONException exc) {

		}

		String bodyString = JsonHttpOperation.JsonRequestInformation.generateBody(body);
		requestInfo = new JsonHttpOperation.JsonRequestInformation(bodyString);
	}

	@Override
	protected void parseResponse() throws JSONException {
		super.parseResponse();
		if (jsonBody != null && !hasError()) {
			onSaved(true);
		}

	}

	@Override
	public void initialize() {

		super.initialize();

		notificationToPost = "PayeeModifySBAOperation";

		requestId = lookupMessage(226);

	}

	/**
	 * Does nothing here, so subclasses override it to react to a save; parseResponse calls it only
	 * with true.
	 */
	public void onSaved(boolean successfull) {
	}

}
