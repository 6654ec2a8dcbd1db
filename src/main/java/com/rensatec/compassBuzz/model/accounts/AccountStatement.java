/*
 * Holds one account statement's report, version and section identifiers, its description and a
 * credit card statement id. All are set once by the constructor and read back unchanged; with no
 * setters, an instance does not change after construction.
 */
package com.rensatec.compassBuzz.model.accounts;

public class AccountStatement {
    private String reportId;
    private String versionId;
    private String sectionCode;
    private String description;
    private String creditCardStatementId;

    public AccountStatement(String reportId, String versionId, String sectionCode, String description, String creditCardStatementId) {
        this.reportId = reportId;
        this.versionId = versionId;
        this.sectionCode = sectionCode;
        this.description = description;
        this.creditCardStatementId = creditCardStatementId;
    }

    /**
     * Returns the description argument as given, so the display text is null if null was passed.
     */
    public String displayName() {
        return description;
    }

    public String getCreditCardStatementId() {
        return creditCardStatementId;
    }

    public String getReportId() {
        return reportId;
    }

    public String getSectionCode() {
        return sectionCode;
    }

    public String getVersionId() {
        return versionId;
    }
}
