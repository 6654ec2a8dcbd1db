package com.rensatec.compassBuzz.modules.initialization.configuration;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;

/**
 * Loads the bank holidays: each entry's date ("yyyy-MM-dd") and description, kept in two lists of
 * the same order. Posts "HolidaysOperation", which HolidaysProcess listens for.
 */
public class HolidaysOperation extends ErrorHandlingOperation {

    private ArrayList<Date> holidays;
    private ArrayList<String> holidayDescriptions;

    public HolidaysOperation(BuzzApplication application) {
        super(application);
    }

    /**
     * Null until a response with a holidays array is parsed. Index i here is the same holiday as
     * index i of getHolidayDescriptions.
     */
    public ArrayList<Date> getHolidays() {
        return holidays;
    }

    public ArrayList<String> getHolidayDescriptions() {
        return holidayDescriptions;
    }

    @Override
    protected void configureRequest() {
        // The request body is an empty JSON object.
        String body = JsonHttpOperation.JsonRequestInformation.generateBody(new JSONObject());
        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();

        if (jsonBody != null && !hasError()) {
            JSONArray list = jsonBody.optJSONArray("holidays");
            // Without a holidays array both lists stay null. An empty array gives two empty lists.
            if (list != null) {
                holidays = new ArrayList<Date>();
                holidayDescriptions = new ArrayList<String>();
                for (int i = 0; i < list.length(); i++) {
                    JSONObject holiday = list.optJSONObject(i);
                    // Entries without a readable date are skipped, so both lists stay aligned.
                    Date date = holiday != null ? FormatUtils.parseIsoDate(holiday.optString("date")) : null;
                    if (date != null) {
                        holidays.add(date);
                        // A missing description is stored as "", so this list never holds null and
                        // its size always equals the dates list.
                        holidayDescriptions.add(holiday.optString("description"));
                    }
                }
            }
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        // HolidaysProcess listens for this name, so both sides must change together.
        notificationToPost = "HolidaysOperation";
        requestId = lookupMessage(36);
    }
}
