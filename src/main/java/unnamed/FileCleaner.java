package unnamed;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Provides utilities for cleaning up a directory.
 */
final class FileCleaner {

    /**
     * Accepts every name, so trimFiles considers the whole directory.
     */
    private static final FilenameFilter ACCEPT_ALL
            = new FilenameFilter() {
        @Override
        public boolean accept(File dir, String filename) {
            return true;
        }
    };

    /**
     * Trims files to maxFiles, leaving the file returned first by the comparator
     * rejected in favor of the ones remaining in the directory.
     *
     * @return the number of remaining files after the trim occurs.
     */
    static int trimFiles(final File directory, final int maxFiles,
                         final Comparator<File> rejectionComparator) {
        return trimFilesWithFilter(directory, ACCEPT_ALL, maxFiles, rejectionComparator);
    }


    /**
     * Acts like {@link #trimFiles(File, int, Comparator)}, but only on files
     * accepted by the provided filter.
     */
    static int trimFilesWithFilter(final File directory, final FilenameFilter filter,
                                   final int maxFiles, final Comparator<File> rejectionComparator) {
        final File[] files = directory.listFiles(filter);
        if (files == null) {
            // probably a IO error trying to read contents
            return 0;
        }

        int remainingFiles = files.length;
        // Files that sort first are deleted first, until at most maxFiles remain. With 7 files and
        // maxFiles 5, the first two are deleted and 5 is returned. A delete that fails still
        // counts as removed.
        Arrays.sort(files, rejectionComparator);

        for (final File oldFile : files) {
            if (remainingFiles <= maxFiles) {
                break;
            }

            oldFile.delete();
            remainingFiles--;
        }

        return remainingFiles;
    }

}
