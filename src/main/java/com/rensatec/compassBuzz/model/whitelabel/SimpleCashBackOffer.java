/*
 * Read-only record of one cash-back offer. The merchant, end date, days remaining, message text,
 * image URL and checksum are all supplied through a single constructor and read back through
 * getters.
 */
package com.rensatec.compassBuzz.model.whitelabel;

public class SimpleCashBackOffer {

	/**
	 * Identifiers are boxed Doubles, so they may be null and must be compared with equals rather
	 * than ==.
	 */
	private Double transactionId, offerId;

	private String merchantName, endDate;

	/**
	 * Stored as given, separately from the endDate string; nothing in this class derives one from
	 * the other.
	 */
	private Double daysLeft;

	private String postMessage, preMessageImpressionURL, imageId, imageURL, checkSum;

	public SimpleCashBackOffer(Double transactionId,
			Double offerId,
			String merchantName,
			String endDate,
			Double daysLeft,
			String postMessage,
			String preMessageImpressionURL,
			String imageId,
			String imageURL,
			String checkSum) {
		super();
		this.transactionId = transactionId;
		this.offerId = offerId;
		this.merchantName = merchantName;
		this.endDate = endDate;
		this.daysLeft = daysLeft;
		this.postMessage = postMessage;
		this.preMessageImpressionURL = preMessageImpressionURL;
		this.imageId = imageId;
		this.imageURL = imageURL;
		this.checkSum = checkSum;
	}

	/**
	 * @return the checkSum
	 */
	public String getCheckSum() {
		return checkSum;
	}

	/**
	 * @return the daysLeft
	 */
	public Double getDaysLeft() {
		return daysLeft;
	}
	/**
	 * @return the endDate
	 */
	public String getEndDate() {
		return endDate;
	}

	/**
	 * @return the imageURL
	 */
	public String getImageURL() {
		return imageURL;
	}

	/**
	 * @return the merchantName
	 */
	public String getMerchantName() {
		return merchantName;
	}

	/**
	 * @return the offerId
	 */
	public Double getOfferId() {
		return offerId;
	}

	/**
	 * @return the postMessage
	 */
	public String getPostMessage() {
		return postMessage;
	}

}
