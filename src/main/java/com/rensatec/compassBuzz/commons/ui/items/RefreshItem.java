/*
 * Inflates the refresh row layout and lets adapters recognise a recycled refresh row by its tag.
 * isRefreshItem returns true only for a non-null view whose tag is a Void instance; any other tag,
 * or a null view, gives false.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;

public class RefreshItem extends ViewUtils {

    public static boolean isRefreshItem(View convertView) {
        if (convertView != null) {
            Object viewHolder = convertView.getTag();
            if (viewHolder instanceof Void) {
                return true;
            }
        }

        return false;
    }

    public static View createView(BaseActivity initiator, ViewGroup parent) {
        return inflateView(initiator, parent, "RefreshItem", R.layout.item_refresh);
    }

}
