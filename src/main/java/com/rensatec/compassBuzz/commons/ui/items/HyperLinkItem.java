/*
 * Inflates the item_hyperlink row and binds it with a fixed string resource and font. The row's
 * holder is built once and cached in the view's tag; bindHyperLink takes no data, so every bound
 * row shows the same text.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.core.fonts.FontLoader;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;

public class HyperLinkItem extends ViewUtils {

    /**
     * True only for a non-null view whose tag already holds this item's holder, which lets callers
     * tell whether a view was bound as this item.
     */
    public static boolean isViewHolder(View view) {
        return view != null && view.getTag() instanceof HyperLinkItemViewHolder;
    }

    private static HyperLinkItemViewHolder obtainViewHolder(View view) {

        HyperLinkItemViewHolder viewHolder;
        if (view.getTag() instanceof HyperLinkItemViewHolder) {
            viewHolder = (HyperLinkItemViewHolder) view.getTag();
        } else {
            viewHolder = new HyperLinkItemViewHolder(view);
            view.setTag(viewHolder);
        }
        return viewHolder;
    }

    public static View createView(BaseActivity baseActivity, ViewGroup parent) {
        return ViewUtils.inflateView(baseActivity, parent, HyperLinkItem.class.getSimpleName(),
                R.layout.item_hyperlink);
    }

    public static void bindHyperLink(View view) {
        HyperLinkItemViewHolder viewHolder = obtainViewHolder(view);
        viewHolder.titleTextView.setText(R.string.VERIFY_ADDED_ACCOUNTS);
        // The font is applied on every bind, after the text, so a recycled view that had another
        // font gets this one back.
        viewHolder.titleTextView.applyFont(FontLoader.FontFamily.BENTON_SANS_MEDIUM, FontLoader.FontStyle.NORMAL);
    }

    static class HyperLinkItemViewHolder {
        @BindView(R.id.titleTextView)
        protected CustomTextView titleTextView;

        public HyperLinkItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
