/*
 * Holds the single verification type needed at one step of authentication; with no setter, that
 * type is fixed at construction.
 */
package com.rensatec.compassBuzz.model;

import com.rensatec.compassBuzz.commons.tools.InternalConstants;

public class AuthenticationStep 
{
	
	private InternalConstants.VerificationType stepRequired;
	
	public AuthenticationStep(InternalConstants.VerificationType stepRequired) {
		this.stepRequired = stepRequired;
	}
	
	public InternalConstants.VerificationType getStepRequired() {
		return this.stepRequired;
	}
}
