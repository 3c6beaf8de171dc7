/*
 * Lets the user pick one visitor from the device contacts as a step of the booking wizard. On
 * first creation it checks READ_CONTACTS, then either opens the picker through
 * SingleContactPickerContract or asks for the permission first. The picked contact is added to the
 * activity-scoped BookingWizardViewModel and the wizard advances. If the permission is denied, the
 * view shows a prompt whose button opens the app's system settings.
 */
package com.galvanix.accesscontrol.modules.booking.wizard.contact;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.galvanix.accesscontrol.databinding.BookingFragmentContactSelectorBinding;
import com.galvanix.accesscontrol.lib.contacts.Contact;
import com.galvanix.accesscontrol.modules.booking.wizard.BookingWizardViewModel;
import com.galvanix.accesscontrol.modules.booking.wizard.ISelector;
import com.galvanix.accesscontrol.modules.settings.utils.SettingsHelper;
import com.garbezo.openitemcore.lib.utils.SnackbarHelper;
import com.garbezo.openitemcore.lib.utils.UIHelper;

/**
 * The UI Fragment allowing the End-User to select a
 * Visitor from Contact
 */
public class SingleContactSelector extends Fragment implements ISelector<Contact> {

    /**
     * writeToParcel writes nothing, so restoring ignores the parcel and returns a new instance.
     */
    public static final Parcelable.Creator<SingleContactSelector> CREATOR = new Parcelable.Creator<SingleContactSelector>() {
        @Override
        public SingleContactSelector createFromParcel(Parcel in) {
            return new SingleContactSelector();
        }

        @Override
        public SingleContactSelector[] newArray(int size) {
            return new SingleContactSelector[size];
        }
    };

    // The View Data Binding
    private BookingFragmentContactSelectorBinding binding;

    // The ViewModel
    private BookingWizardViewModel mViewModel;

    // Contract Helper for Permission Requests
    private ActivityResultLauncher<String> requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
            result -> {
                // Granting opens the picker at once. Denying reveals the requestPermission view
                // and a warning snackbar, and leaves the wizard on this step.
                if (result) {

                    showContactPicker();

                } else {

                    binding.requestPermission.setVisibility(View.VISIBLE);
                    SnackbarHelper.showWarningSnackbar(binding.getRoot(), "Contact Permissions Required");
                }
            });

    // Contract Helper to launch Contact Picker
    private ActivityResultLauncher<Void> requestContact = registerForActivityResult(new SingleContactPickerContract(),
            result -> {

                // If a Contact was selected add it and move to next stage
                if (result != null) {

                    // The contact is stored before next() so the following step can read it from
                    // the shared view model.
                    mViewModel.addContact(result);
                    mViewModel.next();

                    // Otherwise cancel the booking wizard
                } else {

                    mViewModel.cancel();
                }
            });

    public SingleContactSelector() {
        // Required empty public constructor
    }

    /**
     * Checks READ_CONTACTS at the moment of the call and needs an attached context, which onCreate
     * provides.
     */
    private boolean hasPermissions() {

        return ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }

    private void showContactPicker() {

        requestContact.launch(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Scoped to the activity, so this step shares one wizard model with the other steps hosted
        // by the same activity.
        mViewModel = new ViewModelProvider(getActivity()).get(BookingWizardViewModel.class);

        // After recreation the earlier launch is still pending and its result returns to the
        // launchers registered above, so nothing is launched again.
        if (savedInstanceState != null) {
            return;
        }

        // With READ_CONTACTS already granted the picker opens at once. Otherwise the launcher
        // callback above decides what to do with the permission result.
        if (hasPermissions()) {

            showContactPicker();

        } else {

            requestPermissionLauncher.launch(Manifest.permission.READ_CONTACTS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        binding = BookingFragmentContactSelectorBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        bind();
    }

    private void bind() {

        // Skips the wiring when the context is finishing or gone, or when the view was not
        // inflated.
        if (!UIHelper.isFinishingOrNull(getContext())) {

            if (binding != null) {

                binding.allowPermissions.setOnClickListener(view -> SettingsHelper.showDeviceAppSettings(getActivity()));
            }
        }
    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) { }

    /**
     * Returns a new fragment on each call, so each time the wizard shows this step the picker flow
     * starts again from onCreate.
     */
    @Override
    public Fragment getFragment() {

        return new SingleContactSelector();
    }

}
