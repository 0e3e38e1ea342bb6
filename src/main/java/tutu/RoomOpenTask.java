/*
 * Switches NetworkConnection to another room: clears the old state first, records the new room id
 * and mode on the manager, then opens the room with them.
 */
package tutu;

class RoomOpenTask implements Runnable {
    final NetworkConnection manager;
    final String roomId;
    final int mode;

    RoomOpenTask(NetworkConnection manager, String roomId, int mode) {
        this.manager = manager;
        this.roomId = roomId;
        this.mode = mode;
    }

    @Override
    public void run() {
        manager.clearState();
        manager.roomId = this.roomId;
        manager.mode = this.mode;
        manager.openRoom(this.roomId, this.mode);
    }
}
