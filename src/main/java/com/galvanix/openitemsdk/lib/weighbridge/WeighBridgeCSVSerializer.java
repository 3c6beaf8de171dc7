/*
 * Converts weighbridge contracts to and from single CSV rows. serialize writes a fixed 21-column
 * row that fills the vehicle, transporter, customer, product, booking and ticket columns and
 * leaves the rest blank. deserialize reads a differently laid-out row of at least 30 columns,
 * parses two weight readings and the nett mass, and takes the smaller reading as tare and the
 * larger as gross. Errors are swallowed in both directions: serialize then returns an empty string
 * and deserialize returns null.
 */
package com.galvanix.openitemsdk.lib.weighbridge;

import android.util.Log;

import au.com.bytecode.opencsv.CSVReader;
import au.com.bytecode.opencsv.CSVWriter;

import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.communication.WeighbridgeContract;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

public class WeighBridgeCSVSerializer {
    public WeighBridgeCSVSerializer(){
    }
    public String serialize(WeighbridgeContract contract) {
        StringWriter writer = new StringWriter();
        String csv = "";
        CSVWriter csvWriter = new CSVWriter(writer);
        try {
            // The data sits at positions 0, 3, 4, 7, 8, 9 and 20; every other slot is written as
            // an empty string.
            String[] record = new String[21];
            int index = 0;
            record[index] = contract.VehicleRegNo; index++;
            record[index] = ""; index++;
            record[index] = ""; index++;
            record[index] = contract.TransporterId; index++;
            record[index] = contract.Customer; index++;
            record[index] = ""; index++;
            record[index] = ""; index++;
            record[index] = contract.ProductCode; index++;
            record[index] = contract.ProductName; index++;
            record[index] = contract.BookingReferenceNumber; index++;
            record[index] = ""; index++;
            record[index] = ""; index++;
            record[index] = ""; index++;
            record[index] = ""; index++;
            record[index] = ""; index++;
            record[index] = ""; index++;
            record[index] = ""; index++;
            record[index] = ""; index++;
            record[index] = ""; index++;
            record[index] = ""; index++;
            record[index] = contract.TicketNumber; index++;
            // By default opencsv quotes each field and ends the row with a newline.
            csvWriter.writeNext(record);
            // This is read before the finally block closes the writers; if anything above throws,
            // csv keeps its empty initial value.
            csv = writer.toString();
        } catch (Exception e) {

        } finally {
            try {
                csvWriter.close();
                writer.close();
            } catch (Exception e) {

            }

        }
        Log.d("WeighBridgeCSV", csv);
        return csv;
    }

    public WeighbridgeContract deserialize(String csv) {
        List<String[]> allElements = new ArrayList<String[]>();
        StringReader reader = new StringReader(csv);
        CSVReader csvReader = new CSVReader(reader);
        WeighbridgeContract item = null;
        try {
            int index = 0;
            // Null or empty input skips parsing entirely and leads to a null result.
            if (!StringHelper.isNullOrEmpty(csv)) {
                allElements = csvReader.readAll();
                // Only exactly one row is accepted; zero rows or several rows leave the item null.
                if (allElements.size() == 1) {
                    String[] record = allElements.get(0);
                    item = new WeighbridgeContract();
                    item.VehicleRegNo = record[index]; index++;
                    item.ClientId = record[index]; index++;
                    item.ClientName = record[index]; index++;
                    item.TransporterId = record[index]; index++;
                    item.Customer = record[index]; index++;
                    item.DestinationID = record[index]; index++;
                    item.DestinationName = record[index]; index++;
                    item.ProductCode = record[index]; index++;
                    item.ProductName = record[index]; index++;
                    item.BookingReferenceNumber = record[index]; index++;
                    item.DeliveryNo = record[index]; index++;
                    String spareString = record[index]; index++;
                    String spareString1 = record[index]; index++;
                    String spareString2 = record[index]; index++;
                    // The first weight is read from column 14, and trim strips padding before
                    // parsing. A non-numeric value throws into the catch, which nulls the item.
                    item.Weight = Double.parseDouble(record[index].trim()); index++;
                    String spareString3 = record[index]; index++;
                    String spareString4 = record[index]; index++;
                    String spareString5 = record[index]; index++;
                    String spareString6 = record[index]; index++;
                    String spareString7 = record[index]; index++;
                    String spareString8 = record[index]; index++;
                    // The second weight is read from column 21.
                    item.WeightMass2 = Double.parseDouble(record[index].trim()); index++;
                    String spareString9 = record[index]; index++;
                    String spareString10 = record[index]; index++;
                    String spareString11 = record[index]; index++;
                    // For example, readings 15000.7 and 42000.2 give tare 15000 and gross 42000,
                    // because the casts drop the fraction. Equal readings take the else branch, so
                    // both masses get the same value.
                    if (item.WeightMass2 > item.Weight) {
                        item.TareMass = (int)(item.Weight);
                        item.GrossMass = (int)(item.WeightMass2);
                    } else {
                        item.TareMass = (int) (item.WeightMass2);
                        item.GrossMass = (int)(item.Weight);
                    }
                    // The nett mass is read from column 25 rather than computed as gross minus
                    // tare. A decimal value here fails Integer.parseInt and the item becomes null.
                    item.NettMass = Integer.parseInt(record[index].trim()); index++;
                    String spareString12 = record[index]; index++;
                    String spareString13 = record[index]; index++;
                    String spareString14 = record[index]; index++;
                    // The ticket number sits at column 29, so the row needs at least 30 fields. A
                    // shorter row throws an index error, and the result is null.
                    item.TicketNumber = record[index]; index++;
                }
            }
        }
        catch (Exception e) {
            Log.d("WeighBridgeDeserialize", "Exception: "+e.toString());
            item = null;
        } finally {
            reader.close();
            try {
                csvReader.close();
            } catch (Exception e) { }
        }
        // A parsed row with no vehicle registration is treated as no result.
        if (item != null && StringHelper.isNullOrEmpty(item.VehicleRegNo))
            item = null;

        return item;
    }
}
