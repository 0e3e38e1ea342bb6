/*
 * Forwards a cover tap to the adapter's item listener, if one is set. It passes the holder's
 * adapter position as computed at tap time, so rows that have moved report their current index.
 */
package tutu;

import android.view.View;

class GeneralClickListener implements View.OnClickListener {

    final GeneralAdapter adapter;

    final GeneralAdapter.GeneralHolder holder;

    GeneralClickListener(GeneralAdapter adapter, GeneralAdapter.GeneralHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(view, holder.getAdapterPosition());
        }
    }
}
