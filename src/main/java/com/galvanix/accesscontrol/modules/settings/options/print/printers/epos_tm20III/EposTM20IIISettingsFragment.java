/*
 * Shows a settings screen with an IP address field and a print button that sends a test print to
 * an EPOS TM20III printer through the shared print queue. A click builds a print job from the
 * entered address and a print holding one header, and registers this fragment as the job's event
 * listener. The queue subscription is held in a disposable set that lives from onResume to
 * onPause. Print events are logged and shown as snackbars on the UI thread.
 */
package com.galvanix.accesscontrol.modules.settings.options.print.printers.epos_tm20III;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.galvanix.accesscontrol.R;
import com.galvanix.openitemsdk.helpers.UIHelper;
import com.galvanix.openitemsdk.lib.printer.PrintEvent;
import com.galvanix.openitemsdk.lib.printer.PrintJob;
import com.galvanix.openitemsdk.lib.printer.PrintQueue;
import com.galvanix.openitemsdk.lib.printer.interfaces.IPrintJob;
import com.galvanix.openitemsdk.lib.printer.printers.epos_tm20III.EposTM20III;
import com.galvanix.openitemsdk.utils.printer.Print;
import com.garbezo.openitemcore.lib.utils.SnackbarHelper;

import io.reactivex.disposables.CompositeDisposable;

public class EposTM20IIISettingsFragment extends Fragment implements IPrintJob.IPrintEventListener {

	private static final String TAG = "EposTM20III";

	//region Vars
	private TextInputEditText mIPAddress;

	private Button mBtnPrint;

	private View mRootView;

	private CompositeDisposable mDisposables;
	//endregion

	//region Lifecycle Methods
	@Override
	public void onResume() {
		super.onResume();
		// A new set is made on every resume because onPause disposes and clears it, and a print
		// click adds its subscription to this set.
		mDisposables = new CompositeDisposable();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Disposing cancels any queue subscription still pending, and nulling the field leaves the
		// next onResume to build a fresh set.
		if (mDisposables != null && !mDisposables.isDisposed()) {
			mDisposables.dispose();
			mDisposables = null;
		}
	}
	//endregion

	//region Override Methods
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.printer_epos_tm20, container, false);
		mIPAddress = mRootView.findViewById(R.id.tvIPAddress);
		mBtnPrint = mRootView.findViewById(R.id.btnPrint);
		mBtnPrint.setOnClickListener(view -> {
			if (mIPAddress != null) {
				// A missing entry is passed on as an empty address rather than stopping the print.
				String ipAddress = "";
				if (mIPAddress.getText() != null) {
					ipAddress = mIPAddress.getText().toString();
				}

				PrintJob job = new PrintJob(new EposTM20III().setIPAddress(ipAddress),
						new Print(getContext()).addHeader("TEST")).setPrintEventListener(this);
				// Completion and error handlers do nothing, so the outcome reaches the user only
				// through onPrintEvent.
				mDisposables.add(PrintQueue.getInstance().print(getActivity(), job).subscribe(() -> {

				}, throwable -> {

				}));
			}
		});
		return mRootView;
	}
	//endregion

	//region IPrintEventListener Methods
	@Override
	public void onPrintEvent(IPrintJob job, PrintEvent event) {
		if (event != null) {
			Log.d("PrintJob", event.getEventMessage() + " : " + event.getMessage());
			if (!UIHelper.isFinishingOrNull(getActivity())) {
				getActivity().runOnUiThread(() -> {
					// Checked again on the UI thread because the activity may start finishing
					// after the runnable is posted.
					if (!UIHelper.isFinishingOrNull(getActivity())) {
						View rootView = getActivity().findViewById(R.id.fragment_print_settings);
						SnackbarHelper.showSnackbar(rootView, "" + event.getMessage(), 0);
					}
				});
			}
		}
	}
	//endregion
}
