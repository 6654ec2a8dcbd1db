/*
 * Pairs an account type key from the OAO banking product enum with a mode string, set at
 * construction and changeable later through the setters.
 */
package com.rensatec.compassBuzz.model.compass_configuration;

import com.rensatec.compassBuzz.model.oao.BankingProduct.AccountTypeKeyEnum;

public class OaoPermission {

    private AccountTypeKeyEnum productTypeEnum;
    private String mode;

    public OaoPermission(AccountTypeKeyEnum productTypeEnum, String productType, String mode) {
        this.productTypeEnum = productTypeEnum;
        this.mode = mode;
    }

    public String getMode() {
        return mode;
    }

    public AccountTypeKeyEnum getProductTypeEnum() {
        return productTypeEnum;
    }

    /**
     * These setters change the instance in place, so every holder of the same reference sees the
     * new value.
     */
    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setProductTypeEnum(AccountTypeKeyEnum productTypeEnum) {
        this.productTypeEnum = productTypeEnum;
    }
}
