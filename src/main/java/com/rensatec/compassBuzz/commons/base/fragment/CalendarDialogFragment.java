package com.rensatec.compassBuzz.commons.base.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.antonyt.infiniteviewpager.InfiniteViewPager;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Month calendar dialog to pick one date, with min/max limits and disabled dates (holidays,
 * weekends). Month and year arrows page through the calendar; the close button dismisses it.
 */
public class CalendarDialogFragment extends CaldroidFragment {

    protected Button prevMonthArrowButton;
    protected Button nextMonthArrowButton;
    protected Button prevYearArrowButton;
    protected Button nextYearArrowButton;
    protected TextView monthTextView;
    protected TextView yearTextView;
    protected GridView weekdayGridView;
    protected Button closeCalendarButton;
    protected InfiniteViewPager dateViewPager;

    /** @param month one-based month shown first (January is 1) **/
    public static CalendarDialogFragment newInstance(String title, int month, int year) {
        // The month goes into the arguments unchanged under the library's MONTH key, which counts
        // January as 1.
        CalendarDialogFragment fragment = new CalendarDialogFragment();
        Bundle args = new Bundle();
        args.putString(DIALOG_TITLE, title);
        args.putInt(MONTH, month);
        args.putInt(YEAR, year);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read only once the calendar's own views have been created by the superclass.
        prevMonthArrowButton = getLeftArrowButton();
        nextMonthArrowButton = getRightArrowButton();
        monthTextView = getMonthTitleTextView();
        weekdayGridView = getWeekdayGridView();
        dateViewPager = getDateViewPager();
    }

    public void showDialog(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    public void setCalendarListener(CaldroidListener listener) {
        setCaldroidListener(listener);
    }

    public void setDisabledDates(ArrayList<Date> dates) {
        setDisableDates(dates);
    }

    /** The last date that can be picked **/
    public void setLimitDate(Date date) {
        setMaxDate(date);
    }

    protected void onPrevMonthClick() {
        prevMonth();
    }

    protected void onNextMonthClick() {
        nextMonth();
    }

    protected void onPrevYearClick() {
        // Twelve months back is the same month of the previous year.
        moveByMonths(-12);
    }

    protected void onNextYearClick() {
        moveByMonths(12);
    }

    /**
     * The calendar library empties the fragment's child manager on detach, as the old support
     * library allowed; the AndroidX fragment reads that manager right after, so it is put back.
     */
    @Override
    public void onDetach() {
        // Kept before super.onDetach clears it, so the same manager can be written back
        // afterwards.
        FragmentManager children = getChildFragmentManager();
        super.onDetach();
        try {
            // The field is found by its private name. If it is not there, the exception is
            // swallowed and the manager stays cleared.
            java.lang.reflect.Field field = androidx.fragment.app.Fragment.class.getDeclaredField("mChildFragmentManager");
            field.setAccessible(true);
            field.set(this, children);
        } catch (ReflectiveOperationException ignored) {
        }
    }

    protected void onCloseButtonClick() {
        dismiss();
    }

    private void moveByMonths(int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Calendar months start at 0 while getMonth() starts at 1, hence the -1. Day 1 keeps a
        // short month from overflowing, and clear() drops the time of day. For example, month 1 of
        // 2024 moved by -12 gives January 2023.
        calendar.set(getYear(), getMonth() - 1, 1);
        calendar.add(Calendar.MONTH, months);
        moveToDate(calendar.getTime());
    }
}
