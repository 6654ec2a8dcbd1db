/*
 * Holds the pending approvals list for the notification screens and refreshes it by running
 * ApprovalDetailOperation. startApprovalDetail sends the request, and the reply arrives in
 * notificationPosted, which stores the parsed pendings and then notifies the registered Callback.
 * setCallback must therefore run before the reply for the list to be updated.
 */
package com.rensatec.compassBuzz.modules.notification.process;

import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.approvals.ApprovalsPending;
import com.rensatec.compassBuzz.modules.approvals.requests.ApprovalDetailOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.Collections;
import java.util.List;

public class NotificationListProcess extends BaseProcess {
    private Callback callback;
    private List<ApprovalsPending> pendingApprovals;

    public NotificationListProcess() {
        super.setTag("NotificationListSBAProcess-" + System.currentTimeMillis());
    }


    @Override
    protected void injectDependencies(AppComponent2 component) {
        component.inject6(this);
    }

    /**
     * Never returns null: before any list is stored, it returns an empty immutable list.
     */
    public List<ApprovalsPending> getPendingApprovals() {
        if (pendingApprovals != null) {
            return pendingApprovals;
        }
        return Collections.emptyList();
    }


    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * A null argument is ignored and the previous list is kept.
     */
    public void setPendingApprovals(List<ApprovalsPending> pendingApprovals) {
        if (pendingApprovals != null) {
            this.pendingApprovals = pendingApprovals;
        }
    }

    public void startApprovalDetail(String sessionToken, String approvalId) {
        executeOperation(new ApprovalDetailOperation(app, sessionToken, approvalId));
    }

    public interface Callback {
        void onApprovalsLoaded();
    }

    @Override
    public String notificationPosted(String operation, Object operationResponse) {
        String resultOperation = super.notificationPosted(operation, operationResponse);
        if ("ApprovalDetailSBAOperation".equals(resultOperation)) {
            JSONParser jsonParser = JSONParserResponse.getJSONParser(operationResponse);
            if (jsonParser instanceof ApprovalDetailOperation) {
                ApprovalDetailOperation parser = (ApprovalDetailOperation)jsonParser;
                // On an error reply the callback still fires so the screen can react, but the
                // stored list is left as it was.
                if (parser.hasError()) {
                    if(callback != null) callback.onApprovalsLoaded();
                } else {
                    // The list is replaced only when a callback is registered, so without one a
                    // successful reply is dropped.
                    if(callback != null) {
                        pendingApprovals = parser.getPendings();
                        callback.onApprovalsLoaded();
                    }
                }
            }
        }
        return resultOperation;
    }
}
