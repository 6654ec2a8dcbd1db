/*
 * Gson maps the extra object of a message into this class: its id, ticket id, list of pending
 * transaction ids and three optional alert sections. Each section has its own inner class. No
 * constructor or setter is shown, so the fields are filled only by deserialization and read back
 * through the getters. A key that is absent from the JSON leaves the matching field null, or false
 * for the boolean.
 */
package com.rensatec.compassBuzz.model.notification;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Extra {
	@SerializedName("id")
	private String id;

	@SerializedName("ticketId")
	private String ticketId;

	@SerializedName("accAlertInfo")
	private AccAccountInfo accAlertInfo;

	@SerializedName("dbcAlertInfo")
	private DBCAlertInfo dbcAlertInfo;

	@SerializedName("ccAlertInfo")
	private CCAlertInfo ccAlertInfo;

	/**
	 * Holds a list of ids even though the JSON key is singular; it is null when the key is absent.
	 */
	@SerializedName("singlePendingTransactionId")
	private List<String> singlePendingTransactionId;

	/**
	 * This is a non-static inner class, so each instance belongs to an enclosing Extra.
	 */
	public class AccAccountInfo {

		@SerializedName("accountNr")
		private String accountNr;
		
		public String getAccountNr() {
			return accountNr;
		}
		
		@Override
		public String toString() {
			return "";
		}
	}

	public class CCAlertInfo {

		@SerializedName("currentBalance")
		private String currentBalance;
		
		@SerializedName("userCustomizedBalance")
		private String userCustomizedBalance;
		
		/**
		 * Stays false when the JSON omits it, because it is a primitive.
		 */
		@SerializedName("redeemable")
		private boolean redeemable;
		
		@SerializedName("description")
		private String description;
		
		@SerializedName("lastFourDigits")
		private String lastFourDigits;
		
		/**
		 * Kept as a string exactly as received; no parsing into a number happens here.
		 */
		@SerializedName("daysUntilPmtDue")
		private String daysUntilPmtDue;
		
		@SerializedName("paymentDate")
		private String paymentDate;
		
		@SerializedName("creditAvailable")
		private String creditAvailable;
		
		@SerializedName("creditLimit")
		private String creditLimit;
		
		@SerializedName("transactionDate")
		private String transactionDate;

		public String getDescription() {
			return description;
		}

		public String getLastFourDigits() {
			return lastFourDigits;
		}

		public String getTransactionDate() {
			return transactionDate;
		}

		public boolean isRedeemable() {
			return redeemable;
		}

		@Override
		public String toString() {
			return "";
		}
	}

	public class DBCAlertInfo {

		@SerializedName("lastFourDigits")
		private String lastFourDigits;

		public String getLastFourDigits() {
			return lastFourDigits;
		}

		@Override
		public String toString() {
			return "";
		}
	}

	/**
	 * Each alert getter may return null, so callers must check before reading nested fields.
	 */
	public AccAccountInfo getAccAlertInfo() {
		return accAlertInfo;
	}

	public CCAlertInfo getCcAlertInfo() {
		return ccAlertInfo;
	}

	public DBCAlertInfo getDbcAlertInfo() {
		return dbcAlertInfo;
	}

	public String getId() {
		return id;
	}

	public List<String> getSinglePendingTransactionId() {
		return singlePendingTransactionId;
	}

	public String getTicketId() {
		return ticketId;
	}

}
