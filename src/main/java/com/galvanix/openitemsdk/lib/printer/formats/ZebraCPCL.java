/*
 * Builds a CPCL label from an IPrint and returns it as bytes. Header and body become centered
 * multi-line text blocks and the barcode becomes a QR code. These are stacked downward while a
 * running height holds the next y position. The final height sets the label length in the leading
 * "! 0" line, which is prepended last because it needs that total. Any exception yields an empty
 * byte array.
 */
package com.galvanix.openitemsdk.lib.printer.formats;

import android.util.Log;

import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.lib.printer.interfaces.IPrint;

import java.util.Stack;

public class ZebraCPCL implements IPrintFormat{
    private static final String TAG = "ZebraCPCL";

    /**
     * Font number written into every TEXT command; this field is the only thing that selects the
     * font.
     */
    private String mFont = "0";

    /**
     * Splits on newline only; null or empty text gives an empty array, and CRLF input keeps a
     * trailing carriage return on each line.
     */
    private String[] formatText(String text){
        String[] lines = new String[]{};
        if(!StringHelper.isNullOrEmpty(text)){
            lines = text.split("\n");
        }
        return lines;
    }

    @Override
    public Object format(IPrint print) {
        try {
            //Define commands.
            String command = "";
            //
            //Cast Command Template.
            Stack<String> commands = new Stack<>();
            commands.push("PRINT\r\n");
            //
            //Build Data Blocks to be printed.
            String header = print.getHeader();
            String barcode = print.getBarcode();
            String body = print.getBody();
            String[] bodyItems = formatText(body);
            String[] headerItems = formatText(header);
            // Running y position; it starts 50 from the top, and each block adds 50 per line plus
            // a 50 gap.
            int height = 50;
            command += "CENTER\r\n";
            //
            //Only print header if populated.
            if (!StringHelper.isNullOrEmpty(header)) {
                // Each line reserves 50 units, e.g. three header lines reserve 150, moving height
                // from 50 to 250 after the block.
                int f = headerItems.length * 50;
                command += "ML 47\r\n";
                command += "TEXT " + mFont + " 6 0 " + height + "\r\n";
                for (String s : headerItems)
                    command += s + "\r\n";
                command += "ENDML\r\n";
                height += (f + 50);
            }
            //
            //Only print body if populated.
            if (!StringHelper.isNullOrEmpty(body)) {
                int f = bodyItems.length * 50;
                Log.d(TAG, "Body Lines: " + bodyItems.length);
                command += "ML 47\r\n";
                // Body text uses size 5 where the header uses 6, both at x 0 with the earlier
                // CENTER applied.
                command += "TEXT " + mFont + " 5 0 " + height + "\r\n";
                for (String s : bodyItems)
                    command += s + "\r\n";
                command += "ENDML\r\n";
                height += (f + 50);
            }
            //
            //Only print barcode if populated.
            if (!StringHelper.isNullOrEmpty(barcode)) {
                int barSize = print.getBarcodeSize();
                int multiple;
                int barX;
                int barY = height;
                // Sizes of 100 or less, including zero, fall back to a 300-unit block with unit
                // width 10 at x 100; larger sizes keep their value and use unit width 4 at x 20.
                if (barSize <= 100) {
                    barSize = 300;
                    multiple = 10;
                    barX = 100;
                } else {
                    multiple = 4;
                    barX = 20;
                }
                command += "B QR " + barX + " " + barY + " M 2 U " + multiple + "\r\n";
                command += "MQ," + "QR code " + barcode + "\r\n";
                command += "ENDQR\r\n";
                // Advances by the effective size, e.g. a reported size of 80 adds 300 here.
                height += (barSize);
            }
            //
            //Push Final Command.
            height += 100;
            command += "PRINT\r\n";
            // With one header line, one body line and no barcode, height is 50+100+100+100 = 350.
            command = "! 0 " + print.getHorizontalOffset() + " " + print.getVerticalOffset() + " " + height + " 1\r\n" + command;
            Log.d(TAG, "COMMAND: " + command);
            return command.getBytes();
        } catch (Exception e) {
            Log.d(TAG, "Exception: " + e.toString());
            // A null print fails at getHeader and ends here, so callers get empty bytes rather
            // than null.
            return new byte[]{};
        }
    }
}
