package com.rensatec.compassBuzz.modules.mx_pulse;

/**
 * Lists the kinds of pulse entry. Each constant carries a fixed label string that names the kind
 * in text and is read back through getLabel.
 */
public enum BeatType {

    BILL_PAY_BEAT ("BillAmountNotStandard"),
    NEW_SUBSCRIPTION_BEAT ("NewSubscription"),
    SUBSCRIPTION_PRICE_INCREASE_BEAT ("SubscriptionPriceIncrease"),
    SUBSCRIPTIONDETECTED ("SubscriptionDetected"),
    DEFAULT_INTRO_BEAT ("DefaultIntro");

    final String label;

    BeatType(String label) {
        this.label = label;
    }

    public String getLabel(){
        return label;
    }

}
