/*
 * Walks the pull parser's events once, remembering the element most recently opened. Every start
 * tag's attributes go into the map, and non-blank text goes in under that element's name. A later
 * duplicate name overwrites an earlier one, and parse errors are thrown to the caller.
 */
package com.galvanix.openitemsdk.helpers;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.StringReader;
import java.util.HashMap;

/**
 * Reads settings written as XML: every attribute, and the text of every element that holds text,
 * by name. {@code <Tag MinValue="1"><MaxValue>9</MaxValue></Tag>} gives MinValue=1, MaxValue=9.
 */
public class XmlHelper {

    public static HashMap<String, String> convertStringToHashMap(String xml) throws Exception {
        HashMap<String, String> map = new HashMap<>();
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(new StringReader(xml));
        String element = null;
        // element is cleared at each end tag, so text after a closing tag, as in
        // <Tag><MaxValue>9</MaxValue>x</Tag>, is not stored under any name.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                element = parser.getName();
                for (int i = 0; i < parser.getAttributeCount(); i++) {
                    map.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                }
            } else if (event == XmlPullParser.TEXT && element != null && !parser.getText().trim().isEmpty()) {
                // The text is trimmed, so " 9 " is stored as "9".
                map.put(element, parser.getText().trim());
            } else if (event == XmlPullParser.END_TAG) {
                element = null;
            }
        }
        return map;
    }
}
