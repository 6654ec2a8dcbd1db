/*
 * Holds a single button view and sets its text. setButtonText binds a fresh holder to the given
 * view on every call, without caching it in the tag, then writes the text to that view's button.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class ApplyAccountItem extends ViewUtils {

    private int viewType;

    public int getViewType() {
        return viewType;
    }

    public void setButtonText(String text, View view) {
        ApplyAccountItemViewHolder holder = new ApplyAccountItemViewHolder(view);
        holder.button.setText(text);
    }

    static class ApplyAccountItemViewHolder {
        @BindView(R.id.button)
        protected CustomTextView button;

        public ApplyAccountItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
