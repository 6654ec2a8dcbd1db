/*
 * A serializable description of a bank product offered for opening, with its benefits,
 * online-banking link and attached CD renewal offers. The constructor turns a text account type
 * code into an AccountTypeKeyEnum and a priorityOrder used for ranking. Getters expose the stored
 * data, and only the type key and the offers can be changed afterwards.
 */
package com.rensatec.compassBuzz.model.oao;

import com.rensatec.compassBuzz.model.cd_renewal.CdRenewalPromo;

import java.io.Serializable;
import java.util.ArrayList;

public class BankingProduct implements Serializable {

	private String productId;
	private String accountTypeId;
	private String productDescription;
	private String urlTerm;
	private ArrayList<String> benefitList;
	/**
	 * This is the display order passed in, kept separate from the priorityOrder derived in the
	 * constructor.
	 */
	private int order;
	private boolean availableInOLB;
	private String olbUrl;
	private String olbProductName;
	private AccountTypeKeyEnum accountTypeKey;
	private String accountTypeDescription;
	private boolean priority;
	/**
	 * Derived from the account type code, from 1 for CHK up to 7 for a business loan. It stays 0
	 * when the code is null or unrecognized.
	 */
	private int priorityOrder;
	private ArrayList<CdRenewalPromo> offers;

	/**
	 * accountTypeCode is not stored itself; it is used only to derive accountTypeKey and
	 * priorityOrder.
	 */
	public BankingProduct(String productId, String accountTypeId, String productDescription, String urlTerm, ArrayList<String> benefitList, int order, boolean availableInOLB, String olbUrl, String olbProductName, String accountTypeCode, String accountTypeDescription, boolean priority, ArrayList<CdRenewalPromo> offers) {
		this.productId = productId;
		this.accountTypeId = accountTypeId;
		this.productDescription = productDescription;
		this.urlTerm = urlTerm;
		this.benefitList = benefitList;
		this.order = order;
		this.availableInOLB = availableInOLB;
		this.olbUrl = olbUrl;
		this.olbProductName = olbProductName;
		this.accountTypeDescription = accountTypeDescription;
		this.priority = priority;
		this.offers = offers;

		// A null code gives OTHER. A non-null code that matches no case leaves accountTypeKey
		// null.
		if (accountTypeCode != null) {
			switch (accountTypeCode) {
				case "CHK":
					accountTypeKey = AccountTypeKeyEnum.CHK;
					this.priorityOrder = 1;
					break;
				case "SAV":
					accountTypeKey = AccountTypeKeyEnum.SAV;
					this.priorityOrder = 2;
					break;
				case "MMK":
					accountTypeKey = AccountTypeKeyEnum.MMK;
					this.priorityOrder = 3;
					break;
				case "CDA":
					accountTypeKey = AccountTypeKeyEnum.CDA;
					priorityOrder = 4;
					break;
				// LOA is split by productId: "BLOAN" gives BLOA with order 7, and anything else
				// gives LOA with order 5. productId must be non-null here because equals is called
				// on it.
				case "LOA":
					if (this.productId.equals("BLOAN")) {
						accountTypeKey = AccountTypeKeyEnum.BLOA;
						priorityOrder = 7;
					} else {
						accountTypeKey = AccountTypeKeyEnum.LOA;
						priorityOrder = 5;
					}
					break;
				case "CRC":
					accountTypeKey = AccountTypeKeyEnum.CRC;
					priorityOrder = 6;
					break;
			}
		} else {
			accountTypeKey = AccountTypeKeyEnum.OTHER;
		}
	}
	
	public String getAccountTypeDescription() {
		return accountTypeDescription;
	}

	public String getAccountTypeId() {
		return accountTypeId;
	}

	public AccountTypeKeyEnum getAccountTypeKey() {
		return accountTypeKey;
	}

	public ArrayList<String> getBenefitList() {
		return benefitList;
	}

	public ArrayList<CdRenewalPromo> getOffers() {
		return offers;
	}

	public String getOlbProductName() {
		return olbProductName;
	}

	public String getOlbUrl() {
		return olbUrl;
	}

	public int getOrder() {
		return order;
	}

	public int getPriorityOrder() {
		return priorityOrder;
	}

	public String getProductDescription() {
		return productDescription;
	}

	public String getProductId() {
		return productId;
	}

	public String getUrlTerm() {
		return urlTerm;
	}

	public boolean isAvailableInOLB() {
		return availableInOLB;
	}

	public boolean isPriority() {
		return priority;
	}

	/**
	 * This changes only the key. priorityOrder keeps the value derived in the constructor.
	 */
	public void setAccountTypeKey(AccountTypeKeyEnum accountTypeKey) {
		this.accountTypeKey = accountTypeKey;
	}

	public void setOffers(ArrayList<CdRenewalPromo> offers) {
		this.offers = offers;
	}
	
	/**
	 * OTHER is used for a missing code. BLOA is reached only through LOA with productId "BLOAN".
	 */
	public enum AccountTypeKeyEnum {
		CHK,
		MMK,
		SAV,
		CDA,
		CRC,
		LOA,
		BLOA,
		OTHER,
	}

}
