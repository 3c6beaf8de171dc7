/*
 * Builds driving-licence byte arrays by hand and feeds them to the SADLParser singleton. One test
 * checks a full decode through SADLCardInfo; the other checks the IOException messages for
 * malformed input. licence() lays out the lead-in and segment table, validLicence() supplies the
 * two prepared segments plus a four-byte third, and assertRefused() matches each failure by the
 * end of its message.
 */
package com.garbezo.rosetta.lib.decoders.sadl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.garbezo.rosetta.lib.decoders.sadl.model.DriversLicense;
import com.garbezo.rosetta.lib.utils.DataConverter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;

/**
 * The driving licence bytes as a licensed decode hands them to the parser: 5 control bytes, a
 * 3-byte header, the segment count, 5-byte segment entries, and the segments from 4 + 5 x count on.
 */
@RunWith(RobolectricTestRunner.class)
public class SADLParserTest {

    // Vehicle classes B and three empty ones, then the holder's fields.
    private static final byte[] SEGMENT0_TEXT = ("B\u00E0\u00E0\u00E0\u00E0SMITH\u00E0JS\u00E0\u00E0ZA\u00E0ZA\u00E0\u00E0\u00E0\u00E0\u00E0"
            + "40450000ABCD\u00E08001015009087").getBytes(StandardCharsets.ISO_8859_1);
    // ID type 02, four absent issue dates, restrictions 00, absent PrDP, issue 01, born 1980-01-15,
    // valid 2020-01-01 to 2025-01-01, gender 01.
    private static final byte[] SEGMENT1 = DataConverter.hexStringToByteArray(
            "02AAAA00A01198001152020010120250101010");

    /**
     * Writes the 9-byte lead-in (five control bytes, three header bytes, then the count as one
     * byte). It then writes one 5-byte table entry per segment, holding its index and size,
     * followed by the data. A count above 3 would run past sizes, and each size keeps only its low
     * 8 bits.
     */
    private static byte[] licence(int count, int size0, int size1, int size2, byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{1, 2, 3, 4, 5, 0, 0, 0, (byte) count}, 0, 9);
        int[] sizes = {size0, size1, size2};
        for (int i = 0; i < count; i++) {
            out.write(new byte[]{(byte) i, (byte) sizes[i], 0, (byte) 0xE0, (byte) 0xE0}, 0, 5);
        }
        out.write(data, 0, data.length);
        return out.toByteArray();
    }

    private static byte[] validLicence() {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        data.write(SEGMENT0_TEXT, 0, SEGMENT0_TEXT.length);
        data.write(SEGMENT1, 0, SEGMENT1.length);
        data.write(new byte[]{9, 9, 9, 9}, 0, 4);
        // The declared sizes equal the arrays' lengths, so with 3 entries the segments start at
        // byte 9 + 15 = 24.
        return licence(3, SEGMENT0_TEXT.length, SEGMENT1.length, 4, data.toByteArray());
    }

    @Test
    public void aLicenceGivesItsHolderAndDates() throws Exception {
        DriversLicense dl = SADLParser.getInstance().parse(validLicence());
        SADLCardInfo card = new SADLCardInfo(dl);

        assertEquals("SMITH", card.LastName());
        assertEquals("JS", card.Initials());
        assertEquals("40450000ABCD", card.LicenceNo());
        assertEquals("8001015009087", dl.getPerson().getID());
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        assertEquals("1980-01-15", day.format(card.BirthDate()));
        assertEquals("2025-01-01", day.format(dl.getDateValidTo()));
    }

    @Test
    public void malformedLicencesAreRefused() {
        // Eight bytes is one short of the lead-in that licence() writes.
        assertRefused(new byte[8], "too short");
        assertRefused(licence(2, 4, 4, 0, new byte[16]), "too few segments");
        // Sizes 4 + 4 + 200 claim 208 bytes, but only 16 follow the table.
        assertRefused(licence(3, 4, 4, 200, new byte[16]), "segment 2 is out of range");
    }

    private static void assertRefused(byte[] bytes, String reason) {
        try {
            SADLParser.getInstance().parse(bytes);
            fail("parsed: " + reason);
        } catch (IOException e) {
            // Only the message's ending is matched, and the message doubles as the failure text,
            // so an unexpected message shows in the report.
            assertTrue(e.getMessage(), e.getMessage().endsWith(reason));
        }
    }
}
