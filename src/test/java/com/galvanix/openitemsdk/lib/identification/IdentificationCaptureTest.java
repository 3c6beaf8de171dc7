package com.galvanix.openitemsdk.lib.identification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ArrayAdapter;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.galvanix.openitemsdk.R;
import com.galvanix.openitemsdk.helpers.CredentialBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IdentificationCaptureTest {

    private static IdentificationCaptureFragment show(FragmentActivity host, IdentificationType type) {
        IdentificationCaptureFragment fragment = type.getFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void theDefaultSouthAfricanIdIsCapturedOnlyWhenTyped() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ArrayAdapter<IdentificationType> types = IdentificationCaptureManager.getAdapter(host);
        assertEquals(5, types.getCount());
        assertEquals("South African ID Number", types.getItem(IdentificationCaptureManager.getDefaultIdx()).getLabel());

        IdentificationCaptureFragment rsaId = show(host, IdentificationCaptureManager.getDefault());
        EditText number = rsaId.getView().findViewById(R.id.etIdentifier);
        assertFalse(rsaId.validate());
        assertEquals("ID is a required field", number.getError().toString());

        number.setText("8001015009087");
        assertTrue(rsaId.validate());
        CredentialBase identity = rsaId.getIdentity();
        assertEquals("ZAID", identity.DocumentType);
        assertEquals("8001015009087", identity.PersonIdentificationNumber);

        IdentificationCaptureFragment asylum = show(host, types.getItem(2));
        ((EditText) asylum.getView().findViewById(R.id.etIdentifier)).setText("DBN-123");
        assertEquals("ASYLUMPAPERS", asylum.getIdentity().DocumentType);
        assertEquals("DBN-123", asylum.getIdentity().PersonIdentificationNumber);
    }
}
