package com.galvanix.accesscontrol.modules;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.databinding.ModuleControllerBinding;
import com.galvanix.accesscontrol.utils.OnBackPressedHandler;
import com.galvanix.openitemsdk.ITabChild;

/**
 * A tab that keeps its module's screens in its own back stack: the first screen is its root, and
 * back and tab switches act on the stack above it.
 */
public abstract class ModuleControllerFragment extends Fragment implements OnBackPressedHandler, ITabChild {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return ModuleControllerBinding.inflate(inflater, container, false).getRoot();
    }

    /** Shows the module's first screen, added to the back stack as its root. */
    protected void inflate(String tag, Fragment fragment) {
        // No transaction is made once the activity is gone or finishing.
        if (getActivity() == null || getActivity().isFinishing()) return;
        // The root goes on the back stack too, so a shown module has at least one entry, and
        // popping stops above it. commitAllowingStateLoss lets this run after state is saved.
        getChildFragmentManager().beginTransaction().replace(R.id.container, fragment, tag).addToBackStack(tag).commitAllowingStateLoss();
    }

    /** The top screen handles back first; otherwise the stack above the root is popped. */
    @Override
    public boolean onBackPressed() {
        // Once detached, back is reported as handled so the host does nothing more.
        if (getActivity() == null || !isAdded()) return true;
        Fragment top = getChildFragmentManager().findFragmentById(R.id.container);
        if (top instanceof OnBackPressedHandler && ((OnBackPressedHandler) top).onBackPressed()) return true;
        // More than one entry means a screen is above the root, so it is popped. At the root,
        // false passes back to the host.
        if (getChildFragmentManager().getBackStackEntryCount() > 1) {
            getChildFragmentManager().popBackStack();
            return true;
        }
        return false;
    }

    @Override
    public void onTabSelected() {
        popToRoot();
    }

    @Override
    public void onTabDeselected() {
        popToRoot();
    }

    private void popToRoot() {
        if (!isAdded()) return;
        // popBackStack is asynchronous, so the count is read once and one pop is queued per entry
        // above the root. For example, 4 entries queue 3 pops.
        for (int i = getChildFragmentManager().getBackStackEntryCount(); i > 1; i--) {
            getChildFragmentManager().popBackStack();
        }
    }
}
