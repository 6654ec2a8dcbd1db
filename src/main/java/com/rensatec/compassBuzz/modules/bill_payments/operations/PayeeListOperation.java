/*
 * Fetches payees and builds FiservPayee objects with their addresses, payment dates, fast-payment
 * services and, where available, one ebill each. configureRequest sends the payee id, the payee
 * type and two include flags. parseResponse turns every payeeList entry into a payee through
 * parsePayee and stores the bill pay limit. parsePayee first looks for ebills already held in the
 * application's loan repository and falls back to the response's ebillList only when that
 * repository has none.
 */
package com.rensatec.compassBuzz.modules.bill_payments.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.model.billpayments.PaymentService;
import com.rensatec.compassBuzz.model.fiserv.FiservAddress;
import com.rensatec.compassBuzz.model.fiserv.FiservEBill;
import com.rensatec.compassBuzz.model.fiserv.FiservPayee;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayeeListOperation extends ErrorHandlingOperation {

	private String payeeId;

	private String payeeType;

	private ArrayList<FiservPayee> payees;
	private double payeeBillPayLimit;

	/**
	 * Both include flags default to false when the three-argument constructor is used.
	 */
	private boolean includeEbillList;
	private boolean includeBillReminders;

	public PayeeListOperation(BuzzApplication application, String payeeId,
			String payeeType) {
		super(application);
		this.payeeId = payeeId;
		this.payeeType = payeeType;
	}

	public PayeeListOperation(BuzzApplication application, String payeeId,
			String payeeType, boolean includeEbillList,
			boolean includeBillReminders) {
		super(application);
		this.payeeId = payeeId;
		this.payeeType = payeeType;
		this.includeEbillList = includeEbillList;
		this.includeBillReminders = includeBillReminders;
	}

	/**
	 * Builds a FiservAddress from the seven address keys, including twoDigitZIP; parsePayee calls
	 * it only with a non-null object.
	 */
	public static FiservAddress parseAddress(JSONObject jsonAddress) {
		String address1 = JSONParser.optString(jsonAddress, "address1");
		String address2 = JSONParser.optString(jsonAddress, "address2");
		String city = JSONParser.optString(jsonAddress, "city");
		String state = JSONParser.optString(jsonAddress, "state");

		String fiveZip = JSONParser.optString(jsonAddress, "fiveDigitZIP");
		String fourZip = JSONParser.optString(jsonAddress, "fourDigitZIP");
		String twoZip = JSONParser.optString(jsonAddress, "twoDigitZIP");
		FiservAddress address = new FiservAddress(address1, address2, city,
				state, fiveZip, fourZip, twoZip);
		return address;
	}

	private FiservPayee parsePayee(JSONObject jsonPayee) throws JSONException {
		FiservPayee newPayee = null;
		if (jsonPayee != null) {
			PaymentService overnight = null;
			PaymentService expedited = null;
			String name = JSONParser.optString(jsonPayee, "name");
			String nickName = JSONParser.optString(jsonPayee, "nickname");
			String payeeId = JSONParser.optString(jsonPayee, "payeeId");

			JSONParser.optString(jsonPayee, "accountLast4");
			String accNumber = JSONParser.optString(jsonPayee, "accountNumber");
			String category = JSONParser.optString(jsonPayee, "category");

			boolean addressOnFile = JSONParser.optBoolean(jsonPayee,
					"addressOnFile");

			JSONObject jsonAddress = jsonPayee.optJSONObject("address");
			FiservAddress address = null;
			if (jsonAddress != null)
				address = parseAddress(jsonAddress);
			String phoneNr = JSONParser.optString(jsonPayee, "phoneNr");

			String status = JSONParser.optString(jsonPayee, "paymentStatus");
			boolean autopayEnabled = JSONParser.optBoolean(jsonPayee,
					"autopayEnabled");
			String dateStr = JSONParser.optString(jsonPayee, "paymentDueDate");
			Date payementDueDate = FormatUtils.parseSlashDate(dateStr);

			dateStr = JSONParser.optString(jsonPayee, "finalPaymentDate");
			Date finalPaymentDate = FormatUtils.parseSlashDate(dateStr);

			dateStr = JSONParser.optString(jsonPayee, "regularPaymentDate");

			Date regularPaymentDate = FormatUtils.parseSlashDate(dateStr);

			// An overnight check or expedited payment service is created only when its date is
			// present, with its fee taken from the matching fee key.
			dateStr = JSONParser.optString(jsonPayee, "overnightDate");
			if (!StringUtils.isEmpty(dateStr)) {
				Date dateOfOvernightCheck = FormatUtils.parseSlashDate(dateStr);
				Double overnightFee = JSONParser.optDouble(jsonPayee,
						"overnightFee");
				overnight = new PaymentService("OvernightCheck", null,
						dateOfOvernightCheck, null, overnightFee);
			}

			dateStr = JSONParser.optString(jsonPayee, "expeditedDate");
			if (!StringUtils.isEmpty(dateStr)) {
				Date dateOfExpeditedPayment = FormatUtils
						.parseSlashDate(dateStr);
				Double expeditedFee = JSONParser.optDouble(jsonPayee,
						"expeditedFee");
				expedited = new PaymentService("ExpeditedPayment", null,
						dateOfExpeditedPayment, null, expeditedFee);
			}

			boolean paperPaymentsEnabled = JSONParser.optBoolean(jsonPayee,
					"paperPaymentsEnabled");
			boolean ebillEnabled = JSONParser.optBoolean(jsonPayee,
					"ebillEnabled");

			newPayee = new FiservPayee(payeeId, name, nickName, accNumber,
					category, 0, phoneNr, address, finalPaymentDate,
					regularPaymentDate, payementDueDate, paperPaymentsEnabled,
					ebillEnabled, overnight, expedited, autopayEnabled, status,
					addressOnFile);

			// Prefer ebills already loaded by the application over the ones in the response
			if (application.getLoanRepository() != null
					&& application.getLoanRepository().getBills() != null
					&& application.getLoanRepository().getBills().size() > 0) {
				// Every repository bill with this payee id is attached in turn, so with several
				// matches the last one stays on the payee.
				for (FiservEBill fiservEBill : application.getLoanRepository().getBills()) {
					if (fiservEBill.getPayeeId().equals(payeeId)) {
						newPayee.setFiserEbill(fiservEBill);
					}
				}
			} else {
				// Without repository bills, only the first response ebill whose id equals
				// ebillToShow, ignoring case, is attached. Unlike EbillListOperation, an empty or
				// "null" ebillToShow attaches nothing here.
				JSONArray ebillList = jsonPayee.optJSONArray("ebillList");
				if (ebillList != null && ebillList.length() > 0) {
					String ebillToShow = jsonPayee.optString("ebillToShow");
					// optString returns an empty string for a missing key, so ebillToShow is never
					// null before this check.
					if (ebillToShow.equalsIgnoreCase("null"))
						ebillToShow = null;
					if (!StringUtils.isEmpty(ebillToShow)) {
						for (int i = 0; i < ebillList.length(); i++) {
							JSONObject jsonEbill = ebillList.getJSONObject(i);
							if (!StringUtils.isEmpty(ebillToShow)
									&& ebillToShow.equalsIgnoreCase(jsonEbill
											.optString("ebillId"))) {
								String ebillId = jsonEbill.optString("ebillId");
								double amountDue = jsonEbill
										.optDouble("amountDue");
								dateStr = jsonEbill.optString("dueDate");
								Date dDate = FormatUtils.parseSlashDate(dateStr);
								// The due date is stored both as a parsed Date and, through
								// setDueDate, as the original string.
								FiservEBill ebill = new FiservEBill(ebillId,
										payeeId, null, amountDue, dDate);
								ebill.setAmountDue(amountDue);
								ebill
										.setDueDate(jsonEbill
												.optString("dueDate"));
								ebill.setStatus(jsonPayee
										.optString("paymentStatus"));
								ebill.setPayeeDisplayNick(jsonPayee
										.optString("payeeDisplayNick"));
								ebill.setEbillToShow(ebillId);
								ebill.setPayeeName(jsonPayee.optString("name"));
								newPayee.setFiserEbill(ebill);
								break;
							}
						}
					}
				}
			}
		}
		return newPayee;
	}

	public double getPayeeBillPayLimit() {
		return payeeBillPayLimit;
	}

	public ArrayList<FiservPayee> getPayees() {
		return payees;
	}

	@Override
	protected void configureRequest() {
		JSONObject body = new JSONObject();

		try {
			// A null payee id is sent as an explicit JSON null so the key stays in the body.
			if (payeeId == null)
				body.put("payeeId", JSONObject.NULL);
			else
				body.put("payeeId", payeeId);

			// org.json's put removes the key when the value is null, so a null payeeType is left
			// out of the body.
			body.put("payeeType", payeeType);
			body.put("ebillList", includeEbillList);
			body.put("billReminders", includeBillReminders);
		} catch (JSONException exc) {

		}

		String bodyString = JsonHttpOperation.JsonRequestInformation.generateBody(body);
		requestInfo = new JsonHttpOperation.JsonRequestInformation(bodyString);
	}

	@Override
	protected void parseResponse() throws JSONException {
		super.parseResponse();
		// The list is replaced on every parse and is empty rather than null after an error
		// response; entries for which parsePayee returns null are skipped.
		payees = new ArrayList<FiservPayee>();

		if (jsonBody != null && !hasError()) {
			JSONArray ja = jsonBody.optJSONArray("payeeList");
			if (ja != null) {
				for (int i = 0; i < ja.length(); i++) {
					JSONObject jsonPayee = ja.getJSONObject(i);
					FiservPayee payee = parsePayee(jsonPayee);
					if (payee != null)
						payees.add(payee);
				}
			}

			// optDouble gives NaN when billPayLimit is missing; an error response leaves the limit
			// unchanged, which is 0 on a new operation.
			payeeBillPayLimit = jsonBody.optDouble("billPayLimit");
		}
	}

	@Override
	public void initialize() {
		super.initialize();

		notificationToPost = "PayeeListSBAOperation";

		requestId = lookupMessage(70);
	}
}
