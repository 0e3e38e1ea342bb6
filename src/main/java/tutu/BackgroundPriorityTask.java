/*
 * Lowers the running thread's priority to the background level, 10.
 */
package tutu;

final class BackgroundPriorityTask implements Runnable {
    BackgroundPriorityTask() {
    }

    @Override
    public void run() {
        android.os.Process.setThreadPriority(10);
    }
}
