/*
 * Runs a password change in three stages: local checks on the three password strings, a pin step
 * keyed by the private tag field, then the server response handled in notificationPosted. The
 * setters hold the strings and tell the attached view only when a value really changes.
 * validateAndSubmit sets the tag, registers the controller as its own listener and starts the
 * cache clear. onResult turns the returned string into the pin for ChangePasswordOperation. After
 * a successful change, the terms and menu steps are chained through listener callbacks, and each
 * new sub-process reports back to this instance.
 */
package com.rensatec.compassBuzz.modules.change_password.process;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.marketing.process.MarketingSbaProcess;
import com.rensatec.compassBuzz.model.ServerError;
import com.rensatec.compassBuzz.model.user_profile.UserProfile;
import com.rensatec.compassBuzz.modules.accounts.process.DashboardProcess;
import com.rensatec.compassBuzz.modules.change_password.operation.ChangePasswordOperation;
import com.rensatec.compassBuzz.modules.initafterlogin.process.LegalTermsProcess;
import com.rensatec.compassBuzz.modules.initafterlogin.process.MenuIWantProcess;
import com.rensatec.compassBuzz.modules.initafterlogin.process.QuickViewSetupProcess;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

/**
 * Drives a password change and the steps after it: validateAndSubmit leads to onResult, which runs
 * the change operation. On success the controller finishes the session, tells the view, or opens
 * the dashboard. Dashboard failure and hideLoading then step through ECA terms, general terms and
 * the menu load.
 */
public class ChangePasswordController
        extends BaseProcess
        implements LegalTermsProcess.LegalTermsListener,
        QuickViewSetupProcess.QuickViewActivationListener,
        MarketingSbaProcess.ResultListener,
        BaseProcess.ProcessListener,
        DashboardProcess.DashboardCallback,
        MenuIWantProcess.MenuIWantListener
{

    /**
     * Held until startChangePassword builds the operation from them; the echo is used only for the
     * match check.
     */
    private String previousPassword;
    private String newPassword;
    private String newPasswordEcho;

    /**
     * When true, an empty previous password passes validation, and the operation is told the
     * opposite through its fourth argument.
     */
    private boolean hasPreviousPassword;
    /**
     * Chooses the view-success branch over opening the dashboard after a successful change.
     */
    private boolean profileUpdateRequired;

    /**
     * Set per submission, and cleared once a response without a top-level error has been handled.
     */
    private ChangePasswordOperation operation;

    private ChangePasswordModelListener view;

    /**
     * Reused for both ECA and general terms, so it always holds whichever terms process was opened
     * last; onDeclined reads its tag.
     */
    private LegalTermsProcess ecaTermsDialog;
    private MarketingSbaProcess marketingProcess;
    private MenuIWantProcess menuProcess;

    /**
     * This field is separate from the base tag set in the constructor. It stays null until
     * validateAndSubmit passes every check. Switching on a null String throws
     * NullPointerException, so onResult must not arrive before that point.
     */
    private String tag;

    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private boolean otpRequired;

    public ChangePasswordController() {
        // The millisecond suffix gives each instance its own base tag, for example
        // "ChangePasswordSBAProcess-" followed by the current time.
        super.setTag( "ChangePasswordSBAProcess-" + System.currentTimeMillis() );

    }

    /**
     * Implemented by the screen. Every call from the controller except onPasswordChangeSuccess is
     * guarded by a null check on the view.
     */
    public interface ChangePasswordModelListener {

        void onNewPasswordEchoChanged();
        void onPreviousPasswordChanged();
        void onNewPasswordChanged();
        void onPasswordChangeSuccess();

        void showGeneralTerms(String terms);
        void showEcaTerms(String terms);
        void showMessage(String errorMessage);


    }

    public void setView( ChangePasswordModelListener view ) {
        this.view = view;
    }

    @Override
    public void showDashboardFailure() {
        checkEcaStatus();
    }

    public boolean isOtpRequired() {
        return otpRequired;
    }

    public void setOtpRequired( boolean otpRequired ) {
        this.otpRequired = otpRequired;
    }

    public void setHasPreviousPassword( boolean hasPreviousPassword ) {
        this.hasPreviousPassword = hasPreviousPassword;
    }

    public void setProfileUpdateRequired( boolean profileUpdateRequired ) {
        this.profileUpdateRequired = profileUpdateRequired;
    }

    public void setNewPassword( String newPassword ) {
        // Notifies on null to a value, and on a value to a different value or to null, since
        // equals(null) is false. Setting "abc" twice notifies once; null followed by null never
        // notifies.
        if( ( this.newPassword == null && newPassword != null ) ||
            ( this.newPassword != null && ! this.newPassword.equals( newPassword ) ) ) {
            this.newPassword = newPassword;
            notifyNewPasswordChanged();
        }
    }

    public void setNewPasswordEcho( String newPasswordEcho ) {
        if( ( this.newPasswordEcho == null && newPasswordEcho != null ) ||
            ( this.newPasswordEcho != null && ! this.newPasswordEcho.equals( newPasswordEcho ) ) ) {
            this.newPasswordEcho = newPasswordEcho;
            notifyNewPasswordEchoChanged();
        }
    }

    public void setPreviousPassword( String previousPassword ) {
        if( ( this.previousPassword == null && previousPassword != null ) ||
            ( this.previousPassword != null && ! this.previousPassword.equals( previousPassword ) ) ) {
            this.previousPassword = previousPassword;
            notifyPreviousPasswordChanged();
        }

    }


    @Override
    public void onMenuApplied() {
        startMarketing();
    }

    @Override
    public void onResult(String result) {
        // Only the pin step is routed here; any other tag is ignored.
        switch( this.tag ) {
            case "SessionPinSBAOperation":
                startChangePassword( result );
                break;
        }
    }

    @Override
    public void onMarketingResult() {

        // When offline, the QuickViewSetupProcess is built only so its tag can be shown as
        // the status message. No activation check runs.
        if( remoteConfig.isLoaded() ) {
            showTermsDialog();
        }
        else {
            QuickViewSetupProcess quickViewProcess = new QuickViewSetupProcess();
            onQuickViewStatus( quickViewProcess.getTag() );
        }
    }

    @Override
    public void onAccepted( LegalTermsProcess.LegalTermsType termsType ) {
        // Accepting ECA moves on to the general-terms check, and accepting general terms loads the
        // menu; any other type does nothing.
        if( termsType == LegalTermsProcess.LegalTermsType.ECA ) {
            checkTermsStatus();
        }
        else if( termsType ==  LegalTermsProcess.LegalTermsType.GENERAL ) {
            loadMenu();
        }
    }

    @Override
    public void onDeclined( LegalTermsProcess.LegalTermsType termsType ) {
        // A decline shows the terms again. Both branches pass the tag of the single shared terms
        // process as the terms text.
        if( termsType == LegalTermsProcess.LegalTermsType.ECA ) {
            showEcaTerms( ecaTermsDialog.getTag() );
        }
        else if( termsType ==  LegalTermsProcess.LegalTermsType.GENERAL ) {
            showGeneralTerms( ecaTermsDialog.getTag() );
        }
    }

    public void openAccountsDialog() {
        // A new dashboard process is made on each call. Registering this controller as its
        // callback lets showDashboardFailure carry on into the terms chain.
        DashboardProcess navigationDashboard = new DashboardProcess();

        navigationDashboard.onResume2();
        navigationDashboard.setCallback( this );
        navigationDashboard.startDashboard( false );
    }

    public void openEcaTermsDialog() {
        // Replaces any earlier terms process. The cast picks the LegalTermsListener role, so the
        // outcome comes back through onAccepted or onDeclined.
        ecaTermsDialog = new LegalTermsProcess();

        ecaTermsDialog.onResume2();
        ecaTermsDialog.setTermsType( LegalTermsProcess.LegalTermsType.ECA );
        ecaTermsDialog.setListener( (LegalTermsProcess.LegalTermsListener) this );
        ecaTermsDialog.reloadTerms();
    }

    public void openGeneralTermsDialog() {
        ecaTermsDialog = new LegalTermsProcess();

        ecaTermsDialog.onResume2();
        ecaTermsDialog.setTermsType( LegalTermsProcess.LegalTermsType.GENERAL );
        ecaTermsDialog.setListener( (LegalTermsProcess.LegalTermsListener) this );
        ecaTermsDialog.reloadTerms();
    }

    public void startMarketing() {
        // Its result arrives in onMarketingResult, which is the step after the menu is applied.
        this.marketingProcess = new MarketingSbaProcess();
        this.marketingProcess.onResume2();
        this.marketingProcess.setListener((MarketingSbaProcess.ResultListener) this);
        this.marketingProcess.restart(true);
    }

    public void loadMenu() {
        // onMenuApplied continues to startMarketing, so the order is menu, then marketing, then
        // the quick-view check.
        this.menuProcess = new MenuIWantProcess();
        this.menuProcess.onResume2();
        this.menuProcess.setListener( (MenuIWantProcess.MenuIWantListener) this );
        this.menuProcess.requestMenu();
    }

    public void showGeneralTerms( String terms ) {
        // The event is logged even when no view is attached.
        matTracker.logEvent( "loginterms" );

        if( this.view != null ) {
            this.view.showGeneralTerms( terms );
        }
    }

    public void showEcaTerms( String terms ) {

        if( this.view != null ) {
            this.view.showEcaTerms( terms );
        }
    }

    public String getPreviousPassword() {
        return previousPassword;
    }

    public boolean hasPreviousPassword() {
        return hasPreviousPassword;
    }

    public boolean isProfileUpdateRequired() {
        return profileUpdateRequired;
    }

    public String getNewPasswordEcho() {
        return newPasswordEcho;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void notifyNewPasswordChanged() {
        if( this.view != null ) {
            this.view.onNewPasswordChanged();
        }
    }

    public void notifyNewPasswordEchoChanged() {
        if( this.view != null ) {
            this.view.onNewPasswordEchoChanged();
        }
    }


    public void notifyPreviousPasswordChanged() {
        if( this.view != null ) {
            this.view.onPreviousPasswordChanged();
        }
    }

    public void showTermsDialog() {
        // Despite its name, this runs a quick-view activation recheck with fingerprint enabled.
        // The status comes back in onQuickViewStatus and is shown as a message.
        QuickViewSetupProcess quickViewProcess
                = new QuickViewSetupProcess();

        quickViewProcess.onResume2();
        quickViewProcess.setListener( (QuickViewSetupProcess.QuickViewActivationListener) this );
        quickViewProcess.setFingerPrintEnabled( true );
        quickViewProcess.recheckActivation();
    }

    @Override
    public void onQuickViewStatus( String status ) {
        if( this.view != null ) {
            this.view.showMessage( status );
        }
    }

    public void validateAndSubmit() {

        // oldLen is the length of newPassword and newLen the length of the echo; null or empty
        // gives 0.
        int oldLen  = StringUtils.isEmpty( newPassword ) ? 0 : newPassword.length();
        int newLen  =  StringUtils.isEmpty( newPasswordEcho ) ? 0 : newPasswordEcho.length();

        // The checks run in order, and only the first failure is reported. For example, new "Abc1"
        // with echo "Abd1" passes the emptiness checks and then fails on the mismatch.
        if( StringUtils.isEmpty( previousPassword ) && ! hasPreviousPassword() ) {
            String msg = this.getString( R.string.CHANGE_PASSWORD_PROCESS_NO_PREVIOUS_PASSWORD_ERROR );
            alertHelper.showError( msg );
        }
        else if( oldLen == 0 ) {
            String msg = this.getString( R.string.CHANGE_PASSWORD_PROCESS_NO_NEXT_PASSWORD_ERROR );
            alertHelper.showError( msg );
        }
        else if( newLen == 0 ) {
            String msg = this.getString( R.string.CHANGE_PASSWORD_PROCESS_NO_NEXT_PASSWORD_ECHO_ERROR );
            alertHelper.showError( msg );
        }
        else if( ! newPassword.equals( newPasswordEcho )  ) {
            String msg = this.getString( R.string.CHANGE_PASSWORD_PROCESS_NEXT_PASSWORD_DIFFERENT_TO_ECHO_ERROR );
            alertHelper.showError( msg );
        }
        else if(  ! StringUtils.isStrongPassword( newPassword ) ||
                  StringUtils.hasTripleChar( newPassword ) ||
                  ! StringUtils.isSafeText( newPassword ) ||
                newPassword.toLowerCase().equals( sessionManager.getUserName().toLowerCase() )
                ) {
            String msg = this.getString( R.string.PASSWORD_VALIDATION_ERROR );
            alertHelper.showError( msg );
        }
        else {
            // The tag must be set before the async call. The listener set here receives onResult,
            // which, under this tag, passes its result string to startChangePassword as the pin.
            this.tag = "SessionPinSBAOperation";

            super.setListener( this );
            this.clearCacheAsync();

        }
    }

    public void startChangePassword( String pin ) {

        // This trace is stopped only on the success path in notificationPosted.
        matTracker.startTrace( "profileChangePassword" );

        // The fourth argument is true when no previous password is held.
        this.operation
            = new ChangePasswordOperation( this.app, previousPassword,
                newPassword, ! hasPreviousPassword(), pin );
        this.executeOperation( this.operation );
    }

    private void checkEcaStatus() {
        UserProfile profile = sessionManager.getUserProfile();
        // A missing profile counts as accepted, so the ECA dialog is skipped and the general-terms
        // check runs.
        boolean ecaAccepted = ( profile != null ) ? profile.isAcceptedECAStatus() : true;

        if( ! ecaAccepted ) {
            openEcaTermsDialog();
        }
        else {
            checkTermsStatus();
        }
    }

    private void checkTermsStatus() {
        UserProfile profile = sessionManager.getUserProfile();
        // A missing profile counts as accepted, so the menu is loaded.
        boolean termsAccepted = ( profile != null ) ? profile.isAcceptedTermsStatus() : true;

        if( ! termsAccepted ) {
            openGeneralTermsDialog();
        }
        else {
            loadMenu();
        }
    }

    @Override
    public void hideLoading() {
        // Each time loading is hidden, the terms chain starts again from the ECA check.
        checkEcaStatus();
    }

    @Override
    public void showError(String message) {

        alertHelper.showError( message );
    }

    @Override
    protected void injectDependencies(AppComponent2 appComponent2) {
        appComponent2.inject10(this);
    }

    @Override
    public String notificationPosted(String operationTag, Object data) {
        // The base class resolves the final tag. Only "SessionPinSBAOperation" is parsed here, and
        // every other tag is returned unchanged.
        String finalTag = super.notificationPosted( operationTag, data );
        JSONParser parser;
        switch( finalTag ) {
            case "SessionPinSBAOperation":
                parser = JSONParserResponse.getJSONParser( data );

                // Only a parser that is a ChangePasswordOperation is handled; anything else falls
                // through silently.
                if( parser instanceof ChangePasswordOperation ) {
                    ChangePasswordOperation response = (ChangePasswordOperation) parser;

                    // There are two error levels. hasError shows the parser's message; otherwise
                    // the most severe ServerError, if there is one, is shown.
                    if( response.hasError() ) {
                        String errorMsg = response.getErrorMessage();
                        alertHelper.showError( errorMsg );
                        matTracker.logEvent( "profileChangePasswordError" );
                    }
                    else {
                        ServerError error = response.getMostSevereError();

                        if( error == null ) {
                            matTracker.stopTrace( "profileChangePassword" );

                            // Three success outcomes are checked in order: a change started from
                            // settings closes the screen, a required profile update notifies the
                            // view, and otherwise the dashboard opens.
                            if( sessionManager.isPasswordChangeFromSettings() ) {
                                sessionManager.setPasswordChanged( true );
                                this.fragmentNavigator.finish();
                            }
                            else if ( isProfileUpdateRequired() ) {
                                // The view is told of success before the session flag is set.
                                view.onPasswordChangeSuccess();
                                sessionManager.setPasswordChanged( true );
                            }
                            else {
                                openAccountsDialog();

                            }
                        }
                        else {
                            alertHelper.showError( error.getShortDescription() );
                            matTracker.logEvent( "profileChangePasswordError" );
                        }

                        // Reached after either a server error or success, but not after a hasError
                        // response.
                        operation = null;

                    }

                }

                break;
        }
        return finalTag;
    }
}
