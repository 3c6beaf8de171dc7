package com.galvanix.openitemsdk.helpers;

import android.content.Context;
import android.graphics.Typeface;

import com.galvanix.openitemsdk.utils.Crashlytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Fonts from the app's assets, loaded once each.
 */
public class TypefaceHelper {

    /**
     * Keyed by asset name; get is synchronized because HashMap is not.
     */
    private static final Map<String, Typeface> mCache = new HashMap<>();

    /** The font asset named, or null when it can't be loaded. */
    public static synchronized Typeface get(Context context, String assetName) {
        Typeface typeface = mCache.get(assetName);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), assetName);
                // Only fonts that loaded are cached; a failed name is tried again on the next call
                // and gives null.
                mCache.put(assetName, typeface);
            } catch (Exception e) {
                Crashlytics.getInstance().recordException("TypefaceHelper", "[get] " + assetName + ": " + e.getMessage(), e);
            }
        }
        return typeface;
    }
}
