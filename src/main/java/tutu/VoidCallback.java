/*
 * Completion hook with no result value and no error path.
 */
package tutu;

public interface VoidCallback {
    void onComplete();
}
