/*
 * Changes a payee's nickname through a modify operation and reports the result. modifyPayee stores
 * the payee and requested nickname, then runs the operation. A response named
 * PayeeModifySBAOperation with no error sets the stored payee's nickname from the operation and
 * calls the listener. An error shows an alert and leaves the payee unchanged.
 */
package com.rensatec.compassBuzz.modules.bill_payments.makepayment;

import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.fiserv.FiservPayee;
import com.rensatec.compassBuzz.modules.bill_payments.operations.PayeeModifyOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

public class PayeeModifyProcess extends BaseProcess {

    private FiservPayee payee;
    private NicknameListener nicknameListener;
    private PayeeModifyOperation modifyOperation;
    /**
     * Nickname from the last modifyPayee call. The listener receives this value, not the one the
     * operation returns.
     */
    private String nickName;

    public PayeeModifyProcess() {
        super.setTag("PayeeModifySBAProcess-" + System.currentTimeMillis());
    }

    @Override
    protected void injectDependencies(AppComponent2 component) {
        component.inject3(this);
    }

    public FiservPayee getPayee() {
        return payee;
    }

    public void setPayee(FiservPayee payeeToModify) {
        payee = payeeToModify;
    }

    public void setNicknameListener(NicknameListener listener) {
        nicknameListener = listener;
    }

    @Override
    public String notificationPosted(String notification, Object data) {
        notification = super.notificationPosted(notification, data);
        switch (notification) {
            case "PayeeModifySBAOperation":
                JSONParser parser = JSONParserResponse.getJSONParser(data);
                if (parser instanceof PayeeModifyOperation) {
                    PayeeModifyOperation operation = (PayeeModifyOperation) parser;
                    if (!operation.hasError()) {
                        // Applies to whatever payee is stored when the response arrives; a
                        // setPayee call in between would change which payee gets it.
                        // nicknameListener must be set.
                        payee.setNickName(operation.getNickname());
                        nicknameListener.onNicknameChanged(nickName);
                    } else {
                        alertHelper.showError(operation.getErrorMessage());
                    }
                }
                break;
        }
        return notification;
    }

    public void modifyPayee(FiservPayee payee1, String nickNameParam) {
        nickName = nickNameParam;
        payee = payee1;
        // The operation is built anew on each call, so it sends this call's payee and nickname.
        modifyOperation = new PayeeModifyOperation(app, payee1, nickNameParam, null);
        executeOperation(modifyOperation);
    }

    public interface NicknameListener {

        void onNicknameChanged(String newNickname);
    }
}
