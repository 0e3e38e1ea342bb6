/*
 * Opens the target of one banner entry when that banner is tapped. With a network connection, a
 * type 1 entry's URL goes to an ACTION_VIEW intent, and a type 2 entry's room details go to
 * PlayerActivity as extras. Without a connection it shows a short toast. Any other type value does
 * nothing.
 */
package com.lanvelor.platform.hgtv.widget;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.lanvelor.platform.hgtv.activity.PlayerActivity;
import com.lanvelor.platform.hgtv.utils.NetworkUtils;

class BannerClickListener implements View.OnClickListener {
    final BannerView banner;
    /**
     * This is an index into banner.bannerList. The entry is looked up at click time, so a change
     * to the list after construction changes what this click opens.
     */
    final int position;

    BannerClickListener(BannerView banner, int position) {
        this.banner = banner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        boolean isConnected = NetworkUtils.isNetworkConnected(banner.context);
        if(isConnected){
            // type=1：网页链接，type=2：直播间页面
            if (banner.bannerList.get(position).getType() == 1) {
                Uri uri = Uri.parse(banner.bannerList.get(position).getUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                banner.context.startActivity(intent);
            } else if (banner.bannerList.get(position).getType() == 2) {
                Intent intent = new Intent(banner.context, PlayerActivity.class);
                // These four extra keys are the names under which PlayerActivity receives the
                // room's id, name, image URL and master name.
                intent.putExtra("roomId", banner.bannerList.get(position).getRoom_info().getRoom_id());
                intent.putExtra("roomName", banner.bannerList.get(position).getRoom_info().getRoom_name());
                intent.putExtra("roomImageUrl", banner.bannerList.get(position).getRoom_info().getRoom_image_url());
                intent.putExtra("masterName", banner.bannerList.get(position).getRoom_info().getMaster_name());
                banner.context.startActivity(intent);
            }
        }else{
            Toast.makeText(banner.context,"网络连接已断开",Toast.LENGTH_SHORT).show();
        }

    }
}
