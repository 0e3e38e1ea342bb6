package tutu;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class GameAreaClickListener implements View.OnClickListener {
    final GameAreaAdapter adapter;
    final RecyclerView.ViewHolder holder;

    GameAreaClickListener(GameAreaAdapter adapter2, RecyclerView.ViewHolder viewHolder) {
        this.adapter = adapter2;
        this.holder = viewHolder;
    }

    /**
     * Does nothing until a listener is set. The int passed is taken from holder.getAdapterPosition() at click time,
     * not at bind time.
     */
    @Override
    public void onClick(View view) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onItemClick(view, this.holder.getAdapterPosition());
        }
    }
}
