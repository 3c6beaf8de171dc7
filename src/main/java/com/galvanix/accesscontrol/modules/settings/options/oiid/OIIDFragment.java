/*
 * Shows the member number from AppData as a 400 by 400 code image. ScanHelper returns the image as
 * Base64 text, which is decoded to bytes and then to a bitmap for the ImageView.
 */
package com.galvanix.accesscontrol.modules.settings.options.oiid;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.databinding.SettingOiidFragmentBinding;
import com.galvanix.openitemsdk.helpers.scanners.ScanHelper;

/**
 * The member's OpenItem ID: their number as a QR code, shown after they authenticated.
 */
public class OIIDFragment extends Fragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SettingOiidFragmentBinding binding = SettingOiidFragmentBinding.inflate(inflater, container, false);
        String qr = ScanHelper.generateBarcodeBase64(AppData.getInstance().getMemberNumber(), 400, 400);
        // When no image is generated, the view is returned with the image left empty.
        if (qr != null) {
            byte[] png = Base64.decode(qr, Base64.DEFAULT);
            binding.ivOpenID.setImageBitmap(BitmapFactory.decodeByteArray(png, 0, png.length));
        }
        return binding.getRoot();
    }
}
