/*
 * Signs the user out. startSignOffOperation runs a SignOffOperation, and when its
 * SignOffSBAOperation notification arrives, performSignOff posts the sign-off finished
 * notification, clears the header titles, tracks the logout and pauses this process. A
 * BankerDemoOperation notification first resets the demo state and then starts the same sign-off.
 */
package com.rensatec.compassBuzz.modules.login.process;

import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.modules.assistancecenter.requests.BankerDemoOperation;
import com.rensatec.compassBuzz.modules.login.operations.SignOffOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.HashMap;

public class SignOffProcess extends BaseProcess {

    public SignOffProcess() {
        super.setTag("SignOffProcess-" + System.currentTimeMillis());
    }

    /**
     * Perform the logout feature
     */
    private void performSignOff() {
        HashMap bundle = new HashMap<>();

        matTracker.trackPage("logout");
        // Other listeners are told through the notification center, with an empty bundle, before
        // the header is cleared.
        apiClient.getNotificationCenter().postNotification("com.rensatec.SignOffFinishedNotification", bundle, false);

        ViewHelper.setHeaderTitle("");
        ViewHelper.setHeaderSubtitle("");
        if (accountListPresenter.isLoggedWithFingerprint()) {
            matTracker.trackEvent("logOutWithTouchId");
        }
        // The process pauses itself as the last step of sign-off.
        onPause();
    }

    @Override
    protected void injectDependencies(AppComponent2 component) {
        component.inject10(this);
    }

    /**
     * Start the signOff operation
     */
    public void startSignOffOperation() {
        SignOffOperation signOffOperation = new SignOffOperation(app);
        executeOperation(signOffOperation);
    }

    /**
     * Manage the server response notification
     */
    @Override
    public String notificationPosted(String notificationName, Object payload) {
        notificationName = super.notificationPosted(notificationName, payload);
        JSONParser jsonParser = JSONParserResponse.getJSONParser(payload);

        switch (notificationName) {
            case "BankerDemoOperation":
                // Stores the demo's functionality id, then turns demo mode off and clears its data
                // and result before starting the sign-off operation.
                BankerDemoOperation bankerDemoOperation = (BankerDemoOperation) jsonParser;
                String selectedDemoFuncionality = bankerDemoOperation.getFunctionalityId();
                ViewHelper.setDemoFunctionality(selectedDemoFuncionality);
                ViewHelper.setDemoEnabled(false);
                ViewHelper.setDemoData(null);
                ViewHelper.setDemoResult(null);
                startSignOffOperation();
                break;

            case "SignOffSBAOperation":
                performSignOff();
                break;

            default:
                break;
        }

        return notificationName;
    }

}
