/*
 * Searches bill-payment payees by phone number and name. configureRequest builds a JSON body from
 * the two search values. parseResponse turns each entry of the response's payeeResult array into a
 * FiservPayeeFound through parsePayee and parseAddress, and getPayees exposes the list once
 * parsing has run.
 */
package com.rensatec.compassBuzz.modules.bill_payments.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.network.BaseJsonOperation;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.rensatec.compassBuzz.model.fiserv.FiservAddress;
import com.rensatec.compassBuzz.model.fiserv.FiservPayeeFound;
import com.cybenor.blocks.xhclient.JsonHttpOperation;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayeeSearchOperation extends ErrorHandlingOperation {
    private String phoneNumber;
    private String payeeName;
    /**
     * Stays null until a successful response carries a payeeResult array, while an empty array
     * gives an empty list, so callers must tell null (no result data) from empty (no matches).
     */
    private ArrayList<FiservPayeeFound> payees;
    public PayeeSearchOperation(BuzzApplication application, String phoneNumber, String payeeName) {
        super(application);
        this.phoneNumber = phoneNumber;
        this.payeeName = payeeName;
    }

    /**
     * Reads all seven address parts with JSONParser.optString, including the two-digit ZIP, and is
     * static so it needs no operation instance.
     */
    public static FiservAddress parseAddress(JSONObject jsonObject) {
        String address1 = JSONParser.optString(jsonObject, "address1");
        String address2 = JSONParser.optString(jsonObject, "address2");
        String city = JSONParser.optString(jsonObject, "city");
        String state = JSONParser.optString(jsonObject, "state");
        String fiveDigitZip = JSONParser.optString(jsonObject, "fiveDigitZIP");
        String fourDigitZip = JSONParser.optString(jsonObject, "fourDigitZIP");
        String twoDigitZip = JSONParser.optString(jsonObject, "twoDigitZIP");
        return new FiservAddress(address1, address2, city, state, fiveDigitZip, fourDigitZip, twoDigitZip);
    }

    /**
     * Returns null only for a null input. Otherwise missing keys come back from org.json optString
     * as empty strings, and the two flag strings become booleans through FormatUtils.parseFlag.
     */
    private FiservPayeeFound parsePayee(JSONObject payee) {
        FiservPayeeFound f = null;
        if (payee != null) {
            String mn = payee.optString("merchantNr");
            String n = payee.optString("name");
            JSONObject a = payee.optJSONObject("address");
            FiservAddress address = parseAddress(a);
            String pn = payee.optString("phoneNr");
            String af = payee.optString("addressOnFile");
            String mzr = payee.optString("merchantZipRequired");
            boolean afb = FormatUtils.parseFlag(af);
            boolean mzbr = FormatUtils.parseFlag(mzr);
            f = new FiservPayeeFound(mn, n, pn, address, afb, mzbr);
        }
        return f;
    }

    public ArrayList<FiservPayeeFound> getPayees() {
        return payees;
    }

    @Override protected void configureRequest() {
        JSONObject req = new JSONObject();
        try {
            BaseJsonOperation.putStringIfPresent(req, "payeePhone", phoneNumber, true);
            String nm = payeeName;
            // A null name is sent as an explicit JSON null so the "name" key is always present,
            // since JSONObject.put with a null value would drop the key.
            if (nm != null) {
                req.put("name", nm);
            } else {
                req.put("name", JSONObject.NULL);
            }
        } catch (JSONException ignored) {}
        // The body is built even if a put above threw, because the JSONException is swallowed and
        // only the keys added before it are kept.
        String body = JsonHttpOperation.JsonRequestInformation.generateBody(req);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override protected void parseResponse() throws JSONException {
        super.parseResponse();
        // Payees are read only when the superclass parsing left a body and reported no error.
        if (jsonBody != null && !hasError()) {
            JSONArray pl = jsonBody.optJSONArray("payeeResult");
            if (pl != null) {
                payees = new ArrayList<>();
                for (int i=0; i<pl.length(); i++) {
                    // getJSONObject throws JSONException for an entry that is not an object, which
                    // ends parsing with only the earlier payees in the list.
                    JSONObject p = pl.getJSONObject(i);
                    FiservPayeeFound f = parsePayee(p);
                    if (f != null) {
                        payees.add(f);
                    }
                }
            }
        }
    }

    @Override public void initialize() {
        super.initialize();
        notificationToPost = "PayeeSearchSBAOperation";
        requestId = lookupMessage(75);
    }
}
