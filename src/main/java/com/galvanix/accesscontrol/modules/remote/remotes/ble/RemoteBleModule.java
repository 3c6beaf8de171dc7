/*
 * Remote module for Bluetooth access contracts: it supplies a BleRemoteFragment and reports itself
 * available only when there is at least one BLE remote and the setting to show access contracts is
 * on.
 */
package com.galvanix.accesscontrol.modules.remote.remotes.ble;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.modules.remote.lib.repositories.BleRepository;
import com.galvanix.accesscontrol.modules.remote.remotes.RemoteModule;
import com.galvanix.accesscontrol.modules.remote.remotes.ble.repository.RemoteBleRepository;
import com.galvanix.openitemsdk.helpers.communication.AccessContracts;

import java.util.List;

public class RemoteBleModule implements RemoteModule
{

    private static final String TAG = "BleRemoteModule";


    @Override
    public Fragment getFragment()
    {
        return new BleRemoteFragment();
    }

    @Override
    public boolean isSupported(Context context)
    {
        // Queries the database on every call; the empty filter asks for all visible Bluetooth
        // remotes, and the returned list is never null.
        List<AccessContracts> remotes = new RemoteBleRepository(new BleRepository()).RequestRemotes("");
        return remotes.size() > 0 && AppData.getInstance().getMobileAppRemoteAccessContractsVisible();
    }



    @Override
    public String getTag()
    {
        return TAG;
    }
}
