/*
 * Shows a scrolling list of the data-model classes given to a RealmAdapter, so they can be browsed
 * from settings. onCreateView inflates the layout and binds the recycler through ButterKnife. It
 * then registers ten contract classes on a new adapter and attaches the adapter with a vertical
 * linear layout. onDestroy releases the ButterKnife binding.
 */
package com.galvanix.accesscontrol.modules.settings.options.realm;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvanix.accesscontrol.R;
import com.galvanix.openitemsdk.helpers.communication.AccessEventContract;
import com.galvanix.openitemsdk.helpers.communication.CaseContract;
import com.galvanix.openitemsdk.helpers.communication.CheckPointContract;
import com.galvanix.openitemsdk.helpers.communication.ContactContract;
import com.galvanix.openitemsdk.helpers.communication.CustomerContract;
import com.galvanix.openitemsdk.helpers.communication.LookupItemContract;
import com.galvanix.openitemsdk.helpers.communication.RegularContract;
import com.galvanix.openitemsdk.helpers.communication.UserContract;
import com.galvanix.openitemsdk.helpers.communication.VehicleContract;
import com.galvanix.openitemsdk.helpers.communication.VisitorRealmContract;

public class RealmBrowserFragment extends Fragment {
    private static final String TAG = "RealmBrowser";
    /**
     * Root view inflated in onCreateView and returned to the framework; it is kept as a field but
     * not read anywhere else in this class.
     */
    private View _view;

    /**
     * Filled by ButterKnife.bind in onCreateView and null before that call.
     */
    @BindView(R.id.recycler_models)
    public RecyclerView rvRealmModel;

    /**
     * Handle returned by ButterKnife.bind, kept so onDestroy can release the view bindings; it
     * stays null if onCreateView never ran, which is why onDestroy checks it.
     */
    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // The layout is inflated whether or not a container exists, so the bind below always has
        // a recycler to find.
        _view = inflater.inflate(R.layout.realm_browser, container, false);

        // Binding has to happen before rvRealmModel is used below, or the field is still null when
        // the layout manager is set.
        unbinder = ButterKnife.bind(this, _view);

        RealmAdapter realmAdapter = new RealmAdapter();
        // Each call is chained on the value addModel returns, and the models are registered in the
        // order written here.
        realmAdapter
                .addModel(UserContract.class)
                .addModel(CustomerContract.class)
                .addModel(ContactContract.class)
                .addModel(VisitorRealmContract.class)
                .addModel(VehicleContract.class)
                .addModel(CaseContract.class)
                .addModel(AccessEventContract.class)
                .addModel(RegularContract.class)
                .addModel(LookupItemContract.class)
                .addModel(CheckPointContract.class);

        // A RecyclerView lays out no rows until it has a layout manager; this one stacks rows
        // vertically.
        rvRealmModel.setLayoutManager(new LinearLayoutManager(getContext()));
        rvRealmModel.setAdapter(realmAdapter);

        // Debug log of how many entries the adapter reports once all models are registered.
        Log.d(TAG, "Models: " + realmAdapter.getItemCount());

        return _view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against onDestroy running when onCreateView never bound the views.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
