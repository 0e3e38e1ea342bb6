/*
 * Forwards a tap on a gift row to the adapter's callback, when one is set.
 */
package tutu;

import android.view.View;

class GiftItemClickListener implements View.OnClickListener {

    final GiftAdapter adapter;
    final GiftAdapter.GiftViewHolder holder;

    GiftItemClickListener(GiftAdapter adapter,GiftAdapter.GiftViewHolder holder){
        this.adapter=adapter;
        this.holder=holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            // The position is read at tap time, not bind time, so it follows rows moved since
            // binding; it can be RecyclerView.NO_POSITION while the row is being removed.
            adapter.itemClickListener.onItemClick(v,holder.getAdapterPosition());
        }

    }
}
