/*
 * Stand-in for the Zebra EMDK (com.symbol.emdk), a device SDK that no registry serves. Only the members
 * that com.fenvilia.zebra.sdk.ZebraScanManager calls. There is no scanner hardware on this host: the
 * barcode manager lists no devices until a run adds one, and a scanner hands on the scans a run gives it.
 */
package com.symbol.emdk.barcode;

import java.util.ArrayList;
import java.util.List;

public class BarcodeManager {
    public enum ConnectionState { CONNECTED, DISCONNECTED }

    public interface ScannerConnectionListener {
        void onConnectionChange(ScannerInfo scannerInfo, ConnectionState connectionState);
    }

    /** The scanners attached to this host; none unless a run adds one. */
    public static final List<ScannerInfo> devices = new ArrayList<>();
    private final List<ScannerConnectionListener> listeners = new ArrayList<>();

    /**
     * Listeners are never called here; the EMDK reports scanners connecting and disconnecting to
     * them.
     */
    public void addConnectionListener(ScannerConnectionListener listener) {
        listeners.add(listener);
    }

    public void removeConnectionListener(ScannerConnectionListener listener) {
        listeners.remove(listener);
    }

    public List<ScannerInfo> getSupportedDevicesInfo() {
        return new ArrayList<>(devices);
    }

    public Scanner getDevice(ScannerInfo scannerInfo) {
        return new Scanner(scannerInfo);
    }
}
