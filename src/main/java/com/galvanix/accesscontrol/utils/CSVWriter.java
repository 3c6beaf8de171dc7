package com.galvanix.accesscontrol.utils;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes rows of comma-separated values, each value quoted (quotes inside doubled).
 */
public class CSVWriter {
    private final Writer mWriter;

    public CSVWriter(Writer writer) {
        mWriter = writer;
    }

    public void writeNext(String[] row) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < row.length; i++) {
            if (i > 0) line.append(',');
            line.append('"').append(row[i] == null ? "" : row[i].replace("\"", "\"\"")).append('"');
        }
        mWriter.write(line.append('\n').toString());
    }

    public void close() throws IOException {
        mWriter.close();
    }
}
