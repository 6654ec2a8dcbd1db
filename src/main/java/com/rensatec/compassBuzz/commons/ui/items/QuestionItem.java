/*
 * Inflates item_question rows and puts a title into them. Each row's view holder is kept in the
 * view's tag: the first lookup on a view binds titleTextView and stores the holder, and later
 * lookups return the stored one. isQuestionItemView tells whether a view already carries such a
 * holder and returns false for null.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class QuestionItem extends ViewUtils {

    public static boolean isQuestionItemView(View view) {
        return view != null && view.getTag() instanceof QuestionItem.QuestionItemViewHolder;
    }

    /**
     * Replaces any other tag object with a new holder; the view must be non-null.
     */
    private static QuestionItem.QuestionItemViewHolder getQuestionItemViewHolder(View view) {
        if (view.getTag() instanceof QuestionItem.QuestionItemViewHolder) {
            return (QuestionItem.QuestionItemViewHolder) view.getTag();
        } else {
            QuestionItem.QuestionItemViewHolder quickViewItemViewHolder = new QuestionItem.QuestionItemViewHolder(view);
            view.setTag(quickViewItemViewHolder);
            return quickViewItemViewHolder;
        }
    }

    public static View createView(BaseActivity activity, ViewGroup parent) {
        return ViewUtils.inflateView(activity, parent,
                "QuestionItem", R.layout.item_question);
    }

    /**
     * Writes the text and then forces the title visible, so a title hidden earlier on this view
     * shows again.
     */
    public static void bindTitle(View view, String title) {

        QuestionItem.QuestionItemViewHolder quickViewAccountViewHolder = getQuestionItemViewHolder(view);
        quickViewAccountViewHolder.titleTextView.setText(title);
        quickViewAccountViewHolder.titleTextView.setVisibility(View.VISIBLE);

    }

    static class QuestionItemViewHolder {
        @BindView(R.id.titleTextView)
        protected CustomTextView titleTextView;

        public QuestionItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
