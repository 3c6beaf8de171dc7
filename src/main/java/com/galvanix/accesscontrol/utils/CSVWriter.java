package com.galvanix.accesscontrol.utils;

import java.io.Writer;

/**
 * Writes rows of comma-separated values: opencsv's writer.
 */
public class CSVWriter extends au.com.bytecode.opencsv.CSVWriter {
    /**
     * opencsv's defaults apply: comma separator and double-quote quoting.
     */
    public CSVWriter(Writer writer) {
        super(writer);
    }
}
