/*
 * Stand-in for the bank's server (see BankServer): the spending categories of transactions (Accounts delegates
 * to it). The category tree (the bank's own and the customer's), and the categories each transaction is filed
 * (or split) under, by the transaction's id.
 */
package bankserver;

import static bankserver.BankServer.*;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Categories {
    /** The categories by id: name, parent id ("" for a top category), whether the bank made it. */
    public final Map<String, Map<String, Object>> categories = new LinkedHashMap<>();
    /** The categories each transaction is filed under: transaction id to [{categoryId, amount, memo}]. */
    public final Map<String, List<Map<String, Object>>> filed = new LinkedHashMap<>();
    private final BankServer bank;

    Categories(BankServer bank) {
        this.bank = bank;
        category("C1", "Food", "", true);
        category("C11", "Groceries", "C1", true);
        category("C12", "Restaurants", "C1", true);
        category("C2", "Auto", "", true);
        category("C21", "Gas", "C2", true);
        category("C3", "Income", "", true);
        category("C31", "Paycheck", "C3", true);
        category("C9", "Other", "", true);
    }

    private void category(String id, String name, String parent, boolean isDefault) {
        categories.put(id, obj("categoryId", id, "categoryName", name, "parent", parent, "defaultCategory", isDefault));
    }

    Object answer(BankServer.Call call) {
        Map<String, Object> request = call.body;
        switch (call.path) {
            case "/category/list": {
                List<Object> tree = new ArrayList<>();
                for (Map<String, Object> top : categories.values()) {
                    if (!"".equals(top.get("parent"))) continue;
                    List<Object> children = new ArrayList<>();
                    for (Map<String, Object> c : categories.values()) {
                        if (top.get("categoryId").equals(c.get("parent"))) children.add(node(c));
                    }
                    Map<String, Object> node = node(top);
                    node.put("childCategoryList", children);
                    tree.add(node);
                }
                return obj("categories", tree);
            }
            case "/category/add": {
                String name = str(request, "categoryName");
                String parent = str(request, "parentCategoryId");
                if (name == null || name.trim().isEmpty()) return error("CATEGORY_NAME", "Enter a name for the category.");
                String id = "U" + bank.next();
                category(id, name.trim(), parent == null ? "" : parent, false);
                return obj("categoryId", id, "categoryName", name.trim(), "parentCategoryId", parent);
            }
            case "/category/delete": {
                Map<String, Object> c = categories.get(str(request, "categoryId"));
                if (c == null || Boolean.TRUE.equals(c.get("defaultCategory"))) {
                    return error("CATEGORY_DELETE", "The bank's own categories can't be deleted.");
                }
                categories.remove(str(request, "categoryId"));
                return obj();
            }
            case "/transaction/category/update": {
                String transaction = str(request, "internalTransactionId");
                List<Map<String, Object>> parts = new ArrayList<>();
                for (Object o : asList(request.get("childList"))) {
                    Map<String, Object> part = asMap(o);
                    if (!categories.containsKey(str(part, "categoryId"))) {
                        return error("CATEGORY_NOT_FOUND", "The category was not found.");
                    }
                    parts.add(obj("categoryId", str(part, "categoryId"), "amount", number(part.get("amount")),
                            "memo", str(part, "categoryMemo")));
                }
                filed.put(transaction, parts);
                return obj("categoriesList", categoriesOf(transaction));
            }
            default: return null;
        }
    }

    private static Map<String, Object> node(Map<String, Object> c) {
        return obj("categoryId", c.get("categoryId"), "categoryName", c.get("categoryName"),
                "defaultCategory", c.get("defaultCategory"));
    }

    /** The categories a transaction is filed under, as the transactions and the update give them; one the customer
     *  has not filed is under the bank's category that its description suggests. */
    List<Object> categoriesOf(Map<String, Object> t) {
        String transaction = (String) t.get("transactionId");
        String description = String.valueOf(t.get("description")).toLowerCase();
        String suggested = description.contains("grocer") ? "C11" : description.contains("gas") ? "C21"
                : description.contains("payroll") ? "C31" : "C9";
        return categoriesOf(transaction, List.of(obj("categoryId", suggested, "amount", t.get("amount"), "memo", "")));
    }

    private List<Object> categoriesOf(String transaction) {
        return categoriesOf(transaction, List.of());
    }

    private List<Object> categoriesOf(String transaction, List<Map<String, Object>> otherwise) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> part : filed.getOrDefault(transaction, otherwise)) {
            Map<String, Object> c = categories.get(part.get("categoryId"));
            list.add(obj("categoryId", part.get("categoryId"), "transactionId", transaction,
                    "categoryName", c == null ? "" : c.get("categoryName"), "categoryMemo", part.get("memo"),
                    "amount", part.get("amount")));
        }
        return list;
    }
}
