/*
 * Sends a call-authentication request for a phone number and call center, and tells a listener
 * when the response reports success. requestCallAuth starts a CallAuthOperation.
 * notificationPosted first checks that the base class named that operation and that the parsed
 * object has that type, and only then reads its result.
 */
package com.rensatec.compassBuzz.modules.assistancecenter.processes;

import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.modules.assistancecenter.requests.CallAuthOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

public class ContactUsProcess extends BaseProcess {

    private CallAuthListener callAuthListener;

    public ContactUsProcess(){
        setTag("ContactUsSBAProcess-" + System.currentTimeMillis());
    }

    @Override
    protected void injectDependencies(AppComponent2 component) {
        component.inject15(this);
    }

    public void requestCallAuth(String phone, String callcenter){
        executeOperation(new CallAuthOperation(app, phone, callcenter));
    }

    public void setCallAuthListener(CallAuthListener callAuthListener) {
        this.callAuthListener = callAuthListener;
    }

    @Override
    public String notificationPosted(String title, Object notification) {
        String tRetVal = super.notificationPosted(title, notification);
        if("CallAuthOperation".equals(tRetVal)) {
            JSONParser parser = JSONParserResponse.getJSONParser(notification);
            if (parser instanceof CallAuthOperation) {
                CallAuthOperation callAuthOperation = (CallAuthOperation) parser;
                // The listener fires only when there is no error and the result equals "Success"
                // ignoring case, so "SUCCESS" also counts; any other result produces no callback.
                if(!callAuthOperation.hasError() && callAuthOperation.getResult().equalsIgnoreCase("Success"))
                    callAuthListener.onCallAuthenticated();
            }
        }
        return tRetVal;
    }

    /**
     * Implemented by callers that react to a successful authentication, registered through
     * setCallAuthListener before the response arrives.
     */
    public interface CallAuthListener {
        void onCallAuthenticated();
    }

}
