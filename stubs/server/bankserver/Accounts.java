/*
 * Stand-in for the bank's server (see BankServer): the accounts endpoints. The baseload after sign-on, the
 * account list, an account's detail and transactions, and the per-account "I want to" menu, all read from
 * the accounts and transactions that BankServer keeps.
 */
package bankserver;

import static bankserver.BankServer.*;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Accounts implements BankServer.Module {
    /** The bank's routing number, and the customer's address on file. */
    public static final String ROUTING = "062000019";
    public static final Map<String, Object> ADDRESS = obj("addressLine1", "100 Main Street", "city", "Springfield",
            "state", "AL", "zipCode", "35203");
    private final BankServer bank;
    private final ActionMenu menu;
    /** The spending categories and the transactions filed under them. */
    public final Categories categories;
    /** The account's statements and forms. */
    public final Documents documents;
    /** Card purchases not yet posted, by account key; they don't move the balance yet. */
    public final Map<String, List<Map<String, Object>>> pending = new LinkedHashMap<>();
    /** The financial-tools widgets the customer opened (MOBILE_MASTER_WIDGET, MANAGE_INSTITUTIONS_WIDGET), in order. */
    public final List<String> widgetsOpened = new java.util.ArrayList<>();
    /** The customer's accounts at other banks (aggregated, "provider" E), as /account/list gives them when asked
     *  for external accounts; none until the customer links one (link(...)). */
    public final List<Map<String, Object>> external = new ArrayList<>();
    /** Funds held on an account (a deposit not yet available), by account key. */
    public final Map<String, List<Map<String, Object>>> holds = new LinkedHashMap<>();

    Accounts(BankServer bank) {
        this.bank = bank;
        this.menu = new ActionMenu(bank);
        this.categories = new Categories(bank);
        this.documents = new Documents(bank);
        String today = slash(new Date());
        pending.put("CHK", new ArrayList<>(List.of(obj("transactionId", "P1", "date", today, "description", "Gas station",
                "amount", -40.00, "status", "PENDING", "currency", "USD", "imageFlag", "N", "nsfAlerts", false,
                "lessThan90DaysOld", true))));
        holds.put("CHK", new ArrayList<>(List.of(obj("date", String.valueOf(System.currentTimeMillis()),
                "description", "Deposit hold", "amount", 150.00, "status", "HOLD"))));
    }

    /** An account's (or a debit card's) nickname, and whether its statements come on paper. */
    private Map<String, Object> updatePreferences(Map<String, Object> request) {
        for (Object o : asList(request.get("accountList"))) {
            Map<String, Object> entry = asMap(o);
            String key = str(entry, "accountKey");
            String nickname = str(entry, "accountNickName");
            Map<String, Object> account = bank.accounts.get(key);
            Map<String, Object> card = bank.cards.debitCards.get(key);
            if (account == null && card == null) return error("ACCOUNT_NOT_FOUND", "The account was not found.");
            if (nickname == null || nickname.trim().isEmpty()) // none sent (the paperless update): the nickname stays
                nickname = (String) (account != null ? account.get("accountNickname") : card.get("nickname"));
            if (nickname.trim().length() > 20) return error("NICKNAME_LONG", "A nickname has at most 20 characters.");
            if (card != null) {
                card.put("nickname", nickname.trim());
                continue;
            }
            account.put("accountNickname", nickname.trim());
            account.put("accountDisplayName", nickname.trim() + " x" + account.get("accountLast4"));
            if (Boolean.FALSE.equals(entry.get("paperStatementFlag"))) {
                if (!bank.settings.paperless.contains(key)) bank.settings.paperless.add(key);
            } else if (Boolean.TRUE.equals(entry.get("paperStatementFlag"))) {
                bank.settings.paperless.remove(key);
            }
        }
        // with the bank's notice that they were kept (the paperless update reads the reply's most severe entry)
        return obj("result", "SUCCESS", "errors", list(obj("severity", "INFO", "errorCode", "PREFERENCES_UPDATED",
                "customerDescription", "The preferences were updated.", "shortDescription", "The preferences were updated.")));
    }

    /** An account at another bank that the customer linked: a checking account with its balance. */
    public void link(String bankName, String name, String last4, double balance) {
        external.add(obj("accountKey", "EXT-" + last4, "accountLast4", last4, "accountType", "CHK", "accountTypeDesc", name,
                "accountNickname", name, "accountDisplayName", name + " x" + last4, "accountStatus", "ACTIVE",
                "currency", "USD", "provider", "E", "bankName", bankName, "accConsumerType", "C", "cdSavingsMaturedFlag", false,
                "csInfo", obj("availableBal", balance, "postedBal", balance)));
    }

    /** Posts a transaction that reaches the account from outside the app (a payroll, interest), moving its balance. */
    public void post(String accountKey, String description, double amount) {
        bank.record(accountKey, description, amount);
    }

    /** An account as the baseload and the account list give it: the bank's account, the customer's consumer type,
     *  its debit cards and, for a credit card, the card's state. */
    Map<String, Object> view(Map<String, Object> account) {
        Map<String, Object> view = new LinkedHashMap<>(account);
        String key = (String) account.get("accountKey");
        view.put("accConsumerType", account.getOrDefault("accConsumerType", "C")); // a business account is the bank's "B"
        view.put("allowNewDebitCard", "CHK".equals(account.get("accountType")));
        List<Object> cards = bank.cards.debitCardsOf(key);
        if (!cards.isEmpty()) view.put("debitCards", cards);
        Map<String, Object> card = bank.cards.creditCards.get(key);
        if (card != null && account.get("ccInfo") != null) {
            Map<String, Object> ccInfo = new LinkedHashMap<>(asMap(account.get("ccInfo")));
            String status = (String) card.get("cardStatus");
            boolean active = "ACTIVE".equals(status);
            ccInfo.putAll(obj("cardStatus", status, "coverUrl", card.get("coverUrl"), "allowActivate", "ACTIVATE".equals(status),
                    "allowAlerts", active, "allowAutoPay", false, "allowBalanceTransfers", bank.internationals.balanceTransfers.offered(key), "showCcForRewards", false,
                    "allowTravelNotifications", active, "cardType", "VISA", "minPaymentDue", minPayment(account),
                    "nextPaymentDate", slash(new Date(System.currentTimeMillis() + 20L * 86_400_000))));
            view.put("ccInfo", ccInfo);
            view.put("minPaymentDue", minPayment(account));
        }
        return view;
    }

    /** A credit card's minimum payment: 2% of what is owed, at least 25.00, never more than the balance. */
    static double minPayment(Map<String, Object> account) {
        double owed = Math.max(0, -(Double) account.get("currentBalance"));
        return Math.round(Math.min(owed, Math.max(25.00, owed * 0.02)) * 100) / 100.0;
    }

    /** A posted transaction as the account's activity gives it, with the balances around it; a deposit carries
     *  the images of its checks. */
    private Map<String, Object> withImages(String key, Map<String, Object> t) {
        Map<String, Object> view = new LinkedHashMap<>(t);
        double balance = (Double) t.get("balance");
        view.put("postBalAtTimeOfTrx", balance);
        view.put("avaBalAfterTrx", balance);
        view.put("avaBalBeforeTrx", Math.round((balance - (Double) t.get("amount")) * 100) / 100.0);
        view.put("pendingTrxHolds", 0.0);
        view.put("guid", t.get("transactionId"));
        view.put("categoriesList", categories.categoriesOf(t));
        if (!isCheckDeposit(t)) return view;
        view.put("imageFlag", "Y");
        view.put("imageType", "DEPOSIT");
        view.put("blockNr", "B" + t.get("transactionId"));
        return view;
    }

    /** The deposit of the account whose block number (the deposit's images) the request names. */
    private Map<String, Object> byBlock(String key, String block) {
        for (Map<String, Object> t : bank.transactions.getOrDefault(key, List.of())) {
            if (isCheckDeposit(t) && ("B" + t.get("transactionId")).equals(block)) return t;
        }
        return null;
    }

    /** A check's picture: a plain grey rectangle (PNG, base64), as the bank's image archive would send a scan. */
    static final String CHECK_IMAGE = checkImage();

    private static String checkImage() {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(60, 27, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.LIGHT_GRAY);
        g.fillRect(0, 0, 60, 27);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return java.util.Base64.getEncoder().encodeToString(out.toByteArray());
    }

    static boolean isCheckDeposit(Map<String, Object> t) {
        return (Double) t.get("amount") > 0 && String.valueOf(t.get("description")).toLowerCase().contains("deposit");
    }

    /** Whether a transaction meets the search the request asks for (dates, amounts, check number, words). */
    private static boolean matches(Map<String, Object> t, Map<String, Object> request) {
        double amount = Math.abs((Double) t.get("amount"));
        Object low = request.get("lowAmount"), high = request.get("highAmount");
        if (low != null && amount < number(low)) return false;
        if (high != null && amount > number(high)) return false;
        String keyword = str(request, "keyword");
        if (keyword != null && !keyword.isEmpty()
                && !String.valueOf(t.get("description")).toLowerCase().contains(keyword.toLowerCase())) return false;
        String check = str(request, "checkNr");
        if (check != null && !check.equals(t.get("checkNr"))) return false;
        String date = String.valueOf(t.get("date"));
        String start = str(request, "startDate"), end = str(request, "endDate");
        if (start != null && ymd(date).compareTo(ymd(start)) < 0) return false;
        if (end != null && ymd(date).compareTo(ymd(end)) > 0) return false;
        return true;
    }

    /** MM/dd/yyyy as yyyyMMdd, to compare dates. */
    static String ymd(String slash) {
        return slash.length() == 10 ? slash.substring(6) + slash.substring(0, 2) + slash.substring(3, 5) : slash;
    }

    static double total(List<Map<String, Object>> list) {
        double total = 0;
        for (Map<String, Object> t : list) total += Math.abs((Double) t.get("amount"));
        return total;
    }

    /** The account's transfers and bill payments still to be made. */
    private List<Object> scheduled(String key) {
        Map<String, Object> account = bank.accounts.get(key);
        List<Object> list = new ArrayList<>();
        if (account == null) return list;
        for (Map<String, Object> t : bank.transfers.transfers) {
            if ("SCHEDULED".equals(t.get("status")) && account.get("accountDisplayName").equals(t.get("from"))) {
                list.add(obj("internalTransactionId", t.get("internalTransactionId"), "transferType", "PPT",
                        "transferTypeDesc", "Transfer", "date", t.get("sendDate"), "from", t.get("from"),
                        "to", t.get("to"), "description", "Transfer to " + t.get("to"), "frequency", t.get("frequencyDesc"),
                        "amount", String.valueOf(t.get("amount")), "referenceNumber", t.get("referenceNumber"),
                        "status", "SCHEDULED", "memo", t.get("memo"), "deleteAvailable", true));
            }
        }
        return list;
    }

    List<Object> views() {
        List<Object> views = new ArrayList<>();
        for (Map<String, Object> account : bank.accounts.values()) views.add(view(account));
        return views;
    }

    @Override
    public Object answer(BankServer.Call call) {
        Object categorized = categories.answer(call);
        if (categorized != null) return categorized;
        Object document = documents.answer(call);
        if (document != null) return document;
        Map<String, Object> request = call.body;
        switch (call.path) {
            case "/mobile/alnova/baseload": {
                Map<String, Object> baseload = obj("userName", "Demo Customer", "userNickname", NICKNAME, "userType", "PA",
                        "termsAndConditionsFlag", bank.signOn.termsAccepted, "eSignFlag", bank.signOn.ecaAccepted,
                        "termsAndConditionsUrl", bank.url() + "/legal/terms", "eSignUrl", bank.url() + "/legal/eca",
                        "consumer", true, "accountList", views(),
                        "umgFlow", bank.messages.customerMessage == null ? "NONE" : "MESSAGE_DIALOG");
                baseload.putAll(bank.internationals.status()); // the customer's enrollment in international transfers
                baseload.putAll(bank.settings.products.baseload()); // what the customer may apply for (Add products)
                baseload.put("aggregateFunctionality", external.isEmpty() ? "NONE" : "EXTERNAL"); // outside accounts shown
                return baseload;
            }
            case "/account/list": { // the bank's own accounts, and/or the outside ones, as the request asks
                List<Object> list = Boolean.FALSE.equals(request.get("internal")) ? new ArrayList<>() : views();
                if (Boolean.TRUE.equals(request.get("external"))) list.addAll(external);
                return obj("accountList", list);
            }
            case "/account/detail": {
                Map<String, Object> account = bank.accounts.get(str(request, "accountKey"));
                if (account == null) return error("ACCOUNT_NOT_FOUND", "The account was not found.");
                Map<String, Object> view = view(account);
                Map<String, Object> detail = obj("accountNumber", "00000" + account.get("accountLast4"), "routingNumber", ROUTING,
                        "accountNickName", account.get("accountNickname"), "accountDisplayName", account.get("accountDisplayName"),
                        "accountStatus", account.get("accountStatus"), "isStatements", true, "showPaperStatement", true,
                        "displayPendingTransactions", true, "displayPostedTransactions", true,
                        "displayScheduledTransactions", true, "allowNewDebitCard", view.get("allowNewDebitCard"),
                        "address", ADDRESS);
                for (String info : List.of("csInfo", "cdInfo", "mtInfo", "ccInfo")) {
                    if (view.get(info) != null) detail.put(info, new LinkedHashMap<>(asMap(view.get(info))));
                }
                Map<String, Object> card = bank.cards.creditCards.get(account.get("accountKey"));
                if (card != null) {
                    asMap(detail.get("ccInfo")).putAll(obj("holderName", card.get("holderName"), "expirationDate",
                            card.get("expirationDate"), "allowPinChange", "ACTIVE".equals(card.get("cardStatus")),
                            "allowStatusUpdate", "ACTIVE".equals(card.get("cardStatus")), "allowReplacement", true,
                            "allowCashAdvance", true, "allowCVV", true, "paymentDue", view.get("minPaymentDue"),
                            "isPoint", false, "isNbaAmex", false, "cashAvailable", 1000.00, "interestRate", 19.99,
                            "pastDueAmount", 0.00, "lastStatementDate", Documents.month(1),
                            "paymentDueDate", asMap(view.get("ccInfo")).get("nextPaymentDate")));
                }
                if (detail.get("csInfo") != null) {
                    asMap(detail.get("csInfo")).put("totalHolds", total(holds.getOrDefault(account.get("accountKey"), List.of())));
                }
                if (detail.get("mtInfo") != null) {
                    asMap(detail.get("mtInfo")).putAll(obj("payOffDate", slash(new Date()), "originalLoanAmount", 20000.00,
                            "interestRate", 4.5, "principalBalance", asMap(detail.get("mtInfo")).get("payOffBalance")));
                }
                return detail;
            }
            case "/account/transactions": {
                String key = str(request, "accountKey");
                if (!bank.accounts.containsKey(key)) return error("ACCOUNT_NOT_FOUND", "The account was not found.");
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> t : pending.getOrDefault(key, List.of())) list.add(t);
                if (!"PENDING".equals(str(request, "transactionType"))) {
                    for (Map<String, Object> t : bank.transactions.get(key)) list.add(withImages(key, t));
                }
                list.removeIf(t -> !matches(t, request));
                return obj("transactionsList", list, "lastTransaction", "",
                        "pageInformation", obj("nextAvailablePage", 0, "totalPages", 1));
            }
            case "/account/transactions/holds": {
                List<Map<String, Object>> list = holds.getOrDefault(str(request, "accountKey"), List.of());
                return obj("holds", list, "totalHoldAmount", total(list),
                        "transactionTimestamp", String.valueOf(System.currentTimeMillis()));
            }
            case "/global/payment/list": return obj("paymentList", scheduled(str(request, "accountKey")));
            case "/images/list/deposits":
            case "/images/checks": {
                Map<String, Object> deposit = byBlock(str(request, "accountKey"), str(request, "blockNr"));
                if (deposit == null) return error("IMAGES_NOT_FOUND", "The images of this transaction are not available.");
                // the deposit's checks: the first 1,000.00 of it on one check, the rest on another
                String id = (String) deposit.get("transactionId");
                double amount = (Double) deposit.get("amount");
                List<Object> checks = list();
                double first = amount > 1000 ? 1000.00 : amount;
                for (double part : amount > first ? new double[] {first, amount - first} : new double[] {first}) {
                    int n = 1001 + checks.size();
                    checks.add(obj("imageID", "I-" + id + "-" + n, "routingNr", ROUTING, "amount", String.valueOf(part),
                            "accountNr", "000111222", "checkNr", String.valueOf(n), "frontImageID", "F-" + id + "-" + n,
                            "backImageID", "B-" + id + "-" + n, "checkImage", checks.isEmpty() && amount == first ? "N" : "Y"));
                }
                return obj("numberOfImages", String.valueOf(checks.size()), "downloadAllImagesEnabled", "N",
                        "checkImages", checks, "frontImage", CHECK_IMAGE, "backImage", CHECK_IMAGE);
            }
            case "/images/view/deposits": {
                String front = str(request, "frontImageID");
                if (front == null || !front.startsWith("F-")) return error("IMAGES_NOT_FOUND", "The images of this check are not available.");
                return obj("frontImageBase64", CHECK_IMAGE, "backImageBase64", CHECK_IMAGE);
            }
            case "/preferences/account/update": return updatePreferences(request);
            case "/action/menu": return menu.answer();
            case "/financial/tools/widgets": {
                String widget = str(request, "widgetId");
                if (widget == null || widget.isEmpty()) return error("WIDGET_UNKNOWN", "The widget was not found.");
                widgetsOpened.add(widget);
                return obj("url", bank.url() + "/financial/tools/widget/" + widget);
            }
            default: return null;
        }
    }
}
