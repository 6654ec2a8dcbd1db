/*
 * Serializes alert settings for one or more alert accounts into an "accountList" request body and
 * reads the server's reply. configureRequest drives the flow. For a single account it first runs
 * resolveDuplicateAmountFields, then buildAccountJson. That method passes each alert through
 * buildAlertJson and its type-specific helpers, then adds the delivery and push sections.
 * parseResponse runs after the request: it stores successMessage and, from the same alertAccount
 * field, sets pushAlertEnabled, which callers read through the getters. initialize supplies the
 * notification name, request id and version header that the base operation uses.
 */
package com.rensatec.compassBuzz.modules.alerts.details;

import com.rensatec.compassBuzz.AppConfig;
import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.ListUtils;
import com.rensatec.compassBuzz.commons.tools.view.DeviceUtils;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.rensatec.compassBuzz.model.alerts.CheckClearedAlert;
import com.rensatec.compassBuzz.model.alerts.CompassAlert;
import com.rensatec.compassBuzz.model.alerts.CompassAlertAccount;
import com.rensatec.compassBuzz.model.alerts.CompassAlertOptionDecimalField;
import com.rensatec.compassBuzz.model.alerts.CompassAlertOptionList;
import com.rensatec.compassBuzz.model.alerts.OverdraftProtectionAlert;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlertsUpdateOperation extends ErrorHandlingOperation {

    /**
     * Account sent when no accounts list is set; resolveDuplicateAmountFields may replace it with
     * a rebuilt account, and updatePushAlertState reads it after the response.
     */
    private CompassAlertAccount alertAccount;
    /**
     * When non-empty, configureRequest serializes each of these accounts instead of alertAccount.
     */
    private ArrayList<CompassAlertAccount> accounts;
    private String successMessage;
    /**
     * True only through the three-argument constructor; overrideEnabled then replaces every
     * alert's own enabled flag in the request.
     */
    private boolean useOverrideEnabled= false;
    private boolean overrideEnabled;
    /**
     * Only ever set to true, by updatePushAlertState after a successful response; otherwise it
     * stays false.
     */
    private boolean pushAlertEnabled;
    public AlertsUpdateOperation(BuzzApplication app, CompassAlertAccount alert) {
        super(app);
        alertAccount = alert;
    }

    /**
     * Use this form to force one enabled value onto every alert of the account, for example to
     * switch them all on or off at once.
     */
    public AlertsUpdateOperation(BuzzApplication app, CompassAlertAccount alert, boolean override) {
        super(app);
        alertAccount = alert;
        overrideEnabled = override;
        useOverrideEnabled = true;
    }

    /**
     * Builds the JSON for a single alert: its fields when enabled, its code and its enabled flag.
     */
    JSONObject buildAlertJson(CompassAlert alert) throws JSONException {

        // Stays null when the alert is disabled, so a disabled alert is sent with only its code
        // and enabled flag, never its field values.
        JSONObject alertJsonObject = null;
        if (alert != null) {
            boolean enabled = alert.isEnabled();
            if (enabled) {

                // Check-cleared and overdraft alerts send a fixed two-entry "fields" array instead
                // of the contents of their dictionaries.
                if (alert instanceof CheckClearedAlert) {
                    CheckClearedAlert clearedAlert = (CheckClearedAlert) alert;
                    alertJsonObject = buildCheckClearedJson(clearedAlert);
                } else if (alert instanceof OverdraftProtectionAlert) {
                    OverdraftProtectionAlert odAlert = (OverdraftProtectionAlert) alert;
                    alertJsonObject = buildOverdraftJson(odAlert);

                } else {
                    JSONObject fieldsJson = buildAlertFieldsJson(alert);
                    alertJsonObject = fieldsJson;
                }
            }


            String alertCode = alert.getServerAlertCode();
            // This guard covers the disabled path, where no builder ran.
            if (alertJsonObject == null) {
                alertJsonObject = new JSONObject();
            }
            alertJsonObject.put("alertCode", alertCode);

            // With the override, the sent flag can differ from alert.isEnabled(); an enabled alert
            // built with override false is sent with its fields but with "alertEnabled": false.
            if (useOverrideEnabled) {
                alertJsonObject.put("alertEnabled", overrideEnabled);
            } else {
                alertJsonObject.put("alertEnabled", alert.isEnabled());
            }
        }
        // Null only when alert is null, and buildAccountJson skips null results.
        return alertJsonObject;
    }

    /**
     * Builds the json for alerts that use OverdraftProtectionAlert and therefor must send a different
     * structure.
     */
    private JSONObject buildOverdraftJson(OverdraftProtectionAlert odAlert) throws JSONException {
        JSONObject amounts = null;
        // "1" is sent for the all-overdrafts case and "2" when a specific amount is given.
        String limitType = "0";
        String checkNumber = "";
        boolean isAll = odAlert.alertAllOverdraft();
        // Example: with all overdrafts selected the fields are [{fieldId: threshold key, value:
        // "ALL"}, {fieldId: list key, value: "1"}]; otherwise a serverValue of "250" gives the
        // values "250" and "2".
        if (isAll) {
            checkNumber = "ALL";
            limitType = "1";
        } else {
            limitType = "2";
            CompassAlertOptionDecimalField amountField = odAlert.overdraftField();
            String amount = amountField.serverValue();
            checkNumber = amount;
        }

        String amountFieldId = odAlert.getThresholdKey();
        String typeFeildId = odAlert.getListFieldKey();
        amounts = new JSONObject();

        // Order is fixed: the threshold entry comes first and the list-type entry second.
        JSONArray typesArray = new JSONArray();
        JSONObject amountJson = new JSONObject();
        amountJson.put("fieldId", amountFieldId);
        amountJson.put("value", checkNumber);
        typesArray.put(amountJson);

        JSONObject typeJson = new JSONObject();
        typeJson.put("fieldId", typeFeildId);
        typeJson.put("value", limitType);
        typesArray.put(typeJson);

        amounts.put("fields", typesArray);

        return amounts;
    }

    /**
     * Builds the Json for Alerts that use the CheckClearedAlert object.
     */
    private JSONObject buildCheckClearedJson(CheckClearedAlert clearedAlert) throws JSONException {
        JSONObject checks = null;
        String limitType = "0";
        String checkNumber = "";
        boolean isAll = clearedAlert.selectAllChecks();
        // Same layout as buildOverdraftJson, except that the non-all value is the alert's check
        // number rather than a decimal field's server value.
        if (isAll) {
            checkNumber = "ALL";
            limitType = "1";
        } else {
            limitType = "2";
            checkNumber = clearedAlert.checkNumber();
        }

        String amountFieldId = clearedAlert.getThresholdKey();
        String typeFeildId = clearedAlert.getListFieldKey();
        checks = new JSONObject();

        JSONArray typesArray = new JSONArray();
        JSONObject amountJson = new JSONObject();
        amountJson.put("fieldId", amountFieldId);
        amountJson.put("value", checkNumber);
        typesArray.put(amountJson);

        JSONObject typeJson = new JSONObject();
        typeJson.put("fieldId", typeFeildId);
        typeJson.put("value", limitType);
        typesArray.put(typeJson);

        checks.put("fields", typesArray);

        return checks;
    }

    /**
     * Builds the 'fields' key for an alert from the values of its field and list dictionaries.
     */
    private JSONObject buildAlertFieldsJson(CompassAlert alert) throws JSONException {
        JSONObject alertJsonObject = new JSONObject();
        boolean containsFields = false;
        if (alert != null) {
            HashMap<String, CompassAlertOptionDecimalField> fields = alert.getFieldsDictionary();
            JSONArray fieldsJson = new JSONArray();

            // HashMap iteration order is unspecified, so the order of entries in the "fields"
            // array can differ between runs.
            if (fields != null) {
                Set<String> keys = fields.keySet();
                for (String key : keys) {
                    CompassAlertOptionDecimalField field = fields.get(key);
                    if (field == null) {
                        continue;
                    }
                    JSONObject fieldJson = new JSONObject();

                    // Extracting the value defined in the alert
                    String fieldVal = field.serverValue();
                    // A decimal field whose server value is empty or the literal "NaN" is left
                    // out; list values below are only checked for emptiness.
                    if (StringUtils.isEmpty(fieldVal) || fieldVal.equals("NaN")) {
                        // skip non populated field attributes
                        continue;
                    }
                    containsFields = true;
                    fieldJson.put("fieldId", field.getOptionId());
                    fieldJson.put("value", fieldVal);
                    fieldsJson.put(fieldJson);
                }
            }

            HashMap<String, CompassAlertOptionList> lists = alert.getListsDictionary();

            if (lists != null) {
                Set<String> keys = lists.keySet();
                for (String key : keys) {
                    CompassAlertOptionList list = lists.get(key);
                    if (list == null) {
                        continue;
                    }
                    JSONObject fieldJson = new JSONObject();

                    // Extracting the value defined in the alert
                    String fieldVal = list.serverValue();
                    if (StringUtils.isEmpty(fieldVal)) {
                        // skip non populated field attributes
                        continue;
                    }
                    containsFields = true;
                    fieldJson.put("fieldId", list.getOptionId());
                    fieldJson.put("value", fieldVal);
                    fieldsJson.put(fieldJson);
                }
            }

            // Only add fields to the JSON for service only when lists or fields contains elements
            if (containsFields) {
                alertJsonObject.put("fields", fieldsJson);
            }
        }
        // Returns an empty object when nothing is populated; for example, an alert whose only
        // field is "NaN" yields {}, and buildAlertJson then adds just the code and flag.
        return alertJsonObject;
    }

    /**
     * Builds the JSON for an alert account. Each alert is removed from the account's alerts
     * dictionary once it has been serialized.
     */
    JSONObject buildAccountJson(CompassAlertAccount alertAccount) throws JSONException {
        // Returns an empty object when the account or its underlying account is null;
        // configureRequest still adds that object to the list.
        JSONObject account = new JSONObject();
        if (alertAccount != null && alertAccount.getAccount() != null) {
            account.put("accountKey", alertAccount.getAccount().getKeyNumber());

            JSONArray alertsJsonArray = new JSONArray();
            // Removing through the iterator rather than the map is what lets entries be dropped
            // during this loop without a ConcurrentModificationException.
            Iterator<HashMap.Entry<String, CompassAlert>> it = alertAccount.getAlertsDictionary().entrySet().iterator();
            while (it.hasNext()) {

                // Load each alertJson into an Array, and then remove the entry from the dictionary.
                HashMap.Entry<String, CompassAlert> pair = it.next();
                CompassAlert alert = pair.getValue();
                JSONObject alertJsonObject = buildAlertJson(alert);
                if (alertJsonObject != null) {
                    alertsJsonArray.put(alertJsonObject);
                }
                it.remove();
            }

            // Email and phone lists are sent only when the account asks for delivery-option
            // updates; otherwise both keys are absent.
            if (alertAccount.shouldUpdateDeliveryOptions()) {
                JSONArray emailList = buildEmailListJson(alertAccount.getActiveEMailCodesList());
                account.put("emailList", emailList);

                JSONArray phoneList = buildPhoneListJson(alertAccount.getActivePhoneCodesList());
                account.put("phoneList", phoneList);
            }

            JSONObject pushJson = new JSONObject();
            alertAccount.getAccount().getAccountType();
            // Push is reported active only when the active push code equals "5" exactly, the same
            // test updatePushAlertState applies; the code must not be null.
            boolean pushActivated = alertAccount.getActivePushActivatedCode().equals("5");
            pushJson.put("pushActivated", pushActivated);

            // The push section is always sent, carrying this app's package name and the device
            // fingerprint.
            pushJson.put("appId", AppConfig.packageName);
            pushJson.put("deviceId", DeviceUtils.getDeviceFingerprint(application));
            account.put("pushNotification", pushJson);

            account.put("alertsList", alertsJsonArray);
        }
        return account;
    }

    /**
     * Maps flag "1" to PRIMARY and "2" to ALTERNATE and drops any other value, so ["1","3","2"]
     * yields two entries; the list must be non-null because the for-each dereferences it.
     */
    private JSONArray buildEmailListJson(ArrayList<String> emailFlagsList) throws JSONException {
        JSONArray emailArrayList = new JSONArray();
        for (String emailFlag :
                emailFlagsList) {
            String emailType = null;
            if ("1".equals(emailFlag)) {
                emailType = "PRIMARY";
            } else if ("2".equals(emailFlag)) {
                emailType = "ALTERNATE";
            }
            if (!StringUtils.isEmpty(emailType)) {
                JSONObject emailJson = new JSONObject();
                emailJson.put("emailType", emailType);
                emailJson.put("emailActivated", true);
                emailArrayList.put(emailJson);
            }
        }
        return emailArrayList;
    }

    /**
     * Same pattern as buildEmailListJson, but recognizes "3" as PRIMARY and "4" as ALTERNATE;
     * every other flag is ignored.
     */
    private JSONArray buildPhoneListJson(ArrayList<String> phonesFlagsList) throws JSONException {
        JSONArray emailArrayList = new JSONArray();
        for (String phoneFlag :
                phonesFlagsList) {
            String phoneType = null;
            if ("3".equals(phoneFlag)) {
                phoneType = "PRIMARY";
            } else if ("4".equals(phoneFlag)) {
                phoneType = "ALTERNATE";
            }
            if (!StringUtils.isEmpty(phoneType)) {
                JSONObject phoneJson = new JSONObject();
                phoneJson.put("phoneType", phoneType);
                phoneJson.put("phoneActivated", true);
                emailArrayList.put(phoneJson);
            }
        }
        return emailArrayList;
    }


    /**
     * Builds {"accountList": [...]} and wraps it as requestInfo for the base HTTP operation; an
     * account whose JSON throws while building is left out of the list instead of failing the
     * request.
     */
    @Override
    protected void configureRequest() {
        JSONObject bodyJson = new JSONObject();
        JSONArray accountJsonArray = new JSONArray();

        // The duplicate-amount cleanup in prepareAlertAccount runs only on this single-account
        // path, never for the accounts list.
        if (ListUtils.isEmpty(accounts)) {
            prepareAlertAccount();
            JSONObject account = null;
            try {
                account = buildAccountJson(alertAccount);
            } catch (Exception e) {
            }
            if (account != null) {
                accountJsonArray.put(account);
            }
        } else {
            for (CompassAlertAccount acct : accounts) {
                JSONObject account = null;
                try {
                    account = buildAccountJson(acct);
                } catch (Exception e) {
                }
                if (account != null) {
                    accountJsonArray.put(account);
                }
            }
        }

        try {
            bodyJson.put("accountList", accountJsonArray);
        } catch (JSONException exception) {
        }

        String jsonBody = JsonHttpOperation.JsonRequestInformation.generateBody(bodyJson);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(jsonBody);
    }

    /**
     * The base parse runs first so that hasError reflects this reply; on error successMessage
     * stays null and pushAlertEnabled stays false.
     */
    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();
        if (!hasError()) {
            if (jsonBody != null) {
                // optString yields an empty string, not null, when the key is missing.
                this.successMessage = jsonBody.optString("successMessage");

            }
            updatePushAlertState();
        }
    }

    /**
     * Looks up the alert tied to the account type: key "70" for credit cards and lines of credit,
     * "71" for debit cards. Other types never set the flag, and the alert must exist and be
     * enabled.
     */
    private void updatePushAlertState() {

        if (alertAccount != null) {
            CompassAlert pushAlert = null;
            boolean isPushAlertEnabled = alertAccount.getActivePushActivatedCode().equals("5");
            if (isPushAlertEnabled) {

                CompassAccount.CompassAccountType accountType =
                        alertAccount.getAccount().getAccountType();
                if (accountType.equals(CompassAccount.CompassAccountType.CREDIT_CARD) ||
                        accountType.equals(CompassAccount.CompassAccountType.LINE_OF_CREDIT)) {
                    pushAlert = alertAccount.getAlertsDictionary().get("70");
                } else if (accountType.equals(CompassAccount.CompassAccountType.DEBIT_CARD)) {
                    pushAlert = alertAccount.getAlertsDictionary().get("71");
                }

                if (pushAlert != null && pushAlert.isEnabled()) {
                    pushAlertEnabled = true;
                }
            }

        }
    }

    public String getSuccessMessage() {
        return successMessage;
    }

    private void prepareAlertAccount() {
        resolveDuplicateAmountFields();
    }

    /**
     * Fields 1 and 12 of alert 67 hold the same amount; only the one that has a value is kept,
     * so a single one is sent to the server.
     */
    private void resolveDuplicateAmountFields() {
        // Works on a CompassAlertAccount built from alertAccount and then makes it the account to
        // send, so buildAccountJson sees the trimmed fields.
        CompassAlertAccount alertAccountTemp = new CompassAlertAccount(alertAccount);
        CompassAlert largeItemsAlert = alertAccountTemp.getAlertsDictionary().get("67");
        // Accounts without alert "67" are sent unchanged.
        if (largeItemsAlert == null) {
            return;
        }
        String alertCode = largeItemsAlert.getAlertCode();
        if (alertCode.equals("67")) {
            String fieldId1 = "1";
            String fieldId2 = "12";
            CompassAlertOptionDecimalField field1 = largeItemsAlert.getFieldsDictionary().get(fieldId1);
            Double field1val = field1.value();
            // Cases: if field 1 has a value, field 12 is removed; if field 1 is null and field 12
            // has a value, field 1 is removed; if both are null, both stay. Field 1 must exist,
            // and field 12 too when field 1 is empty.
            if (field1val == null || field1val.toString().isEmpty()) {
                CompassAlertOptionDecimalField field2 = largeItemsAlert.getFieldsDictionary().get(fieldId2);
                Double field2val = field2.value();
                if (field2val != null && !field2val.toString().isEmpty()) {
                    largeItemsAlert.getFieldsDictionary().remove(fieldId1);
                }
            } else {
                largeItemsAlert.getFieldsDictionary().remove(fieldId2);
            }
            alertAccountTemp.getAlertsDictionary().put("67", largeItemsAlert);
            alertAccount = alertAccountTemp;
        }
    }

    public boolean isPushAlertEnabled() {
        return pushAlertEnabled;
    }

    /**
     * Sets what the base operation needs before sending: the notification name, the request id
     * returned by lookupMessage(130) and a "Version" header of "3".
     */
    @Override
    public void initialize() {
        super.initialize();
        notificationToPost = "AlertsUpdateSBAOperation";
        requestId = lookupMessage(130);
        headers.put("Version", "3");
    }
}
