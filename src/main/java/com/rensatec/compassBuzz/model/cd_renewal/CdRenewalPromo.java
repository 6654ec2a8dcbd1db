/*
 * Holds one promotional offer for renewing a CD: a promotional code, product description, product
 * id and rate, all kept as strings. It can be filled through the empty constructor followed by the
 * setters, or all at once through the four-argument constructor. It is Serializable, so instances
 * can be written out with standard Java serialization.
 */
package com.rensatec.compassBuzz.model.cd_renewal;

import java.io.Serializable;

public class CdRenewalPromo implements Serializable {

    private String promotionalCode;
    private String descriptionProduct;
    private String productId;
    /**
     * Kept as a String, so no numeric parsing or range check happens here.
     */
    private String rate;

    public CdRenewalPromo() {
    }

    public String getDescriptionProduct(){
        return this.descriptionProduct;
    }

    public String getProductId(){
        return this.productId;
    }

    public String getPromotionalCode(){
        return this.promotionalCode;
    }

    public String getRate(){
        return this.rate;
    }

    public void setDescriptionProduct(String descriptionProduct){
        this.descriptionProduct = descriptionProduct;
    }

    public void setProductId(String productId){
        this.productId = productId;
    }

    public void setPromotionalCode(String promotionalCode){
        this.promotionalCode = promotionalCode;
    }

    public void setRate(String rate){
        this.rate = rate;
    }

    public CdRenewalPromo(String promotionalCode, String descriptionProduct, String productId, String rate) {
        this.promotionalCode = promotionalCode;
        this.descriptionProduct = descriptionProduct;
        this.productId = productId;
        this.rate = rate;
    }


}
