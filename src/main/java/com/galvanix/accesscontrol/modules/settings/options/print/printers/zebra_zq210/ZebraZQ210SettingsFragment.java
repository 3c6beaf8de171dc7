/*
 * Shows a settings screen with a MAC address field and a print button that sends a sample label to
 * a Zebra ZQ210 printer through PrintManager. The print is built with a header, a multi-line body
 * and a barcode, logged, then paired with a printer set to the entered address in a job that
 * reports events back to this fragment. The subscription is held in a disposable set that lives
 * from onResume to onPause. When the job ends, its trace is logged against the app's member number
 * with code 0 on success and 500 on failure.
 */
package com.galvanix.accesscontrol.modules.settings.options.print.printers.zebra_zq210;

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
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.openitemsdk.helpers.LogHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.UIHelper;
import com.galvanix.openitemsdk.lib.printer.PrintEvent;
import com.galvanix.openitemsdk.lib.printer.PrintJob;
import com.galvanix.openitemsdk.lib.printer.PrintManager;
import com.galvanix.openitemsdk.lib.printer.interfaces.IPrint;
import com.galvanix.openitemsdk.lib.printer.interfaces.IPrintJob;
import com.galvanix.openitemsdk.lib.printer.printers.zebra_zq210.ZebraZQ210;
import com.galvanix.openitemsdk.utils.printer.Print;
import com.garbezo.openitemcore.lib.utils.SnackbarHelper;

import io.reactivex.disposables.CompositeDisposable;

public class ZebraZQ210SettingsFragment extends Fragment implements IPrintJob.IPrintEventListener {

	private static final String TAG = "ZebraZQ210";

	//region Vars
	private TextInputEditText mMacAddress;

	private Button mBtnPrint;

	private View mRootView;

	private CompositeDisposable mDisposable;
	//endregion

	//region Lifecycle Methods
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// A new set is made only when none exists or the old one is disposed, so a live set keeps
		// its subscriptions.
		if (mDisposable == null || mDisposable.isDisposed()) {
			mDisposable = new CompositeDisposable();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Disposing ends any subscription still waiting, and nulling the field makes the next
		// onResume build a new set.
		if (mDisposable != null && !mDisposable.isDisposed()) {
			mDisposable.dispose();
			mDisposable = null;
		}
	}
	//endregion

	//region Override Methods
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.printer_zebra_zq210, container, false);
		mBtnPrint = mRootView.findViewById(R.id.btnPrint);
		mMacAddress = mRootView.findViewById(R.id.tvMacAddress);
		mBtnPrint.setOnClickListener(view -> {
			String macAddress = mMacAddress.getText().toString();
			// A blank address skips printing entirely and shows no message.
			if (!StringHelper.isNullOrEmpty(macAddress)) {
				IPrint print = new Print(getContext()).addHeader("Demo")
						.addBody("PIN: 99999\n2020-05-27 11:10\nTesting")
						.addBarcode("99999")
						.setBarcodeSize(100);

				// Writes the raw print built above to the debug log before any printer is
				// contacted.
				Log.d(TAG, "" + print.getRawPrint().toString());
				
				ZebraZQ210 printer = new ZebraZQ210().setMacAddress(macAddress);
				PrintJob job = new PrintJob(printer, print).setPrintEventListener(this);
				mDisposable.add(PrintManager.print(getActivity(), job).subscribe(() -> {
					LogHelper.log(AppData.getInstance().getMemberNumber(), 0, "Printing", job.getPrintTrace());
				}, throwable -> {
					LogHelper.log(AppData.getInstance().getMemberNumber(), 500, "Printing", job.getPrintTrace());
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
