/*
 * A full-screen dialog that lets the user choose which notification tags they receive, saving each
 * change to the server. onCreate builds one switch per possible tag from AppData and hands that
 * same list to NotificationAdapter. Every switch tap writes the new tags to AppData and then calls
 * updateUserNotificationPrefs, which posts them with the member number. mSavedTags holds the last
 * tags the server accepted, so a failed post can restore both AppData and the switches.
 */
package com.galvanix.accesscontrol.modules.settings.options.notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.databinding.SettingNotificationFragmentBinding;
import com.galvanix.accesscontrol.lib.exceptions.ServerMessageException;
import com.galvanix.openitemsdk.helpers.ExceptionHelper;
import com.galvanix.openitemsdk.helpers.http.HttpClientHelper;
import com.galvanix.openitemsdk.helpers.http.HttpRequestAsyncTask;
import com.galvanix.openitemsdk.helpers.http.HttpResponseResult;
import com.garbezo.openitemcore.lib.coms.network.exceptions.InternalServerException;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NotificationPreferencesFragment extends DialogFragment {
    private SettingNotificationFragmentBinding binding;
    private NotificationAdapter mNotificationAdapter;
    /**
     * The same list object the adapter holds, so a rollback that changes these Preferences also
     * changes what the adapter shows.
     */
    private ArrayList<Preference> mPreferences;
    /** The tags the server last took, which a failed update puts back. */
    private String mSavedTags;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);

        ArrayList<String> allTags = AppData.getInstance().getPossibleNotificationTagsArray();
        ArrayList<String> userTags = AppData.getInstance().getUserNotificationTagsArray();

        // Build one preference entry per possible tag
        ArrayList<Preference> preferences = new ArrayList<>();

        // A tag listed twice among the possible tags gives two rows; a user tag that is not among
        // the possible tags gets no row.
        for (String tag : allTags) {
            Preference preference = new Preference(tag, false);

            // Set the user's tag check status
            if (userTags.contains(preference.getPreference()))
                preference.setEnabled(true);

            preferences.add(preference);
        }

        mPreferences = preferences;
        // Read before any switch is touched, as the first rollback point.
        mSavedTags = AppData.getInstance().getUserNotificationTags();
        mNotificationAdapter = new NotificationAdapter(preferences);
        // The adapter writes the tags to AppData before this runs, so the post sends the state the
        // user just chose.
        mNotificationAdapter.setPreferenceChangeListner(() -> updateUserNotificationPrefs());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        binding = SettingNotificationFragmentBinding.inflate(inflater, container, false);

        RecyclerView rv = binding.preferences;

        // Apply adapter to the recycler view.
        LinearLayoutManager mMovieLayoutManager = new LinearLayoutManager(getActivity());

        rv.setLayoutManager(mMovieLayoutManager);

        rv.setAdapter(mNotificationAdapter);

        // Changes were already sent on each tap, so closing the dialog has nothing left to save.
        binding.btnBack.setOnClickListener(v -> {
            dismiss();
        });

        return binding.getRoot();
    }

    public void updateUserNotificationPrefs(){
        Map<String, Object> params = new HashMap<>();

        params.put("ContactNumber", AppData.getInstance().getMemberNumber());
        // Captured here for the callback; only on success does this value become the new rollback
        // point.
        String tags = AppData.getInstance().getUserNotificationTags();
        params.put("Tags", tags);

        HttpClientHelper.POST(MessageFormat.format("{0}Contacts/UpdateTags/", AppData.getInstance().getBaseUrl())
                , params, new HttpRequestAsyncTask.HttpResponseDelegate() {
                    @Override
                    public void onPostExecute(HttpResponseResult result) {
                        try {
                            // A null result, a set Error, a response lacking ReturnCode and a
                            // ReturnCode other than 200 all fail the update and go to the handler.
                            if(result == null) throw new InternalServerException("NullResultException");
                            if(result.Error != null) throw result.Error;
                            if(result.JSONObjectResult.getInt("ReturnCode") != 200) throw new ServerMessageException(result.getReturnCode(), result.getMessage());
                            mSavedTags = tags;
                        } catch (Throwable ex){
                            // The server kept the tags it had: the phone and the switches go back
                            // to them.
                            AppData.getInstance().setUserNotificationTags(mSavedTags);
                            // Example: the saved tags hold A, the user turns on B, and the server
                            // answers ReturnCode 500; AppData gets the saved string back, and
                            // after notifyDataSetChanged B's switch shows off again.
                            ArrayList<String> savedTags = AppData.getInstance().getUserNotificationTagsArray();
                            for (Preference preference : mPreferences) preference.setEnabled(savedTags.contains(preference.getPreference()));
                            mNotificationAdapter.notifyDataSetChanged();
                            // The response can arrive after the dialog is detached, in which case
                            // the error is not shown.
                            if(getContext() != null)
                                ExceptionHelper.handleException(getContext(), ex);

                        }
                    }
                });
    }
}
