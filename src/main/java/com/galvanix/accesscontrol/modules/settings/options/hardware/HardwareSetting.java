/*
 * Builds a settings row that reports whether the device has a built-in hardware scanner, as
 * decided by ScanHelper, along with the device model from BuildHelper. onCreateViewHolder inflates
 * the row layout and returns the inner holder. The holder's bind casts the given Setting back to
 * HardwareSetting and reads both values through its private getters. Whether the row is registered
 * follows the guard flag in AppData.
 */
package com.galvanix.accesscontrol.modules.settings.options.hardware;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.modules.settings.options.Setting;
import com.galvanix.accesscontrol.modules.settings.options.SettingViewHolder;
import com.galvanix.openitemsdk.helpers.BuildHelper;
import com.galvanix.openitemsdk.helpers.scanners.ScanHelper;

public class HardwareSetting extends Setting {

    private String supported;

    public HardwareSetting(Fragment parent) {
        super(parent);
    }

    @NonNull
    @Override
    public SettingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.setting_hardware_support, parent, false);
        return new HardwareSupportedViewHolder(v);
    }

    /**
     * Non-static inner class, so each holder keeps a reference to the HardwareSetting that created
     * it. bind still reads from the Setting passed in, not from that outer instance.
     */
    public class HardwareSupportedViewHolder extends SettingViewHolder {
        private TextView tvHardwareSupported;
        public HardwareSupportedViewHolder(@NonNull View itemView) {
            super(itemView);
            tvHardwareSupported = itemView.findViewById(R.id.tv_hardware_support);
        }

        @Override
        public void bind(Setting setting) {
            // The cast assumes this holder is only ever bound with a HardwareSetting; binding any
            // other Setting subclass throws ClassCastException here.
            HardwareSetting hardwareSetting = (HardwareSetting) setting;
            // Both branches set the text and the colour, so a reused view never keeps the other
            // state's colour. The model is appended in both cases, e.g. "Hardware Not Supported: "
            // followed by the model string.
            if(hardwareSetting.isHardwareSupported()) {
                String supported = "Hardware Supported: " + hardwareSetting.getModel();
                tvHardwareSupported.setText(supported);
                tvHardwareSupported.setTextColor(tvHardwareSupported.getContext().getResources().getColor(R.color.success));
            }
            else {
                String notSupported = "Hardware Not Supported: " + hardwareSetting.getModel();
                tvHardwareSupported.setText(notSupported);
                tvHardwareSupported.setTextColor(tvHardwareSupported.getContext().getResources().getColor(R.color.colorFailure));
            }
        }
    }

    @Override
    public String getTitle() {
        return "Hardware Supported";
    }

    @Override
    public void onClick(View view) {

    }

    private String getModel() {
        return BuildHelper.getDeviceModel();
    }

    private boolean isHardwareSupported() {
        return ScanHelper.isHardwareScanner();
    }

    @Override
    public boolean onRegister(AppData appData) {
        // The result follows the guard flag alone, so the row is registered only for guard users.
        return appData.isGuard();
    }
}
