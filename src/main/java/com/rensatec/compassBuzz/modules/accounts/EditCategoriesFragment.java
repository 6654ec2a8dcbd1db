/*
 * Edits how one transaction's amount is divided among categories, in rows that the user adds up to
 * a limit of five. newInstance stores the transaction, its existing categories and its absolute
 * amount. onViewCreated creates the presenter and asks it for the category tree, and
 * onCategoriesLoaded turns each existing category into parent-plus-subcategory form and shows the
 * rows. The nested adapter and its row holders edit the shared categoryList in place as the user
 * types or picks from dialog pickers, while onClickSplit and deleteClick add and remove rows.
 * onSaveClick validates names and amounts and passes the list to the presenter, whose
 * onSubcategoriesLoaded callback returns the updated transaction to the calling activity.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.tools.format.DateFormatter;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.accounts.TransactionCategory;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountTransaction;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountTransactionCategory;
import com.rensatec.compassBuzz.modules.accounts.presenters.TransactionCategoriesPresenter;
import com.google.android.material.textfield.TextInputLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class EditCategoriesFragment extends BaseFragment implements TransactionCategoriesPresenter.TransactionCategoriesView {

    @BindView(R.id.transactionDetailDate)
    protected TextView transactionDetailDate;
    @BindView(R.id.descTextView)
    protected TextView descriptionTransactionTv;
    @BindView(R.id.amountTextView)
    protected TextView totalAmountTv;
    @BindView(R.id.editCategoriesRv)
    protected RecyclerView editCategoriesRv;
    @BindView(R.id.splitTransactionButton)
    protected TextView buttonSplit;
    @BindView(R.id.scrollView)
    protected RelativeLayout parentLayout;
    @BindView(R.id.transactionDetailType)
    protected TextView transactionDetailType;

    private AddCategoriesDialogFragment addCategoriesDialog;
    private EditCategoriesAdapter adapter;
    /**
     * This holds the categories as read from the transaction. fillCategoryList changes these same
     * objects in place, so the two lists share instances.
     */
    private ArrayList<CompassAccountTransactionCategory> originalCategories;
    /**
     * This is the category tree from the presenter, and it is null until onCategoriesLoaded runs.
     * resolveParentCategory, categoryClick and subcategoryClick all read it.
     */
    private ArrayList<TransactionCategory> availableCategories;
    /**
     * These are the rows on screen. The adapter, the row holders, onClickSplit and onSaveClick all
     * work on this one list.
     */
    private ArrayList<CompassAccountTransactionCategory> categoryList;
    /**
     * This stays null when the transaction had no categories at creation time, because newInstance
     * copies the guid only when at least one category exists.
     */
    private String transactionGuid = null;
    private TransactionCategoriesPresenter presenter;
    private CompassAccountTransaction transaction;
    /**
     * absoluteAmount is the total that onSaveClick checks against. negative only switches the
     * currency label in each row.
     */
    private double absoluteAmount;
    private boolean negative = false;

    /**
     * This runs only after availableCategories is set, because resolveParentCategory iterates over
     * it. If originalCategories is null, categoryList is left as it was.
     */
    private void fillCategoryList() {
        if (originalCategories != null) {
            categoryList = new ArrayList<>();
            for (CompassAccountTransactionCategory transaction : originalCategories) {
                CompassAccountTransactionCategory category = resolveParentCategory(transaction);
                categoryList.add(category);
            }
        }
    }

    /**
     * For example, an amount of -42.50 gives absoluteAmount 42.50 and negative true, while zero or
     * any positive amount leaves negative false.
     */
    public static EditCategoriesFragment newInstance(CompassAccountTransaction transaction) {
        EditCategoriesFragment fragment = new EditCategoriesFragment();

        fragment.transaction = transaction;
        fragment.originalCategories = transaction.getCategories();
        fragment.absoluteAmount = Math.abs(transaction.getAmount());

        if (transaction.getAmount() < 0) {
            fragment.negative = true;
        }

        if (fragment.originalCategories != null && !fragment.originalCategories.isEmpty()) {
            fragment.transactionGuid = fragment.transaction.getGuid();
        }

        return fragment;
    }

    private void init() {
        // The loaded categories come back through onCategoriesLoaded, which builds the rows.
        // Nothing in the list is shown until then.
        presenter = new TransactionCategoriesPresenter(this.getActivityModel(), this);
        presenter.loadCategories();

        transactionDetailType.setText(transaction.getTransactionType().name());
        descriptionTransactionTv.setText(transaction.getDescription());
        totalAmountTv.setText(CurrencyFormatter.formatUsd(transaction.getAmount()));

        // With five or more rows the button is hidden. With exactly one row it keeps its layout
        // label, which onClickSplit compares with SPLIT_TRANSACTION. Any other count below five
        // relabels it ADD_CATEGORY.
        if (originalCategories.size() >= 5) {
            buttonSplit.setVisibility(View.GONE);
        } else {

            if (originalCategories.size() != 1) {
                buttonSplit.setText(getString(R.string.ADD_CATEGORY));
            }

            buttonSplit.setVisibility(View.VISIBLE);
        }

        transactionDetailDate.setText(DateFormatter.getInstance(transaction.getPostedDate()).formatLocal("MMMM dd, yyyy hh:mma"));
    }

    @Override
    public String getNavigationKey() {
        return getString(R.string.EDIT_CATEGORIES);
    }

    @Override
    public String getSavedStateKey() {
        return "EditCategoriesFragment";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_edit_categories;
    }

    @Override
    protected void injectComponent(FragmentNavigator component) {
        component.showEditCategories(this);
    }

    @Override
    public Section getSection() {
        return Section.ACCOUNTS;
    }

    @OnClick(R.id.cancelEditCategoriesTransactionButton)
    protected void onCancelClick() {
        this.activity.onBackPressed();
    }

    /**
     * Only names containing '-' are searched. The method scans every child of every parent for one
     * whose id equals the category's id. On a match it rewrites the entry in place to the parent's
     * name and id, with that child as its single subcategory of amount 0.0. The loop keeps running
     * after a match and compares later children with the new parent id. Names without '-' are
     * returned unchanged.
     */
    public CompassAccountTransactionCategory resolveParentCategory(CompassAccountTransactionCategory category) {
        if (category.getCategoryName().contains("-")) {
            for (TransactionCategory categoryParent : availableCategories) {
                if (categoryParent.getChildListCategories() != null && !categoryParent.getChildListCategories().isEmpty()) {
                    for (TransactionCategory categoryChild : categoryParent.getChildListCategories()) {
                        if (categoryChild.getCategoryId().equals(category.getId())) {
                            ArrayList<CompassAccountTransactionCategory> subCategory = new ArrayList<>();
                            subCategory.add(new CompassAccountTransactionCategory(categoryChild.getCategoryId(), transactionGuid, categoryChild
                                    .getCategoryName(), "", 0.0));
                            category.setSubcategories(subCategory);
                            category.setCategoryName(categoryParent.getCategoryName());
                            category.setId(categoryParent.getCategoryId());
                        }
                    }
                }
            }
        }
        return category;
    }

    @OnClick(R.id.splitTransactionButton)
    public void onClickSplit() {
        // The first press while the label is SPLIT_TRANSACTION relabels the button ADD_CATEGORY.
        // Later presses only record the add event.
        if (buttonSplit.getText().toString().equals(getString(R.string.SPLIT_TRANSACTION))) {
            analyticsTracker.trackInternalLink("split categories", "edit categories");
            buttonSplit.setText(getString(R.string.ADD_CATEGORY));
        } else {
            analyticsTracker.trackInternalLink("add categories", "edit categories");
        }

        CompassAccountTransactionCategory newCategory;

        // When the first row holds more than 1, the new row gets 1.0 and the first row is lowered
        // through presenter.decrementRounded. At 1 or less, the new row starts at 0.0 and the
        // first row is left as it is.
        if (categoryList != null && !categoryList.isEmpty()) {
            double firstCategoryAmount = categoryList.get(0).getAmount();
            if (firstCategoryAmount > 1) {
                categoryList.get(0).setAmount(presenter.decrementRounded(firstCategoryAmount));
                newCategory = new CompassAccountTransactionCategory("", transactionGuid, "", "", 1.0);
            } else {
                newCategory = new CompassAccountTransactionCategory("", transactionGuid, "", "", 0.0);
            }

            categoryList.add(newCategory);

            // The fifth row hides the button. deleteClick shows it again once the count drops
            // below five.
            if (categoryList.size() == 5) {
                buttonSplit.setVisibility(View.GONE);
            }
        } else {
            // When the list is empty, the single new row carries the full signed transaction
            // amount.
            newCategory = new CompassAccountTransactionCategory("", transactionGuid, "", "", transaction.getAmount());
            categoryList.add(newCategory);
        }

        // onCategoriesLoaded keeps its adapter only in a local variable, so the first call here
        // creates a new adapter over categoryList and attaches it.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new EditCategoriesAdapter(getContext(), categoryList);
            editCategoriesRv.setAdapter(adapter);
        }
    }

    @OnClick(R.id.saveEditCategories)
    protected void onSaveClick() {
        analyticsTracker.trackInternalLink("save categories", "edit categories");

        double amount = 0;

        // Null amounts are left out of the sum. These come from a row whose amount text is empty
        // or not a number.
        for (CompassAccountTransactionCategory category : categoryList) {
            if (category.getAmount() != null) {
                amount = amount + category.getAmount();
            }
        }

        // Rows are checked in order, and the first failure ends the method. An empty name shows
        // CATEGORY_EMPTY, and a null or zero amount shows AMOUNT_EMPTY. Otherwise the total must
        // match, for example 40.00 + 2.50 against 42.50 gives 4250 cents on both sides.
        for (CompassAccountTransactionCategory category : categoryList) {
            if (category.getCategoryName().isEmpty()) {
                alertHelper.showInfo(getString(R.string.CATEGORY_EMPTY));
                return;
            } else if (category.getAmount() != null && category.getAmount() != 0) {
                // compared in cents so that floating-point sums of split amounts still match
                if (Math.round(absoluteAmount * 100) != Math.round(amount * 100)) {
                    alertHelper.showInfo(getString(R.string.INCORRECT_AMOUNT));
                    return;
                }
            } else {
                alertHelper.showInfo(getString(R.string.AMOUNT_EMPTY));
                return;
            }
        }

        // On success the flow continues in onSubcategoriesLoaded.
        presenter.saveCategories(transactionGuid, categoryList);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The layout manager is set before init starts loading, so that the adapter attached later
        // has one.
        editCategoriesRv.setLayoutManager(new LinearLayoutManager(activity));
        analyticsTracker.addSection("edit categories");
        analyticsTracker.trackInformation(parentLayout);
        init();
    }

    @Override
    public void onSubcategoriesLoaded(ArrayList<CompassAccountTransactionCategory> compassAccountTransactionCategoryList) {
        // The presenter's list replaces the transaction's categories. The transaction is then
        // returned under "selectedMovement" with RESULT_OK, and the hosting activity finishes.
        transaction.setCategories(compassAccountTransactionCategoryList);
        Intent mIntent = new Intent();
        mIntent.putExtra("selectedMovement", transaction);
        this.activity.setResult(Activity.RESULT_OK, mIntent);
        this.activity.finish();
    }

    @Override
    public void onCategorySelected(TransactionCategory category) {
        // Only the subcategory dialog is stored in addCategoriesDialog, because categoryClick
        // keeps its dialog in a local variable. Until a subcategory picker has been opened, this
        // does nothing.
        if (addCategoriesDialog != null) {
            addCategoriesDialog.addCategory(category);
        }
    }

    @Override
    public void onCategoriesLoaded(ArrayList<TransactionCategory> categories) {
        this.availableCategories = categories;
        fillCategoryList();
        EditCategoriesAdapter adapter = new EditCategoriesAdapter(activity, categoryList);
        editCategoriesRv.setAdapter(adapter);
    }

    @Override
    public void onError(String error) {
        // The error string is passed to removeCategory on the subcategory dialog, if one has been
        // opened.
        if (addCategoriesDialog != null) {
            addCategoriesDialog.removeCategory(error);
        }
    }

    /**
     * The adapter keeps the list by reference, so every edit made by a row writes straight into
     * the list that onSaveClick validates.
     */
    class EditCategoriesAdapter extends RecyclerView.Adapter<EditCategoriesAdapter.EditCategoriesViewHolder> {

        private ArrayList<CompassAccountTransactionCategory> items;
        private Context context;

        EditCategoriesAdapter(Context context, ArrayList<CompassAccountTransactionCategory> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public EditCategoriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View row = inflater.inflate(R.layout.item_edit_categories, parent, false);
            return new EditCategoriesViewHolder(row);
        }

        @Override
        public void onBindViewHolder(EditCategoriesViewHolder holder, int position) {
            CompassAccountTransactionCategory compassTransactionCategory;
            compassTransactionCategory = items.get(position);
            int positionAux = position + 1;

            // The first row has no delete action. INVISIBLE keeps its space so the rows stay
            // aligned.
            if (position == 0) {
                holder.deleteIv.setVisibility(View.INVISIBLE);
            } else {
                holder.deleteIv.setVisibility(View.VISIBLE);
            }

            // The labels use a 1-based index, so the row at position 2 gets "delete3Button" and
            // "category3DropDown".
            holder.deleteIv.setContentDescription("delete" + positionAux + "Button");
            holder.categorySp.setContentDescription("category" + positionAux + "DropDown");
            holder.subcategorySp.setContentDescription("subCategory" + positionAux + "DropDown");
            holder.amountEt.setContentDescription("amount" + positionAux + "EditText");
            holder.memoEt.setContentDescription("memo" + positionAux + "EditText");

            // The subcategory picker is disabled until the row has a category name.
            if (compassTransactionCategory.getCategoryName().isEmpty()) {
                holder.subcategorySp.setEnabled(false);
            } else {
                holder.subcategorySp.setEnabled(true);
            }

            holder.categoryTextName.setText(String.format("%s %d", getString(R.string.CATEGORY), positionAux));

            if (compassTransactionCategory.getCategoryName().isEmpty()) {
                holder.categoryHint.setHint("");
                holder.categorySp.setHint(String.format("%s %d", getString(R.string.CATEGORY), positionAux));
            } else {
                holder.categoryHint.setVisibility(View.VISIBLE);
                holder.categoryHint.setText(String.format("%s %d", getString(R.string.CATEGORY), positionAux));
                holder.categorySp.setText(compassTransactionCategory.getCategoryName());
            }

            if (negative) {
                holder.currency.setText(String.format("-%s", "$  "));
            } else {
                holder.currency.setText("$  ");
            }

            // The amount is shown with two decimals, without its sign and after two spaces, so
            // -7.5 shows "  7.50". updateTextAmountChanged strips those spaces when the text
            // watcher fires on this setText.
            DecimalFormat numberFormat = new DecimalFormat("0.00");
            if (compassTransactionCategory.getAmount() != null) {
                double amount = Math.abs(compassTransactionCategory.getAmount());
                holder.amountEt.setText("  " + numberFormat.format(amount));
            } else {
                holder.amountEt.setText("  ");
            }
            holder.memoEt.setText(compassTransactionCategory.getCategoryMemo());
            ArrayList<CompassAccountTransactionCategory> subCategoryArrayList = compassTransactionCategory.getSubcategories();

            if (subCategoryArrayList != null && !subCategoryArrayList.isEmpty()) {
                holder.subCategoryHint.setHint(String.format("%s %d", getString(R.string.SUBCATEGORY), positionAux));
                holder.subcategorySp.setText(subCategoryArrayList.get(0).getCategoryName());
            } else {
                holder.subCategoryHint.setHint("");
                holder.subcategorySp.setHint(String.format("%s %d", getString(R.string.SUBCATEGORY), positionAux));
            }

            // A single row cannot be edited and shows the full absolute transaction amount.
            // Setting that text also triggers the watcher, which stores the value in the row.
            if (position == 0 && getItemCount() == 1) {
                holder.amountEt.setEnabled(false);
                double amount = Math.abs(transaction.getAmount());
                holder.amountEt.setText(numberFormat.format(amount));
            } else {
                holder.amountEt.setEnabled(true);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class EditCategoriesViewHolder extends RecyclerView.ViewHolder implements AddCategoriesDialogFragment.CategorySelectionListener {

            @BindView(R.id.categoryTextName)
            protected TextView categoryTextName;
            @BindView(R.id.deleteButton)
            protected ImageView deleteIv;
            @BindView(R.id.categoryDropDown)
            protected TextView categorySp;
            @BindView(R.id.subCategoryDropDown)
            protected CustomTextView subcategorySp;
            @BindView(R.id.amountEditText)
            protected EditText amountEt;
            @BindView(R.id.memoEditText)
            protected EditText memoEt;
            @BindView(R.id.currencyTv)
            protected TextView currency;
            @BindView(R.id.categoryHint)
            protected TextView categoryHint;
            @BindView(R.id.subCategoryHint)
            protected TextView subCategoryHint;
            @BindView(R.id.amountInputLayout)
            protected TextInputLayout amountInputLayout;
            @BindView(R.id.memoInputLayout)
            protected TextInputLayout memoInputLayout;

            private EditCategoriesViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @OnTextChanged(R.id.amountEditText)
            void updateTextAmountChanged(Editable text) {
                // All spaces are removed before parsing, e.g. "  12.50" becomes "12.50". Text that
                // is not a number leaves the amount empty.
                String editTo = text.toString().contains(" ") ? text.toString().replace(" ", "") : text.toString();

                if (!editTo.isEmpty() && !editTo.equals(" ")) {
                    if (currency.getText().toString().contains(" - ")) {
                        editTo = "-" + editTo;
                    }
                    try {
                        // Commas are accepted as the decimal separator, so "12,50" is stored as
                        // 12.5.
                        items.get(getAdapterPosition()).setAmount(Double.parseDouble(editTo.replace(',', '.')));
                    } catch (NumberFormatException e) {
                        items.get(getAdapterPosition()).setAmount(null);
                    }
                } else {
                    items.get(getAdapterPosition()).setAmount(null);
                }
            }

            @OnTextChanged(R.id.memoEditText)
            void updateTextMemoChanged(Editable text) {
                String event = text.toString();
                // The memo is stored exactly as typed, and an empty string is stored too.
                items.get(getAdapterPosition()).setCategoryMemo(event);
            }

            @OnClick(R.id.categoryDropDown)
            void categoryClick() {
                // The dialog receives the whole category tree, this row's adapter position and
                // this holder as its selection listener.
                AddCategoriesDialogFragment categoriesDialog = AddCategoriesDialogFragment.newInstance(availableCategories, true, this.getAdapterPosition(), this);

                categoriesDialog.show(activity.getSupportFragmentManager(), categoriesDialog.getTag());
            }

            @OnClick(R.id.subCategoryDropDown)
            void subcategoryClick() {
                CompassAccountTransactionCategory mCompassAccountTransactionCategory = items.get(this.getAdapterPosition());
                // The row's category is looked up in the tree, and a dialog opens only if it has
                // child categories. Otherwise the tap does nothing.
                TransactionCategory category = presenter.findTransactionCategory(mCompassAccountTransactionCategory, availableCategories);
                ArrayList<TransactionCategory> arrayList = presenter.getChildCategories(category, availableCategories);

                if (arrayList != null && !arrayList.isEmpty()) {
                    addCategoriesDialog = AddCategoriesDialogFragment.newInstance(arrayList, false, this.getAdapterPosition(), this);
                    addCategoriesDialog.show(activity.getSupportFragmentManager(), addCategoriesDialog.getTag());
                }
            }

            @OnClick(R.id.deleteButton)
            void deleteClick() {
                analyticsTracker.trackInternalLink("delete categories", "edit categories");

                // The row is removed from the shared list. Position 0 cannot be removed this way
                // because its delete icon is invisible.
                items.remove(this.getAdapterPosition());

                // Going back to one row restores the split label, so the next onClickSplit records
                // a split rather than an add.
                if (items.size() == 1) {
                    buttonSplit.setText(getString(R.string.SPLIT_TRANSACTION));
                }

                if (adapter == null) {
                    adapter = new EditCategoriesAdapter(activity, items);
                    editCategoriesRv.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }

                if (items.size() < 5) {
                    buttonSplit.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCategorySelected(TransactionCategory category, int mPosition) {
                // Any existing subcategories are replaced with one entry for the picked category,
                // at amount 0.0.
                ArrayList<CompassAccountTransactionCategory> subCategory = new ArrayList<>();
                subCategory.add(new CompassAccountTransactionCategory(category.getCategoryId(), transactionGuid, category
                        .getCategoryName(), "", 0.0));
                items.get(this.getAdapterPosition()).setSubcategories(subCategory);

                if (adapter == null) {
                    adapter = new EditCategoriesAdapter(activity, items);
                    editCategoriesRv.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onCategoryCopySelected(TransactionCategory category, int mPosition) {
                // The row at mPosition is replaced by a new entry for the chosen category that
                // keeps only the old amount. The memo and subcategories of the old row are not
                // carried over.
                CompassAccountTransactionCategory compassAccountTransactionCategory = items.get(mPosition);
                items.remove(mPosition);
                items.add(mPosition, new CompassAccountTransactionCategory(category.getCategoryId(), transactionGuid, category
                        .getCategoryName(), "", compassAccountTransactionCategory.getAmount()));

                if (adapter == null) {
                    adapter = new EditCategoriesAdapter(activity, items);
                    editCategoriesRv.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onCategoryDeleted(String categoryId, int mPosition) {
                // The presenter removes the id from this row's subcategory list, and the list is
                // set back on the row. The deletion is then also sent through
                // presenter.deleteCategory.
                ArrayList<CompassAccountTransactionCategory> subCategories = items.get(mPosition).getSubcategories();
                presenter.removeCategoryById(subCategories, categoryId);
                items.get(mPosition).setSubcategories(subCategories);

                if (adapter == null) {
                    adapter = new EditCategoriesAdapter(activity, items);
                    editCategoriesRv.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }

                presenter.deleteCategory(categoryId);
            }

            @Override
            public void onSubcategoryAdded(String categoryId) {
                // This row's category id and the given categoryId are passed to
                // presenter.renameCategory.
                presenter.renameCategory(items.get(this.getAdapterPosition()).getId(), categoryId);
            }
        }
    }
}
