/*
 * Handles quick-view activation: it checks token status, requests a token, revokes it through
 * requestActivation and resets security access. Each step is run as an operation, and
 * notificationPosted routes its response by operation name to whichever optional listener is set,
 * storing or blanking the quick-view token in quickViewPreferences. A security reset takes two
 * steps: startResetSecurityAccess sets label, registers this object as the process listener and
 * starts an asynchronous cache clear, and onResult then passes the result string to
 * sendSecurityReset as the username.
 */
package com.rensatec.compassBuzz.modules.quickview.process;

import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.view.DeviceUtils;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.ServerError;
import com.rensatec.compassBuzz.modules.quickview.operations.TokenRequestOperation;
import com.rensatec.compassBuzz.modules.quickview.operations.TokenRevokeOperation;
import com.rensatec.compassBuzz.modules.quickview.operations.TokenStatusOperation;
import com.rensatec.compassBuzz.modules.settings.operations.ResetSecurityAccessOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

public class QuickViewActivationProcess extends BaseProcess
        implements BaseProcess.ProcessListener
{

    public interface ActivationResultListener
    {
        public void onActivationResult(boolean success, String action);
    }

    public interface ActivationErrorListener
    {
        public void onActivationError(String message);
    }

    public interface ActivationStateListener
    {
        void onResetRequired();
        void onTokenRequested();
    }

    public interface TokenStatusListener
    {
        public void onTokenStatus(InternalConstants.EnrollmentStatus status);
    }

    /**
     * Each listener is optional and is null-checked before every call; a missing listener means
     * the outcome is dropped, apart from any alert or tracking done alongside it.
     */
    private TokenStatusListener         tokenStatusListener;
    private ActivationStateListener     activationStateListener;
    private ActivationResultListener    activationResultListener;
    private ActivationErrorListener     activationErrorListener;

    public QuickViewActivationProcess()
    {
        super.setTag("QuickViewActivateSBAProcess-" + System.currentTimeMillis());
    }

    @Override
    protected void injectDependencies(AppComponent2 component)
    {
        component.inject14(this);
    }

    public void requestTokenStatus()
    {
        executeOperation(new TokenStatusOperation(app, "QUICKVIEW"));
    }

    @Override
    public void onResult(String result)
    {
        // Dispatches on label instead of the result, so a result only starts the reset request
        // after startResetSecurityAccess has set that label.
        switch (label)
        {
            case "ResetSecurityAccessSBAOperation":
                sendSecurityReset(result);
                break;
        }
    }

    public void notifyResetRequired()
    {
        if(activationStateListener != null)
        {
            activationStateListener.onResetRequired();
        }
    }

    public void requestTokenRequest()
    {
        executeOperation(new TokenRequestOperation(app,"QUICKVIEW", false));
    }

    public void startResetSecurityAccess()
    {
        // The label and the listener are both set before the asynchronous clear starts, so the
        // result it produces is routed back through onResult.
        label = "ResetSecurityAccessSBAOperation";
        super.setListener(this);
        clearCacheAsync();
    }

    /**
     * The string given here is sent as the username of the reset request.
     */
    public void sendSecurityReset(String username)
    {
        executeOperation(new ResetSecurityAccessOperation(app, username));
    }

    /**
     * Sends a TokenRevokeOperation that carries the device fingerprint.
     */
    public void requestActivation()
    {
        executeOperation(new TokenRevokeOperation(app, "QUICKVIEW",
                DeviceUtils.getDeviceFingerprint(app)));
    }

    public void setActivationStateListener(ActivationStateListener listener)
    {
        this.activationStateListener = listener;
    }

    public void setActivationResultListener(ActivationResultListener listener)
    {
        this.activationResultListener = listener;
    }

    public void setActivationErrorListener(ActivationErrorListener listener)
    {
        this.activationErrorListener = listener;
    }

    public void setTokenStatusListener(TokenStatusListener tokenStatusListener)
    {
        this.tokenStatusListener = tokenStatusListener;
    }

    @Override
    public String notificationPosted(String op, Object rawResponse)
    {
        // The base class returns the operation name. Each case checks the parser's type before
        // casting it, so a response of another type is skipped without any callback.
        op = super.notificationPosted(op, rawResponse);

        JSONParser parser;

        switch (op)
        {
            case "TokenStatusSBAOperation":
                parser = JSONParserResponse.getJSONParser(rawResponse);
                if(parser instanceof TokenStatusOperation)
                {
                    TokenStatusOperation so = (TokenStatusOperation)parser;
                    if(so.hasError())
                    {
                        ServerError error = so.getMostSevereError();

                        // These codes blank the stored token. The alert below is shown for every
                        // error, including when no error object is present, and the status
                        // listener is told only on success.
                        if(error != null && (error.getErrorCode().equals("1001") ||
                                error.getErrorCode().equals("1002") ||
                                error.getErrorCode().equals("1005")))
                        {
                            quickViewPreferences.setQuickViewToken("");
                        }

                        alertHelper.showError(so.getErrorMessage());
                    }
                    else
                    {
                        if(tokenStatusListener != null)
                        {
                            tokenStatusListener.onTokenStatus(so.getStatus());
                        }
                    }
                }
                break;
            case "ResetSecurityAccessSBAOperation":
                parser = JSONParserResponse.getJSONParser(rawResponse);

                if(parser instanceof ResetSecurityAccessOperation)
                {
                    ResetSecurityAccessOperation soa = (ResetSecurityAccessOperation)parser;

                    if(soa.hasError())
                    {
                        if(activationResultListener != null)
                        {
                            activationResultListener.onActivationResult(false, null);
                        }

                        alertHelper.showError(soa.getErrorMessage());

                    }
                    else
                    {
                        // Any result other than "SUCCESS" is reported as a failure. The action is
                        // always null for this operation.
                        if(soa.getResult().equals("SUCCESS"))
                        {
                            if(activationResultListener != null)
                            {
                                activationResultListener.onActivationResult(true, null);
                            }
                        }
                        else
                        {
                            if(activationResultListener != null)
                            {
                                activationResultListener.onActivationResult(false, null);
                            }
                        }
                    }

                }
                break;
            case "TokenRequestSBAOperation":
                parser = JSONParserResponse.getJSONParser(rawResponse);
                if(parser instanceof TokenRequestOperation)
                {
                    TokenRequestOperation tro = (TokenRequestOperation)parser;
                    if(tro.hasError())
                    {
                        ServerError error = tro.getMostSevereError();

                        // For a token request error, the listed codes blank the token, the error
                        // is tracked and the message goes to the error listener; no alert is shown
                        // here.
                        if(error != null && (error.getErrorCode().equals("2001") ||
                                error.getErrorCode().equals("2002")))
                        {
                            quickViewPreferences.setQuickViewToken("");
                        }

                        matTracker.trackError("quickviewactivationerror");

                        if(activationErrorListener != null)
                        {
                            activationErrorListener.onActivationError(tro.getErrorMessage());
                        }
                    }
                    else
                    {
                        // The new token is stored before onTokenRequested fires, so the listener
                        // can read it from the preferences.
                        String token = tro.getToken();
                        quickViewPreferences.setQuickViewToken(token);

                        if(activationStateListener != null)
                        {
                            activationStateListener.onTokenRequested();
                        }
                    }
                }
                break;
            case "TokenRevokeSBAOperation":
                parser = JSONParserResponse.getJSONParser(rawResponse);
                if(parser instanceof TokenRevokeOperation)
                {
                    TokenRevokeOperation to = (TokenRevokeOperation)parser;
                    if(to.hasError())
                    {
                        matTracker.trackError("quickviewactivationerror");

                        ServerError error = to.getMostSevereError();

                        // Only these codes blank the token and report a failure to the result
                        // listener. Other error codes only show the alert, so the result listener
                        // hears nothing.
                        if(error != null && (error.getErrorCode().equals("2001") ||
                                error.getErrorCode().equals("2002")))
                        {
                            quickViewPreferences.setQuickViewToken("");

                            if(activationResultListener != null)
                            {
                                activationResultListener.onActivationResult(false, to.getAction());
                            }
                        }

                        alertHelper.showError(to.getErrorMessage());
                    }
                    else
                    {
                        // On "SUCCESS" the token is blanked before the listener gets true with the
                        // operation's action, and the deactivation event is tracked after that;
                        // any other result reports false without touching the token.
                        if(to.getResult().equals("SUCCESS"))
                        {
                            quickViewPreferences.setQuickViewToken("");
                            if(activationResultListener != null)
                            {
                                activationResultListener.onActivationResult(true, to.getAction());
                            }

                            matTracker.trackEvent("quickviewsetdeactivation");
                        }
                        else
                        {
                            if(activationResultListener != null)
                            {
                                activationResultListener.onActivationResult(false, to.getAction());
                            }
                        }
                    }
                }
                break;
        }

        return op;
    }
}
