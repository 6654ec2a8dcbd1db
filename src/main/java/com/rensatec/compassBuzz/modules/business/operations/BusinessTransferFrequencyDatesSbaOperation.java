package com.rensatec.compassBuzz.modules.business.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.Formatters;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * Request description
 <pre>
 request.json
 {
 "paymentType": &lt;String&gt;,
 "frequency": &lt;String&gt;,
 "startDate": &lt;MM/dd/yyyy&gt;,
 "lastDayOfMonth": &lt;Bool&gt;,
 "month": &lt;String&gt;,
 "numOfTransfers": &lt;Int&gt;
 }
 </pre>
 *
 * Response description
 <pre>
 response.json
 {
 "numOfTransfers": &lt;String&gt;,
 "transferDateList": &lt;Strings Array&gt;,
 ...
 }
 </pre>
 *
 */

public class BusinessTransferFrequencyDatesSbaOperation extends ErrorHandlingOperation {

    //
    // Data
    //

    /**
     * The frequency selected
     */
    private String frequency;
    /**
     * The type of the transfer
     */
    private String paymentType;
    /**
     * Month selected
     */
    private String month;
    /**
     * The start date
     */
    private Date startDate;
    /**
     * Last day of the month
     */
    private boolean lastDayOfMonth;
    /**
     * The number of transfers
     */
    private int numOfTransfers;


    // Data from the response

    /**
     * The list of all dates for available transfers
     */
    private ArrayList<String> transferDates;
    /**
     * The count of the transfers to do
     */
    private String transferCount;

    //
    // Constructors and initialization
    //

    /**
     * Constructor
     *
     * @param application  the application object
     * @param paymentType  the type of payment
     * @param frequency  the desired frequency
     * @param startDate  the start date for the transfer
     * @param lastDayOfMonth  Last day of the month
     * @param month  the selected month to do the transfer
     * @param numOfTrans  the number of transfer to do
     */
    public BusinessTransferFrequencyDatesSbaOperation(BuzzApplication application, String paymentType, String frequency,
                                                      Date startDate, boolean lastDayOfMonth, String month, int numOfTrans)
    {
        super(application);

        this.frequency = frequency;
        this.paymentType = paymentType;
        this.month = month;
        this.startDate = startDate;
        this.lastDayOfMonth = lastDayOfMonth;
        // paymentType is assigned twice with the same value; the result is the same.
        this.paymentType = paymentType;
        this.numOfTransfers = numOfTrans;
    }

    //
    // Accessors
    //

    /**
     * Gets the list of transfer dates
     *
     * @return an array of String
     */
    public ArrayList<String> getTransferDates()
    {
        return transferDates;
    }

    /**
     * Gets the count of transfer dates
     *
     * @return a String with the count
     */
    public String getTransferCount()
    {
        return transferCount;
    }

    //
    // Life cycle
    //

    @Override
    protected void configureRequest()
    {
        JSONObject jsonObject = new JSONObject();


        try {
            jsonObject.put("paymentType", paymentType);
            jsonObject.put("frequency", frequency);
            jsonObject.put("startDate", Formatters.DateFormatter.getInstance(startDate).formatLocal("MM/dd/yyyy"));
            jsonObject.put("lastDayOfMonth", lastDayOfMonth);
            // month is sent as given, so a null month leaves the key out of the body, because
            // org.json put with null removes it.
            jsonObject.put("month", month);
            jsonObject.put("numOfTransfers", numOfTransfers);
        }
        catch (JSONException e) {
            // Ignored, the body is sent with the values added so far
        }

        String bodyAsString = JsonHttpOperation.JsonRequestInformation.generateBody(jsonObject);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(bodyAsString);
    }

    @Override
    protected void parseResponse() throws JSONException
    {
        super.parseResponse();

        // On error, neither transferCount nor transferDates is assigned, so the values from an
        // earlier run stay, or null on the first run.
        if ((jsonBody != null) && !hasError()) {

            // The count is kept as the server's string; a missing key gives an empty string.
            transferCount = jsonBody.optString("numOfTransfers");

            JSONArray dateList = jsonBody.optJSONArray("transferDateList");
            transferDates = new ArrayList<String>();
            if (dateList != null) {
                for (int i=0; i<dateList.length(); i++) {
                    // getString throws if an entry is not a string, so the list holds only the
                    // dates read up to that entry.
                    transferDates.add(dateList.getString(i));
                }
            }
        }
    }

    @Override
    public void initialize()
    {
        super.initialize();
        notificationToPost = "BusinessTransferFrequencyDatesSBAOperation";
        requestId = lookupMessage(96);
    }
}
