/*
 * Screen listing the stored access points, built from the app's access tags when the fragment is
 * created and shown in a vertical list once its view exists. NFC support is checked once in
 * onCreate; without it the info panel switches to a warning icon and message. A chevron toggles
 * the info panel, and the bindings made in onCreateView are released in onDestroy.
 */
package com.galvanix.accesscontrol.modules.settings.options.accesspoints;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.controls.access.VerticalSpacingDecorator;
import com.galvanix.openitemsdk.modules.nfc.AccessPointHelper;

public class AccessPointFragment extends Fragment {

    public static final String TAG = "NFCFragment";
    private Unbinder _unbinder;
    View _view;

    @BindView(R.id.ic_info) TextView icInfo;
    @BindView(R.id.ic_toggle) TextView icToggle;
    @BindView(R.id.tv_info_desc) TextView tvDialogDesc;
    @BindView(R.id.l_access_points) RecyclerView lAccessPoints;

    private AccessPointAdapter mAccessPointAdapter;
    /**
     * Tracks whether the info panel is expanded; it starts false, so the first tap expands it.
     */
    private boolean toggled = false;
    private boolean mNFCSupported = false;

    public AccessPointFragment () {

    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stays false when no context is attached yet, and the view then treats NFC as
        // unsupported.
        if (getContext() != null) mNFCSupported = getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC);

        // Built here rather than in onCreateView, so one list snapshot is reused if the view is
        // recreated; it reflects the tags as they were when the fragment was created.
        mAccessPointAdapter = new AccessPointAdapter(AccessPointHelper.getAccessPointsAsArraylist(AppData.getInstance().getAccessTags()), mNFCSupported);
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no container the base Fragment returns no view, and the bind call below would then
        // fail; the layout is inflated whether or not a container exists.
        _view = inflater.inflate(R.layout.setting_access_points_fragment, container, false);

        // Fills the @BindView fields and wires the toggle click; every view field is null until
        // this runs.
        _unbinder = ButterKnife.bind(this, _view);

        lAccessPoints.setHasFixedSize(true);
        lAccessPoints.setLayoutManager(new LinearLayoutManager(getActivity()));
        lAccessPoints.setAdapter(mAccessPointAdapter);
        lAccessPoints.addItemDecoration(new VerticalSpacingDecorator(8));

        if (!mNFCSupported) {
            icInfo.setText(R.string.icon_warning);
            tvDialogDesc.setText(R.string.nfc_not_supported);
            icInfo.setTextColor(getResources().getColor(R.color.error_color));
        }

        icInfo.setTypeface(AppData.getInstance().getFontAwesome());
        icToggle.setTypeface(AppData.getInstance().getFontAwesome());

        return _view;
    }

    @Override
    public void onDestroy () {
        super.onDestroy();
        // Clears the bound views and the toggle listener; a second unbind throws
        // IllegalStateException.
        _unbinder.unbind();
    }

    @Override
    public void onPause () {
        super.onPause();
    }

    @Override
    public void onResume () {
        super.onResume();
    }

    /**
     * Example: from the start state a tap sets the chevron down, shows the icon and description,
     * and sets toggled true; a second tap reverses all three.
     */
    @OnClick(R.id.ic_toggle) public void Toggle (View v) {
        if (!toggled) {
            icToggle.setText(R.string.icon_chevron_down);
            icInfo.setVisibility(View.VISIBLE);
            tvDialogDesc.setVisibility(View.VISIBLE);
            toggled = true;
        } else {
            icToggle.setText(R.string.icon_chevron_up);
            icInfo.setVisibility(View.GONE);
            tvDialogDesc.setVisibility(View.GONE);
            toggled = false;
        }
    }
}
