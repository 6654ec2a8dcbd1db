/*
 * Requests the ebill list with an empty JSON body and turns the response's payeeList into
 * FiservEBill objects, plus a list of the payees whose payment status is PAYMENT_ADDED.
 * parseResponse walks each payee entry and hands it to parseEbills. parseEbills decides which of
 * that payee's ebills to keep and builds them with createEbillFromEbill, or with
 * createEbillFromPayee when the payee's ebill array is empty. Results live in the ebills and
 * payees fields, which parseResponse recreates on every call. They are read afterwards through the
 * getters, together with ebillEligibleCount.
 */
package com.rensatec.compassBuzz.modules.bill_payments.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.model.fiserv.FiservEBill;
import com.rensatec.compassBuzz.model.fiserv.FiservPayee;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EbillListOperation extends ErrorHandlingOperation {

	/**
	 * Holds the response's payeeList array; parseResponse sets it before calling parseEbills,
	 * which reads its length.
	 */
	private JSONArray payeeList;
	private ArrayList<FiservEBill> ebills;
	private ArrayList<FiservPayee> payees;
	/**
	 * Read with optInt, so it is 0 when a successful response lacks the key; an error response
	 * leaves it unchanged.
	 */
	private int ebillEligibleCount;

	public EbillListOperation(BuzzApplication application) {
		super(application);
	}

	public int getEbillEligibleCount() {
		return ebillEligibleCount;
	}

	public ArrayList<FiservEBill> getEbills() {
		return ebills;
	}

	/**
	 * Builds a placeholder ebill for a payee whose ebill array has no entries. Amounts are zero
	 * and the due-date slot is an empty string; only the payee's id, name, status, autopay flag
	 * and display nick come from the JSON.
	 */
	public FiservEBill createEbillFromPayee(JSONObject jsonPayee,
			String ebillId, String billTypes, String payeeNickName,
			String ebillToShow) {
		String status = "", payeeId = "", addr1 = "";
		status = jsonPayee.optString("paymentStatus");

		payeeId = JSONParser.optString(jsonPayee, "payeeId");

		String name = JSONParser.optString(jsonPayee, "name");

		String payeeDisplayNick = JSONParser.optString(jsonPayee,
				"payeeDisplayNick");
		boolean autopayEnabled = jsonPayee.optBoolean("autopayEnabled");
		double amountDue = Double.parseDouble("0");
		double minDue = Double.parseDouble("0");
		double bal = Double.parseDouble("0");

		FiservEBill newEbill = new FiservEBill(ebillId, payeeId, name, addr1,
				billTypes, amountDue, minDue, bal, status, payeeNickName,
				autopayEnabled, payeeDisplayNick, "", "");
		newEbill.setEbillToShow(ebillToShow);
		return newEbill;
	}

	/**
	 * Builds an ebill from one ebill entry plus its payee. The due date, amount due, minimum due
	 * and balance come from the ebill entry and everything else from the payee. The due date goes
	 * in the constructor slot that createEbillFromPayee fills with an empty string.
	 */
	public FiservEBill createEbillFromEbill(JSONObject ebillToParse,
			JSONObject jsonPayee, String ebillId, String billTypes,
			String payeeNickName, String ebillToShow) {
		String status = "", payeeId = "", addr1 = "";
		status = jsonPayee.optString("paymentStatus");

		addr1 = JSONParser.optString(ebillToParse, "dueDate");
		double amountDue = JSONParser.optDouble(ebillToParse, "amountDue");
		double minDue = JSONParser.optDouble(ebillToParse, "minimumAmountDue");
		double bal = JSONParser.optDouble(ebillToParse, "balance");
		payeeId = JSONParser.optString(jsonPayee, "payeeId");

		String name = JSONParser.optString(jsonPayee, "name");

		String payeeDisplayNick = JSONParser.optString(jsonPayee,
				"payeeDisplayNick");
		String nickname = JSONParser.optString(jsonPayee, "nickname");
		String payeeDisplayName = JSONParser.optString(jsonPayee,
				"payeeDisplayName");
		boolean autopayEnabled = jsonPayee.optBoolean("autopayEnabled");
		
		FiservEBill newEbill = new FiservEBill(ebillId, payeeId, name, addr1,
				billTypes, amountDue, minDue, bal, status, payeeNickName,
				autopayEnabled, payeeDisplayNick, nickname, payeeDisplayName);
		newEbill.setEbillToShow(ebillToShow);
		return newEbill;
	}

	public ArrayList<FiservPayee> getPayees() {
		return payees;
	}

	@Override
	protected void configureRequest() {

		// The request carries no parameters, so an empty JSON object is serialized as the body.
		JSONObject body = new JSONObject();

		String bodyString = JsonHttpOperation.JsonRequestInformation.generateBody(body);
		requestInfo = new JsonHttpOperation.JsonRequestInformation(bodyString);

	}

	/**
	 * Appends the chosen ebills of one payee directly to the ebills field, and for a PAYMENT_ADDED
	 * payee adds a FiservPayee to the payees field, so both fields must exist before it runs.
	 */
	private ArrayList<FiservEBill> parseEbills(JSONObject jsonPayee) {
		ArrayList<FiservEBill> ebills = new ArrayList<FiservEBill>();
		if (jsonPayee != null) {
			JSONArray jsonArray = jsonPayee.optJSONArray("ebillList");
			String payeeNickName = jsonPayee.optString("payeeDisplayNick");
			String ebillToShow = jsonPayee.optString("ebillToShow");
			// The literal text "null", in exactly that case, is treated as no selected ebill.
			if (!StringUtils.isEmpty(ebillToShow)
					&& ebillToShow.equals("null"))
				ebillToShow = null;
			// The payee's regularPaymentDate is passed as billTypes to every ebill built here.
			String billTypes = jsonPayee.optString("regularPaymentDate");
			if (jsonArray != null) {
				int len = jsonArray.length();
				if (len > 0) {

					// With a selected ebill, every entry whose ebillId equals it exactly is added,
					// so duplicate ids yield duplicate ebills; null entries are skipped.
					for (int i = 0; i < len; i++) {
						JSONObject	jsonEbill = jsonArray.optJSONObject(i);
						String ebillId = JSONParser.optString(jsonEbill,
								"ebillId");
						if (jsonEbill != null) {
							// Without a selected ebill only the first one is taken
							if (StringUtils.isEmpty(ebillToShow)) {
								FiservEBill ebill = createEbillFromEbill(
										jsonEbill, jsonPayee, ebillId, billTypes,
										payeeNickName, ebillToShow);
								this.ebills.add(ebill);
								break;
							} else if (!StringUtils.isEmpty(ebillId)
									&& ebillId.equals(ebillToShow)) {
								FiservEBill ebill = createEbillFromEbill(
										jsonEbill, jsonPayee, ebillId, billTypes,
										payeeNickName, ebillToShow);
								this.ebills.add(ebill);
							}
						}
					}
				}else{
						// An empty ebill array still yields one zero-amount ebill with an empty
						// id, while a missing array yields none.
						FiservEBill ebill = createEbillFromPayee(jsonPayee,
								"", billTypes, payeeNickName, null);
						this.ebills.add(ebill);
				}
			}

			if (payeeList.length() > 0) {
				String name = JSONParser.optString(jsonPayee, "name");
				String nickName = JSONParser
						.optString(jsonPayee, "nickname");
				String accLast4 = JSONParser.optString(jsonPayee,
						"accountLast4");
				String payeeDisplayName = JSONParser.optString(jsonPayee,
						"payeeDisplayName");
				String payeeDisplayNick = JSONParser.optString(jsonPayee,
						"payeeDisplayNick");
				String status = jsonPayee.optString("paymentStatus");
				String payeeId = JSONParser.optString(jsonPayee, "payeeId");
				boolean autopayEnabled = jsonPayee
						.optBoolean("autopayEnabled");
				FiservPayee newPayee = new FiservPayee(payeeId, name,
						nickName, payeeDisplayName, status, payeeNickName,
						accLast4, autopayEnabled, payeeDisplayNick,
						billTypes);
				// Only payees whose status equals PAYMENT_ADDED, ignoring case, are kept.
				if (status.equalsIgnoreCase("PAYMENT_ADDED"))
					payees.add(newPayee);
			}

		}
		return ebills;
	}

	@Override
	protected void parseResponse() throws JSONException {
		super.parseResponse();
		// Both lists are recreated before the payees are walked because parseEbills appends to
		// them; after an error response they are empty, not null.
		ebills = new ArrayList<FiservEBill>();
		payees = new ArrayList<FiservPayee>();
		if (jsonBody != null && !hasError()) {

			payeeList = jsonBody.optJSONArray("payeeList");
			if (payeeList != null) {
				for (int i = 0; i < payeeList.length(); i++) {
					// getJSONObject throws JSONException for an entry that is not an object, which
					// stops parsing and propagates to the caller.
					JSONObject jsonObject = payeeList.getJSONObject(i);
					ArrayList<FiservEBill> ebill = parseEbills(jsonObject);
					ebills.addAll(ebill);
				}
			}

			jsonBody.optDouble("billPayLimit");
			ebillEligibleCount = jsonBody.optInt("ebillEligibleCount");

		}
	}

	@Override
	public void initialize() {

		super.initialize();

		notificationToPost = "EbillListSBAOperation";
		statusCode = 1;
		headers.put("Content-Type", "application/json");

		requestId = lookupMessage(191);
	}

}
