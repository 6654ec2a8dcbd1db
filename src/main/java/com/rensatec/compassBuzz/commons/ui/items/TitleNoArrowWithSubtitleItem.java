/*
 * Inflates the no-arrow title-with-subtitle row layout through ViewUtils.inflateView; it extends
 * TitleWithAmountItem and adds only this factory method.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;

public class TitleNoArrowWithSubtitleItem extends TitleWithAmountItem {

    public static View createView(BaseActivity initiator, ViewGroup parent) {
        return ViewUtils.inflateView(initiator, parent, "TitleNoArrowWithSubtitleItem", R.layout.item_title_no_arrow_subtitle);
    }

}
