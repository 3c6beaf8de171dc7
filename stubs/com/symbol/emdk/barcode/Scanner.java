/*
 * Stand-in for the Zebra EMDK (com.symbol.emdk), a device SDK that no registry serves. Only the members
 * that com.fenvilia.zebra.sdk.ZebraScanManager calls. There is no scanner hardware on this host: the
 * barcode manager lists no devices until a run adds one, and a scanner hands on the scans a run gives it.
 */
package com.symbol.emdk.barcode;

import java.util.ArrayList;
import java.util.List;

public class Scanner {
    public enum TriggerType { HARD, SOFT_ALWAYS }

    public interface DataListener {
        void onData(ScanDataCollection scanDataCollection);
    }

    public interface StatusListener {
        void onStatus(StatusData statusData);
    }

    public TriggerType triggerType = TriggerType.HARD;
    private final ScannerInfo info;
    private final List<DataListener> dataListeners = new ArrayList<>();
    private final List<StatusListener> statusListeners = new ArrayList<>();
    private ScannerConfig config = new ScannerConfig();
    private boolean enabled;
    private boolean reading;

    Scanner(ScannerInfo info) {
        this.info = info;
    }

    public void enable() throws ScannerException {
        enabled = true;
        status(StatusData.ScannerStates.IDLE);
    }

    public void disable() throws ScannerException {
        enabled = false;
        reading = false;
        status(StatusData.ScannerStates.DISABLED);
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Submits a read: the next scan a run gives goes to the data listeners. */
    public void read() throws ScannerException {
        if (!enabled) throw new ScannerException("Scanner is not enabled");
        // No status is sent here; the EMDK reports the scanner waiting for a trigger.
        reading = true;
    }

    public void cancelRead() throws ScannerException {
        reading = false;
    }

    public void release() throws ScannerException {
        enabled = false;
        reading = false;
    }

    public ScannerConfig getConfig() throws ScannerException {
        return config;
    }

    public void setConfig(ScannerConfig config) throws ScannerException {
        this.config = config;
    }

    /** A barcode in front of the scanner: handed on when a read is pending, like a trigger pull. */
    public void scan(String data) {
        if (!reading) return;
        reading = false;
        for (DataListener listener : new ArrayList<>(dataListeners)) listener.onData(new ScanDataCollection(data));
        status(StatusData.ScannerStates.IDLE);
    }

    private void status(StatusData.ScannerStates state) {
        for (StatusListener listener : new ArrayList<>(statusListeners)) listener.onStatus(new StatusData(state, info.getFriendlyName()));
    }

    public void addDataListener(DataListener listener) {
        dataListeners.add(listener);
    }

    public void removeDataListener(DataListener listener) {
        dataListeners.remove(listener);
    }

    public void addStatusListener(StatusListener listener) {
        statusListeners.add(listener);
    }

    public void removeStatusListener(StatusListener listener) {
        statusListeners.remove(listener);
    }
}
