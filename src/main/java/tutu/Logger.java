/*
 * Every level method funnels into write, which prints to the platform log and appends the line to
 * a bounded in-memory buffer guarded by its own lock. runAsync later snapshots that buffer on a
 * new thread, and packLog writes it to the cache directory. Aliases such as d, debug and log share
 * one level.
 */
package tutu;

import android.util.Log;

import com.lanvelor.ioc.application.IocApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayDeque;

/**
 * The app's log: a tag (a String, or any object whose class names the tag) and a message, which
 * is a format string when arguments follow. The latest lines are kept for runAsync, which packs
 * them into a file that goes with a feedback.
 */
public final class Logger {

    /**
     * Buffer capacity. Once full, each new line drops the oldest, so the packed file holds at most
     * the last 500 lines.
     */
    private static final int KEPT_LINES = 500;
    private static final ArrayDeque<String> recent = new ArrayDeque<String>();

    private Logger() {
    }

    public static void log(Object tag, String msg, Object... args) {
        write(Log.DEBUG, tag, msg, args);
    }

    public static void debug(Object tag, String msg, Object... args) {
        write(Log.DEBUG, tag, msg, args);
    }

    public static void d(Object tag, String msg, Object... args) {
        write(Log.DEBUG, tag, msg, args);
    }

    public static void verbose(Object tag, String msg, Object... args) {
        write(Log.VERBOSE, tag, msg, args);
    }

    public static void info(Object tag, String msg, Object... args) {
        write(Log.INFO, tag, msg, args);
    }

    public static void i(Object tag, String msg, Object... args) {
        write(Log.INFO, tag, msg, args);
    }

    public static void warn(Object tag, String msg, Object... args) {
        write(Log.WARN, tag, msg, args);
    }

    public static void error(Object tag, String msg, Object... args) {
        write(Log.ERROR, tag, msg, args);
    }

    public static void e(Object tag, String msg, Object... args) {
        write(Log.ERROR, tag, msg, args);
    }

    /** Writes the kept lines to a file off the main thread and tells the callback. */
    public static void runAsync(final FileTask.Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = packLog();
                if (file != null) {
                    callback.onFileReady(file);
                } else {
                    callback.onNoFile();
                }
            }
        }, "Logger").start();
    }

    private static void write(int priority, Object tag, String msg, Object... args) {
        // A String tag is used as is and null becomes "null". Any other object gives its class's
        // simple name, so passing an instance of a class named MainActivity tags the line
        // MainActivity.
        String name = tag instanceof String ? (String) tag : tag == null ? "null" : tag.getClass().getSimpleName();
        // Formatting happens only when arguments are given, so a message containing % prints as is
        // without them. With arguments, a bad format throws IllegalFormatException on the caller's
        // thread.
        String text = args == null || args.length == 0 ? String.valueOf(msg) : String.format(msg, args);
        Log.println(priority, name, text);
        synchronized (recent) {
            // Checking before adding keeps the size at or below KEPT_LINES.
            if (recent.size() == KEPT_LINES) {
                recent.removeFirst();
            }
            // Buffered lines carry the tag as a prefix, for example "EventBus: x failed".
            recent.addLast(name + ": " + text);
        }
    }

    private static File packLog() {
        String[] lines;
        synchronized (recent) {
            // Copies under the lock, so writing the file never blocks threads that are logging.
            lines = recent.toArray(new String[0]);
        }
        // With no lines, or no app context yet, the callback hears onNoFile.
        if (lines.length == 0 || IocApplication.appContext == null) {
            return null;
        }
        // Always the same file name, so each pack overwrites the previous one.
        File file = new File(IocApplication.appContext.getCacheDir(), "log.txt");
        try (FileWriter writer = new FileWriter(file)) {
            for (String line : lines) {
                writer.write(line);
                writer.write('\n');
            }
            return file;
        } catch (IOException e) {
            // A write error is reported as no file, not thrown.
            return null;
        }
    }
}
