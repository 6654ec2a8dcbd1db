/*
 * Stand-in for the bank's server (see BankServer): the products a customer may apply for in the app (Add products),
 * handed on by Settings. The product list, and each product's application page on the bank's site, which the app
 * opens in its web view with a one-time token (issued by the CD offers' part, CdRenewal) and which takes the
 * application for the customer's address on file.
 */
package bankserver;

import static bankserver.BankServer.*;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Products {
    private final BankServer bank;
    /** The products offered: productId, accountTypeKey, olbProductName, productDescription, benefitList, order. */
    public final List<Map<String, Object>> offered = new ArrayList<>();
    /** The applications taken: productId, accountTypeKey, address (the address on file when the page was opened). */
    public final List<Map<String, Object>> applications = new ArrayList<>();

    Products(BankServer bank) {
        this.bank = bank;
        offered.add(obj("productId", "CHK01", "accountTypeKey", "CHK", "olbProductName", "Everyday Checking",
                "productDescription", "A checking account for every day", "benefitList",
                list("No monthly fee with direct deposit", "A debit card at no cost"), "order", 1));
        offered.add(obj("productId", "SAV01", "accountTypeKey", "SAV", "olbProductName", "Simple Savings",
                "productDescription", "Savings that grow with you", "benefitList", list("Interest paid monthly"), "order", 2));
        // The application pages lie under /products/, a public path already (CdRenewal's offer pages).
    }

    /** The types the customer may apply for in the app, each opened in the app's own web view. */
    void configure(Map<String, Object> features) {
        Map<String, Object> oao = asMap(features.computeIfAbsent("oaoGreenButton", k -> obj()));
        List<Object> permissions = new ArrayList<>(asList(oao.get("permissions")));
        for (Map<String, Object> p : offered) permissions.add(obj("productType", p.get("accountTypeKey"), "mode", "webview"));
        oao.put("permissions", permissions);
    }

    /** The dashboard's part (/mobile/alnova/baseload): the customer may open accounts in the app. */
    Map<String, Object> baseload() {
        return obj("oaoInfo", obj("allowOrigination", true, "showPromo", false, "showResume", false));
    }

    Object answer(BankServer.Call call) {
        if (call.path.equals("/products")) {
            List<Object> products = list();
            for (Map<String, Object> p : offered) {
                String type = (String) p.get("accountTypeKey");
                products.add(obj("productId", p.get("productId"), "accountTypeId", type, "accountTypeKey", type,
                        "accountTypeDescription", p.get("olbProductName"), "olbProductName", p.get("olbProductName"),
                        "productDescription", p.get("productDescription"), "benefitList", p.get("benefitList"),
                        "order", p.get("order"), "availableInOLB", true, "priority", false,
                        "olbUrl", bank.url() + "/products/apply/" + ((String) p.get("productId")).toLowerCase(),
                        "urlTerm", bank.url() + "/products/terms"));
            }
            return obj("oaoProducts", products, "otherProducts", list());
        }
        if (call.path.startsWith("/products/apply/")) return applicationPage(call.path.substring("/products/apply/".length()), call.body);
        return null;
    }

    /** The application page: with a one-time token not used yet, the application is taken. */
    private byte[] applicationPage(String productId, Map<String, Object> request) {
        Map<String, Object> product = null;
        for (Map<String, Object> p : offered) if (productId.equalsIgnoreCase((String) p.get("productId"))) product = p;
        if (product == null) return null;
        String text;
        if (!bank.deposits.cds.tokens.remove(str(request, "oneTimeToken"))) {
            text = "This link has expired. Please start again from the app.";
        } else {
            Map<String, Object> address = bank.settings.addresses.get(0);
            applications.add(obj("productId", product.get("productId"), "accountTypeKey", product.get("accountTypeKey"),
                    "address", address.get("addressLine1") + ", " + address.get("city")));
            text = "Your application for " + product.get("olbProductName") + " is received. We mail the account's papers to "
                    + address.get("addressLine1") + ", " + address.get("city") + ".";
        }
        return ("<html><body><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }
}
