/*
 * Serializes a model object to a JSON string with Gson, either on a background thread through
 * AsyncTask or synchronously through the static helpers. doInBackground picks a work item for
 * logging, then hands the object to convertGSON, which builds a fresh Gson from createGson and
 * returns its output. onPostExecute then delivers that string to the listener given to the
 * constructor. createGson pairs a field exclusion strategy with one registered serializer per
 * contract class. Failures are logged to Crashlytics and RealmHelper and turned into an empty
 * string or "{}" rather than thrown.
 */
package com.galvanix.openitemsdk.helpers.jsonclasses;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.SpannableStringBuilder;
import android.util.Log;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.galvanix.openitemsdk.config.OpenItemData;
import com.galvanix.openitemsdk.exceptions.WorkItemConversionException;
import com.galvanix.openitemsdk.helpers.Logger;
import com.galvanix.openitemsdk.helpers.communication.AccessContracts;
import com.galvanix.openitemsdk.helpers.communication.AccessEventContract;
import com.galvanix.openitemsdk.helpers.communication.AssetContract;
import com.galvanix.openitemsdk.helpers.communication.CaseContract;
import com.galvanix.openitemsdk.helpers.communication.CheckPointContract;
import com.galvanix.openitemsdk.helpers.communication.ContactContract;
import com.galvanix.openitemsdk.helpers.communication.CustomerContactContract;
import com.galvanix.openitemsdk.helpers.communication.CustomerContract;
import com.galvanix.openitemsdk.helpers.communication.FirearmContract;
import com.galvanix.openitemsdk.helpers.communication.FirearmStatusContract;
import com.galvanix.openitemsdk.helpers.communication.FirearmTypeContract;
import com.galvanix.openitemsdk.helpers.communication.LookupItemContract;
import com.galvanix.openitemsdk.helpers.communication.PhotoContract;
import com.galvanix.openitemsdk.helpers.communication.PossibleRegularContract;
import com.galvanix.openitemsdk.helpers.communication.PrincipalContract;
import com.galvanix.openitemsdk.helpers.communication.RealmHelper;
import com.galvanix.openitemsdk.helpers.communication.RegularContract;
import com.galvanix.openitemsdk.helpers.communication.RemoteContract;
import com.galvanix.openitemsdk.helpers.communication.SupportTicket;
import com.galvanix.openitemsdk.helpers.communication.TombstoneContract;
import com.galvanix.openitemsdk.helpers.communication.TransporterContract;
import com.galvanix.openitemsdk.helpers.communication.UserContract;
import com.galvanix.openitemsdk.helpers.communication.VehicleContract;
import com.galvanix.openitemsdk.helpers.communication.VisitorContract;
import com.galvanix.openitemsdk.helpers.communication.VisitorRealmContract;
import com.galvanix.openitemsdk.helpers.communication.VisitorScheduleContract;
import com.galvanix.openitemsdk.helpers.communication.WeighbridgeContract;
import com.galvanix.openitemsdk.helpers.communication.serializer.AccessEventSerializer;
import com.galvanix.openitemsdk.helpers.communication.serializer.AccessSerializer;
import com.galvanix.openitemsdk.helpers.communication.serializer.AssetSerializer;
import com.galvanix.openitemsdk.helpers.communication.serializer.CaseSerializer;
import com.galvanix.openitemsdk.helpers.communication.serializer.CheckPointSerializer;
import com.galvanix.openitemsdk.helpers.communication.serializer.ContactSerializer;
import com.galvanix.openitemsdk.helpers.communication.serializer.CustomerContactSerializer;
import com.galvanix.openitemsdk.helpers.communication.serializer.CustomerSerializer;
import com.galvanix.openitemsdk.helpers.communication.serializer.FirearmSerializer;
import com.galvanix.openitemsdk.helpers.communication.serializer.FirearmStatusSerializer;
import com.galvanix.openitemsdk.helpers.communication.serializer.FirearmTypeSerializer;
import com.galvanix.openitemsdk.helpers.communication.serializer.LookupItemSerializer;
import com.galvanix.openitemsdk.helpers.communication.serializer.PhotoSerializer;
import com.galvanix.openitemsdk.helpers.communication.serializer.PossibleRegularSerializer;
import com.galvanix.openitemsdk.helpers.communication.serializer.PrincipalSerializer;
import com.galvanix.openitemsdk.helpers.communication.serializer.RegularSerializer;
import com.galvanix.openitemsdk.helpers.communication.serializer.RemoteSerializer;
import com.galvanix.openitemsdk.helpers.communication.serializer.SupportTicketSerializer;
import com.galvanix.openitemsdk.helpers.communication.serializer.TombstoneSerializer;
import com.galvanix.openitemsdk.helpers.communication.serializer.TransporterSerializer;
import com.galvanix.openitemsdk.helpers.communication.serializer.UserSerializer;
import com.galvanix.openitemsdk.helpers.communication.serializer.VehicleSerializer;
import com.galvanix.openitemsdk.helpers.communication.serializer.VisitorRealmSerializer;
import com.galvanix.openitemsdk.helpers.communication.serializer.VisitorScheduleSerializer;
import com.galvanix.openitemsdk.helpers.communication.serializer.VisitorSerializer;
import com.galvanix.openitemsdk.helpers.communication.serializer.WeighBridgeSerializer;
import com.galvanix.openitemsdk.utils.Crashlytics;
import com.galvanix.openitemsdk.workitemlist.WorkItem;

import io.realm.RealmModel;
import io.realm.RealmObject;

import java.util.HashMap;

/**
 * The input is the first execute argument and no progress is published; the result string goes to
 * the listener on the main thread.
 */
public class ConvertToJSONTask extends AsyncTask<Object, Void, String> {

    private static final String TAG = ConvertToJSONTask.class.getSimpleName();
    /**
     * Set once by the constructor and called once per run from onPostExecute.
     */
    private OnConvertToJSONComplete completionListener;

    public ConvertToJSONTask(OnConvertToJSONComplete completionListener) {
        this.completionListener = completionListener;
    }


    /**
     * Only params[0] is read and extra arguments are ignored. A null first argument skips
     * conversion and yields an empty string, which differs from the "{}" that convertGSON returns
     * on failure.
     */
    @Override
    protected String doInBackground(Object... params) {

        WorkItem workItem;
        Object object = params[0];
        if (object != null) {

            // A WorkItem argument is logged under its own guid. Any other model is logged against
            // the SDK's current work item; when that is null, the start log is skipped but
            // conversion still runs.
            if (object instanceof WorkItem) {
                workItem = (WorkItem) object;
            } else {
                workItem = OpenItemData.getInstance().currentWorkItem;
            }


            if (workItem != null) {
                String description = "Starting conversion. workItemGuid:" + workItem.workItemGuid;
                Crashlytics.getInstance().log(Log.DEBUG, "ConvertToJSONTask", description);
                RealmHelper.Log(workItem, "PERFORM_GSON_CONVERT", "Starting conversion.");
            }

            // Convert model to string based on model type
            return convertGSON(object);

        } else {
            // Reached only when the first argument is null; the recorded exception is created here
            // with no message or cause.
            String errorMsg = "Failed to Covert WorkItem";
            Crashlytics.getInstance().log(errorMsg);
            Crashlytics.getInstance().recordException(new WorkItemConversionException());
            return "";
        }
    }

    /**
     * Builds a new Gson on every call and constructs every serializer anew, so each conversion
     * repeats this setup.
     */
    public static Gson createGson() {

        final GsonBuilder rulesGsonBuilder = new GsonBuilder();

        // shouldSkipClass always answers false, so no whole type is dropped; only individual
        // fields are filtered.
        rulesGsonBuilder.setExclusionStrategies(new ExclusionStrategy() {

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }

            @Override
            public boolean shouldSkipField(FieldAttributes field) {

                // && binds tighter than ||, so FacialImage is dropped only on fields declared by
                // VisitorContract. A field named Fingerprints, in any case such as fingerprints,
                // is dropped on every class. The SpannableStringBuilder test checks the field's
                // own declared type, while the other class tests check the class that declares the
                // field, such as fields inherited from RealmObject.
                return field.getDeclaringClass().equals(RealmObject.class)
                        || field.getDeclaringClass().equals(RealmModel.class)
                        || field.getDeclaringClass().equals(Drawable.class)
                        || field.getDeclaredClass().equals(SpannableStringBuilder.class)
                        || "Fingerprints".equalsIgnoreCase(field.getName())
                        || field.getDeclaringClass().equals(VisitorContract.class)
                        && "FacialImage".equalsIgnoreCase(field.getName());
            }
        });

        // Register entity specific object mappers for Gson
        rulesGsonBuilder.registerTypeAdapter(CaseContract.class, new CaseSerializer());
        // Each adapter registered this way matches its contract class exactly. A value of any
        // other class, including a subclass, is written by Gson's reflective adapter under the
        // exclusion rules above.
        rulesGsonBuilder.registerTypeAdapter(CheckPointContract.class, new CheckPointSerializer());
        rulesGsonBuilder.registerTypeAdapter(ContactContract.class, new ContactSerializer());
        rulesGsonBuilder.registerTypeAdapter(UserContract.class, new UserSerializer());
        rulesGsonBuilder.registerTypeAdapter(AccessContracts.class, new AccessSerializer());
        rulesGsonBuilder.registerTypeAdapter(AccessEventContract.class, new AccessEventSerializer());
        rulesGsonBuilder.registerTypeAdapter(AssetContract.class, new AssetSerializer());
        rulesGsonBuilder.registerTypeAdapter(CustomerContactContract.class, new CustomerContactSerializer());
        rulesGsonBuilder.registerTypeAdapter(CustomerContract.class, new CustomerSerializer());
        rulesGsonBuilder.registerTypeAdapter(FirearmContract.class, new FirearmSerializer());
        rulesGsonBuilder.registerTypeAdapter(FirearmStatusContract.class, new FirearmStatusSerializer());
        rulesGsonBuilder.registerTypeAdapter(FirearmTypeContract.class, new FirearmTypeSerializer());
        rulesGsonBuilder.registerTypeAdapter(LookupItemContract.class, new LookupItemSerializer());
        rulesGsonBuilder.registerTypeAdapter(PossibleRegularContract.class, new PossibleRegularSerializer());
        rulesGsonBuilder.registerTypeAdapter(PrincipalContract.class, new PrincipalSerializer());
        rulesGsonBuilder.registerTypeAdapter(RegularContract.class, new RegularSerializer());
        rulesGsonBuilder.registerTypeAdapter(RemoteContract.class, new RemoteSerializer());
        rulesGsonBuilder.registerTypeAdapter(SupportTicket.class, new SupportTicketSerializer());
        rulesGsonBuilder.registerTypeAdapter(TombstoneContract.class, new TombstoneSerializer());
        rulesGsonBuilder.registerTypeAdapter(TransporterContract.class, new TransporterSerializer());
        rulesGsonBuilder.registerTypeAdapter(VehicleContract.class, new VehicleSerializer());
        rulesGsonBuilder.registerTypeAdapter(VisitorContract.class, new VisitorSerializer());
        rulesGsonBuilder.registerTypeAdapter(VisitorRealmContract.class, new VisitorRealmSerializer());
        rulesGsonBuilder.registerTypeAdapter(WeighbridgeContract.class, new WeighBridgeSerializer());
        rulesGsonBuilder.registerTypeAdapter(VisitorScheduleContract.class, new VisitorScheduleSerializer());
        // Each class is registered only once, so the order of these lines does not change which
        // serializer handles a class.
        rulesGsonBuilder.registerTypeAdapter(PhotoContract.class, new PhotoSerializer());

        return rulesGsonBuilder.create();
    }

    /**
     * Progress and errors are always logged against the SDK's current work item, even when
     * doInBackground was given a different WorkItem. A null object, a caught Exception and an
     * OutOfMemoryError all fall through to "{}", so callers cannot tell an empty result from a
     * failure by the string alone.
     */
    public static String convertGSON(Object object) {
        // Convert the model into a string json format using GSON

        WorkItem workItem = OpenItemData.getInstance().currentWorkItem;
        try {
            RealmHelper.Log(workItem, "CONVERTING_GSON", "");

            if (object != null) {
                Gson gson = createGson();
                // toJson(Object) picks its adapter from the object's runtime class; for example, a
                // VisitorContract value is written by VisitorSerializer.
                String sObject = gson.toJson(object);
                RealmHelper.Log(workItem, "CONVERTED_GSON", "");
                return sObject;
            }
        } catch (OutOfMemoryError e) {
            RealmHelper.Log(workItem, "CONVERTING_GSON_ERROR", "Out of Memory Exception");
            Logger.e(TAG, "convertGSON for object type: " + object.getClass().getSimpleName(), e, true, true);
            Crashlytics.getInstance().recordException(e);
        } catch (Exception e) {
            // e.toString() puts the exception class and message into the work item log entry.
            RealmHelper.Log(workItem, "CONVERTING_GSON_ERROR", e.toString());
            Logger.e(TAG, "convertGSON", e, true);
            Crashlytics.getInstance().recordException(e);
        }
        return "{}";
    }

    /**
     * Reparses convertGSON's output as a flat map of strings, using a plain Gson because reading
     * needs none of the custom serializers. A null or failed conversion yields "{}", which parses
     * to an empty map.
     */
    public static HashMap<String, String> convertToStringMap(Object iRealmModel){
        String json = convertGSON(iRealmModel);
        Gson gson = new Gson();
        return gson.fromJson(json, new TypeToken<HashMap<String, String>>(){}.getType());
    }


    /**
     * Runs on the main thread after doInBackground and passes its result through unchanged,
     * including "" for a null input and "{}" for a failed conversion.
     */
    @Override
    protected void onPostExecute(String json) {
        Crashlytics.getInstance().log(Log.DEBUG,"ConvertToJSONTask", "Conversion done.");
        completionListener.onCompleted(json);
    }

    /**
     * Callback that receives the finished JSON string once per task run.
     */
    public interface OnConvertToJSONComplete {
        void onCompleted(String JSON);
    }

    /** The completion listener under the name the work item upload uses. */
    public interface ConvertToJSONTaskListener extends OnConvertToJSONComplete {
        /**
         * Implementers supply only this method; the default onCompleted below forwards to it, so
         * onPostExecute reaches it with the same string.
         */
        void workItemConverted(String JSON);

        /**
         * An implementer that overrides onCompleted itself would bypass workItemConverted.
         */
        @Override
        default void onCompleted(String JSON) {
            workItemConverted(JSON);
        }
    }
}
