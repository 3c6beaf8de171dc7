/*
 * Lets the user type a visitor's phone number on an on-screen keypad instead of picking a stored
 * contact. Each keypad button calls onKeypadPress, which rebuilds the text of the number field.
 * The accept button combines that text with the selected country code and asks for confirmation in
 * a dialog. On Ok it adds one Contact to the activity-scoped BookingWizardViewModel and advances
 * the wizard. The contacts list below the keypad is given an adapter over an empty list.
 */
package com.galvanix.accesscontrol.modules.booking.wizard.contact;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galvanix.accesscontrol.databinding.BookingFragmentInviteViaNumberBinding;
import com.galvanix.accesscontrol.lib.contacts.Contact;
import com.galvanix.accesscontrol.lib.ui.dialog.ActionDialog;
import com.galvanix.accesscontrol.lib.ui.dialog.ActionDialogButton;
import com.galvanix.accesscontrol.modules.booking.adapters.ContactsAdapter;
import com.galvanix.accesscontrol.modules.booking.wizard.BookingWizardViewModel;
import com.galvanix.accesscontrol.modules.booking.wizard.ISelector;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.garbezo.openitemcore.lib.utils.ContactHelper;
import com.garbezo.openitemcore.ui.PaddingDecorator;

import java.util.ArrayList;

public class AnonymousContactSelector extends Fragment implements ISelector<Contact> {

    /**
     * writeToParcel writes nothing, so restoring ignores the parcel and returns a fresh instance
     * with no state.
     */
    public static final Parcelable.Creator<AnonymousContactSelector> CREATOR = new Parcelable.Creator<AnonymousContactSelector>() {
        @Override
        public AnonymousContactSelector createFromParcel(Parcel in) {
            return new AnonymousContactSelector();
        }

        @Override
        public AnonymousContactSelector[] newArray(int size) {
            return new AnonymousContactSelector[size];
        }
    };
    private ContactsAdapter mAdapter;
    private BookingFragmentInviteViaNumberBinding binding;

    /**
     * Obtained from the activity's ViewModelProvider, so this step shares one wizard model with
     * the other steps hosted by the same activity.
     */
    private BookingWizardViewModel mViewModel;

    public AnonymousContactSelector() {
        // Required empty public constructor
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mViewModel = new ViewModelProvider(getActivity()).get(BookingWizardViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = BookingFragmentInviteViaNumberBinding.inflate(getLayoutInflater());

        binding.keypad0.setOnClickListener(view -> onKeypadPress("0"));
        binding.keypad1.setOnClickListener(view -> onKeypadPress("1"));
        binding.keypad2.setOnClickListener(view -> onKeypadPress("2"));
        binding.keypad3.setOnClickListener(view -> onKeypadPress("3"));
        binding.keypad4.setOnClickListener(view -> onKeypadPress("4"));
        binding.keypad5.setOnClickListener(view -> onKeypadPress("5"));
        binding.keypad6.setOnClickListener(view -> onKeypadPress("6"));
        binding.keypad7.setOnClickListener(view -> onKeypadPress("7"));
        binding.keypad8.setOnClickListener(view -> onKeypadPress("8"));
        binding.keypad9.setOnClickListener(view -> onKeypadPress("9"));
        // The backspace key goes through the same handler with "-" as a marker, which
        // onKeypadPress treats as a delete rather than as text.
        binding.keypadBackspace.setOnClickListener(view -> onKeypadPress("-"));
        binding.keypadPlus.setOnClickListener(view -> onKeypadPress("+"));

        binding.keypadAccept.setOnClickListener(view -> {

            String phoneNumber = binding.etPhoneNumber.getText().toString();

            // An empty field makes the accept key do nothing, and no dialog is shown.
            if (!StringHelper.isNullOrEmpty(phoneNumber)) {

                // The typed number is combined with the country code currently selected in the ccp
                // view, and the dialog then shows the result after a "+".
                String localizedNumber = ContactHelper.getLocalizedContactNumber(binding.ccp.getSelectedCountryCode(), phoneNumber);

                new ActionDialog.Builder(getActivity())
                        .setTitle("Confirmation")
                        .setMessage("Please confirm the Visitor number: +" + localizedNumber)
                        .setPrimaryAction(new ActionDialogButton("Ok", (fragment, view1) -> {
                            // A fixed display name is used because a typed number has no contact
                            // entry. The contact is stored before next() so the following step can
                            // read it from the shared view model.
                            mViewModel.addContact(new Contact().setContactName("Number Entered").setContactNumber(localizedNumber));
                            mViewModel.next();
                        }))
                        .setSecondaryAction(new ActionDialogButton("Modify", (fragment, view1) -> binding.etPhoneNumber.setText("")))
                        .create()
                        .show();
            }
        });

        binding.contacts.setHasFixedSize(true);
        binding.contacts.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.contacts.addItemDecoration(new PaddingDecorator());

        // The list starts empty and nothing in this class adds to it, so the adapter shows no
        // rows.
        ArrayList<Contact> contacts = new ArrayList<>();

        mAdapter = new ContactsAdapter(contacts);
        binding.contacts.setAdapter(mAdapter);

        return binding.getRoot();
    }

    /**
     * Each press reads the current text and writes back a new string, so the field's content is
     * the keypad's only state. For example, "+4412" followed by backspace gives "+441", and "+441"
     * followed by "7" gives "+4417".
     */
    private void onKeypadPress(String digit) {

        String currentNumber = binding.etPhoneNumber.getText().toString();

        // "-" acts as backspace
        if (digit.equalsIgnoreCase("-")) {

            // Checking for empty text first avoids calling substring(0, -1) when there is nothing
            // to delete.
            if (!StringHelper.isNullOrEmpty(currentNumber)) {
                currentNumber = currentNumber.substring(0, currentNumber.length() - 1);
                binding.etPhoneNumber.setText(currentNumber);
            }
        } else {

            currentNumber += digit;

            binding.etPhoneNumber.setText(currentNumber);
        }
    }

    /**
     * Returns a new fragment on each call rather than this instance, so the wizard always gets a
     * keypad with an empty number.
     */
    @Override
    public Fragment getFragment() {
        return new AnonymousContactSelector();
    }
}
