package com.rensatec.compassBuzz.commons;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import com.rensatec.compassBuzz.BankSession;
import com.rensatec.compassBuzz.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bankserver.BankServer;

/**
 * The bottom bar and the side menu with their badges: after sign-on the Help tab counts the unread secure message,
 * and so does the menu button once the side menu opens; read, the message leaves no badge.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuBadgeTest {
    private static BankServer bank;

    @BeforeClass
    public static void startBank() throws Exception {
        bank = BankSession.startBank();
    }

    @AfterClass
    public static void stopBank() {
        bank.stop();
    }

    /** The badge of the toolbar's menu button. */
    private static String menuBadge() {
        View button = (View) view("menuButtonItem").getParent();
        return ((TextView) button.findViewById(R.id.menuBadgeIcon)).getText().toString();
    }

    @Test
    public void unreadMessagesShowOnTheHelpTabAndTheMenuButton() throws Exception {
        signOn();
        waitFor(() -> find("navbarSecureMessageBadgeIcon") != null);
        assertEquals("1", ((TextView) view("navbarSecureMessageBadgeIcon")).getText().toString());
        click("menuButtonItem");
        assertEquals("1", menuBadge());
        click("menuButtonItem");

        click("nbAssistanceButton");
        click("secureMessageButton");
        tap("Welcome");
        waitFor("Welcome to mobile banking.");
        click("closeIcon");
        back();
        assertNull(find("navbarSecureMessageBadgeIcon"));
        assertEquals("", menuBadge());
    }
}
