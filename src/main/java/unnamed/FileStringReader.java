/*
 * Reads a whole file into a string through a buffered stream, closing the stream whether the read
 * succeeds or fails.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * Reads the contents of a file into a string.
 */
class FileStringReader implements FileReaders.FileReaderCallback {

    @Override
    public String read(File file) throws FileNotFoundException {
        return readFromPath(file.getPath());
    }

    private static String readFromPath(String path) throws FileNotFoundException {
        BufferedInputStream input = null;
        try {
            input = new BufferedInputStream(new FileInputStream(path));
            return IoUtils.readString(input);

        } finally {
            // Runs on every path; if opening the file threw, input is still null here.
            IoUtils.closeQuietly((Closeable) input);
        }
    }
}
