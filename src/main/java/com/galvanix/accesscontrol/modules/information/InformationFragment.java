/*
 * Shows the app's information link inside a fragment. onCreateView inflates the layout and sets up
 * a WebView whose client sends tel, mailto, downloadable, calendar-event and target-blank links to
 * intents or downloads, and shows a spinner for ordinary page loads until onPageFinished hides it.
 * onStart runs after the view exists: it loads non-PDF links in the WebView, and for PDF links it
 * shows an open-file button instead. A PDF is downloaded automatically only once, controlled by a
 * flag read in onCreate and persisted in AppPreferences. A permission result for request 176
 * confirms with a snackbar that downloads are allowed.
 */
package com.galvanix.accesscontrol.modules.information;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.joanzapata.iconify.widget.IconTextView;
import com.galvanix.accesscontrol.AccessControlApplication;
import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.controls.web.OpenItemWebViewClient;
import com.galvanix.openitemsdk.config.AppPreferences;
import com.galvanix.openitemsdk.helpers.APIHelper;
import com.galvanix.openitemsdk.helpers.DownloadHelper;
import com.galvanix.openitemsdk.helpers.Logger;
import com.galvanix.openitemsdk.helpers.PermissionHelper;
import com.galvanix.openitemsdk.utils.Crashlytics;
import com.galvanix.openitemsdk.workitemlist.VoiceClearanceActivity;
import com.garbezo.openitemcore.lib.utils.SnackbarHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Calendar;

/**
 * InformationFragment displays html information within a WebView
 */
public class InformationFragment extends Fragment {
    private final static String TAG = "InformationFragment";

    /**
     * Root view from onCreateView; updateViewPDF looks up the open-file button inside it.
     */
    private View _view;
    /**
     * Static, so it is shared by every instance and overwritten each time any instance runs
     * onCreateView.
     */
    private static Context context;

    /**
     * Null until onCreateView finds it. onStart checks it for null, but the WebView callbacks use
     * it directly.
     */
    private ProgressBar loading;

    /**
     * Preference key for the one-time automatic download flag.
     */
    private static final String STATE_DOWNLOADED_FILE = "InformationModule_doDownload";
    /**
     * True until the PDF has been auto-downloaded once; onStart then clears it both here and in
     * preferences.
     */
    private boolean mDoDownload;

    private WebView webview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to true, so the first start with a PDF link triggers the automatic download.
        mDoDownload = AppPreferences.getInstance(getContext()).getBoolean(STATE_DOWNLOADED_FILE, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            if (container == null) {
                // With no container, the base Fragment's view is used; it may be null, in which
                // case the WebView setup below is skipped and null is returned.
                _view = super.onCreateView(inflater, container, savedInstanceState);
            } else {
                // The cast needs the layout root to be a RelativeLayout; otherwise the
                // ClassCastException is caught just below.
                _view = (RelativeLayout) inflater.inflate(R.layout.information, container, false);
            }
        } catch (Exception e) {
            if (e.getMessage() != null) {
                if (e.getMessage().contains("webview")) {

                }
            }
        }

        // This needs the hosting Application to be an AccessControlApplication; any other type
        // throws here, outside the try blocks.
        final AccessControlApplication application = (AccessControlApplication) getActivity().getApplication();
        context = getContext();

        if (_view != null) {
            try {
                loading = _view.findViewById(R.id.progress_loading);
                webview = _view.findViewById(R.id.webview);

                // Scale 1, together with overview mode and a wide viewport, makes pages open
                // zoomed out to fit the screen width.
                webview.setInitialScale(1);
                WebSettings webSettings = webview.getSettings();

                webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
                webSettings.setLoadWithOverviewMode(true);
                webSettings.setUseWideViewPort(true);

                // setMixedContentMode only exists from API 21, hence the version check.
                // Compatibility mode lets an HTTPS page load some HTTP content.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                }

                webSettings.setJavaScriptEnabled(true);
                webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
                webview.setWebViewClient(new OpenItemWebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Logger.d("InformationFragment", "Processing webview url click: " + url);
                        try {
                            if (url.startsWith("tel:")) {
                                // Guards and SIP-enabled users both go to VoiceClearanceActivity
                                // with the custom call action. Everyone else gets the system
                                // handler for the tel: URI through ACTION_VIEW.
                                if (AppData.getInstance().isGuard()) {
                                    Intent callIntent = new Intent(getContext(), VoiceClearanceActivity.class);
                                    callIntent.setAction("com.galvanix.openitemsdk.ACTION_CALL");
                                    callIntent.setData(Uri.parse(url));
                                    startActivity(callIntent);
                                } else if (AppData.getInstance().isSIPEnabled()) {
                                    Intent callIntent = new Intent(getContext(), VoiceClearanceActivity.class);
                                    callIntent.setAction("com.galvanix.openitemsdk.ACTION_CALL");
                                    callIntent.setData(Uri.parse(url));
                                    startActivity(callIntent);
                                } else {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    startActivity(intent);
                                }
                                return true;
                            } else if (url.startsWith("mailto:")) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                                return true;
                            } else if (DownloadHelper.isDownloadSupported(url)) {
                                // If the permission check fails nothing is downloaded, yet true is
                                // still returned, so the WebView does not navigate to the file URL
                                // either.
                                if (DownloadHelper.checkDownloadPermission(getContext(), getActivity())) {
                                    // With no content-disposition or MIME type given, the name is
                                    // guessed from the URL path alone.
                                    String suggestedName = URLUtil.guessFileName(url, null, null);
                                    Log.d("InformationFragment", suggestedName);
                                    DownloadHelper.downloadFileFromURL(getContext(), url, suggestedName);
                                }
                                return true;
                            } else if (url.contains("createevent")) {
                                // Because && short-circuits, WRITE_CALENDAR is only checked or
                                // requested once READ_CALENDAR is granted. A first tap may
                                // therefore request only the read permission.
                                boolean grantedForCalendar = PermissionHelper.isPermissionGrantedAndRequest(getContext(), InformationFragment.this, Manifest.permission.READ_CALENDAR)
                                        && PermissionHelper.isPermissionGrantedAndRequest(getContext(), InformationFragment.this, Manifest.permission.WRITE_CALENDAR);
                                // When either permission is missing, control falls through to
                                // return false and the WebView loads the URL itself.
                                if (grantedForCalendar) {
                                    Calendar calendar = Calendar.getInstance();
                                    Intent intent = new Intent(Intent.ACTION_EDIT);
                                    intent.setType("vnd.android.cursor.item/event");
                                    intent.putExtra("allDay", false);
                                    intent.putExtra("beginTime", calendar.getTimeInMillis());
                                    // The event starts now and ends one hour later: 60 * 60 * 1000
                                    // = 3,600,000 ms.
                                    intent.putExtra("endTime", calendar.getTimeInMillis() + 60 * 60 * 1000);
                                    intent.putExtra("title", "Event on April 7th, 2015");
                                    startActivity(intent);
                                    return true;
                                }
                            } else if (!TextUtils.isEmpty(url) && url.contains("target%3D_blank")) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(url));
                                startActivity(intent);
                            } else {
                                // Plain in-WebView navigation shows the spinner; onPageFinished
                                // hides it again.
                                loading.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception ex) {
                            // After an exception is logged, the method still returns false, so the
                            // WebView loads the URL.
                            Logger.e("InformationFragment", "shouldOverrideUrlLoading", ex, true);
                        }
                        return false;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        Crashlytics.getInstance().log(android.util.Log.DEBUG, TAG, "Finished loading URL: " + url);
                        // This also hides a spinner that was never shown, such as on the initial
                        // loadUrl from onStart.
                        loading.setVisibility(View.GONE);
                    }

                });

            } catch (Exception e) {
                Crashlytics.getInstance().recordException(e);
            }
        }

        return _view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        // Records this fragment as the current tab in the crash-reporting logs each time it
        // becomes visible.
        super.onResume();

        // set current tab..
        Crashlytics.getInstance().log(android.util.Log.INFO, TAG, "Setting screen name: " + TAG);
        Crashlytics.getInstance().setCustomKey("CurrentSelectedTab", TAG);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Default parameters are appended before the emptiness check, so that check sees the
        // appended URL.
        String url = APIHelper.appendDefaultParameters(AppData.getInstance().getMobileAppInformationLink());
        // Only the lowercase ".pdf" text is checked; a URL containing just ".PDF" takes the
        // WebView branch. For example, "X/docs/Guide.pdf?v=1" takes the PDF branch.
        if (TextUtils.isEmpty(url) || !url.contains(".pdf")) {
            // webview is null when onCreateView could not set it up, and then nothing is loaded.
            if (webview != null && !TextUtils.isEmpty(url)) {
                webview.loadUrl(url);
            }
        } else {
            if (loading != null) {
                loading.setVisibility(View.GONE);
            }
            // Bind the PDF button on the view.
            updateViewPDF(url);
            // Download PDF to device
            if (mDoDownload && DownloadHelper.checkDownloadPermission(getContext(), getActivity())) {
                String fileName = fileNameFromURL(url);
                DownloadHelper.downloadFileFromURL(getContext(), url, fileName);

                // Do not do it again.
                AppPreferences.getInstance(getContext()).putBoolean(STATE_DOWNLOADED_FILE, false);
                mDoDownload = false;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        try {
            // If getActivity() returns null, the NullPointerException is caught below and only
            // logged.
            View view = getActivity().findViewById(android.R.id.content);
            switch (requestCode) {
                // Only request code 176 is handled; any other request code is ignored.
                case 176: {
                    // The grant array can be empty when a request is interrupted, so its length is
                    // checked before reading index 0.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (view != null) {
                            SnackbarHelper.showSnackbar(view, R.string.may_download_files, 0);
                        }
                    }
                    break;
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "onRequestPermissionsResult", e);
        }
    }

    /**
     * Display a button to view a PDF file on device.
     * @param fileURL the PDF url
     */
    private void updateViewPDF(final String fileURL) {
        try {
            // If _view is null, or the layout has no such button, the exception is caught below
            // and logged as a warning.
            IconTextView btnViewPdf = _view.findViewById(R.id.tv_view_file);

            // Rejects null, the literal text "null" and the empty string; in each of these cases
            // the button is hidden.
            if (fileURL != null && !fileURL.equals("null") && !fileURL.isEmpty()) {
                final String fileName = fileNameFromURL(fileURL);
                String fileNameBtnName = fileName;

                // add proper icons
                if (fileNameBtnName.endsWith(".pdf")) {
                    fileNameBtnName = fileNameBtnName.replace(".pdf", " {fa-file-pdf-o}");
                }

                if (fileNameBtnName.endsWith(".png")) {
                    fileNameBtnName = fileNameBtnName.replace(".png", " {fa-file-picture-o}");
                }

                if (fileNameBtnName.endsWith(".jpg")) {
                    fileNameBtnName = fileNameBtnName.replace(".jpg", " {fa-file-picture-o}");
                }

                btnViewPdf.setVisibility(View.VISIBLE);
                btnViewPdf.setText("Open " + fileNameBtnName);

                // Each click downloads the file again, whatever the value of the one-time
                // mDoDownload flag.
                btnViewPdf.setOnClickListener((v) -> {
                    if (DownloadHelper.checkDownloadPermission(getContext(), getActivity())) {
                        DownloadHelper.downloadFileFromURL(getContext(), fileURL, fileName);
                    }
                });
            } else {
                btnViewPdf.setVisibility(View.GONE);
            }
        } catch (Exception exc) {
            Crashlytics.getInstance().log(android.util.Log.WARN, TAG, "Could not update view PDF button. " + exc.getMessage());
        }
    }

    /**
     * Parse and return the filename
     * @param fileURL The URL of the target object.
     * @return Returns just the name of the file in the URL.
     */
    static String fileNameFromURL(String fileURL) {
        // For a URL with lowercase ".pdf", the first "/" segment containing ".pdf" is cut just
        // before ".pdf" and the extension is re-added, which drops any query. For example,
        // "X/files/Guide.pdf?t=1" gives "Guide.pdf".
        String fileName = fileURL;

        if (fileName.contains(".pdf") || fileName.contains(".PDF")) {
            // We specifically just need pdf's.
            String[] parts = fileName.split("/");

            for (String part : parts) {
                if (!(part.contains(".pdf") || fileURL.contains(".PDF")))
                    continue;
                String censored = part.substring(0, part.indexOf(".pdf"));
                return censored + ".pdf";
            }
        }

        // Other file types..
        String[] parts = fileName.contains("=") ? fileName.split("=") : fileName.split("/");

        // Take the last string after the split
        fileName = parts[parts.length - 1];

        try {
            fileName = URLDecoder.decode(fileName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // If decoding fails, the undecoded segment is returned.
            Log.e(TAG, "Could not decode file URL.", e);
        }

        // URLDecoder has already turned "+" into a space, so this only changes plus signs that
        // were decoded from %2B.
        fileName = fileName.replace("+", " ");
        return fileName;
    }
}
