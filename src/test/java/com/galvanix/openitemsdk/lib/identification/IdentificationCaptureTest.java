/*
 * Covers identification capture in two ways. One is directly through the fragments
 * IdentificationCaptureManager offers. The other is through the manual capture dialog opened from
 * a person row on ScanPersonsActivity. Each fragment validates its identifier field and puts an
 * error on the EditText when it refuses. It builds a CredentialBase whose DocumentType follows the
 * chosen type. The second test puts a current work item on the shared OpenItemData singleton
 * before the activity starts and clears it at the end.
 */
package com.galvanix.openitemsdk.lib.identification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.galvanix.openitemsdk.R;
import com.galvanix.openitemsdk.config.OpenItemData;
import com.galvanix.openitemsdk.controls.OpenItemPersonManualCaptureDialog;
import com.galvanix.openitemsdk.controls.OpenItemScanPersonControl;
import com.galvanix.openitemsdk.helpers.CredentialBase;
import com.galvanix.openitemsdk.workitemlist.ScanPersonsActivity;
import com.galvanix.openitemsdk.workitemlist.WorkItem;
import com.galvanix.openitemsdk.workitemlist.WorkItemListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IdentificationCaptureTest {

    /**
     * commitNow attaches the fragment synchronously, so its view exists as soon as this returns
     * and callers can read fields from it.
     */
    private static IdentificationCaptureFragment show(FragmentActivity host, IdentificationType type) {
        IdentificationCaptureFragment fragment = type.getFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void theDefaultSouthAfricanIdIsCapturedOnlyWhenTyped() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ArrayAdapter<IdentificationType> types = IdentificationCaptureManager.getAdapter(host);
        // Five identification types are offered, and the default index points at the South African
        // ID entry.
        assertEquals(5, types.getCount());
        assertEquals("South African ID Number", types.getItem(IdentificationCaptureManager.getDefaultIdx()).getLabel());

        IdentificationCaptureFragment rsaId = show(host, IdentificationCaptureManager.getDefault());
        EditText number = rsaId.getView().findViewById(R.id.etIdentifier);
        // An empty identifier fails validation and puts the required-field error on the field
        // itself. Once a valid 13-digit ID is typed, the same fragment validates and yields a ZAID
        // credential.
        assertFalse(rsaId.validate());
        assertEquals("ID is a required field", number.getError().toString());

        number.setText("8001015009087");
        assertTrue(rsaId.validate());
        CredentialBase identity = rsaId.getIdentity();
        assertEquals("ZAID", identity.DocumentType);
        assertEquals("8001015009087", identity.PersonIdentificationNumber);

        // Item 2 gives an ASYLUMPAPERS identity. It is built from the typed text without a
        // validate call first, so DBN-123 comes back unchanged.
        IdentificationCaptureFragment asylum = show(host, types.getItem(2));
        ((EditText) asylum.getView().findViewById(R.id.etIdentifier)).setText("DBN-123");
        assertEquals("ASYLUMPAPERS", asylum.getIdentity().DocumentType);
        assertEquals("DBN-123", asylum.getIdentity().PersonIdentificationNumber);
    }

    @Test
    public void manualCaptureAtTheGateSavesOnlyAValidId() {
        WorkItem workItem = new WorkItem();
        workItem.workItemListItem = new WorkItemListItem();
        workItem.workItemListItem.WorkItemName = "Pedestrians";
        // The work item and its settings are set before the activity is built, so they are in
        // place when the screen starts.
        workItem.workItemListItem.Settings.put("PassengerFacialEnrolment", "true");
        OpenItemData.getInstance().currentWorkItem = workItem;
        // Asking for one person gives one row in the repeater, read back as child 0.
        ScanPersonsActivity screen = Robolectric.buildActivity(ScanPersonsActivity.class, new Intent(RuntimeEnvironment.getApplication(), ScanPersonsActivity.class)
                .putExtra(ScanPersonsActivity.EXTRAS_PROPERTY_NUMBER_OF_PERSONS, 1)).setup().get();
        OpenItemScanPersonControl person = (OpenItemScanPersonControl) ((ViewGroup) screen.findViewById(R.id.lin_persons_repeater)).getChildAt(0);

        // No one scanned yet: the photo button asks for the person's ID first.
        person.findViewById(R.id.button_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the looper is idled, the dialog opened by the photo button is expected to be the
        // first fragment in the activity's manager.
        OpenItemPersonManualCaptureDialog capture = (OpenItemPersonManualCaptureDialog) screen.getSupportFragmentManager().getFragments().get(0);
        View save = capture.requireView().findViewById(R.id.btnSave);
        EditText number = capture.requireView().findViewById(R.id.etIdentifier);
        // Saving with an empty field keeps the dialog open and sets the required-field error. A
        // valid ID then closes the dialog and becomes the person row's value.
        save.performClick();
        assertTrue(capture.getDialog().isShowing());
        assertEquals("ID is a required field", number.getError().toString());

        number.setText("8001015009087");
        save.performClick();
        assertFalse(capture.getDialog().isShowing());
        assertEquals("8001015009087", person.getValue());
        OpenItemData.getInstance().currentWorkItem = null;
    }
}
