/*
 * Presenter for editing transaction categories, which passes requests to a CategoriesProcess and
 * relays its callbacks to the view. The process is created lazily in loadCategories, which also
 * registers this presenter as its listener, so loadCategories must run before renameCategory,
 * deleteCategory or saveCategories. The remaining methods are list helpers that search or edit
 * category lists passed in by the caller.
 */
package com.rensatec.compassBuzz.modules.accounts.presenters;

import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.accounts.TransactionCategory;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountTransactionCategory;
import com.rensatec.compassBuzz.modules.accounts.process.CategoriesProcess;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;

public class TransactionCategoriesPresenter extends BasePresenter implements CategoriesProcess.CategoriesListener {
    private TransactionCategoriesView view;
    /**
     * Rebuilt from scratch by each saveCategories call and then handed to the process.
     */
    private ArrayList<CompassAccountTransactionCategory> selectedCategories;
    private CategoriesProcess categoriesProcess;

    public TransactionCategoriesPresenter(ActivityComponent component, TransactionCategoriesView view) {
        super(component, view);
        this.view = view;
    }

    @Override
    protected void injectComponents(Visitor injector) {
        injector.visit(this);
    }

    public void renameCategory(String selectedCategory, String newName) {
        // Renaming goes through the process's addCategory, with the selected category and the new
        // name.
        categoriesProcess.addCategory(selectedCategory, newName);
    }

    public void deleteCategory(String selectedCategory) {
        categoriesProcess.deleteCategory(selectedCategory);
    }

    public ArrayList<CompassAccountTransactionCategory> removeCategoryById(ArrayList<CompassAccountTransactionCategory> compassCategories, String categoryId) {
        // Removes only the first category whose id equals categoryId and then stops, which also
        // avoids iterating the list after it has changed. The list passed in is edited and
        // returned, and null or empty lists come back unchanged.
        if (compassCategories != null && !compassCategories.isEmpty()) {
            for (CompassAccountTransactionCategory category : compassCategories) {
                if (category.getId().equals(categoryId)) {
                    compassCategories.remove(category);
                    break;
                }
            }
        }
        return compassCategories;
    }

    public void saveCategories(String categoryId, ArrayList<CompassAccountTransactionCategory> categories) {
        // rebuildCategories must run first, since it fills selectedCategories, which
        // updateCategory then receives.
        rebuildCategories(categoryId, categories);
        categoriesProcess.updateCategory(categoryId, selectedCategories);
    }

    @Override
    public void onCategoryUpdated(ArrayList<CompassAccountTransactionCategory> listCategories) {
        view.onSubcategoriesLoaded(listCategories);
    }

    @Override
    public void onCategoryAdded(TransactionCategory transactionCategory) {
        view.onCategorySelected(transactionCategory);
    }

    @Override
    public void onCategoryDeleted(String error) {
        // The string from the delete callback is shown as an error.
        view.onError(error);
    }

    @Override
    public void onCategoriesLoaded(ArrayList<TransactionCategory> categories) {
        view.onCategoriesLoaded(categories);
    }

   public ArrayList<TransactionCategory> getChildCategories (TransactionCategory txCategory, ArrayList<TransactionCategory> listCategories) {
       // Matches only top-level categories by id and returns that entry's child list; with a null
       // argument or no match, it returns a new empty list.
       if (txCategory != null && listCategories != null){
           for (TransactionCategory  category: listCategories ) {
               if (txCategory.getCategoryId().equals(category.getCategoryId())) {
                   return category.getChildListCategories();
               }
           }
       }
           return new ArrayList<>();
   }
    public double decrementRounded(double validAmount) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Subtracts one, then rounds to two decimals by formatting and parsing with the same
        // pattern; for example, 5.678 becomes 4.678, then 4.68. A parse failure gives 0.0.
        double result = validAmount - 1;

        try {
            result = df.parse(df.format(result)).doubleValue();
        } catch (ParseException e) {
            e.printStackTrace();
            result = 0.0;
        }
        return result;
    }
   public void loadCategories(){
        if (categoriesProcess == null) {
            categoriesProcess = new CategoriesProcess();
            categoriesProcess.setCategoriesListener(this);
        }
        categoriesProcess.loadCategories();
   }

   public TransactionCategory findTransactionCategory(CompassAccountTransactionCategory compassCategory,
                                                      ArrayList<TransactionCategory> transactionCategories) {
        // Linear search by id; returns null when no entry matches.
        for (TransactionCategory cat : transactionCategories) {
            if (cat.getCategoryId().equals(compassCategory.getId())) {
                return cat;
            }
        }
       return null;
   }

    private void rebuildCategories(String categoryId, ArrayList<CompassAccountTransactionCategory> categories) {
        selectedCategories = new ArrayList<>();
        for (CompassAccountTransactionCategory category : categories) {
            // Each entry takes the id of its first subcategory when it has any, else its own id,
            // so a category with id 10 and subcategories 11 and 12 is saved as 11. categoryId is
            // passed to every entry, and the name, memo and amount are copied.
            String newId = category.getSubcategories() != null && !category.getSubcategories().isEmpty()
                    ? category.getSubcategories().get(0).getId() : category.getId();
            CompassAccountTransactionCategory compatCategory = new CompassAccountTransactionCategory(newId,
                    categoryId,
                    category.getCategoryName(),
                    category.getCategoryMemo(),
                    category.getAmount());
            selectedCategories.add(compatCategory);
        }
    }

    public interface TransactionCategoriesView extends PresenterView {
        void onSubcategoriesLoaded(ArrayList<CompassAccountTransactionCategory> listCategories);

        public void onCategorySelected(TransactionCategory category);

        public void onError(String error);

        void onCategoriesLoaded(ArrayList<TransactionCategory> categories);
    }
}
