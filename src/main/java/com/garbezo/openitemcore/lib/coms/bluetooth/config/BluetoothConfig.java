/*
 * Holds the three Bluetooth UUIDs the controller reads: the service UUID, the characteristic it
 * subscribes to for replies, and the one it writes requests to. They are set only through the
 * nested Builder, and any that are left unset stay null.
 */
package com.garbezo.openitemcore.lib.coms.bluetooth.config;

import java.util.UUID;

public class BluetoothConfig {
    private UUID        mServiceUUID;
    private UUID        mNotificationUUID;
    private UUID        mWriteUUID;

    public UUID getServiceUUID() {
        return mServiceUUID;
    }

    public UUID getNotificationUUID() {
        return mNotificationUUID;
    }

    public UUID getWriteUUID() {
        return mWriteUUID;
    }

    public static class Builder {
        private BluetoothConfig mInstance;

        public Builder(){
            mInstance       = new BluetoothConfig();
        }

        public Builder setServiceUUID(UUID serviceUUID){
            mInstance.mServiceUUID = serviceUUID;
            return this;
        }

        public Builder setNotificationUUID(UUID uuid){
            mInstance.mNotificationUUID = uuid;
            return this;
        }

        public Builder setWriteUUID(UUID uuid){
            mInstance.mWriteUUID = uuid;
            return this;
        }

        /**
         * Returns the same object the setters wrote into, not a copy, so setter calls made after
         * build still change it.
         */
        public BluetoothConfig build(){
            return mInstance;
        }
    }
}
