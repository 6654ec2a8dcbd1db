/*
 * Holds the image details for one check tied to a transaction: the image identifiers, routing,
 * account and check numbers, the amount, a flag, the bitmaps and a list named noOfChecks. It is
 * Serializable, but the bitmaps are transient, so they are null after deserialization. The four
 * constructors fill different subsets of fields, and every field a constructor does not set stays
 * null. After construction only the amount can be changed.
 */
package com.rensatec.compassBuzz.model.deposits;

import android.graphics.Bitmap;

import com.rensatec.compassBuzz.model.compassaccount.CompassAccountTransaction;

import java.io.Serializable;
import java.util.ArrayList;

public class CheckImages implements Serializable {
    private CompassAccountTransaction associatedTransaction;
    /**
     * A raw ArrayList, so its element type is not checked. Every constructor except the first one
     * sets it.
     */
    private ArrayList noOfChecks;
    private String imageID;
    private String routingNumber;
    private Double amount;
    private String checkNumber;
    private String frontImageID;
    private String backImageID;
    /**
     * A boxed Boolean, so it is null unless the full constructor supplies a value.
     */
    private Boolean checkImageFlag;
    private String accountNumber;
    // The images are not serialized; the check viewer loads them again.
    private transient Bitmap frontImage;
    private transient Bitmap backImage;

    /**
     * Sets only the transaction and the two bitmaps, so the identifiers, numbers, amount, flag and
     * noOfChecks stay null.
     */
    public CheckImages(CompassAccountTransaction associatedTransaction, Bitmap frontImage, Bitmap backImage) {
        this.associatedTransaction = associatedTransaction;
        this.frontImage = frontImage;
        this.backImage = backImage;
    }


    public String getAccountNumber() {
        return accountNumber;
    }

    public Double getAmount() {
        return amount;
    }

    public CompassAccountTransaction getAssociatedTransaction() {
        return associatedTransaction;
    }

    public Bitmap getBackImage() {
        return backImage;
    }

    public String getBackImageID() {
        return backImageID;
    }

    public Boolean getCheckImageFlag() {
        return checkImageFlag;
    }

    public String getCheckNumber() {
        return checkNumber;
    }

    public Bitmap getFrontImage() {
        return frontImage;
    }

    public String getFrontImageID() {
        return frontImageID;
    }

    public String getImageID() {
        return imageID;
    }

    public ArrayList getNoOfChecks() {
        return noOfChecks;
    }

    public String getRoutingNumber() {
        return routingNumber;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }


    /**
     * The only constructor that fills every field. The amount goes through setAmount, while every
     * other field is assigned directly.
     */
    public CheckImages(CompassAccountTransaction associatedTransaction, String imageID, String routingNumber, String accountNumber, Double amount, String checkNumber, String frontImageID, String backImageID, Boolean checkImageFlag, Bitmap frontImage, Bitmap backImage, ArrayList noOfChecks) {
        this.associatedTransaction = associatedTransaction;
        this.imageID = imageID;
        this.routingNumber = routingNumber;
        this.accountNumber = accountNumber;
        setAmount(amount);
        this.checkNumber = checkNumber;
        this.frontImageID = frontImageID;
        this.backImageID = backImageID;
        this.checkImageFlag = checkImageFlag;
        this.frontImage = frontImage;
        this.backImage = backImage;
        this.frontImage = frontImage;
        this.backImage = backImage;
        this.noOfChecks = noOfChecks;

    }

    /**
     * Leaves both bitmaps, the image identifiers, the numbers, the amount and the flag null.
     */
    public CheckImages(CompassAccountTransaction associatedTransaction, String accountNumber, ArrayList noOfChecks) {

        this.associatedTransaction = associatedTransaction;
        this.accountNumber = accountNumber;
        this.noOfChecks = noOfChecks;
    }


    /**
     * Sets only the list, so getAssociatedTransaction and every other getter return null for
     * objects built here.
     */
    public CheckImages(ArrayList noOfChecks) {

        this.noOfChecks = noOfChecks;
    }

}
