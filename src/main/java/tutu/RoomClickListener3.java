/*
 * Forwards an image tap to the owning RoomAdapter's item listener, if one is set.
 */
package tutu;

import android.view.View;

class RoomClickListener3 implements View.OnClickListener {
    final RoomAdapter owner;
    final RoomAdapter.RoomHolder holder;

    RoomClickListener3(RoomAdapter owner, RoomAdapter.RoomHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (owner.itemListener != null) {
            // The position is read at tap time, not at bind time, so it follows later inserts or
            // moves.
            owner.itemListener.onItemClick(v, holder.getAdapterPosition());
        }
    }
}
