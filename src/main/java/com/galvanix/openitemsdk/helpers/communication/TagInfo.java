/*
 * Turns a lookup item's description into the settings that shape its control. parse gets a
 * key-value map from XmlHelper, lower-cases the keys, and fills the public fields, which callers
 * then read directly. getEnumInputType maps the raw inputType text to an enum only when it is
 * asked for.
 */
package com.galvanix.openitemsdk.helpers.communication;

import com.galvanix.openitemsdk.helpers.XmlHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * How a lookup item shows as a control, read from the XML settings in its description
 * (attributes or elements; names in any case, "Compulsory" for required).
 */
public class TagInfo {

    public String title;
    public String groupName;
    public boolean required;
    public String warning;
    public String regex;
    public String validationMessage;
    public int maxLength;
    public int textHeight;
    public Boolean visible;
    public Boolean showPhoto;
    public String photoUrl;
    public String badgevalue;
    public String badgecolor;
    public String assertValue;
    public String onAssertShowHide;
    public String inputType;

    /**
     * The mapping runs on each call, so inputType itself keeps the raw text taken from the
     * description.
     */
    public EnumInputTypes getEnumInputType() {
        return EnumInputTypes.fromName(inputType);
    }

    /** The settings in description, or null when it holds none. */
    public static TagInfo parse(String description) throws Exception {
        HashMap<String, String> read = XmlHelper.convertStringToHashMap(description);
        if (read.isEmpty()) return null;
        Map<String, String> values = new HashMap<>();
        // Lower-casing lets "MaxLength" and "maxlength" both match. If two keys differ only in
        // case, the one that comes later in the map's iteration order overwrites the other.
        for (Map.Entry<String, String> entry : read.entrySet()) values.put(entry.getKey().toLowerCase(), entry.getValue());
        TagInfo info = new TagInfo();
        info.title = values.get("title");
        info.groupName = values.get("groupname");
        // Boolean.parseBoolean is true only for "true" in any case, so a missing or misspelled
        // value leaves required false.
        info.required = Boolean.parseBoolean(values.get("compulsory"));
        info.warning = values.get("warning");
        info.regex = values.get("regex");
        info.validationMessage = values.get("validationmessage");
        // These lengths go through toInt, so " 40 " gives 40, while a missing value or "40px"
        // gives 0.
        info.maxLength = toInt(values.get("maxlength"));
        info.textHeight = toInt(values.get("textheight"));
        // The field is boxed so that three states survive: absent gives null, "true" gives TRUE,
        // and any other text gives FALSE. showPhoto follows the same rule.
        info.visible = values.containsKey("visible") ? Boolean.parseBoolean(values.get("visible")) : null;
        info.showPhoto = values.containsKey("showphoto") ? Boolean.parseBoolean(values.get("showphoto")) : null;
        info.photoUrl = values.get("photourl");
        info.badgevalue = values.get("badgevalue");
        info.badgecolor = values.get("badgecolor");
        info.assertValue = values.get("assertvalue");
        info.onAssertShowHide = values.get("onassertshowhide");
        info.inputType = values.get("inputtype");
        return info;
    }

    /**
     * The value is trimmed first so padded XML text still parses. An empty string, non-digits, or
     * a number beyond the int range throws NumberFormatException, which becomes 0.
     */
    private static int toInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
