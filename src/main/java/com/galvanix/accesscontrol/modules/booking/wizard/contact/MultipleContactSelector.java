/*
 * Lets the user pick a group of visitors from the device contacts and checks the group size before
 * passing them to the wizard. onCreate reads the minimum and maximum size from the fragment
 * arguments and gets the activity-scoped BookingWizardViewModel. It then opens the picker at once,
 * or first asks for READ_CONTACTS. The picker result comes back through
 * MultiContactPickerContract. A list within the bounds is added to the view model and the wizard
 * advances. A list outside them raises a dialog offering to pick again or cancel, and no result
 * cancels the wizard. Both launchers are registered in field initialisers, before the fragment is
 * created, as the activity result API requires.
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

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.databinding.BookingFragmentContactSelectorBinding;
import com.galvanix.accesscontrol.lib.contacts.Contact;
import com.galvanix.accesscontrol.lib.ui.dialog.ActionDialog;
import com.galvanix.accesscontrol.lib.ui.dialog.ActionDialogButton;
import com.galvanix.accesscontrol.modules.booking.wizard.BookingWizardViewModel;
import com.galvanix.accesscontrol.modules.booking.wizard.ISelector;
import com.galvanix.accesscontrol.modules.settings.utils.SettingsHelper;
import com.garbezo.openitemcore.lib.utils.SnackbarHelper;
import com.garbezo.openitemcore.lib.utils.UIHelper;

/**
 * The UI Fragment allowing the End-User to select Multiple
 * Contacts as Visitors
 */
public class MultipleContactSelector extends Fragment implements ISelector<Contact> {

    /**
     * Argument keys that carry the group bounds from the two-argument constructor to onCreate.
     */
    private static final String EXTRA_MIN_GROUP_SIZE = "EXTRA_MIN_GROUP_SIZE";
    private static final String EXTRA_MAX_GROUP_SIZE = "EXTRA_MAX_GROUP_SIZE";

    /**
     * Restores the bounds from the parcel in the same order writeToParcel wrote them: minimum
     * first, then maximum.
     */
    public static final Parcelable.Creator<MultipleContactSelector> CREATOR = new Parcelable.Creator<MultipleContactSelector>() {
        @Override
        public MultipleContactSelector createFromParcel(Parcel in) {
            return new MultipleContactSelector(in);
        }

        @Override
        public MultipleContactSelector[] newArray(int size) {
            return new MultipleContactSelector[size];
        }
    };

    // The View Data Binding
    private BookingFragmentContactSelectorBinding binding;

    // The ViewModel
    private BookingWizardViewModel mViewModel;

    /**
     * Both start at -1 and are overwritten in onCreate with the values from the arguments.
     */
    private int minGroupSize = -1;
    private int maxGroupSize = -1;

    // Contract Helper for Permission Requests
    private ActivityResultLauncher<String> requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
            result -> {
                if (result) {

                    showContactPicker();

                } else {

                    // A denial reveals the requestPermission view, whose allowPermissions button
                    // bind() wires to open the app's system settings.
                    binding.requestPermission.setVisibility(View.VISIBLE);
                    SnackbarHelper.showWarningSnackbar(binding.getRoot(), "Contact Permissions Required");
                }
            });

    // Contract Helper for Retrieving Contact Information from Selection
    private ActivityResultLauncher<Void> requestContacts = registerForActivityResult(new MultiContactPickerContract(),
            result -> {
                if (result != null) {

                    // Both bounds are inclusive. With a minimum of 2 and a maximum of 5, picking 1
                    // or 6 contacts shows the dialog, while any count from 2 to 5 is accepted.
                    if (result.size() < minGroupSize || result.size() > maxGroupSize) {

                        // Without a live activity no dialog can be shown, so an out-of-range pick
                        // cancels the wizard straight away.
                        if (!UIHelper.isFinishingOrNull(getActivity())) {

                            String dialogMessage = getActivity().getResources().getString(R.string.select_between) + " " +
                                    minGroupSize + " " +
                                    getActivity().getResources().getString(R.string.and) + " " +
                                    maxGroupSize + " " +
                                    getActivity().getResources().getString(R.string.contacts_string);

                            new ActionDialog.Builder(getActivity())
                                    .setTitle(getActivity().getString(R.string.group_booking))
                                    .setMessage(dialogMessage)
                                    .hideDimiss()
                                    .setPrimaryAction(new ActionDialogButton("Ok", (fragment, view) -> {
                                        fragment.dismiss();
                                        // Ok reopens the picker, so the user can choose again
                                        // until the count falls within the bounds or they cancel.
                                        showContactPicker();
                                    }))
                                    .setSecondaryAction(new ActionDialogButton("Cancel", (fragment, view) -> {
                                        fragment.dismiss();
                                        mViewModel.cancel();
                                    }))
                                    .create()
                                    .show();

                        } else {

                            mViewModel.cancel();
                        }
                    } else {

                        // Add the List of Contacts to the Shared ViewModel
                        mViewModel.addContacts(result);
                        // The contacts are stored before next() so the following step finds them
                        // in the shared view model.
                        mViewModel.next();
                    }

                } else {

                    mViewModel.cancel();
                }
            });

    public MultipleContactSelector() {
        // Required empty public constructor; the bounds come back from the arguments in onCreate.
    }

    /**
     * Stores the bounds both in the fields and in the arguments. onCreate reads them back from the
     * arguments, which the system keeps when it recreates the fragment.
     */
    public MultipleContactSelector(int minGroupSize, int maxGroupSize) {

        this.minGroupSize = minGroupSize;
        this.maxGroupSize = maxGroupSize;
        Bundle args = new Bundle();
        args.putInt(EXTRA_MIN_GROUP_SIZE, minGroupSize);
        args.putInt(EXTRA_MAX_GROUP_SIZE, maxGroupSize);
        setArguments(args);
    }

    public MultipleContactSelector(Parcel in) {

        minGroupSize = in.readInt();
        maxGroupSize = in.readInt();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        minGroupSize = getArguments().getInt(EXTRA_MIN_GROUP_SIZE);
        maxGroupSize = getArguments().getInt(EXTRA_MAX_GROUP_SIZE);

        mViewModel = new ViewModelProvider(getActivity()).get(BookingWizardViewModel.class);

        // The picker is launched from onCreate, before any view exists. The view is only used
        // later if the permission is denied.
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

    private boolean hasPermissions() {

        return ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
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

    private void showContactPicker() {

        requestContacts.launch(null);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(minGroupSize);
        dest.writeInt(maxGroupSize);
    }

    @Override
    public int describeContents() {

        return 0;
    }

    /**
     * Returns a new fragment built with the current bounds, so each use of this step gets a fresh
     * instance with the same limits.
     */
    @Override
    public Fragment getFragment() {

        return new MultipleContactSelector(minGroupSize, maxGroupSize);
    }
}
