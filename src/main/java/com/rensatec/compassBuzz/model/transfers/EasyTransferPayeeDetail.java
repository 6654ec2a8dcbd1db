/*
 * Holds the full record of one payee: an id, type codes and three nested parts for personal
 * details, bank account details and intermediary-bank details. Each class takes all of its values
 * through its constructor and offers only getters, and nothing in these classes changes a field
 * after construction. Callers build the three nested objects first, pass them to the outer
 * constructor, then read them back through the outer getters. The only derived value is the full
 * name, which the personal part assembles from the first and last names.
 */
package com.rensatec.compassBuzz.model.transfers;

public class EasyTransferPayeeDetail {
	private String payeeId;
	private String payeeType;
	private String payeeTypeDesc;
	private String payeeSubType;
	private EasyTransferPayeePersonalInformation personalInformation;
	private EasyTransferBankInformation bankInformation;
	private EasyTransferIntermediaryInformation intermediaryInformation;
	/**
	 * Stores every argument as given with no checks, so any of the three nested parts may be null
	 * and callers of the matching getter must allow for that.
	 */
	public EasyTransferPayeeDetail(String payeeId, String payeeType,
			String payeeTypeDesc, String payeeSubType,
			EasyTransferPayeePersonalInformation personalInformation,
			EasyTransferBankInformation bankInformation,
			EasyTransferIntermediaryInformation intermediaryInformation) {
		super();
		this.payeeId = payeeId;
		this.payeeType = payeeType;
		this.payeeTypeDesc = payeeTypeDesc;
		this.payeeSubType = payeeSubType;
		this.personalInformation = personalInformation;
		this.bankInformation = bankInformation;
		this.intermediaryInformation = intermediaryInformation;
	}

	/**
	 * Class to keep the bank information
	 */
	public static class EasyTransferBankInformation {
		private String accountType;
		private String accountNr;
		/**
		 * The ACH and wire channels each keep their own routing number and bank name, so each
		 * channel's data is read through its own pair of getters.
		 */
		private String routingNrACH;
		private String bankNameACH;
		private String routingNrWire;
		private String bankNameWire;
		private String furtherCredit;
		
		public EasyTransferBankInformation(String accountType,
				String accountNr, String routingNrACH, String bankNameACH,
				String routingNrWire, String bankNameWire, String furtherCredit) {
			super();
			this.accountType = accountType;
			this.accountNr = accountNr;
			this.routingNrACH = routingNrACH;
			this.bankNameACH = bankNameACH;
			this.routingNrWire = routingNrWire;
			this.bankNameWire = bankNameWire;
			this.furtherCredit = furtherCredit;
		}

		/**
		 * @return the accountNr
		 */
		public String getAccountNr() {
			return accountNr;
		}

		/**
		 * @return the bankNameACH
		 */
		public String getBankNameACH() {
			return bankNameACH;
		}

		/**
		 * @return the bankNameWire
		 */
		public String getBankNameWire() {
			return bankNameWire;
		}
		/**
		 * @return the furtherCredit
		 */
		public String getFurtherCredit() {
			return furtherCredit;
		}
		
		/**
		 * @return the routingNrACH
		 */
		public String getRoutingNrACH() {
			return routingNrACH;
		}

		/**
		 * @return the routingNrWire
		 */
		public String getRoutingNrWire() {
			return routingNrWire;
		}
		
	}
	
	/**
	 * Class to keep the Intermediary information
	 */
	public static class EasyTransferIntermediaryInformation {
		private String accountNr;
		private String routingNr;
		private String bankName;
		private String furtherCredit;
		
		/**
		 * Follows the same pattern as the bank part: all four values are fixed at construction and
		 * never changed afterwards.
		 */
		public EasyTransferIntermediaryInformation(String accountNr,
				String routingNr, String bankName, String furtherCredit) {
			super();
			this.accountNr = accountNr;
			this.routingNr = routingNr;
			this.bankName = bankName;
			this.furtherCredit = furtherCredit;
		}

		/**
		 * @return the accountNr
		 */
		public String getAccountNr() {
			return accountNr;
		}

		/**
		 * @return the furtherCredit
		 */
		public String getFurtherCredit() {
			return furtherCredit;
		}

		/**
		 * @return the routingNr
		 */
		public String getRoutingNr() {
			return routingNr;
		}
		
	}
	
	
	/**
	 * Class to keep the Personal  information
	 */
	public static class EasyTransferPayeePersonalInformation {
		/**
		 * All ten contact and address values are plain strings stored exactly as passed; none is
		 * trimmed, checked or normalised.
		 */
		private String firstName;
		private String lastName;
		private String nickName;
		private String email;
		private String phoneNumber;
		private String address1;
		private String address2;
		private String city;
		private String zipCode;
		private String stateCode;
		
		public EasyTransferPayeePersonalInformation(String firstName,
				String lastName, String nickName, String email,
				String phoneNumber, String address1, String address2,
				String city, String zipCode, String stateCode) {
			super();
			this.firstName = firstName;
			this.lastName = lastName;
			this.nickName = nickName;
			this.email = email;
			this.phoneNumber = phoneNumber;
			this.address1 = address1;
			this.address2 = address2;
			this.city = city;
			this.zipCode = zipCode;
			this.stateCode = stateCode;
		}

		/**
		 * @return the address1
		 */
		public String getAddress1() {
			return address1;
		}

		/**
		 * @return the address2
		 */
		public String getAddress2() {
			return address2;
		}

		/**
		 * @return the city
		 */
		public String getCity() {
			return city;
		}

		/**
		 * @return the email
		 */
		public String getEmail() {
			return email;
		}

		/**
		 * @return the firstName
		 */
		public String getFirstName() {
			return firstName;
		}

		/**
		 * Builds "first last" from the two name fields, skipping any part that is null or empty.
		 * For first "Ana" and last "Ruiz" the result is "Ana Ruiz"; with both missing it is the
		 * empty string.
		 */
		public String getFullName(){
			StringBuilder builder = new StringBuilder();
			String value = getFirstName();
			if (value != null && !value.equals("")){
				builder.append(value);
			}
			value = getLastName();
			// The space is added only together with a last name, so a missing first name yields a
			// leading space, for example " Ruiz", while a missing last name leaves no trailing
			// space, for example "Ana".
			if (value != null && !value.equals("")){
				builder.append(" ");
				builder.append(value);
			}
			return builder.toString();
		}
		/**
		 * @return the lastName
		 */
		public String getLastName() {
			return lastName;
		}

		/**
		 * @return the nickName
		 */
		public String getNickName() {
			return nickName;
		}

		/**
		 * @return the phoneNumber
		 */
		public String getPhoneNumber() {
			return phoneNumber;
		}

		/**
		 * @return the stateCode
		 */
		public String getStateCode() {
			return stateCode;
		}

		/**
		 * @return the zipCode
		 */
		public String getZipCode() {
			return zipCode;
		}
		
	}

	/**
	 * @return the bankInformation
	 */
	public EasyTransferBankInformation getBankInformation() {
		// Returns the bank part as stored; it is null whenever the constructor received null for
		// it.
		return bankInformation;
	}

	/**
	 * @return the intermediaryInformation
	 */
	public EasyTransferIntermediaryInformation getIntermediaryInformation() {
		return intermediaryInformation;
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
	 * @return the personalInformation
	 */
	public EasyTransferPayeePersonalInformation getPersonalInformation() {
		return personalInformation;
	}
	
}
