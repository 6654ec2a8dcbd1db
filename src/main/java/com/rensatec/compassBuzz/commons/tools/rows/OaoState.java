package com.rensatec.compassBuzz.commons.tools.rows;

import com.rensatec.compassBuzz.model.oao.BankingProduct;
import com.rensatec.compassBuzz.model.oao.OaoApplication;

import java.util.ArrayList;

/**
 * Online account opening state of the signed-on customer: the flags and promo of the dashboard's
 * "oaoInfo", the applications in progress, and the products loaded for the open-account screens.
 */
public class OaoState {

    private boolean allowOrigination;
    private boolean showPromo;
    private boolean showResume;
    private String promoText;
    private String promoAction;
    private ArrayList<OaoApplication> applications;
    private ArrayList<BankingProduct> products;
    private ArrayList<BankingProduct> otherProducts;

    public void setAllowOrigination(boolean allowOrigination) {
        this.allowOrigination = allowOrigination;
    }

    public void setShowPromo(boolean showPromo) {
        this.showPromo = showPromo;
    }

    public void setShowResume(boolean showResume) {
        this.showResume = showResume;
    }

    public void setPromoText(String promoText) {
        this.promoText = promoText;
    }

    public void setPromoAction(String promoAction) {
        this.promoAction = promoAction;
    }

    /** The applications in progress; null when the dashboard listed none **/
    public ArrayList<OaoApplication> getApplications() {
        return applications;
    }

    public void setApplicationList(ArrayList<OaoApplication> applications) {
        this.applications = applications;
    }

    /** The account type of the product the promo offers; its action holds the product id ("CHK") **/
    public BankingProduct.AccountTypeKeyEnum getAccountTypeKey() {
        OaoApplication promoProduct = new OaoApplication();
        promoProduct.setUpProductAccountTypeKey(promoAction);
        return promoProduct.getProductAccountTypeKey();
    }

    public ArrayList<BankingProduct> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<BankingProduct> products) {
        this.products = products;
    }

    public ArrayList<BankingProduct> getOtherProducts() {
        return otherProducts;
    }

    public void setOtherProducts(ArrayList<BankingProduct> otherProducts) {
        this.otherProducts = otherProducts;
    }
}
