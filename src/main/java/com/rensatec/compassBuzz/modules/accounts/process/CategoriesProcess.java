/*
 * Runs the category requests (load, add, delete and update) as operations through the base
 * process, then routes each response back by operation name. A successful response goes to the
 * single CategoriesListener, and a failed one goes to an error alert. Each request method only
 * queues its operation, so its result arrives later in notificationPosted. The success branches
 * call categoriesListener without checking it, so it must be set before any request completes.
 */
package com.rensatec.compassBuzz.modules.accounts.process;

import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.accounts.TransactionCategory;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountTransactionCategory;
import com.rensatec.compassBuzz.modules.accounts.operations.AddCategoryOperation;
import com.rensatec.compassBuzz.modules.accounts.operations.DeleteCategorySBAOperation;
import com.rensatec.compassBuzz.modules.accounts.operations.TransactionCategoryListOperation;
import com.rensatec.compassBuzz.modules.accounts.operations.TransactionCategoryUpdateOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;

public class CategoriesProcess extends BaseProcess {

    /**
     * The one listener that receives all four success callbacks; setting it again replaces the
     * earlier one.
     */
    private CategoriesListener categoriesListener;

    public CategoriesProcess() {
        setTag("TransactionCategoriesSBAProcess-" + System.currentTimeMillis());
    }

    @Override
    protected void injectDependencies(AppComponent2 appComponent) {
        appComponent.inject(this);
    }

    /**
     * Only queues the operation; the added category reaches the listener later through the
     * "AddCategorySBAOperation" branch of notificationPosted.
     */
    public void addCategory(String category, String categorySubGroup) {

        executeOperation(new AddCategoryOperation(app, category, categorySubGroup));
    }

    public void deleteCategory(String categoryId) {

        executeOperation(new DeleteCategorySBAOperation(app, categoryId));
    }

    public void loadCategories() {

        executeOperation(new TransactionCategoryListOperation(app));
    }

    public interface CategoriesListener {
        void onCategoryAdded(TransactionCategory category);
        void onCategoriesLoaded(ArrayList<TransactionCategory> categories);
        void onCategoryDeleted(String deleteCategory);

        void onCategoryUpdated(ArrayList<CompassAccountTransactionCategory> updatedCategories);
    }

    public void setCategoriesListener(CategoriesListener categoriesListener) {

        this.categoriesListener = categoriesListener;
    }

    public void updateCategory(String category, ArrayList<CompassAccountTransactionCategory> accountsList) {

        // The transaction id comes from the session manager, not from the arguments, so the
        // session must already hold the internal transaction id of the transaction being
        // recategorised.
        String transactionId = sessionManager.getInternalTransactionId();

        executeOperation(new TransactionCategoryUpdateOperation(app, transactionId, category, accountsList));
    }

    @Override
    public String notificationPosted(String notification_id, Object response) {

        // The base process returns the name of the operation that answered, and that name picks
        // the branch; the labels use SBA names, so an AddCategoryOperation response is matched
        // under "AddCategorySBAOperation".
        String currentOperation = super.notificationPosted(notification_id, response);

        switch (currentOperation) {

            case "TransactionCategoryListSBAOperation": {

                // The parser is pulled out of the raw response, and the instanceof check below
                // skips the branch silently if it is not the expected operation type.
                JSONParser jsonParser = JSONParserResponse.getJSONParser(response);

                if (jsonParser instanceof TransactionCategoryListOperation) {

                    TransactionCategoryListOperation transactionCategoryListOperation = (TransactionCategoryListOperation) jsonParser;

                    if (!transactionCategoryListOperation.hasError()) {

                        categoriesListener.onCategoriesLoaded(transactionCategoryListOperation.getCategories());
                    } else {

                        alertHelper.showError(transactionCategoryListOperation.getErrorMessage());
                    }
                }
            }
            break;

            case "DeleteCategorySBAOperation": {

                JSONParser jsonParser = JSONParserResponse.getJSONParser(response);

                if (jsonParser instanceof DeleteCategorySBAOperation) {

                    DeleteCategorySBAOperation deleteCategoryOperation = (DeleteCategorySBAOperation) jsonParser;

                    if (!deleteCategoryOperation.hasError()) {

                        categoriesListener.onCategoryDeleted(deleteCategoryOperation.getCategoryId());
                    } else {

                        alertHelper.showError(deleteCategoryOperation.getErrorMessage());
                    }
                }
            }
            break;

            case "AddCategorySBAOperation": {

                JSONParser jsonParser = JSONParserResponse.getJSONParser(response);

                if (jsonParser instanceof AddCategoryOperation) {

                    AddCategoryOperation addCategoryOperation = (AddCategoryOperation) jsonParser;

                    if (!addCategoryOperation.hasError()) {

                        categoriesListener.onCategoryAdded(addCategoryOperation.getCategory());
                    } else {

                        alertHelper.showError(addCategoryOperation.getErrorMessage());
                    }
                }
            }
            break;

            case "TransactionCategoryUpdateSBAOperation": {

                JSONParser jsonParser = JSONParserResponse.getJSONParser(response);

                if (jsonParser instanceof TransactionCategoryUpdateOperation) {

                    TransactionCategoryUpdateOperation updateCategoriesOperation = (TransactionCategoryUpdateOperation) jsonParser;

                    // The update is stricter than the other branches: a warning also counts as
                    // failure, and getErrorMessage is shown instead of notifying the listener.
                    if (!updateCategoriesOperation.hasError() && !updateCategoriesOperation.hasWarning()) {

                        categoriesListener.onCategoryUpdated(updateCategoriesOperation.getUpdatedCategories());
                    } else {

                        alertHelper.showError(updateCategoriesOperation.getErrorMessage());
                    }
                }
            }
            break;
        }

        // The name is returned unchanged, including for operations no case handles, so callers can
        // do their own dispatch on it.
        return currentOperation;
    }
}
