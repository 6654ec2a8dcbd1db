package com.rensatec.compassBuzz.commons.tools.rows;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.config.RemoteConfig;
import com.rensatec.compassBuzz.model.BankerDemo;

import java.util.ArrayList;

/**
 * Holds the banker demo parameters
 */
public class BankerSession {

    private String demoName;
    private String demoCode;
    private String demoValue;
    private String demoLabel;
    private boolean demoUsed;
    private RemoteConfig demoRepository;

    // The banker (code officer) attending the client in a branch demo; all null while none is
    private String id;
    private String employeeId;
    private String officerCode;
    private String referenceId;
    private String backupReferenceId;
    private String referenceNumber;
    private String defaultReference;


    /**
     * Constructor
     * @param app   the local singleton app instance
     */
    public BankerSession(BuzzApplication app) {
        demoRepository = app.getAccountRepository();
    }


    public String getDemoLabel() {
        return demoLabel;
    }

    public String getDemoValue() {
        return demoValue;
    }

    public String getDemoName() {
        return demoName;
    }

    public String getDemoCode() {
        return demoCode;
    }


    public String getId() {
        return id;
    }

    /** True while a banker is attending the client **/
    public boolean isActive() {
        return active || id != null || employeeId != null;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getOfficerCode() {
        return officerCode;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public String getBackupReferenceId() {
        return backupReferenceId;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public String getDefaultReference() {
        return defaultReference;
    }

    public boolean isDemoUsed() {
        return demoUsed;
    }

    public void setDemoUsed(boolean used) {
        demoUsed = used;
    }

    public void setDemoLabel(String s) {
        demoLabel = s;
    }

    public void setDemoValue(String s) {
        demoValue = s;
    }

    public void setDemoName(String s) {
        demoName = s;
    }

    public void setDemoCode(String s) {
        demoCode = s;
    }


    /**
     * Marks the first banker demo with the given value as used
     * @param demoValue
     */
    public void markDemoUsed(String demoValue) {
        // Only the first demo whose value equals demoValue is marked; later demos with the same
        // value keep their state. A null list from the repository leaves everything unchanged.
        ArrayList<BankerDemo> bankerDemos = demoRepository.getBankerDemos();

        if(bankerDemos != null) {
            for(BankerDemo demo : bankerDemos) {
                // demo.getValue() is the receiver of equals, so a null demoValue matches no demo.
                if(demo.getValue().equals(demoValue)) {
                    demo.setUsed(true);

                    break;
                }
            }
        }
    }

    // The names the screens and processes use for the banker values above
    public String getSessionId() { return id; }
    public String getDemoId() { return id; }
    public String getDemoType() { return id; }
    public String getOfficeNumber() { return officerCode; }
    public String getOfficerNumber() { return officerCode; }
    public String getTransferId() { return referenceNumber; }
    public void setTransferId(String value) { referenceNumber = value; }
    public String getFallbackId() { return defaultReference; }
    public String getDemoData() { return referenceId; }
    public String getDefaultDemoData() { return backupReferenceId; }
    public boolean isDemoEnabled() { return isActive(); }
    public boolean isDemoMode() { return isActive(); }
    public boolean isEnabled() { return isActive(); }

    /** A demo started by the banker, and the last demo step the server reported **/
    private boolean active;
    private boolean enabled;
    private String functionalityId;
    public void setEmployeeId(String value) { employeeId = value; }
    public void setActive(boolean value) { active = value; }
    /** A demo the banker started shows as running **/
    public void setVisible(boolean value) { active = value; }
    public void setEnabled(boolean value) { enabled = value; }
    public void setFunctionalityId(String value) { functionalityId = value; }
    public String getFunctionalityId() { return functionalityId; }
    /** The deposit the banker demo works on, read back by getDemoData() **/
    public void setDepositData(String value) { referenceId = value; }
}
