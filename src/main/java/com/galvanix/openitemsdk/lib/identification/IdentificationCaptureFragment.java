/*
 * Abstract fragment that each document-specific capture screen extends, exposing the captured
 * credential and a check of the entered input.
 */
package com.galvanix.openitemsdk.lib.identification;

import androidx.fragment.app.Fragment;

import com.galvanix.openitemsdk.helpers.CredentialBase;

public abstract class IdentificationCaptureFragment extends Fragment {
    public abstract CredentialBase getIdentity();
    public abstract boolean validate();
}
