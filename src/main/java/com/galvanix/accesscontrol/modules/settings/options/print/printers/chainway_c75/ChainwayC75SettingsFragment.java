/*
 * Runs a test print on the built-in hardware printer. The print button builds a fixed demo
 * receipt, wraps it in a print job on a printer backed by the device's hardware scanner, and
 * subscribes to the print manager's reactive task. Completion or failure is logged with the job's
 * trace, and events raised during the job reach onPrintEvent and appear in a snackbar. The
 * subscription lives in a disposable set created in onResume and disposed in onPause.
 */
package com.galvanix.accesscontrol.modules.settings.options.print.printers.chainway_c75;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.openitemsdk.helpers.LogHelper;
import com.galvanix.openitemsdk.helpers.UIHelper;
import com.galvanix.openitemsdk.helpers.scanners.ScanHelper;
import com.galvanix.openitemsdk.helpers.scanners.ScannerBase;
import com.galvanix.openitemsdk.lib.printer.PrintEvent;
import com.galvanix.openitemsdk.lib.printer.PrintJob;
import com.galvanix.openitemsdk.lib.printer.PrintManager;
import com.galvanix.openitemsdk.lib.printer.interfaces.IPrintJob;
import com.galvanix.openitemsdk.lib.printer.printers.chainway_c75.ChainwayC75;
import com.galvanix.openitemsdk.utils.printer.Print;
import com.garbezo.openitemcore.lib.utils.SnackbarHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

public class ChainwayC75SettingsFragment extends Fragment implements IPrintJob.IPrintEventListener {
    private View mRootView;
    private Button mBtnPrint;
    private CompositeDisposable mDisposables;

    @Override
    public void onResume() {
        super.onResume();

        // A new set is made on each resume because a disposed CompositeDisposable immediately
        // disposes anything added to it later.
        mDisposables = new CompositeDisposable();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Disposing stops observing any print still running when the screen leaves the foreground.
        if(mDisposables != null && !mDisposables.isDisposed()) {
            mDisposables.dispose();
            mDisposables = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.printer_chainway_c75, container, false);

        mBtnPrint = mRootView.findViewById(R.id.btnPrint);

        if(mBtnPrint != null) {
            mBtnPrint.setOnClickListener(v -> {
                // The click is ignored while the activity is missing or finishing, since the
                // printer and job are built from it.
                if(!UIHelper.isFinishingOrNull(getActivity())) {
                    Print print = new Print(getContext())
                            .addHeader("Demo")
                            .addBody("PIN: 26543\n" +
                            "2020-05-27 11:10\n" +
                            "ALEX\n" +
                            "JORDAN\n" +
                            "TAYLOR\n" +
                            "SAMPLE\n" +
                            "9001010000000\n" +
                            "Male");

                    // The printer wraps a hardware scanner obtained with the RFID and NFC types
                    // both set to NONE.
                    ChainwayC75 printer = new ChainwayC75(ScanHelper.getHardwareScanner(null, getActivity(), getContext(),
                            false, ScannerBase.RFIDType.NONE, ScannerBase.NfcType.NONE,
                            null, false));

                    PrintJob printJob = new PrintJob(printer, print).setPrintEventListener(this);

                    // Success is logged with code 0 and failure with code 500, each tagged
                    // Printing with the member number and the job's trace.
                    mDisposables.add(PrintManager.print(getActivity(), printJob)
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .subscribe(() -> LogHelper.log(AppData.getInstance().getMemberNumber(), 0, "Printing", printJob.getPrintTrace())
                                                    , e -> LogHelper.log(AppData.getInstance().getMemberNumber(), 500, "Printing", printJob.getPrintTrace())));
                }
            });
        }

        return mRootView;
    }

    @Override
    public void onPrintEvent(IPrintJob printJob, PrintEvent printEvent) {
        if(printEvent != null) {
            Log.d("PrintJob", printEvent.getEventMessage() + " : " +printEvent.getMessage());

            if(!UIHelper.isFinishingOrNull(getActivity())) {
                // The snackbar is posted to the UI thread, and the activity is checked again there
                // because it may have finished in the meantime.
                getActivity().runOnUiThread(() -> {
                    if(!UIHelper.isFinishingOrNull(getActivity())) {
                        // Prefixing an empty string shows the text null rather than failing when
                        // the event has no message.
                        SnackbarHelper.showSnackbar(getActivity().findViewById(R.id.fragment_print_settings), "" + printEvent.getMessage(), 0);
                    }
                });
            }
        }
    }
}
