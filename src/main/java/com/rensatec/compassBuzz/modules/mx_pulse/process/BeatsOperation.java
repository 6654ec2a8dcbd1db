/*
 * Defines the network request that fetches the pulse entries and turns the JSON reply into Beat
 * objects. initialize sets the request headers and the notification name that BeatsProcess listens
 * for. configureRequest sends an empty JSON object as the body. parseResponse walks the beatList
 * array and builds one top-level Beat per element, with its amounts as a single child Beat.
 * Results accumulate in beats and are read through getBeats once the operation completes.
 */
package com.rensatec.compassBuzz.modules.mx_pulse.process;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.format.DateUtils;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.rensatec.compassBuzz.modules.mx_pulse.Beat;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BeatsOperation extends ErrorHandlingOperation {

    private List<Beat> beats = new ArrayList<>();

    public BeatsOperation(BuzzApplication application) {
        super(application);
    }

    @Override
    public void initialize() {
        super.initialize();

        // This name must match the one BeatsProcess.notificationPosted compares against, or the
        // result is never delivered to the listener.
        notificationToPost = "BeatsSBAOperation";
        requestId = lookupMessage(248);
        headers.put("Content-Type", "application/json");
        headers.put("Session", session.initServices());

        statusCode = 1;
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();

        if (jsonBody != null) {
            // optJSONArray returns null when beatList is missing or is not an array, which leaves
            // beats empty rather than failing.
            JSONArray obtainedBeats = jsonBody.optJSONArray("beatList");
            if (obtainedBeats != null) {
                JSONObject beatObj;
                for (int i = 0; i < obtainedBeats.length(); i++) {
                    beatObj = obtainedBeats.getJSONObject(i);
                    beats.add(parseBeat(beatObj, i));
                }
            }
        }
    }

    @Override
    protected void configureRequest() {
        String body = JsonHttpOperation.JsonRequestInformation.generateBody(new JSONObject());
        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    private Beat parseBeat(JSONObject jsonObj, int idx) {
        Beat beat = null;
        if (jsonObj != null) {

            String beatGuid = jsonObj.optString("beatGuid");
            String description = jsonObj.optString("description");
            String template = jsonObj.optString("template");
            String title = jsonObj.optString("title");
            // Converts the creation date from year-month-day form to a day, full month name and
            // year form for display.
            String date = DateUtils.reformatDate(jsonObj.optString("beatCreatedDate"),"yyyy-MM-dd","dd MMMM yyyy");
            JSONObject values = jsonObj.optJSONObject("beatDescriptionValuesMap");

            ArrayList<Beat> items = new ArrayList<>();

            // Each entry gets at most one child Beat, built from the amount map. Without the map,
            // items stays empty but is never null.
            if(values != null){
                try {
                    String merchantName = values.optString("merchant_name");
                    String cAmt = values.optString("current_amount");
                    String perChange = values.optString("percentage_change");
                    String avgMonthly = values.optString("average_amount");
                    String all = values.optString("annual_subscription_amount_sum");
                    String year = values.optString("annual_subscription_amount_sum_amount");

                    items.add(new Beat(merchantName, cAmt, perChange, avgMonthly, all,  year));
                }catch (Exception e){
                }
            }

            beat = new Beat(beatGuid, description, template, title, date,items);
        }

        return beat;
    }

    public List<Beat> getBeats(){
        return beats;
    }
}
