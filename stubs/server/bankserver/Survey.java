/*
 * Stand-in for the satisfaction-survey vendor's service that the app asks (the app names the vendor's own host; the
 * setting AppConfig.serverUrl points it here): whether the survey of a designator is shown (POST
 * /api/visible.json?id=CUSTOMER&designator=NAME, an empty JSON body). The survey page itself opens in the app's web
 * view. The dashboard's reply names no customer id (cifCustomerID), so the app asks with id "null".
 */
package bankserver;

import static bankserver.BankServer.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Survey implements BankServer.Module {
    /** The designators of the surveys the vendor runs for the bank's app. */
    public final List<String> designators = new ArrayList<>(List.of("demo-launch-app-mobile"));
    /** Each visibility check asked: id, designator, visible. */
    public final List<Map<String, Object>> checks = new ArrayList<>();

    Survey(BankServer bank) {
        bank.publicPaths.add("/api/visible.json"); // the vendor's service knows nothing of the bank's session
    }

    @Override
    public Object answer(BankServer.Call call) {
        if (!call.path.equals("/api/visible.json")) return null;
        String designator = call.str("designator");
        boolean visible = designators.contains(designator);
        checks.add(obj("id", call.str("id"), "designator", designator, "visible", visible));
        return obj("responseObject", visible, "responseMsg", visible ? "SUCCESS" : "NOT_VISIBLE");
    }
}
