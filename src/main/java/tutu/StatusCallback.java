/*
 * Callback interface for open, close, error and message events, each passed an AnimatorHandle.
 */
package tutu;

public interface StatusCallback {
	
	public void onOpen(AnimatorHandle handle);
	public void onClose(AnimatorHandle handle);
	public void onError(AnimatorHandle handle);
	public void onMessage(AnimatorHandle handle);

}
