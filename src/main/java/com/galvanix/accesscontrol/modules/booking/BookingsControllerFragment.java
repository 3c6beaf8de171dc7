package com.galvanix.accesscontrol.modules.booking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.modules.ModuleControllerFragment;
import com.galvanix.accesscontrol.utils.OnBackPressedHandler;
import com.galvanix.openitemsdk.ITabChild;
import com.galvanix.openitemsdk.utils.Crashlytics;

/**
 * Hosts the bookings screens in its own child back stack, so back presses and tab switches act on
 * that stack before the host activity sees them.
 */
public class BookingsControllerFragment extends Fragment implements OnBackPressedHandler, ITabChild {
  public static final String TAG = "BookingsController";

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Crashlytics.getInstance().log("BookingsControllerFragment: " + toString());
    // Skipped while the activity is finishing; commitAllowingStateLoss lets the commit go through
    // even after state was saved, at the cost of losing it on restore.
    if (savedInstanceState == null && getActivity() != null && !getActivity().isFinishing()) {
      getChildFragmentManager().beginTransaction()
        .replace(R.id.container, new BookingsFragment())
        .addToBackStack("Bookings")
        .commitAllowingStateLoss();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.bookings_container, container, false);
  }

  @Override
  public boolean onBackPressed() {
    if (getActivity() == null || !isAdded()) return true;
    try {
      Crashlytics.getInstance().log("BookingsControllerFragment: " + toString());
      // The root entry "Bookings" is never popped here; with one entry left, back falls through
      // and returns false.
      if (getChildFragmentManager().getBackStackEntryCount() > 1) {
        Crashlytics.getInstance().log("ChildFragmentManager: " + getChildFragmentManager().toString());
        String backStackName = getChildFragmentManager().getBackStackEntryAt(getChildFragmentManager().getBackStackEntryCount() - 1).getName();
        // Looks up the fragment by the back stack entry name, so this only finds it when the entry
        // name and the fragment tag are the same.
        Fragment backStackFragment = getChildFragmentManager().findFragmentByTag(backStackName);
        // Let the top fragment handle back itself if it is a controller that can; otherwise pop it.
        if (backStackFragment instanceof ModuleControllerFragment && ((ModuleControllerFragment) backStackFragment).onBackPressed()) {
          return true;
        } else {
          getChildFragmentManager().popBackStack();
          return true;
        }
      }
    } catch (IllegalArgumentException e) {
      // Probably page was already destroyed and manager was already destroyed.
    } catch (Exception e) {
      Crashlytics.getInstance().recordException(e);
      // Treat as handled.
      return true;
    }
    // Nothing to pop here, so the caller should handle going back
    return false;
  }

  @Override
  public void onTabSelected() {
    try {
      // When tab is selected, pop back to the initial fragment
      if (getChildFragmentManager().getBackStackEntryCount() > 1) {
        int stackCount = getChildFragmentManager().getBackStackEntryCount();
        // popBackStack is asynchronous, so the count is taken once and decremented locally;
        // rereading it inside the loop would not shrink and would never end.
        while (stackCount > 1) {
          getChildFragmentManager().popBackStack();
          stackCount--;
        }
      }
    } catch (Exception e) {
      // Ignore
    }
  }

  @Override
  public void onTabDeselected() {
    try {
      // Reset back stack so the fragment can be reopened on the initial page on next open
      if (getChildFragmentManager().getBackStackEntryCount() > 1) {
        int stackCount = getChildFragmentManager().getBackStackEntryCount();
        // Pops all but the root entry, matching onTabSelected, so the tab reopens on
        // BookingsFragment.
        while (stackCount > 1) {
          getChildFragmentManager().popBackStack();
          stackCount--;
        }
      }
    } catch (Exception e) {
      // Ignore
    }
  }
}
