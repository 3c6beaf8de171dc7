/*
 * Sets up a WebView with JavaScript and the app's OpenItemWebViewClient, then loads the estate's
 * configured link with the API's default parameters appended.
 */
package com.galvanix.accesscontrol.modules.information;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.fragment.app.Fragment;

import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.controls.web.OpenItemWebViewClient;
import com.galvanix.accesscontrol.databinding.AdditionalInformationBinding;
import com.galvanix.openitemsdk.helpers.APIHelper;

/**
 * AdditionalInformationFragment displays the estate's additional information link within a WebView
 */
public class AdditionalInformationFragment extends Fragment {
    private AdditionalInformationBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AdditionalInformationBinding.inflate(inflater, container, false);
        WebSettings webSettings = binding.webview.getSettings();
        // Together with the wide viewport, pages open zoomed out to fit the screen width.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        binding.webview.setWebViewClient(new OpenItemWebViewClient());
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loaded in onStart, so the page reloads each time the fragment becomes visible again and
        // picks up a changed link.
        binding.webview.loadUrl(APIHelper.appendDefaultParameters(AppData.getInstance().getMobileAppAdditionalInformationLink()));
    }
}
