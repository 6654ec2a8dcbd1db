package com.rensatec.compassBuzz.modules.bill_payments;

import static com.rensatec.compassBuzz.BankSession.*;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** A user's hands on the month calendar that the payment forms open to pick a date. */
public final class Calendars {
    private Calendars() {
    }

    /** A weekday some days from today that the calendar shows only once on its month's page (the 8th to the 22nd). */
    public static Calendar dayAfter(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        while (day.get(Calendar.DAY_OF_MONTH) < 8 || day.get(Calendar.DAY_OF_MONTH) > 22
                || day.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return day;
    }

    /** Turns the calendar's pages to the day's month, taps the day, and closes the calendar with the back key. */
    public static void pick(Calendar day) {
        String month = new SimpleDateFormat("MMMM yyyy", Locale.US).format(day.getTime());
        waitFor(() -> find("calendar_month_year_textview") != null);
        while (!((TextView) find("calendar_month_year_textview")).getText().toString().equalsIgnoreCase(month)) {
            click("calendar_right_arrow");
        }
        String text = String.valueOf(day.get(Calendar.DAY_OF_MONTH));
        waitFor(() -> cell(text) != null); // a page that the arrow turned comes to rest in view
        View cell = cell(text);
        android.widget.AdapterView<?> grid = (android.widget.AdapterView<?>) cell.getParent();
        int position = grid.getPositionForView(cell);
        grid.performItemClick(cell, position, grid.getItemIdAtPosition(position));
        settle();
        back();
    }

    /** The day's cell on the page that lies whole in view (the pages beside it lie off the screen), or null. */
    private static View cell(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing()) continue;
            View found = cell(dialog.getWindow().getDecorView(), text, dialog.getWindow().getDecorView().getWidth());
            if (found != null) return found;
        }
        return null;
    }

    private static View cell(View view, String text, int width) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && view.getParent() instanceof android.widget.GridView
                && ((TextView) view).getText().toString().equals(text)) {
            int[] at = new int[2];
            View grid = (View) view.getParent();
            grid.getLocationOnScreen(at);
            if (at[0] >= 0 && at[0] + grid.getWidth() <= width) return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = cell(((ViewGroup) view).getChildAt(i), text, width);
            if (found != null) return found;
        }
        return null;
    }
}
