/*
 * Stand-in for the Epson ePOS2 SDK's printer (com.epson.epos2), which no registry serves: only the
 * members the app calls. The printer is a device: the stand-in TM-T20III answers on this machine
 * only (a loopback or local address; the address is the printer setting, pointed here), buffers the
 * commands it is given and, on sendData, keeps the page as text (printed()) in place of paper and
 * reports success to the receive listener.
 */
package com.epson.epos2.printer;

import android.content.Context;
import android.graphics.Bitmap;

import com.epson.epos2.ConnectionListener;
import com.epson.epos2.Epos2Exception;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.List;

public class Printer {
    public static final int PARAM_DEFAULT = -2;
    public static final int MODEL_ANK = 0;
    public static final int ALIGN_CENTER = 1;
    public static final int CUT_FEED = 1;

    private static final List<String> sPrinted = new ArrayList<>();

    private final StringBuilder mBuffer = new StringBuilder();
    private ReceiveListener mReceiveListener;
    private boolean mConnected;
    private int mJobs;

    public Printer(int series, int lang, Context context) throws Epos2Exception {
    }

    /** Whether an address names this machine, where the stand-in printer is; an empty one names none. */
    public static boolean isThisMachine(String address) {
        if (address == null || address.trim().isEmpty()) {
            return false;
        }
        try {
            InetAddress inet = InetAddress.getByName(address);
            return inet.isLoopbackAddress() || NetworkInterface.getByInetAddress(inet) != null;
        } catch (Exception e) {
            return false;
        }
    }

    /** The pages printed so far, as text. */
    public static List<String> printed() {
        synchronized (sPrinted) {
            return new ArrayList<>(sPrinted);
        }
    }

    public void setConnectionEventListener(ConnectionListener listener) {
    }

    public void setReceiveEventListener(ReceiveListener listener) {
        mReceiveListener = listener;
    }

    public void connect(String target, int timeout) throws Epos2Exception {
        if (target == null || !target.startsWith("TCP:") || !isThisMachine(target.substring(4))) {
            throw new Epos2Exception(Epos2Exception.ERR_CONNECT);
        }
        mConnected = true;
    }

    public void disconnect() throws Epos2Exception {
        if (!mConnected) {
            throw new Epos2Exception(Epos2Exception.ERR_ILLEGAL);
        }
        mConnected = false;
    }

    public PrinterStatusInfo getStatus() {
        return new PrinterStatusInfo(mConnected);
    }

    public void addTextAlign(int align) throws Epos2Exception {
    }

    public void addTextSize(int width, int height) throws Epos2Exception {
    }

    public void addText(String text) throws Epos2Exception {
        mBuffer.append(text);
    }

    public void addFeedLine(int lines) throws Epos2Exception {
        for (int i = 0; i < lines; i++) {
            mBuffer.append('\n');
        }
    }

    public void addImage(Bitmap bitmap, int x, int y, int width, int height, int color, int mode, int halftone, double brightness, int compress) throws Epos2Exception {
        if (bitmap == null) {
            throw new Epos2Exception(Epos2Exception.ERR_ILLEGAL);
        }
        mBuffer.append("[image ").append(width).append('x').append(height).append(']');
    }

    public void addCut(int type) throws Epos2Exception {
        mBuffer.append("\n[cut]");
    }

    public void sendData(int timeout) throws Epos2Exception {
        if (!mConnected) {
            throw new Epos2Exception(Epos2Exception.ERR_CONNECT);
        }
        synchronized (sPrinted) {
            sPrinted.add(mBuffer.toString());
        }
        mBuffer.setLength(0);
        if (mReceiveListener != null) {
            mReceiveListener.onPtrReceive(this, 0, getStatus(), String.valueOf(++mJobs));
        }
    }

    public void clearCommandBuffer() {
        mBuffer.setLength(0);
    }
}
