/*
 * Fills the video detail header once the room request succeeds. The anchor name, avatar and notice
 * come from the RoomInfoBean, while the play count comes from the VideoInfoBean passed at
 * construction. Success ends with showContent and failure with showError.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.net.Uri;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;
import com.lanvelor.platform.hgtv.http.bean.RoomInfoBean;
import com.lanvelor.platform.hgtv.http.bean.VideoInfoBean;

import tutu.HttpCallback;

class VideoDetailInfoCallback implements HttpCallback {

	final VideoDetailFragment fragment;
	final VideoInfoBean bean;
	
	VideoDetailInfoCallback(VideoDetailFragment videoDetailFragment, VideoInfoBean videoInfoBean) {
		fragment = videoDetailFragment;
		bean = videoInfoBean;
	}

	@Override
	public void onSucceed(BaseBean baseBean) {
		RoomInfoBean roomInfoBean = (RoomInfoBean) baseBean;
		String mIconUrl = roomInfoBean.getData().getAvatar_url();
		String mOnlineUser = roomInfoBean.getData()
				.getLive_audience_count() + "";
		String mAnchorName = roomInfoBean.getData()
				.getNickname();
		roomInfoBean.getData().getClass_name();
		fragment.anchorNameView.setText(mAnchorName);
		fragment.anchorHeaderImage.setImageURI(Uri.parse(mIconUrl));
      // The play count is a fixed prefix plus the count from the video bean given at construction,
      // not from the room response.
      fragment.playingCountView.setText("播放次数:"+bean.getData().getAudience_count());
		// An empty notice is replaced by a fixed placeholder text.
		fragment.noticeView
				.setText(roomInfoBean.getData()
						.getNotice().equals("") ? "主播很懒,什么也没留下"
						: roomInfoBean.getData().getNotice());
		fragment.showContent();
	}

	@Override
	public void onFailed(String i) {
		fragment.showError();
	}
}
