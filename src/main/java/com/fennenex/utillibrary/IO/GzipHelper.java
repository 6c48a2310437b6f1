/*
 * Returns a response body's bytes, inflating them with GZIP when the Content-Encoding header is
 * gzip, and otherwise returning the same array it was given.
 */
package com.fennenex.utillibrary.IO;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.GZIPInputStream;

public class GzipHelper {

    private static final String HEADER_KEY = "Content-Encoding";
    private static final String ENCODING = "gzip";

    public static byte[] getResponseBytes(Map<String, String> headers, byte[] data) throws IOException {
        // Copying into a TreeMap with CASE_INSENSITIVE_ORDER lets "content-encoding" or any other
        // casing match. The header value itself is compared exactly, so "GZIP" is not inflated.
        Map<String, String> caseInsensitiveHeaders = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
        caseInsensitiveHeaders.putAll(headers);
        String encodingHeader = caseInsensitiveHeaders.get(HEADER_KEY);
        if (encodingHeader != null && encodingHeader.equals(ENCODING)) {
            GZIPInputStream is = new GZIPInputStream(new ByteArrayInputStream(data));
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int read = -1;
            // Copies in 4096-byte chunks until read returns -1. A body that is not valid gzip
            // throws IOException to the caller.
            while ((read = is.read(buf, 0, buf.length)) != -1) {
                bos.write(buf, 0, read);
            }
            return bos.toByteArray();
        }
        return data;
    }

}
