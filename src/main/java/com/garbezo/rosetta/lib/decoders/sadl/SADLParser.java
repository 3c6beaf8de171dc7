/*
 * Decodes a raw driver's licence byte array into a DriversLicense with its Person. parse drops
 * five leading control bytes and reads a table giving each segment's type and size. It checks that
 * the first three segments fit inside the data, then reads segment 0 as a run of strings and
 * segment 1 as hex-coded fields and dates. Both are merged into the Person and DriversLicense
 * builders. One instance is shared through getInstance; parse keeps its working data in locals,
 * and the offsets it uses are fixed when the object is created.
 */
package com.garbezo.rosetta.lib.decoders.sadl;

import android.util.Log;

import com.garbezo.rosetta.lib.decoders.sadl.lib.SADLByteStreamReader;
import com.garbezo.rosetta.lib.decoders.sadl.lib.SADLHexStreamReader;
import com.garbezo.rosetta.lib.decoders.sadl.model.DriversLicense;
import com.garbezo.rosetta.lib.decoders.sadl.model.Person;
import com.garbezo.rosetta.lib.utils.DataConverter;
import com.garbezo.rosetta.lib.utils.SafeDateFormat;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Date;

public class SADLParser {
    public static final String TAG = "Parse";

    /**
     * Count of leading bytes removed before anything else is read; every later offset is relative
     * to the stripped array.
     */
    private static final int RCB_SIZE = 5;          //Reference control byte size...
    private static final int BLOCK_SIZE = 128;
    private static final int BLOCK_MINUS_RCB_SIZE = BLOCK_SIZE - RCB_SIZE;

    private static SADLParser mInstance;
    /**
     * Index of the segment-count byte in the stripped data; segment entries start one byte after
     * it, at index 4.
     */
    private int segmentOffset = 3;
    private int initialSegmentOffset = segmentOffset + 1;

    private SADLParser() {
    }

    /**
     * Created on the first call and returned unchanged on every later call.
     */
    public static SADLParser getInstance() {
        if (null == mInstance) {
            mInstance = new SADLParser();
        }

        return mInstance;
    }

    /**
     * At 8 bytes or fewer this throws; at 9 or more the stripped array has at least 4 bytes, so
     * the count byte at index 3 exists. Stripping must come first because segment offsets count
     * from the stripped array. The range check must run before parsing, or the arraycopy calls
     * could read past the end.
     */
    public DriversLicense parse(byte[] dlBytes) throws IOException {
        if (dlBytes == null || dlBytes.length <= RCB_SIZE + segmentOffset) {
            throw new IOException("Drivers License data is too short");
        }
        dlBytes = stripControlBytes(dlBytes);
        DataSegment[] segments = getDataSegments(dlBytes);
        checkSegments(dlBytes, segments);
        DriversLicense dl = parseSegments(dlBytes, segments);
        return dl;
    }

    /**
     * This method checks that the segments read by the parser
     * lie within the Drivers License data.
     */
    private void checkSegments(byte[] dlBytes, DataSegment[] segments) throws IOException {
        // Only the first three entries are checked because only those three are decoded.
        if (segments.length < 3) {
            throw new IOException("Drivers License data has too few segments");
        }
        for (int i = 0; i < 3; i++) {
            int size = segments[i].getSize();
            int offset = segments[i].getDataOffset();
            // Written as offset > length - size instead of offset + size > length, so a large size
            // cannot overflow int. Example: with 100 bytes and size 30, offset 70 passes (ending
            // exactly at 100) and offset 71 throws.
            if (size < 0 || offset < 0 || offset > dlBytes.length - size) {
                throw new IOException("Drivers License segment " + i + " is out of range");
            }
        }
    }

    /**
     * This method removes the leading "Reference control bytes" (RCB)
     * from the Drivers License data.
     */
    private byte[] stripControlBytes(byte[] dlBytes) {

        // Example: 133 input bytes give a 128-byte array, and input index 5 becomes index 0.
        byte[] allDataBytesButRCB = new byte[dlBytes.length - RCB_SIZE];
        System.arraycopy(dlBytes, RCB_SIZE,
                allDataBytesButRCB, 0, dlBytes.length - RCB_SIZE);
        return allDataBytesButRCB;
    }

    /**
     * This method gets the data segments of the
     * Drivers License
     */
    private DataSegment[] getDataSegments(byte[] dlBytes) {

        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(dlBytes);
        // The byte at index 3 sets how many 5-byte entries are read and how large the result array
        // is.
        int numNonNullSegments = DataConverter.unsignedByte(dlBytes[segmentOffset]);
        // Segment data follows the segment control data
        int dataReadOffset = initialSegmentOffset + (numNonNullSegments * 5);
        DataSegment[] segments = new DataSegment[numNonNullSegments];

        // Moves the stream past the bytes before the table so the first read() returns the first
        // entry's type byte.
        byteArrayInputStream.skip(initialSegmentOffset);
        for (int i = 0; i < numNonNullSegments; i++) {

            int type = byteArrayInputStream.read();
            segments[i] = new DataSegment();
            // Only the low six bits are kept, so a type byte of 0xC2 is stored as 0x02.
            segments[i].setType(type & 0x3f);


            int b1 = byteArrayInputStream.read();
            int b2 = byteArrayInputStream.read();

            // b2 >> 6 keeps only the top two bits of b2 (a value from 0 to 3); it is passed with
            // b1 to DataConverter.toInt16 to form the size.
            segments[i].setSize(DataConverter.toInt16(
                    new byte[]{(byte) b1, (byte) (b2 >> 6)}, 0));
            // Segments are packed back to back after the table. Example: with data starting at 19
            // and sizes 10 then 20, the offsets are 19, 29 and 49.
            segments[i].setDataOffset(dataReadOffset);

            dataReadOffset += segments[i].getSize();

            // Skips the last two bytes of the 5-byte entry: a type byte, two size bytes, then two
            // unused bytes.
            byteArrayInputStream.skip(0x2);
        }

        return segments;
    }

    /**
     * This method parses the Drivers License segments
     *
     * @param dlBytes bytes of entire Drivers License data
     * @param segments Segment offsets found within the
     *                 Drivers Licence data byte array
     */
    private DriversLicense parseSegments(byte[] dlBytes, DataSegment[] segments) throws IOException {
        DriversLicense.Builder dlBuilder = new DriversLicense.Builder();

        // Segments 0 to 2 are only known to be in range because parse runs checkSegments before
        // this method.
        Segment0 mSegment0 = parseSegment0(dlBytes, segments[0]);
        Segment1 mSegment1 = parseSegment1(dlBytes, segments[1]);
        Segment2 mSegment2 = parseSegment2(dlBytes, segments[2]);

        // Identity fields come from both segments: names and ID from segment 0, birth date, gender
        // and ID type from segment 1.
        Person person = new Person.Builder()
            .setInitials(mSegment0.initials)
            .setSurname(mSegment0.surname)
            .setID(mSegment0.identificationNumber)
            .setDOB(mSegment1.dateOfBirth)
            .setGender(mSegment1.gender)
            .setCountryOfIssueID(mSegment0.countryOfIssueID)
            .setIDNumberType(mSegment1.idNumberType).build();

        return new DriversLicense.Builder()
            .setPerson(person)
            .setLicenseNumber(mSegment0.licenseNumber)
            .setRestrictions(mSegment1.restrictions)
            .setVehicleClasses(mSegment0.vehicleClasses)
            .setVehicleRestrictions(mSegment0.vehicleRestrictions)
            .setCountryOfIssueDrivers(mSegment0.countryOfIssueDrivers)
            .setIssueNumber(mSegment1.issueNumber)
            .setDateValidFrom(mSegment1.validFrom)
            .setDateValidTo(mSegment1.validTo)
            .setProfessionalDriversPermitExpiryDate(mSegment1.professionalDriverPermitExpiryDate)
            .setProfressionalDriversPermitCode(mSegment0.professionalDriverPermitCode)
            .setLicenseIssueDates(mSegment1.licenseIssueDate).build();
    }

    /**
     * This method parses data for segment 0
     *
     * @param dlBytes The Drivers License data
     * @param segment The segment to be parsed
     * @return Segment0 class which contains
     * the parsed data
     */
    private Segment0 parseSegment0(byte[] dlBytes, DataSegment segment) {

        Segment0 mSegment0 = new Segment0();

        // Copying into a separate array means the stream ends at the segment boundary instead of
        // running into the next segment.
        byte segment0Data[] = new byte[segment.getSize()];

        System.arraycopy(dlBytes, segment.getDataOffset(),
                segment0Data, 0, segment.getSize());

        Log.d("Segment0", "-------------------");
        Log.d("Segment0", "Data Offset: " + segment.getDataOffset() + " " + "Data Size: " + segment.getSize());
        Log.d("Segment0", DataConverter.bytesToHex(segment0Data));

        ByteArrayInputStream segmentByteArrayInputStream =
                new ByteArrayInputStream(segment0Data);
        SADLByteStreamReader segmentReader = new SADLByteStreamReader(segmentByteArrayInputStream);

        // Fields are read strictly in this order from one stream, and each readString consumes its
        // bytes. Adding, dropping or reordering a read shifts every later field. Each array has
        // four slots to match the four reads.
        mSegment0.vehicleClasses[0] = segmentReader.readString();
        mSegment0.vehicleClasses[1] = segmentReader.readString();
        mSegment0.vehicleClasses[2] = segmentReader.readString();
        mSegment0.vehicleClasses[3] = segmentReader.readString();

        mSegment0.surname = segmentReader.readString();

        mSegment0.initials = segmentReader.readString();
        mSegment0.professionalDriverPermitCode = segmentReader.readString();
        mSegment0.countryOfIssueID = segmentReader.readString();
        mSegment0.countryOfIssueDrivers = segmentReader.readString();
        mSegment0.vehicleRestrictions[0] = segmentReader.readString();
        mSegment0.vehicleRestrictions[1] = segmentReader.readString();
        mSegment0.vehicleRestrictions[2] = segmentReader.readString();
        mSegment0.vehicleRestrictions[3] = segmentReader.readString();
        mSegment0.licenseNumber = segmentReader.readString();
        mSegment0.identificationNumber = segmentReader.readString();

        Log.d("Segment0", "-------------------");
        Log.d("Segment0", "Surname: " + mSegment0.surname);
        Log.d("Segment0", "Initials: " + mSegment0.initials);
        Log.d("Segment0", "countryOfIssueID: " + mSegment0.countryOfIssueID);
        Log.d("Segment0", "countryOfIssueDrivers: " + mSegment0.countryOfIssueDrivers);

        return mSegment0;
    }

    /**
     * This method parses data for segment 1
     *
     * @param dlBytes The Drivers License data
     * @param segment The segment to be parsed
     * @return Segment1 class which contains
     * the parsed data
     */
    private Segment1 parseSegment1(byte[] dlBytes, DataSegment segment) throws IOException {
        Log.d("Segment1", "-------------------");
        Segment1 mSegment1 = new Segment1();
        byte segment1Data[] = new byte[segment.getSize()];

        System.arraycopy(dlBytes, segment.getDataOffset(),
                segment1Data, 0, segment.getSize());

        Log.d("Segment1", "Data Offset: " + segment.getDataOffset() + " " + "Data Size: " + segment.getSize());


        // read(2) yields a String and readDateTime a Date; as in segment 0, each read advances the
        // same reader, so the order fixes the field layout.
        SADLHexStreamReader segmentReader = new SADLHexStreamReader(segment1Data);

        // Used only to format dates for the log lines below.
        SafeDateFormat simpleDateFormat = new SafeDateFormat("yyyyMMdd");

        mSegment1.idNumberType = segmentReader.read(2);

        mSegment1.licenseIssueDate[0] = segmentReader.readDateTime();
        mSegment1.licenseIssueDate[1] = segmentReader.readDateTime();
        mSegment1.licenseIssueDate[2] = segmentReader.readDateTime();
        mSegment1.licenseIssueDate[3] = segmentReader.readDateTime();

        String restrictionData = segmentReader.read(2);
            // A two-character value is split per character, so "12" gives "1" and "2". Any other
            // length goes whole into restrictions[0], leaving restrictions[1] null.
            if (restrictionData.length() == 2) {
            mSegment1.restrictions[0] = restrictionData.charAt(0) + "";
            mSegment1.restrictions[1] = restrictionData.charAt(1) + "";
        } else {
            mSegment1.restrictions[0] = restrictionData + "";
        }


        mSegment1.professionalDriverPermitExpiryDate = segmentReader.readDateTime();
        mSegment1.issueNumber = segmentReader.read(2);
        mSegment1.dateOfBirth = segmentReader.readDateTime();
        mSegment1.validFrom = segmentReader.readDateTime();
        mSegment1.validTo   = segmentReader.readDateTime();
        mSegment1.gender    = segmentReader.read(2);

        Log.d("Segment1", "PrDP: " + mSegment1.professionalDriverPermitExpiryDate);
        Log.d("Segment1", "Issue Number: " + mSegment1.issueNumber);
        Log.d("Segment1", "ID Number Type: " + mSegment1.idNumberType);
        Log.d("Segment1", "Driver Restriction: " + mSegment1.restrictions[0]);
        Log.d("Segment1", "Valid From: " + simpleDateFormat.format(mSegment1.dateOfBirth));
        Log.d("Segment1", "Valid From: " + simpleDateFormat.format(mSegment1.validFrom));
        Log.d("Segment1", "Valid From: " + simpleDateFormat.format(mSegment1.validTo));
        Log.d("Segment1", "Driver Restriction: " + mSegment1.restrictions[1]);
        Log.d("Segment1", "Gender: " + mSegment1.gender);

        Log.d("Segment1", "-------------------");
        return mSegment1;
    }

    /**
     * This method parses data for segment 2
     * This is for the image data, as such this
     * method is currently incomplete
     *
     * @param dlBytes The Drivers License data
     * @param segment The segment to be parsed
     * @return Segment2 class which contains
     * the parsed data
     */
    private Segment2 parseSegment2(byte[] dlBytes, DataSegment segment) {
        // The segment's bytes are copied out and logged as hex.
        byte segment2Data[] = new byte[segment.getSize()];
        System.arraycopy(dlBytes, segment.getDataOffset(),
                segment2Data, 0, segment.getSize());


        Log.d("ImageSegment", DataConverter.bytesToHex(segment2Data));
        return null;
    }

    /**
     * One table entry. It holds the data offset into the stripped array, the byte size, and the
     * type reduced to its low six bits.
     */
    private class DataSegment {
        public int mSize;
        public int mDataOffset;

        public int mType;

        public void setSize(int size) {
            mSize = size;
        }

        public void setDataOffset(int offset) {
            mDataOffset = offset;
        }

        public int getSize() {
            return mSize;
        }

        public int getDataOffset() {
            return mDataOffset;
        }

        public void setType(int type) { mType = type; }
    }

    private class Segment0 {
        String[] vehicleClasses = new String[4];
        String surname;
        String initials;
        String professionalDriverPermitCode;
        String countryOfIssueID;
        String countryOfIssueDrivers;
        String[] vehicleRestrictions = new String[4];
        String licenseNumber;
        String identificationNumber;
    }

    private class Segment1 {
        /**
         * Array sizes match the reads in parseSegment1: four issue dates and two restriction
         * characters.
         */
        Date[] licenseIssueDate = new Date[4];
        String idNumberType;
        String[] restrictions = new String[2];
        Date professionalDriverPermitExpiryDate;
        String issueNumber;
        Date dateOfBirth;
        Date validFrom;
        Date validTo;
        String gender;
    }

    private class Segment2 {
        Byte[] image;
    }
}
