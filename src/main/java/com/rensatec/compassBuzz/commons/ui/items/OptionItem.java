/*
 * Shows a selectable option row whose only bound view is a title text. createView inflates the
 * row. setTitle and setStyledTitle each fetch or create the holder cached in the view's tag, write
 * the text, pick a color and make the title visible. isOptionItem tells such rows apart by that
 * tag.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;

public class OptionItem extends ViewUtils {

  /**
   * Returns true once a holder sits in the tag, which getViewHolder stores on the first setTitle
   * or setStyledTitle call. A null view gives false.
   */
  public static boolean isOptionItem(View view) {
    return view != null && view.getTag() instanceof OptionItemViewHolder;
  }

  /**
   * Reusing the holder from the tag means the title view is looked up only once per row.
   */
  private static OptionItemViewHolder getViewHolder(View view) {
    OptionItemViewHolder viewholder;

    if (view.getTag() instanceof OptionItemViewHolder) {
      viewholder = (OptionItemViewHolder) view.getTag();
    } else {
      viewholder = new OptionItemViewHolder(view);
      view.setTag(viewholder);
    }
    return viewholder;
  }

  /**
   * The name passed to inflateView is QuestionItem's, not OptionItem's.
   */
  public static View createView(BaseActivity activity, ViewGroup parent) {
    return inflateView(activity, parent, QuestionItem.class.getSimpleName(), R.layout.item_option);
  }

  public static void setTitle(View view, String title) {
    OptionItemViewHolder viewHolder = getViewHolder(view);
    viewHolder.titleTextView.setText(title);
    viewHolder.titleTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.km0));
    viewHolder.titleTextView.setVisibility(View.VISIBLE);
  }

  /**
   * A selected title is colored b1; an unselected one gets km0, the same color setTitle uses.
   */
  public static void setStyledTitle(View view, SpannableString styledTitle, boolean isSelected) {
    OptionItemViewHolder viewHolder = getViewHolder(view);
    viewHolder.titleTextView.setText(styledTitle);
    // An unselected title gets the default color, so a color left over from earlier use is reset.
    if (isSelected) {
      viewHolder.titleTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.b1));
    } else {
      viewHolder.titleTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.km0));
    }
    viewHolder.titleTextView.setVisibility(View.VISIBLE);
  }

  static class OptionItemViewHolder {
    @BindView(R.id.titleTextView)
    protected CustomTextView titleTextView;

    public OptionItemViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
