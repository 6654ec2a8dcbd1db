/*
 * Stand-in for the bank's server (see BankServer): a credit card's balance-transfer offers (answered through
 * Internationals, which delegates to this module), the transfers requested under an offer (drafts the customer can
 * edit or delete until they are sent), sending them, and their history.
 */
package bankserver;

import static bankserver.BankServer.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BalanceTransfers implements BankServer.Module {
    private final BankServer bank;
    /** The balance-transfer offers of each credit card (by its account key). */
    public final Map<String, List<Map<String, Object>>> offers = new java.util.LinkedHashMap<>();

    /** The balance transfers requested, in their order: drafts until sent, then PENDING. */
    public final List<Map<String, Object>> transfers = new ArrayList<>();

    BalanceTransfers(BankServer bank) {
        this.bank = bank;
        offers.put("CC", new ArrayList<>(List.of(
                obj("offerNumber", "BT01", "offerDescription", "0% intro APR for 12 months", "promoApr", "0.00",
                        "promoTerm", "12", "feeRate", "3.00", "maxFee", "75.00", "minTransferAmt", "100.00",
                        "maxTransferAmt", "2000.00", "sourceId", "S1", "gotoApr", "19.99", "feeOption", "PCT"))));
    }

    /** Whether the card has offers (its ccInfo's allowBalanceTransfers). */
    public boolean offered(String accountKey) {
        return !offers.getOrDefault(accountKey, List.of()).isEmpty();
    }

    @Override
    public Object answer(BankServer.Call call) {
        Map<String, Object> request = call.body;
        switch (call.path) {
            case "/balanceTransfer/offers": {
                if (bank.accounts.get(str(request, "accountKey")) == null) return error("ACCOUNT_NOT_FOUND", "The account was not found.");
                return obj("balanceTransferOffers", new ArrayList<Object>(offers.getOrDefault(str(request, "accountKey"), List.of())));
            }
            case "/balanceTransfer/request": {
                Map<String, Object> offer = offer(str(request, "accountKey"), str(request, "offerNumber"));
                if (offer == null) return error("BT_OFFER", "The offer was not found.");
                double amount = number(request.get("amount"));
                String card = str(request, "externalAccountNumber");
                String refused = amount < number(offer.get("minTransferAmt")) ? "The amount is below the offer's minimum."
                        : card == null || card.length() < 4 ? "Enter the card number." : null;
                if (refused != null) return obj("details", list(), "result", obj("result", "FAILED", "resultMessage", refused));
                transfers.add(new java.util.LinkedHashMap<>(obj("transferSeq", String.valueOf(bank.next()), "accountKey", str(request, "accountKey"),
                        "offerNr", offer.get("offerNumber"), "transferCardNr", card, "transferAmt", amount, "transferStatus", "DRAFT")));
                return details(str(request, "accountKey"), offer, true);
            }
            case "/balanceTransfer/edit": case "/balanceTransfer/delete": {
                Map<String, Object> offer = offer(str(request, "accountKey"), str(request, "offerNumber"));
                Map<String, Object> t = transfer(str(request, "transferIndex"));
                if (offer == null || t == null || !"DRAFT".equals(t.get("transferStatus"))) return error("BT_TRANSFER", "The transfer can no longer be changed.");
                if (call.path.endsWith("delete")) {
                    transfers.remove(t);
                } else {
                    t.put("transferAmt", number(request.get("amount")));
                    if (str(request, "externalAccountNumber") != null) t.put("transferCardNr", str(request, "externalAccountNumber"));
                }
                return details(str(request, "accountKey"), offer, true);
            }
            case "/balanceTransfer/validate": {
                // the total to transfer (with its fees) must fit in the card's available credit
                Map<String, Object> account = bank.accounts.get(str(request, "accountKey"));
                if (account == null) return error("ACCOUNT_NOT_FOUND", "The account was not found.");
                double available = number(asMap(account.get("ccInfo")).get("availableCredit"));
                if (number(request.get("amount")) > available) return error("BT_CREDIT", "The transfers exceed the card's available credit.");
                return obj("result", obj("result", "SUCCESS"));
            }
            case "/balanceTransfer/send": {
                // the drafts of the offer are sent once the customer's password is given
                String password = str(request, "password");
                if (password == null || !bank.password.equals(password)) return obj("required", list("PASSWORD"), "result", "");
                int sent = 0;
                for (Map<String, Object> t : transfers) {
                    if (t.get("accountKey").equals(str(request, "accountKey")) && t.get("offerNr").equals(str(request, "offerNumber")) && "DRAFT".equals(t.get("transferStatus"))) {
                        t.put("transferStatus", "PENDING");
                        t.put("transferDate", slash(new java.util.Date()));
                        sent++;
                    }
                }
                return sent == 0 ? error("BT_NONE", "There are no transfers to send.") : obj("required", list(), "result", "SUCCESS");
            }
            case "/balanceTransfer/transferHistory": {
                boolean drafts = Boolean.TRUE.equals(request.get("returnDraftTransfers"));
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> t : transfers) {
                    if (t.get("accountKey").equals(str(request, "accountKey")) && (drafts || !"DRAFT".equals(t.get("transferStatus")))) {
                        list.add(view(t, offer((String) t.get("accountKey"), (String) t.get("offerNr"))));
                    }
                }
                return obj("details", list, "result", obj("result", "SUCCESS", "resultMessage", ""));
            }
            default: return null;
        }
    }

    private Map<String, Object> offer(String accountKey, String number) {
        for (Map<String, Object> o : offers.getOrDefault(accountKey, List.of())) if (o.get("offerNumber").equals(number)) return o;
        return null;
    }

    private Map<String, Object> transfer(String seq) {
        for (Map<String, Object> t : transfers) if (t.get("transferSeq").equals(seq)) return t;
        return null;
    }

    /** A transfer's fee: the offer's rate of the amount, at most its maximum fee. */
    private static double fee(Map<String, Object> t, Map<String, Object> offer) {
        double fee = number(t.get("transferAmt")) * number(offer.get("feeRate")) / 100;
        return Math.round(Math.min(fee, number(offer.get("maxFee"))) * 100) / 100.0;
    }

    /** A transfer as the app reads it, with the card's limit and credit. */
    private Map<String, Object> view(Map<String, Object> t, Map<String, Object> offer) {
        Map<String, Object> info = asMap(bank.accounts.get((String) t.get("accountKey")).get("ccInfo"));
        Map<String, Object> v = new java.util.LinkedHashMap<>(t);
        String card = (String) t.get("transferCardNr");
        v.putAll(obj("transferFee", fee(t, offer), "creditLimit", info.get("creditLimit"), "creditLmt", info.get("creditLimit"),
                "availCredit", info.get("availableCredit"), "issuerNr", "", "issuerDesc", "Card *" + card.substring(card.length() - 4),
                "accountDesc", "Card *" + card.substring(card.length() - 4), "offerDesc", offer.get("offerDescription"), "sourceId", offer.get("sourceId")));
        return v;
    }

    /** The drafts of an offer, each with the running totals (the last one carries the offer's totals). */
    private Map<String, Object> details(String accountKey, Map<String, Object> offer, boolean drafts) {
        List<Object> list = new ArrayList<>();
        double total = 0, fees = 0;
        for (Map<String, Object> t : transfers) {
            if (!t.get("accountKey").equals(accountKey) || !t.get("offerNr").equals(offer.get("offerNumber")) || drafts != "DRAFT".equals(t.get("transferStatus"))) continue;
            total += number(t.get("transferAmt"));
            fees += fee(t, offer);
            Map<String, Object> v = view(t, offer);
            v.put("totalTransferred", total);
            v.put("totalTransferFee", Math.round(fees * 100) / 100.0);
            list.add(v);
        }
        return obj("details", list, "result", obj("result", "SUCCESS", "resultMessage", ""));
    }
}
