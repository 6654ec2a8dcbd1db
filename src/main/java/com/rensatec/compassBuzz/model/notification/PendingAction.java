/*
 * A read-only value object describing one pending action, tied to a notification and an approval.
 * It is built either empty through the no-argument constructor or fully through the
 * fourteen-argument constructor. It has no setters, so its state is fixed after construction.
 */
package com.rensatec.compassBuzz.model.notification;

public class PendingAction {

	private String notificationId;
	private String approvalId;
	private String messageId;
	private String notificationType;
	/**
	 * This flag is set only through the constructors and read with isAuthRequired.
	 */
	private boolean authRequired;
	private String lastFourDigitsInvolvedAccount;
	/**
	 * Stored as a plain string; nothing here resolves it to a class.
	 */
	private String pendingClassName;

	private String category;
	private String click;
	private String purchaseAmount;
	private String balanceAmount;
	private String companyName;
	private String transactionDate;
	private String description;

	/**
	 * Sets most fields to "" so callers can read them without null checks. approvalId and
	 * messageId are not set here and stay null.
	 */
	public PendingAction() {
		this.notificationId = "";
		this.notificationType = "";
		this.authRequired = false;
		this.lastFourDigitsInvolvedAccount = "";
		this.pendingClassName = "";
		this.category = "";
		this.click = "";
		this.purchaseAmount = "";
		this.balanceAmount = "";
		this.companyName = "";
		this.transactionDate = "";
		this.description = "";
	}

	public String getApprovalId() {
		return approvalId;
	}

	public String getBalanceAmount() {
		return balanceAmount;
	}

	public String getCategory() {
		return category;
	}

	public String getClick() {
		return click;
	}

	public String getCompanyName() {
		return companyName;
	}

	public String getDescription() {
		return description;
	}

	public String getLastFourDigitsInvolvedAccount() {
		return lastFourDigitsInvolvedAccount;
	}

	public String getMessageId() {
		return messageId;
	}

	public String getNotificationId() {
		return notificationId;
	}

	public String getNotificationType() {
		return notificationType;
	}

	public String getPendingClassName() {
		return pendingClassName;
	}

	public String getPurchaseAmount() {
		return purchaseAmount;
	}

	public String getTransactionDate() {
		return transactionDate;
	}

	public boolean isAuthRequired() {
		return authRequired;
	}

	/**
	 * Copies every argument as given, with no defaults, so a null argument stays null. This
	 * differs from the no-argument constructor.
	 */
	public PendingAction(String notificationId, String approvalId, String messageId, String notificationType, boolean authRequired,
			String lastFourDigitsInvolvedAccount, String pendingClassName, String category, String click, String purchaseAmount,
			String balanceAmount, String companyName, String transactionDate, String description) {
		super();
		this.notificationId = notificationId;
		this.approvalId = approvalId;
		this.messageId = messageId;
		this.notificationType = notificationType;
		this.authRequired = authRequired;
		this.lastFourDigitsInvolvedAccount = lastFourDigitsInvolvedAccount;
		this.pendingClassName = pendingClassName;
		this.category = category;
		this.click = click;
		this.purchaseAmount = purchaseAmount;
		this.balanceAmount = balanceAmount;
		this.companyName = companyName;
		this.transactionDate = transactionDate;
		this.description = description;
	}

}
