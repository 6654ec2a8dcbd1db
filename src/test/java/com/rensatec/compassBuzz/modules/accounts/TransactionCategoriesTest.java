package com.rensatec.compassBuzz.modules.accounts;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rensatec.compassBuzz.BankTestBase;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Splitting a transaction between two categories (a part left without one is refused), and hiding the categories. */
@RunWith(RobolectricTestRunner.class)
public class TransactionCategoriesTest extends BankTestBase {
    @Test
    public void filesATransactionUnderTwoCategoriesAndHidesTheCategories() throws Exception {
        signOn();
        tap("Checking x1234 *1234");
        waitFor("Grocery Store");
        tap("Grocery Store");
        waitFor("Groceries");
        click("editBt");
        waitFor("Split transaction");
        // a split whose new part has no category yet is refused
        click("splitTransactionButton");
        // The split adds a part with no category, so saving is refused.
        click("saveButton");
        waitFor("Category empty");
        // the new part (1.00 taken from the first) goes under Auto, Gas
        second("categoryDropDown").performClick();
        tap("Auto");
        second("subCategoryDropDown").performClick();
        tap("Gas");
        click("saveButton");
        // The transaction's label joins its categories: "Groceries, Gas".
        waitFor(() -> front().getClass().getSimpleName().equals("MainActivity") && shows("Groceries, Gas"));
        // The first CHK transaction is the grocery one.
        String grocery = (String) bank.transactions.get("CHK").get(0).get("transactionId");
        List<Map<String, Object>> parts = bank.accountsModule.categories.filed.get(grocery);
        assertEquals("C11", parts.get(0).get("categoryId"));
        // 81.40 + 1.00 = 82.40, the grocery charge; the new part's 1.00 is taken from the first.
        // 0.001 absorbs double rounding.
        assertEquals(81.40, (Double) parts.get(0).get("amount"), 0.001);
        assertEquals("C21", parts.get(1).get("categoryId"));
        assertEquals(1.00, (Double) parts.get(1).get("amount"), 0.001);
        // the account's sheet hides the categories, and then offers to show them
        back();
        waitFor("Show scheduled transactions");
        click("iWantToMenuViewUp");
        tap("Hide categories");
        // The sheet is opened again to see the item turned to "Show categories".
        click("iWantToMenuViewUp");
        waitFor("Show categories");
        assertTrue(texts().toString(), shows("Order checks"));
    }

    /** The second shown view with that id (the second part of a split). */
    private static View second(String id) {
        // Settles first so views just added are in the tree.
        settle();
        List<View> found = new ArrayList<>();
        collect(front().getWindow().getDecorView(), app().getResources().getIdentifier(id, "id", app().getPackageName()), found);
        // Fails with a message instead of an index error when only one is shown.
        assertTrue("no second " + id, found.size() > 1);
        return found.get(1);
    }

    private static void collect(View view, int id, List<View> found) {
        // Hidden views and everything under them are skipped, so only shown parts count.
        if (!view.isShown()) return;
        if (view.getId() == id) found.add(view);
        // Depth-first in child order, so index 1 is the second match in layout order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), id, found);
        }
    }
}
