/*
 * Fragment that captures a South African ID number by hand. onCreateView inflates the RSA ID
 * layout and binds the single identifier field. getIdentity wraps its text in a CredentialBase
 * whose document and identifier types are both ZAID. validate reports whether the text is
 * non-empty and puts an inline error on the field otherwise. Both methods depend on the view
 * having been created.
 */
package com.galvanix.openitemsdk.lib.identification.rsaid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.galvanix.openitemsdk.R;
import com.galvanix.openitemsdk.helpers.CredentialBase;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.lib.identification.IdentificationCaptureFragment;

public class RSAIdCaptureFragment extends IdentificationCaptureFragment {
    private EditText etIdentifier;

    public RSAIdCaptureFragment() {
        super();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.identification_capture_rsa_id, container, false);

        etIdentifier = (EditText) view.findViewById(R.id.etIdentifier);

        return (view);
    }

    @Override
    public CredentialBase getIdentity() {
        CredentialBase result = new CredentialBase();

        result.DocumentType = "ZAID";
        result.PeronIdentifierType = "ZAID";

        // If the view does not exist yet, the credential is returned with its types set but no
        // number.
        if (etIdentifier != null) {
            if (etIdentifier.getText() != null) {
                result.PersonIdentificationNumber = etIdentifier.getText().toString();
            }
        }

        return (result);
    }

    @Override
    public boolean validate() {
        // Before onCreateView, validate returns false without showing any error.
        if (etIdentifier != null) {
            if ((!StringHelper.isNullOrEmpty(etIdentifier.getText().toString()))) {
                return (true);
            } else{
                // Marks the empty field inline; validate still returns false.
                etIdentifier.setError("ID is a required field");
            }
        }
        return (false);
    }

}
