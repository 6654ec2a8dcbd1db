/*
 * Chooses and prepares the business transfer screen, then acts as its close listener. Closing the
 * screen opens MakeBusinessActivity with the screen's tag as the extra.
 */
package com.rensatec.compassBuzz.modules.business.transfer;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.framework.process.ProcessContext;
import com.rensatec.compassBuzz.modules.business.MakeBusinessActivity;

public class BusinessTransferPresenter extends ProcessContext implements BusinessTransferListScreen.CloseListener {

    private BusinessTransferListScreen screen;

    /**
     * With makeTransferEnabled false, it keeps or creates a MakeBusinessTransferProcess and passes
     * enabled to setWireTransfer. With it true, it keeps or creates a BusinessCompanyScreen and
     * passes typeTransferScreenEnabled to setVendor. Only MakeBusinessTransferProcess screens
     * receive code as the preselected account key, and the close listener is registered after
     * onResume2.
     */
    public BusinessTransferPresenter(BuzzApplication buzzApplication, MakeBusinessTransferProcess screen, boolean enabled, boolean makeTransferEnabled, boolean typeTransferScreenEnabled, String code ) {
        super(buzzApplication);
        this.screen = screen;
        if (!makeTransferEnabled) {
            if (screen == null) {
                this.screen = new MakeBusinessTransferProcess();
            }
            ((MakeBusinessTransferProcess)this.screen).setWireTransfer(enabled);
        } else {
            if (screen == null) {
                this.screen = new BusinessCompanyScreen();
            }
            ((BusinessCompanyScreen) this.screen).setVendor(typeTransferScreenEnabled);
        }
        if (this.screen == null) {
            this.screen = new MakeBusinessTransferProcess();
        }
        if (this.screen != null) {
            if (this.screen instanceof MakeBusinessTransferProcess) {
                ((MakeBusinessTransferProcess) this.screen).setPreselectedAccountKey(code);
            }
            this.screen.onResume2();
            this.screen.setCloseListener(this);
        }
    }

    /**
     * Does nothing when there is no screen; otherwise the tag lets MakeBusinessActivity refer to
     * this screen.
     */
    private void navigateToMakeBusiness() {
        if (screen != null) {
            this.getApp().getMessageDisplayer().openActivityWithExtra(MakeBusinessActivity.class, "MakeBusinessActivity", screen.getTag());
        }
    }

    public void refresh() {
        if (screen != null) {
            screen.reload();
        }
    }

    @Override
    public void onClose() {
        navigateToMakeBusiness();
    }

}
