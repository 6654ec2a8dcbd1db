package com.rensatec.compassBuzz.commons.tools.format;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Sort configuration for a list: sortable columns, selected column, direction and listener.
 *
 * See remarks in {@link SortColumn}
 */
public class SortableList<TRowType> {

    /** List of columns configured as sortable **/
    private List<SortColumn<TRowType>> columns;

    /** The selected index to be sorted - 0 for first **/
    private int selectedIndex;

    /** Whether sorting should be ascending or descending  **/
    private boolean ascending;

    /** The listener to be notified for sorting events **/
    private SortListener<TRowType> listener;

    /** Constructor **/
    public SortableList(List<SortColumn<TRowType>> columns) {
        this.columns = columns;
    }

    /** @return the selected index to be sorted - 0 for first **/
    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** @return the selected column **/
    public SortColumn<TRowType> getSelectedColumn() {
        // Assumes selectedIndex lies within columns; an out-of-range index throws
        // IndexOutOfBoundsException.
        if (columns != null && columns.size() > 0) {
            return columns.get(selectedIndex);
        }
        return null;
    }

    /** @return the listener to be notified about sort events **/
    public SortListener<TRowType> getListener() {
        return listener;
    }

    /** @return the list of columns configured as sortable **/
    public List<SortColumn<TRowType>> getColumns() {
        return columns;
    }

    /** @return whether sorting is ascending **/
    public boolean isAscending() {
        return ascending;
    }

    /** Set whether sorting is ascending or not **/
    public void setAscending(boolean ascending) {
        this.ascending = ascending;
    }

    /**
     * Set the listener to be notified when sorting should be performed
     */
    public void setListener(SortListener<TRowType> listener) {
        this.listener = listener;
    }

    /**
     * Set the selected index to be sorted, represents the column index - 0 for first
     * @param selectedIndex
     */
    public void setSelectedIndex(int selectedIndex) {
        // No range check is made here; getSelectedColumn relies on the index being valid.
        this.selectedIndex = selectedIndex;
    }

    /**
     * Column configuration for the sort list: column index, label and a comparator
     * for the column data type.
     */
    public static class SortColumn<TType> {
        /** The index of the column in the rows - 0 for first column **/
        private int index = -1;
        /** The label of the column (e.g. "Details") **/
        private String label;

        /** The column data type comparator **/
        private Comparator<TType> comparator;

        /**
         * The label is never set by this class, so getLabel returns null.
         */
        public SortColumn(int index, Comparator<TType> comparator) {
            this.index = index;
            this.comparator = comparator;
        }

        /** @return the column index - 0 for first column **/
        public int getIndex() {
            return index;
        }

        /** @return the column label **/
        public String getLabel() {
            return label;
        }


        /** Sorts the given list with the column comparator **/
        public void sort(
                boolean ascending,
                List<TType> types
        ) {
            // Sorts the list in place; a null list is left unchanged.
            if (types == null) return;

            Comparator<TType> comparator = this.comparator;
            if (!ascending) {
                // Use a reversed comparator for descending order
                comparator = Collections.reverseOrder(comparator);
            }

            try {
                // Any exception from the sort or comparator is swallowed, leaving the list in
                // whatever order it reached.
                Collections.sort(types, comparator);
            } catch(final Exception ignore) {
            }
        }

    }

    /** Interface to listen when sorting should be performed **/
    public interface SortListener<TColumnType> {

        /** Notify listeners that sorting is required **/
        void onSort(
                boolean reversed,
                boolean reverseOnly,
                SortColumn<TColumnType> column,
                SortColumn<TColumnType> previousColumn
        );
    }
}
