/*
 * Fetches the subjects a secure message can be filed under. The request body is an empty JSON
 * object. Besides the notification name and request id, initialize adds JSON content-type and
 * charset headers. parseResponse turns each entry of subjectList into an option that pairs the
 * description with the numeric code, and getSubjects is null until parseResponse runs.
 */
package com.rensatec.compassBuzz.modules.messages.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.rensatec.compassBuzz.model.enrollment.OptionSelectionInputSubprocessOption;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SecureMessageSubjectsOperation extends ErrorHandlingOperation {

    private ArrayList<OptionSelectionInputSubprocessOption> subjects;

    public SecureMessageSubjectsOperation(final BuzzApplication application) {
        super(application);
    }

    public ArrayList<OptionSelectionInputSubprocessOption> getSubjects() {
        return subjects;
    }

    @Override
    protected void configureRequest() {
        final JSONObject jsonBody = new JSONObject();
        final String body = JsonHttpOperation.JsonRequestInformation.generateBody(jsonBody);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();

        // The list is replaced on every parse, so it is empty after a reply with an error or no
        // body, and an earlier result never survives.
        subjects = new ArrayList<>();

        if (jsonBody != null && !hasError()) {

            final JSONArray jsonSubjects = jsonBody.optJSONArray("subjectList");
            final int numberSubjects = jsonSubjects.length();

            for (int i = 0; i < numberSubjects; i++) {
                final JSONObject jsonSubject = jsonSubjects.getJSONObject(i);

                // A subject without subjectCode gets code 0, and one without subjectDesc gets an
                // empty description.
                final int subjectCode = jsonSubject.optInt("subjectCode");
                final String subjectDesc = jsonSubject.optString("subjectDesc");
                OptionSelectionInputSubprocessOption subject = new OptionSelectionInputSubprocessOption(subjectDesc, subjectCode);
                subjects.add(subject);
            }

        }
    }

    @Override
    public void initialize() {
        super.initialize();
        notificationToPost = "SecureMessageSubjectsSBAOperation";
        requestId = lookupMessage(141);

        headers.put("Content-Type", "application/json");
        headers.put("charset", "UTF-8");
    }

}
