/*
 * Fetches the list of OTP functionalities from the server and caches it. startRequest runs an
 * OTPFunctionalityOperation, and the framework later hands the reply to notificationPosted.
 * handleLookup then copies the list into the public functionalities field, saves it in the session
 * manager and tells the listener. An error reply or a missing list leaves the field as it was, and
 * no callback fires.
 */
package com.rensatec.compassBuzz.modules.transfers.process;

import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.transfers.OTPFunctionalityList;
import com.rensatec.compassBuzz.modules.transfers.operations.OTPFunctionalityOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;

public class OTPLookupProcess extends BaseProcess {

    private OTPFunctionalityOperation request;
    /**
     * Null until the first successful lookup, then a copy of the reply's list rather than the
     * reply's own list.
     */
    public ArrayList<OTPFunctionalityList> functionalities = null;
    private OTPLookupListener listener;

    public interface OTPLookupListener {
        void onLookupCompleted();
    }

    public OTPLookupProcess() {
        super();

        this.setTag("OTPLookupSBAProcess" + super.getTag());
    }

    private void handleLookup(OTPFunctionalityOperation response) {
        if (!response.hasError() && response.getFunctionalityList() != null) {
            // The new ArrayList detaches the cache from the operation's list; the inline
            // assignment and the setter both store that same copy.
            setFunctionalities(this.functionalities = new ArrayList<>(response.getFunctionalityList()));
            String sizeMessage = "Array list Size:  " + this.functionalities.size();
            sessionManager.saveFunctionalities(this.functionalities);
            // The listener is called without a null check, so setListener must run before a
            // successful reply arrives.
            this.listener.onLookupCompleted();
        }
    }
    @Override
    protected void injectDependencies(AppComponent2 appComponent) {
        appComponent.inject(this);
    }

    public void setFunctionalities(ArrayList<OTPFunctionalityList> functionalityList){
        functionalities = functionalityList;
    }

    public void setListener(OTPLookupListener listener) {
        this.listener = listener;
    }

    public void startRequest(boolean showLoading) {
        this.request = new OTPFunctionalityOperation(app);
        executeOperationWithFlag(this.request, showLoading);
    }

    @Override
    public String notificationPosted(String tag, Object response) {
        tag = super.notificationPosted(tag, response);
        JSONParser result = JSONParserResponse.getJSONParser(response);
        // The tag compared here is the one returned by the base class, and only OTPLookupOperation
        // replies are handled.
        if ("OTPLookupOperation".equals(tag)) {
            handleLookup((OTPFunctionalityOperation) result);
        }
        return tag;
    }
}
