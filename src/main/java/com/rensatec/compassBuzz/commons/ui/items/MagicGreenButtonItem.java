/*
 * Inflates the item_magic_green_button layout through inflateView and declares a holder whose
 * fields are annotated with the ids of that layout's two views.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;

public class MagicGreenButtonItem extends ViewUtils {

    static class MagicGreenButtonViewHolder {

        @BindView(R.id.resumeIcon)
        protected ImageView greenButtonTag;
        @BindView(R.id.explorePlusIcon)
        protected CustomTextView greenButton;

        /**
         * This constructor takes no view and binds nothing, so both fields stay null unless
         * something else fills them.
         */
        MagicGreenButtonViewHolder() {
            // NOT USED
        }
    }

    public static View createView(BaseActivity context, ViewGroup cardGroup) {
        return inflateView(context, cardGroup, "MagicGreenButtonItem", R.layout.item_magic_green_button);
    }
}
