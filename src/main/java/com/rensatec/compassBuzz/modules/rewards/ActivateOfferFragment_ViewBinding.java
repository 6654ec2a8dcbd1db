/*
 * Links ActivateOfferFragment's movementsViewPager field to the required ViewPager with that id in
 * the fragment's root view, and nulls it again on unbind. Unbinding twice throws, because the
 * first call clears the target reference.
 */
package com.rensatec.compassBuzz.modules.rewards;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class ActivateOfferFragment_ViewBinding implements Unbinder {
    private ActivateOfferFragment target;

    public ActivateOfferFragment_ViewBinding(ActivateOfferFragment target, View source) {
        this.target = target;

        target.movementsViewPager = Utils.findRequiredViewAsType(source, R.id.movementsViewPager, "field 'movementsViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ActivateOfferFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.movementsViewPager = null;
    }
}
