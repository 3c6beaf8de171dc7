package com.galvanix.openitemsdk.lib.identification.internationalid;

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

/**
 * Captures a foreign identity document's number typed into a single field.
 */
public class InternationalIdentifcationCaptureFragment extends IdentificationCaptureFragment {
    private EditText etIdentifier;

    public InternationalIdentifcationCaptureFragment() {
        super();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.identification_capture_document, container, false);

        etIdentifier = (EditText) view.findViewById(R.id.etIdentifier);
        etIdentifier.setHint("International ID Number");

        return (view);
    }

    @Override
    public CredentialBase getIdentity() {
        CredentialBase result = new CredentialBase();

        result.DocumentType = "INTERNATIONALID";
        result.PeronIdentifierType = "INTERNATIONALID";

        if (etIdentifier != null) {
            result.PersonIdentificationNumber = etIdentifier.getText().toString();
        }

        return (result);
    }

    @Override
    public boolean validate() {
        if (etIdentifier != null) {
            if ((!StringHelper.isNullOrEmpty(etIdentifier.getText().toString()))) {
                return (true);
            } else {
                etIdentifier.setError("International ID Number is a required field");
            }
        }
        return (false);
    }
}
