/*
 * Shows the visitors module as a child-fragment container whose starting page is a
 * RegularVisitorsFragment added under "Visitors".
 */
package com.galvanix.accesscontrol.modules.visitors;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvanix.accesscontrol.modules.ModuleControllerFragment;
import com.galvanix.accesscontrol.modules.regulars.RegularVisitorsFragment;

public class VisitorsControllerFragment extends ModuleControllerFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        View view = super.onCreateView(inflater, container, savedInstance);

        // The starting page is added only when the child back stack is empty, so a recreated view
        // whose child entries were kept gets no duplicate page.
        if (getChildFragmentManager().getBackStackEntryCount() == 0) inflate("Visitors", new RegularVisitorsFragment());

        return view;
    }

}
