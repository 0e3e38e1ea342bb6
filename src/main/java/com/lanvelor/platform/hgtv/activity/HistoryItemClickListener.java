/*
 * Opens PlayerActivity for a tapped history entry. It passes room id, room name, room image URL
 * and the host nickname as string extras.
 */
package com.lanvelor.platform.hgtv.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanvelor.platform.hgtv.http.bean.HistoryBean;
import com.lanvelor.platform.hgtv.utils.NetworkUtils;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final HistoryActivity activity;

    HistoryItemClickListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A position past the adapter's items, such as a footer row, or no network connection
        // makes the tap do nothing, with no message.
        if(position < this.activity.historyAdapter.getItemCount() && NetworkUtils.isNetworkAvailable(this.activity)) {
            Intent intent = new Intent(this.activity, PlayerActivity.class);
            // The room id is turned into a string because PlayerActivity receives every extra here
            // as text.
            intent.putExtra("roomId", String.valueOf(((HistoryBean.HistoryData)this.activity.historyAdapter.getItems().get(position)).getRoom_id()));
            intent.putExtra("roomName", ((HistoryBean.HistoryData)this.activity.historyAdapter.getItems().get(position)).getRoom_name());
            intent.putExtra("roomImageUrl", ((HistoryBean.HistoryData)this.activity.historyAdapter.getItems().get(position)).getRoom_image_url());
            intent.putExtra("masterName", ((HistoryBean.HistoryData)this.activity.historyAdapter.getItems().get(position)).getNickname());
            this.activity.startActivity(intent);
        }

    }
}
