package com.finsphere.mla.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.location.MlaLocationService;
import app.location.event.MlaEventType;

/**
 * Periodic worker that MlaLocationService schedules for unmetered (WiFi) networks: each run asks
 * the fused location scheduler for a WiFi location update.
 */
public class WifiConnectionWorker extends Worker {

    public WifiConnectionWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        MlaLocationService core = (MlaLocationService) MlaLocationService.getInstance();
        // A process started just to run this work may not have set the service's context yet.
        if (core.getContext() == null) {
            core.setContext(getApplicationContext());
        }
        core.logEvent("WiFi connection detected.", MlaEventType.INFO);
        core.getScheduler().startWifi();
        // Always success. Running again is left to the periodic schedule.
        return Result.success();
    }
}
