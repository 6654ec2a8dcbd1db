/*
 * Asks the server which delivery options exist for a transfer to one payee on a given send date,
 * and turns the returned datesList into DeliveryInfo entries. Two constructors take an explicit
 * payeeType, while the two flag-based ones leave it empty so configureRequest derives the type
 * from the achTransfer, businessTransfer, vendorPayee and employeePayee flags. Limits given to the
 * six-argument constructor are attached unchanged to each parsed entry, and callers read the
 * result through getDeliveryInfoList after parsing.
 */
package com.rensatec.compassBuzz.modules.transfers.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.Formatters.DateFormatter;
import com.rensatec.compassBuzz.commons.tools.Formatters.FormatUtils;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.model.transfers.TransferLimitsObject;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation.JsonRequestInformation;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransferDeliveryInfoOperation extends ErrorHandlingOperation {

    /**
     * Defaults to empty so the flag-based constructors, which never set it, take the flag branch
     * in configureRequest.
     */
    private String payeeType = "";
    private Date sendDate;
    private DeliveryInfoList deliveryInfoList;
    private String payeeId;
    private TransferLimitsObject limits;
    private TransferLimitsObject secondaryLimits;
    private boolean businessTransfer;
    private boolean achTransfer;
    private boolean vendorPayee;
    private boolean employeePayee;

    /**
     * Holds one delivery option; fee is text cut from displayDesc, and limits and secondaryLimits
     * are the operation's own objects, shared by every entry.
     */
    public class DeliveryInfo {

        private Date earlySendDate;
        private Date effectiveDate;
        private String deliverySpeed;
        private String deliverySpeedDesc;
        private String displayDesc;
        private String fee;
        private TransferLimitsObject limits;
        private TransferLimitsObject secondaryLimits;

        public DeliveryInfo(Date earlySendDate, Date effectiveDate, String deliverySpeed, String deliverySpeedDesc,
                            String displayDesc, String fee, TransferLimitsObject limits, TransferLimitsObject secondaryLimits) {

            this.earlySendDate = earlySendDate;
            this.effectiveDate = effectiveDate;
            this.deliverySpeed = deliverySpeed;
            this.deliverySpeedDesc = deliverySpeedDesc;
            this.displayDesc = displayDesc;
            this.fee = fee;
            this.limits = limits;
            this.secondaryLimits = secondaryLimits;
        }

        public TransferLimitsObject getSecondaryLimits() {
            return secondaryLimits;
        }

        public String getDisplayDesc() {
            return displayDesc;
        }

        public String getDeliverySpeed() {
            return deliverySpeed;
        }

        public String getDeliverySpeedDesc() {
            return deliverySpeedDesc;
        }

        public TransferLimitsObject getLimits() {
            return limits;
        }

        public Date getEarlySendDate() {
            return earlySendDate;
        }

        public Date getEffectiveDate() {
            return effectiveDate;
        }

        public String getFee() {
            return fee;
        }

    }

    public class DeliveryInfoList {

        public ArrayList<DeliveryInfo> deliveryInfos;

        public DeliveryInfoList(ArrayList<DeliveryInfo> deliveryInfos) {

            this.deliveryInfos = deliveryInfos;
        }

        public ArrayList<DeliveryInfo> getDeliveryInfos() {

            return deliveryInfos;
        }
    }


    public TransferDeliveryInfoOperation(BuzzApplication application, Date sendDate, String payeeType, String payeeId) {

        super(application);
        this.sendDate = sendDate;
        this.payeeType = payeeType;
        this.payeeId = payeeId;

    }

    /**
     * Null until a response carrying datesList has been parsed.
     */
    public DeliveryInfoList getDeliveryInfoList ()
    {

        return deliveryInfoList;

    }

    @Override
    protected void configureRequest() {

        JSONObject requestData = new JSONObject();

        try {

            // A null sendDate is sent as JSON null; otherwise it goes in local time as
            // month/day/year.
            if (sendDate != null) {
                requestData.put("sendDate", DateFormatter.getInstance(sendDate).formatLocal("MM/dd/yyyy"));
            } else {
                requestData.put("sendDate", JSONObject.NULL);
            }

            requestData.put("payeeId", payeeId);

            // Inside this branch a null payeeType sends JSON null, and an empty one picks the type
            // from the flags in this order: ACH, business, vendor, employee, else WIRE. The
            // five-argument flag constructor leaves vendor and employee false, giving ACH,
            // business or WIRE; the six-argument one makes employeePayee the opposite of
            // vendorPayee, so WIRE is never reached there.
            if (StringUtils.isEmpty(payeeType)) {

                if  (payeeType == null) {
                    requestData.put("payeeType", JSONObject.NULL);
                }
                else if (achTransfer) {
                    requestData.put("payeeType", "ACH");
                }
                else if (businessTransfer) {
                    requestData.put("payeeType", "BUSINESS_TRANSF_WITHIN ");
                }
                else if (vendorPayee) {
                    requestData.put("payeeType", "VENDOR");
                    // Vendor requests replace the payeeId written above with JSON null.
                    requestData.put("payeeId", JSONObject.NULL);
                }

                else if (employeePayee) {
                    requestData.put("payeeType", "EMPLOYEE");
                }

                else requestData.put("payeeType", "WIRE");

            } else {
                requestData.put("payeeType", payeeType);
            }

        } catch (JSONException e) {
        }

        String bodyData = JsonRequestInformation.generateBody(requestData);
        requestInfo = new JsonRequestInformation(bodyData);

    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();

        if (null != jsonBody) {

            JSONArray jsonDeliveryList = jsonBody.optJSONArray("datesList");

            // Without datesList the previous list, or null, is kept; with it the list is rebuilt
            // in the server's order.
            if (jsonDeliveryList != null) {
                ArrayList<DeliveryInfo> deliveryInfoList = new ArrayList<DeliveryInfo>();

                for (int i=0; i < jsonDeliveryList.length(); i++) {

                    // getJSONObject throws JSONException for an element that is not an object,
                    // which ends the whole parse.
                    JSONObject paymentDelivery = jsonDeliveryList.getJSONObject(i);

                    Date earlySendDate = FormatUtils.parseSlashDate(paymentDelivery.optString("earlySendDate"));
                    Date effectiveDate = FormatUtils.parseSlashDate(paymentDelivery.optString("effectiveDate"));

                    String deliverySpeed = paymentDelivery.optString("deliverySpeed");
                    String deliverySpeedDesc = paymentDelivery.optString("deliverySpeedDesc");
                    String displayDesc = paymentDelivery.optString("displayDesc");

                    String fee = "";

                    // The fee is the text between "$" and "Fee" in the display description
                    if (displayDesc.contains("$") && displayDesc.contains("Fee")) {

                        // Uses the first "$" and the first "Fee": for "Standard $5.00 Fee",
                        // indexIni is 10 and indexEnd is 15, giving "5.00 " with its trailing
                        // space. If "Fee" comes before "$", indexIni exceeds indexEnd and fee
                        // stays empty.
                        int indexIni = displayDesc.indexOf("$")+1;
                        int indexEnd = displayDesc.indexOf("Fee");

                        if (indexIni<=indexEnd) {
                            fee = displayDesc.substring(indexIni,indexEnd);
                        }

                    }

                    // Every entry receives the same limits and secondaryLimits references, which
                    // are null unless the six-argument constructor was used.
                    DeliveryInfo deliveryInfo = new DeliveryInfo(earlySendDate, effectiveDate, deliverySpeed, deliverySpeedDesc, displayDesc, fee,limits, secondaryLimits);

                    deliveryInfoList.add(deliveryInfo);

                }

                this.deliveryInfoList = new DeliveryInfoList(deliveryInfoList);

            }

        }

    }

    @Override
    public void initialize() {
        super.initialize();
        notificationToPost = "TransferDeliveryInfoSBAOperation";
        this.requestId = lookupMessage(100);
    }

    public TransferDeliveryInfoOperation(BuzzApplication application, Date sendDate, String payeeType, String payeeId, TransferLimitsObject limits, TransferLimitsObject secondaryLimits) {

        super(application);
        this.sendDate = sendDate;
        this.payeeType = payeeType;
        this.payeeId = payeeId;
        this.limits = limits;
        this.secondaryLimits = secondaryLimits;

    }

    /**
     * Leaves payeeType empty, vendorPayee and employeePayee false, and both limits null.
     */
    public TransferDeliveryInfoOperation(BuzzApplication application, boolean businessTransfer, boolean achTransfer, Date sendDate, String payeeId ) {

        super(application);
        this.payeeId = payeeId;
        this.sendDate = sendDate;
        this.businessTransfer = businessTransfer;
        this.achTransfer = achTransfer;


    }

    /**
     * employeePayee is set to the opposite of vendorPayee, so exactly one of the two is true for
     * this constructor.
     */
    public TransferDeliveryInfoOperation(BuzzApplication application, boolean businessTransfer, boolean achTransfer, boolean vendorPayee, Date sendDate, String payeeId) {

        super(application);
        this.payeeId = payeeId;
        this.sendDate = sendDate;
        this.businessTransfer = businessTransfer;
        this.vendorPayee = vendorPayee;
        this.employeePayee = !vendorPayee;
        this.achTransfer = achTransfer;


    }


}
