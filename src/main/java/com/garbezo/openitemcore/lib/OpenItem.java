/*
 * Exposes helper objects as public static fields so callers reach them through the class name
 * rather than an instance. The fields start null, and nothing in this class assigns them, so each
 * must be set elsewhere before use.
 */
package com.garbezo.openitemcore.lib;

import com.garbezo.openitemcore.lib.utils.Base64Helper;
import com.garbezo.openitemcore.lib.utils.BitmapHelper;
import com.garbezo.openitemcore.lib.utils.DateHelper;
import com.garbezo.openitemcore.lib.utils.FileHelper;
import com.garbezo.openitemcore.lib.utils.PhotoHelper;
import com.garbezo.openitemcore.lib.utils.RealmHelper;
import com.garbezo.openitemcore.lib.utils.SnackbarHelper;
import com.garbezo.openitemcore.lib.utils.StringHelper;
import com.garbezo.openitemcore.lib.utils.UIHelper;

public class OpenItem {

    public static Base64Helper base64;
    public static BitmapHelper bitmap;
    public static DateHelper date;
    public static FileHelper files;
    public static PhotoHelper photo;
    public static RealmHelper storage;
    public static SnackbarHelper snackbar;
    public static StringHelper strings;
    public static UIHelper ui;

    /**
     * The constructor does nothing; instances hold no state of their own.
     */
    public OpenItem () {}

}
