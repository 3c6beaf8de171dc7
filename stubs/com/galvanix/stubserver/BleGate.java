/*
 * Stand-in for the estate's Bluetooth gate controller (a device, which can't be had here). It
 * advertises under its short name with its service UUID, and answers each trigger written to it
 * from the request itself: it decrypts the five XTEA blocks with the access keys it holds (the
 * project's own Xtea, as its firmware would), checks the time, message type, serial number and
 * relay, finds the resident's access record by the contact GUID and the key the request was
 * encrypted with, takes one count, and notifies the result code. Robolectric's Bluetooth shadows
 * carry the radio (see the tests' GateRadio).
 */
package com.galvanix.stubserver;

import com.garbezo.openitemcore.lib.coms.bluetooth.Xtea;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class BleGate {
    public static final UUID SERVICE_UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC_UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");

    public static final int RESULT_SUCCESS = 0, RESULT_NOT_FOUND = 2, RESULT_COUNTS_DEPLETED = 5, RESULT_WRONG_PIN = 7,
            RESULT_WRONG_SERIAL_NUMBER = 9, RESULT_WRONG_GATE_INFO = 10, RESULT_MESSAGE_EXPIRED = 11,
            RESULT_INVALID_MESSAGE_TYPE = 12, RESULT_DECRYPTION_FAILED = 13;
    private static final long WINDOW_MS = 5 * 60 * 1000L;

    /** A resident's access record at the gate: the key (PIN hash) issued to them and the counts left. */
    public static class AccessRecord {
        public final String key;
        public int counts;

        AccessRecord(String key, int counts) {
            this.key = key;
            this.counts = counts;
        }
    }

    public final String address;
    public final String name;
    public final String serialNo;
    public final int relays;
    /** By contact GUID (without dashes, upper case). */
    private final Map<String, AccessRecord> mRecords = new ConcurrentHashMap<>();
    private int mOpened;

    public BleGate(String address, String name, String serialNo, int relays) {
        this.address = address;
        this.name = name;
        this.serialNo = serialNo;
        this.relays = relays;
    }

    public void grant(String contactGUID, String key, int counts) {
        mRecords.put(contactGUID.replace("-", "").toUpperCase(Locale.ROOT), new AccessRecord(key, counts));
    }

    public AccessRecord record(String contactGUID) {
        return mRecords.get(contactGUID.replace("-", "").toUpperCase(Locale.ROOT));
    }

    /** How many times the gate opened. */
    public int opened() {
        return mOpened;
    }

    /** The advertisement: flags, the service's 16-bit UUID and the complete local name. */
    public byte[] advertisement() {
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        byte[] ad = new byte[3 + 4 + 2 + nameBytes.length];
        ad[0] = 2; ad[1] = 0x01; ad[2] = 0x06;
        ad[3] = 3; ad[4] = 0x03; ad[5] = (byte) 0xE0; ad[6] = (byte) 0xFF;
        ad[7] = (byte) (nameBytes.length + 1); ad[8] = 0x09;
        System.arraycopy(nameBytes, 0, ad, 9, nameBytes.length);
        return ad;
    }

    /** The notification answering a written request: "BG*" + the request's nonce block + relay + result + "#". */
    public synchronized byte[] answer(byte[] written) {
        String request = new String(written, StandardCharsets.UTF_8).trim();
        int code;
        String first = "0000000000000000";
        int relay = 0;
        if (!request.startsWith("BG*") || !request.endsWith("#") || request.length() != 3 + 5 * 16 + 1) {
            code = RESULT_DECRYPTION_FAILED;
        } else {
            String[] blocks = new String[5];
            for (int i = 0; i < 5; i++) blocks[i] = request.substring(3 + 16 * i, 19 + 16 * i);
            first = blocks[0];
            String[] plain = null;
            String guid = null;
            for (Map.Entry<String, AccessRecord> entry : mRecords.entrySet()) {
                String[] p = decrypt(entry.getValue().key, blocks);
                if (p[0].substring(0, 2).equals(p[0].substring(14, 16)) && p[0].substring(2, 14).matches("\\d{12}")) {
                    plain = p;
                    guid = entry.getKey();
                    break;
                }
            }
            if (plain == null) {
                code = RESULT_WRONG_PIN;
            } else {
                relay = Integer.parseInt(plain[1].substring(2, 4), 16);
                int type = Integer.parseInt(plain[1].substring(0, 2), 16);
                String contact = plain[2] + plain[3];
                AccessRecord record = mRecords.get(contact);
                if (!withinWindow(plain[0].substring(2, 14))) code = RESULT_MESSAGE_EXPIRED;
                else if (type < 1 || type > 3) code = RESULT_INVALID_MESSAGE_TYPE;
                else if (!plain[1].substring(4).equalsIgnoreCase(serialNo)) code = RESULT_WRONG_SERIAL_NUMBER;
                else if (relay > relays) code = RESULT_WRONG_GATE_INFO;
                else if (record == null) code = RESULT_NOT_FOUND;
                else if (!contact.equals(guid)) code = RESULT_WRONG_PIN;
                else if (record.counts <= 0) code = RESULT_COUNTS_DEPLETED;
                else {
                    record.counts--;
                    mOpened++;
                    code = RESULT_SUCCESS;
                }
            }
        }
        return String.format("BG*%s%02X%02X#", first, relay & 0xFF, code).getBytes(StandardCharsets.UTF_8);
    }

    /** Each block decrypted and XORed with the cipher block before it. */
    private static String[] decrypt(String key, String[] blocks) {
        Xtea xtea = new Xtea(key);
        String[] plain = new String[blocks.length];
        for (int i = 0; i < blocks.length; i++) {
            String d = decryptBlock(xtea, blocks[i]);
            plain[i] = i == 0 ? d : xor(d, blocks[i - 1]);
        }
        return plain;
    }

    /** Xtea's byte form takes its 32-bit words little-endian; the hex blocks are big-endian. */
    private static String decryptBlock(Xtea xtea, String hex) {
        byte[] b = new byte[8];
        for (int w = 0; w < 2; w++)
            for (int i = 0; i < 4; i++)
                b[w * 4 + i] = (byte) Integer.parseInt(hex.substring(w * 8 + (3 - i) * 2, w * 8 + (3 - i) * 2 + 2), 16);
        byte[] d = xtea.decrypt(b);
        StringBuilder out = new StringBuilder();
        for (int w = 0; w < 2; w++)
            for (int i = 3; i >= 0; i--) out.append(String.format("%02X", d[w * 4 + i]));
        return out.toString();
    }

    private static String xor(String a, String b) {
        return String.format("%08X%08X",
                Long.parseLong(a.substring(0, 8), 16) ^ Long.parseLong(b.substring(0, 8), 16),
                Long.parseLong(a.substring(8, 16), 16) ^ Long.parseLong(b.substring(8, 16), 16));
    }

    private static boolean withinWindow(String time) {
        try {
            long sent = new SimpleDateFormat("yyMMddHHmmss", Locale.US).parse(time).getTime();
            return Math.abs(System.currentTimeMillis() - sent) <= WINDOW_MS;
        } catch (ParseException e) {
            return false;
        }
    }
}
