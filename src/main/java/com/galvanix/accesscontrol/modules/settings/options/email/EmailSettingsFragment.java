/*
 * Screen where the user sets the notification email address and turns email notifications on or
 * off. onCreateView binds the views through ButterKnife, shows the stored address as the field
 * hint and sets the switch from the stored preference. onSave validates the address, posts it
 * together with the switch state to Contacts/UpdateEmail behind a progress dialog, and hands the
 * dialog, the view and the posted map to onSaveNetworkHandler. On success the handler writes those
 * same values back into AppData. onDestroy releases the binding.
 */
package com.galvanix.accesscontrol.modules.settings.options.email;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.openitemsdk.helpers.APIHelper;
import com.galvanix.openitemsdk.helpers.DialogHelper;
import com.galvanix.openitemsdk.helpers.EmailHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.http.HttpClientHelper;
import com.galvanix.openitemsdk.helpers.http.HttpRequestAsyncTask;
import com.galvanix.openitemsdk.helpers.http.HttpResponseResult;
import com.galvanix.openitemsdk.utils.Crashlytics;

import java.lang.ref.WeakReference;
import java.util.Map;

public class EmailSettingsFragment extends Fragment {

    private static final String PROPERTY_EMAIL_ADDRESS = "EmailAddress";
    private static final String EMAIL_PREFERENCES = "EmailPreferences";
    private static final String UPDATE_EMAIL_ENDPOINT = "Contacts/UpdateEmail";
    private static final String TAG = "EmailSettingsFragment";

    @BindView(R.id.et_email_preference)
    EditText etEmailPreferences;
    @BindView(R.id.sw_email_notifications)
    Switch swEmailNotifications;

    private Unbinder unbinder;

    /**
     * Called from onSave before the progress dialog appears. The soft keyboard is hidden using the
     * window token of the focused view.
     */
    static public void hideKeyboard(Activity activity) {

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private View _view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The result of the superclass call is discarded; the fragment's view comes from the
        // inflate below.
        super.onCreateView(inflater, null, savedInstanceState);

        // _view is kept because onSave passes it to the network handler, which shows its toast
        // only while this view is still reachable.
        _view = inflater.inflate(R.layout.setting_email_preference_fragment, container, false);

        if (_view != null) {

            //  Bind Views
            unbinder = ButterKnife.bind(this, _view);

            // Set Current Active Email Address to Hint
            String email = AppData.getInstance().getContactNotificationEmail();
            if (!StringHelper.isNullOrEmpty(email)) {
                etEmailPreferences.setHint(AppData.getInstance().getContactNotificationEmail());
            } else {
                etEmailPreferences.setHint(getString(R.string.setting_active_email));
            }

            // Read the current preference as text
            String configuredEmailPreference = "" + AppData.getInstance().getEmailNotificationPreference();

            // Set Toggle Switch State to Configured Preference
            boolean emailNotificationsEnabled = false;
            if (StringHelper.isNullOrEmpty(configuredEmailPreference) || configuredEmailPreference.equals("true")) {

                emailNotificationsEnabled = true;
            }

            swEmailNotifications.setChecked(emailNotificationsEnabled);
        }
        return _view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // unbinder is null only when inflation produced no view, in which case nothing was bound.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    /**
     * Toggling does nothing on its own. onSave reads isChecked at the moment of posting, so an
     * unsaved toggle is never sent.
     */
    @OnClick(R.id.sw_email_notifications)
    public void enableNotifications() {

    }

    /**
     * The class is static and holds the activity, view and dialog only through weak references, so
     * a pending request does not keep a closed screen alive. params is held strongly because it
     * carries the values to store on success.
     */
    private static class onSaveNetworkHandler implements HttpRequestAsyncTask.HttpResponseDelegate {

        WeakReference<Activity> activity;
        WeakReference<View> view;
        Map<String, String> params;
        WeakReference<ProgressDialog> callback;

        public onSaveNetworkHandler(Activity activity, View view, Map<String, String> params, ProgressDialog callback) {
            this.activity = new WeakReference<>(activity);
            this.view = new WeakReference<>(view);
            this.callback = new WeakReference<>(callback);
            this.params = params;
        }

        @Override
        public void onPostExecute(HttpResponseResult httpResponseResult) {

            try {

                // The dialog is dismissed first, even when the activity or view is already gone.
                if (callback != null && callback.get() != null) callback.get().dismiss();

                // Show the result only while the activity and view are still alive
                if (activity != null && activity.get() != null && view != null && view.get() != null) {

                    String message = null;

                    // Update failed
                    if (httpResponseResult != null && httpResponseResult.Error != null) {


                        message =  activity.get().getString(R.string.update_failed);

                    } else {

                        message =  activity.get().getString(R.string.update_successful);
                        // The stored address is the sanitized one that was posted. The preference
                        // is parsed back from "true" or "false", and any other text becomes false.
                        AppData.getInstance().setContactNotificationEmail(params.get(PROPERTY_EMAIL_ADDRESS));
                        AppData.getInstance().setEmailNotificationPreference(Boolean.parseBoolean(params.get(EMAIL_PREFERENCES)));

                        Log.d("EmailHelper", "Configured Email: " + AppData.getInstance().getContactNotificationEmail());
                    }

                    DialogHelper.showShortToast(activity.get(), message);
                }

            } catch (Exception e) {
                // Any exception while handling the response is recorded and logged rather than
                // propagated to the caller.
                Crashlytics.getInstance().recordException(e);
                Log.e(TAG, e.toString());
            }
        }
    }

    @OnClick(R.id.btn_save)
    public void onSave(View view) {

        try {

            String email = etEmailPreferences.getText().toString();

            // Set to Previously Configured Email IF Empty
            if (AppData.getInstance().getContactByDeviceTokenResult() != null && AppData.getInstance().getContactByDeviceTokenResult().has(PROPERTY_EMAIL_ADDRESS) && StringHelper.isNullOrEmpty(email)) {

                // getString can throw JSONException, which is handled by the outer catch.
                email = AppData.getInstance().getContactByDeviceTokenResult().getString(PROPERTY_EMAIL_ADDRESS);
            }

            // An empty field with no stored address to fall back on is rejected up front with a
            // toast; the address is never cleared this way.
            if (!StringHelper.isNullOrEmpty(email)) {

                // Validate the email address
                if (StringHelper.isNullOrEmpty(email) || !EmailHelper.validateEmail(EmailHelper.sanitizeEmail(email))) {
                    // If the activity is gone or finishing, the save stops without a toast.
                    if (getActivity() == null || getActivity().isFinishing()) return;

                    DialogHelper.showShortToast(getActivity(), getString(R.string.valid_email));
                } else {
                    /**
                     * Construct URL
                     */
                    String preferencesAPIEndpoint = APIHelper.getBaseUrlWithPathString(UPDATE_EMAIL_ENDPOINT);

                    /**
                     * Map Params
                     */
                    Map<String, String> params = APIHelper.getDefaultParameters();
                    // The sanitized address is both validated and sent, so what the server and
                    // AppData receive may differ from the raw text typed.
                    params.put(PROPERTY_EMAIL_ADDRESS, EmailHelper.sanitizeEmail(email));
                    // The switch state is sent as the text "true" or "false", which the handler
                    // parses back on success.
                    params.put(EMAIL_PREFERENCES, swEmailNotifications.isChecked() + "");

                    // Log Params
                    try {

                        // Each parameter value is logged at debug level. Any failure while logging
                        // is ignored so it never stops the post.
                        for (String key : params.keySet()) {
                            Log.d(TAG, params.get(key));
                        }

                    } catch (Exception e) {
                    }

                    /**
                     * Post to server
                     */
                    if (getActivity() != null) {

                        hideKeyboard(getActivity());

                        // The dialog is handed to the handler, which dismisses it when the
                        // response arrives.
                        ProgressDialog progress = new ProgressDialog(getActivity());
                        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progress.setMessage("Updating Preferred Email");
                        progress.show();

                        HttpClientHelper.volleyPOSTFormData(preferencesAPIEndpoint, params, new onSaveNetworkHandler(getActivity(), _view, params, progress));
                    }
                }
            } else {
                // Reached only when the field is empty and no stored address was found to fall
                // back on.
                Toast.makeText(getContext(), "Please Specify Valid Email Address", Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            // Exceptions here, such as the JSONException from the fallback lookup, are recorded
            // and logged, and no request is made.
            Crashlytics.getInstance().recordException(e);
            Log.e(TAG, e.toString());
        }
    }
}
