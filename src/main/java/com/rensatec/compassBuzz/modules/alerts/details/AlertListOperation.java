/*
 * Fetches the alert setup of the user's accounts and turns the JSON reply into CompassAlertAccount
 * objects. configureRequest builds a JSON body holding an accountKey entry, and initialize sets
 * the notification name, request id and a Version header. parseResponse walks accountList and
 * hands each entry to parseAccount, which matches it to a CompassAccount from the application's
 * account manager and parses its alerts, e-mail slots and phone slots. Each alert goes through
 * parseAlert, which picks one of seven builders by alertCode; the builders read the alert's fields
 * with parseDecimalField and parseListField. The result is kept in accounts and read through
 * getAccounts.
 */
package com.rensatec.compassBuzz.modules.alerts.details;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.model.alerts.CheckClearedAlert;
import com.rensatec.compassBuzz.model.alerts.CompassAlert;
import com.rensatec.compassBuzz.model.alerts.CompassAlertAccount;
import com.rensatec.compassBuzz.model.alerts.CompassAlertOption;
import com.rensatec.compassBuzz.model.alerts.CompassAlertOptionDecimalField;
import com.rensatec.compassBuzz.model.alerts.CompassAlertOptionList;
import com.rensatec.compassBuzz.model.alerts.CompassAlertTypeTestConstraint;
import com.rensatec.compassBuzz.model.alerts.CompassAlertTypeTestListOption;
import com.rensatec.compassBuzz.model.alerts.ListAlert;
import com.rensatec.compassBuzz.model.alerts.LowerAndUpperThresholdAlert;
import com.rensatec.compassBuzz.model.alerts.OverdraftProtectionAlert;
import com.rensatec.compassBuzz.model.alerts.TransactionsAndUpperThresholdAlert;
import com.rensatec.compassBuzz.model.alerts.UpperThresholdAlert;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.network.BaseJsonOperation;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs as an ErrorHandlingOperation, so the superclass calls the request, parse and initialize
 * hooks overridden at the bottom; the private methods above them are used only from parseResponse.
 */
public class AlertListOperation extends ErrorHandlingOperation {

    /**
     * Filled by parseResponse; stays null until a response has been parsed, so getAccounts returns
     * null before then.
     */
    private ArrayList<CompassAlertAccount> accounts;

    /**
     * The app passed here is the application that parseAccount later uses to reach the account
     * manager.
     */
    public AlertListOperation(BuzzApplication app) {
        super(app);
    }

    /**
     * Alert code "28" is built from its two threshold fields; see buildLowerUpperThresholdAlert
     * for how fields "1" and "2" are picked.
     */
    private LowerAndUpperThresholdAlert parseLowerUpperThresholdAlert(JSONObject response) {
        String alertId1Code = "1";
        String alertId2Code = "28";
        return buildLowerUpperThresholdAlert(response, alertId1Code, alertId2Code);
    }

    /**
     * The third code, "3", is the fieldId of the list field to keep, and localizeOptionLabel gives
     * field "3" its own labels for the daily ("D") and monthly ("M") options.
     */
    private ListAlert parseListAlert(JSONObject response) {
        String alertId1Code = "4";
        String selectedCompassAlertOptionCode = "3";
        String alertId2Code = "31";
        return buildListAlert(response, alertId1Code, selectedCompassAlertOptionCode, alertId2Code);
    }

    /**
     * Returns null when the entry is null or its accountKey matches no account already known to
     * the account manager, and parseResponse then drops that entry. Only accounts that are already
     * loaded can get alert data here.
     */
    private CompassAlertAccount parseAccount(final JSONObject object) {
        ArrayList<CompassAlert> configuredAlerts = new ArrayList<CompassAlert>();
        CompassAlertAccount alertAccount = null;
        ArrayList<String> selectedEmails = new ArrayList<String>();
        ArrayList<String> selectedPhones = new ArrayList<String>();

        if (object != null) {
            String accountKey = object.optString("accountKey");
            // The lookup uses accountKey as an account number, so the account manager's list must
            // be loaded before this operation parses its reply.
            CompassAccount account = application.getAccountManager().getAccountList().getAccountForAccountNumber(accountKey);
            if (account != null) {
                String accountGroup = object.optString("accountType");
                // These setters change the shared CompassAccount object from the account manager,
                // not a copy made here, so nickname, key number and configured-alert count change
                // everywhere that account is used.
                account.setNickname(object.optString("accountDisplayName"));
                account.setKeyNumber(object.optString("accountKey"));
                account.setConfiguredAlerts(object.optInt("numberOfConfiguredAlerts"));
                final JSONArray list = object.optJSONArray("alertsList");
                if (list != null) {
                    int alertsLength = list.length();
                    for (int i = 0; i < alertsLength; i++) {
                        // Alerts whose code parseAlert does not know come back as null and are
                        // skipped, so configuredAlerts holds only the recognized ones, in server
                        // order.
                        CompassAlert alert = parseAlert(list.optJSONObject(i));
                        if (alert != null) configuredAlerts.add(alert);
                    }
                }
                // "1"/"2" mark the primary/alternate e-mail, "3"/"4" the primary/alternate phone
                final JSONArray emailList = object.optJSONArray("emailList");
                if (emailList != null) {
                    int emailListLength = emailList.length();
                    for (int i = 0; i < emailListLength; i++) {
                        JSONObject emailObject = emailList.optJSONObject(i);
                        boolean isActivated = emailObject.optBoolean("emailActivated");
                        String emailAddress = emailObject.optString("email");
                        String emailMask = emailObject.optString("emailMasked");
                        String emailType = emailObject.optString("emailType");
                        // Types other than PRIMARY and ALTERNATE are ignored, and the contains
                        // check drops duplicates: types PRIMARY, PRIMARY, ALTERNATE give ["1",
                        // "2"].
                        if ("PRIMARY".equalsIgnoreCase(emailType)) {
                            if (!selectedEmails.contains("1")) {
                                selectedEmails.add("1");
                            }
                        } else if ("ALTERNATE".equalsIgnoreCase(emailType)) {
                            if (!selectedEmails.contains("2")) {
                                selectedEmails.add("2");
                            }
                        }
                    }
                }
                final JSONArray phoneList = object.optJSONArray("phoneList");
                if (phoneList != null) {
                    int phoneListLength = phoneList.length();
                    for (int i = 0; i < phoneListLength; i++) {
                        JSONObject phoneObject = phoneList.optJSONObject(i);
                        boolean isActivated = phoneObject.optBoolean("phoneActivated");
                        String phone = phoneObject.optString("phone");
                        String phoneType = phoneObject.optString("phoneType");
                        String phoneMask = phoneObject.optString("phoneNumberMasked");
                        // Same slot rule as the e-mails with codes "3" and "4": phone types
                        // ALTERNATE, PRIMARY give ["4", "3"], in the order they first appear.
                        if ("PRIMARY".equalsIgnoreCase(phoneType)) {
                            if (!selectedPhones.contains("3")) {
                                selectedPhones.add("3");
                            }
                        } else if ("ALTERNATE".equalsIgnoreCase(phoneType)) {
                            if (!selectedPhones.contains("4")) {
                                selectedPhones.add("4");
                            }
                        }
                    }
                }
                // The slot lists record only which address and phone types exist on the account;
                // the address and number strings read above are not handed on.
                alertAccount = new CompassAlertAccount(account, configuredAlerts, selectedEmails, selectedPhones, "");
            }
        }
        return alertAccount;
    }

    /**
     * Reads one field as a bounded decimal. lowerValue and upperValue become the bounds of its
     * CompassAlertTypeTestConstraint, and value is turned into an amount by
     * FormatUtils.parseAmount. Returns null for a null field or for one whose optionList is a JSON
     * object.
     */
    private CompassAlertOptionDecimalField parseDecimalField(final JSONObject param, boolean isCheckClearedAlert) {
        CompassAlertOptionDecimalField result = null;
        if (param != null) {
            // optJSONObject gives null unless optionList holds a JSON object, so the decimal path
            // is taken in every other case.
            final JSONObject shouldnotexist = param.optJSONObject("optionList");
            if (shouldnotexist == null) {
                String lowerLimitString = param.optString("lowerValue");
                String higherLimitString = param.optString("upperValue");
                // With lowerValue "0" and upperValue "5000" the constraint below gets the bounds
                // 0.0 and 5000.0.
                Double lowerLimit = Double.parseDouble(lowerLimitString);
                Double upperLimit = Double.parseDouble(higherLimitString);
                String fieldId = param.optString("fieldId");
                String textValue = param.optString("value");
                Double value = FormatUtils.parseAmount(textValue);
                // Fields of the check-cleared alert keep the raw text of value and pass false as
                // the fourth argument; every other caller gets null text and true.
                if (isCheckClearedAlert) {
                    result = new CompassAlertOptionDecimalField(fieldId, value, textValue, false, new CompassAlertTypeTestConstraint(fieldId, Double.valueOf(lowerLimit), Double.valueOf(upperLimit), null));
                } else {
                    result = new CompassAlertOptionDecimalField(fieldId, value, null, true, new CompassAlertTypeTestConstraint(fieldId, Double.valueOf(lowerLimit), Double.valueOf(upperLimit), null));
                }
            }
        }
        return result;
    }

    /**
     * Picks a builder by alertCode and returns null for unknown codes. In every case below the
     * second code passed to the builder equals alertCode and the first is 27 lower, e.g. "50"
     * gives "23" and "50".
     */
    private CompassAlert parseAlert(final JSONObject param) {
        CompassAlert result = null;
        if (param != null) {
            // optString gives "" for a missing alertCode, which matches no case, so such an alert
            // parses to null.
            String alertCode = param.optString("alertCode");
            if (alertCode != null) {
                // Seventeen codes map to seven builders: five simple alerts (32, 33, 47, 53, 54),
                // six transaction alerts (35, 37, 39, 41, 43, 45), two upper-threshold alerts (30,
                // 52), and one each for lower/upper threshold (28), list (31), check cleared (50)
                // and overdraft protection (51).
                switch (alertCode) {
                    case "33": {
                        result = parseSimpleAlert33(param);
                        break;
                    }
                    case "32": {
                        result = parseSimpleAlert32(param);
                        break;
                    }
                    case "47": {
                        result = parseSimpleAlert47(param);
                        break;
                    }
                    case "54": {
                        result = parseSimpleAlert54(param);
                        break;
                    }
                    case "28": {
                        result = parseLowerUpperThresholdAlert(param);
                        break;
                    }
                    case "30": {
                        result = parseUpperThresholdAlert(param);
                        break;
                    }
                    case "52": {
                        result = parseUpperLimitAlert(param);
                        break;
                    }
                    case "35": {
                        result = parseTransactionsValueAlert(param);
                        break;
                    }
                    case "43": {
                        result = parseTransactionsCountAlert(param);
                        break;
                    }
                    case "37": {
                        result = parseTransactionsLimitAlert(param);
                        break;
                    }
                    case "39": {
                        result = parseTransactionsBalanceAlert(param);
                        break;
                    }
                    case "41": {
                        result = parseTransactionsFeeAlert(param);
                        break;
                    }
                    case "45": {
                        result = parseTransactionsRateAlert(param);
                        break;
                    }
                    case "50": {
                        result = parseCheckClearedAlert(param);
                        break;
                    }
                    case "51": {
                        result = parseOverdraftProtectionAlert(param);
                        break;
                    }
                    case "31": {
                        result = parseListAlert(param);
                        break;
                    }
                    case "53": {
                        result = parseFlagAlert(param);
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Turns a field with an optionList array into a CompassAlertOptionList keyed by its fieldId.
     * Returns null when the field is null or has no such array, which the builders use to tell
     * list fields from other fields.
     */
    private CompassAlertOptionList parseListField(final JSONObject param) {
        if (param != null) {
            final JSONArray options = param.optJSONArray("optionList");
            if (options != null) {
                final String fieldId = param.optString("fieldId");
                final int length = options.length();
                CompassAlertOptionList result = null;
                ArrayList<CompassAlertTypeTestListOption> optionList = new ArrayList<CompassAlertTypeTestListOption>();
                CompassAlertTypeTestListOption selectedOption = null;
                for (int i = 0; i < length; i++) {
                    JSONObject option = options.optJSONObject(i);
                    String optionId = option.optString("optionKey");
                    // The server label is used unless localizeOptionLabel has a local string for
                    // this field and option pair.
                    String optionText = localizeOptionLabel(fieldId, optionId, option.optString("optionLabel"));
                    boolean isSelected = false;
                    // only the first selected option counts
                    if (selectedOption == null) {
                        isSelected = option.optBoolean("isSelected");
                    }
                    CompassAlertTypeTestListOption optionObj = new CompassAlertTypeTestListOption(optionText, optionId, isSelected);
                    optionList.add(optionObj);
                    // If no option is marked as selected, selectedOption stays null and the list
                    // is built with no selection; options B (selected) and C (selected) give B
                    // selected and C not.
                    if (isSelected) selectedOption = optionObj;
                }
                // Options keep the order of the server array.
                result = new CompassAlertOptionList(fieldId, optionList, selectedOption);
                return result;
            }
        }
        return null;
    }

    /**
     * Shares buildTransactionsAlert with the other transaction codes 35, 39, 41, 43 and 45; only
     * the two codes differ.
     */
    private TransactionsAndUpperThresholdAlert parseTransactionsLimitAlert(final JSONObject param) {
        String alertId1Code = "10";
        String alertId2Code = "37";
        return buildTransactionsAlert(param, alertId1Code, alertId2Code);
    }

    /**
     * A flag alert carries only its enabled state, like the other simple alerts.
     */
    private CompassAlert parseFlagAlert(final JSONObject param) {
        String alertId1Code = "26";
        String alertId2Code = "53";
        return buildSimpleAlert(param, alertId1Code, alertId2Code);
    }

    private TransactionsAndUpperThresholdAlert parseTransactionsCountAlert(final JSONObject param) {
        String alertId1Code = "16";
        String alertId2Code = "43";
        return buildTransactionsAlert(param, alertId1Code, alertId2Code);
    }

    /**
     * Builds the check-cleared alert from two fields: decimal field "7" and the list field whose
     * fieldId matches selectedCompassAlertOptionCode ignoring case. Each is stored in its own map
     * under its fieldId, and their keys are passed to the constructor as well.
     */
    private CheckClearedAlert buildCheckClearedAlert(final JSONObject param, String alertId1Code, String selectedCompassAlertOptionCode, String alertId2Code) {
        CheckClearedAlert result = null;
        if (param != null) {
            CompassAlertOptionDecimalField checkNumberCompassAlertOptionField = null;
            CompassAlertOptionList notifyChecksOptionList = null;
            boolean isChecked = param.optBoolean("enabled");
            final JSONArray fields = param.optJSONArray("fields");
            final int length = fields.length();
            String checkNumberKey = null;
            String notifyCheckOptionKey = null;
            for (int i = 0; i < length; i++) {
                JSONObject field = fields.optJSONObject(i);
                // A field is tried as a decimal first, with the check-cleared flag set, and read
                // as a list only when that yields null.
                CompassAlertOptionDecimalField decimalField = parseDecimalField(field, true);
                if (decimalField != null) {
                    String fieldId = decimalField.getOptionId();
                    if ("7".equals(fieldId)) {
                        // No first-match check here: a later field "7" replaces an earlier one
                        // until the loop stops.
                        checkNumberCompassAlertOptionField = decimalField;
                        checkNumberKey = fieldId;
                    }
                } else {
                    CompassAlertOptionList optionList = parseListField(field);
                    if (optionList != null) {
                        String fieldId = optionList.getOptionId();
                        if (selectedCompassAlertOptionCode.equalsIgnoreCase(fieldId)) {
                            notifyChecksOptionList = optionList;
                            notifyCheckOptionKey = fieldId;
                        }
                    }
                }
                // Stops scanning as soon as both parts are found; later fields are not read.
                if (checkNumberCompassAlertOptionField != null && notifyChecksOptionList != null) break;
            }
            // Both maps stay empty when their part is missing, but the alert is still built with
            // its enabled state.
            HashMap decimalFieldsMap = new HashMap<>();
            if (checkNumberCompassAlertOptionField != null) {
                String fieldId = checkNumberCompassAlertOptionField.getOptionId();
                if (fieldId != null) decimalFieldsMap.put(fieldId, checkNumberCompassAlertOptionField);
            }
            HashMap optionsMap = new HashMap<>();
            if (notifyChecksOptionList != null) {
                String fieldId = notifyChecksOptionList.getOptionId();
                if (!StringUtils.isEmpty(fieldId)) {
                    optionsMap.put(fieldId, notifyChecksOptionList);
                }
            }
            // checkNumberKey is "7" and notifyCheckOptionKey the matched list id when found,
            // otherwise null.
            result = new CheckClearedAlert(alertId1Code, alertId2Code, isChecked, decimalFieldsMap, optionsMap, checkNumberKey, notifyCheckOptionKey);
        }
        return result;
    }

    /**
     * The list code "6" matches the fieldId for which localizeOptionLabel supplies the "all
     * checks" and "check number" labels.
     */
    private CheckClearedAlert parseCheckClearedAlert(final JSONObject param) {
        String alertId1Code = "23";
        String selectedCompassAlertOptionCode = "6";
        String alertId2Code = "50";
        return buildCheckClearedAlert(param, alertId1Code, selectedCompassAlertOptionCode, alertId2Code);
    }

    /**
     * Replaces server labels with local strings for three list fields, "3" (options D and M), "6"
     * and "5" (options "1" and "2"), which are the list codes of the list, check-cleared and
     * overdraft alerts. Any other pair keeps serverOptionLabel, which may be "" when the server
     * sent no label.
     */
    private String localizeOptionLabel(final String fieldId, final String optionId, final String serverOptionLabel) {
        String result = serverOptionLabel;
        if ("3".equals(fieldId)) {
            if ("D".equals(optionId)) {
                result = getLocalizedString(R.string.ALERTS_NOTIFY_DAILY);
            } else if ("M".equals(optionId)) {
                result = getLocalizedString(R.string.ALERTS_NOTIFY_MONTHLY);
            }
        } else if ("6".equals(fieldId)) {
            if ("1".equals(optionId)) {
                result = getLocalizedString(R.string.ALERTS_CHECK_CLEARED_ALL);
            } else if ("2".equals(optionId)) {
                result = getLocalizedString(R.string.ALERTS_CHECK_NUMBER);
            }
        } else if ("5".equals(fieldId)) {
            if ("1".equals(optionId)) {
                result = getLocalizedString(R.string.ALERTS_OVERDRAFT_PROTECTION_ALL_ADVANCES);
            } else if ("2".equals(optionId)) {
                result = getLocalizedString(R.string.ALERTS_ADVANCE_EXCEEDING);
            }
        }
        return result;
    }

    /**
     * Transaction alert for code "35"; the matching first code is "8".
     */
    private TransactionsAndUpperThresholdAlert parseTransactionsValueAlert(final JSONObject param) {
        String alertId1Code = "8";
        String alertId2Code = "35";
        return buildTransactionsAlert(param, alertId1Code, alertId2Code);
    }

    /**
     * Shares buildUpperThresholdAlert with code "52"; both read only decimal field "2".
     */
    private UpperThresholdAlert parseUpperThresholdAlert(final JSONObject param) {
        String alertId1Code = "3";
        String alertId2Code = "30";
        return buildUpperThresholdAlert(param, alertId1Code, alertId2Code);
    }

    /**
     * Simple alerts read nothing but the enabled flag; codes "32", "33", "47" and "54" differ only
     * in their code pair.
     */
    private CompassAlert parseSimpleAlert32(final JSONObject param) {
        String alertId1Code = "5";
        String alertId2Code = "32";
        return buildSimpleAlert(param, alertId1Code, alertId2Code);
    }

    private CompassAlert parseSimpleAlert47(final JSONObject param) {
        String alertId1Code = "20";
        String alertId2Code = "47";
        return buildSimpleAlert(param, alertId1Code, alertId2Code);
    }

    private CompassAlert parseSimpleAlert33(final JSONObject param) {
        String alertId1Code = "6";
        String alertId2Code = "33";
        return buildSimpleAlert(param, alertId1Code, alertId2Code);
    }

    /**
     * Transaction alert for code "39"; the matching first code is "12".
     */
    private TransactionsAndUpperThresholdAlert parseTransactionsBalanceAlert(final JSONObject param) {
        String alertId1Code = "12";
        String alertId2Code = "39";
        return buildTransactionsAlert(param, alertId1Code, alertId2Code);
    }

    /**
     * Transaction alert for code "45"; the matching first code is "18".
     */
    private TransactionsAndUpperThresholdAlert parseTransactionsRateAlert(final JSONObject param) {
        String alertId1Code = "18";
        String alertId2Code = "45";
        return buildTransactionsAlert(param, alertId1Code, alertId2Code);
    }

    /**
     * Builds an alert whose only input is a list field. It keeps the first list field whose
     * fieldId matches selectedCompassAlertOptionCode ignoring case, puts it in the options map
     * under that id and passes null for the decimal map. Returns null when the field array is
     * missing.
     */
    private ListAlert buildListAlert(final JSONObject param, String alertId1Code, String selectedCompassAlertOptionCode, String alertId2Code) {
        ListAlert result = null;
        if (param != null) {
            boolean isChecked = param.optBoolean("enabled");
            CompassAlertOptionList compassAlertOptionList = null;
            final JSONArray fields = param.optJSONArray("fields");
            if (fields != null) {
                final int length = fields.length();
                String selectedOptionKey = null;
                for (int i = 0; i < length; i++) {
                    JSONObject field = fields.optJSONObject(i);
                    CompassAlertOptionList optionList = parseListField(field);
                    if (optionList != null) {
                        String fieldId = optionList.getOptionId();
                        // The key is updated for each list field seen, so it ends as the matched
                        // id, or, when nothing matches, as the id of the last list field seen:
                        // list fields "2" and "3" with code "3" give "3", a lone list field "2"
                        // gives "2" with an empty map.
                        selectedOptionKey = fieldId;
                        if (selectedCompassAlertOptionCode.equalsIgnoreCase(fieldId)) {
                            compassAlertOptionList = optionList;
                            break;
                        }
                    }
                }
                HashMap<String, CompassAlertOptionList> optionsMap = new HashMap<String, CompassAlertOptionList>();
                if (compassAlertOptionList != null) {
                    String fieldId = compassAlertOptionList.getOptionId();
                    if (!StringUtils.isEmpty(fieldId)) {
                        optionsMap.put(fieldId, compassAlertOptionList);
                    }
                }
                // The key is null only when the alert had no list field at all.
                result = new ListAlert(alertId1Code, alertId2Code, isChecked, null, optionsMap, selectedOptionKey);
            }
        }
        return result;
    }

    /**
     * Builds the two-sided threshold alert: the first decimal field "1" is the lower limit and the
     * first field "2" the upper limit. Both go into one map keyed by fieldId. Returns null when
     * the field array is missing.
     */
    private LowerAndUpperThresholdAlert buildLowerUpperThresholdAlert(final JSONObject param, String alertId1Code, String alertId2Code) {
        LowerAndUpperThresholdAlert result = null;
        if (param != null) {
            boolean isChecked = param.optBoolean("enabled");
            CompassAlertOptionDecimalField lowerLimit = null;
            CompassAlertOptionDecimalField upperLimit = null;
            final JSONArray fields = param.optJSONArray("fields");
            if (fields != null) {
                final int length = fields.length();
                for (int i = 0; i < length; i++) {
                    JSONObject field = fields.optJSONObject(i);
                    // Every field goes through parseDecimalField with the check-cleared flag off,
                    // so stored fields carry no raw text.
                    CompassAlertOptionDecimalField decimalField = parseDecimalField(field, false);
                    if (decimalField != null) {
                        String fieldId = decimalField.getOptionId();
                        if ("1".equals(fieldId)) {
                            if (lowerLimit == null) {
                                lowerLimit = decimalField;
                            }
                        } else if ("2".equals(fieldId)) {
                            if (upperLimit == null) {
                                upperLimit = decimalField;
                            }
                        }
                    }
                    // Ends the scan once both limits are found, so any repeats of "1" or "2" after
                    // that point are never parsed.
                    if (lowerLimit != null && upperLimit != null) break;
                }
                HashMap decimalFieldsMap = new HashMap<>();
                if (lowerLimit != null) {
                    String fieldId = lowerLimit.getOptionId();
                    if (!StringUtils.isEmpty(fieldId)) {
                        decimalFieldsMap.put(fieldId, lowerLimit);
                    }
                }
                if (upperLimit != null) {
                    String fieldId = upperLimit.getOptionId();
                    if (!StringUtils.isEmpty(fieldId)) {
                        decimalFieldsMap.put(fieldId, upperLimit);
                    }
                }
                // The map has zero, one or two entries depending on which limits were found; the
                // last argument is null because this alert has no list field.
                result = new LowerAndUpperThresholdAlert(alertId1Code, alertId2Code, isChecked, decimalFieldsMap, null);
            }
        }
        return result;
    }

    /**
     * Same shape as buildCheckClearedAlert, but the decimal field is "2" and the list id is
     * matched case-sensitively. The check-cleared flag is off, so the decimal field keeps no raw
     * text.
     */
    private OverdraftProtectionAlert buildOverdraftProtectionAlert(final JSONObject param, String alertId1Code, String selectedCompassAlertOptionCode, String alertId2Code) {
        OverdraftProtectionAlert result = null;
        if (param != null) {
            CompassAlertOptionDecimalField advancesNumberCompassAlertOptionField = null;
            CompassAlertOptionList showNotificationOptionList = null;
            boolean isChecked = param.optBoolean("enabled");
            final JSONArray fields = param.optJSONArray("fields");
            final int length = fields.length();
            String advancesKey = null;
            String showAdvancesOptionKey = null;
            for (int i = 0; i < length; i++) {
                JSONObject field = fields.optJSONObject(i);
                CompassAlertOptionDecimalField decimalField = parseDecimalField(field, false);
                if (decimalField != null) {
                    String fieldId = decimalField.getOptionId();
                    if ("2".equals(fieldId)) {
                        advancesNumberCompassAlertOptionField = decimalField;
                        advancesKey = fieldId;
                    }
                } else {
                    CompassAlertOptionList optionList = parseListField(field);
                    if (optionList != null) {
                        String fieldId = optionList.getOptionId();
                        // equals here, unlike equalsIgnoreCase in the check-cleared builder, so a
                        // list id differing only in case is not taken.
                        if (selectedCompassAlertOptionCode.equals(fieldId)) {
                            showNotificationOptionList = optionList;
                            showAdvancesOptionKey = fieldId;
                        }
                    }
                }
                if (advancesNumberCompassAlertOptionField != null && showNotificationOptionList != null) break;
            }
            HashMap decimalFieldsMap = new HashMap<>();
            if (advancesNumberCompassAlertOptionField != null) {
                String fieldId = advancesNumberCompassAlertOptionField.getOptionId();
                if (fieldId != null) decimalFieldsMap.put(fieldId, advancesNumberCompassAlertOptionField);
            }
            HashMap optionsMap = new HashMap<>();
            if (showNotificationOptionList != null) {
                String fieldId = showNotificationOptionList.getOptionId();
                if (!StringUtils.isEmpty(fieldId)) {
                    optionsMap.put(fieldId, showNotificationOptionList);
                }
            }
            // advancesKey is "2" and showAdvancesOptionKey the matched list id when found,
            // otherwise null.
            result = new OverdraftProtectionAlert(alertId1Code, alertId2Code, isChecked, decimalFieldsMap, optionsMap, advancesKey, showAdvancesOptionKey);
        }
        return result;
    }

    /**
     * The list code "5" matches the fieldId for which localizeOptionLabel supplies the "all
     * advances" and "advance exceeding" labels.
     */
    private OverdraftProtectionAlert parseOverdraftProtectionAlert(final JSONObject param) {
        String alertId1Code = "24";
        String selectedCompassAlertOptionCode = "5";
        String alertId2Code = "51";
        return buildOverdraftProtectionAlert(param, alertId1Code, selectedCompassAlertOptionCode, alertId2Code);
    }

    /**
     * Simple alert for code "54"; the matching first code is "27".
     */
    private CompassAlert parseSimpleAlert54(final JSONObject param) {
        String alertId1Code = "27";
        String alertId2Code = "54";
        return buildSimpleAlert(param, alertId1Code, alertId2Code);
    }

    /**
     * Reads only enabled, which optBoolean gives as false when missing, and passes null for both
     * maps; returns null only for a null entry.
     */
    private CompassAlert buildSimpleAlert(final JSONObject param, String alertId1Code, String alertId2Code) {
        CompassAlert result = null;
        if (param != null) {
            boolean isChecked = param.optBoolean("enabled");
            result = new CompassAlert(alertId1Code, alertId2Code, isChecked, null, null);
        }
        return result;
    }

    /**
     * Builds a transaction alert from the first decimal field "4" and the first decimal field "2",
     * each stored under its fieldId. The same builder serves six alert codes.
     */
    private TransactionsAndUpperThresholdAlert buildTransactionsAlert(final JSONObject param, String alertId1Code, String alertId2Code) {
        TransactionsAndUpperThresholdAlert result = null;
        if (param != null) {
            CompassAlertOptionDecimalField transactionsAlert = null;
            CompassAlertOptionDecimalField monetaryValueAlert = null;
            boolean isChecked = param.optBoolean("enabled");
            final JSONArray fields = param.optJSONArray("fields");
            final int length = fields.length();
            for (int i = 0; i < length; i++) {
                JSONObject field = fields.optJSONObject(i);
                CompassAlertOptionDecimalField decimalField = parseDecimalField(field, false);
                if (decimalField != null) {
                    String fieldId = decimalField.getOptionId();
                    if ("4".equals(fieldId)) {
                        if (transactionsAlert == null) {
                            transactionsAlert = decimalField;
                        }
                    } else if ("2".equals(fieldId)) {
                        if (monetaryValueAlert == null) {
                            monetaryValueAlert = decimalField;
                        }
                    }
                }
                // Stops the scan once both fields are found, as the threshold builders do.
                if (transactionsAlert != null && monetaryValueAlert != null) break;
            }
            HashMap decimalFieldsMap = new HashMap<>();
            if (transactionsAlert != null) {
                String fieldId = transactionsAlert.getOptionId();
                if (fieldId != null) decimalFieldsMap.put(fieldId, transactionsAlert);
            }
            if (monetaryValueAlert != null) {
                String fieldId = monetaryValueAlert.getOptionId();
                if (fieldId != null) decimalFieldsMap.put(fieldId, monetaryValueAlert);
            }
            // The last argument is null because transaction alerts have no list field.
            result = new TransactionsAndUpperThresholdAlert(alertId1Code, alertId2Code, isChecked, decimalFieldsMap, null);
        }
        return result;
    }

    /**
     * Builds a one-sided threshold alert from decimal field "2". Returns null when the field array
     * is missing, while an array without a field "2" gives an alert with an empty map.
     */
    private UpperThresholdAlert buildUpperThresholdAlert(final JSONObject param, String alertId1Code, String alertId2Code) {
        UpperThresholdAlert result = null;
        if (param != null) {
            boolean isChecked = param.optBoolean("enabled");
            CompassAlertOptionDecimalField upperLimit = null;
            final JSONArray fields = param.optJSONArray("fields");
            if (fields != null) {
                final int length = fields.length();
                for (int i = 0; i < length; i++) {
                    JSONObject field = fields.optJSONObject(i);
                    CompassAlertOptionDecimalField decimalField = parseDecimalField(field, false);
                    if (decimalField != null) {
                        String fieldId = decimalField.getOptionId();
                        // No break and no first-match check, so when several fields "2" appear the
                        // last one is kept.
                        if ("2".equals(fieldId)) {
                            upperLimit = decimalField;
                        }
                    }
                }

                HashMap<String, CompassAlertOptionDecimalField> decimalFieldsMap = new HashMap<String, CompassAlertOptionDecimalField>();
                if (upperLimit != null) {
                    String fieldId = upperLimit.getOptionId();
                    if (!StringUtils.isEmpty(fieldId)) {
                        decimalFieldsMap.put(fieldId, upperLimit);
                    }
                }
                result = new UpperThresholdAlert(alertId1Code, alertId2Code, isChecked, decimalFieldsMap, null);
            }
        }
        return result;
    }

    private TransactionsAndUpperThresholdAlert parseTransactionsFeeAlert(final JSONObject param) {
        String alertId1Code = "14";
        String alertId2Code = "41";
        return buildTransactionsAlert(param, alertId1Code, alertId2Code);
    }

    private UpperThresholdAlert parseUpperLimitAlert(final JSONObject param) {
        String alertId1Code = "25";
        String alertId2Code = "52";
        return buildUpperThresholdAlert(param, alertId1Code, alertId2Code);
    }

    /**
     * Returns the list built by the last parseResponse call.
     */
    public ArrayList<CompassAlertAccount> getAccounts() {
        return accounts;
    }

    @Override
    protected void configureRequest() {
        // The body holds a single accountKey entry passed through
        // BaseJsonOperation.putStringIfPresent with a null value.
        JSONObject body = new JSONObject();
        try {
            BaseJsonOperation.putStringIfPresent(body, "accountKey", null, true);
        } catch (JSONException e) {
        }
        // The body is serialized to text and wrapped in requestInfo, which holds what is sent for
        // this operation.
        String source = JsonHttpOperation.JsonRequestInformation.generateBody(body);
        this.requestInfo = new JsonHttpOperation.JsonRequestInformation(source);
    }

    @Override
    protected void parseResponse() throws JSONException {
        // The superclass parses first; this method then reads this.jsonBody.
        super.parseResponse();
        // A new empty list is made on each parse, so after parsing getAccounts never returns null,
        // even when jsonBody or accountList is missing.
        this.accounts = new ArrayList<CompassAlertAccount>();
        if (this.jsonBody != null) {
            JSONArray accountList = this.jsonBody.optJSONArray("accountList");
            if (accountList != null) {
                int accountsLength = accountList.length();
                for (int i = 0; i < accountsLength; i++) {
                    CompassAlertAccount account = parseAccount(accountList.optJSONObject(i));
                    // Entries whose account is unknown or null are skipped, so the list can be
                    // shorter than accountList.
                    if (account != null) this.accounts.add(account);
                }
            }
        }
    }

    /**
     * The superclass runs first, so the values set below replace whatever it put in these fields.
     */
    @Override
    public void initialize() {
        super.initialize();
        // The name under which this operation's notification is posted.
        this.notificationToPost = "AlertListSBAOperation";
        this.requestId = lookupMessage(129);
        // Adds a Version header with value "4" to the request headers.
        this.headers.put("Version", "4");
    }
}
