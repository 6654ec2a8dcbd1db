package com.finsphere.mla.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.Collections;
import java.util.UUID;

import app.location.MlaLocationService;
import app.location.event.MlaEventType;
import app.location.network.LocationSender;
import app.location.network.SendResult;
import app.location2.LocationEvent;

/**
 * Sends one location event through LocationSender: run by WorkManager with the event's JSON as
 * input "LOCATION_EVENT" once a network is there, or built directly (without parameters) to send
 * at once.
 */
public class SendLocationWorker extends Worker {

    public SendLocationWorker(@NonNull Context context, WorkerParameters params) {
        // Null parameters get fresh ones with a random id and empty input. doWork then fails at
        // once, so such instances are meant for sendLocationEvent.
        super(context, params != null ? params : new WorkerParameters(UUID.randomUUID(), Data.EMPTY,
                Collections.<String>emptyList(), new WorkerParameters.RuntimeExtras(), 0, null, null, null, null, null));
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            // Missing input is final: failure, never retried.
            String json = getInputData().getString("LOCATION_EVENT");
            if (json == null) {
                return Result.failure();
            }
            SendResult result = sendLocationEvent(new LocationEvent(json));
            // Only NETWORK_UNAVAILABLE is retried. Every other code, errors included, ends as
            // success, so WorkManager does not rerun it.
            return result.getCode() == SendResult.SendResultCode.NETWORK_UNAVAILABLE ? Result.retry() : Result.success();
        } catch (Exception e) {
            return Result.failure();
        }
    }

    /**
     * Posts the event and logs the outcome to the service's listeners.
     */
    public SendResult sendLocationEvent(LocationEvent event) {
        MlaLocationService core = (MlaLocationService) MlaLocationService.getInstance();
        SendResult result = new LocationSender().sendLocation(event, null);
        // The trailing space keeps the sentence even. With no type, the text reads "sent location
        // event".
        String label = event.getEventType() == null ? "" : event.getEventType().getLabel() + " ";
        switch (result.getCode()) {
            case SEND_SUCCESS:
            case SEND_SUCCESS_NEW_HOMEAREA_RECEIVED:
                core.logLocationEvent("Successfully sent " + label + "location event.", event);
                break;
            default:
                // The error's message is appended only when the result carries an error.
                core.logEvent("Unable to send " + label + "location event: " + result.getCode()
                        + (result.getError() != null ? " " + result.getError().getMessage() : ""), MlaEventType.ERROR);
                break;
        }
        return result;
    }
}
