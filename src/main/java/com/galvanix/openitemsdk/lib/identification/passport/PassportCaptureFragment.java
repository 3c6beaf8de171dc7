/*
 * Fragment that captures a passport number by hand. onCreateView inflates the passport layout and
 * binds the number field and a scan icon. getIdentity wraps the typed text in a CredentialBase
 * whose document and identifier types are both PASSPORTNUMBER. validate reports whether that text
 * is non-empty and marks the field with an error when it is not. Both methods depend on
 * onCreateView having run first.
 */
package com.galvanix.openitemsdk.lib.identification.passport;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.galvanix.openitemsdk.R;
import com.galvanix.openitemsdk.helpers.CredentialBase;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.lib.identification.IdentificationCaptureFragment;

public class PassportCaptureFragment extends IdentificationCaptureFragment {
    /**
     * Null until onCreateView has inflated the layout.
     */
    EditText etPassportNumber;
    ImageView btnScanPassport;

    public PassportCaptureFragment() {
        super();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.identification_capture_passport, container, false);
        // The number field uses the generic etIdentifier ID, so the passport layout must define a
        // view with that ID.
        etPassportNumber = (EditText) view.findViewById(R.id.etIdentifier);

        btnScanPassport = (ImageView) view.findViewById(R.id.ivScanBarcode);

        return (view);
    }

    @Override
    public CredentialBase getIdentity() {
        CredentialBase result = new CredentialBase();

        result.DocumentType = "PASSPORTNUMBER";
        result.PeronIdentifierType = "PASSPORTNUMBER";

        // Before onCreateView runs, the field is null and the credential is returned without a
        // number.
        if (etPassportNumber != null) {
            result.PersonIdentificationNumber = etPassportNumber.getText().toString();
        }

        return (result);
    }

    @Override
    public boolean validate() {
        // With no view yet, validate returns false and sets no error message.
        if (etPassportNumber != null) {
            if ((!StringHelper.isNullOrEmpty(etPassportNumber.getText().toString()))) {
                return (true);
            } else{
                // Shows the message inline on the field; the caller still receives false.
                etPassportNumber.setError("Passport is a Mandatory Field");
            }
        }
        return (false);
    }
}
