/*
 * Holds the filter settings for transfer activity: a date range, optional amount bounds, account,
 * description, product and concept texts, and five include flags. TransferListProcess reads these
 * through the getters. fetchAccountInfo loads account associations, and the reply arrives through
 * notificationPosted into onAccountInfoLoaded, which fills the own and third-party association
 * lists. buildOriginAccounts and refreshOriginAccounts derive a de-duplicated origin account list
 * from those associations. filterByDate applies the date range locally to a list of transfers.
 */
package com.rensatec.compassBuzz.modules.transfers.process;

import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.compassaccount.TransferAccountAssociation;
import com.rensatec.compassBuzz.model.transfers.Transfer;
import com.rensatec.compassBuzz.model.transfers.TransferAccount;
import com.rensatec.compassBuzz.modules.transfers.operations.TransferFromAccountInfoOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TransferActivitiesFilterProcess extends BaseProcess {

    private Date startDate;
    private Date endDate;
    private Double minAmount;
    private Double maxAmount;

    private String accountNumberFilter;
    private String descriptionFilter;
    private String productNumber;
    private String concept;

    private boolean includeOutgoing;
    private boolean includeIncoming;
    private boolean includeCompleted;
    private boolean includeCancelled;
    private boolean includeScheduled;

    /**
     * Both association lists stay null until a successful account-info reply supplies them.
     */
    private ArrayList<TransferAccountAssociation> ownAssociations;
    private ArrayList<TransferAccountAssociation> thirdPartyAssociations;
    /**
     * Rebuilt in place by buildOriginAccounts and refreshOriginAccounts, which return this same
     * instance, so a held reference sees later rebuilds.
     */
    private ArrayList<TransferAccount> originAccounts;

    public TransferActivitiesFilterProcess() {
        super();

        setTag("TransferActivitiesFilterSBAProcess-" + System.currentTimeMillis());

        // The default range runs from 90 days before now to 30 days after, because -90 and then
        // +120 are applied to one calendar. Created on day 100, the range would be day 10 to day
        // 130, keeping the current time of day.
        final Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -90);
        startDate = cal.getTime();
        cal.add(Calendar.DATE, 120);
        endDate = cal.getTime();
        minAmount = null;
        maxAmount = null;
        setIncludeOutgoing(true);
        setIncludeIncoming(true);
        setIncludeScheduled(true);
        setIncludeCompleted(true);
        setIncludeCancelled(true);
    }

    private void onAccountInfoLoaded(TransferFromAccountInfoOperation result) {
        // An error reply leaves both association lists and the loading indicator untouched.
        if (!result.hasError()) {
            loadingIndicator.hide();
            // A null list in the reply keeps the earlier associations, while a non-null one
            // replaces them with the reply's own list instance.
            if (result.getInternalAssociations() != null) {
                if (ownAssociations == null)
                    ownAssociations = new ArrayList<>();
                ownAssociations = result.getInternalAssociations();
            }
            if (result.getExternalAssociations() != null) {
                if (thirdPartyAssociations == null)
                    thirdPartyAssociations = new ArrayList<>();
                thirdPartyAssociations = result.getExternalAssociations();
            }
        }
    }

    /**
     * The search is a linear, case-insensitive match on the internal account number over the last
     * built origin list. It returns null for a null number, a list not yet built, or no match.
     */
    private TransferAccount findAccountByNumber(String number) {

        if (number == null)
            return null;

        if (originAccounts != null)
            for (int i = 0; i < originAccounts.size(); i++)
                if (originAccounts.get(i).getInternalAccountNumber().equalsIgnoreCase(number))
                    return originAccounts.get(i);
        return null;
    }

    /** Drops every filter value: account, product, texts and amounts, and every type is included. */
    public void clear() {
        // The start and end dates are not reset here, so a cleared filter keeps its current range.
        accountNumberFilter = null;
        descriptionFilter = null;
        productNumber = null;
        concept = null;
        minAmount = null;
        maxAmount = null;
        setIncludeOutgoing(true);
        setIncludeIncoming(true);
        setIncludeScheduled(true);
        setIncludeCompleted(true);
        setIncludeCancelled(true);
    }

    public void setAccountNumber(String number) {
        this.accountNumberFilter = number;
    }

    public void setProductNumber(String product) {
        this.productNumber = product;
    }

    public void setStartDate(Date date) {
        this.startDate = date;
    }

    public void setIncludeOutgoing(boolean value) {
        this.includeOutgoing = value;
    }

    public void setIncludeIncoming(boolean value) {
        this.includeIncoming = value;
    }

    public void setIncludeCompleted(boolean value) {
        this.includeCompleted = value;
    }

    public void setIncludeCancelled(boolean value) {
        this.includeCancelled = value;
    }

    public void setIncludeScheduled(boolean value) {
        this.includeScheduled = value;
    }

    public void setDescriptionFilter(String description) {
        this.descriptionFilter = description;
    }

    public void setConceptFilter(String concept) {
        this.concept = concept;
    }

    @Override
    protected void injectDependencies(AppComponent2 appComponent) {
        appComponent.inject(this);
    }

    /**
     * Dates and amounts are stored as given, nulls included; the include flags, product and
     * concept are left unchanged.
     */
    public void setFilters(Date since, Date until, Double minAmount, Double maxAmount, String account, String description) {
        this.startDate = since;
        this.endDate = until;
        this.minAmount = minAmount;
        this.maxAmount = maxAmount;
        setAccountNumber(account);
        setDescriptionFilter(description);
    }

    public Date getEndDate() {
        return endDate;
    }

    public ArrayList<TransferAccountAssociation> getThirdPartyAssociations() {
        return thirdPartyAssociations;
    }

    /**
     * Both ends are inclusive, so a delivery on exactly startDate or endDate is kept. Transfers
     * without a delivery date are dropped, order is preserved, and a null list gives an empty one.
     * Both dates must be non-null once a dated transfer is checked.
     */
    public ArrayList<Transfer> filterByDate(ArrayList<Transfer> list) {
        final ArrayList<Transfer> filteredList = new ArrayList<>();

        if (list != null)
            for (final Transfer transfer : list)
                if (transfer.getDeliveryDate() != null &&
                        !transfer.getDeliveryDate().before(startDate) &&
                        !transfer.getDeliveryDate().after(endDate))
                    filteredList.add(transfer);
        return filteredList;
    }

    public String getAccountNumber() {
        return accountNumberFilter;
    }

    public ArrayList<TransferAccount> buildOriginAccounts() {

        // The list is cleared rather than replaced, so earlier callers' references are refreshed
        // too.
        if (originAccounts == null)
            originAccounts = new ArrayList<>();
        originAccounts.clear();

        // Own associations come first, then third-party ones, and contains (equals) drops repeats.
        // Own [A, B] with third-party [B, C] gives [A, B, C]. Null association entries are
        // skipped.
        if (ownAssociations != null) {
            for (TransferAccountAssociation account : ownAssociations)
                if (account != null && !originAccounts.contains(account.getTransferOriginAccount()))
                    originAccounts.add(account.getTransferOriginAccount());
        }
        if (thirdPartyAssociations != null) {
            for (TransferAccountAssociation account : thirdPartyAssociations)
                if (account != null && !originAccounts.contains(account.getTransferOriginAccount()))
                    originAccounts.add(account.getTransferOriginAccount());
        }
        String sizeMessage = "List size = " + originAccounts.size();
        return originAccounts;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public Date getStartDate() {
        return startDate;
    }

    public ArrayList<TransferAccountAssociation> getOwnAssociations() {
        return ownAssociations;
    }

    public Double getMaxAmount() {
        return maxAmount;
    }

    @Override
    public String notificationPosted(String tag, Object response) {
        tag = super.notificationPosted(tag, response);
        final JSONParser result = JSONParserResponse.getJSONParser(response);
        // The tag returned by the base class must be non-null here; only the account-info reply is
        // handled.
        if (tag.equals("TransferFromAccountInfoSBAOperation"))
            onAccountInfoLoaded((TransferFromAccountInfoOperation) result);
        return tag;
    }

    public Double getMinAmount() {
        return minAmount;
    }

    public String getDescriptionFilter() {
        return descriptionFilter;
    }

    /**
     * Builds the same list as buildOriginAccounts, then drops the account currently chosen in the
     * account filter.
     */
    public ArrayList<TransferAccount> refreshOriginAccounts() {
        if (originAccounts == null)
            originAccounts = new ArrayList<>();
        else
            originAccounts.clear();

        if (ownAssociations != null) {
            for (TransferAccountAssociation account : ownAssociations)
                if (account != null && !originAccounts.contains(account.getTransferOriginAccount()))
                    originAccounts.add(account.getTransferOriginAccount());
        }
        if (thirdPartyAssociations != null) {
            for (TransferAccountAssociation account : thirdPartyAssociations)
                if (account != null && !originAccounts.contains(account.getTransferOriginAccount()))
                    originAccounts.add(account.getTransferOriginAccount());
        }
        // For example, a filter number "x123" matches the account whose internal number is "X123",
        // and that account is removed while the rest stay. The lookup runs against the list just
        // rebuilt, which holds at most one equal entry.
        if (!StringUtils.isEmpty(getAccountNumber()) && originAccounts != null)
            if (originAccounts.contains(findAccountByNumber(getAccountNumber())))
                originAccounts.remove(findAccountByNumber(getAccountNumber()));
        return originAccounts;
    }

    public String getConceptFilter() {
        return concept;
    }

    public void fetchAccountInfo() {
        final TransferFromAccountInfoOperation request = new TransferFromAccountInfoOperation(app);
        loadingIndicator.hide();
        // The reply is handled in onAccountInfoLoaded once notificationPosted receives its tag.
        executeOperationWithFlag(request, true);
    }

    public boolean isIncludeOutgoing() {
        return includeOutgoing;
    }

    public boolean isIncludeIncoming() {
        return includeIncoming;
    }

    public boolean isIncludeCompleted() {
        return includeCompleted;
    }

    public boolean isIncludeCancelled() {
        return includeCancelled;
    }

    public boolean isIncludeScheduled() {
        return includeScheduled;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
}
