package com.rensatec.compassBuzz.modules.settings;

import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.modules.settings.operations.AddressChangeOptionsOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

/**
 * Loads which address change option applies to the user, caching it in the profile repository.
 */
public class GetAddressOptionsInteractor extends BaseProcess {

    private OnOptionsLoadedListener loadListener;
    private OnOptionsFinishedListener optionsListener;

    public GetAddressOptionsInteractor() {
        super.setTag("GetAddressOptionsInteractor-" + System.currentTimeMillis());
    }

    @Override
    protected void injectDependencies(AppComponent2 appComponent2) {
        appComponent2.inject2(this);
    }

    private void handleOptionsSuccess(AddressChangeOptionsOperation optionsOp) {
        // The finished listener is notified even when no operation is given.
        if (optionsOp != null) {
            app.getProfileRepository().setValue(optionsOp.getOptionType());
            sessionManager.setAddressChangeOption(optionsOp.getOptionType());
            // Marked valid only after the value and session are set, so a valid cache always has a
            // value.
            app.getProfileRepository().setValid(true);
        }
        notifyOptionsFinished();
    }

    public void fetchAddressOptions(OnOptionsLoadedListener listener, boolean refresh) {
        setOptionsLoadedListener(listener);

        if ((app.getProfileRepository().getValue() != null) && app.getProfileRepository().isValid()) {
            notifyOptionsLoaded(app.getProfileRepository().getValue());
        } else {
            // A cached option is only served when it is both non-null and valid; otherwise it is
            // dropped and fetched again.
            app.getProfileRepository().invalidate();

            AddressChangeOptionsOperation optionsOp = new AddressChangeOptionsOperation(app);
            // The loading indicator is shown only for a network fetch, not when the cached option
            // is served.
            loadingIndicator.show();
            executeOperationWithFlag(optionsOp, refresh);
        }
    }

    public void setOptionsFinishedListener(OnOptionsFinishedListener listener) {
        this.optionsListener = listener;
    }

    public void setOptionsLoadedListener(OnOptionsLoadedListener listener) {
        this.loadListener = listener;
    }

    /**
     * Success reports through the finished listener, while cached values and errors go to the load
     * listener.
     */
    private void notifyOptionsFinished() {
        OnOptionsFinishedListener listener = optionsListener;
        if (listener != null) {
            listener.onOptionsFinished();
        }
    }

    private void notifyOptionsLoaded(InternalConstants.EnrollmentBlockReason enrollmentOption) {
        OnOptionsLoadedListener listener = loadListener;
        if (listener != null) {
            listener.onOptionsLoaded(enrollmentOption);
        }
    }

    private void notifyOptionsError(String errorMessage) {
        OnOptionsLoadedListener listener = loadListener;
        if (listener != null) {
            listener.onError(errorMessage);
        }
    }

    @Override
    public String notificationPosted(String notificationId, Object data) {
        String result = super.notificationPosted(notificationId, data);
        JSONParser parser = JSONParserResponse.getJSONParser(data);
        // Other operations' notifications pass through untouched apart from the base handling.
        if (parser instanceof AddressChangeOptionsOperation) {
            AddressChangeOptionsOperation optionsOp = (AddressChangeOptionsOperation) parser;
            if (!optionsOp.hasError()) {
                handleOptionsSuccess(optionsOp);
            } else {
                notifyOptionsError(optionsOp.getErrorMessage());
            }
        }
        return result;
    }

    public interface OnOptionsFinishedListener {
        void onOptionsFinished();
    }

    public interface OnOptionsLoadedListener {
        void onOptionsLoaded(InternalConstants.EnrollmentBlockReason enrollmentOption);
        void onError(String errorMessage);
    }
}
