/*
 * Groups summary rows for one transaction under a heading, taking the origin text as the title and
 * the destination text as the description.
 */
package com.rensatec.compassBuzz.transactions.summary;

import java.util.ArrayList;

public class TransactionGroup {

    public enum PartyType {
        ACCOUNT,
        PERSON,
        BILLPAYMENT,
        CREDIT_CARD
    }

    public enum FlowDirection {
        FROM_ME_TO_OTHER,
        FROM_OTHER_TO_ME
    }

    private String title;
    private String description;
    private ArrayList<SummaryItem> items;

    public TransactionGroup(TransactionGroup.PartyType originPartyType, String originText, TransactionGroup.PartyType destinationPartyType, String destinationText, FlowDirection direction) {
        title = originText;
        description = destinationText;
        // Starts empty, so getItems returns an empty list until addItems runs.
        items = new ArrayList<>();
    }

    public void addItems(ArrayList<SummaryItem> items) {
        // Appends in the given order to the same list that getItems returns, so earlier callers of
        // getItems see later additions.
        this.items.addAll(items);
    }

    public ArrayList<SummaryItem> getItems() {
        return items;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }
}
