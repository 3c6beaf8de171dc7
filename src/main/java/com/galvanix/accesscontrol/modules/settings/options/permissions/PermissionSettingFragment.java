/*
 * Shows a full-screen dialog that lists runtime permissions with a switch for each, plus a storage
 * status line and, for guards, the storage directory. onCreate builds a PermissionAdapter and
 * registers seven permission entries, each given this fragment. onCreateView binds the views with
 * ButterKnife, attaches the adapter and colours the heading by whether all permissions are
 * granted. When a permission request returns, its request code is mapped back to a label for the
 * adapter's notify, and the adapter's granted listener recolours the heading.
 */
package com.galvanix.accesscontrol.modules.settings.options.permissions;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.modules.settings.options.permissions.permission.CalenderPermission;
import com.galvanix.accesscontrol.modules.settings.options.permissions.permission.CameraPermission;
import com.galvanix.accesscontrol.modules.settings.options.permissions.permission.ContactsPermission;
import com.galvanix.accesscontrol.modules.settings.options.permissions.permission.LocationPermission;
import com.galvanix.accesscontrol.modules.settings.options.permissions.permission.MicrophonePermission;
import com.galvanix.accesscontrol.modules.settings.options.permissions.permission.StoragePermission;
import com.galvanix.accesscontrol.modules.settings.options.permissions.permission.TelephonePermission;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.garbezo.openitemcore.lib.storage.StorageManager;

public class PermissionSettingFragment extends DialogFragment
{
    /**
     * Used as the log tag, and as the fragment tag when the permissions settings row shows this
     * dialog.
     */
    public static final String TAG = PermissionSettingFragment.class.getSimpleName();

    /**
     * ButterKnife.bind fills these in onCreateView, so they are null until the view is created.
     */
    @BindView(R.id.tvFileSystemStatus) public TextView tvFileSystemStatus;
    @BindView(R.id.recycler_permissions) public RecyclerView mPermissionRecycler;
    @BindView(R.id.tvDirectory) public TextView tvDirectory;
    @BindView(R.id.tvPageHeading) public TextView tvPageHeading;

    private View _view;
    private Unbinder _unbinder;
    private PermissionAdapter _permissions;

    @OnClick(R.id.btnBack) public void onBack(View v)
    {
        Log.d(TAG, "OnBackPressed");
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Applies the full-screen dialog theme; setStyle has to run before the dialog is created,
        // which is why it sits in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);

        // The adapter is built here, before any view exists, so the list is ready to attach in
        // onCreateView.
        _permissions = new PermissionAdapter();

        // The listener can fire while no view is bound, hence the null check on tvPageHeading; the
        // heading turns success green when granted and the important colour otherwise.
        this._permissions.setOnPermissionsGrantedListener(granted ->
        {
            if (tvPageHeading!=null)
                tvPageHeading.setBackgroundColor(getResources().getColor(granted ? R.color.success : R.color.important));
        });

        //Register Permissions
        this._permissions.add(new CameraPermission(this));
        this._permissions.add(new CalenderPermission(this));
        this._permissions.add(new ContactsPermission(this));
        this._permissions.add(new LocationPermission(this));
        this._permissions.add(new TelephonePermission(this));
        this._permissions.add(new StoragePermission(this));
        this._permissions.add(new MicrophonePermission(this));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        //Create View, initialize Interface Binder
        this._view = inflater.inflate(R.layout.setting_permissions_fragment, container, false);
        // Must run before any of the bound fields below are used, because they stay null until
        // this call.
        this._unbinder = ButterKnife.bind(this, this._view);


        //Initialize recycler view
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mPermissionRecycler.setLayoutManager(layoutManager);
        mPermissionRecycler.setAdapter(this._permissions);

        // Sets only the starting colour; later changes arrive through the listener registered in
        // onCreate.
        tvPageHeading.setBackgroundColor(getResources()
                .getColor(this._permissions.isPermissionsGranted() ? R.color.success : R.color.important));


        // Check if the file system is stable
        Throwable exception = StorageManager.getInstance().validate(getContext());
        // validate returns null when the storage checks pass, and otherwise returns the problem as
        // a Throwable whose toString is shown in the status text.
        if (exception == null)
        {
            tvFileSystemStatus.setText("File System: Stable");
            tvFileSystemStatus.setTextColor(getResources().getColor(R.color.success));
        }
        else
        {
            tvFileSystemStatus.setText("File System Unstable: " + exception.toString());
            tvFileSystemStatus.setTextColor(getResources().getColor(R.color.error_color));
        }

        //Show directory
        if (AppData.getInstance().isGuard())
        {
            if (tvDirectory != null)
            {
                // The directory is shown only to guards; a null or empty path shows a fixed error
                // message instead.
                String dir = StorageManager.getInstance().getStorageDirectory(getContext());
                if (!StringHelper.isNullOrEmpty(dir))
                    tvDirectory.setText(dir);
                else
                    tvDirectory.setText("Invalid File Storage Directory");
            }
        }
        else
        {
            // For non-guards the directory row is removed from the layout with GONE, not just
            // hidden.
            tvDirectory.setVisibility(View.GONE);

        }

        return this._view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        // Only requestCode is read; permissions and grantResults are not used here. Each case maps
        // one permission class's request code to the label passed to notify, and a code that
        // matches no case is ignored.
        switch (requestCode)
        {
            case CameraPermission.PERMISSION_REQUEST_CODE_CAMERA:
                this._permissions.notify("Camera");
                break;
            case MicrophonePermission.PERMISSION_REQUEST_CODE:
                this._permissions.notify("Microphone");
                break;
            case CalenderPermission.PERMISSION_REQUEST_CODE:
                this._permissions.notify("Calender");
                break;
            case ContactsPermission.PERMISSION_REQUEST_CODE:
                this._permissions.notify("Contacts");
                break;
            case LocationPermission.PERMISSION_REQUEST_CODE:
                this._permissions.notify("Location");
                break;
            case TelephonePermission.PERMISSION_REQUEST_CODE:
                this._permissions.notify("Telephone");
                break;
            case StoragePermission.PERMISSION_REQUEST_CODE:
                this._permissions.notify("Storage");
                break;
        }
    }
}
