/*
 * Stand-in for the bank's server (see BankServer): the calls of the chain that runs after sign-on on the first
 * dashboard (modules/initafterlogin): the customer's information and the functions that ask for a one-time code.
 * SignOn hands these paths on to it.
 */
package bankserver;

import static bankserver.BankServer.*;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class InitAfterLogin implements BankServer.Module {
    private final BankServer bank;
    /** The functions (PPT, C_INT_TRANSF, B_INT_TRANSF, EMP_PAY, VEN_PAY, BUS_WIRE, APPROVALS) that ask for a one-time code. */
    public final List<String> otpFunctionalities = new ArrayList<>();
    /** The customer's segment and where the customer lives, as the bank knows them. */
    public String segment = "RETAIL", state = "AL", country = "US";

    InitAfterLogin(BankServer bank) {
        this.bank = bank;
    }

    @Override
    public Object answer(BankServer.Call call) {
        switch (call.path) {
            case "/preferences/security/otp/lookup": {
                List<Object> functions = new ArrayList<>();
                for (String name : otpFunctionalities) functions.add(obj("functionality", name, "otpAllowed", "Y"));
                return obj("functionalityList", functions);
            }
            case "/customer/information": {
                Map<String, Object> license = bank.settings.driverLicense;
                return obj("segmentGlobal", segment, "pageSegment", segment, "country", country, "state", state,
                        "age", "", "lowRisk", true, "showHappyBirthday", false, "firstAccountDateOlderCustomer", true,
                        "updateDriversLicense", before(str(license, "dlExpirationDate")),
                        "showDriversLicenseLInfo", !license.isEmpty(), "wmPreferencesList", list());
            }
            default: return null;
        }
    }

    /** Whether the date (MM/dd/yyyy) has passed; an unknown date counts as passed. */
    private static boolean before(String date) {
        try {
            return new SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(date).before(new Date());
        } catch (ParseException | NullPointerException e) {
            return true;
        }
    }
}
