/*
 * Base fragment for remotes: on creation it fetches the activity-scoped RemotesViewModel into
 * mRemotesModel, so subclasses in the same activity share one instance.
 */
package com.galvanix.accesscontrol.modules.remote.remotes;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.galvanix.accesscontrol.modules.remote.model.RemotesViewModel;

public class RemoteFragment  extends Fragment {
    protected RemotesViewModel mRemotesModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mRemotesModel = ViewModelProviders.of(getActivity()).get(RemotesViewModel.class);
    }
}
