package com.galvanix.accesscontrol.modules.remote.lib;

import com.galvanix.accesscontrol.lib.bluetooth.BluetoothManager;
import com.garbezo.openitemcore.lib.coms.bluetooth.Xtea;
import com.garbezo.openitemcore.lib.coms.bluetooth.dto.TriggerRequest;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The trigger a resident's phone writes to a Bluetooth gate, encrypted as the core library's
 * BluetoothAPController encrypts its triggers: a random nonce around the time, encrypted with the
 * access point's key (its barcode hash), then the message type, relay and serial number, the
 * contact's GUID and the extra data, each block XORed with the cipher before it and encrypted:
 * "BG*" + five 16-digit hex blocks + "#\r\n".
 */
public class BleRequest {
    private static final SecureRandom RANDOM = new SecureRandom();
    /**
     * Fills the fifth block. It must stay 16 hex digits, because xor reads two 8-digit halves.
     */
    private static final String EXTRA_DATA = "0000000000000000";

    private String mTransactionID;
    private BluetoothManager mBluetoothManager;
    private String mDeviceAddress;
    private String mRemoteName;
    private int mSignalStrength;
    private int mRelay;
    private String mContactGUID;
    private String mSerialNo;
    private byte[] mPayload;

    public BluetoothManager getBluetoothManager() {
        return mBluetoothManager;
    }

    public String getDeviceAddress() {
        return mDeviceAddress;
    }

    public String getRemoteName() {
        return mRemoteName;
    }

    public int getSignalStrength() {
        return mSignalStrength;
    }

    public byte[] getRequestPayload() {
        return mPayload;
    }

    /**
     * contactGUID must give at least 32 hex digits once dashes are removed, and serialNo at least
     * 12. Shorter input throws StringIndexOutOfBoundsException in substring or xor, and non-hex
     * input throws NumberFormatException.
     */
    private static String encrypt(String key, int relay, String serialNo, String contactGUID) {
        Xtea xtea = new Xtea(key);
        String nonce = String.format("%02X", RANDOM.nextInt(0x100));
        // Local time. Locale.US keeps the digits ASCII, so nonce + time + nonce is exactly 16
        // characters.
        String time = new SimpleDateFormat("yyMMddHHmmss", Locale.US).format(new Date());
        String guid = contactGUID.replace("-", "");
        // relay & 0xFF keeps the relay to two hex digits: relay 1 gives "01", relay 300 gives
        // "2C". The first block is 4 digits plus the serial number.
        String[] blocks = {
                String.format("%02X%02X", TriggerRequest.MESSAGE_TYPE_ACCESS_RECORD, relay & 0xFF) + serialNo,
                guid.substring(0, 16), guid.substring(16), EXTRA_DATA};
        String cipher = block(xtea.encrypt(nonce + time + nonce));
        StringBuilder request = new StringBuilder(cipher);
        for (String plain : blocks) {
            // Each plain block is XORed with the previous cipher block before it is encrypted, so
            // the order of blocks matters.
            cipher = block(xtea.encrypt(xor(plain, cipher)));
            request.append(cipher);
        }
        // Six 16-digit blocks make 96 characters, framed to 102 in all.
        return "BG*" + request + "#\r\n";
    }

    /** Two 32-bit halves XORed, as 16 hex digits. */
    private static String xor(String a, String b) {
        // Parsing 8 digits into a long keeps values above 7FFFFFFF from overflowing. For example,
        // "0000000100000002" ^ "00000003000000FF" gives "00000002000000FD".
        return String.format("%08X%08X",
                Long.parseLong(a.substring(0, 8), 16) ^ Long.parseLong(b.substring(0, 8), 16),
                Long.parseLong(a.substring(8, 16), 16) ^ Long.parseLong(b.substring(8, 16), 16));
    }

    private static String block(String hex) {
        // Left-pads with zeros to 16, so "ABC" becomes "0000000000000ABC". Longer input is not
        // cut.
        return String.format("%16s", hex).replace(' ', '0');
    }

    @Override
    public String toString() {
        // Leaves out the contact GUID, the key and the payload.
        return "{ \"Type\": \"BleRequest\", \"Transaction\": \"" + mTransactionID + "\", \"Remote\": \"" + mRemoteName
                + "\", \"MAC\": \"" + mDeviceAddress + "\", \"RSSI\": " + mSignalStrength + ", \"Relay\": " + mRelay
                + ", \"SerialNo\": \"" + mSerialNo + "\" }";
    }

    public static class Builder {
        private final BleRequest mInstance = new BleRequest();

        public Builder(String transactionID, BluetoothManager bluetoothManager, String deviceAddress, String remoteName,
                       int signalStrength, int relay, String contactGUID, String serialNo) {
            mInstance.mTransactionID = transactionID;
            mInstance.mBluetoothManager = bluetoothManager;
            mInstance.mDeviceAddress = deviceAddress;
            mInstance.mRemoteName = remoteName;
            mInstance.mSignalStrength = signalStrength;
            mInstance.mRelay = relay;
            mInstance.mContactGUID = contactGUID;
            mInstance.mSerialNo = serialNo;
        }

        /** Encrypts the request with the access point's key. */
        public BleRequest build(String key) {
            // Encryption happens here, with the current time and a fresh nonce. build returns the
            // same instance, so a second call replaces its payload.
            mInstance.mPayload = encrypt(key, mInstance.mRelay, mInstance.mSerialNo, mInstance.mContactGUID)
                    .getBytes(StandardCharsets.UTF_8);
            return mInstance;
        }
    }
}
