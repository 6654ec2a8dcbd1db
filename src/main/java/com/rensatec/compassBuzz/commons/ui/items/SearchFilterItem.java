/*
 * Binds a search box with clear and filter buttons inside a list row and forwards user actions to
 * a SearchFilterListener. The typed text and the listener live in static fields. Every bound row
 * therefore shares one search string and one listener, and the text survives when a row is
 * recycled and rebound. bind restores the stored text and then installs fresh click, text and
 * editor listeners. Those callbacks read the static listener at the moment of the event, so
 * whichever bind or setListener call ran last decides who is notified.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.TextView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;

public class SearchFilterItem extends ViewUtils {

    /**
     * Shared by all rows; the text watcher writes it on each edit that is not a clear, and bind
     * reads it back.
     */
    public static String searchText;
    /**
     * Holds the last listener passed to setupListeners or setListener. Every button, text and
     * editor callback reads it when the event happens, so it must be set before the user
     * interacts.
     */
    private static SearchFilterListener listener;

    public interface SearchFilterListener {
        void onSearchCleared();

        void onFilterClicked();

        void onFilterReset();

        void onSearchSubmitted();
    }

    /**
     * Stored in the row view's tag by getViewHolder, and that tag is also how isFilterView
     * recognises a filter row. textWatcher keeps the installed watcher so a later bind can remove
     * it.
     */
    public static class SearchFilterViewHolder {
        public CustomEditText searchEditText;
        public ImageButton clearButton;
        public ImageButton filterButton;
        private TextWatcher textWatcher;

        private SearchFilterViewHolder(View view) {
            searchEditText = (CustomEditText) view.findViewById(R.id.searchTransactionEditText);
            clearButton = (ImageButton) view.findViewById(R.id.searchClosebutton);
            filterButton = (ImageButton) view.findViewById(R.id.filterButton);
        }
    }

    public static boolean isFilterView(View convertView) {
        if (convertView != null) {
            Object viewHolder = convertView.getTag();
            if (viewHolder instanceof SearchFilterViewHolder) {
                return true;
            }
        }

        return false;
    }

    /**
     * Reuses the holder already in the tag; otherwise it looks the views up once and stores a new
     * holder, so findViewById runs only on a view's first bind.
     */
    private static SearchFilterViewHolder getViewHolder(View convertView) {
        SearchFilterViewHolder viewHolder;
        if (convertView.getTag() instanceof SearchFilterViewHolder) {
            viewHolder = (SearchFilterViewHolder) convertView.getTag();
        } else {
            viewHolder = new SearchFilterViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        return viewHolder;
    }

    public static String getSearchText() {
        return searchText;
    }

    public static View createView(BaseActivity initiator, ViewGroup parent) {
        return inflateView(initiator, parent, "FilterItem", R.layout.item_filter);
    }

    public static void bind(View convertView, SearchFilterListener filterListener) {
        SearchFilterViewHolder viewHolder = getViewHolder(convertView);
        if (viewHolder.searchEditText != null) {
            // Restoring the shared text also runs any watcher still attached from an earlier bind;
            // the cursor is then moved to the end of the text.
            viewHolder.searchEditText.setText(searchText);
            viewHolder.searchEditText.setSelection(viewHolder.searchEditText.getText().length());
        }

        // Replaces the view's TextWatcher on every bind, so a recycled view keeps only one.
        setupListeners(viewHolder, filterListener);
    }

    public static void setListener(SearchFilterListener listener) {
        SearchFilterItem.listener = listener;
    }

    public static void setSearchText(String searchText) {
        SearchFilterItem.searchText = searchText;
    }

    /**
     * Sets the shared listener first, then wires the buttons and the edit field, skipping any view
     * that is null.
     */
    public static void setupListeners(SearchFilterViewHolder viewHolder, SearchFilterListener listener) {
        setListener(listener);

        if (viewHolder.clearButton != null) {
            viewHolder.clearButton.setOnClickListener(_view -> {
                // clear() runs the text watcher first, and the watcher calls onSearchCleared
                // itself when the stored text was non-empty. Afterwards this handler calls
                // onSearchCleared and onFilterReset and puts focus back in the field.
                viewHolder.searchEditText.getText().clear();
                SearchFilterItem.listener.onSearchCleared();
                SearchFilterItem.listener.onFilterReset();
                viewHolder.searchEditText.requestFocus();
            });
        }

        if (viewHolder.filterButton != null) {
            viewHolder.filterButton.setOnClickListener(_view -> {
                SearchFilterItem.listener.onFilterClicked();
            });
        }

        if (viewHolder.searchEditText != null) {
            if (viewHolder.textWatcher != null) {
                viewHolder.searchEditText.removeTextChangedListener(viewHolder.textWatcher);
            }
            viewHolder.textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String newSearchText = s.toString();
                    boolean textNowEmpty = TextUtils.isEmpty(newSearchText);
                    // Compares with the stored text before it is updated. Clearing the field
                    // fires onSearchCleared, whose listener clears the stored searchText.
                    boolean textWasEmpty = TextUtils.isEmpty(SearchFilterItem.searchText);
                    // True only on a change from non-empty to empty, such as deleting the only
                    // character of "a". Typing into an empty box, or any edit that leaves text,
                    // stores the new text instead; an empty-to-empty change stores "".
                    boolean textJustCleared = textNowEmpty && !textWasEmpty;

                    if (textJustCleared) {
                        SearchFilterItem.listener.onSearchCleared();
                    } else {
                        SearchFilterItem.searchText = newSearchText;
                    }

                    // Hide the clear button when empty, otherwise show it.
                    if (textNowEmpty) {
                        viewHolder.clearButton.setVisibility(View.GONE);
                    } else {
                        viewHolder.clearButton.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            viewHolder.searchEditText.addTextChangedListener(viewHolder.textWatcher);

            // Only IME_ACTION_SEARCH notifies the listener. Returning false lets the platform
            // carry on with its default handling of the action.
            viewHolder.searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    String actionMessage = "Called onEditorAction w/ action: " + actionId;
                    String eventMessage = "Called onEditorAction w/ event: " + event;
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        SearchFilterItem.listener.onSearchSubmitted();
                    }

                    return false;
                }
            });
        }
    }
}
