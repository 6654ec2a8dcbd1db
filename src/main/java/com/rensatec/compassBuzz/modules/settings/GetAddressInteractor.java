package com.rensatec.compassBuzz.modules.settings;

import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.addresses.AddressList;
import com.rensatec.compassBuzz.modules.settings.operations.AddressListOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

/**
 * Loads the address list, serving the cached value while it is valid and updating the session on
 * success.
 */
public class GetAddressInteractor extends BaseProcess {

    private OnAddressLoadedListener loadListener;
    private OnAddressSavedListener saveListener;

    public GetAddressInteractor() {
        // The time suffix gives each instance its own tag so separate registrations do not
        // collide.
        super.setTag("GetAddressInteractor-" + System.currentTimeMillis());
    }

    @Override
    protected void injectDependencies(AppComponent2 appComponent2) {
        appComponent2.inject2(this);
    }

    /**
     * On success the primary address is cached and marked valid, then both primary and other
     * addresses go to the session before save listeners hear of it.
     */
    private void handleAddressSuccess(AddressListOperation addressOp) {
        if (addressOp != null) {
            app.getDataRepository().setValue(addressOp.getPrimaryAddress());
            app.getDataRepository().setValid(true);
            sessionManager.setPrimaryAddress(addressOp.getPrimaryAddress());
            sessionManager.setOtherAddresses(addressOp.getAddresses());
            notifySaved();
        } else {
            alertHelper.setErrorMessage(addressOp.getErrorMessage());
        }
    }

    /**
     * Replaces any previous load listener; only the latest caller is notified.
     */
    public void fetchAddress(OnAddressLoadedListener listener, boolean refresh) {
        setLoadListener(listener);

        // Use the cached address while it is still valid,
        // otherwise request it from the server
        if ((app.getDataRepository().getValue() != null) && app.getDataRepository().isValid()) {

            notifyAddressLoaded(app.getDataRepository().getValue());
        } else {

            // Invalidates first so a partial cached value is not served while the request is in
            // flight.
            app.getDataRepository().invalidate();

            AddressListOperation addressListOp = new AddressListOperation(app);

            // The refresh flag is passed on with the request.
            executeOperationWithFlag(addressListOp, refresh);
        }

    }

    public void setSaveListener(OnAddressSavedListener listener) {
        this.saveListener = listener;
    }

    public void setLoadListener(OnAddressLoadedListener listener) {
        this.loadListener = listener;
    }

    /**
     * Reads the field once into a local so a listener cleared during the call is not dereferenced
     * twice.
     */
    private void notifySaved() {
        OnAddressSavedListener listener = saveListener;
        if (listener != null) {
            listener.onSaved();
        }
    }

    private void notifyAddressLoaded(AddressList address) {
        OnAddressLoadedListener listener = loadListener;
        if (listener != null) {
            listener.onAddressLoaded(address);
        }
    }

    private void notifyError(String errorMessage) {
        OnAddressLoadedListener listener = loadListener;
        if (listener != null) {
            listener.onError(errorMessage);
        }
    }

    /**
     * Reacts only to address list responses; other notifications only get the base handling and
     * the base result is returned unchanged.
     */
    @Override
    public String notificationPosted(String notificationId, Object data) {
        String result = super.notificationPosted(notificationId, data);
        JSONParser parser = JSONParserResponse.getJSONParser(data);
        if (parser instanceof AddressListOperation) {
            AddressListOperation addressOp = (AddressListOperation) parser;
            if (!addressOp.hasError()) {
                handleAddressSuccess(addressOp);
            } else {
                // The error is stored before listeners are told, so they can read it back.
                alertHelper.setErrorMessage(addressOp.getErrorMessage());
                notifyError(addressOp.getErrorMessage());
            }
        }
        return result;
    }

    public interface OnAddressSavedListener {
        void onSaved();
    }

    public interface OnAddressLoadedListener {
        void onAddressLoaded(AddressList address);
        void onError(String errorMessage);
    }
}
