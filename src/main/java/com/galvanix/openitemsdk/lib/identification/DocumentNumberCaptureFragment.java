/*
 * Turns one typed document number into a CredentialBase stamped with the type code a subclass
 * passes in. The subclass supplies only the hint label and the type code; onCreateView builds the
 * field, validate checks that it is filled, and getIdentity reads it.
 */
package com.galvanix.openitemsdk.lib.identification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.galvanix.openitemsdk.R;
import com.galvanix.openitemsdk.helpers.CredentialBase;
import com.galvanix.openitemsdk.helpers.StringHelper;

/**
 * Captures a document's number typed into a single field, as the document type it is made for.
 */
public abstract class DocumentNumberCaptureFragment extends IdentificationCaptureFragment {
    private final String mLabel;
    private final String mDocumentType;
    /**
     * Null until onCreateView runs, which is why getIdentity and validate both check it first.
     */
    private EditText etIdentifier;

    protected DocumentNumberCaptureFragment(String label, String documentType) {
        super();
        mLabel = label;
        mDocumentType = documentType;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.identification_capture_document, container, false);

        etIdentifier = (EditText) view.findViewById(R.id.etIdentifier);
        etIdentifier.setHint(mLabel);

        return (view);
    }

    @Override
    public CredentialBase getIdentity() {
        CredentialBase result = new CredentialBase();

        result.DocumentType = mDocumentType;
        // Both type fields get the same code, e.g. "ASYLUMPAPERS" for the asylum subclass.
        result.PeronIdentifierType = mDocumentType;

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
                // With the asylum label this reads "Asylum Permit Number is a required field".
                etIdentifier.setError(mLabel + " is a required field");
            }
        }
        // Also reached before the view exists, so a fragment whose view was never built never
        // passes.
        return (false);
    }
}
