/*
 * Binds the prospective-visitor activity's widget fields to views found under a root view and
 * fills four message strings from resources. Each lookup fails at once if its id is missing or the
 * view has the wrong type. unbind detaches the activity and nulls the widget fields, and it can be
 * called only once.
 */
package com.galvanix.accesscontrol.modules.booking.channels.regulars;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvanix.accesscontrol.R;
import com.garbezo.countrycodepicker.CountryCodePicker;

import fr.ganfra.materialspinner.MaterialSpinner;

public class ProspectiveVisitorActivity_ViewBinding implements Unbinder {

    /**
     * The bound activity. It is set to null in unbind, which is how a second unbind call is
     * detected.
     */
    private ProspectiveVisitorActivity target;

    public ProspectiveVisitorActivity_ViewBinding(ProspectiveVisitorActivity target) {
        // The window's decor view is used as the search root, so the activity's layout must
        // already be set or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    public ProspectiveVisitorActivity_ViewBinding(ProspectiveVisitorActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is not under source or the view is not of the
        // given class. The quoted text names the field in that error.
        target.countryCodePicker = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'countryCodePicker'", CountryCodePicker.class);
        target.loadFromAddresBookButton = Utils.findRequiredViewAsType(source, R.id.btn_load_from_address_book, "field 'loadFromAddresBookButton'", Button.class);

        target.doneButton = Utils.findRequiredViewAsType(source, R.id.done, "field 'doneButton'", Button.class);
        target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancelButton'", Button.class);

        target.nameOfVisitor = Utils.findRequiredViewAsType(source, R.id.nameOfVisitor, "field 'nameOfVisitor'", EditText.class);
        target.mobileNumber = Utils.findRequiredViewAsType(source, R.id.mobileNumber, "field 'mobileNumber'", EditText.class);

        target.personIdentifier = Utils.findRequiredViewAsType(source, R.id.personIdentifier, "field 'personIdentifier'", EditText.class);
        target.personIdentifierType = Utils.findRequiredViewAsType(source, R.id.personIdentifierType, "field 'personIdentifierType'", MaterialSpinner.class);
        target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", MaterialSpinner.class);

        target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", EditText.class);

        // image related stuff
        target.galleryButton = Utils.findRequiredViewAsType(source, R.id.btn_gallery, "field 'galleryButton'", Button.class);
        target.visitorImage = Utils.findRequiredViewAsType(source, R.id.img_visitor, "field 'visitorImage'", ImageView.class);
        // loading is looked up as a plain View with no type check, so any kind of view with this
        // id is accepted.
        target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");

        // Load from resources
        Resources res = source.getContext().getResources();
        target.successTitle = res.getString(R.string.ProspectiveVisitor_Success_Title);
        target.successMsg = res.getString(R.string.ProspectiveVisitor_Success_Message);
        target.errorTitle = res.getString(R.string.Network_Result_Error_Title);
        target.errorMsg = res.getString(R.string.Network_Result_Error_Message);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is cleared before the views are nulled.
        // Any later call then finds null and throws.
        ProspectiveVisitorActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.countryCodePicker = null;
        target.loadFromAddresBookButton = null;

        target.doneButton = null;
        target.cancelButton = null;

        target.nameOfVisitor = null;
        target.mobileNumber = null;

        target.personIdentifier = null;
        target.personIdentifierType = null;
        target.gender = null;

        target.companyName = null;

        target.galleryButton = null;
        target.visitorImage = null;
        target.loading = null;
    }
}
