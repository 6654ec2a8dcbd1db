package com.rensatec.compassBuzz.model.user_profile;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Declared Serializable, so renaming or retyping fields changes the serialized form of stored or
 * passed instances.
 */
public class UserDriverLicenseInfo implements Serializable {

	// DL Parameters:
	private String dlNumber, dlIssueState, maskedDLIssueDate, maskedDLNumber, dlStatus;
	private boolean dlExpired;
	private Date dlIssueDate, dlExpirationDate, dob;

	// dl_issue_date passed in as String in format MM/DD/YYYY
	// dl_exp_date passed in as String in format MM/DD/YYYY
	// dob passed in as String in format MM/DD/YYYY
	public UserDriverLicenseInfo(String dl_number, String dl_issue_date, String dl_issue_state, String dl_exp_date, String masked_dl_issue_date, String masked_dl_number, boolean dl_expired, String dob, String dl_status) {
		this.dlNumber = dl_number;
		// Each date is parsed independently, so one bad value nulls only its own field.
		this.dlIssueDate = formatDate(dl_issue_date);
		this.dlIssueState = dl_issue_state;
		this.dlExpirationDate = formatDate(dl_exp_date);
		this.maskedDLIssueDate = masked_dl_issue_date;
		this.maskedDLNumber = masked_dl_number;
		this.dlExpired = dl_expired;
		this.dob = formatDate(dob);
		this.dlStatus = dl_status;

	}

	/**
	 * Creates a new SimpleDateFormat per call because that class is not thread-safe to share. With
	 * default lenient parsing, "13/01/2020" rolls over to January 2021 rather than failing. On
	 * ParseException the trace is printed and null is returned.
	 */
	public Date formatDate(String string_date) {
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
		Date converted_date = null;
		try {
			converted_date = sdf.parse(string_date);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		return converted_date;
	}

	public Date getDlExpirationDate() {
		return dlExpirationDate;
	}

	public Date getDlIssueDate() {
		return dlIssueDate;
	}

	public String getDlIssueState() {
		return dlIssueState;
	}


	public String getDlNumber() {
		return dlNumber;
	}

	public String getDlStatus() {
		return dlStatus;
	}

	public Date getDob() {
		return dob;
	}

	public String getMaskedDLIssueDate() {
		return maskedDLIssueDate;
	}

	public String getMaskedDLNumber() {
		return maskedDLNumber;
	}

	public boolean isDlExpired() {
		return dlExpired;
	}

	/**
	 * @param dlExpirationDate
	 *            the dlExpirationDate to set
	 */
	public void setDlExpirationDate(Date dlExpirationDate) {
		this.dlExpirationDate = dlExpirationDate;
	}
	/**
	 * @param dlExpired
	 *            the dlExpired to set
	 */
	public void setDlExpired(boolean dlExpired) {
		this.dlExpired = dlExpired;
	}

	/**
	 * @param dlIssueDate
	 *            the dlIssueDate to set
	 */
	public void setDlIssueDate(Date dlIssueDate) {
		this.dlIssueDate = dlIssueDate;
	}

	/**
	 * @param dlIssueState
	 *            the dlIssueState to set
	 */
	public void setDlIssueState(String dlIssueState) {
		this.dlIssueState = dlIssueState;
	}

	/**
	 * @param dlNumber
	 *            the dlNumber to set
	 */
	public void setDlNumber(String dlNumber) {
		this.dlNumber = dlNumber;
	}

	public void setDlStatus(String dlStatus) {
		this.dlStatus = dlStatus;
	}

	/**
	 * @param dob
	 *            the dob to set
	 */
	public void setDob(Date dob) {
		this.dob = dob;
	}

	/**
	 * @param maskedDLIssueDate
	 *            the maskedDLIssueDate to set
	 */
	public void setMaskedDLIssueDate(String maskedDLIssueDate) {
		this.maskedDLIssueDate = maskedDLIssueDate;
	}

	/**
	 * @param maskedDLNumber
	 *            the maskedDLNumber to set
	 */
	public void setMaskedDLNumber(String maskedDLNumber) {
		this.maskedDLNumber = maskedDLNumber;
	}
}
