package com.rensatec.compassBuzz.model.wallet_pay;

/**
 * Card details are held as plain strings and the setters allow each one to be changed after
 * construction.
 */
public class VerifiedCardDetails {
    /**
     * Constant name, usable as a log tag.
     */
    public static final String TAG = "VerifiedCardDetails";
    private String cardKey,cardType, cardDisplayName;

    public VerifiedCardDetails(String cardKey,String cardType, String cardDisplayName){
        this.cardKey=cardKey;
        this.cardType=cardType;
        this.cardDisplayName=cardDisplayName;
    }


    /**
     * @return the cardDisplayName
     */
    public String getCardDisplayName() {
        return cardDisplayName;
    }

    /**
     * @return the cardKey
     */
    public String getCardKey() {
        return cardKey;
    }

    /**
     * @return the cardType
     */
    public String getCardType() {
        return cardType;
    }

    /**
     * @param cardDisplayName the cardDisplayName to set
     */
    public void setCardDisplayName(String cardDisplayName) {
        this.cardDisplayName = cardDisplayName;
    }

    /**
     * @param cardKey the cardKey to set
     */
    public void setCardKey(String cardKey) {
        this.cardKey = cardKey;
    }

    /**
     * @param cardType the cardType to set
     */
    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

}
