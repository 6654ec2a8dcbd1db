/*
 * Sends a new payee to the server and records the id the server assigns. The constructor copies
 * name, nickname, account number, address and phone from the given FiservPayee. configureRequest
 * builds the JSON body from those copies and from the merchant and ZIP flags. parseResponse writes
 * the returned payeeId back onto the same FiservPayee object and keeps the ebillCapable flag for
 * isEbillCapable.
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

public class PayeeAddOperation extends ErrorHandlingOperation {

	/**
	 * The caller's own payee object; parseResponse sets its payee id, so the new id is visible
	 * through it or through getPayee.
	 */
	private FiservPayee payee;

	private String name;
	private String nickName;
	private String payeeId;

	private String accountNumber;
	private FiservAddress address;
	private String phoneNumber;
	/**
	 * Set from the response's ebillCapable field, not from autopay data; false until a successful
	 * response.
	 */
	private boolean autopayEnabledFlag;
	private String merchantNr;
	private boolean addressOnFile;
	private boolean includeZip;
	private String merchantZip4;
	private String merchantZip5;
	private final boolean keepAddressOnFile;

	/**
	 * payee must not be null, because its getters are called here.
	 */
	public PayeeAddOperation(BuzzApplication application, FiservPayee payee,
			String merchantNr, String merchantZip5, String merchantZip4,
			boolean includeZip, boolean addressOnFile, boolean keepAddressOnFile) {
		super(application);
		this.payee = payee;
		this.name = payee.getName();
		this.nickName = payee.getNickName();
		this.accountNumber = payee.getAccountNumber();
		this.address = payee.getAddress();
		this.phoneNumber = payee.getPhoneNumber();
		this.addressOnFile = addressOnFile;
		this.merchantNr = merchantNr;
		this.includeZip = includeZip;
		this.merchantZip5 = merchantZip5;
		this.merchantZip4 = merchantZip4;
		this.keepAddressOnFile = keepAddressOnFile;
	}

	private JSONObject addressToJson(FiservAddress address)
			throws JSONException {
		JSONObject result = null;
		if (address != null) {
			result = new JSONObject();
			BaseJsonOperation.putStringIfPresent(result, "address1",
					address.getAddress1(), true);

			// address2 is sent as an explicit JSON null when it is empty or repeats address1
			// ignoring case; for example, address1 "12 Main St" with address2 "12 MAIN ST" sends
			// null. PayeeModifyOperation leaves the key out in the same case.
			if (StringUtils.isEmpty(address.getAddress2())
					|| address.getAddress2().equalsIgnoreCase(
							address.getAddress1()))
				result.put("address2", JSONObject.NULL);
			else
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

	public FiservPayee getPayee() {
		return payee;
	}

	public boolean isEbillCapable() {
		return autopayEnabledFlag;
	}

	@Override
	protected void configureRequest() {
		JSONObject body = new JSONObject();

		try {
			BaseJsonOperation.putStringIfPresent(body, "name", name, true);
			BaseJsonOperation.putStringIfPresent(body, "nickname", nickName,
					true);

			BaseJsonOperation.putStringIfPresent(body, "accountNumber",
					accountNumber, true);

			if (accountNumber != null) {
				BaseJsonOperation.putStringIfPresent(body, "accountNumber",
						accountNumber, true);
			} else {
				body.put("accountNumber", JSONObject.NULL);
			}
			// A null phone number is sent as JSON null so the key is still present.
			if (phoneNumber != null) {
				BaseJsonOperation.putStringIfPresent(body, "phoneNumber",
						phoneNumber, true);
			} else {
				body.put("phoneNumber", JSONObject.NULL);
			}

			// The literal text "null" as a merchant number is treated as absent and not sent.
			if (!StringUtils.isEmpty(merchantNr)
					&& !merchantNr.equals("null"))
				BaseJsonOperation.putStringIfPresent(body, "merchantNr",
						merchantNr, true);
			JSONObject addressJson = addressToJson(address);
			if (addressJson != null)
				body.put("address", addressJson);

			// With includeZip, addressOnFile and both ZIP fields are sent. Without it and with
			// keepAddressOnFile false, addressOnFile is sent and both ZIP keys are set to JSON
			// null. Without it and with keepAddressOnFile true, none of these three keys is sent.
			if (includeZip) {
				BaseJsonOperation.putBooleanIfPresent(body, "addressOnFile",
						addressOnFile, true);
				BaseJsonOperation.putStringIfPresent(body, "merchantZip5",
						merchantZip5, true);
				BaseJsonOperation.putStringIfPresent(body, "merchantZip4",
						merchantZip4, true);
			} else {
				if(!keepAddressOnFile){
					BaseJsonOperation.putBooleanIfPresent(body, "addressOnFile",
							addressOnFile, true);
					body.put("merchantZip5", JSONObject.NULL);
					body.put("merchantZip4", JSONObject.NULL);
				}
			}

		} catch (JSONException exc) {
		}

		String bodyString = JsonHttpOperation.JsonRequestInformation.generateBody(body);
		requestInfo = new JsonHttpOperation.JsonRequestInformation(bodyString);
	}

	@Override
	protected void parseResponse() throws JSONException {
		super.parseResponse();
		if (jsonBody != null && !hasError()) {
			// optString yields an empty string when payeeId is missing, and that empty value is
			// still written to the payee.
			payeeId = jsonBody.optString("payeeId");
			payee.setPayeeId(payeeId);
			autopayEnabledFlag = jsonBody.optBoolean("ebillCapable");
		}
	}

	@Override
	public void initialize() {

		super.initialize();

		notificationToPost = "PayeeAddSBAOperation";

		requestId = lookupMessage(71);

	}

}
