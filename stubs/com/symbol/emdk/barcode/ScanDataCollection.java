/*
 * Stand-in for the Zebra EMDK (com.symbol.emdk), a device SDK that no registry serves. Only the members
 * that com.fenvilia.zebra.sdk.ZebraScanManager calls. There is no scanner hardware on this host: the
 * barcode manager lists no devices until a run adds one, and a scanner hands on the scans a run gives it.
 */
package com.symbol.emdk.barcode;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class ScanDataCollection {
    public static class ScanData {
        private final String data;

        ScanData(String data) {
            this.data = data;
        }

        public String getData() {
            return data;
        }

        public byte[] getRawData() {
            return data.getBytes(StandardCharsets.UTF_8);
        }
    }

    private final ArrayList<ScanData> scanData = new ArrayList<>();

    ScanDataCollection(String data) {
        scanData.add(new ScanData(data));
    }

    /**
     * This is always SUCCESS here; the EMDK also reports failed reads.
     */
    public ScannerResults getResult() {
        return ScannerResults.SUCCESS;
    }

    public ArrayList<ScanData> getScanData() {
        return scanData;
    }
}
