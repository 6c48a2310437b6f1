/*
 * Wraps a single report file and a copied metadata map, reporting its type as JAVA; remove deletes
 * the file.
 */
package unnamed;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A wrapper around a Java report file.
 */
class FileReport implements Report {

    private final File file;
    private final File[] files;
    private final Map<String, String> metadata;

    public FileReport(File file) {
        this(file, Collections.<String, String>emptyMap());
    }

    public FileReport(final File file, final Map<String, String> metadata) {
        this.file = file;
        this.files = new File[]{file};
        this.metadata = new HashMap<>(metadata);

        // A zero-length file, which File.length also reports for a missing file, gets the default
        // entries merged over any given ones with the same keys.
        if (this.file.length() == 0) {
            // an empty file gets the default metadata
            this.metadata.putAll(ReportDefaults.EMPTY_METADATA);
        }
    }

    @Override
    public File getFile() {
        return file;
    }

    @Override
    public File[] getFiles() {
        return files;
    }

    @Override
    public String getFileName() {
        return getFile().getName();
    }

    @Override
    public String getNameWithoutExtension() {
        final String fileName = getFileName();
        final int indexOfPeriod = fileName.lastIndexOf('.');
        // Cuts at the last period, so "crash.cls" gives "crash"; a name with no period makes
        // lastIndexOf return -1, and substring then throws.
        return fileName.substring(0, indexOfPeriod);
    }

    @Override
    public Map<String, String> getMetadata() {
        // Callers get a read-only view, and any write through it throws
        // UnsupportedOperationException.
        return Collections.unmodifiableMap(metadata);
    }

    /**
     * Removes the file from the local storage entirely.
     */
    @Override
    public void remove() {
        Logger.get().log("CrashlyticsCore", "Removing report at " + file.getPath());
        file.delete();
    }


    @Override
    public Type getType() {
        return Type.JAVA;
    }
}
