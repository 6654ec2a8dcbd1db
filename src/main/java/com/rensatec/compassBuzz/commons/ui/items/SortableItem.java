/*
 * Builds a sort control row: a label naming the column a list is sorted by, and a button that
 * shows and toggles ascending or descending order. bindSortOptions reads the SortableList's
 * columns, selected index and direction, and displays them. It then installs two click listeners
 * that change that same SortableList and report each change to its SortListener before updating
 * the row. Tapping the label moves to the next column, wrapping to the first; tapping the button
 * flips the direction on the current column.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.format.SortableList;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

import java.util.List;

public class SortableItem extends ViewUtils {

    /**
     * Lets callers check a recycled view for this holder type; a null view gives false.
     */
    public static boolean hasViewHolder(View convertView) {
        return convertView != null && convertView.getTag() instanceof SortableItemViewHolder;
    }

    private static SortableItemViewHolder getHolder(View convertView) {
        SortableItemViewHolder holder;
        if (convertView.getTag() instanceof SortableItemViewHolder) {
            holder = (SortableItemViewHolder) convertView.getTag();
        } else {
            holder = new SortableItemViewHolder(convertView);
            convertView.setTag(holder);
        }
        return holder;
    }

    public static View inflateView(BaseActivity activity, ViewGroup parent) {
        return ViewUtils.inflateView(activity, parent, "SortableItem", R.layout.item_sortable);
    }

    public static <T> void bindSortOptions(View convertView, SortableList<T> sortableOptions) {
        // With no options or no columns the row is left untouched: no text, ids or listeners are
        // set, so a recycled row keeps whatever it showed before.
        if (sortableOptions == null || sortableOptions.getColumns() == null || sortableOptions.getColumns().size() == 0) {
            return;
        }

        // The holder must be obtained before the ids below change, because a new holder looks
        // views up by their layout ids. Later binds reuse the holder stored in the tag.
        SortableItemViewHolder holder = getHolder(convertView);
        // From here on, the two views answer to the filterOptions ids instead of their layout ids.
        holder.sortDescTextView.setId(R.id.filterOptionsButton);
        holder.sortOrderButton.setId(R.id.filterOptionsUpDownButton);

        // The selected column's getIndex() value is used as a string resource id for the label.
        holder.sortDescTextView.setText(sortableOptions.getSelectedColumn().getIndex());

        // The content description is the same resource text with every '<' and '>' removed; for
        // example, "<Date>" becomes "Date".
        String contDesc = BuzzApplication.getAppContext().getResources().getText(sortableOptions.getSelectedColumn().getIndex()).toString().replaceAll("[<>]", "");

        holder.sortDescTextView.setContentDescription(contDesc);

        boolean isAscending = sortableOptions.isAscending();
        // The icon and its content description both follow the current direction.
        holder.sortOrderButton.setImageResource(isAscending ? R.drawable.asc : R.drawable.desc);
        Context context = convertView.getContext();
        if (context != null) {
            context.getResources();
            holder.sortOrderButton.setContentDescription(ViewUtils.getText2(convertView, isAscending ? R.string.ASCENDING_ORDER : R.string.DESCENDING_ORDER));
        }
        // Each tap reads the SortableList again instead of using values captured at bind time, so
        // changes made to it after binding are seen.
        holder.sortDescTextView.setOnClickListener(v -> {
            // Advance to the next column, wrapping around to the first one.
            boolean ascending = sortableOptions.isAscending();
            boolean oldAscending = ascending;
            int selectedIndex = sortableOptions.getSelectedIndex();
            List columns = sortableOptions.getColumns();
            // Wraps past the last column. With 3 columns and index 2 selected, the next index is
            // 0; with 1 column, the index stays 0.
            int nextSelectedIndex = selectedIndex + 1;
            if (nextSelectedIndex >= columns.size()) {
                nextSelectedIndex = 0;
            }

            sortableOptions.setSelectedIndex(nextSelectedIndex);
            // The direction is written back unchanged, so switching column keeps ascending or
            // descending as it was.
            sortableOptions.setAscending(ascending);
            SortableList.SortListener listener = sortableOptions.getListener();
            SortableList.SortColumn selectedColumn = (SortableList.SortColumn) columns.get(nextSelectedIndex);

            if (listener != null) {
                // The listener gets the direction before and after (equal here) and the previous
                // and new columns. It runs before the label changes.
                listener.onSort(oldAscending, ascending, (SortableList.SortColumn) columns.get(selectedIndex), selectedColumn);
            }
            // An index of -1 marks a column without a string resource, so its label text is shown
            // instead.
            if (selectedColumn.getIndex() == -1) {
                holder.sortDescTextView.setText(selectedColumn.getLabel());
            } else {
                holder.sortDescTextView.setText(selectedColumn.getIndex());
            }
        });

        // Flips the direction on the current column: true becomes false, and false becomes true.
        holder.sortOrderButton.setOnClickListener(v -> {
            // Reverse sorting order.
            boolean oldAscending = sortableOptions.isAscending();
            boolean ascending = !oldAscending;
            int selectedIndex = sortableOptions.getSelectedIndex();
            List columns = sortableOptions.getColumns();
            sortableOptions.setAscending(ascending);
            SortableList.SortListener listener = sortableOptions.getListener();
            if (listener != null) {
                // The old and new columns passed to the listener are the same column, because only
                // the direction changes.
                listener.onSort(oldAscending, ascending, (SortableList.SortColumn) columns.get(selectedIndex), (SortableList.SortColumn) columns.get(selectedIndex));
            }
            // The icon is drawn from the value read back from the SortableList, so a listener that
            // changed the direction itself is reflected.
            boolean newAscending = sortableOptions.isAscending();
            holder.sortOrderButton.setImageResource(newAscending ? R.drawable.asc : R.drawable.desc);
            // context is the one captured at bind time; when it is null, only the icon is updated.
            if (context != null && context.getResources() != null) {
                holder.sortOrderButton.setContentDescription(ViewUtils.getText2(v, ascending ? R.string.content_description_ascending_order : R.string.content_description_descending_order));
            }
        });
    }


    /**
     * Holds the two views of the sort row, bound by ButterKnife when a holder is created.
     */
    static class SortableItemViewHolder {
        @BindView(R.id.sortOrderButton) protected ImageButton sortOrderButton;
        @BindView(R.id.sortDescTextView) protected CustomTextView sortDescTextView;

        public SortableItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
