/*
 * Pins down DateHelper's behaviour with literal inputs. It checks which SimpleDateFormat pattern
 * getDateFormatter picks for a string, and how parseJSONDate reads both the /Date(millis)/ form
 * and a slashed date-time. It also checks that the yyyyMMdd preference string survives a round
 * trip through getDatePreference.
 */
package com.galvanix.openitemsdk.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class DateHelperTest {

    @Test
    public void formatsAreRecognisedInOrder() {
        // Each sample fits one pattern, and the longer date-time string is expected to get the
        // longer pattern. Text that fits none of them gives null rather than a default.
        assertEquals("yyyy-MM-dd HH:mm:ss", DateHelper.getDateFormatter("2024-03-05 10:20:30").toPattern());
        assertEquals("yyyy-MM-dd", DateHelper.getDateFormatter("2024-03-05").toPattern());
        assertEquals("dd-MMMM-yyyy", DateHelper.getDateFormatter("05-March-2024").toPattern());
        assertNull(DateHelper.getDateFormatter("yesterday"));
    }

    @Test
    public void jsonDatesAndPreferences() throws Exception {
        assertEquals(new Date(1700000000000L), DateHelper.parseJSONDate("/Date(1700000000000)/"));
        assertNull(DateHelper.parseJSONDate("/Date(abc)/"));
        // The expected value is built in the local time zone, so parseJSONDate is expected to read
        // 2024/03/05T10:20 as that same local instant. The slashes and the T separator map to
        // 2024-03-05 10:20.
        Date expected = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2024-03-05 10:20");
        assertEquals(expected, DateHelper.parseJSONDate("2024/03/05T10:20"));
        assertNull(DateHelper.parseJSONDate("March the fifth"));

        Date day = new SimpleDateFormat("yyyy-MM-dd").parse("2024-03-15");
        assertEquals("20240315", DateHelper.getDatePreferenceAsString(day));
        // Parsing 20240315 and formatting it again must give the same string, so getDatePreference
        // and getDatePreferenceAsString have to agree on the yyyyMMdd layout.
        assertEquals("20240315", DateHelper.getDatePreferenceAsString(DateHelper.getDatePreference("20240315")));
        assertEquals("2024/03/15", DateHelper.getDateOnlyFormatted(day));
    }
}
