package com.lanlazo.misnap.barcode.events;

/**
 * Stand-in for the MiSnap barcode SDK's EventBus event (proprietary) that sets the scanning speed.
 */
public class SetBarcodeSpeedEvent {
    public final int speed;

    public SetBarcodeSpeedEvent(int speed) {
        this.speed = speed;
    }
}
