/*
 * Stand-in for the bank's server (see BankServer): the accounts endpoints. The baseload after sign-on, the
 * account list, an account's detail and transactions, and the per-account "I want to" menu, all read from
 * the accounts and transactions that BankServer keeps.
 */
package bankserver;

import static bankserver.BankServer.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Accounts implements BankServer.Module {
    private final BankServer bank;
    private final ActionMenu menu;

    Accounts(BankServer bank) {
        this.bank = bank;
        this.menu = new ActionMenu(bank);
    }

    @Override
    public Object answer(BankServer.Call call) {
        Map<String, Object> request = call.body;
        switch (call.path) {
            case "/mobile/alnova/baseload":
                return obj("userName", "Demo Customer", "userNickname", NICKNAME, "userType", "PA",
                        "termsAndConditionsFlag", bank.signOn.termsAccepted, "eSignFlag", bank.signOn.ecaAccepted,
                        "termsAndConditionsUrl", bank.url() + "/legal/terms", "eSignUrl", bank.url() + "/legal/eca", "accountList", new ArrayList<>(bank.accounts.values()));
            case "/account/list": return obj("accountList", new ArrayList<>(bank.accounts.values()));
            case "/account/detail": {
                Map<String, Object> account = bank.accounts.get(str(request, "accountKey"));
                return account == null ? error("ACCOUNT_NOT_FOUND", "The account was not found.")
                        : obj("accountNumber", "00000" + account.get("accountLast4"), "routingNumber", "000000000",
                        "accountNickName", account.get("accountNickname"), "accountStatus", "ACTIVE",
                        "availableBal", account.get("availableBal"), "postedBal", account.get("postedBal"),
                        "currentBalance", account.get("currentBalance"), "isStatements", false,
                        "showPaperStatement", false, "displayPendingTransactions", true,
                        "displayPostedTransactions", true, "displayScheduledTransactions", false);
            }
            case "/account/transactions": {
                List<Map<String, Object>> list = bank.transactions.get(str(request, "accountKey"));
                if (list != null && "PENDING".equals(str(request, "transactionType"))) {
                    list = new ArrayList<>(list);
                    list.removeIf(t -> !"PENDING".equals(t.get("status")));
                }
                return list == null ? error("ACCOUNT_NOT_FOUND", "The account was not found.")
                        : obj("transactionsList", list, "lastTransaction", "",
                        "pageInformation", obj("nextAvailablePage", 0, "totalPages", 1));
            }
            case "/action/menu": return menu.answer();
            default: return null;
        }
    }
}
