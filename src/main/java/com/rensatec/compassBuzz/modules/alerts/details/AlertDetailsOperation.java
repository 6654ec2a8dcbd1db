/*
 * Builds the alert-details request for one account key and turns the response into a list of
 * CompassAlertAccount objects. parseResponse walks accountList, and parseAccount resolves each
 * entry to a local CompassAccount, sends every alertsList entry through parseAlert to a typed
 * parser chosen by alertCode, and collects email, phone and push channel codes. The typed parsers
 * share helpers: parseDecimalField and either parseOptionList or parseRangeOptionList read single
 * fields, and thin wrappers fix the amms, option id and type strings. Parsing code 70, 71 or 72
 * stores alertCode, and from then on parseAccount copies each account's pushActivated flag into
 * pushActivated and pushEnabled, so the push getters depend on that parse order. getAccounts,
 * hasCreditAlerts and isPushAlertEnabled read the results once parseResponse has run.
 */
package com.rensatec.compassBuzz.modules.alerts.details;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.AppConfig;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.view.DeviceUtils;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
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
import com.rensatec.compassBuzz.model.alerts.NearCreditThresholdAlert;
import com.rensatec.compassBuzz.model.alerts.OverdraftProtectionAlert;
import com.rensatec.compassBuzz.model.alerts.TransactionsAndUpperThresholdAlert;
import com.rensatec.compassBuzz.model.alerts.UpperThresholdAlert;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Members used here but not declared here, such as application, jsonBody, requestInfo, headers,
 * notificationToPost and requestId, come from ErrorHandlingOperation or its ancestors, whose
 * initialize, configureRequest and parseResponse hooks this class overrides.
 */
public class AlertDetailsOperation extends ErrorHandlingOperation {
    /**
     * Sent as the request's accountKey; null makes configureRequest send a JSON null and leave out
     * the app and device identifiers.
     */
    private String accountKey;
    /**
     * Null until parseResponse runs; afterwards a fresh list holding only the entries that matched
     * a locally known account.
     */
    private ArrayList<CompassAlertAccount> accounts;
    /**
     * Written together with pushActivated in parseAccount from the same pushActivated JSON flag,
     * and only after alertCode has been set; until then both stay false.
     */
    private boolean pushEnabled;
    /**
     * isPushAlertEnabled requires this to be true in addition to an enabled alert with code 71 or
     * 70.
     */
    private boolean pushActivated;
    /**
     * Set while parsing codes 70, 71 or 72 and never cleared, so once one such alert appears,
     * every later account in the same response also updates the push flags.
     */
    private String alertCode;

    /**
     * Only stores the key; the request body is built later in configureRequest.
     */
    public AlertDetailsOperation(BuzzApplication app, String accountKey) {
        super(app);
        this.accountKey = accountKey;
    }

    /**
     * Parse the lowerAndHigherThreshold alert fields
     *
     * @param alertAsJson alert JSON object
     * @return static typed alert
     */
    private LowerAndUpperThresholdAlert parseLowerUpperThresholdAlert(JSONObject alertAsJson) {
        // Code 28 passes amms "1"; because that is not "63", field 1 becomes the lower threshold
        // and field 2 the upper one.
        return parseLowerUpperAlertFields(alertAsJson, "1", "28");
    }

    /**
     * Parse the higherThreshold alert with code 63
     *
     * @param alertAsJson alert JSON object
     * @return static typed alert
     */
    private UpperThresholdAlert parseUpperThresholdAlert63(JSONObject alertAsJson) {
        // Amms and type are both "63" here, and only the decimal field with id "2" is kept.
        return parseUpperThresholdAlertFields(alertAsJson, "63", "63", "2");
    }

    /**
     * Parse the list alert with code 31
     *
     * @param alertAsJson alert JSON object
     * @return static typed alert
     */
    private ListAlert parseListAlert31(JSONObject alertAsJson) {
        // Amms "4"; the list field with fieldId "3" is selected, and localizeOptionLabel gives its
        // D and M options daily and monthly labels.
        return parseListAlertFromOptions(alertAsJson, "4", "3", "31");
    }

    /**
     * Parses alert acccount
     *
     * @param accountAsJson JSONObject as JSON
     * @return alert account
     */
    private CompassAlertAccount parseAccount(JSONObject accountAsJson){
        // The lists start empty, so an account with no alertsList, emailList or phoneList still
        // yields a CompassAlertAccount with empty lists.
        ArrayList<CompassAlert> alertList = new ArrayList<>();
        ArrayList<String> emailList = new ArrayList<>();
        ArrayList<String> phoneList = new ArrayList<>();
        String pushAlertType="";

        if(null == accountAsJson) return null;

        /* Account */
        String accountNumber = accountAsJson.optString("accountKey");

        // Resolves the server key against the locally loaded account list; entries with no local
        // match return null and parseResponse drops them.
        CompassAccount associatedAccount = application.getDataManager().getAccountList().getAccountForAccountNumber(accountNumber);

        if (associatedAccount==null) return null;

        JSONArray alertListAsJson = accountAsJson.optJSONArray("alertsList");

        if (alertListAsJson != null) {
            int alertsCount = alertListAsJson.length();

            for (int i = 0; i < alertsCount; ++i) {
                // parseAlert returns null for unknown codes and for entries that are not JSON
                // objects, so such alerts are skipped rather than failing the account.
                CompassAlert alert = parseAlert(alertListAsJson.optJSONObject(i));
                if (alert != null) {
                    alertList.add(alert);
                }
            }
        }


        /* Email list */
        JSONArray emailListAsJson = accountAsJson.optJSONArray("emailList");

        if (emailListAsJson != null) {
            int emailCount = emailListAsJson.length();

            for (int i = 0; i < emailCount; ++i) {
                JSONObject emailAsJson = emailListAsJson.optJSONObject(i);
                boolean emailActivated = emailAsJson.optBoolean("emailActivated");
                String emailType = emailAsJson.optString("emailType");

                // Inactive addresses are ignored; an active PRIMARY address becomes code "1" and
                // an active ALTERNATE one code "2", each at most once. Example: two active PRIMARY
                // entries and one active ALTERNATE give ["1", "2"]; any other type adds nothing.
                if (emailActivated) {

                    if ("PRIMARY".equalsIgnoreCase(emailType)) {
                        if (!emailList.contains("1")) {
                            emailList.add("1");
                        }
                    } else if ("ALTERNATE".equalsIgnoreCase(emailType)) {
                        if (!emailList.contains("2")) {
                            emailList.add("2");
                        }
                    }
                }
            }
        }

        /* Phone List */
        JSONArray phoneListAsJson = accountAsJson.optJSONArray("phoneList");

        if (phoneListAsJson != null) {
            int phoneCount = phoneListAsJson.length();

            for (int i = 0; i < phoneCount; ++i) {
                JSONObject phoneNumberAsJson = phoneListAsJson.optJSONObject(i);
                boolean phoneNumberActivated = phoneNumberAsJson.optBoolean("phoneActivated");
                String phoneNumberType = phoneNumberAsJson.optString("phoneType");

                if (phoneNumberActivated) {

                    // Same mapping for phones: PRIMARY is "3" and ALTERNATE is "4", deduplicated
                    // with contains.
                    if ("PRIMARY".equalsIgnoreCase(phoneNumberType)) {
                        if (!phoneList.contains("3")) {
                            phoneList.add("3");
                        }
                    } else if ("ALTERNATE".equalsIgnoreCase(phoneNumberType)) {
                        if (!phoneList.contains("4")) {
                            phoneList.add("4");
                        }
                    }
                }
            }
        }

        // Runs after the alerts loop, so an account whose own alertsList holds code 70, 71 or 72
        // already sees alertCode set; each qualifying account overwrites both fields, so the last
        // one processed is what the getters report.
        if(!StringUtils.isEmpty(alertCode)) {
            pushActivated = accountAsJson.optBoolean("pushActivated");
            pushEnabled = accountAsJson.optBoolean("pushActivated");
        }

        // Independent of alertCode: an account with pushActivated true gets push type "5",
        // otherwise an empty string.
        pushAlertType = accountAsJson.optBoolean("pushActivated") ? "5" : "";

        /* Phone Not Enrolled List*/
        JSONArray phoneListNotEnrolledAsJson = accountAsJson.optJSONArray("phoneListNotEnrolled");

        // Numbers not yet enrolled merge into the same phoneList with the same codes, so an active
        // PRIMARY number present in both lists still yields a single "3".
        if (phoneListNotEnrolledAsJson != null) {
            int phoneCount = phoneListNotEnrolledAsJson.length();

            for (int i = 0; i < phoneCount; ++i) {
                JSONObject phoneNumberAsJson = phoneListNotEnrolledAsJson.optJSONObject(i);
                boolean phoneNumberActivated = phoneNumberAsJson.optBoolean("phoneActivated");
                String phoneNumberType = phoneNumberAsJson.optString("phoneType");

                if(phoneNumberActivated) {

                    if("PRIMARY".equalsIgnoreCase(phoneNumberType)) {
                        if(!phoneList.contains("3")) {
                            phoneList.add("3");
                        }
                    } else if("ALTERNATE".equalsIgnoreCase(phoneNumberType)) {
                        if(!phoneList.contains("4")) {
                            phoneList.add("4");
                        }
                    }
                }
            }
        }

        // An account is returned even when none of its alerts could be parsed.
        return new CompassAlertAccount(associatedAccount, alertList, emailList, phoneList, pushAlertType);
    }

    /**
     * Parse a decimal field inside of the alert
     *
     * @param optionAsJson     field JSON object
     * @param optionSendsValue Indicates if the option sends the selected value
     * @return a decimal field
     */
    private CompassAlertOptionDecimalField parseDecimalField(JSONObject optionAsJson, boolean optionSendsValue) {
        CompassAlertOptionDecimalField alertOptionDecimal = null;
        if (optionAsJson != null) {
            // A field carrying an optionList is a list field; returning null for it tells callers
            // to try parseOptionList instead.
            JSONArray optionListAsJson = optionAsJson.optJSONArray("optionList");
            if (optionListAsJson == null) {
                String lowerValueAsString = optionAsJson.optString("lowerValue");
                // lowerValue and upperValue must hold numeric text; a missing key reads as an
                // empty string, and Double.parseDouble then throws NumberFormatException out of
                // this method.
                Double lowerValue = Double.parseDouble(lowerValueAsString);
                String upperValueAsString = optionAsJson.optString("upperValue");
                Double upperValue = Double.parseDouble(upperValueAsString);
                String optionId = optionAsJson.optString("fieldId");
                String defaultValueAsString = optionAsJson.optString("value");
                Double defaultValue = FormatUtils.parseAmount(defaultValueAsString);
                // The constraint pairs the field id with the parsed bounds; for example lowerValue
                // "0" and upperValue "5000" give a range of 0.0 to 5000.0 for that field.
                CompassAlertTypeTestConstraint constraint = new CompassAlertTypeTestConstraint(optionId, lowerValue, upperValue, null);

                // When the option sends its value, the raw value text is kept and the flag is
                // false; otherwise the text is null and the flag true. parseCheckClearedAlert is
                // the only caller that passes true.
                if (optionSendsValue) {
                    alertOptionDecimal = new CompassAlertOptionDecimalField(optionId, defaultValue, defaultValueAsString, false, constraint);
                } else {
                    alertOptionDecimal = new CompassAlertOptionDecimalField(optionId, defaultValue, null, true, constraint);
                }

            }
        }
        return alertOptionDecimal;
    }

    /**
     * Parse the alert fields from json
     *
     * @param alertAsJson JSON object containing the required alert fields
     * @return The alert
     */
    private CompassAlert parseAlert(JSONObject alertAsJson) {
        CompassAlert parsedAlert = null;
        if (alertAsJson != null) {
            // optString yields an empty string rather than null for a missing alertCode, so such
            // entries reach the default branch and return null.
            String alertCode = alertAsJson.optString("alertCode");

            if (alertCode != null) {
                // Each case maps a server code to a wrapper that fixes the amms and type strings
                // passed to the shared parsers.
                switch (alertCode) {
                    case "33":
                        parsedAlert = parseSimpleAlert33(alertAsJson);
                        break;
                    case "31":
                        parsedAlert = parseListAlert31(alertAsJson);
                        break;
                    case "32":
                        parsedAlert = parseSimpleAlert32(alertAsJson);
                        break;
                    case "28":
                        parsedAlert = parseLowerUpperThresholdAlert(alertAsJson);
                        break;
                    case "30":
                        parsedAlert = parseUpperThresholdAlert30(alertAsJson);
                        break;
                    case "63":
                        parsedAlert = parseUpperThresholdAlert63(alertAsJson);
                        break;
                    case "65":
                        parsedAlert = parseListAlert65(alertAsJson);
                        break;
                    case "35":
                        parsedAlert = parseTransactionsAlert35(alertAsJson);
                        break;
                    case "39":
                        parsedAlert = parseTransactionsAlert39(alertAsJson);
                        break;
                    case "37":
                        parsedAlert = parseTransactionsAlert37(alertAsJson);
                        break;
                    case "41":
                        parsedAlert = parseTransactionsAlert41(alertAsJson);
                        break;
                    case "43":
                        parsedAlert = parseTransactionsAlert43(alertAsJson);
                        break;
                    case "45":
                        parsedAlert = parseTransactionsAlert45(alertAsJson);
                        break;
                    case "52":
                        parsedAlert = parseUpperThresholdAlert52(alertAsJson);
                        break;
                    case "53":
                        parsedAlert = parseSimpleAlert53(alertAsJson);
                        break;
                    case "54":
                        parsedAlert = parseSimpleAlert54(alertAsJson);
                        break;
                    case "51":
                        parsedAlert = parseOverdraftAlert51(alertAsJson);
                        break;
                    case "50":
                        parsedAlert = parseCheckClearedAlert50(alertAsJson);
                        break;
                    case "67":
                        parsedAlert = parseNearCreditAlert67(alertAsJson);
                        break;
                    case "47":
                        parsedAlert = parseSimpleAlert47(alertAsJson);
                        break;
                    case "66":
                        parsedAlert = parseAlertWithCode66(alertAsJson);
                        break;
                    // Codes 70, 71 and 72 also record alertCode on the operation, which makes
                    // parseAccount start updating the push flags.
                    case "70":
                        parsedAlert = parseAlertWithCode70(alertAsJson);
                        break;
                    case "71":
                        // For 71 the amms and type both come from the JSON code itself, so both
                        // are "71".
                        parsedAlert = parseAlertByCode(alertAsJson);
                        break;
                    case "72":
                        parsedAlert = parseAlertWithCode72(alertAsJson);
                        break;
                    case "69":
                        parsedAlert = parseSimpleAlert69(alertAsJson);
                        break;
                    default:
                        break;
                }

            }
        }
        return parsedAlert;
    }

    /**
     * Parse a numbered range list option
     *
     * @param alertAsJson        field JSON object
     * @param optionAmms         upper bound (exclusive) of the generated options
     * @param antidiminutionType label suffix of the options
     * @param antidiminutionName label suffix of the first option
     * @return a list option
     */
    private CompassAlertOptionList parseRangeOptionList(JSONObject alertAsJson, int optionAmms, String antidiminutionType, String antidiminutionName) {
        CompassAlertOptionList alertList = null;
        if (alertAsJson != null) {
            // The saved value picks the selected option; when it is empty, option 5 is
            // preselected.
            String value = alertAsJson.optString("value");
            ArrayList<CompassAlertTypeTestListOption> optionsList = new ArrayList<>();
            CompassAlertTypeTestListOption selectedOption = null;
            // Generates options "1" up to optionAmms - 1. For code 65, optionAmms is 16, giving
            // fifteen options: "1 " plus the first-element suffix, then "2 " to "15 " plus the
            // regular suffix. An optionAmms of 1 or less generates nothing and the method returns
            // null.
            for (int i = 1; i < optionAmms; i++) {
                String requestString = String.valueOf(i);
                String optionLabel = i == 1 ? requestString + " "+ antidiminutionName:  requestString + " "+ antidiminutionType;
                boolean selected = false;

                // && binds tighter than ||: select on a matching value, or on i == 5 when no value
                // is stored. Example with optionAmms 16: value "" selects option 5, "9" selects
                // option 9, and "20" selects none.
                if (requestString.equals(value) || i == 5 && StringUtils.isEmpty(value)) {
                    selected = true;
                }

                CompassAlertTypeTestListOption option = new CompassAlertTypeTestListOption(optionLabel, requestString, selected);
                optionsList.add(option);

                if (selected) {
                    selectedOption = option;
                }

                // The list object is rebuilt on every pass over the same growing optionsList, so
                // the one left after the last pass holds every option and the latest selection. No
                // optionList check is made, so any non-null field yields a range list.
                String fieldId = alertAsJson.optString("fieldId");
                alertList = new CompassAlertOptionList(fieldId, optionsList, selectedOption);
            }
        }
        return alertList;
    }

    /**
     * Parse a list option
     *
     * @param alertAsJson field JSON object
     * @return a list option
     */
    private CompassAlertOptionList parseOptionList(JSONObject alertAsJson) {
        CompassAlertOptionList alertList = null;
        CompassAlertTypeTestListOption selectedOption = null;

        if (alertAsJson != null) {
            // Fields without an optionList are decimal fields and give null here.
            JSONArray optionsAsJson = alertAsJson.optJSONArray("optionList");
            if (optionsAsJson != null) {
                String fieldId = alertAsJson.optString("fieldId");
                int optionCount = optionsAsJson.length();
                ArrayList<CompassAlertTypeTestListOption> optionList = new ArrayList<CompassAlertTypeTestListOption>();

                for (int i = 0; i < optionCount; ++i) {
                    JSONObject optionAsJson = optionsAsJson.optJSONObject(i);
                    String optionId = optionAsJson.optString("optionKey");
                    // Server labels are replaced by localized strings for the known field and
                    // option id pairs handled in localizeOptionLabel.
                    String optionLabel = localizeOptionLabel(fieldId, optionId, optionAsJson.optString("optionLabel"));

                    boolean isSelected = false;
                    // Once an option is selected, the isSelected flag of later options is ignored,
                    // so at most one option is selected: the first one the server flags. Example:
                    // flags false, true, true select only the second option.
                    if (selectedOption == null) {
                        isSelected = optionAsJson.optBoolean("isSelected");
                    }
                    CompassAlertTypeTestListOption alertOption = new CompassAlertTypeTestListOption(optionLabel, optionId, isSelected);
                    optionList.add(alertOption);
                    if (isSelected) {
                        selectedOption = alertOption;
                    }
                }

                // selectedOption stays null when no option is flagged, and an empty optionList
                // yields an empty list.
                alertList = new CompassAlertOptionList(fieldId, optionList, selectedOption);
            }
        }
        return alertList;
    }

    /**
     * Parse the transactionAndHigherThreshold alert with code 37
     *
     * @param alertAsJson alert JSON object
     * @return static typed alert
     */
    private TransactionsAndUpperThresholdAlert parseTransactionsAlert37(JSONObject alertAsJson) {
        return parseTransactionsAlertFields(alertAsJson, "10", "37");
    }

    /**
     * Parse the simple alert with code 33
     *
     * @param alertAsJson alert JSON object
     * @return static typed alert
     */
    private CompassAlert parseSimpleAlert33(JSONObject alertAsJson) {
        return buildSimpleAlert(alertAsJson, "6", "33");
    }

    /**
     * Parse the simple alert with code 53
     *
     * @param alertAsJson alert JSON object
     * @return static typed alert
     */
    private CompassAlert parseSimpleAlert53(JSONObject alertAsJson) {
        return buildSimpleAlert(alertAsJson, "26", "53");
    }

    /**
     * Parse the transactionAndHigherThreshold alert with code 43
     *
     * @param alertAsJson alert JSON object
     * @return static typed alert
     */
    private TransactionsAndUpperThresholdAlert parseTransactionsAlert43(JSONObject alertAsJson) {
        return parseTransactionsAlertFields(alertAsJson, "16", "43");
    }

    /**
     * Parse the checkCleared alert
     *
     * @param alertAsJson              alert JSON object
     * @param alertAmms                the amms of the alert
     * @param alerAntidiminutionOption option id of the list field to be get
     * @param alertAntidiminutionType  alert type
     * @return static typed alert
     */
    private CheckClearedAlert parseCheckClearedAlert(JSONObject alertAsJson, String alertAmms, String alerAntidiminutionOption, String alertAntidiminutionType) {
        CheckClearedAlert alert = null;

        if (alertAsJson != null) {
            boolean enabled = alertAsJson.optBoolean("enabled");
            JSONArray fieldListAsJson = alertAsJson.optJSONArray("fields");


            CompassAlertOption selectionOption = null;
            CompassAlertOption lowerAndUpperOption = null;

            // Unlike the list and threshold parsers, this one does not check fields for null, so
            // the JSON must contain a fields array.
            int fieldsCount = fieldListAsJson.length();
            for (int i = 0; i < fieldsCount; i++) {
                JSONObject fieldListAsObject = fieldListAsJson.optJSONObject(i);
                // Every field is first tried as a decimal field with optionSendsValue true, so its
                // raw value text is kept; only fields with an optionList fall through to
                // parseOptionList.
                CompassAlertOption optionField = parseDecimalField(fieldListAsObject, true);
                if (optionField != null) {
                    // Only the decimal field with id "7" is kept; other decimal fields are
                    // ignored.
                    if ("7".equals(optionField.getOptionId())) {
                        selectionOption = optionField;
                    }
                } else {
                    optionField = parseOptionList(fieldListAsObject);
                    if (optionField != null) {
                        String currentKey;
                        currentKey = alerAntidiminutionOption;
                        String optionKey = optionField.getOptionId();
                        // The list field is matched case-insensitively against
                        // alerAntidiminutionOption, which is "6" for code 50; localizeOptionLabel
                        // renames that field's options 1 and 2.
                        if (currentKey.equalsIgnoreCase(optionKey)) {
                            lowerAndUpperOption = optionField;
                        }
                    }
                }

                // We already found what we needed
                if ((selectionOption != null) && (lowerAndUpperOption != null)) {
                    break;
                }
            }

            // First the decimal field, then the list field
            HashMap<String, CompassAlertOptionDecimalField> decimalFields = new HashMap<>();
            String connotationFieldId = null;
            if (selectionOption != null) {
                connotationFieldId = selectionOption.getOptionId();
                if (connotationFieldId != null) {
                    // The cast holds because selectionOption is only ever assigned a result of
                    // parseDecimalField.
                    decimalFields.put(connotationFieldId, (CompassAlertOptionDecimalField) selectionOption);
                }
            }

            HashMap<String, CompassAlertOptionList> listFields = new HashMap<>();
            String listOptionId = null;
            if (lowerAndUpperOption != null) {
                listOptionId = lowerAndUpperOption.getOptionId();
                // lowerAndUpperOption only comes from parseOptionList, so the cast holds; an empty
                // id leaves listFields empty while that empty id is still passed on as
                // listOptionId.
                if (!StringUtils.isEmpty(listOptionId)) {
                    listFields.put(listOptionId, (CompassAlertOptionList) lowerAndUpperOption);
                }
            }

            // Either map may be empty and either id null when the matching field was not found.
            alert = new CheckClearedAlert(alertAmms, alertAntidiminutionType, enabled, decimalFields, listFields, connotationFieldId, listOptionId);
        }
        return alert;
    }

    /**
     * Parse the checkCleared alert with code 50
     *
     * @param alertAsJson alert JSON object
     * @return static typed alert
     */
    private CheckClearedAlert parseCheckClearedAlert50(JSONObject alertAsJson) {
        // Code 50 uses amms "23" and list field "6"; the decimal field is always the one with id
        // "7".
        return parseCheckClearedAlert(alertAsJson, "23", "6", "50");
    }

    /**
     * Returns the server label unchanged unless the field and option ids match one of six known
     * pairs. Example: field "6" with option "2" gets R.string.ALERTS_CHECK_NUMBER, while field "6"
     * with option "3" keeps its server label.
     */
    private String localizeOptionLabel(String fieldId, String optionId, String optionLabel) {
        if ("3".equals(fieldId)) {
            if ("D".equals(optionId)) {
                optionLabel = getLocalizedString(R.string.ALERTS_NOTIFY_DAILY);
            } else if ("M".equals(optionId)) {
                optionLabel = getLocalizedString(R.string.ALERTS_NOTIFY_MONTHLY);
            }
        } else if ("6".equals(fieldId)) {
            if ("1".equals(optionId)) {
                optionLabel = getLocalizedString(R.string.ALERTS_CHECK_CLEARED_ALL);
            } else if ("2".equals(optionId)) {
                optionLabel = getLocalizedString(R.string.ALERTS_CHECK_NUMBER);
            }
        } else if ("5".equals(fieldId)) {
            if ("1".equals(optionId)) {
                optionLabel = getLocalizedString(R.string.ALERTS_OVERDRAFT_PROTECTION_ALL_ADVANCES);
            } else if ("2".equals(optionId)) {
                optionLabel = getLocalizedString(R.string.ALERTS_ADVANCE_EXCEEDING);
            }
        }
        return optionLabel;
    }

    private CompassAlert parseAlertWithCode72(JSONObject alertAsJson) {
        // Records the code on the operation before building, so parseAccount updates the push
        // flags for this account and every later one.
        alertCode = alertAsJson.optString("alertCode");
        return buildSimpleAlert(alertAsJson, "72", "72");
    }

    private CompassAlert parseAlertWithCode70(JSONObject alertAsJson) {
        // Same as code 72: storing alertCode switches on the push flag updates in parseAccount.
        alertCode = alertAsJson.optString("alertCode");
        return buildSimpleAlert(alertAsJson, "70", "70");
    }

    private CompassAlert parseAlertWithCode66(JSONObject alertAsJson) {
        // Unlike 70, 71 and 72, this simple alert leaves alertCode untouched.
        return buildSimpleAlert(alertAsJson, "66", "66");
    }

    private CompassAlert parseSimpleAlert69(JSONObject alertAsJson) {
        return buildSimpleAlert(alertAsJson, "69", "69");
    }

    private CompassAlert parseAlertByCode(JSONObject alertAsJson) {
        String alertCode = alertAsJson.optString("alertCode");
        // The qualified name is needed because the local variable shadows the field.
        AlertDetailsOperation.this.alertCode = alertCode;
        return buildSimpleAlert(alertAsJson, alertCode, alertCode);
    }

    /**
     * Parse the transactionAndHigherThreshold alert with code 35
     *
     * @param alertAsJson alert JSON object
     * @return static typed alert
     */
    private TransactionsAndUpperThresholdAlert parseTransactionsAlert35(JSONObject alertAsJson) {
        // Amms "8"; like every transactions wrapper, it reads decimal fields "4" and "2".
        return parseTransactionsAlertFields(alertAsJson, "8", "35");
    }

    /**
     * Parse the higherThreshold alert with code 30
     *
     * @param alertAsJson alert JSON object
     * @return static typed alert
     */
    private UpperThresholdAlert parseUpperThresholdAlert30(JSONObject alertAsJson) {
        // Amms "3"; the threshold is the decimal field with id "2".
        return parseUpperThresholdAlertFields(alertAsJson, "3", "30", "2");
    }

    /**
     * Parse the simple alert with code 32
     *
     * @param alertAsJson alert JSON object
     * @return static typed alert
     */
    private CompassAlert parseSimpleAlert32(JSONObject alertAsJson) {
        return buildSimpleAlert(alertAsJson, "5", "32");
    }

    /**
     * Parse the simple alert with code 47
     *
     * @param alertAsJson alert JSON object
     * @return static typed alert
     */
    private CompassAlert parseSimpleAlert47(JSONObject alertAsJson) {
        return buildSimpleAlert(alertAsJson, "20", "47");
    }

    /**
     * Parse the transactionAndHigherThreshold alert with code 39
     *
     * @param alertAsJson alert JSON object
     * @return static typed alert
     */
    private TransactionsAndUpperThresholdAlert parseTransactionsAlert39(JSONObject alertAsJson) {
        return parseTransactionsAlertFields(alertAsJson, "12", "39");
    }

    /**
     * Parse the transactionAndHigherThreshold alert with code 45
     *
     * @param alertAsJson alert JSON object
     * @return static typed alert
     */
    private TransactionsAndUpperThresholdAlert parseTransactionsAlert45(JSONObject alertAsJson) {
        return parseTransactionsAlertFields(alertAsJson, "18", "45");
    }

    /**
     * Parse a list alert whose options are a generated numbered range
     *
     * @param alertAsJson              alert JSON object
     * @param alertAmms                the amms of the alert
     * @param alerAntidiminutionOption option id of the list field to be get
     * @param alertAntidiminutionType  alert type
     * @param optionAmms               upper bound (exclusive) of the generated options
     * @param antidiminutionType       label suffix of the options
     * @param antidiminutionName       label suffix of the first option
     * @return static typed alert
     */
    private ListAlert parseListAlertWithOptions(JSONObject alertAsJson, String alertAmms, String alerAntidiminutionOption, String alertAntidiminutionType, int optionAmms, String antidiminutionType, String antidiminutionName) {
        ListAlert alert = null;

        if (alertAsJson != null) {
            boolean enabled = alertAsJson.optBoolean("enabled");
            JSONArray fields = alertAsJson.optJSONArray("fields");

            // A missing fields array gives null instead of an alert.
            if (fields != null) {
                CompassAlertOptionList selectedAlertField = null;

                String alerAntidiminutionOptionKey = null;
                int fieldsCount = fields.length();
                for (int i = 0; i < fieldsCount; i++) {
                    JSONObject fieldAsJson = fields.optJSONObject(i);
                    // Every non-null field becomes a generated range list, so the match below
                    // relies on fieldId alone.
                    CompassAlertOptionList optionField = parseRangeOptionList(fieldAsJson, optionAmms, antidiminutionType, antidiminutionName);
                    if (optionField != null) {
                        alerAntidiminutionOptionKey = optionField.getOptionId();
                        // The first field whose fieldId equals alerAntidiminutionOption, ignoring
                        // case, is taken and the loop stops.
                        if (alerAntidiminutionOption.equalsIgnoreCase(alerAntidiminutionOptionKey)) {
                            selectedAlertField = optionField;
                            break;
                        }
                    }
                }

                HashMap<String, CompassAlertOptionList> listFields = new HashMap<>();
                if (selectedAlertField != null) {
                    // If nothing matched, the key still holds the id of the last field examined,
                    // or null when there were no fields, while listFields stays empty; that key is
                    // what ListAlert receives.
                    alerAntidiminutionOptionKey = selectedAlertField.getOptionId();
                    if (!StringUtils.isEmpty(alerAntidiminutionOptionKey)) {
                        listFields.put(alerAntidiminutionOptionKey, selectedAlertField);
                    }
                }

                // List alerts carry no decimal fields, hence the null map.
                alert = new ListAlert(alertAmms, alertAntidiminutionType, enabled, null, listFields, alerAntidiminutionOptionKey);
            }
        }
        return alert;
    }

    /**
     * Parse a list alert whose options come from the JSON
     *
     * @param alertAsJson              alert JSON object
     * @param alertAmms                the amms of the alert
     * @param alerAntidiminutionOption option id of the list field to be get
     * @param alertAntidiminutionType  alert type
     * @return static typed alert
     */
    private ListAlert parseListAlertFromOptions(JSONObject alertAsJson, String alertAmms, String alerAntidiminutionOption, String alertAntidiminutionType) {
        ListAlert alert = null;

        if (alertAsJson != null) {
            boolean enabled = alertAsJson.optBoolean("enabled");
            JSONArray fields = alertAsJson.optJSONArray("fields");

            if (fields != null) {
                CompassAlertOptionList selectedAlertField = null;

                String alerAntidiminutionKey = null;
                int fieldsCount = fields.length();
                for (int i = 0; i < fieldsCount; i++) {
                    JSONObject fieldAsJson = fields.optJSONObject(i);
                    // Decimal fields have no optionList and give null, so only list fields can
                    // match.
                    CompassAlertOptionList optionField = parseOptionList(fieldAsJson);
                    if (optionField != null) {
                        alerAntidiminutionKey = optionField.getOptionId();
                        if (alerAntidiminutionOption.equalsIgnoreCase(alerAntidiminutionKey)) {
                            selectedAlertField = optionField;
                            break;
                        }
                    }
                }

                HashMap<String, CompassAlertOptionList> listFields = new HashMap<>();
                if (selectedAlertField != null) {
                    alerAntidiminutionKey = selectedAlertField.getOptionId();
                    if (!StringUtils.isEmpty(alerAntidiminutionKey)) {
                        listFields.put(alerAntidiminutionKey, selectedAlertField);
                    }
                }

                // As in parseListAlertWithOptions, an unmatched search passes the last seen field
                // id together with an empty map.
                alert = new ListAlert(alertAmms, alertAntidiminutionType, enabled, null, listFields, alerAntidiminutionKey);
            }
        }
        return alert;
    }

    /**
     * Parse the lowerAndHigherThreshold alert
     *
     * @param alertAsJson             alert JSON object
     * @param alertAmms               the amms of the alert
     * @param alertAntidiminutionType the type of the alert
     * @return static typed alert
     */
    private LowerAndUpperThresholdAlert parseLowerUpperAlertFields(JSONObject alertAsJson, String alertAmms, String alertAntidiminutionType) {
        LowerAndUpperThresholdAlert alert = null;
        if (alertAsJson != null) {
            boolean enabled = alertAsJson.optBoolean("enabled");
            JSONArray fields = alertAsJson.optJSONArray("fields");

            // Without a fields array the result is null.
            if (fields != null) {

                CompassAlertOptionDecimalField lowerValueField = null;
                CompassAlertOptionDecimalField upperValueField = null;
                int fieldsCount = fields.length();
                for (int i = 0; i < fieldsCount; i++) {
                    JSONObject fieldAsJson = fields.optJSONObject(i);
                    CompassAlertOptionDecimalField optionField = parseDecimalField(fieldAsJson, false);
                    if (optionField != null) {
                        String optionId = optionField.getOptionId();
                        // Amms "63" swaps the keys so that lower is field "2" and upper is field
                        // "1"; any other amms, such as "1" for code 28, uses field "1" for lower
                        // and field "2" for upper.
                        String lowerValueKey = alertAmms.equals("63") ? "2" : "1";
                        String higherValueKey = alertAmms.equals("63") ? "1" : "2";

                        if (lowerValueKey.equals(optionId)) {
                            // The first field with each id wins; later duplicates are ignored.
                            if (lowerValueField == null) {
                                lowerValueField = optionField;
                            }
                        } else if (higherValueKey.equals(optionId)) {
                            if (upperValueField == null) {
                                upperValueField = optionField;
                            }
                        }
                    }

                    if ((lowerValueField != null) && (upperValueField != null)) {
                        break;
                    }
                }

                // Keys are the field ids, so with both fields found the map holds entries "1" and
                // "2"; an empty id is left out.
                HashMap<String, CompassAlertOptionDecimalField> decimalFields = new HashMap<>();

                if (lowerValueField != null) {
                    String optionId = lowerValueField.getOptionId();
                    if (!StringUtils.isEmpty(optionId)) {
                        decimalFields.put(optionId, lowerValueField);
                    }
                }

                if (upperValueField != null) {
                    String optionId = upperValueField.getOptionId();
                    if (!StringUtils.isEmpty(optionId)) {
                        decimalFields.put(optionId, upperValueField);
                    }
                }

                // Threshold alerts carry no list fields, hence the null map.
                alert = new LowerAndUpperThresholdAlert(alertAmms, alertAntidiminutionType, enabled, decimalFields, null);
            }
        }
        return alert;
    }

    /**
     * Parse the nearCreditLimit alert with code 67
     *
     * @param alertAsJson alert JSON object
     * @return static typed alert
     */
    private NearCreditThresholdAlert parseNearCreditAlert67(JSONObject alertAsJson) {
        return parseNearCreditAlert(alertAsJson, "67", "67");
    }

    /**
     * Parse the nearCreditLimit alert
     *
     * @param alertAsJson             alert JSON object
     * @param alertAmms               the amms of the alert
     * @param alertAntidiminutionType alert type
     * @return static typed alert
     */
    private NearCreditThresholdAlert parseNearCreditAlert(JSONObject alertAsJson, String alertAmms, String alertAntidiminutionType) {
        NearCreditThresholdAlert alert = null;
        if (alertAsJson != null) {
            boolean enabled = alertAsJson.optBoolean("enabled");
            JSONArray fields = alertAsJson.optJSONArray("fields");

            if (fields != null) {

                CompassAlertOptionDecimalField lowerValueField = null;
                CompassAlertOptionDecimalField upperValueField = null;
                int fieldsCount = fields.length();
                for (int i = 0; i < fieldsCount; i++) {
                    JSONObject fieldAsJson = fields.optJSONObject(i);
                    CompassAlertOptionDecimalField optionField = parseDecimalField(fieldAsJson, false);
                    CompassAlertOptionDecimalField optionField2 = parseDecimalField(fieldAsJson, false);

                    if ((optionField != null) && (optionField2 != null)) {
                        String optionId = optionField.getOptionId();
                        // Only decimal fields count: id "1" fills the lower slot and id "12" the
                        // upper one, the first occurrence of each is kept, and the scan stops once
                        // both are set.
                        String lowerValueKey = "1";
                        String higherValueKey = "12";

                        if (lowerValueKey.equals(optionId)) {
                            if (lowerValueField == null) {
                                lowerValueField = optionField;
                            }
                        } else if (higherValueKey.equals(optionId)) {
                            if (upperValueField == null) {
                                upperValueField = optionField;
                            }
                        }
                    }

                    if ((lowerValueField != null) && (upperValueField != null)) {
                        break;
                    }
                }

                HashMap<String, CompassAlertOptionDecimalField> decimalFields = new HashMap<>();

                if (lowerValueField != null) {
                    String optionId = lowerValueField.getOptionId();
                    if (!StringUtils.isEmpty(optionId)) {
                        decimalFields.put(optionId, lowerValueField);
                    }
                }

                if (upperValueField != null) {
                    String optionId = upperValueField.getOptionId();
                    if (!StringUtils.isEmpty(optionId)) {
                        decimalFields.put(optionId, upperValueField);
                    }
                }

                // The map is keyed "1" and "12" when both fields were found; missing ones are
                // simply absent.
                alert = new NearCreditThresholdAlert(alertAmms, alertAntidiminutionType, enabled, decimalFields, null);
            }
        }
        return alert;
    }

    /**
     * Parse the OverdraftProtection alert
     *
     * @param alertAsJson              alert JSON object
     * @param alertAmms                the amms of the alert
     * @param alerAntidiminutionOption option id of the list field to be get
     * @param alertAntidiminutionType  alert type
     * @return static typed alert
     */
    private OverdraftProtectionAlert parseOverdraftAlert(JSONObject alertAsJson, String alertAmms, String alerAntidiminutionOption, String alertAntidiminutionType) {
        OverdraftProtectionAlert alert = null;

        if (alertAsJson != null) {
            boolean enabled = alertAsJson.optBoolean("enabled");
            JSONArray fields = alertAsJson.optJSONArray("fields");


            CompassAlertOption decimalOption = null;
            CompassAlertOption listOption = null;
            // Like parseCheckClearedAlert, this requires the fields array to be present.
            int fieldsCount = fields.length();
            for (int i = 0; i < fieldsCount; i++) {
                JSONObject fieldAsJson = fields.optJSONObject(i);
                CompassAlertOption optionField = parseDecimalField(fieldAsJson, false);

                if (optionField != null) {
                    // The amount is the decimal field with id "2"; a later field with that id
                    // replaces an earlier one until both parts are found.
                    String amountOpKey = "2";
                    if (amountOpKey.equals(optionField.getOptionId())) {
                        decimalOption = optionField;
                    }
                } else {
                    optionField = parseOptionList(fieldAsJson);
                    if (optionField != null) {
                        String currentKey;
                        currentKey = alerAntidiminutionOption;
                        String optionKey = optionField.getOptionId();
                        // Here the list id is compared case-sensitively, unlike in
                        // parseCheckClearedAlert.
                        if (currentKey.equals(optionKey)) {
                            listOption = optionField;
                        }
                    }
                }

                // We already found what we needed
                if ((decimalOption != null) && (listOption != null)) {
                    break;
                }
            }

            // First the decimal field, then the list field
            HashMap<String, CompassAlertOptionDecimalField> decimalFields = new HashMap<>();
            String connotationFieldId = null;
            if (decimalOption != null) {
                connotationFieldId = decimalOption.getOptionId();
                if (connotationFieldId != null) {
                    decimalFields.put(connotationFieldId, (CompassAlertOptionDecimalField) decimalOption);
                }
            }

            HashMap<String, CompassAlertOptionList> listFields = new HashMap<>();
            String listOptionId = null;
            if (listOption != null) {
                listOptionId = listOption.getOptionId();
                if (!StringUtils.isEmpty(listOptionId)) {
                    listFields.put(listOptionId, (CompassAlertOptionList) listOption);
                }
            }

            // For code 51 the list map is keyed "5", whose options 1 and 2 get the overdraft
            // labels from localizeOptionLabel.
            alert = new OverdraftProtectionAlert(alertAmms, alertAntidiminutionType, enabled, decimalFields, listFields, connotationFieldId, listOptionId);
        }
        return alert;
    }

    /**
     * Parse the OverdraftProtection alert with code 51
     *
     * @param alertAsJson alert JSON object
     * @return static typed alert
     */
    private OverdraftProtectionAlert parseOverdraftAlert51(JSONObject alertAsJson) {
        // Code 51 uses amms "24" and list field "5".
        return parseOverdraftAlert(alertAsJson, "24", "5", "51");
    }

    /**
     * Parse the list alert with code 65
     *
     * @param alertAsJson alert JSON object
     * @return static typed alert
     */
    private ListAlert parseListAlert65(JSONObject alertAsJson) {
        // Sixteen as optionAmms yields options 1 to 15, with option 5 preselected when no value is
        // stored; the range field must have id "11" to be matched.
        return parseListAlertWithOptions(alertAsJson, "65", "11", "65", 16, getLocalizedString(R.string.ALERTS_PAYMENT_REMINDER_SPINNER_SUFFIX), getLocalizedString(R.string.ALERTS_PAYMENT_REMINDER_SPINNER_SUFFIX_FIRST_ELEMENT));
    }

    /**
     * Parse the simple alert with code 54
     *
     * @param alertAsJson alert JSON object
     * @return static typed alert
     */
    private CompassAlert parseSimpleAlert54(JSONObject alertAsJson) {
        return buildSimpleAlert(alertAsJson, "27", "54");
    }

    /**
     * Parse the simple alert fields from json
     *
     * @param alertAsJson             alert JSON object
     * @param alertAmms               the amms of the alert
     * @param alertAntidiminutionType alert type
     */
    private CompassAlert buildSimpleAlert(JSONObject alertAsJson, String alertAmms, String alertAntidiminutionType) {
        CompassAlert alert = null;
        if (alertAsJson != null) {
            boolean enabled = alertAsJson.optBoolean("enabled");
            // Simple alerts carry only the enabled flag and no field maps; a null JSON object
            // gives null, which parseAccount skips.
            alert = new CompassAlert(alertAmms, alertAntidiminutionType, enabled, null, null);
        }
        return alert;
    }

    /**
     * Parse the transactionAndHigherThreshold alert
     *
     * @param alertAsJson             alert JSON object
     * @param alertAmms               the amms of the alert
     * @param alertAntidiminutionType alert type
     */
    private TransactionsAndUpperThresholdAlert parseTransactionsAlertFields(JSONObject alertAsJson, String alertAmms, String alertAntidiminutionType) {
        TransactionsAndUpperThresholdAlert alert = null;

        if (alertAsJson != null) {
            boolean enabled = alertAsJson.optBoolean("enabled");
            JSONArray fields = alertAsJson.optJSONArray("fields");

            CompassAlertOptionDecimalField numberOfTransactionsField = null;
            CompassAlertOptionDecimalField amountField = null;
            // The fields array must be present here as well.
            int fieldsCount = fields.length();
            for (int i = 0; i < fieldsCount; i++) {
                JSONObject fieldAsJson = fields.optJSONObject(i);
                CompassAlertOptionDecimalField optionField = parseDecimalField(fieldAsJson, false);
                if (optionField != null) {
                    String optionId = optionField.getOptionId();
                    // Field "4" holds the number of transactions and field "2" the amount; the
                    // first of each is kept.
                    String numberOfTransactionsKey = "4";
                    String amountKey = "2";

                    if (numberOfTransactionsKey.equals(optionId)) {
                        if (numberOfTransactionsField == null) {
                            numberOfTransactionsField = optionField;
                        }
                    } else if (amountKey.equals(optionId)) {
                        if (amountField == null) {
                            amountField = optionField;
                        }
                    }
                }

                if ((numberOfTransactionsField != null) && (amountField != null)) {
                    break;
                }
            }

            HashMap<String, CompassAlertOptionDecimalField> decimalFields = new HashMap<>();
            if (numberOfTransactionsField != null) {
                String optionId = numberOfTransactionsField.getOptionId();
                // Only null ids are rejected here, not empty ones as in the threshold parsers.
                if (optionId != null) {
                    decimalFields.put(optionId, numberOfTransactionsField);
                }
            }

            if (amountField != null) {
                String optionId = amountField.getOptionId();
                if (optionId != null) {
                    decimalFields.put(optionId, amountField);
                }
            }

            // Callers pass amms "8", "10", "12", "14", "16" and "18" for codes 35, 37, 39, 41, 43
            // and 45.
            alert = new TransactionsAndUpperThresholdAlert(alertAmms, alertAntidiminutionType, enabled, decimalFields, null);
        }
        return alert;
    }

    /**
     * Parse the higherThreshold alert
     *
     * @param alertAsJson             alert JSON object
     * @param alertAmms               the amms of the alert
     * @param alertAntidiminutionType the antidiminution type
     * @param upperValueId            the option Id of the decimal field to be get
     * @return typedAlert alert
     */
    private UpperThresholdAlert parseUpperThresholdAlertFields(JSONObject alertAsJson, String alertAmms, String alertAntidiminutionType, String upperValueId) {
        UpperThresholdAlert alert = null;

        if (alertAsJson != null) {
            boolean enabled = alertAsJson.optBoolean("enabled");
            JSONArray fields = alertAsJson.optJSONArray("fields");

            if (fields != null) {

                CompassAlertOptionDecimalField upperValueField = null;
                int fieldsCount = fields.length();
                // The whole array is scanned with no early exit, so if several decimal fields
                // carry upperValueId, the last one wins.
                for (int i = 0; i < fieldsCount; i++) {
                    JSONObject fieldAsJson = fields.optJSONObject(i);
                    CompassAlertOptionDecimalField optionField = parseDecimalField(fieldAsJson, false);
                    if (optionField != null) {
                        String optionId = optionField.getOptionId();

                        // All three callers, for codes 30, 52 and 63, pass "2" as upperValueId.
                        if (upperValueId.equals(optionId)) {
                            upperValueField = optionField;
                        }
                    }

                }

                HashMap<String, CompassAlertOptionDecimalField> decimalFields = new HashMap<>();

                if (upperValueField != null) {
                    String optionId = upperValueField.getOptionId();
                    if (!StringUtils.isEmpty(optionId)) {
                        decimalFields.put(optionId, upperValueField);
                    }
                }

                // The map holds at most one entry, keyed by upperValueId, and is empty when no
                // field matched.
                alert = new UpperThresholdAlert(alertAmms, alertAntidiminutionType, enabled, decimalFields, null);
            }
        }
        return alert;
    }

    /**
     * Parse the transactionAndHigherThreshold alert with code 41
     *
     * @param alertAsJson alert JSON object
     * @return static typed alert
     */
    private TransactionsAndUpperThresholdAlert parseTransactionsAlert41(JSONObject alertAsJson) {
        // Amms "14"; decimal fields "4" and "2" are read.
        return parseTransactionsAlertFields(alertAsJson, "14", "41");
    }

    /**
     * Parse the higherThreshold alert with code 52
     *
     * @param alertAsJson alert JSON object
     * @return static typed alert
     */
    private UpperThresholdAlert parseUpperThresholdAlert52(JSONObject alertAsJson) {
        // Amms "25"; the threshold is the decimal field with id "2".
        return parseUpperThresholdAlertFields(alertAsJson, "25", "52", "2");
    }

    /**
     * Null before parseResponse; callers receive the internal list itself.
     */
    public ArrayList<CompassAlertAccount> getAccounts() {
        return accounts;
    }

    /**
     * Looks in the accounts' alert dictionaries for an entry under code 71 or 70; a null or empty
     * list gives false.
     */
    public boolean hasCreditAlerts(){
        boolean alertBalance = false;
        if(accounts != null && accounts.size()>0){
            for (CompassAlertAccount item: accounts) {
                alertBalance = item.getAlertsDictionary().get("71")!=null || item.getAlertsDictionary().get("70")!=null;
            }
        }
        return alertBalance;
    }

    @Override
    protected void configureRequest() {
        JSONObject requestBody = new JSONObject();
        // A JSONException from put is swallowed, so the body is still generated from whatever keys
        // were added.
        try {
            // A null key sends an explicit JSON null and no appId or deviceId.
            if(accountKey==null){
                requestBody.put("accountKey", JSONObject.NULL);
            }else{
                requestBody.put("accountKey", accountKey);
                // appId and deviceId are sent only with a real key; the device id is the
                // fingerprint from DeviceUtils.
                requestBody.put("appId", AppConfig.packageName);
                requestBody.put("deviceId", DeviceUtils.getDeviceFingerprint(application));
            }
        } catch (JSONException e) {
        }

        String requestBodyString = JsonHttpOperation.JsonRequestInformation.generateBody(requestBody);
        // The generated body string is stored in requestInfo for the request.
        requestInfo = new JsonHttpOperation.JsonRequestInformation(requestBodyString);
    }

    /**
     * For each account an entry under code 71 takes precedence over one under 70, and that alert's
     * isEnabled becomes the candidate; the result also requires the pushActivated field captured
     * in parseAccount.
     */
    public boolean isPushAlertEnabled(){
        boolean alertActivated = accounts!=null && accounts.size()>0;
        // This local shadows the pushEnabled field, which is not consulted here.
        boolean pushEnabled = false;
        if(alertActivated){
            for (CompassAlertAccount item: accounts) {
                CompassAlert alert = item.getAlertsDictionary().get("71");
                if(alert!= null){
                    pushEnabled = alert.isEnabled();
                } else {
                    alert = item.getAlertsDictionary().get("70");
                    if (alert != null) {
                        pushEnabled = alert.isEnabled();
                    }
                }
            }
        }
        return pushActivated && pushEnabled;
    }

    /**
     * Returns the flag copied from pushActivated in parseAccount; false until an alert with code
     * 70, 71 or 72 has been parsed.
     */
    public boolean getPushEnabled(){
        return pushEnabled;
    }

    @Override
    protected void parseResponse() throws JSONException {
        // The base class parse runs first; jsonBody is read only after it.
        super.parseResponse();
        // A new list on every parse, so accounts is empty rather than null after a response
        // without accountList.
        accounts = new ArrayList<>();

        if (jsonBody != null) {
            JSONArray accountListAsJson = jsonBody.optJSONArray("accountList");
            if (null != accountListAsJson) {
                int accountsCount = accountListAsJson.length();
                for (int i = 0; i < accountsCount; i++) {
                    CompassAlertAccount alertAccount = parseAccount(accountListAsJson.optJSONObject(i));
                    // Entries without a local account, or that are not JSON objects, come back
                    // null and are left out.
                    if (null != alertAccount) {
                        accounts.add(alertAccount);
                    }
                }

            }
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        // Name of the notification this operation posts.
        notificationToPost = "AlertDetailsSBAOperation";
        // The request id is taken from the base class's lookupMessage.
        requestId = lookupMessage(131);

        // A Version header of "3" goes out with the request.
        headers.put("Version", "3");
    }
}
