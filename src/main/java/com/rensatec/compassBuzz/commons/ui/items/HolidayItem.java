/*
 * Inflates and binds a holiday row that shows a holiday's name and its day. The view holder is
 * created once per row and cached in the view's tag, so later binds of the same view reuse its
 * looked-up text views.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HolidayItem extends ViewUtils {

    private static AccountItemViewHolder obtainViewHolder(View view) {

        AccountItemViewHolder viewHolder;

        if (view.getTag() instanceof AccountItemViewHolder) {
            viewHolder = (AccountItemViewHolder) view.getTag();
        } else {
            viewHolder = new AccountItemViewHolder(view);
            view.setTag(viewHolder);
        }


        return viewHolder;
    }

    public static View createView(BaseActivity baseActivity, ViewGroup parent) {
        return ViewUtils.inflateView(baseActivity, parent, HolidayItem.class.getSimpleName(),
                R.layout.item_holiday);

    }

    public static void bindHoliday(View view, Date holidayDate, String name) {
        AccountItemViewHolder viewHolder = obtainViewHolder(view);
        viewHolder.nameHoliday.setText(name);

        // A new formatter is made per call with no Locale, so month names follow the default
        // locale; the pattern gives the full month name, a space and the day without a leading
        // zero, so day 4 shows as "4", not "04".
        SimpleDateFormat newFormat = new SimpleDateFormat("MMMM d");
        String finalString = newFormat.format(holidayDate);
        viewHolder.dayHoliday.setText(finalString);
    }

    static class AccountItemViewHolder {

        @BindView(R.id.nameHoliday)
        protected CustomTextView nameHoliday;

        @BindView(R.id.dayHoliday)
        protected CustomTextView dayHoliday;

        public AccountItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
