/*
 * Inflates the item_legal_privacy row and sets its text to the title of a LegalPrivacy model. Each
 * view caches its holder in the tag, so the text view is looked up once and later binds only set
 * text.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.model.compass_configuration.LegalPrivacy;

public class LegalPrivacyItem extends ViewUtils {

    /**
     * True only for a non-null view already carrying this item's holder in its tag.
     */
    public static boolean isViewHolder(View view) {
        return view != null && view.getTag() instanceof LegalPrivacyViewHolder;
    }

    private static LegalPrivacyViewHolder obtainViewHolder(View view) {

        LegalPrivacyViewHolder viewHolder;
        if (view.getTag() instanceof LegalPrivacyViewHolder) {
            viewHolder = (LegalPrivacyViewHolder) view.getTag();
        } else {
            viewHolder = new LegalPrivacyViewHolder(view);
            view.setTag(viewHolder);
        }
        return viewHolder;
    }

    public static View createView(BaseActivity baseActivity, ViewGroup parent) {
        return ViewUtils.inflateView(baseActivity, parent, LegalPrivacyItem.class.getSimpleName(),
                R.layout.item_legal_privacy);
    }

    /**
     * legalPrivacy must not be null, since its title is read directly; the title replaces whatever
     * text a reused view showed.
     */
    public static void bindLegalPrivacy(View view, LegalPrivacy legalPrivacy) {
        LegalPrivacyViewHolder viewHolder = obtainViewHolder(view);
        viewHolder.legalPrivacyTextView.setText(legalPrivacy.getTitle());
    }

    static class LegalPrivacyViewHolder {
        @BindView(R.id.legalPrivacyTextView)
        protected TextView legalPrivacyTextView;

        public LegalPrivacyViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
