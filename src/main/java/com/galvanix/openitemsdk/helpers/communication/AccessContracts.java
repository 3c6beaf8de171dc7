package com.galvanix.openitemsdk.helpers.communication;

import io.realm.RealmObject;

import org.json.JSONObject;

/**
 * Realm-persisted access point (remote) from the client config: a gate or door the app opens
 * online or over BLE. The config's JSON keys are the field names. RSSI, MacAddress, LastSeen,
 * Active and Description are updated from BLE scans while the remotes screen runs.
 */
public class AccessContracts extends RealmObject {
    /** Checkpoint types reached over BLE. GateMagicBTOnly is reached over BLE alone. */
    public static final String[] BT_CHECKPOINT_TYPES = {"GateMagicBT", "GateMagicBTOnly"};

    public String Barcode;
    public String BarcodeHash;
    public String CheckpointName;
    public String ShortName;
    public String CheckpointType;
    public String Description;
    public String Image;
    public boolean Visible;
    public boolean Active;
    public int SignalThreshold;
    public int AutoTriggerThreshold;
    public int RSSI;
    public String MacAddress;
    public long LastSeen;

    /**
     * Returns null when the JSON has no CheckpointName. Missing numbers default to 0 and a missing
     * Visible to true.
     */
    public static AccessContracts Parse(JSONObject json) {
        // isNull is true both for a missing key and for a JSON null, so either one drops the
        // entry.
        if (json == null || json.isNull("CheckpointName")) {
            return null;
        }
        AccessContracts contract = new AccessContracts();
        // The null fallback keeps an absent string null; optString without a fallback would give
        // an empty string instead.
        contract.Barcode = json.optString("Barcode", null);
        contract.BarcodeHash = json.optString("BarcodeHash", null);
        // The key is known to be present here, so no fallback is given.
        contract.CheckpointName = json.optString("CheckpointName");
        contract.ShortName = json.optString("ShortName", null);
        contract.CheckpointType = json.optString("CheckpointType", null);
        contract.Description = json.optString("Description", null);
        contract.Image = json.optString("Image", null);
        contract.Visible = json.optBoolean("Visible", true);
        // Unlike Visible, a missing Active defaults to false.
        contract.Active = json.optBoolean("Active");
        contract.SignalThreshold = json.optInt("SignalThreshold");
        contract.AutoTriggerThreshold = json.optInt("AutoTriggerThreshold");
        return contract;
    }

    /** The type matches one of BT_CHECKPOINT_TYPES, ignoring case. */
    public static boolean isBLEBasedCheckpoint(String checkpointType) {
        if (checkpointType == null) {
            return false;
        }
        for (String type : BT_CHECKPOINT_TYPES) {
            if (type.equalsIgnoreCase(checkpointType)) {
                return true;
            }
        }
        return false;
    }

    public boolean isBLECheckPoint() {
        return isBLEBasedCheckpoint(CheckpointType);
    }

    /**
     * The same range the auto trigger setting counts: a threshold above -100 that is not 0.
     */
    public boolean isAutoTriggerable() {
        // -100 itself counts as off, as does 0, which is what Parse gives when the key is missing:
        // -75 triggers, -100 and 0 do not.
        return AutoTriggerThreshold > -100 && AutoTriggerThreshold != 0;
    }

    /** Barcode is read as "serial.relay", as on CheckPointContract: "AB12.3" gives relay 3. */
    public int getRelay() {
        if (Barcode != null && !Barcode.isEmpty()) {
            // split takes a regex, so the dot is escaped; an unescaped dot would match every
            // character.
            String[] tmp = Barcode.split("\\.");
            // Only the part after the first dot is read: "AB12.3.4" gives 3, and "AB12" with no
            // dot gives 0.
            return (tmp.length > 1) ? Integer.parseInt(tmp[1]) : 0;
        }
        return 0;
    }

    public String getSerialNo() {
        if (Barcode != null && !Barcode.isEmpty()) {
            // With no dot, the whole barcode is the serial: "AB12" gives "AB12".
            return Barcode.split("\\.")[0];
        }
        return "";
    }

    public String realmGet$Barcode() {
        return Barcode;
    }

    public String realmGet$CheckpointName() {
        return CheckpointName;
    }

    public String realmGet$Image() {
        return Image;
    }

    public String getBarcode() {
        return Barcode;
    }

    public String getBarcodeHash() {
        return BarcodeHash;
    }

    public String getCheckpointName() {
        return CheckpointName;
    }

    public String getShortName() {
        return ShortName;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public boolean isActive() {
        return Active;
    }

    public void setActive(boolean active) {
        Active = active;
    }

    public int getSignalThreshold() {
        return SignalThreshold;
    }

    public int getAutoTriggerThreshold() {
        return AutoTriggerThreshold;
    }

    public int getRSSI() {
        return RSSI;
    }

    public void setRssi(int rssi) {
        RSSI = rssi;
    }

    public String getMacAddress() {
        return MacAddress;
    }

    public void setMacAddress(String macAddress) {
        MacAddress = macAddress;
    }

    public long getLastSeen() {
        return LastSeen;
    }

    public void setLastSeen(long lastSeen) {
        LastSeen = lastSeen;
    }
}
