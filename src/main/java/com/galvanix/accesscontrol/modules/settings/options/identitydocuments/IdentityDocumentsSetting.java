/*
 * Settings row that opens IdentityDocumentsFragment as a dialog when tapped. When a person
 * identifier is stored, the row shows it as its description. The holder sets the Setting itself as
 * the row's click listener, so a tap arrives at onClick here. Whether the row is registered
 * follows the getMobileAppScanPersonIdentifier flag in AppData.
 */
package com.galvanix.accesscontrol.modules.settings.options.identitydocuments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.databinding.SettingAddIdentityDocumentsBinding;
import com.galvanix.accesscontrol.modules.settings.options.Setting;
import com.galvanix.accesscontrol.modules.settings.options.SettingViewHolder;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.utils.Crashlytics;

public class IdentityDocumentsSetting extends Setting {

    public IdentityDocumentsSetting(Fragment parent) {
        super(parent);
    }

    @NonNull
    @Override
    public SettingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.setting_add_identity_documents, parent, false);
        return new PersonIdentifierViewHolder(v);
    }

    /**
     * Inner class, like the other setting holders. bind uses the Setting passed in as the
     * listener, not the enclosing instance.
     */
    public class PersonIdentifierViewHolder extends SettingViewHolder {
        private View _view;
        private SettingAddIdentityDocumentsBinding binding;

        public PersonIdentifierViewHolder(@NonNull View itemView) {
            super(itemView);
            _view = itemView;
            binding = SettingAddIdentityDocumentsBinding.bind(itemView);
        }

        @Override
        public void bind(Setting setting) {
            // With no stored identifier, the description keeps whatever text the layout or an
            // earlier bind left there.
            if(!StringHelper.isNullOrEmpty(AppData.getInstance().getPersonalIdentifier())) {
                binding.description.setText(AppData.getInstance().getPersonalIdentifier());
            }
            // This compiles only because Setting is a View.OnClickListener; taps on the whole row
            // go to the onClick below.
            _view.setOnClickListener(setting);
        }
    }

    @Override
    public void onClick(View view) {
        // When the child fragment manager is null, Crashlytics gets a log line and an exception
        // record instead of the dialog opening.
        if(getChildFragmentManager() != null) {
            IdentityDocumentsFragment documentsFragment = new IdentityDocumentsFragment();
            FragmentManager frgManager = getChildFragmentManager();
            if(frgManager != null) {
                // Shown through a new transaction with the tag "Documents". The dialog's own
                // onCreate then creates the ViewModel, which starts loading the documents.
                documentsFragment.show(frgManager.beginTransaction(), "Documents");
            }
        }
        else {
            Crashlytics.getInstance().log("Documents Settings Click...");
            Crashlytics.getInstance().recordException(new Exception("Setting Module: Fragment Manager nullPointerException"));
        }
    }

    @Override
    public String getTitle() {
        return "Add Personal Documentation";
    }

    @Override
    public boolean onRegister(AppData appData) {
        return appData.getMobileAppScanPersonIdentifier();
    }
}
