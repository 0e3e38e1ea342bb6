/*
 * Puts NetworkConnection back to no room: clears state, sets an empty roomId and mode -1, and
 * drops pending requests.
 */
package tutu;

class RoomResetTask implements Runnable {
    final NetworkConnection manager;

    RoomResetTask(NetworkConnection manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.clearState();
        manager.roomId = "";
        manager.mode = -1;
        manager.pendingRequests.clear();
    }
}
