/*
 * STAND-IN for the CipherLab barcode reader SDK (not served by any registry): the reader service's
 * manager. The reader is a device: this keeps the output configuration and the active flag it is
 * given (a run's scans arrive as the reader service's broadcasts).
 */
package com.cipherlab.barcode;

import android.content.Context;

import com.cipherlab.barcode.decoderparams.ReaderOutputConfiguration;

public class ReaderManager {
    private static ReaderManager instance;
    private final ReaderOutputConfiguration configuration = new ReaderOutputConfiguration();
    private boolean active;

    public static synchronized ReaderManager InitInstance(Context context) {
        if (instance == null) instance = new ReaderManager();
        return instance;
    }

    /** The reader type; 0: the built-in 1D/2D imager. */
    public int GetReaderType() {
        return 0;
    }

    public void Get_ReaderOutputConfiguration(ReaderOutputConfiguration out) {
        out.copyFrom(configuration);
    }

    public void Set_ReaderOutputConfiguration(ReaderOutputConfiguration in) {
        configuration.copyFrom(in);
    }

    public void SetActive(boolean active) {
        this.active = active;
    }
}
