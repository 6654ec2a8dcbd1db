package com.rensatec.compassBuzz.model.transfers;

import com.rensatec.compassBuzz.commons.tools.StringUtils;

/**
 * Payee row for easy transfers. Every field except info and confirmed is set only by the
 * constructor; info and confirmed have setters.
 */
public class EasyTransferPayee {
	private String info;
	private String payeeId;
	private String payeeType;
	private String payeeTypeDesc;
	private String payeeSubType;
	private String lastName;
	private String nickname;
	private String routingNr;
	private String name;
	private String accountType;
	private String accountNr;
	private String payeeDisplayName;
	private boolean confirmed;
	
	public EasyTransferPayee(String payeeId, String payeeType,
			String payeeTypeDesc, String payeeSubType, String lastName,
			String nickname, String routingNr, String name, String accountType,
			String accountNr, String payeeDisplayName, boolean confirmed) {
		super();
		this.payeeId = payeeId;
		this.payeeType = payeeType;
		this.payeeTypeDesc = payeeTypeDesc;
		this.payeeSubType = payeeSubType;
		this.lastName = lastName;
		this.nickname = nickname;
		this.routingNr = routingNr;
		this.name = name;
		this.accountType = accountType;
		this.accountNr = accountNr;
		this.payeeDisplayName = payeeDisplayName;
		this.confirmed = confirmed;
	}
	
	/** Compara la descripci&oacute;n del concepto */
	public int compareForConceptAscending (EasyTransferPayee object){
		// Defaults to 1, so when this display name is non-null and the other is null, this payee
		// sorts after the other.
		int value = 1, result = -1;
		String object1 = this.payeeDisplayName;
		String object2 = object.getPayeeDisplayName();
		// Two null names compare as equal.
		if (object1 == null && object2 == null){
			value = 0;
		}else if (object1 != null && object2 != null){
			// Case is ignored, so "acme" and "ACME" compare as 0.
			value = object1.compareToIgnoreCase(object2);
		}else if (object1 == null){
			value = result;
		}
		return value;
	}
	
	
	/**
	 * Compares the payee types, breaking ties by the display name.
	 * @param object the object to compare
	 * @return -1 if only this type is null, 1 if only the other type is null, 0 if both are,
	 * otherwise the result of comparing the other type against this one.
	 */
	public int compareForTypeAscending (EasyTransferPayee object){
		// Same null rules as compareForConceptAscending: 0 when both types are null, 1 when only the
		// other is, -1 when only this one is.
		int value = 1, result = -1;
		String object1 = this.payeeType;
		String object2 = object.getPayeeType();
		if ((object1 == null) && (object2 == null)){
			value = 0;
		}else if ((object1 != null) && (object2 != null)){
			// The other type is the receiver here, so types sort descending even though the method
			// name says ascending. Lower-casing first has no effect on a case-insensitive compare.
			value = object2.toLowerCase().compareToIgnoreCase(object1);
			if (value == 0){
				// Equal types fall back to the display name, which does sort ascending.
				value = this.compareForConceptAscending(object);
			}
		}else if (object1 == null){
			value = result;
		}
		return value;
	}
	
	public String displayName(){
		String value = this.payeeDisplayName;
		// The fallback assigns the same field again, so the method always returns payeeDisplayName
		// unchanged, including null, "" or "null".
		if (value == null || value.equals("") || value.equals("null")){
			value = payeeDisplayName;
		}
		return value;
	}
	
	/**
	 * @return the lastName
	 */
	public String getLastName() {
		return lastName;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the payeeDisplayName
	 */
	public String getPayeeDisplayName() {
		return payeeDisplayName;
	}

	/**
	 * @return the payeeId
	 */
	public String getPayeeId() {
		return payeeId;
	}

	/**
	 * @return the payeeSubType
	 */
	public String getPayeeSubType() {
		return payeeSubType;
	}

	/**
	 * @return the payeeType
	 */
	public String getPayeeType() {
		return payeeType;
	}

	/**
	 * @return the confirmed
	 */
	
	public boolean isConfirmed() {
		return confirmed;
	}
	
	/**
	 * @param confirmed the confirmed to set
	 */
	public void setConfirmed(boolean confirmed) {
		this.confirmed = confirmed;
	}
	
	public void setInfo(String info) {
		this.info = info;
	}
	
	/**
	 * Summary of the payee: the display name followed by the masked account number.
	 */
	
	public String summary(){
		String masked = "";
		// The literal "null" is treated as a missing account number, the same as a null reference.
		if (accountNr != null && !accountNr.equals("null")){
			masked = StringUtils.maskLastFourDigits(accountNr);
		}
		String displayName = displayName();
		StringBuilder builder = new StringBuilder();
		// The name and the masked number are each left out when empty. A single space goes between
		// them only when both are present, e.g. name "Rent" and masked "****1234" give "Rent
		// ****1234".
		if (displayName != null && !displayName.equals("")){
			builder.append(displayName);
		}
		
		if (masked != null && !masked.equals("")){
			if (builder.length() > 0){
				builder.append(" ");
			}
			builder.append(masked);
		}
		return builder.toString();
	}
	
}
