/*
 * Tracks one check within a deposit flow: its position index, the entered amount, whether the
 * front and back images have been captured, the deposit options, a processing state and the
 * resulting Deposit. The index is fixed at construction, and the image keys are built from it. The
 * state starts as PENDING and changes only through setState. Option selection reads just the first
 * two entries of the option list. isOptionFeeSelected builds on that choice by checking the
 * selected option's type.
 */
package com.rensatec.compassBuzz.model.deposits;

import java.util.ArrayList;

/**
 *
 * This class is used for deposit transactions.
 *
 */
public class CheckDeposit {

    /**
     * Each prefix has the check index appended to it, so index 2 gives the keys "IMG_FRONT_2" and
     * "IMG_BACK_2".
     */
    private static final String BACK_IMAGE = "IMG_BACK_";
    private static final String FRONT_IMAGE = "IMG_FRONT_";
    /**
     * A null amount means that no amount has been entered, and isEmpty depends on that.
     */
    private Double amount = null;
    private int index;
    private String error = null;
    private boolean isFrontImageSet = false;
    private boolean isBackImageSet = false;
    private boolean isSelected = false;

    private ArrayList<DepositOption> optionList;

    public enum DepositState {
        PENDING, RECEIVED, SUBMITTING, FAILED
    }

    private DepositState state;
    private Deposit deposit;

    /**
     * Every new check starts as PENDING, and the index cannot change afterwards.
     */
    public CheckDeposit(int index) {
        this.index = index;
        state = DepositState.PENDING;
    }

    /**
     * Returns true for PENDING, SUBMITTING and FAILED alike, and false only for RECEIVED.
     */
    public boolean isNOTReceived() {
        return state != DepositState.RECEIVED;
    }

    /**
     * An amount of 0.0 is not null, so a check with only a zero amount entered does not count as
     * empty.
     */
    public boolean isEmpty() {

        return !isBackImageSet() && !isFrontImageSet() && getAmount() == null;
    }

    public Double getAmount() {
        return amount;
    }

    public String getBackImageKey() {
        return BACK_IMAGE + index;
    }

    public int getCheckIndex() {
        return index;
    }

    public Deposit getDeposit() {
        return deposit;
    }

    public String getFrontImageKey() {
        return FRONT_IMAGE + index;
    }

    public ArrayList<DepositOption> getOptionList() {
        return optionList;
    }

    /**
     * Only looks at positions 0 and 1, in that order, so the first one wins if both are selected.
     * A one-element list returns null when position 0 is not selected, and an empty list always
     * returns null.
     */
    public DepositOption getOptionSelected() {
        if (optionList != null && !optionList.isEmpty()) {
            DepositOption optionDeliver = optionList.get(0);
            if (optionDeliver.isSelected()) {
                return optionDeliver;
            }
            DepositOption optionTransit = optionList.size() > 1 ? optionList.get(1) : null;
            if (optionTransit != null && optionTransit.isSelected()) {
                return optionTransit;
            }
        }
        return null;
    }

    public DepositState getState() {
        return state;
    }


    /**
     * A null list counts as one option, but an empty list returns false because its size is 0.
     */
    public boolean isOneOption() {

        return optionList == null || optionList.size() == 1;

    }

    /**
     * The type must match "TRANSIT_FEE" exactly, case included. A selected option whose type is
     * null throws NullPointerException here.
     */
    public boolean isOptionFeeSelected() {

        DepositOption optionSelected = getOptionSelected();
        return optionSelected != null && optionSelected.getType().equals("TRANSIT_FEE");
    }

    public boolean isBackImageSet() {
        return isBackImageSet;
    }

    public boolean isFrontImageSet() {
        return isFrontImageSet;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setDeposit(Deposit deposit) {
        this.deposit = deposit;
    }

    public void setIsBackImageSet(boolean isBackImageSet) {
        this.isBackImageSet = isBackImageSet;
    }

    public void setIsFrontImageSet(boolean isFrontImageSet) {
        this.isFrontImageSet = isFrontImageSet;
    }

    public void setOptionList(ArrayList<DepositOption> optionList) {
        this.optionList = optionList;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setState(DepositState state) {
        this.state = state;
    }


    /**
     * The image flags, the selection flag and the options are not included in this text.
     */
    @Override
    public String toString() {
        return "CheckDeposit{" +
                "deposit=" + deposit +
                ", amount=" + amount +
                ", index=" + index +
                ", state=" + state +
                ", error='" + error + '\'' +
                '}';
    }
}
