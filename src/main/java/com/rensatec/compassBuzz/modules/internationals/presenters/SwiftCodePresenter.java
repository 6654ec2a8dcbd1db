/*
 * Drives the BIC/SWIFT code step of an international transfer on the MakeInternationalSbaProcess
 * found under the argument tag. validateSwift checks the code in the view and asks the process to
 * verify it. The process answers through the SwiftOtpView callbacks, which update the shown code,
 * request an OTP, leave the OTP step, or open MakeInternationalOTPActivity. That activity receives
 * the entered code as reference and the same process tag.
 */
package com.rensatec.compassBuzz.modules.internationals.presenters;

import android.content.Intent;
import android.os.Bundle;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.modules.internationals.MakeInternationalOTPActivity;
import com.rensatec.compassBuzz.modules.internationals.adddestination.MakeInternationalSbaProcess;

public class SwiftCodePresenter extends BasePresenter implements MakeInternationalSbaProcess.SwiftOtpView {
    private SwiftCodeView swiftCodeView;
    private MakeInternationalSbaProcess transferFlow;
    private boolean business;

    /**
     * Gives "p&t" and the profile label joined to "intl transfer", for example {"p&t",
     * "personalintl transfer"}.
     */
    private String[] buildAdobeSection() {
        String adobeBusiness = business ? "biz" : "personal";
        return new String[]{"p&t", adobeBusiness + "intl transfer"};
    }

    public SwiftCodePresenter(ActivityComponent injector, Bundle icicle, SwiftCodeView View, boolean business) {
        super(injector, View);
        swiftCodeView = View;
        String processTag = icicle.getString("InternationalTransfersSendMoreMoneyFragment");
        this.business = business;

        if (processTag != null) {
            transferFlow = (MakeInternationalSbaProcess) sessionManager.getProcess(processTag);
        }
        // Registers only when the tag led to a process. clearSwift, showOtpInput and showSummary
        // use transferFlow and assume it was found.
        if (transferFlow != null) {
            transferFlow.setSwiftOtpView(this);
        }
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void onViewReady() {
        swiftCodeView.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        swiftCodeView.refresh();
    }

    public void clearSwift() {
        // Requests a recipient update with both values null.
        transferFlow.requestRecipientUpdate(null, null);
    }

    @Override
    public void showSwiftResult(String swiftText) {
        swiftCodeView.updateSwift(swiftText);
    }

    @Override
    public void showOtpInput() {
        // Asks the process for an OTP, then marks the process as requiring one.
        transferFlow.requestOtp();
        transferFlow.setOtpRequired(true);
    }

    @Override
    public void showSummary() {
        Intent intent = new Intent(activity, MakeInternationalOTPActivity.class);
        // The reference is taken from the view's current code before the activity starts. isBic
        // and the tracking values travel as extras.
        transferFlow.setReference(swiftCodeView.getSwiftCode());
        intent.putExtra("MakeInternationalOTPFragment", transferFlow.getTag());
        intent.putExtra("isBic", true);
        intent.putExtra("siteSection", "add bic/swift code");
        intent.putExtra("adobePreviousPage", buildAdobeSection());
        navigator.start(intent);
    }

    @Override
    public void resetOtpInput() {
        // Goes back from the OTP step, then marks the code as done on the view.
        fragmentNavigator.back();
        swiftCodeView.showSwiftDone();
    }

    /**
     * When the code is invalid, an empty code and a wrong code get different error preferences.
     */
    public void validateSwift(String otp) {
        // Only a code the view reports as valid is sent with the otp for verification. For
        // example, empty text gives the empty-code message, and any other invalid text gives the
        // invalid-code message.
        if (swiftCodeView.isSwiftValid()) {
            transferFlow.verifySwift(otp);
        } else {
            if (StringUtils.isEmpty(swiftCodeView.getSwiftCode())) {
                alertHelper.showError(getStringRes(R.string.ADD_INTERNATIONAL_DESTINATION_STEP_ACCT_INFO_EMPTY_SWIFT_CODE));
            } else {
                alertHelper.showError(getStringRes(R.string.ADD_INTERNATIONAL_DESTINATION_STEP_ACCT_INFO_NO_VALID_SWIFT_CODE));
            }
        }
    }

    public interface SwiftCodeView extends PresenterView {
        String getSwiftCode();

        void updateSwift(String swiftText);

        boolean isSwiftValid();

        void showSwiftDone();
    }
}
