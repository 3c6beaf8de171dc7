package com.galvanix.accesscontrol.modules.visitors;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galvanix.accesscontrol.modules.ModuleFragment;
import com.galvanix.accesscontrol.modules.regulars.AddProspectiveRegularFragment;

/**
 * Adding a new (prospective) visitor from the visitors list: the prospective visitor form in this
 * screen, which goes back to the list once the form is submitted or closed.
 */
public class AddVisitorFragment extends ModuleFragment {
    public static final String TAG = AddVisitorFragment.class.getSimpleName();
    private static final String FORM_ID = "FORM_ID";
    private int formId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout form = new FrameLayout(inflater.getContext());
        // A re-created screen keeps the form's id, so the restored form finds its container again.
        formId = savedInstanceState == null ? View.generateViewId() : savedInstanceState.getInt(FORM_ID);
        form.setId(formId);
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .add(form.getId(), new AddProspectiveRegularFragment(), AddProspectiveRegularFragment.class.getSimpleName())
                    .commit();
        }
        getChildFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                if (f instanceof AddProspectiveRegularFragment && !isRemoving() && !getActivity().isChangingConfigurations()) navigateBack();
            }
        }, false);
        return form;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(FORM_ID, formId);
    }
}
