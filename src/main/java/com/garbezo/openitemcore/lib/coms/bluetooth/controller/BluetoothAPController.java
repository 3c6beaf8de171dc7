/*
 * Scans for Bluetooth LE access points and sends them an encrypted trigger request, through one
 * shared instance that init must create before getInstance works. discover wraps a scan in a scan
 * lock that does not wait. The full trigger method builds an 80-character hex request by chaining
 * five blocks encrypted with Xtea, then passes the bytes to the lower-level trigger under a
 * separate trigger lock. That lower-level trigger connects, subscribes to the notification
 * characteristic, writes the request, and completes with the first notification as the
 * TriggerEvent result. Each lock is taken on subscription and released in doFinally, whatever the
 * outcome.
 */
package com.garbezo.openitemcore.lib.coms.bluetooth.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.ParcelUuid;
import android.util.Log;

import com.polidea.rxandroidble2.NotificationSetupMode;
import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.RxBleDevice;
import com.polidea.rxandroidble2.scan.ScanFilter;
import com.polidea.rxandroidble2.scan.ScanResult;
import com.polidea.rxandroidble2.scan.ScanSettings;
import com.garbezo.openitemcore.lib.coms.bluetooth.Xtea;
import com.garbezo.openitemcore.lib.coms.bluetooth.config.BluetoothConfig;
import com.garbezo.openitemcore.lib.coms.bluetooth.events.TriggerEvent;
import com.garbezo.openitemcore.lib.coms.bluetooth.exceptions.BluetoothAPNotFoundException;
import com.garbezo.openitemcore.lib.coms.bluetooth.exceptions.BluetoothTriggerConcurrencyException;
import com.garbezo.openitemcore.lib.coms.bluetooth.exceptions.DiscoveryException;
import com.garbezo.openitemcore.lib.coms.bluetooth.exceptions.InitializationException;
import com.garbezo.openitemcore.lib.coms.bluetooth.exceptions.InvalidBluetoothDeviceException;
import com.garbezo.openitemcore.lib.coms.bluetooth.exceptions.InvalidBluetoothRequestException;
import com.garbezo.openitemcore.lib.utils.StringHelper;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class BluetoothAPController implements IBluetoothAPController{
    private static final String TAG                                         = "BluetoothController";

    /**
     * Set once by init and read by getInstance.
     */
    private static BluetoothAPController mInstance;

    /**
     * Source of the random byte that brackets the timestamp in the first encrypted block.
     */
    private static final SecureRandom RANDOM                                = new SecureRandom();

    /**
     * Default a caller can pass to discover; discover itself always takes the timeout as an
     * argument.
     */
    public static final int DEFAULT_DISCOVERY_TIMEOUT_IN_MILLISECONDS       = 5000;
    /**
     * Bounds both the connection step and the whole trigger exchange.
     */
    private static final int DEFAULT_TRIGGER_TIMEOUT_MS                     = 7000;
    private static final int DEFAULT_TRIGGER_CONNECTION_TIMEOUT_MS          = 3500;

    /**
     * Read each time a trigger Single is built, so a change through setTriggerTimeout affects only
     * later calls.
     */
    private int mTriggerTimeoutInMilliseconds = DEFAULT_TRIGGER_TIMEOUT_MS;
    private int mConnectionTimeoutInMilliseconds = DEFAULT_TRIGGER_CONNECTION_TIMEOUT_MS;

    private BluetoothConfig mConfig;
    private RxBleClient mClient;
    /**
     * Both semaphores are taken with tryAcquire and a zero wait, so a second scan or trigger fails
     * at once instead of queuing.
     */
    private Semaphore   mScanMutex;
    private Semaphore   mTriggerMutex;

    private BluetoothAPController(Context context, BluetoothConfig config){
        // The client is built on the application context, so it is not tied to the lifetime of the
        // context passed in.
        mClient     = RxBleClient.create(context.getApplicationContext());
        mScanMutex      = new Semaphore(1);                                     //Only 1 Scan allowed at one time
        mTriggerMutex   = new Semaphore(1);                                     //Make sure 1 trigger is called at a time;
        mConfig         = config;
    }

    /**
     * Creates the instance on the first call only; later calls return it unchanged and ignore
     * their context and config.
     */
    public static BluetoothAPController init(Context context, BluetoothConfig config){
        if (mInstance == null){
            mInstance = new BluetoothAPController(context, config);
        }
        return mInstance;
    }

    /**
     * Throws InitializationException until init has run at least once.
     */
    public static BluetoothAPController getInstance() throws InitializationException{
        if (mInstance == null)
            throw new InitializationException();
        else
            return mInstance;
    }

    @Override
    public RxBleClient getClient() {
        return mClient;
    }

    public void setTriggerTimeout(int timeout_ms){
        mTriggerTimeoutInMilliseconds = timeout_ms;
    }

    public void setConnectionTimeout(int timeout_ms){
        mConnectionTimeoutInMilliseconds = timeout_ms;
    }

    /**
     * Returns a scan that takes the scan lock when subscribed and then streams results from
     * _discover. The lock is released when the stream completes, errors or is disposed. A
     * subscriber arriving while another scan holds the lock gets DiscoveryException(1) at once.
     */
    @Override
    public Observable<ScanResult> discover(Context              context,
                                                  ScanFilter[]        filters,
                                                  int                 timeoutInMilliseconds){
        try {
            // Records whether this subscription really holds the permit, so doFinally never
            // releases a permit taken by another scan.
            final AtomicBoolean scanAcquired = new AtomicBoolean(false);
            return Completable.create(emitter -> {
                try {
                    Log.d(TAG, "QUEUE: Attempting to Acquire Scan Lock...");
                    // A zero wait makes this a non-blocking try: it succeeds only if no other
                    // discover stream holds the permit.
                    if (mScanMutex.tryAcquire(0L, TimeUnit.MILLISECONDS)){
                        scanAcquired.set(true);
                        Log.d(TAG, "COMPLETE: Scan Lock Acquired");
                        Log.d(TAG, "QUEUE: Starting Scan: (timeout:" + timeoutInMilliseconds  + ")");
                        emitter.onComplete();
                    }else{
                        emitter.onError(new DiscoveryException(1));
                    }
                }catch (Exception ex){
                    emitter.onError(ex);
                }
            })
            .andThen(_discover(context, filters, timeoutInMilliseconds))
            .doFinally(() -> {
                Log.d(TAG, "QUEUE: Attempting to Release Scan Lock...");
                // compareAndSet flips the flag back, so a repeated doFinally cannot release twice,
                // and a subscription that failed to acquire releases nothing.
                if (mScanMutex != null && scanAcquired.compareAndSet(true, false)){
                    Log.d(TAG, "COMPLETE: Lock Released");
                    mScanMutex.release();
                }
            });
        }catch (Exception ex){
            // Any exception while assembling the chain is logged and returned as an
            // InitializationException error instead of being thrown to the caller.
            Log.e(TAG, "Exception: " + ex.toString());
            return Observable.error(new InitializationException());
        }
    }

    /**
     * Builds a low-latency scan that reports every match for the filters. With a positive timeout,
     * the Observable timeout operator ends the scan with a TimeoutException when that many
     * milliseconds pass without a new result, counted from subscription and then from each result.
     * For example, with 5000 a device seen every second keeps the scan running. With zero or a
     * negative value the scan runs until disposed.
     */
    public Observable<ScanResult> _discover(Context              context,
                                              ScanFilter[]        filters,
                                              int                 timeoutInMilliseconds){

        if (timeoutInMilliseconds > 0){
            return mClient.scanBleDevices(new ScanSettings.Builder()
                    .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), filters)
                    .timeout(timeoutInMilliseconds, TimeUnit.MILLISECONDS)
                    .doOnError((Throwable throwable) -> {
                        Log.d(TAG, "EXCEPTION: " + throwable.toString());
                    });
        }else{
            return mClient.scanBleDevices(new ScanSettings.Builder()
                    .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), filters)
                    .doOnError((Throwable e) ->{
                        Log.d(TAG, "EXCEPTION: " + e.toString());
                    });
        }
    }

    @Override
    public Single<TriggerEvent>
    trigger(Context context, String tid, String APID, String deviceKey, int relay, int messageType, String guid, String serialNo, String extraData, ScanResult res){
        // A null scan result yields InvalidBluetoothDeviceException; otherwise its RSSI and device
        // are passed to the overload below.
        if (res != null){
            return trigger(context, tid, APID, deviceKey, relay, messageType, guid, serialNo, extraData, res.getRssi(), res.getBleDevice());
        }else{
            return Single.error(new InvalidBluetoothDeviceException());
        }
    }

    /**
     * Encrypts the request immediately, on the calling thread and with the current time. It
     * returns a Single that, on subscription, takes the trigger lock and runs the BLE exchange
     * under mTriggerTimeoutInMilliseconds. Any failure while building the request, such as input
     * that is too short or not hex, is caught below and returned as an error Single.
     */
    @Override
    public Single<TriggerEvent>
    trigger(Context context, String tid, String APID, String deviceKey, int relay, int messageType, String contactGuid, String serialNo, String extraData, int rssi, RxBleDevice device){
        try {
            // The event collects log lines, the result and timing across the whole exchange, and
            // it is the value the returned Single emits on success.
            TriggerEvent
                    event = (new TriggerEvent.Builder())
                    .setTID(tid)
                    .setAPID(APID)
                    .setRelay(relay)
                    .setMessageType(messageType)
                    .setContactGUID(contactGuid)
                    .setSerialNo(serialNo)
                    .setExtraData(extraData)
                    .setRSSI(rssi)
                    .build();

            long loadingDuration,
                    triggerStartMillis = System.currentTimeMillis();
            Log.d(TAG, "QUEUE: Encrypting Request...");
            event.log("[BluetoothAPController] QUEUE: Encrypting Request...");

            // This one cipher, keyed from deviceKey, encrypts all five blocks.
            Xtea xtea = new Xtea(deviceKey);
            @SuppressLint("SimpleDateFormat")
            String XTEA_DATE = new SimpleDateFormat("yyMMddHHmmss").format(new Date());
            // One random byte as two hex digits: for example, 10 gives "a", then "0a".
            // nextInt(0x100) already keeps it between 0 and 255.
            String XTEA_RAND = StringHelper.padLeftZeros(Integer.toHexString(RANDOM.nextInt(0x100) & 0xFF), 2);
            // Random byte, 12-digit yyMMddHHmmss timestamp, same random byte: 2 + 12 + 2 = 16
            // characters, the block width every step below works in.
            String XTEA_PAYLOAD = XTEA_RAND + XTEA_DATE + XTEA_RAND;
            // Message type and relay as one hex byte each, then the serial number; for example,
            // type 1 and relay 2 give "0102" followed by serialNo. serialNo must supply at least
            // 12 more hex digits, because only the first 16 characters are read and anything past
            // them is dropped.
            String RAW_PAYLOAD =
                    StringHelper.padLeftZeros(Integer.toHexString(messageType & 0xFF), 2) +
                            StringHelper.padLeftZeros(Integer.toHexString(relay & 0xFF), 2) +
                            serialNo;

            StringBuilder req = new StringBuilder();

            long k1, k2, p1, p2;


            // Hyphens are stripped, so a standard 36-character GUID leaves 32 hex digits split
            // into two 16-digit halves; only the first 16 digits of guidLow are used.
            String guid = contactGuid.replace("-", "");
            String guidHigh = guid.substring(0, 16);
            String guidLow = guid.substring(16);
            // The extra data feeds the last block and must be hex; after padLeftZeros it needs at
            // least 16 characters for the slicing below.
            String extra = StringHelper.padLeftZeros(extraData, 16);

            // ###### Step 1 - Encrypt KEY using Xtea (K1)

            String k1Result = xtea.encrypt(XTEA_PAYLOAD);
            // Padding keeps the ciphertext at 16 hex digits for the fixed substring offsets that
            // follow.
            k1Result = StringHelper.padLeftZeros(k1Result, 16);

            // Block 1 goes into the request as is and also serves as the XOR mask for block 2.
            req.append(k1Result);

            // Reads the first 8 hex digits as a big-endian 32-bit word. For example, "a1b2c3d4"
            // gives 0xA1<<24 + 0xB2<<16 + 0xC3<<8 + 0xD4 = 0xA1B2C3D4. For hex digit pairs the sum
            // lies between 0 and 0xFFFFFFFF, so the long holds it as a positive value.
            k1 = (Long.parseLong(k1Result.substring(0, 2), 16) << 24 & 0xFFFFFFFF) +
                    (Long.parseLong(k1Result.substring(2, 4), 16) << 16 & 0xFFFFFFFF) +
                    (Long.parseLong(k1Result.substring(4, 6), 16) << 8 & 0xFFFFFFFF) +
                    (Long.parseLong(k1Result.substring(6, 8), 16) & 0xFFFFFFFF) & 0xFFFFFFFF;

            // Same reading for digits 8 to 15, giving the second word.
            k2 = ((Long.parseLong(k1Result.substring(8, 10), 16) << 24 & 0xFFFFFFFF) +
                    (Long.parseLong(k1Result.substring(10, 12), 16) << 16 & 0xFFFFFFFF) +
                    (Long.parseLong(k1Result.substring(12, 14), 16) << 8 & 0xFFFFFFFF) +
                    (Long.parseLong(k1Result.substring(14, 16), 16) & 0xFFFFFFFF)) & 0xFFFFFFFF;

            // ###### Step 2 - Generate Cipher 1

            p1 = (Long.parseLong(RAW_PAYLOAD.substring(0, 2), 16) << 24 & 0xFFFFFFFF) +
                    (Long.parseLong(RAW_PAYLOAD.substring(2, 4), 16) << 16 & 0xFFFFFFFF) +
                    (Long.parseLong(RAW_PAYLOAD.substring(4, 6), 16) << 8 & 0xFFFFFFFF) +
                    (Long.parseLong(RAW_PAYLOAD.substring(6, 8), 16) & 0xFFFFFFFF) & 0xFFFFFFFF;

            p2 = ((Long.parseLong(RAW_PAYLOAD.substring(8, 10), 16) << 24 & 0xFFFFFFFF) +
                    (Long.parseLong(RAW_PAYLOAD.substring(10, 12), 16) << 16 & 0xFFFFFFFF) +
                    (Long.parseLong(RAW_PAYLOAD.substring(12, 14), 16) << 8 & 0xFFFFFFFF) +
                    (Long.parseLong(RAW_PAYLOAD.substring(14, 16), 16) & 0xFFFFFFFF)) & 0xFFFFFFFF;

            // XORing the plaintext words with the previous ciphertext chains the blocks, so each
            // block depends on every earlier one, including the random byte and timestamp in block
            // 1.
            p1 = p1 ^ k1;
            p2 = p2 ^ k2;

            // Both words stay within 32 bits after the XOR, so each pads to exactly 8 hex digits
            // (for example, 0xAB becomes "000000ab"); the 16 digits are upper-cased before
            // encryption.
            String C1Result = StringHelper.padLeftZeros(Long.toHexString(p1), 8) + StringHelper.padLeftZeros(Long.toHexString(p2), 8);
            C1Result = xtea.encrypt(C1Result.toUpperCase());
            C1Result = StringHelper.padLeftZeros(C1Result, 16);

            req.append(C1Result);

            // The new ciphertext becomes the mask for the next block; steps 3 to 5 repeat the same
            // parse, XOR, encrypt and pad sequence.
            k1Result = C1Result;

            // ###### Step 3 - Parse GUID high

            k1 = (Long.parseLong(k1Result.substring(0, 2), 16) << 24 & 0xFFFFFFFF) +
                    (Long.parseLong(k1Result.substring(2, 4), 16) << 16 & 0xFFFFFFFF) +
                    (Long.parseLong(k1Result.substring(4, 6), 16) << 8 & 0xFFFFFFFF) +
                    (Long.parseLong(k1Result.substring(6, 8), 16) & 0xFFFFFFFF) & 0xFFFFFFFF;

            k2 = ((Long.parseLong(k1Result.substring(8, 10), 16) << 24 & 0xFFFFFFFF) +
                    (Long.parseLong(k1Result.substring(10, 12), 16) << 16 & 0xFFFFFFFF) +
                    (Long.parseLong(k1Result.substring(12, 14), 16) << 8 & 0xFFFFFFFF) +
                    (Long.parseLong(k1Result.substring(14, 16), 16) & 0xFFFFFFFF)) & 0xFFFFFFFF;

            // Plaintext for block 3 is the first half of the GUID.
            p1 = (Long.parseLong(guidHigh.substring(0, 2), 16) << 24 & 0xFFFFFFFF) +
                    (Long.parseLong(guidHigh.substring(2, 4), 16) << 16 & 0xFFFFFFFF) +
                    (Long.parseLong(guidHigh.substring(4, 6), 16) << 8 & 0xFFFFFFFF) +
                    (Long.parseLong(guidHigh.substring(6, 8), 16) & 0xFFFFFFFF) & 0xFFFFFFFF;

            p2 = ((Long.parseLong(guidHigh.substring(8, 10), 16) << 24 & 0xFFFFFFFF) +
                    (Long.parseLong(guidHigh.substring(10, 12), 16) << 16 & 0xFFFFFFFF) +
                    (Long.parseLong(guidHigh.substring(12, 14), 16) << 8 & 0xFFFFFFFF) +
                    (Long.parseLong(guidHigh.substring(14, 16), 16) & 0xFFFFFFFF)) & 0xFFFFFFFF;

            p1 = p1 ^ k1;
            p2 = p2 ^ k2;

            String C2Result = StringHelper.padLeftZeros(Long.toHexString(p1), 8) + StringHelper.padLeftZeros(Long.toHexString(p2), 8);
            C2Result = xtea.encrypt(C2Result.toUpperCase());
            C2Result = StringHelper.padLeftZeros(C2Result, 16);

            req.append(C2Result);

            k1Result = C2Result;

            //   ###### Step 4 - Parse GUID low

            k1 = (Long.parseLong(k1Result.substring(0, 2), 16) << 24 & 0xFFFFFFFF) +
                    (Long.parseLong(k1Result.substring(2, 4), 16) << 16 & 0xFFFFFFFF) +
                    (Long.parseLong(k1Result.substring(4, 6), 16) << 8 & 0xFFFFFFFF) +
                    (Long.parseLong(k1Result.substring(6, 8), 16) & 0xFFFFFFFF) & 0xFFFFFFFF;

            k2 = ((Long.parseLong(k1Result.substring(8, 10), 16) << 24 & 0xFFFFFFFF) +
                    (Long.parseLong(k1Result.substring(10, 12), 16) << 16 & 0xFFFFFFFF) +
                    (Long.parseLong(k1Result.substring(12, 14), 16) << 8 & 0xFFFFFFFF) +
                    (Long.parseLong(k1Result.substring(14, 16), 16) & 0xFFFFFFFF)) & 0xFFFFFFFF;

            // Plaintext for block 4 is the first 16 digits of the second half.
            p1 = (Long.parseLong(guidLow.substring(0, 2), 16) << 24 & 0xFFFFFFFF) +
                    (Long.parseLong(guidLow.substring(2, 4), 16) << 16 & 0xFFFFFFFF) +
                    (Long.parseLong(guidLow.substring(4, 6), 16) << 8 & 0xFFFFFFFF) +
                    (Long.parseLong(guidLow.substring(6, 8), 16) & 0xFFFFFFFF) & 0xFFFFFFFF;

            p2 = ((Long.parseLong(guidLow.substring(8, 10), 16) << 24 & 0xFFFFFFFF) +
                    (Long.parseLong(guidLow.substring(10, 12), 16) << 16 & 0xFFFFFFFF) +
                    (Long.parseLong(guidLow.substring(12, 14), 16) << 8 & 0xFFFFFFFF) +
                    (Long.parseLong(guidLow.substring(14, 16), 16) & 0xFFFFFFFF)) & 0xFFFFFFFF;

            p1 = p1 ^ k1;
            p2 = p2 ^ k2;

            String C3Result = StringHelper.padLeftZeros(Long.toHexString(p1), 8) + StringHelper.padLeftZeros(Long.toHexString(p2), 8);

            C3Result = xtea.encrypt(C3Result.toUpperCase());
            C3Result = StringHelper.padLeftZeros(C3Result, 16);

            req.append(C3Result);

            k1Result = C3Result;

            // ###### Step 5 - Parse EXTRA

            k1 = (Long.parseLong(k1Result.substring(0, 2), 16) << 24 & 0xFFFFFFFF) +
                    (Long.parseLong(k1Result.substring(2, 4), 16) << 16 & 0xFFFFFFFF) +
                    (Long.parseLong(k1Result.substring(4, 6), 16) << 8 & 0xFFFFFFFF) +
                    (Long.parseLong(k1Result.substring(6, 8), 16) & 0xFFFFFFFF) & 0xFFFFFFFF;

            k2 = ((Long.parseLong(k1Result.substring(8, 10), 16) << 24 & 0xFFFFFFFF) +
                    (Long.parseLong(k1Result.substring(10, 12), 16) << 16 & 0xFFFFFFFF) +
                    (Long.parseLong(k1Result.substring(12, 14), 16) << 8 & 0xFFFFFFFF) +
                    (Long.parseLong(k1Result.substring(14, 16), 16) & 0xFFFFFFFF)) & 0xFFFFFFFF;

            // Plaintext for block 5 is the padded extra data.
            p1 = (Long.parseLong(extra.substring(0, 2), 16) << 24 & 0xFFFFFFFF) +
                    (Long.parseLong(extra.substring(2, 4), 16) << 16 & 0xFFFFFFFF) +
                    (Long.parseLong(extra.substring(4, 6), 16) << 8 & 0xFFFFFFFF) +
                    (Long.parseLong(extra.substring(6, 8), 16) & 0xFFFFFFFF) & 0xFFFFFFFF;

            p2 = ((Long.parseLong(extra.substring(8, 10), 16) << 24 & 0xFFFFFFFF) +
                    (Long.parseLong(extra.substring(10, 12), 16) << 16 & 0xFFFFFFFF) +
                    (Long.parseLong(extra.substring(12, 14), 16) << 8 & 0xFFFFFFFF) +
                    (Long.parseLong(extra.substring(14, 16), 16) & 0xFFFFFFFF)) & 0xFFFFFFFF;

            p1 = p1 ^ k1;
            p2 = p2 ^ k2;

            String C4Result = StringHelper.padLeftZeros(Long.toHexString(p1), 8) + StringHelper.padLeftZeros(Long.toHexString(p2), 8);

            C4Result = xtea.encrypt(C4Result.toUpperCase());
            C4Result = StringHelper.padLeftZeros(C4Result, 16);

            // req now holds five 16-digit blocks, 80 hex characters in all, which are framed as
            // "BG*" + req + "#\r\n" below.
            req.append(C4Result);

            //   ###### Add Trigger Data

            String payload = String.format("BG*%s#\r\n", req.toString());

            /*
             * Event Logging
             */
            loadingDuration     = System.currentTimeMillis() - triggerStartMillis;
            Log.d(TAG, "COMPLETE: " + "Request Encrypted ( Duration:" + loadingDuration + ": " + payload);
            event.log("[BluetoothAPController] COMPLETE: " + "Request Encrypted ( Duration:" + loadingDuration + ")", payload);


            // Looks the device up again through the client by its MAC address; the connection
            // below uses this object, not the one passed in.
            RxBleDevice connectionedDevice = mClient.getBleDevice(device.getMacAddress());

            if (connectionedDevice != null){
                Log.d(TAG, "QUEUE: Trigger Bluetooth Access Point ");
                event.log("[BluetoothAPController] QUEUE: Trigger Bluetooth Access Point ", "(" + connectionedDevice.getMacAddress() +")");
                // Same per-subscription flag as in discover, guarding release of the trigger
                // permit.
                final AtomicBoolean triggerAcquired = new AtomicBoolean(false);
                return Completable.create(emitter -> {
                   try{
                       Log.d(TAG, "[Trigger] QUEUE: Attempting to Acquire Trigger Lock...");
                       // Non-blocking: while another trigger Single holds the permit, this one
                       // fails at once with BluetoothTriggerConcurrencyException.
                       if (mTriggerMutex.tryAcquire(0L, TimeUnit.MILLISECONDS)){
                           triggerAcquired.set(true);
                           emitter.onComplete();
                       }else{
                           emitter.onError(new BluetoothTriggerConcurrencyException());
                       }
                   }catch (Exception ex) {
                       emitter.onError(ex);
                   }
                }).andThen(trigger(event, connectionedDevice, payload.getBytes())
                    .timeout(mTriggerTimeoutInMilliseconds, TimeUnit.MILLISECONDS))
                    .doFinally(() -> {
                        // Runs on success, error, timeout or dispose, and releases only if this
                        // subscription took the permit.
                        if (mTriggerMutex != null && triggerAcquired.compareAndSet(true, false)) {
                            mTriggerMutex.release();
                        }
                    });
            }else{
                // Reached when the client returns no device for the MAC address.
                return Single.error(new BluetoothAPNotFoundException());
            }
        }catch (Exception e){
            // Catches failures from building the request and returns them as an error Single.
            // These include NumberFormatException for non-hex input,
            // StringIndexOutOfBoundsException for short strings, and NullPointerException for a
            // null GUID.
            return Single.error(e);
        }
    }

    /**
     * Connects directly (autoConnect false) and sets up notifications on the configured
     * notification characteristic. It then writes the payload to the write characteristic and
     * succeeds with the event once the write has finished and the first notification has arrived.
     * The notification bytes become the event result, and the duration counts from when this
     * method built the chain. Any error is logged to and stored in the event before it is passed
     * on.
     */
    @Override
    public Single<TriggerEvent>
    trigger(TriggerEvent event, RxBleDevice apDevice, byte[] payload){
        long triggerStartMillis = System.currentTimeMillis();

        /*
         * Event Logging
         */

        Log.d(TAG, "QUEUE: Connecting to BLE Device... (" + apDevice.getMacAddress() +")");
        event.log("[BluetoothAPController] QUEUE: Connecting to BLE Device... ", "(" + apDevice.getMacAddress() +")");
        long connectionStartMillis = System.currentTimeMillis();

        // A null or empty payload fails before any connection is attempted.
        if (payload == null || payload.length == 0){
            return Single.error(new InvalidBluetoothRequestException());
        }

        // The timeout sits on the connection Observable, which emits once and then stays open, so
        // the timer restarts after connecting. The rest of the exchange must also finish within
        // mTriggerTimeoutInMilliseconds, or the Single errors with a TimeoutException. The
        // connection is passed on 10 ms after it is established.
        return apDevice.establishConnection(false)
                .timeout(mTriggerTimeoutInMilliseconds, TimeUnit.MILLISECONDS)
                .delay(10, TimeUnit.MILLISECONDS)
                .flatMap(rxBleConnection -> {
                    Log.d(TAG, "COMPLETE: " + "Ble Device Connected..." );
                    Log.d(TAG, "QUEUE: Setup Trigger Notification");
                    Log.d(TAG, "CONNECTION: " + rxBleConnection );

                    event.log("[BluetoothAPController] COMPLETE: " + "Ble Device Connected..." , "(" + apDevice.getMacAddress() + ")", " (Duration: " + (System.currentTimeMillis() - triggerStartMillis) + ")");
                    event.log("[BluetoothAPController] QUEUE: Setup Trigger Notification");
                    event.log("[BluetoothAPController] CONNECTION: " + rxBleConnection );

                    long notificationStartMillis = System.currentTimeMillis();

                    // Notification setup must emit its Observable before the write is issued.
                    return rxBleConnection.setupNotification(mConfig.getNotificationUUID(), NotificationSetupMode.COMPAT)
                            .flatMap(notificationObservable -> {

                                Log.d(TAG, "COMPLETE: Notification Trigger Setup Complete (Duration: " + (System.currentTimeMillis() - notificationStartMillis) + ")");
                                Log.d(TAG, "QUEUE: Writing to Characteristic...");

                                event.log("[BluetoothAPController] COMPLETE: Notification Trigger Setup Complete", " (Duration: " + (System.currentTimeMillis() - notificationStartMillis) + ")");
                                event.log("[BluetoothAPController] QUEUE: Writing to Characteristic...");

                                long writeStartMillis = System.currentTimeMillis();

                                Observable<byte[]> write = rxBleConnection.writeCharacteristic(mConfig.getWriteUUID(), payload).toObservable();
                                // Only the first notification counts as the device's reply.
                                Observable<byte[]> notificationSetup = notificationObservable.take(1);

                                // combineLatest emits once both sources have emitted: bytes is the
                                // write result and bytes2 the first notification.
                                return Observable.combineLatest(write, notificationSetup, (bytes, bytes2) -> {

                                    Log.d(TAG, "COMPLETE: Received Response from Device...(Duration: " + (System.currentTimeMillis() - writeStartMillis) + ")");
                                    Log.d(TAG, "RESPONSE: " + new String(bytes2, StandardCharsets.UTF_8));

                                    event.log("[BluetoothAPController] COMPLETE: Received Response from Device...", "(Duration: " + (System.currentTimeMillis() - writeStartMillis) + ")");
                                    event.log("[BluetoothAPController] Device Response: " + new String(bytes2, StandardCharsets.UTF_8));
                                    event.setResult(bytes2);
                                    // Covers connection, notification setup, write and reply.
                                    event.setDuration(System.currentTimeMillis() - connectionStartMillis);

                                    return event;
                                });
                            });
                })
                .firstOrError()
                .doOnError((Throwable t) ->{
                    // firstOrError above takes the first combined event and disposes the chain,
                    // which ends the connection; errors are logged and stored on the event here
                    // before being passed on.
                    Log.d(TAG, "ERROR: " + t.toString());
                    event.log("[BluetoothAPController] ERROR: Trigger Event Failed.", ""+t.toString());
                    event.setError(t);
                });
    }

    @Override
    public ParcelUuid getServiceUUID() {
        // Converts through the UUID string; throws NullPointerException if the config or its
        // service UUID is null.
        return ParcelUuid.fromString(mConfig.getServiceUUID().toString());
    }
}
