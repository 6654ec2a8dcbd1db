/*
 * Holds the values built from one customer message reply: the message text, its cmid, several
 * flags, two counts, extra text fields and the AlertAction chosen for it.
 * GetCustomerMessageOperation fills it from the parsed JSON, and GetCustomerMessageProcess stores
 * it in the session manager. The class also holds fixed deep-link strings for the screens a
 * message can point to.
 */
package com.rensatec.compassBuzz.model;

import com.rensatec.compassBuzz.commons.tools.InternalConstants;

public class UMGNotification
{
	private String message;
	private Integer cmid;
	private String platform;
	private String skipMessage;
	private Integer numLater;
	private Integer daysLater;
	private boolean displaySkipMessage;
	private String addtlInfo;
	private String formFieldLabels;
	private boolean allowRemoval;
	private boolean disableBlock;
	/**
	 * Set from the reply's status string; it is UNKNOWN when that string matched none of the known
	 * actions.
	 */
	private InternalConstants.AlertAction userNotifyStatus;

	//final actions
	public static final String MANAGEMENT_SCREEN_CHK      = "bbvacompass://navigate?section=accounts&path=transactions:manageaccount&accounttype=CHK";
	public static final String MANAGEMENT_SCREEN_DBC      = "bbvacompass://navigate?section=accounts&path=manageaccount:lostcard&accounttype=DBC";
	public static final String MANAGEMENT_SCREEN_CRC      = "bbvacompass://navigate?section=accounts&path=manageaccount:lostcard&accounttype=CRC";
	public static final String ALERTS_SCREEN              = "bbvacompass://navigate?section=alerts";	
	public static final String TOUCH_AND_NOTIFICATION = "bbvacompass://navigate?section=settings";	
	public static final String MANAGEMENT_CHANGE_PASSWORD = "bbvacompass://navigate?section=settings&path=changepassword";
	public static final String MANAGE_ADDRESS             = "bbvacompass://navigate?section=settings&path=changeaddress";
	
	
	/**
	 * Takes all twelve values by position, so swapping two of the same type, such as numLater and
	 * daysLater, still compiles.
	 */
	public UMGNotification(String message, Integer cmid, String platform, 		
			String skipMessage, Integer numLater, Integer daysLater, 
			boolean displaySkipMsg, String addtlInfo, String formFieldLabels,
			boolean allowRemoval, boolean disableBlock, InternalConstants.AlertAction userNotifyStatus)
	{
		this.message = message;
		this.cmid = cmid;
		this.platform = platform;
		this.skipMessage = skipMessage;
		// Both counts come from optInt in GetCustomerMessageOperation, so an absent key arrives
		// here as 0 rather than null.
		this.numLater = numLater;
		this.daysLater = daysLater;
		this.displaySkipMessage = displaySkipMsg;
		this.addtlInfo = addtlInfo;
		this.formFieldLabels = formFieldLabels;
		this.allowRemoval = allowRemoval;
		this.disableBlock = disableBlock;
		this.userNotifyStatus = userNotifyStatus;
	}

	public String getAddtlInfo() {
		return addtlInfo;
	}


	public Integer getCmid() {
		return cmid;
	}
	
	public Integer getDaysLater() {
		return daysLater;
	}

	public String getFormFieldLabels() {
		return formFieldLabels;
	}

	public String getMessage() {
		return message;
	}

	public Integer getNumLater() {
		return numLater;
	}

	public String getPlatform() {
		return platform;
	}

	
	public String getSkipMessage() {
		return skipMessage;
	}
	
	public InternalConstants.AlertAction getUserNotifyStatus() {
		return userNotifyStatus;
	}
	
	public boolean isAllowRemoval() {
		return allowRemoval;
	}

	public boolean isDisableBlock() {
		return disableBlock;
	}
	
	public boolean isDisplaySkipMessage() {
		return displaySkipMessage;
	}
}
