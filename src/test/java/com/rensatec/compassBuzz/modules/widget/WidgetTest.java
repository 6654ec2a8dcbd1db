package com.rensatec.compassBuzz.modules.widget;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rensatec.compassBuzz.BankSession;
import com.rensatec.compassBuzz.BankTestBase;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.modules.accounts.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The home-screen widget (Robolectric's AppWidgetManager with HomeScreenShadow stands in for the launcher): with Quick View
 * on, its refresh shows the balances; a row opens the account, the card's pay button the card payment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeScreenShadow.class)
public class WidgetTest extends BankTestBase {
    @Test
    public void theWidgetShowsTheQuickViewBalancesAndOpensTheAccountOrTheCardPayment() throws Exception {
        signOn();
        drawer("nbSettingsButton");
        // Switching Quick View on has the bank issue a QUICKVIEW token. The wait keeps the
        // sign-out from racing that request.
        click("quickViewSwitch");
        waitFor(() -> bank.signOn.quickView.token("QUICKVIEW") != null);
        // Signed out, the refresh can show balances only through the Quick View token, and opening
        // an account asks for the password.
        drawer("nbLogoutButton");
        tap("Yes");
        waitFor(() -> front().getClass().getSimpleName().equals("PublicAreaActivity"));

        ShadowAppWidgetManager home = shadowOf(AppWidgetManager.getInstance(app()));
        int widget = home.createWidget(WidgetAccounts.class, R.layout.widget_accounts);
        home.getViewFor(widget).findViewById(R.id.widgetUpdateNow).performClick(); // the widget's refresh
        waitFor(() -> widgetTexts(home.getViewFor(widget)).contains("$4,217.60"));
        // The message is the full list, so a failure shows every text the widget displayed.
        assertTrue(widgetTexts(home.getViewFor(widget)).toString(), widgetTexts(home.getViewFor(widget)).contains("*4321"));

        home.getViewFor(widget).findViewById(R.id.item1).performClick(); // the checking account's row
        Intent account = shadowOf(app()).peekNextStartedActivity();
        assertEquals(MainActivity.class.getName(), account.getComponent().getClassName());
        assertEquals("accounts", account.getData().getQueryParameter("section"));
        assertEquals("transactions:manageaccount", account.getData().getQueryParameter("path"));
        assertEquals("1234", account.getData().getQueryParameter("accountnumber"));
        waitFor(() -> find("passwordEditTextView") != null); // signed out: the app asks for the password first

        TextView pay = home.getViewFor(widget).findViewById(R.id.payTv3); // the credit card's pay button
        // Checking the label first means a wrong view id fails here instead of clicking some other
        // control.
        assertEquals(app().getString(R.string.WIDGET_PAY_CARD), pay.getText().toString());
        pay.performClick();
        Intent payment = shadowOf(app()).peekNextStartedActivity();
        assertEquals(MainActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("payments", payment.getData().getQueryParameter("section"));
        assertEquals("pptstartto", payment.getData().getQueryParameter("path"));
        assertEquals("CRC", payment.getData().getQueryParameter("accounttype"));
        assertEquals("4321", payment.getData().getQueryParameter("accountnumber"));
        assertEquals("payCard", payment.getStringExtra("screenType"));
    }

    /**
     * Collects visible TextView texts depth first. Only each view's own visibility is checked, so
     * text under a hidden parent still counts. A view that is not a ViewGroup adds no children.
     */
    private static List<String> widgetTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) texts.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(widgetTexts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
