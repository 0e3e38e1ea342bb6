/*
 * Posted from the header bind so it runs after the notice text is laid out and getLineCount is
 * valid. It shows the expand icon only when the notice exceeds maxCollapsedLines, and the
 * "hasCheck" tag keeps the check to once per icon view.
 */
package tutu;

import android.support.v7.widget.RecyclerView;

class ExpandCheckTask implements Runnable {
    final AnchorVideoAdapter adapter;
    final RecyclerView.ViewHolder holder;

    ExpandCheckTask(AnchorVideoAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void run() {
        if (((AnchorVideoAdapter.AnchorHeaderHolder) this.holder).expandIcon.getTag() == null) {
            ((AnchorVideoAdapter.AnchorHeaderHolder) this.holder).expandIcon.setVisibility(((AnchorVideoAdapter.AnchorHeaderHolder) this.holder).liveBroadcastView.getLineCount() > this.adapter.maxCollapsedLines ? 0 : 8);
            ((AnchorVideoAdapter.AnchorHeaderHolder) this.holder).expandIcon.setTag("hasCheck");
        }
    }
}
