/*
 * Walks a freshly launched app through sign-on, the security question, the dashboard and its five
 * bottom tabs, the side menu, an account's transactions and its sheet, and finally the sign-off
 * question. On each screen it asserts that unusable() reports nothing. usable passes the screen's
 * name as the assertion message, so a failure names the screen. Its two-argument form limits the
 * check to one view, which is used for the open side menu. besideTheMenu has to follow an opened
 * menu, because it both closes the menu and asserts that it closed.
 */
package com.rensatec.compassBuzz;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

import bankserver.BankServer;

/**
 * The screens within a few touches of the start, on a phone of 360 by 740 dp, walked by touch: on each, every shown
 * control and text can be seen and reached, and a touch at a control's middle lands on it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class PhoneScreensTest extends BankTestBase {
    @Test
    public void eachScreenNearTheStartCanBeUsedByTouch() throws Exception {
        launch();
        usable("the sign-on form");
        touch(menu());
        usable("the public side menu", view("slideMenuLayout"));
        besideTheMenu();

        type("userNameEditText", BankServer.NICKNAME);
        type("passwordEditTextView", BankServer.PASSWORD);
        touch("submitButton");
        view("answerEditText");
        usable("the security question");
        type("answerEditText", BankServer.ANSWER);
        touch("submitQuestionButton");
        // The dashboard check waits until MainActivity is in front; checking any earlier would
        // inspect the sign-on flow instead.
        waitFor(() -> front().getClass().getSimpleName().equals("MainActivity"));
        usable("the dashboard");

        for (String tab : new String[] {"nbMoveMoneyButton", "nbFinancialToolsButton", "nbAddProductsButton", "nbAssistanceButton", "nbAccountsButton"}) {
            touch(tab);
            usable("the tab " + tab);
        }
        touch(menu());
        usable("the side menu", view("slideMenuLayout"));
        besideTheMenu();

        tap("Checking x1234 *1234");
        usable("an account's transactions");
        touch("iWantToMenuViewUp");
        usable("the account's I want to sheet");
        // Two backs undo the sheet and then the transactions screen before the menu is opened
        // again for sign-off.
        back();
        back();

        touch(menu());
        touch("nbLogoutButton");
        usable("the sign-off question");
    }

    private static View menu() {
        // The touch targets the menu button's parent rather than the button itself, so it lands on
        // the area the parent covers.
        return (View) view("menuButtonItem").getParent();
    }

    /** A touch on the sliver of the screen that the open side menu leaves beside it closes the menu. */
    private static void besideTheMenu() {
        // The touch is 10 px from the left edge at half the decor view's height; for a decor view
        // 1480 px tall (740 dp at xhdpi's factor of 2) it lands at y = 740.
        touchAt(10, front().getWindow().getDecorView().getHeight() / 2f);
        // Closing is judged by the slide menu's parent becoming INVISIBLE, not by the menu view
        // itself.
        assertEquals(View.INVISIBLE, ((View) view("drawerLayout").findViewById(R.id.slideMenuLayout).getParent()).getVisibility());
    }

    private static void usable(String screen) {
        assertEquals(screen, Collections.emptyList(), unusable());
    }

    private static void usable(String screen, View part) {
        assertEquals(screen, Collections.emptyList(), unusable(part));
    }
}
