/*
 * Connects ActionBarMenuView's bound fields and its title click handler to views found in a source
 * view, and clears them again on unbind. The constructor looks up each id as a required view cast
 * to the field's type, and routes clicks on the title view through a debouncing listener to
 * onTitleClick. The title view is kept separately so unbind can detach that listener after the
 * fields are nulled.
 */
package com.rensatec.compassBuzz.commons.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class ActionBarMenuView_ViewBinding implements Unbinder {
    private ActionBarMenuView target;
    /**
     * Kept so unbind can remove the click listener after the target's own field has been cleared.
     */
    private View titleClickView;

    public ActionBarMenuView_ViewBinding(ActionBarMenuView target, View source) {
        this.target = target;

        // A required lookup throws an exception naming the field when the id is missing or the
        // view has another type.
        target.actionBarLayout = Utils.findRequiredViewAsType(source, R.id.actionBarLayout, "field 'actionBarLayout'", RelativeLayout.class);
        target.stripesView = Utils.findRequiredViewAsType(source, R.id.stripesView, "field 'stripesView'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.titleBarTextView, "field 'titleBarTextView' and method 'onTitleClick'");
        target.titleBarTextView = Utils.castView(view, R.id.titleBarTextView, "field 'titleBarTextView'", CustomTextView.class);
        titleClickView = view;
        // The debouncing listener drops clicks that arrive before the main thread has handled the
        // previous one, so a single burst counts once toward the triple tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTitleClick();
            }
        });
        target.numberBarTextView = Utils.findRequiredViewAsType(source, R.id.numberBarTextView, "field 'numberBarTextView'", CustomTextView.class);
        target.centerImageView = Utils.findRequiredViewAsType(source, R.id.centerImageView, "field 'centerImageView'", ImageView.class);
        target.leftContainer = Utils.findRequiredViewAsType(source, R.id.leftContainer, "field 'leftContainer'", LinearLayout.class);
        target.rightContainer = Utils.findRequiredViewAsType(source, R.id.rightContainer, "field 'rightContainer'", LinearLayout.class);
        target.titleBarImageView = Utils.findRequiredViewAsType(source, R.id.titleBarImageView, "field 'titleBarImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        ActionBarMenuView target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBarLayout = null;
        target.stripesView = null;
        target.titleBarTextView = null;
        target.numberBarTextView = null;
        target.centerImageView = null;
        target.leftContainer = null;
        target.rightContainer = null;
        target.titleBarImageView = null;

        titleClickView.setOnClickListener(null);
        titleClickView = null;
    }
}
