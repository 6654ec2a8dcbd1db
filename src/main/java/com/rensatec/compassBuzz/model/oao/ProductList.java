/*
 * An older, constructor-built product record that stores the same kind of data as BankingProduct.
 * The account type key is passed in directly rather than derived from a code. It has its own
 * smaller AccountTypeKey enum, and getters cover only part of the stored fields.
 */
package com.rensatec.compassBuzz.model.oao;

import java.util.ArrayList;

public class ProductList
{

	private String productId;
	private String accountTypeId;
	private String productDescription;
	private String urlTerm;
	private ArrayList<String> benefitList;
	/**
	 * The order is kept as a string here, whereas BankingProduct stores an int.
	 */
	private String order;
	/**
	 * Uses the wrapper type, so the value may be null as well as true or false.
	 */
	private Boolean availableInOLB;
	private String olbUrl;
	private String olbProductName;
	/**
	 * It is assigned directly from the constructor; unlike in BankingProduct, no mapping from a
	 * code happens.
	 */
	private AccountTypeKey mAccountTypeKey;
	private String accountTypeDescription;

	public ProductList(String productId, String accountTypeId, String productDescription, String urlTerm, ArrayList<String> benefitList, String order, Boolean availableInOLB, String olbUrl, String olbProductName, AccountTypeKey mAccountTypeKey, String accountTypeDescription) {
		this.productId = productId;
		this.accountTypeId = accountTypeId;
		this.productDescription = productDescription;
		this.urlTerm = urlTerm;
		this.benefitList = benefitList;
		this.order = order;
		this.availableInOLB = availableInOLB;
		this.olbUrl = olbUrl;
		this.olbProductName = olbProductName;
		this.mAccountTypeKey = mAccountTypeKey;
		this.accountTypeDescription = accountTypeDescription;
	}

	public ArrayList<String> getBenefitList() {
		return benefitList;
	}
	
	public String getOlbProductName()
	{
		return olbProductName;
	}

	public String getOlbUrl()
	{
		return olbUrl;
	}

	public String getProductDescription()
	{
		return productDescription;
	}

	public String getProductId()
	{
		return productId;
	}

	public AccountTypeKey getmAccountTypeKey() {
		return mAccountTypeKey;
	}

	/**
	 * This enum is separate from BankingProduct.AccountTypeKeyEnum and the two do not convert to
	 * each other. It has UNKNOWN but no LOA, BLOA or OTHER.
	 */
	public enum AccountTypeKey {
		UNKNOWN,
		CHK,
		MMK,
		SAV,
		CDA,
		CRC,
	}

}
