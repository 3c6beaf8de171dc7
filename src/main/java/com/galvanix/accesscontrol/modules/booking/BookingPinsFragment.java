/*
 * Shows booking pins not marked for deletion in a full-screen dialog, sorted by BookingDateTime
 * with the latest first. A Realm instance opened when the view is created backs the adapter's
 * results and is closed when the view is destroyed, so the list lives only as long as the view.
 */
package com.galvanix.accesscontrol.modules.booking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.databinding.BookingsPinBinding;
import com.galvanix.accesscontrol.modules.booking.adapters.BookingPinsAdapter;
import com.galvanix.openitemsdk.helpers.communication.BookingPin;

import io.realm.Realm;
import io.realm.Sort;

/**
 * "View all": every active booking pin in a full screen list, newest first, each row opening the
 * cancel / share / call actions.
 */
public class BookingPinsFragment extends DialogFragment {

    private BookingsPinBinding binding;
    private Realm realm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the full-screen style is in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BookingsPinBinding.inflate(inflater, container, false);
        // Opened once per view; the results below belong to this instance and can't be used once
        // it closes in onDestroyView.
        realm = Realm.getDefaultInstance();
        // The mock placeholder stays hidden on this screen.
        binding.mock.setVisibility(View.GONE);
        binding.btnBack.setOnClickListener(view -> dismiss());
        binding.rvActivePins.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rvActivePins.setAdapter(new BookingPinsAdapter(getActivity(), realm.where(BookingPin.class)
                .equalTo("isMarkedForDelete", false)
                .findAll()
                .sort("BookingDateTime", Sort.DESCENDING)));
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        // Closed here to match the open in onCreateView.
        if (realm != null) realm.close();
    }
}
