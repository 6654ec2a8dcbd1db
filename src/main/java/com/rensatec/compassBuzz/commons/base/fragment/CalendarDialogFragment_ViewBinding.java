/*
 * Connects a CalendarDialogFragment to the views of its inflated layout. The constructor looks up
 * each required view by id, stores it in the fragment's fields and wires the five navigation and
 * close buttons to the fragment's click methods. Those five button views are also kept in this
 * object so that unbind can detach their listeners later. A lookup throws an IllegalStateException
 * naming the field when a view is missing or has the wrong type, so the layout must hold every id
 * used here. The binding is used once: a second unbind throws.
 */
package com.rensatec.compassBuzz.commons.base.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.antonyt.infiniteviewpager.InfiniteViewPager;
import com.rensatec.compassBuzz.R;

public class CalendarDialogFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private CalendarDialogFragment target;

  /**
   * The five View fields here hold the clickable views only so that unbind can remove their
   * listeners. They point to the same views as the button fields set on the target.
   */
  private View viewPrevMonth;

  private View viewNextMonth;

  private View viewPrevYear;

  private View viewNextYear;

  private View viewCloseCalendar;

  public CalendarDialogFragment_ViewBinding(final CalendarDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.prevMonthArrowButton, "field 'prevMonthArrowButton' and method 'onPrevMonthClick'");
    target.prevMonthArrowButton = Utils.castView(view, R.id.prevMonthArrowButton, "field 'prevMonthArrowButton'", Button.class);
    viewPrevMonth = view;
    // ButterKnife's DebouncingOnClickListener drops a click that follows another before the main
    // thread has handled the first, so a double tap calls onPrevMonthClick once. Each button below
    // uses the same pattern.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrevMonthClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.nextMonthArrowButton, "field 'nextMonthArrowButton' and method 'onNextMonthClick'");
    target.nextMonthArrowButton = Utils.castView(view, R.id.nextMonthArrowButton, "field 'nextMonthArrowButton'", Button.class);
    viewNextMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextMonthClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.prevYearArrowButton, "field 'prevYearArrowButton' and method 'onPrevYearClick'");
    target.prevYearArrowButton = Utils.castView(view, R.id.prevYearArrowButton, "field 'prevYearArrowButton'", Button.class);
    viewPrevYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrevYearClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.nextYearArrowButton, "field 'nextYearArrowButton' and method 'onNextYearClick'");
    target.nextYearArrowButton = Utils.castView(view, R.id.nextYearArrowButton, "field 'nextYearArrowButton'", Button.class);
    viewNextYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextYearClick();
      }
    });
    // The two text views, the grid and the pager have no click handler, so each is looked up and
    // cast in a single call.
    target.monthTextView = Utils.findRequiredViewAsType(source, R.id.month_textview, "field 'monthTextView'", TextView.class);
    target.yearTextView = Utils.findRequiredViewAsType(source, R.id.year_textview, "field 'yearTextView'", TextView.class);
    target.weekdayGridView = Utils.findRequiredViewAsType(source, R.id.weekday_gridview, "field 'weekdayGridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.closeCalendarButton, "field 'closeCalendarButton' and method 'onCloseButtonClick'");
    target.closeCalendarButton = Utils.castView(view, R.id.closeCalendarButton, "field 'closeCalendarButton'", Button.class);
    viewCloseCalendar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseButtonClick();
      }
    });
    target.dateViewPager = Utils.findRequiredViewAsType(source, R.id.months_infinite_pager, "field 'dateViewPager'", InfiniteViewPager.class);
  }

  @Override
  public void unbind() {
    CalendarDialogFragment target = this.target;
    // A second unbind finds target already null and fails here, before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prevMonthArrowButton = null;
    target.nextMonthArrowButton = null;
    target.prevYearArrowButton = null;
    target.nextYearArrowButton = null;
    target.monthTextView = null;
    target.yearTextView = null;
    target.weekdayGridView = null;
    target.closeCalendarButton = null;
    target.dateViewPager = null;

    // Each listener is cleared before its reference is dropped, so the views no longer hold the
    // anonymous listeners, which capture target.
    viewPrevMonth.setOnClickListener(null);
    viewPrevMonth = null;
    viewNextMonth.setOnClickListener(null);
    viewNextMonth = null;
    viewPrevYear.setOnClickListener(null);
    viewPrevYear = null;
    viewNextYear.setOnClickListener(null);
    viewNextYear = null;
    viewCloseCalendar.setOnClickListener(null);
    viewCloseCalendar = null;
  }
}
