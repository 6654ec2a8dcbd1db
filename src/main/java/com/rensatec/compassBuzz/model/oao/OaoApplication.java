/*
 * Tracks one account-opening application by its id and the product type it concerns.
 * setUpProductAccountTypeKey maps a product id onto the account type enum that BankingProduct
 * uses.
 */
package com.rensatec.compassBuzz.model.oao;

public class OaoApplication {

	private String applicationId;
	private BankingProduct.AccountTypeKeyEnum productAccountTypeKey;

	public String getApplicationId() {
		return applicationId;
	}

	public BankingProduct.AccountTypeKeyEnum getProductAccountTypeKey() {
		return productAccountTypeKey;
	}

	public void setApplicationId(String applicationId) {
		this.applicationId = applicationId;
	}

	/**
	 * "ACUN" and "BLOAN" both map to LOA, not BLOA. A null or unmatched id leaves the previous
	 * value, which is null on a new object.
	 */
	public void setUpProductAccountTypeKey(String productId) {
		if (productId != null) {
			switch (productId) {
				case "CHK":
					this.productAccountTypeKey = BankingProduct.AccountTypeKeyEnum.CHK;
					break;
				case "SAV":
					this.productAccountTypeKey = BankingProduct.AccountTypeKeyEnum.SAV;
					break;
				case "MMK":
					this.productAccountTypeKey = BankingProduct.AccountTypeKeyEnum.MMK;
					break;
				case "CDA":
					this.productAccountTypeKey = BankingProduct.AccountTypeKeyEnum.CDA;
					break;
				case "ACUN":
					this.productAccountTypeKey = BankingProduct.AccountTypeKeyEnum.LOA;
					break;
				case "CRC":
					this.productAccountTypeKey = BankingProduct.AccountTypeKeyEnum.CRC;
					break;
				case "BLOAN":
					this.productAccountTypeKey = BankingProduct.AccountTypeKeyEnum.LOA;
					break;
			}
		}
	}

}
