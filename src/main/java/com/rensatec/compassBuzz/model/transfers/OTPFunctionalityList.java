package com.rensatec.compassBuzz.model.transfers;

import com.rensatec.compassBuzz.commons.tools.InternalConstants;

/**
 * Holds a functionality module.
 */
public class OTPFunctionalityList {
	
	//Functionality module
	public InternalConstants.PaymentModule functionality;

	/**
	 * Wraps a single payment module. The field is public, so it can be changed without going
	 * through the setter.
	 */
	public OTPFunctionalityList(InternalConstants.PaymentModule functionality) {
		super();
		this.functionality = functionality;
	}

	/**
	 * @return the functionality
	 */
	public InternalConstants.PaymentModule getFunctionality() {
		return functionality;
	}

	/**
	 * @param functionality the functionality to set
	 */
	public void setFunctionality(InternalConstants.PaymentModule functionality) {
		this.functionality = functionality;
	}
}
