/*
 * Builds the request that turns on push notifications for this device. The constructor stores the
 * three category flags, and configureRequest places them in the body with a nested
 * pushNotification object. That object always has pushActivated set to true and carries the
 * package name and device fingerprint. Email alerts are always sent as false.
 */
package com.rensatec.compassBuzz.modules.notification.operations;

import com.rensatec.compassBuzz.AppConfig;
import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.view.DeviceUtils;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Operacion que activa las notificaciones push del dispositivo con las banderas de movimientos de dinero,
 * transacciones de tarjeta y seguridad de cuenta indicadas.
 */
public class EnablePushOperation extends ErrorHandlingOperation {

    private boolean moneyMovementFlag;
    private boolean cardTransactionsFlag;
    private boolean accountSecurityFlag;


    public EnablePushOperation(final BuzzApplication application, final boolean moneyMovementFlag,
                               final boolean cardTransactionsFlag, final boolean accountSecurityFlag) {

        super(application);
        this.moneyMovementFlag = moneyMovementFlag;
        this.cardTransactionsFlag = cardTransactionsFlag;
        this.accountSecurityFlag = accountSecurityFlag;
    }


    @Override
    protected void configureRequest() {

        // For example, flags (true, false, true) produce {"flagActivateMoneyMovement":true,
        // "flagActivateCardTransactions":false, "flagActivateAccountSecurity":true,
        // "pushNotification":{"pushActivated":true, "appId":..., "deviceId":...},
        // "flagActivateEmail":false}.
        JSONObject data = new JSONObject();
        try {
            data.put("flagActivateMoneyMovement", moneyMovementFlag);
            data.put("flagActivateCardTransactions", cardTransactionsFlag);
            data.put("flagActivateAccountSecurity", accountSecurityFlag);
            JSONObject pushNotification = new JSONObject();
            pushNotification.put("pushActivated", true);
            pushNotification.put("appId", AppConfig.packageName);
            pushNotification.put("deviceId",
                    DeviceUtils.getDeviceFingerprint(application));
            data.put("pushNotification", pushNotification);
            // Email is always sent as disabled, whatever flags were passed.
            data.put("flagActivateEmail", false);
        } catch (JSONException e) {
        }
        String body = JsonHttpOperation.JsonRequestInformation.generateBody(data);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override
    protected void parseResponse() throws JSONException {

        // No fields are read from the response beyond what the parent parses.
        super.parseResponse();

    }

    @Override
    public void initialize() {

        super.initialize();
        notificationToPost = "EnableNotificationPushOperation";
        requestId = lookupMessage(233);
    }
}
