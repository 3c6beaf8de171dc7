/*
 * Stand-in for the Point Mobile device SDK (device.common / device.sdk), which no registry serves:
 * only the members the app calls. The decoded value is the one a run gave ScanManager.scan.
 */
package device.common;

public class DecodeResult {
    public byte[] decodeValue;
    public String symName = "";

    public DecodeResult recycle() {
        decodeValue = null;
        symName = "";
        return this;
    }

    @Override
    public String toString() {
        return decodeValue == null ? "" : new String(decodeValue);
    }
}
