/*
 * Shows the print settings screen. A non-editable drop-down lists the printer entries held by the
 * print-setting manager, and picking one swaps that printer's own settings fragment into the
 * embedded printer container as a child fragment. A back button pops the parent fragment manager's
 * back stack to leave the screen.
 */
package com.galvanix.accesscontrol.modules.settings.options.print;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.modules.settings.options.print.printers.IPrinterSetting;

public class PrintFragment extends Fragment {
    private Button mbtnBack;
    private FrameLayout mPrinterConfiguration;
    private View mRootView;
    private AutoCompleteTextView dSupportedPrinters;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.setting_print_fragment, container, false);

        dSupportedPrinters = mRootView.findViewById(R.id.dSupportedPrinters);
        mPrinterConfiguration = mRootView.findViewById(R.id.printerFragment);
        mbtnBack = mRootView.findViewById(R.id.btnBack);

        // The adapter needs a context, so without one the drop-down stays empty and selecting does
        // nothing.
        if (getContext() != null) {
            if (dSupportedPrinters != null) {
                dSupportedPrinters.setAdapter(PrintSettingManager.getAdapter(getContext()));
                // TYPE_NULL keeps the keyboard from opening, so the field works as a pick-only
                // list rather than free text.
                dSupportedPrinters.setInputType(InputType.TYPE_NULL);
                dSupportedPrinters.setOnItemClickListener(
                        (parent, view, position, id) -> {
                            if (parent != null && parent.getAdapter() != null) {
                                try {
                                    // Adapter items are the IPrinterSetting entries from the
                                    // manager, so the selected row is cast back and asked for its
                                    // settings fragment.
                                    IPrinterSetting printerSetting = (IPrinterSetting) parent.getAdapter().getItem(position);
                                    Fragment printerSettings = printerSetting.getFragment();

                                    // Replace removes whatever printer fragment was shown before,
                                    // so only one printer's settings sit in the container at a
                                    // time; allowing state loss lets the commit go through even
                                    // after state was saved.
                                    getChildFragmentManager().beginTransaction().replace(R.id.printerFragment, printerSettings).commitAllowingStateLoss();
                                } catch (Exception e) {
                                }

                            }
                        });
            }
        }

        if (mbtnBack != null) {
            mbtnBack.setOnClickListener(view -> {
                try {
                    // Undoes the back-stack transaction that showed this screen, returning to the
                    // previous one.
                    getParentFragmentManager().popBackStack();
                } catch (Exception e) {
                }
            });
        }

        return mRootView;
    }
}
