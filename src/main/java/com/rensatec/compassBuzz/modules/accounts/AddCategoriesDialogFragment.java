package com.rensatec.compassBuzz.modules.accounts;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.model.accounts.TransactionCategory;

import java.util.ArrayList;

/**
 * Picker for a transaction category (isCategory true) or for a subcategory of the row's category
 * (isCategory false). In subcategory mode a new name can be added, and a subcategory that is not a
 * default one is deleted with a long press. Answers go to the row that opened it.
 */
public class AddCategoriesDialogFragment extends DialogFragment {

    public interface CategorySelectionListener {
        void onCategorySelected(TransactionCategory category, int mPosition);

        void onCategoryCopySelected(TransactionCategory category, int mPosition);

        void onCategoryDeleted(String categoryId, int mPosition);

        void onSubcategoryAdded(String categoryId);
    }

    private ArrayList<TransactionCategory> categories;
    private boolean isCategory;
    private int position;
    private CategorySelectionListener listener;
    private ArrayAdapter<String> adapter;

    /**
     * The listener is a live row holder, so it is kept as a field and not in the arguments; the
     * dialog is not meant to survive a recreation.
     */
    public static AddCategoriesDialogFragment newInstance(ArrayList<TransactionCategory> categories, boolean isCategory, int position, CategorySelectionListener listener) {
        AddCategoriesDialogFragment fragment = new AddCategoriesDialogFragment();
        // A null list becomes an empty one, so the picker shows no rows instead of failing. A
        // given list is kept, not copied, so addCategory and removeCategory change the caller's
        // list too.
        fragment.categories = categories != null ? categories : new ArrayList<>();
        fragment.isCategory = isCategory;
        fragment.position = position;
        fragment.listener = listener;
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (listener == null) {
            // Recreated by the system without its row: nothing to answer to.
            setShowsDialog(false);
            dismissAllowingStateLoss();
            // A plain dialog is still returned because this method is declared NonNull.
            return new Dialog(requireContext());
        }
        // Names are added in list order, so a row position is also the index into categories.
        ArrayList<String> names = new ArrayList<>();
        for (TransactionCategory category : categories) {
            names.add(category.getCategoryName());
        }
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        ListView listView = new ListView(requireContext());
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, names);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, which, id) -> {
            TransactionCategory category = categories.get(which);
            if (isCategory) {
                listener.onCategoryCopySelected(category, position);
            } else {
                listener.onCategorySelected(category, position);
            }
            dismiss();
        });
        layout.addView(listView);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(isCategory ? R.string.CATEGORY : R.string.SUBCATEGORY)
                .setView(layout)
                .setNegativeButton(R.string.CANCEL, (dialog, which) -> dismiss());

        if (!isCategory) {
            listView.setOnItemLongClickListener((parent, view, which, id) -> {
                TransactionCategory category = categories.get(which);
                // Returning false leaves the long press unconsumed; default subcategories cannot
                // be deleted from here.
                if (category.isDefaultCategory()) {
                    return false;
                }
                listener.onCategoryDeleted(category.getCategoryId(), position);
                dismiss();
                return true;
            });
            final EditText newName = new EditText(requireContext());
            newName.setHint(R.string.ADD_CATEGORY);
            layout.addView(newName);
            builder.setPositiveButton(R.string.ADD_CATEGORY, (dialog, which) -> {
                String name = newName.getText().toString().trim();
                // Blank input is ignored. The dialog closes either way, as an AlertDialog does
                // after its positive button.
                if (!TextUtils.isEmpty(name)) {
                    listener.onSubcategoryAdded(name);
                }
            });
        }
        return builder.create();
    }

    /**
     * A category created while the picker is open is shown at the end of its list.
     */
    public void addCategory(TransactionCategory category) {
        // The list and the adapter are both updated, so row positions keep matching list indexes.
        categories.add(category);
        // The adapter exists only once the dialog has been built; before that only the list
        // changes.
        if (adapter != null) {
            adapter.add(category.getCategoryName());
        }
    }

    /**
     * Drops the first category with this id from the list, if any.
     */
    public void removeCategory(String categoryId) {
        // Only the first match is removed; an id with no match leaves the list and the rows
        // unchanged.
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getCategoryId().equals(categoryId)) {
                TransactionCategory removed = categories.remove(i);
                if (adapter != null) {
                    adapter.remove(removed.getCategoryName());
                }
                return;
            }
        }
    }
}
