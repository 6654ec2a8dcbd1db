package com.rensatec.compassBuzz.modules.search_help;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.rensatec.compassBuzz.BankTestBase;
import com.rensatec.compassBuzz.commons.ui.items.ButtonItem;
import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

/** Search help from the dashboard's search bar: typed or spoken words find a feature, and its row opens it. */
@RunWith(RobolectricTestRunner.class)
public class SearchHelpTest extends BankTestBase {
    @Test
    public void typedAndSpokenWordsFindAFeatureThatOpens() throws Exception {
        signOn();
        click("searchBarEditText");
        waitFor("Suggested searches");
        // spoken: the recognizer hands back what it heard
        click("microphoneImageView");
        waitFor(() -> !toOtherApps.isEmpty());
        Intent asked = toOtherApps.get(0);
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("pay bill")));
        shadowOf(front()).receiveResult(asked, Activity.RESULT_OK, heard);
        waitFor(() -> shows("Bill pay") && !shows("Transfers"));
        // typed
        type("searchBarEditText", "transfer");
        waitFor(() -> shows("Transfers") && !shows("Bill pay"));
        tap("Transfers");
        waitFor("Transfers list view title"); // the transfers section of the main screen
        assertEquals("MainActivity", front().getClass().getSimpleName());
    }

    @Test
    public void aClosedScreensShowMoreActionIsNotKeptReachable() throws Exception {
        // a direct call: what a closed screen leaves reachable shows on no screen
        ButtonItem.ButtonAction closed = new ButtonItem.ButtonAction() {
            @Override
            public void onButtonClick() {
            }
        };
        WeakReference<ButtonItem.ButtonAction> left = new WeakReference<>(closed);
        ButtonItem.setAction(closed);
        closed = null;
        waitFor(() -> {
            System.gc();
            return left.get() == null;
        });
    }
}
