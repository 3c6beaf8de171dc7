/*
 * Android bound service that records microphone audio into an AMR narrow-band file and reports the
 * live input level and elapsed time. A client binds, gets the instance through
 * RecordingBinder.getService, calls startRecording with a base file name and later stopRecording,
 * and onDestroy also stops. The recordstarted flag is the shared state that lets stopRecording run
 * at any time, and errors are logged rather than thrown. A recording that reaches one hour stops
 * itself and starts an upload task.
 */
package com.galvanix.openitemsdk.ivr;

import android.app.Service;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.galvanix.openitemsdk.OpenItemSDK;
import com.galvanix.openitemsdk.config.OpenItemData;
import com.galvanix.openitemsdk.utils.Crashlytics;
import com.garbezo.openitemcore.lib.storage.StorageManager;

import java.io.File;
import java.io.IOException;

public class RecordingService extends Service {
    private static final String TAG = "RecordingService";
    public static final int sampleRate = 8000;

    /**
     * File the recorder writes to, assigned by startRecording from the destination name plus
     * ".amr".
     */
    public File audiofile;
    /**
     * Set only after recorder.start returns and cleared after a successful stop, so stopRecording
     * never calls stop on a recorder that never started.
     */
    private boolean recordstarted = false;
    private RecordingService rService;
    MediaRecorder recorder;
    /**
     * Wall-clock milliseconds captured right after recording starts; getRecordingDuration measures
     * from it.
     */
    private long startTime;

    public RecordingService() {
    }

    /**
     * Delegates to the recorder, so startRecording must have created one first.
     */
    public int getMaxAmplitude() {
        return recorder.getMaxAmplitude();
    }

    public class RecordingBinder extends Binder {
        public RecordingService getService() {
            return RecordingService.this;
        }
    }
    private final IBinder mBinder = new RecordingBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Whole seconds are truncated, e.g. 2500 ms elapsed gives 2500/1000 = 2; the int cast is
     * widened back to long on return.
     */
    public long getRecordingDuration() {
        long result = System.currentTimeMillis() - startTime;
        return (int)(result/1000);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        rService = this;
    }

    @Override
    public void onDestroy() {
        Crashlytics.getInstance().log(Log.DEBUG, TAG, "onDestroy");
        super.onDestroy();
        stopRecording();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Crashlytics.getInstance().log(Log.DEBUG, TAG, "Background recording service started.");
        // The system will not recreate this service by itself after killing it.
        return Service.START_NOT_STICKY;
    }

    /**
     * public uses of this class start here
     */

    public void startRecording(String destination) {
        // Every failure is caught and logged, so the caller gets no exception; an IOException
        // while creating the file also sets the supervisor request state to 500. For example,
        // destination "abc" gives abc.amr from StorageManager.getFile.
        try {
            // create the file and temporary storage variables
            OpenItemData.getInstance().getClientName();
            File fileDirectory = new File(StorageManager.getInstance().getStorageDirectory(getApplicationContext()));

            // Starts true so an already present directory logs YES; otherwise it holds the mkdirs
            // result.
            boolean exists = true;
            if (!fileDirectory.exists()) {
                exists = fileDirectory.mkdirs();
            }

            Crashlytics.getInstance().log(Log.DEBUG, TAG, "Directory exists: " + (exists ? "YES" : "NO"));

            String uniqueID = destination;
            try {
                audiofile = StorageManager.getInstance().getFile(getApplicationContext(), uniqueID + ".amr");
                Log.d(TAG, "Record File: " + audiofile.getAbsolutePath());
                // createNewFile returns false when the file already exists, which is only logged,
                // and recording still goes ahead on that path.
                if (!audiofile.createNewFile()) {
                    Crashlytics.getInstance().log(Log.ERROR, TAG, "Failed to create audio file " + audiofile.getAbsolutePath());
                }
            } catch (IOException ex) {
                Crashlytics.getInstance().log(Log.ERROR, TAG, "Could not create audio file.");
                Crashlytics.getInstance().recordException(ex);
                Log.e(TAG, "Could not create audio file.", ex);
                OpenItemData.getInstance().setSupervisorRequestState(500);
            }

            recorder = new MediaRecorder();

            Crashlytics.getInstance().log(Log.DEBUG, TAG, "Using MIC channel.");
            // MediaRecorder needs this order: audio source, then output format, then encoder, then
            // output file, before prepare.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);

            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

            recorder.setOutputFile(audiofile.getAbsolutePath());
            recorder.setMaxDuration(3600000); // one hour in milliseconds

            // Stopping first and then uploading means the upload task runs on a recording that has
            // already been stopped.
            recorder.setOnInfoListener((mediaRecorder, what, extra) -> {
                Crashlytics.getInstance().log(Log.INFO, TAG, "OnInfoListener: got what = " + what);
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                    Crashlytics.getInstance().log(Log.INFO, TAG, "OnInfoListener: Maximum recording length reached.");

                    stopRecording();
                    new OpenItemSDK.UploadRecordingsTask(getApplicationContext()).execute("n/a");
                }
            });

            // prepare failures are only logged, so start is still called; on an unprepared
            // recorder it throws IllegalStateException, which the outer catch logs, and
            // recordstarted stays false.
            try {
                recorder.prepare();
            } catch (IllegalStateException ex) {
                Crashlytics.getInstance().log(Log.ERROR, TAG, "Could not prepare recorder: IllegalStateException.");
                Crashlytics.getInstance().recordException(ex);
                Log.e(TAG, "Could not create audio file.", ex);
            } catch (IOException ex) {
                Crashlytics.getInstance().log(Log.ERROR, TAG, "Could not prepare recorder: IOException.");
                Crashlytics.getInstance().recordException(ex);
                Log.e(TAG, "Could not create audio file.", ex);
            }
            recorder.start();   //Recording is now started
            recordstarted = true;
            startTime = System.currentTimeMillis();
            Log.d(TAG, "Recording Started");
        } catch (Exception ex) {
            Crashlytics.getInstance().log(Log.ERROR, TAG, "General error recording.");
            Crashlytics.getInstance().recordException(ex);
            Log.e(TAG, "General error recording.", ex);
        }
    }

    public void stopRecording() {
        try {
            if (recordstarted) {
                recorder.stop();
                recordstarted = false;
                Crashlytics.getInstance().log(Log.DEBUG, TAG, "Recording stopped.");
            } else {
                Crashlytics.getInstance().log(Log.DEBUG, TAG, "Could not stop recording as it was not in progress.");
            }
        } catch (Exception ex) {
            Crashlytics.getInstance().recordException(ex);
        }
    }
}
