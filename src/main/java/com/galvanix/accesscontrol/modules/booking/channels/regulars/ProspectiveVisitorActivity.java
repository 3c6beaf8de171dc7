/*
 * Collects a new regular's details in a form, checks them, and posts them as form fields to the
 * server's Contacts/AddFavorite path, then shows a dialog with the outcome. onCreate fills the two
 * spinners and wires the buttons. The address-book and gallery buttons start pick activities whose
 * results come back through onActivityResult, told apart by the two request codes. submit reads
 * and checks the fields, and the screen closes with RESULT_OK only after the server reports
 * success.
 */
package com.galvanix.accesscontrol.modules.booking.channels.regulars;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.galvanix.accesscontrol.R;
import com.galvanix.openitemsdk.helpers.APIHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.utils.Crashlytics;
import com.garbezo.countrycodepicker.CountryCodePicker;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds a prospective regular visitor from the Bookings' regulars screen: the visitor's name, number
 * or identifier (with its type), gender and company go to the estate as a new favourite. The
 * address book fills in the name and number; the gallery picks the visitor's photo.
 */
public class ProspectiveVisitorActivity extends AppCompatActivity {
    /**
     * Request codes let onActivityResult tell which pick came back, so the two values must differ.
     */
    private static final int PICK_CONTACT_REQUEST_CODE = 1;
    private static final int PICK_IMAGE_REQUEST_CODE = 2;

    CountryCodePicker countryCodePicker;
    Button loadFromAddresBookButton;
    Button doneButton;
    Button cancelButton;
    EditText nameOfVisitor;
    EditText mobileNumber;
    EditText personIdentifier;
    MaterialSpinner personIdentifierType;
    MaterialSpinner gender;
    EditText companyName;
    Button galleryButton;
    ImageView visitorImage;
    View loading;
    /**
     * Titles and messages for the result dialog; errorMsg is used only when the server's result
     * carries no message of its own.
     */
    String successTitle;
    String successMsg;
    String errorTitle;
    String errorMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prospective_visitor_activity);
        ButterKnife.bind(this);
        // The progress view starts hidden and is shown only while a submit is waiting for the
        // server.
        loading.setVisibility(View.GONE);

        // submit sends the selected label's text as is, so these strings are the exact values the
        // server receives.
        personIdentifierType.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, new String[]{"South African ID Number", "Passport"}));
        gender.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, new String[]{"Unspecified", "Male", "Female"}));

        cancelButton.setOnClickListener(view -> finish());
        doneButton.setOnClickListener(view -> submit());
        // Picks from phone rows rather than whole contacts, so the returned row holds both the
        // display name and the number that onActivityResult reads.
        loadFromAddresBookButton.setOnClickListener(view -> startActivityForResult(
                new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), PICK_CONTACT_REQUEST_CODE));
        galleryButton.setOnClickListener(view -> startActivityForResult(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE_REQUEST_CODE));
    }

    /** A name is required, and a number or an identifier to reach or know the visitor by. */
    private void submit() {
        String name = nameOfVisitor.getText().toString().trim();
        String number = mobileNumber.getText().toString().trim();
        String identifier = personIdentifier.getText().toString().trim();
        if (StringHelper.isNullOrEmpty(name)) {
            nameOfVisitor.setError(getString(R.string.ProspectiveVisitor_Name_Required));
            return;
        }
        // Fields are trimmed first, so a name of only spaces counts as empty. Either a number or
        // an identifier is enough, but the error is shown on the number field.
        if (StringHelper.isNullOrEmpty(number) && StringHelper.isNullOrEmpty(identifier)) {
            mobileNumber.setError(getString(R.string.ProspectiveVisitor_Number_Required));
            return;
        }

        Map<String, String> data = new HashMap<>();
        data.put("VisitorName", name);
        data.put("ContactNumber", number);
        data.put("PersonIdentifier", identifier);
        // If nothing is selected, getSelectedItem gives null and String.valueOf turns it into the
        // text "null" rather than failing.
        data.put("PersonIdentifierType", String.valueOf(personIdentifierType.getSelectedItem()));
        data.put("Gender", String.valueOf(gender.getSelectedItem()));
        data.put("Company", companyName.getText().toString().trim());

        loading.setVisibility(View.VISIBLE);
        new APIHelper(this, loading).postFormDataOperationResult(APIHelper.getBaseUrlWithPathString("Contacts/AddFavorite"), data,
                (success, response, result) -> {
                    loading.setVisibility(View.GONE);
                    // added needs both a successful request and a parsed result that reports
                    // success; when the server's message is present, it replaces the generic error
                    // text.
                    boolean added = success && result != null && result.isSuccess();
                    new AlertDialog.Builder(this)
                            .setTitle(added ? successTitle : errorTitle)
                            .setMessage(added ? successMsg : (result != null && !StringHelper.isNullOrEmpty(result.Message) ? result.Message : errorMsg))
                            .setCancelable(false)
                            .setPositiveButton(R.string.ok, (dialog, which) -> {
                                if (added) {
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            })
                            .show();
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one that returns no URI, leaves the form as it was.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try {
            if (requestCode == PICK_IMAGE_REQUEST_CODE) {
                visitorImage.setImageURI(data.getData());
            } else if (requestCode == PICK_CONTACT_REQUEST_CODE) {
                // The cursor is closed by try-with-resources, and only its first row is read.
                try (Cursor cursor = getContentResolver().query(data.getData(), null, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        nameOfVisitor.setText(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)));
                        mobileNumber.setText(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while querying or reading the picked item is recorded here instead of
            // crashing the screen.
            Crashlytics.getInstance().recordException(e);
        }
    }
}
