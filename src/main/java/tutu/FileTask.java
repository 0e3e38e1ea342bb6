/*
 * Only defines the callback contract. Logger.runAsync calls exactly one of its two methods, from
 * its own worker thread.
 */
package tutu;

import java.io.File;

/**
 * Work run off the UI thread that may produce a file (the packed log that goes with a feedback).
 */
public class FileTask {

    /**
     * Told whether the task produced a file.
     */
    public interface Callback {
        void onFileReady(File file);

        void onNoFile();
    }
}
