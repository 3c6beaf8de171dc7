/*
 * Static read helpers over LookupItemContract records in Realm, grouped by a GroupName field. The
 * list queries keep only Active records, match the group name case-insensitively, and sort by
 * Sequence. Results are copied out of Realm so they stay usable after the Realm closes. Methods
 * that take a Realm leave it open for the caller. Methods without one open the default instance
 * and close it themselves. The String[] variants map each item to its _displaySelect text, and a
 * null or closed Realm yields an empty result.
 */
package com.galvanix.openitemsdk.repositories;

import android.content.Context;
import android.util.Log;
import android.widget.ArrayAdapter;

import com.annimon.stream.Stream;
import com.galvanix.openitemsdk.IAsyncActivity;
import com.galvanix.openitemsdk.config.OpenItemData;
import com.galvanix.openitemsdk.helpers.Logger;
import com.galvanix.openitemsdk.helpers.communication.IDisplayItem;
import com.galvanix.openitemsdk.helpers.communication.LookupItemContract;
import com.galvanix.openitemsdk.helpers.communication.RealmHelper;
import com.galvanix.openitemsdk.utils.Crashlytics;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class LookupItemRepository {

    private static final String TAG = LookupItemRepository.class.getSimpleName();

    /**
     * The caller owns realm; it is not closed here.
     */
    public static String[] LookupPersonIdentifierTypes(Realm realm)
    {
        if(realm == null || realm.isClosed()){

            return new String[0];
        }



        // Each active item in the group becomes its display text, in Sequence order.
        final String[] str = Stream.of(FindLookupItemsByGroupName(realm, "PersonIdentifierTypes"))
                .map(IDisplayItem::_displaySelect)
                .toArray(String[]::new);
        return str;
    }

    public static String[] LookUpPurposeOfVisit() {
        // The Realm is closed only inside the open-check branch; if the check fails, an empty
        // array is returned.
        Realm realm = Realm.getDefaultInstance();

        String[] values = new String[0];
        if (realm != null && !realm.isClosed()) {
            values = Stream.of(FindLookupItemsByGroupName(realm, "PurposeOfVisit"))
                    .map(IDisplayItem::_displaySelect)
                    .toArray(String[]::new);
            realm.close();
        }
        return values;
    }

    /**
     * Matches Code in any group and returns the first hit, or null when nothing matches.
     */
    public static LookupItemContract LookUpItemByCode(String code) {
        Realm realm = Realm.getDefaultInstance();

        //find the lookup item
        LookupItemContract lookupItemContract = realm.where(LookupItemContract.class)

                .equalTo("Code", code)
                .findFirst();

        // Make a copy so it stays usable after the Realm is closed
        if(lookupItemContract != null) {
            lookupItemContract = realm.copyFromRealm(lookupItemContract);
        }
        realm.close();
        return lookupItemContract;
    }

    /**
     * Code and group must both match exactly, unlike the case-insensitive group match in the list
     * queries.
     */
    public static LookupItemContract LookUpItemByCodeAndGroupName(String code, String groupName) {
        Realm realm = Realm.getDefaultInstance();

        //find the lookup item
        LookupItemContract lookupItemContract = realm.where(LookupItemContract.class)
                .equalTo("Code", code)
                .and()
                .equalTo("GroupName",groupName)
                .findFirst();

        // Make a copy so it stays usable after the Realm is closed
        if(lookupItemContract != null) {
            lookupItemContract = realm.copyFromRealm(lookupItemContract);
        }
        realm.close();
        return lookupItemContract;
    }



    public static LookupItemContract LookUpPurposeOfVisitByCode(String code) {
        Realm realm = Realm.getDefaultInstance();

        //find the lookup item
        LookupItemContract lookupItemContract = realm.where(LookupItemContract.class)
                .equalTo("GroupName","PurposeOfVisit")
                .and()
                .equalTo("Code", code)
                .findFirst();

        // Make a copy so it stays usable after the Realm is closed
        if(lookupItemContract != null) {
            lookupItemContract = realm.copyFromRealm(lookupItemContract);
        }
        realm.close();
        return lookupItemContract;
    }

    /**
     * Same as the code lookup above, but matches the display Name within PurposeOfVisit.
     */
    public static LookupItemContract LookUpPurposeOfVisit(String name) {
        Realm realm = Realm.getDefaultInstance();

        //find the lookup item
        LookupItemContract lookupItemContract = realm.where(LookupItemContract.class)
                .equalTo("GroupName","PurposeOfVisit")
                .and()
                .equalTo("Name", name)
                .findFirst();

        // Make a copy so it stays usable after the Realm is closed
        if(lookupItemContract != null) {
            lookupItemContract = realm.copyFromRealm(lookupItemContract);
        }
        realm.close();
        return lookupItemContract;
    }

    public static ArrayAdapter<IDisplayItem> getPurposeOfVisitAdapter(Context context) {
        // simple_list_item_1 shows each item's toString() text.
        return new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, LookupItemRepository.getPurposesOfVisit());
    }

    public static List<IDisplayItem> getPurposesOfVisit() {
        // Goes through the overload that opens and closes the default Realm itself.
        return FindLookupItemsByGroupName("PurposeOfVisit");
    }

    /**
     * Type must match exactly, the group match ignores case, and inactive items are excluded.
     * Every path closes the Realm, and any failure yields an empty list.
     */
    public static List<IDisplayItem> getPurposesOfVisit(String type) {
        Realm realm = Realm.getDefaultInstance();

        try {
            if (realm != null && !realm.isClosed()) {
                try {
                    RealmResults<LookupItemContract> rawResults =  realm.where(LookupItemContract.class)
                            .equalTo("GroupName", "PurposeOfVisit", Case.INSENSITIVE)
                            .and()
                            .equalTo("Active", true)
                            .equalTo("Type", type)
                            .findAll()
                            .sort("Sequence", Sort.ASCENDING);

                    // The copy is taken before close, because the live results are unusable once
                    // the Realm closes.
                    List<IDisplayItem> results = new ArrayList<>(realm.copyFromRealm(rawResults));
                    realm.close();
                    return results;

                } catch (Exception ex) {
                    realm.close();
                    Log.d(TAG, ex.toString());
                    return new ArrayList<>();
                }
            }
            realm.close();
            return new ArrayList<>();
        }
        catch (Exception e){
            return new ArrayList<>();

        }


    }



    public static  String[] LookupGenders(Realm realm)
    {
        if(realm == null || realm.isClosed()){

            return new String[0];
        }
        final String[] str = Stream.of(FindLookupItemsByGroupName(realm, "Genders"))
                .map(IDisplayItem::_displaySelect)
                .toArray(String[]::new);
        return str;
    }

    /**
     * Opens the default Realm only for this call and closes it after the copies are taken.
     */
    public static List<IDisplayItem> FindLookupItemsByGroupName(String groupName) {
        Realm realm = Realm.getDefaultInstance();
        List<IDisplayItem> results = FindLookupItemsByGroupName(realm, groupName);
        realm.close();
        return results;
    }

    /**
     * Items with an empty or null Category count for every category. For category "Gate", Category
     * values "MainGate", "" and null all match, but "Door" does not.
     */
    public static List<IDisplayItem> FindLookupItemsByGroupName(Realm realm, String groupName, String category) {
        if (realm != null && !realm.isClosed()) {
            try {
                RealmResults<LookupItemContract> rawResults =  realm.where(LookupItemContract.class)
                        .equalTo("GroupName", groupName, Case.INSENSITIVE)
                        .and()
                        .equalTo("Active", true)
                        .and()
                        .beginGroup()
                            .contains("Category", category)
                            .or()
                            .isEmpty("Category")
                            .or()
                            .isNull("Category")
                        .endGroup()
                        .findAll()
                        .sort("Sequence", Sort.ASCENDING);

                return new ArrayList<>(realm.copyFromRealm(rawResults));

            } catch (Exception ex) {
                Log.d(TAG, ex.toString());
                return new ArrayList<>();
            }
        }
        return new ArrayList<>();
    }

    /**
     * Like the group query but also requires an exact Type match.
     */
    public static List<IDisplayItem> FindLookupItemsByGroupNameAndType(Realm realm, String groupName, String type) {
        if (realm != null && !realm.isClosed()) {
            try {
                RealmResults<LookupItemContract> rawResults =  realm.where(LookupItemContract.class)
                        .equalTo("GroupName", groupName, Case.INSENSITIVE)
                        .and()
                        .equalTo("Type", type)
                        .and()
                        .equalTo("Active", true)
                        .findAll()
                        .sort("Sequence", Sort.ASCENDING);

                return new ArrayList<>(realm.copyFromRealm(rawResults));

            } catch (Exception ex) {
                Log.d(TAG, ex.toString());
                return new ArrayList<>();
            }
        }
        return new ArrayList<>();
    }

    /**
     * Base query used by most helpers here; any query failure is logged and gives an empty list.
     */
    public static List<IDisplayItem> FindLookupItemsByGroupName(Realm realm, String groupName) {
        if (realm != null && !realm.isClosed()) {
            try {
                RealmResults<LookupItemContract> rawResults =  realm.where(LookupItemContract.class)
                        .equalTo("GroupName", groupName, Case.INSENSITIVE)
                        .and()
                        .equalTo("Active", true)
                        .findAll()
                        .sort("Sequence", Sort.ASCENDING);

                return new ArrayList<>(realm.copyFromRealm(rawResults));

            } catch (Exception ex) {
                Log.d(TAG, ex.toString());
                return new ArrayList<>();
            }
        }
        return new ArrayList<>();
    }

    public static  String[] LookUpPurposeOfVisit(Realm realm) {

        if(realm == null || realm.isClosed()){

            return new String[0];
        }

        final String[] str = Stream.of(FindLookupItemsByGroupName(realm, "PurposeOfVisit"))
                .map(IDisplayItem::_displaySelect)
                .toArray(String[]::new);
        return str;
    }

    /**
     * Opens a default Realm and closes it before returning; the list holds copies, so it stays
     * usable after the close.
     */
    public static List<IDisplayItem> LookUpCaseDeclinedReasonCodes(){
        Realm realm = Realm.getDefaultInstance();
        List<IDisplayItem> results = FindLookupItemsByGroupName(realm, "CaseDeclinedReasonCodes");
        realm.close();
        return results;
    }

    /**
     * Display texts of the Amenities group; the caller's Realm stays open.
     */
    public static  String[] LookUpAmmentiies(Realm realm){

        if(realm == null || realm.isClosed()){

            return new String[0];
        }



        final String[] str = Stream.of(FindLookupItemsByGroupName(realm, "Amenities"))
                .map(IDisplayItem::_displaySelect)
                .toArray(String[]::new);
        return str;
    }

    /**
     * Display texts of the VehicleMakes group; the caller's Realm stays open.
     */
    public static  String[] LookUpVehicleMake(Realm realm){

        if(realm == null || realm.isClosed()){

            return new String[0];
        }


        final String[] str = Stream.of(FindLookupItemsByGroupName(realm, "VehicleMakes"))
                .map(IDisplayItem::_displaySelect)
                .toArray(String[]::new);
        return str;
    }

    /**
     * Returns "" for a null or closed Realm, but null when no item matches or on failure. Both
     * GroupName and Name are compared case-insensitively, and the first match wins.
     */
    public static String FindLookupItemCodeByGroupNameAndName(Realm realm, String GroupName, String Name)
    {



        if(realm == null || realm.isClosed()){

            return "";
        }
        LookupItemContract lookupItemContract = null;
        realm.where(LookupItemContract.class);
        lookupItemContract = realm.where(LookupItemContract.class)
                .equalTo("GroupName", GroupName, Case.INSENSITIVE)
                .equalTo("Name",Name,Case.INSENSITIVE)
                .findFirst();


        try {
            if (lookupItemContract != null){
                lookupItemContract = realm.copyFromRealm(lookupItemContract);
            }
            if(lookupItemContract == null){
                return  null;
            }
            return lookupItemContract.realmGet$Code();
        }
        catch (Exception ex){
            Crashlytics.getInstance().recordException(ex);

        }
        return  null;


    }

    /**
     * Mirror of the method above: matches by Code and returns Name, with the same "" versus null
     * results.
     */
    public static String FindLookupItemNameByGroupNameAndCode(Realm realm, String GroupName, String Code)
    {



        if(realm == null || realm.isClosed()){

            return "";
        }
        LookupItemContract lookupItemContract = null;
        realm.where(LookupItemContract.class);
        lookupItemContract = realm.where(LookupItemContract.class)
                .equalTo("GroupName", GroupName, Case.INSENSITIVE)
                .equalTo("Code",Code,Case.INSENSITIVE)
                .findFirst();


        try {
            if (lookupItemContract != null){
                lookupItemContract = realm.copyFromRealm(lookupItemContract);
            }
            if(lookupItemContract == null){
                return  null;
            }
            return lookupItemContract.realmGet$Name();
        }
        catch (Exception ex){
            Crashlytics.getInstance().recordException(ex);

        }
        return  null;


    }
    public static String LookUpSupportTypeName(Realm realm, String Code){

        if(realm == null || realm.isClosed()){

            return "";
        }

  // Names come from the SupportTicketTypes group.
  return   FindLookupItemNameByGroupNameAndCode(realm,"SupportTicketTypes",Code);
    }

    public static  String[] LookUpAdvancedScheduleTime(Realm realm){

        if(realm == null || realm.isClosed()){

            return new String[0];
        }



        // Display texts of the 15MinuteDailyIntervals group, in Sequence order.
        final String[] str = Stream.of(FindLookupItemsByGroupName(realm, "15MinuteDailyIntervals"))
                .map(IDisplayItem::_displaySelect)
                .toArray(String[]::new);
        return str;



    }


    public static String[] LookUpSupportTypes(){

        Realm realm = Realm.getDefaultInstance();

        try
        {
            final String[] str = Stream.of(FindLookupItemsByGroupName(realm, "SupportTicketTypes"))
                    .map(IDisplayItem::_displaySelect)
                    .toArray(String[]::new);
            return str;
        }
        catch (Exception ex)
        {

        }
        finally
        {
            // The finally block closes the Realm on the normal return as well as after an
            // exception; the empty array is reached only when an exception was thrown.
            realm.close();
        }

        return new String[0];
    }




    //gets lookup items that have been modified since the last edit date
    public static void LoadLookUpItems(final IAsyncActivity activity, Realm realm, final String TAG, boolean force)
    {

        Log.d(TAG, "Fetch Mobile App Work Item List.");

        // Runs only when forced or when hasLookupItems() returns true. Exceptions thrown while
        // starting the load are logged, and the callback logs success.
        if (force || OpenItemData.getInstance().hasLookupItems()) {
            try {

                Log.d(TAG, "Fetch Look up items.");
                RealmHelper.loadLookupItemsFromLastEditDate(realm, activity, "", () -> {
                            Logger.d(TAG, "loadLookupItemsFromLastEditDate success");
                        }
                );


            } catch (Exception e) {
                Logger.e(TAG,"loadLookupItemsFromLastEditDate" ,e, true);
            }
        }
    }


}
