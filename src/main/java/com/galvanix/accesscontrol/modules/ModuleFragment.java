package com.galvanix.accesscontrol.modules;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.utils.OnBackPressedHandler;

/**
 * A screen of a module: it moves within its tab's back stack (the ModuleControllerFragment that
 * hosts it) and may handle back itself.
 */
public abstract class ModuleFragment extends Fragment implements OnBackPressedHandler {

    /** The manager of the back stack this screen is in. */
    public FragmentManager getModuleFragmentManager() {
        // This is the controller's child manager, whose R.id.container holds this screen.
        return getParentFragmentManager();
    }

    /** Opens the next screen of the module above this one. */
    public void navigate(String tag, Fragment fragment) {
        // Replaces this screen in the same container and pushes the change, so back brings this
        // screen back.
        getModuleFragmentManager().beginTransaction().replace(R.id.container, fragment, tag).addToBackStack(tag).commitAllowingStateLoss();
    }

    /** Goes back to the screen below this one. */
    public void navigateBack() {
        // Pops whatever entry is on top; popBackStack is asynchronous.
        getModuleFragmentManager().popBackStack();
    }

    /** False: the host's back handling goes on. */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
