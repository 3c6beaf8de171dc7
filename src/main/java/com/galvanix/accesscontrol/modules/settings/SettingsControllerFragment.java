/*
 * Hosts the settings screen as a container fragment. On creation it logs itself and increments the
 * app usage counter. On first view creation it places a SettingsFragment as the root of its own
 * child back stack. Back presses and tab reselection both act on that child stack, popping nested
 * screens while keeping the first entry so the root settings list stays shown.
 */
package com.galvanix.accesscontrol.modules.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.modules.ModuleControllerFragment;
import com.galvanix.accesscontrol.utils.OnBackPressedHandler;
import com.galvanix.openitemsdk.ITabChild;
import com.galvanix.openitemsdk.utils.Crashlytics;

public class SettingsControllerFragment extends ModuleControllerFragment implements OnBackPressedHandler, ITabChild {
    public static final String TAG = "SettingsControllerFragment";

    public SettingsControllerFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Crashlytics.getInstance().log(TAG + ": " + this.toString());
        AppData.getInstance().incAppUsageCounter();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.settings_controller, container, false);

        // The empty back stack check keeps a recreated view from stacking a second root
        // SettingsFragment on top of one the child manager has restored. commitAllowingStateLoss
        // lets the transaction go through even after instance state has been saved.
        if(getActivity() != null && !getActivity().isFinishing() && getChildFragmentManager().getBackStackEntryCount() == 0) {
            getChildFragmentManager().beginTransaction().replace(R.id.container, new SettingsFragment()).addToBackStack("Settings").commitAllowingStateLoss();
        }

        return view;
    }

    @Override
    public boolean onBackPressed() {
        try {
            // Returning true tells the caller the press is consumed, so nothing else reacts while
            // this fragment is detached.
            if(getActivity() == null || !isAdded()) {
                return true;
            }

            Crashlytics.getInstance().log(TAG + ": " + this.toString());
            // The root settings entry counts as one, so only deeper screens are popped. With just
            // the root left, false hands the back press on to the caller.
            if (getChildFragmentManager().getBackStackEntryCount() > 1) {
                Crashlytics.getInstance().log("ChildFragmentManager: " + getChildFragmentManager().toString());
                getChildFragmentManager().popBackStack();
                return true;
            } else {
                return false;
            }
        } catch (IllegalArgumentException e) {
            return false;
        } catch (Exception e) {
            Crashlytics.getInstance().recordException(e);
            return true;
        }
    }

    @Override
    public void onTabSelected() {
        try {
            if (getChildFragmentManager().getBackStackEntryCount() > 1) {
                // Pops count minus one times, so for example 4 entries give 3 pops and leave only
                // the root settings screen.
                for (int i = getChildFragmentManager().getBackStackEntryCount(); i > 1; i--) {
                    getChildFragmentManager().popBackStack();
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
