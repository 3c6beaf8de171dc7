package com.galvanix.openitemsdk.utils.printer;

import android.content.Context;

/**
 * A text printed on a printer: the text is the printout's body.
 */
public class Printable {
    private final PrinterInfo mPrinterInfo;
    private final Print mPrint;

    public Printable(Context context, PrinterInfo printerInfo, String text) {
        mPrinterInfo = printerInfo;
        // The text is the whole body of a new Print for this context.
        mPrint = new Print(context).addBody(text);
    }

    public PrinterInfo getPrinterInfo() {
        return mPrinterInfo;
    }

    public Print getPrint() {
        return mPrint;
    }
}
