/*
 * Reads typed values from org.json objects with null-tolerant defaults and converts org.json trees
 * into plain maps and lists. It also serializes objects through Gson or ConvertToJSONTask, copies
 * public fields between objects by reflection, encodes image files as Base64, and rounds doubles.
 * The typed getters all go through getString, so a missing key gives null. In org.json a JSON null
 * reads as the text "null", which several getters map to a default.
 */
package com.galvanix.openitemsdk.helpers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.galvanix.openitemsdk.helpers.jsonclasses.ConvertToJSONTask;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONHelper
{
    /**
     * A missing key gives null; a present value is parsed by DateHelper.parseJSONDate.
     */
    public static Date getDate(JSONObject jsonObject, String strName) throws JSONException
    {
        if(jsonObject.has(strName))
        {
            String strDate = jsonObject.getString(strName);
            return DateHelper.parseJSONDate(strDate);
        }

        return null;
    }

    /**
     * A missing key or an empty string gives null. Other text goes to UUID.fromString, which
     * throws IllegalArgumentException if the text is not a UUID.
     */
    public static UUID getUUID(JSONObject jsonObject, String strName) throws JSONException
    {
        if(jsonObject.has(strName) && !StringHelper.isNullOrEmpty(jsonObject.getString(strName)))
        {
            return UUID.fromString(jsonObject.getString(strName));
        }

        return null;
    }

    public static String getString(JSONObject jsonObject, String strName) throws JSONException
    {
        if (jsonObject == null)
            return null;

        String strValue = null;

        if(jsonObject.has(strName))
        {
            strValue = jsonObject.getString(strName);
        }

        return strValue;
    }

    /**
     * Maps a JSON null, read as the text "null" in any case, to an empty string. A missing key
     * still gives null. For example, {"a":null} gives "" but {} gives null.
     */
    public static String getStringHackNotNull(JSONObject jsonObject, String strName) throws JSONException
    {
        String strValue = getString(jsonObject, strName);

        if(strValue == null)
            return strValue;

        if("null".equalsIgnoreCase(strValue))
            return "";

        return strValue;
    }

    /**
     * A missing key or the text "null" gives false. The comparison ignores case, so "TRUE" is
     * true, while any other text, including "1", is false.
     */
    public static boolean getBoolean(JSONObject jsonObject, String strName) throws JSONException
    {
        String strTrue = getString(jsonObject, strName);

        if(strTrue == null || strTrue.equals("null"))
            return false;

        return strTrue.toLowerCase().equals("true");
    }

    /**
     * Only a missing or empty value gives null. The text "null" is not treated specially here and
     * so becomes false.
     */
    public static Boolean getNullableBoolean(JSONObject jsonObject, String strName) throws JSONException
    {
        String strTrue = getString(jsonObject, strName);

        if(StringHelper.isNullOrEmpty(strTrue))
            return null;

        return strTrue.toLowerCase().equals("true");
    }

    public static boolean hasStringNotNull(JSONObject jsonObject, String strName)
    {
        try
        {
            // A key holding JSON null reads as "null", so it counts as absent here. A
            // JSONException also gives false.
            return jsonObject.has(strName) && !getString(jsonObject,strName).equalsIgnoreCase("null");
        }
        catch (JSONException e)
        {
            return false;
        }
    }

    /**
     * Same as the two-argument getBoolean, except that a missing key or the text "null" gives
     * defaultValue instead of false.
     */
    public static boolean getBoolean(JSONObject jsonObject, String strName, boolean defaultValue) throws JSONException
    {
        String strValue = getString(jsonObject, strName);

        if(strValue == null || strValue.equals("null"))
            return defaultValue;

        return strValue.toLowerCase().equals("true");
    }

    /**
     * Integer.parseInt throws NumberFormatException for non-integer text such as "3.5".
     */
    public static int getInteger(JSONObject jsonObject, String strName, int defaultValue) throws JSONException
    {
        String strValue = getString(jsonObject, strName);

        if(strValue == null || strValue.equals("null"))
            return defaultValue;

        return Integer.parseInt(strValue);
    }

    /**
     * Map values are converted recursively, with keys turned into strings by toString. Iterable
     * elements are put into the array as they are, without conversion. Any other object is
     * returned unchanged.
     */
    public static Object toJSON(Object object) throws JSONException
    {
        if (object instanceof Map)
        {
            JSONObject json = new JSONObject();
            Map map = (Map) object;
            for (Object key : map.keySet())
            {
                json.put(key.toString(), toJSON(map.get(key)));
            }
            return json;
        }
        else if (object instanceof Iterable)
        {
            JSONArray json = new JSONArray();
            for (Object value : ((Iterable)object))
            {
                json.put(value);
            }
            return json;
        }
        else
        {
            return object;
        }
    }

    /**
     * JSONObject.names() returns null when the object has no keys.
     */
    public static boolean isEmptyObject(JSONObject object)
    {
        return object.names() == null;
    }

    public static Map<String, Object> getMap(JSONObject jsonObject, String strName) throws JSONException
    {
        // getJSONObject throws JSONException if the key is missing or is not an object.
        JSONObject innerObject = jsonObject.getJSONObject(strName);
        return toMap(innerObject);
    }

    public static HashMap<String, String> toStringMap(Object jsonBusObject)
    {
        return ConvertToJSONTask.convertToStringMap(jsonBusObject);
    }

    public static Map<String, Object> toMap(JSONObject object) throws JSONException
    {
        Map<String, Object> map = new HashMap<String, Object>();

        // Each value goes through fromJson, so nested objects become maps, arrays become lists and
        // JSON null becomes a Java null value.
        Iterator keysItr = object.keys();
        while(keysItr.hasNext())
        {
            String key = (String) keysItr.next();
            map.put(key, fromJson(object.get(key)));
        }
        return map;
    }

    public static List<Object> toList(JSONArray array) throws JSONException
    {
        List<Object> list = new ArrayList<Object>();
        for(int i = 0; i < array.length(); i++)
        {
            list.add(fromJson(array.get(i)));
        }
        return list;
    }

    private static Object fromJson(Object json) throws JSONException
    {
        if (json == JSONObject.NULL)
            return null;

        if (json instanceof JSONObject)
            return toMap((JSONObject) json);

        if (json instanceof JSONArray)
            return toList((JSONArray) json);

        return json;
    }

    /**
     * Returns false and adds nothing when the date is null; otherwise stores the value produced by
     * DateHelper.serializeDate.
     */
    public static boolean addDatePropertyTOJsonObject(JsonObject jsonObject, String strName, Date dateTime)
    {
        if(dateTime == null)
            return false;

        jsonObject.addProperty(strName, DateHelper.serializeDate(dateTime));

        return true;
    }

    public static String toJSONString(Object busObject) {
        return ConvertToJSONTask.convertGSON(busObject);
    }

    public static String toJSONString(Object busObject,boolean bForceGson)
    {
        if(bForceGson)
        {
            return ConvertToJSONTask.convertGSON(busObject);
        }

        GsonBuilder builder = new GsonBuilder ();
        builder.disableHtmlEscaping();
        return builder.create().toJson(busObject);
    }

    /**
     * For each public field of the target, copies the same-named public field of the source.
     * Source fields that do not exist print a stack trace and are skipped. When the target field
     * is a Date and the source value is a String, it is parsed with the formatter DateHelper picks
     * for that text. A null formatter or a parse failure leaves the target field unchanged.
     */
    public static void updateFrom(Object objectTarget, Object objectSource)
    {
        if(objectTarget == null || objectSource == null)
            return;

        Field[] fields = objectTarget.getClass().getFields();

        for(Field fieldTarget : fields)
        {
            Field fieldSource = null;

            try
            {
                fieldSource = objectSource.getClass().getField(fieldTarget.getName());

                if (fieldSource != null)
                {
                    try
                    {
                        Object objectValue = fieldSource.get(objectSource);

                        if (fieldTarget.getType() == Date.class && !(objectValue instanceof Date) && objectValue instanceof String)
                        {
                            String strDateValue = (String) objectValue;

                            SimpleDateFormat formatter = DateHelper.getDateFormatter(strDateValue);

                            if(formatter != null)
                            {
                                try
                                {
                                    Date dateTime = formatter.parse(strDateValue);
                                    fieldTarget.set(objectTarget, dateTime);
                                }
                                catch (Exception ex)
                                {
                                }
                            }
                        }
                        else
                        {
                            fieldTarget.set(objectTarget, objectValue);
                        }
                    }
                    catch (IllegalAccessException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            catch (NoSuchFieldException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only keys that match public field names are set, and every value is a String. Setting a
     * non-String field throws IllegalArgumentException, which the generic catch swallows, leaving
     * that field unchanged.
     */
    public static void updateFromStringMap(Object objectTarget, HashMap<String, String> stringMap)
    {
        if(objectTarget == null || stringMap == null)
            return;

        Field[] fields = objectTarget.getClass().getFields();

        for(Field fieldTarget : fields)
        {
            String strName = fieldTarget.getName();

            if(stringMap.containsKey(strName))
            {
                try
                {
                    fieldTarget.set(objectTarget, stringMap.get(strName));
                }
                catch (IllegalAccessException e)
                {
                    e.printStackTrace();
                }
                catch (Exception e)
                {
                }
            }
        }
    }

    /**
     * Decodes the file, resizes the bitmap with PhotoHelper.resize, and returns
     * PhotoHelper.bitmapToBase64 of the resized image.
     */
    public static String fileWithPathToBase64(String filePath, int width, int height)
    {
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        bitmap = PhotoHelper.resize(bitmap, width, height);
        return PhotoHelper.bitmapToBase64(bitmap);
    }

    /**
     * Encodes the full-size image as a quality-100 JPEG. Base64.DEFAULT wraps the output with line
     * breaks rather than returning one unbroken line.
     */
    public static String fileWithPathToBase64(String filePath)
    {
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] b = baos.toByteArray();
        String encodedImage;
        encodedImage = Base64.encodeToString(b, Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * Truncates to 8 decimal places through roundDouble.
     */
    public static double roundLatLong(double dValue)
    {
        return roundDouble(dValue, 8);
    }

    /**
     * BigDecimal(double) keeps the exact binary value, and FLOOR rounds toward negative infinity.
     * So 1.239 at 2 places gives 1.23, -1.231 gives -1.24, and 0.29, stored as
     * 0.28999999999999998..., gives 0.28. Negative places throw IllegalArgumentException.
     */
    public static double roundDouble(double dValue, int iPlaces)
    {
        if (iPlaces < 0) throw new IllegalArgumentException();

        BigDecimal bd = new BigDecimal(dValue);
        bd = bd.setScale(iPlaces, RoundingMode.FLOOR);
        return bd.doubleValue();
    }
}
