/*
 * Robolectric tests of bill-pay payees. Most go through the screens from openPayees() and then
 * check what the fake bank holds, looking a payee up by name with payee(). Adding a company goes
 * through addFromTheDirectory(), which searches the bank's directory, keeps the address on file,
 * fills in the phone and account number, and saves. The last three cases call a fragment, a modify
 * process and a detail operation directly, to reach paths that no screen takes.
 */
package com.rensatec.compassBuzz.modules.bill_payments;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.BankSession;
import com.rensatec.compassBuzz.BankTestBase;
import com.rensatec.compassBuzz.model.fiserv.FiservPayee;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.PayeeModifyProcess;
import com.rensatec.compassBuzz.modules.bill_payments.operations.PayeeDetailOperation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Bill-pay payees through the screens: the payee list and a payee's detail, its nickname changed (not to an empty
 * one), a payee deleted, and a company (found in the bank's directory) or a person added.
 */
@RunWith(RobolectricTestRunner.class)
public class BillPayeeJobsTest extends BankTestBase {
    /** Signs on and opens the payee list from the bill-pay home. */
    static void openPayees() throws Exception {
        signOn();
        drawer("nbBillPaymentsButton");
        tap("Manage payees");
        // Waiting for City Power ensures the list has loaded before a caller taps a payee.
        waitFor("City Power");
    }

    private static Map<String, Object> payee(String name) {
        // A linear search over the bank's payees by exact name, where the first match wins. It
        // returns null when no payee matches, which the deletion test relies on.
        for (Map<String, Object> p : bank.billPay.payees) if (name.equals(p.get("name"))) return p;
        return null;
    }

    @Test
    public void aPayeeIsShownAndItsNicknameChanged() throws Exception {
        openPayees();
        // City Power appears under its nickname Power. The e-bill line's due date is read from the
        // bank's first e-bill rather than fixed in the test.
        assertTrue(texts().toString(), shows("Power") && shows("Water Works") && shows("$64.20 due " + bank.billPay.ebills.get(0).get("dueDate")));
        tap("City Power");
        click("editPayeeNicknameButton");
        type("payeeNicknameEditText", "");
        click("edit_payee_nickname_button");
        waitFor(app().getString(R.string.BILL_PAY_EDIT_PAYEE_NICKNAME_ERROR_EMPTY));
        // The empty nickname is refused, and the bank's record still holds the old nickname,
        // Power.
        assertEquals("Power", payee("City Power").get("nickname"));
        type("payeeNicknameEditText", "Lights");
        click("edit_payee_nickname_button");
        waitFor(() -> find("editPayeeNicknameButton") != null && shows("Lights")); // back on the payee's detail
        // Back on the detail, the payee's account number is shown masked to its last four digits,
        // *9911.
        assertTrue(texts().toString(), shows("2055550100") && shows("*9911"));
        assertEquals("Lights", payee("City Power").get("nickname"));
    }

    @Test
    public void aPayeeIsDeleted() throws Exception {
        openPayees();
        tap("Cable Vision");
        // Deleting asks for confirmation. After the yes, the app returns to the bill-pay home, so
        // the list is opened again to see it fresh.
        click("cancelPayeeButton");
        click("yesPayeeButton");
        waitFor("Manage payees");
        tap("Manage payees");
        waitFor("City Power");
        assertTrue(texts().toString(), !shows("Cable Vision"));
        assertNull(payee("Cable Vision"));
    }

    /** Adds a company payee found in the directory: its address on file, a phone and an account number. */
    private static void addFromTheDirectory(String search, String company, String street, String phone, String accountNumber) throws Exception {
        openPayees();
        click("addNewPayeeButtons");
        click("linearLayoutAddCompany");
        type("payeeNameEditText", search);
        click("searchIconRelativeLayout");
        tap(company);
        tap(app().getString(R.string.BASE_ADD_PAYEE_PROCESS_ADDRESS_TITLE)); // the address section opens from its header: the company's address on file
        waitFor(street);
        click("continueButton");
        waitFor(app().getString(R.string.BASE_ADD_PAYEE_PROCESS_PHONE_HELPER)); // the phone is asked for
        type("phoneNumberEditText", phone);
        tap(app().getString(R.string.BASE_ADD_PAYEE_PROCESS_ACCOUNT_NUMBER_TILTE)); // the account number section opens from its header
        type("accountNumberEditText", accountNumber);
        click("continueButton");
        // The review shows the account number masked to its last four digits: for example, 1234567
        // gives *4567.
        waitFor("*" + accountNumber.substring(accountNumber.length() - 4));
        click("savePayeeButton");
        waitFor(app().getString(R.string.BILL_PAYMENT_PAYEE_ADDED));
    }

    @Test
    public void aCompanyPayeeIsAddedFromTheDirectory() throws Exception {
        addFromTheDirectory("Gas", "Gas Company", "300 Elm St", "7135550300", "1234567");
        // Neither the account number nor Houston is typed as part of the address: the city comes
        // from the directory's address on file for the company.
        assertEquals("1234567", payee("Gas Company").get("accountNumber"));
        assertEquals("Houston", ((Map<?, ?>) payee("Gas Company").get("address")).get("city"));
    }

    @Test
    public void aCompanyInAStateOffTheListIsNotAddedInAlabama() throws Exception {
        // Copies the third directory entry and its address map, so the edits leave the original
        // entry untouched. The copy is then added as a new company.
        Map<String, Object> island = new LinkedHashMap<>(bank.billPay.directory.get(2));
        Map<String, Object> address = new LinkedHashMap<>((Map<String, Object>) island.get("address"));
        address.put("address1", "5 Ponce Ave");
        address.put("city", "San Juan");
        address.put("state", "PR"); // Puerto Rico, which the form's states don't hold
        island.put("merchantNr", "M500");
        island.put("name", "Island Phone");
        island.put("address", address);
        bank.billPay.directory.add(island);
        addFromTheDirectory("Island", "Island Phone", "5 Ponce Ave", "7875550500", "7654321");
        // Only the negative is asserted: with PR missing from the form's list, the saved state
        // must not become AL.
        assertNotEquals("AL", ((Map<?, ?>) payee("Island Phone").get("address")).get("state"));
    }

    @Test
    public void aPersonPayeeIsAdded() throws Exception {
        openPayees();
        click("addNewPayeeButtons");
        click("linearLayoutAddPerson");
        // Continuing before anything is filled in is refused with the no-name error.
        click("continueButton");
        waitFor(app().getString(R.string.ADD_COMPANY_PAYEE_PROCESS_NO_NAME_ERROR));
        type("payeeNameEditText", "Ana Lopez");
        tap(app().getString(R.string.BASE_ADD_PAYEE_PROCESS_ADDRESS_TITLE)); // the address section opens from its header
        type("addressEditText", "12 Oak St");
        type("cityEditText", "Austin");
        // The state is picked by its shown name from the resources, and it is saved as the code
        // TX.
        pick("stateDropDown", app().getString(R.string.USA_STATE_TEXAS));
        type("zipCodeEditText", "78701");
        tap(app().getString(R.string.ADD_PERSON_PAYEE_PROCESS_PAYEE_SEARCH_TITLE)); // the phone section opens from its header
        type("phoneNumberEditText", "5125550199");
        click("continueButton");
        waitFor("Ana Lopez");
        click("savePayeeButton");
        waitFor(app().getString(R.string.BILL_PAYMENT_PAYEE_ADDED));
        Map<String, Object> added = payee("Ana Lopez");
        assertEquals("5125550199", added.get("phoneNr"));
        assertEquals("TX", ((Map<?, ?>) added.get("address")).get("state"));
    }

    @Test
    public void theListShowsThePayeesItIsGivenOutsideALoad() throws Exception {
        openPayees();
        // a direct call: no presenter ends a load with setLoading(false) today
        PayeeListFragment list = null;
        // Finds the payee list among the front activity's fragments, where the last match wins.
        // The calls below assume that one is there.
        for (Fragment f : ((FragmentActivity) front()).getSupportFragmentManager().getFragments()) {
            if (f instanceof PayeeListFragment) list = (PayeeListFragment) f;
        }
        // An empty list followed by the end of loading must show the no-payees message.
        list.showPayees(new ArrayList<>());
        list.setLoading(false);
        waitFor(app().getString(R.string.BILL_PAYMENT_PAYEES_LIST_VIEW_NO_PAYEES_FOUND));
    }

    @Test
    public void aSecondNicknameChangeSendsItsOwnPayeeAndName() throws Exception {
        signOn();
        // a direct call: the nickname screen closes after one change, so no screen changes twice on one process
        PayeeModifyProcess process = new PayeeModifyProcess();
        // onResume2 is called before any request is made. The listener then counts each completed
        // nickname change.
        process.onResume2();
        AtomicInteger changed = new AtomicInteger();
        process.setNicknameListener(nickname -> changed.incrementAndGet());
        process.modifyPayee(new FiservPayee("P1", "City Power", "Power", "5500119911", null, true, null), "Power");
        // Each change is awaited before the next one starts, so the second call runs on the same
        // process after the first has finished. It must rename Water Works to Aqua, not touch City
        // Power again.
        waitFor(() -> changed.get() == 1);
        process.modifyPayee(new FiservPayee("P2", "Water Works", "Water", "7700442233", null, true, null), "Aqua");
        waitFor(() -> changed.get() == 2);
        assertEquals("Aqua", payee("Water Works").get("nickname"));
    }

    @Test
    public void aPayeesDetailIsAskedForByItsId() throws Exception {
        signOn();
        // a direct call: no screen builds this operation
        PayeeDetailOperation detail = new PayeeDetailOperation(app(), "P2");
        AtomicInteger answered = new AtomicInteger();
        // The callback only counts answers and returns the name it was given. Success is judged
        // from the operation's own error state.
        app().getHttpClient().executeOperation(detail, (name, info) -> {
            answered.incrementAndGet();
            return name;
        });
        waitFor(() -> answered.get() == 1);
        // On failure, the operation's error message becomes the assertion's message.
        assertTrue(detail.getErrorMessage(), !detail.hasError());
    }
}
