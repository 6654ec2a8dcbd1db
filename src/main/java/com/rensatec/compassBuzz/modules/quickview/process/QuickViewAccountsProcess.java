/*
 * Runs the quick-view data flow: it obtains a session, loads the account list, groups the accounts
 * and loads transactions for one selected account. Each request is executed through the base
 * process, and notificationPosted routes each response by operation name to its handler. A
 * successful session response stores the token pair in quickViewPreferences and calls
 * onSessionReady, and requestAccounts and requestTransactions read the secondary token back from
 * there. Loaded accounts trigger onAccountsUpdated; buildAccountGroups then fills the group state,
 * and selectGroupOf picks one group list for the position-based getters.
 */
package com.rensatec.compassBuzz.modules.quickview.process;

import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.view.DeviceUtils;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.ServerError;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountGroupDefinition;
import com.rensatec.compassBuzz.model.compassaccount.QuickViewAccountGroup;
import com.rensatec.compassBuzz.model.quickView.QuickViewAccount;
import com.rensatec.compassBuzz.model.quickView.QuickViewTransaction;
import com.rensatec.compassBuzz.modules.quickview.operations.QuickViewAccountsOperation;
import com.rensatec.compassBuzz.modules.quickview.operations.QuickViewSessionOperation;
import com.rensatec.compassBuzz.modules.quickview.operations.QuickViewTransactionsOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class QuickViewAccountsProcess extends BaseProcess
{
    public interface AccountsCallback
    {
        public void onAccountsUpdated();
        public void onSessionReady();
    }

    public interface AccountsView
    {
        public void onError();
        public void onTransactionsUpdated();
    }

    /**
     * Set only by a successful accounts response and set back to null by clearAccounts;
     * buildAccountGroups does nothing while it is null.
     */
    private ArrayList<QuickViewAccount>  accounts;
    /**
     * Built by buildAccountGroups. The lists in this map are the same objects later held by
     * groupAccounts and by each QuickViewAccountGroup, so sorting one sorts them all.
     */
    private HashMap<CompassAccountGroupDefinition.CompassAccountGroupType, ArrayList<QuickViewAccount>> accountsByGroupType;
    private ArrayList<QuickViewAccountGroup> accountGroups;
    /**
     * One of the lists in accountsByGroupType, chosen by selectGroupOf. getAccountAt,
     * getGroupAccountCount and getSelectedAccountIndex dereference it without a null check, so a
     * group must have been selected first.
     */
    private ArrayList<QuickViewAccount> groupAccounts;

    /**
     * Receives the transaction list in onTransactionsLoaded, so it has to be set before
     * requestTransactions is called.
     */
    private QuickViewAccount selectedAccount;

    private AccountsCallback callback;
    private AccountsView view;

    public QuickViewAccountsProcess()
    {
        // The creation time in milliseconds is appended to the tag.
        super.setTag("QuickViewAccountsSBAProcess-" + System.currentTimeMillis());
    }

    /**
     * Puts each account under the group type of the first definition that accepts its account
     * type. A null input, an empty input or a null definition list yields an empty map, and
     * accounts that no definition accepts are left out.
     */
    private HashMap<CompassAccountGroupDefinition.CompassAccountGroupType, ArrayList<QuickViewAccount>>
    groupAccountsByType(ArrayList<QuickViewAccount> collection)
    {
        HashMap<CompassAccountGroupDefinition.CompassAccountGroupType, ArrayList<QuickViewAccount>>
            result = new HashMap<>();

        if(collection == null)
        {
            return result;
        }

        ArrayList<CompassAccountGroupDefinition> groups = app.getCardsSource().buildAccountGroups(true);
        if(collection.isEmpty() != true)
        {
            QuickViewAccount account;
            for (Object object : collection)
            {
                if(object instanceof QuickViewAccount)
                {
                    account = (QuickViewAccount)object;
                    CompassAccount.CompassAccountType accountType = account.getAccountType();

                    if(groups != null)
                    {
                        for (CompassAccountGroupDefinition group : groups)
                        {
                            // The break after the first accepting definition means an account is
                            // never added to two groups.
                            if (group.accountTypeBelongsToGroup(accountType))
                            {
                                CompassAccountGroupDefinition.CompassAccountGroupType col = group.getAccountGroupType();
                                // An account whose first matching group is UNKNOWN is dropped,
                                // because the break still ends the search.
                                if (col != CompassAccountGroupDefinition.CompassAccountGroupType.UNKNOWN)
                                {
                                    ArrayList<QuickViewAccount> accs = result.get(col);

                                    if (accs == null)
                                    {
                                        accs = new ArrayList<>();
                                        result.put(col, accs);
                                    }

                                    accs.add(account);
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }

        return result;
    }

    @Override
    protected void injectDependencies(AppComponent2 component)
    {
        component.inject2(this);
    }

    /**
     * On success the account list replaces the previous one and the callback is told. On error the
     * code is checked against a fixed set: those codes clear the stored quick-view data and notify
     * the view, and any other code only shows an alert.
     */
    public void onAccountsLoaded(QuickViewAccountsOperation operation)
    {
        if(operation.hasError())
        {
            ServerError error = operation.getMostSevereError();

            if(!error.getErrorCode().equals("1000") && !error.getErrorCode().equals("1001") &&
                    !error.getErrorCode().equals("1002") &&!error.getErrorCode().equals("2001") &&
                    !error.getErrorCode().equals("2002"))
            {
                alertHelper.showError(operation.getErrorMessage());
            }
            else
            {
                quickViewPreferences.clearQuickView();
                if(view != null)
                {
                    view.onError();
                }
            }
        }
        else
        {
            accounts = operation.getAccounts();
            if (callback != null)
            {
                callback.onAccountsUpdated();
            }
        }
    }

    /**
     * Only alert-severity errors reach the view; errors of any other severity end here with no
     * callback and no alert.
     */
    public void onSessionResponse(QuickViewSessionOperation operation)
    {
        if(operation.hasError())
        {
            ServerError.ServerErrorSeverity severity = operation.getMostSevereError().getSeverity();

            if(severity == ServerError.ServerErrorSeverity.ERROR_SEVERITY_ALERT)
            {
                if(operation.isRemoveToken())
                {
                    quickViewPreferences.clearQuickView();
                }

                if(view!= null)
                {
                    view.onError();
                }
            }
        }
        else
        {
            // The literal string "null" is treated as missing, in any letter case, just like a
            // real null.
            String liteSession = (operation.getLiteSession() == null ||
                    operation.getLiteSession().equalsIgnoreCase("null")) ?
                    null : operation.getLiteSession();

            String liteToken = (operation.getNewToken() == null ||
                    operation.getNewToken().equalsIgnoreCase("null")) ?
                    null : operation.getNewToken();

            // If either value is missing, no token is stored and the view gets onError. The stored
            // data is cleared only when the operation asks for the token to be removed.
            if(StringUtils.isEmpty(liteSession) || StringUtils.isEmpty(liteToken))
            {
                if(operation.isRemoveToken())
                {
                    quickViewPreferences.clearQuickView();
                }

                if(view!= null)
                {
                    view.onError();
                }
            }
            else
            {
                //Store these responses in the app...
                quickViewPreferences.setQuickViewTokenSecondary(operation.getLiteSession());
                // Both values are stored before onSessionReady fires, so a callback that calls
                // requestAccounts reads the new secondary token.
                quickViewPreferences.setQuickViewToken(operation.getNewToken());
                if (callback != null)
                    callback.onSessionReady();
            }
        }
    }

     /**
      * Uses the same error-code split as onAccountsLoaded.
      */
     public void onTransactionsLoaded(QuickViewTransactionsOperation operation)
     {
         if(operation.hasError())
         {
             ServerError error = operation.getMostSevereError();

             if(!error.getErrorCode().equals("1000") && !error.getErrorCode().equals("1001") &&
                     !error.getErrorCode().equals("1002") &&!error.getErrorCode().equals("2001") &&
                     !error.getErrorCode().equals("2002"))
             {
                 alertHelper.showError(operation.getErrorMessage());
             }
             else
             {
                 quickViewPreferences.clearQuickView();
                 if(view != null)
                 {
                     view.onError();
                 }

             }
         }
         else
         {
             ArrayList<QuickViewTransaction> qvTransactions = operation.getTransactions();

             // A null transaction list changes nothing and the view is not notified.
             if (qvTransactions != null)
             {
                 if (qvTransactions.size() > 0)
                 {
                     selectedAccount.setQuickViewTransactions(operation.getTransactions());
                 }else
                 {
                     // An empty result is stored as a fresh empty list, so the account always ends
                     // up with a non-null list after a successful response.
                     selectedAccount.setQuickViewTransactions(new ArrayList<QuickViewTransaction>());
                 }

                 if (view != null)
                 {
                     view.onTransactionsUpdated();
                 }
             }
         }
     }

    // --------------------- BEGIN INTERFACE ---------------------

    public void clearAccounts()
    {
        accounts = null;
    }

    public QuickViewAccount getAccountAt(int position)
    {
        return groupAccounts.get(position);
    }

    public ArrayList<QuickViewAccountGroup> getAccountGroups()
    {
        return accountGroups;
    }

    public ArrayList<QuickViewAccount> getAccounts()
    {
        return accounts;
    }

    /**
     * Checks the group lists in map iteration order and keeps the first one that contains the
     * account. It requires buildAccountGroups to have run, and if no list matches, groupAccounts
     * keeps its previous value.
     */
    public void selectGroupOf(QuickViewAccount account)
    {
        ArrayList<QuickViewAccount> accounts;
        for(Map.Entry<CompassAccountGroupDefinition.CompassAccountGroupType, ArrayList<QuickViewAccount>> entry : accountsByGroupType.entrySet())
        {
            accounts = entry.getValue();
            if(accounts.contains(account))
            {
                groupAccounts = accounts;
                return;
            }
        }
    }

    public int getSelectedAccountIndex()
    {
        // Returns -1 when nothing is selected and also when the selected account is not in the
        // current group, because indexOf returns -1 for an absent element.
        return selectedAccount != null ? groupAccounts.indexOf(selectedAccount) : -1;
    }

    public ArrayList<QuickViewAccount> getGroupAccounts()
    {
        return groupAccounts;
    }

    public int getGroupAccountCount()
    {
        return groupAccounts.size();
    }

    @Override
    public String notificationPosted(String name, Object rawResponse)
    {
        // The base class returns the operation name for this notification. The parser is cast to
        // the type that name implies, and names not listed here are returned without handling.
        String op = super.notificationPosted(name, rawResponse);
        JSONParser parser = JSONParserResponse.getJSONParser(rawResponse);
        switch (op)
        {
            case "QuickViewSessionSBAOperation":
                onSessionResponse((QuickViewSessionOperation)parser);
                break;
            case "QuickViewWithExternalAccountListSBAOperation":
                onAccountsLoaded( (QuickViewAccountsOperation) parser);
                break;
            case "QuickViewTransactionListSBAOperation":
                onTransactionsLoaded((QuickViewTransactionsOperation)parser);
                break;
        }

        return op;
    }

    public QuickViewAccount getSelectedAccount()
    {
        return selectedAccount;
    }
    // --------------------- END INTERFACE ---------------------


    public void setCallback(AccountsCallback callback)
    {
        this.callback = callback;
    }

    public void setView(AccountsView view)
    {
        this.view = view;
    }

    public void setSelectedAccount(QuickViewAccount selectedAccount)
    {
        this.selectedAccount = selectedAccount;
    }

    public void requestAccounts()
    {
        //Start the request...
        String session = quickViewPreferences.getQuickViewTokenSecondary();
        // Reads a boolean flag from secure storage, false when it is unset, that is passed to the
        // accounts operation.
        boolean showExternalAccounts = app.getSecureStorage().getBoolean("com.rensatec.compass.storage.showExternalAccounts", false);
        executeOperation(new QuickViewAccountsOperation(app, session, showExternalAccounts));
    }

    public void requestSession(String dbaCode)
    {
        String fingerprint = DeviceUtils.getDeviceFingerprint(app);
        String token = quickViewPreferences.getQuickViewToken();
        // If the fingerprint, the stored token or the code is missing, no request is sent and no
        // callback or view method is called.
        if(fingerprint == null || token == null || dbaCode == null)
        {
            return;
        }

        executeOperation(new QuickViewSessionOperation(
                app, token, dbaCode, fingerprint));
    }

    public void requestTransactions(String accountNumber)
    {
        String session = quickViewPreferences.getQuickViewTokenSecondary();
        executeOperation(new QuickViewTransactionsOperation(app, session, accountNumber));
    }

    /**
     * Rebuilds accountsByGroupType from the current accounts, then makes one QuickViewAccountGroup
     * per definition that has at least one account, in definition order. For example, with
     * definitions A, B, C and accounts only in A and C, accountGroups becomes [A, C].
     */
    public void buildAccountGroups()
    {
        if(accounts != null)
        {
            ArrayList<CompassAccountGroupDefinition> definitions =
                    app.getCardsSource().buildAccountGroups(true);

            accountsByGroupType = groupAccountsByType(accounts);

            // When no account maps to any group, accountGroups is not replaced and keeps its
            // earlier value, which is null before the first build.
            if (accountsByGroupType.size() > 0)
            {
                accountGroups = new ArrayList<>();

                if (definitions != null)
                {
                    CompassAccountGroupDefinition.CompassAccountGroupType coll;
                    ArrayList<QuickViewAccount> localAccounts;
                    for (CompassAccountGroupDefinition def : definitions)
                    {
                        coll = def.getAccountGroupType();
                        localAccounts = accountsByGroupType.get(coll);

                        if (localAccounts == null)
                        {
                            localAccounts = new ArrayList<>();
                        }

                        // Sorts in place using the account's compareTo, so the list held in
                        // accountsByGroupType and in any selected groupAccounts takes the same
                        // order.
                        Collections.sort(localAccounts, (lhs, rhs) -> lhs.compareTo(rhs));

                        if (localAccounts.size() >= 1)
                        {
                            QuickViewAccountGroup newAG = new QuickViewAccountGroup(def, localAccounts);
                            accountGroups.add(newAG);
                        }
                    }
                }
            }
        }
    }
}
