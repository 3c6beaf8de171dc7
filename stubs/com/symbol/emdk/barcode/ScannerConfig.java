/*
 * Stand-in for the Zebra EMDK (com.symbol.emdk), a device SDK that no registry serves. Only the members
 * that com.fenvilia.zebra.sdk.ZebraScanManager calls. There is no scanner hardware on this host: the
 * barcode manager lists no devices until a run adds one, and a scanner hands on the scans a run gives it.
 */
package com.symbol.emdk.barcode;

public class ScannerConfig {
    public static class Decoder {
        public boolean enabled;
    }

    public static class DecoderParams {
        public Decoder ean8 = new Decoder();
        public Decoder ean13 = new Decoder();
        public Decoder code39 = new Decoder();
        public Decoder code128 = new Decoder();
    }

    public DecoderParams decoderParams = new DecoderParams();
}
