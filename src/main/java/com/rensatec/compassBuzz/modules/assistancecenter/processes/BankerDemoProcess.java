/*
 * Runs a banker demo session. startDemo marks the injected bankerSession active and enabled for an
 * employee, and requestTransfer and requestDeposit send a BankerDemoOperation for a transfer or a
 * deposit. When the base class names a BankerDemoOperation response, notificationPosted copies its
 * functionality id into bankerSession. It then clears the transfer or deposit state, or notifies
 * the start and demo listeners, depending on that id. After that branch, whether it matched or
 * not, the notification is tracked and the base onPause is called.
 */
package com.rensatec.compassBuzz.modules.assistancecenter.processes;

import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.modules.assistancecenter.requests.BankerDemoOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

public class BankerDemoProcess extends BaseProcess {

    private DemoStartListener startListener;
    private DemoListener demoListener;

    public BankerDemoProcess() {
        setTag("BankerDemoSBAProcess-" + System.currentTimeMillis());
    }

    @Override
    protected void injectDependencies(AppComponent2 component) {
        component.inject11(this);
    }

    public void startDemo(String employeeId) {
        // A null id leaves the session unchanged and tracks no event.
        if(employeeId != null){
            bankerSession.setEmployeeId(employeeId);
            bankerSession.setActive(true);
            bankerSession.setEnabled(true);
            matTracker.trackEvent("startDemo");
        }
    }

    public void setStartListener(DemoStartListener startListener) {
        this.startListener = startListener;
    }
    public void setDemoListener(DemoListener demoListener) {
        this.demoListener = demoListener;
    }

    public void requestTransfer(String employeeId, String sessionId, String caseId) {
        // True selects the transfer variant and carries the case id; requestDeposit passes false
        // and a null case id instead.
        executeOperation(new BankerDemoOperation(app, employeeId, sessionId, true, caseId));
    }

    public void requestDeposit(String employeeId, String sessionId) {
        executeOperation(new BankerDemoOperation(app, employeeId, sessionId, false, null));
    }

    @Override
    public String notificationPosted(String title, Object notification) {
        String tRetVal = super.notificationPosted(title,notification);

        JSONParser operation = JSONParserResponse.getJSONParser(notification);

        if(tRetVal.equals("BankerDemoOperation")) {
            BankerDemoOperation bankerDemoOperation = (BankerDemoOperation)operation;

            // The id is stored before the switch, so bankerSession holds it even for ids the
            // switch ignores.
            bankerSession.setFunctionalityId(bankerDemoOperation.getFunctionalityId());
            switch(bankerDemoOperation.getFunctionalityId()){
                case "transferClose":
                    bankerSession.setTransferId(null);
                    break;
                case "depositClose":
                    bankerSession.setDepositData(null);
                    break;
                case "startDemo":
                    // Either listener may be unset, and each is called only when present, the
                    // start listener first.
                    if(startListener != null) startListener.onStart();
                    if(demoListener != null) demoListener.onDemoStart();
                    break;
                default:
                    break;
            }

        }
        // This tracking and the onPause call run for every notification passed here, not only
        // BankerDemoOperation ones.
        matTracker.trackEvent("Banker+Demo+request+was+successful.");
        super.onPause();
        return tRetVal;
    }

    public interface DemoListener {
        void onDemoStart();
    }

    public interface DemoStartListener {
        void onStart();
    }
}
