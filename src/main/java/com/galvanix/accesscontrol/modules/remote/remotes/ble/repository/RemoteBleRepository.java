/*
 * Reads and updates Bluetooth access contracts stored in the default Realm database, and hands
 * scanning off to the injected IBleRepository. getRemoteQuery is the shared base query for visible
 * contracts of a Bluetooth checkpoint type, used by both RequestRemotes variants and by
 * DisableRemotes. EnableRemote records a scan reading against every contract with a given short
 * name and sets its Active flag from the signal threshold. DisableRemotes clears Active on
 * contracts not seen for more than five seconds. The two cooperate through the Active flag and the
 * LastSeen timestamp.
 */
package com.galvanix.accesscontrol.modules.remote.remotes.ble.repository;

import android.content.Context;
import android.util.Log;

import com.galvanix.accesscontrol.lib.bluetooth.BluetoothManager;
import com.galvanix.accesscontrol.modules.remote.lib.repositories.IBleRepository;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.communication.AccessContracts;
import com.galvanix.openitemsdk.utils.Crashlytics;
import com.polidea.rxandroidble2.scan.ScanResult;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class RemoteBleRepository implements IRemoteBleRepository
{
    private static final String TAG = "RemoteBleRepository";
    /**
     * Performs the actual Bluetooth scan; supplied by the caller through the constructor.
     */
    private IBleRepository mRepository;
    public RemoteBleRepository(IBleRepository repository)
    {
        mRepository = repository;
    }
    @Override
    public OrderedRealmCollection<AccessContracts> RequestRemotes(Realm db, String filter, boolean onlyActive)
    {
        // Returns a live Realm collection tied to the caller's db, which must stay open while it
        // is read; the result is null if the query throws, after the exception is recorded.
        OrderedRealmCollection<AccessContracts> remotes =  null;

        try
        {
            RealmQuery<AccessContracts> source = getRemoteQuery(db);
            if(!StringHelper.isNullOrEmpty(filter))
            {
                // The filter is a substring match on the checkpoint name, added to the base query
                // with AND.
                source.and().contains("CheckpointName", filter);
            }

            if(onlyActive)
            {
                source.and().equalTo("Active", true);
            }

            remotes = source.findAll().sort("Description", Sort.ASCENDING);
        }
        catch (Exception e)
        {
            Crashlytics.getInstance().recordException(e);
        }

        return remotes;
    }

    private RealmQuery<AccessContracts> getRemoteQuery(Realm db)
    {

        // Groups one equality test per Bluetooth checkpoint type with OR, so a contract matches if
        // its type is any of them, and then also requires it to be visible.
        RealmQuery<AccessContracts> query = db.where(AccessContracts.class).beginGroup();
        for (String type : AccessContracts.BT_CHECKPOINT_TYPES)
        {
            query = query.equalTo("CheckpointType", type).or();
        }
        query = query.endGroup().and().equalTo("Visible", true);

        return query;
    }


    @Override
    public Completable EnableRemote(final String remote, final String macAddress, final int signalStrength)
    {
        // An empty remote name completes at once and closes db; otherwise db is closed in both
        // async callbacks.
        return Completable.create(emitter -> {
                Realm db = Realm.getDefaultInstance();
                if(db != null && !StringHelper.isNullOrEmpty(remote))
                {
                    db.executeTransactionAsync(realm -> {
                        /* Select Remote Result from Database */
                        final RealmResults<AccessContracts> results = realm.where(AccessContracts.class).equalTo("ShortName", remote).findAll();
                        if (results != null)
                        {
                            for (AccessContracts contract : results)
                            {
                                long timeSinceLastSeen = System.currentTimeMillis() - contract.getLastSeen();
                                // Readings within 1500 ms of the last accepted one are ignored,
                                // which throttles writes when the same advertiser is seen
                                // repeatedly.
                                if(timeSinceLastSeen >= 1500)
                                {
                                    String description = "";
                                    /*
                                     *      signalStrength - Bluetooth Signal Strength between Device and Advertiser
                                     *      contractThreshold - Advertiser defined
                                     */
                                    if (contract.isAutoTriggerable())
                                    {
                                        // For auto-triggerable contracts the description shows the
                                        // reading against the auto-trigger threshold, but
                                        // activation below still uses the signal threshold.
                                        description = signalStrength + "/" + contract.getAutoTriggerThreshold();
                                    }
                                    else
                                    {
                                        /* Description contains Signal Strength against the Access Ranges */
                                        description = signalStrength + "/" + contract.getSignalThreshold();

                                    }
                                    contract.setRssi(signalStrength);
                                    contract.setDescription(description);
                                    contract.setMacAddress(macAddress);

                                    // Worked example: a reading of -70 against a threshold of -80
                                    // gives description -70/-80, and since -70 >= -80 the contract
                                    // becomes active; a reading of -90 would deactivate it.
                                    if (signalStrength >= contract.getSignalThreshold())
                                    {
                                        /* Enable - Remote is within distance */
                                        contract.setActive(true);
                                    }
                                    else
                                    {
                                        /* Disable - Remote is no longer with range */
                                        contract.setActive(false);
                                    }
                                    // Refreshing LastSeen both restarts the 1500 ms throttle and
                                    // keeps DisableRemotes from timing the contract out.
                                    contract.setLastSeen(System.currentTimeMillis());
                                }
                            }
                            // The Completable completes from inside the transaction block, before
                            // the async write has been committed.
                            emitter.onComplete();
                        }
                        else
                        {
                            Log.d(TAG, "RemoteNotFoundException");
                            emitter.onComplete();
                        }

                    }, () -> db.close(), error -> {
                        // tryOnError delivers the error only if the Completable has not already
                        // terminated or been disposed.
                        db.close();
                        emitter.tryOnError(error);
                    });
                }
                else
                {
                    db.close();
                    emitter.onComplete();
                }
        });

    }

    /**
     * Seconds an active remote may go unseen before DisableRemotes clears its Active flag.
     */
    private static final int DISABLE_REMOTE_TIMEOUT_S = 5;
    @Override
    public Completable DisableRemotes()
    {
        return Completable.create(emitter -> {
            Realm db = Realm.getDefaultInstance();
            if (db != null && !db.isClosed()) {
                // Runs synchronously on the calling thread, and closes the db instance after. If it
                // is missing or closed the Completable never completes.
                db.executeTransaction(realm ->
                {
                    try {
                        // Only visible Bluetooth contracts that are currently active are checked.
                        final RealmResults<AccessContracts> results = getRemoteQuery(db).and().equalTo("Active", true).findAll();
                        for (AccessContracts contract : results) {
                            // Elapsed time is truncated to whole seconds, so 5999 ms counts as 5
                            // and stays active, while 6000 ms counts as 6 and is disabled.
                            long timeSinceLastSeen = (System.currentTimeMillis() - contract.getLastSeen()) / 1000;
                            if (timeSinceLastSeen > DISABLE_REMOTE_TIMEOUT_S) {
                                Log.d("DisableRemotes", "Disable Remote: " + contract.getCheckpointName() + " Time Since Last Seen: " + timeSinceLastSeen + " Timestamp: " + System.currentTimeMillis());
                                contract.setActive(false);
                            }
                        }
                        emitter.onComplete();
                    }
                    catch (Exception e)
                    {
                        // An exception inside the loop errors the Completable; because it is
                        // caught here, the transaction still commits whatever was changed before
                        // it.
                        emitter.onError(e);
                    }
                });
                db.close();

            }
        });
    }

    @Override
    public Observable<ScanResult> Scan(Context context, BluetoothManager bluetoothManager)
    {
        // Convenience overload that supplies 5000 as the timeout.
        return this.Scan(context, bluetoothManager, 5000);
    }
    @Override
    public Observable<ScanResult> Scan(Context context, BluetoothManager bluetoothManager, int timeout)
    {
        return mRepository.Scan(context, bluetoothManager);
    }
    @Override
    public List<AccessContracts> RequestRemotes(String filter)
    {
        Realm db = Realm.getDefaultInstance();
        // Opens its own default instance and copies each match out of Realm, so the returned
        // objects stay usable after db is closed in finally.
        List<AccessContracts> remotes = new ArrayList<>();
        try
        {

            // A name matches only the remote of that short name; an empty filter matches all
            // remotes, which RemoteBleModule relies on.
            RealmQuery<AccessContracts> query = getRemoteQuery(db).and();
            RealmResults<AccessContracts> results =  (StringHelper.isNullOrEmpty(filter) ? query.contains("ShortName", filter) : query.equalTo("ShortName", filter)).findAll();
            if(results != null)
            {
                for (int i = 0; i < results.size(); i++)
                {
                    AccessContracts remote = results.get(i);
                    if (remote != null)
                    {
                        // Beyond the checkpoint-type query, each contract must also pass
                        // isBLECheckPoint to be included.
                        if(remote.isBLECheckPoint())
                            remotes.add(db.copyFromRealm(remote));

                    }
                }
            }
        }
        catch (Exception e)
        {
            // On failure the error is recorded and the list built so far, possibly empty, is
            // returned.
            Crashlytics.getInstance().recordException(e);

        }
        finally
        {
            db.close();
        }
        return remotes;

    }
}
