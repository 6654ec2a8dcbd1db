/*
 * Inflates the "show all" row layout through ViewUtils.inflateView, passing the class name as its
 * label; the class adds no binding logic.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;

public class PopMoneyShowAllItem extends ViewUtils {

    public static View createView(BaseActivity initiator, ViewGroup parent) {
        return inflateView(initiator, parent, "PopMoneyShowAllItem", R.layout.item_popmoney_show_all);
    }

}
