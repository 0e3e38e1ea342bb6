/*
 * Shows the replay's anchor and room details. onViewCreated only finds the views. The host then
 * calls loadRoomInfo with the video info it already has. VideoDetailInfoCallback holds both this
 * fragment and that info; it fills the package-visible views and calls showContent or showError.
 * Both display methods do nothing until the view exists.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanvelor.appbiz.ui.widget.BaseFragment;
import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.activity.HGApplicaiton;
import com.lanvelor.platform.hgtv.http.bean.VideoInfoBean;
import com.lanvelor.platform.hgtv.widget.DraweeImageView;

import tutu.HttpApi;
import tutu.HttpApiFactory;
import tutu.PriorityField;

/**
 * The details tab of the replay player: the anchor of the video's room (avatar, name), the play
 * count of the video and the room notice, read from the room info once VideoActivity has the
 * video info.
 */
@PriorityField(priority = R.layout.fragment_video_detail)
public class VideoDetailFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    TextView anchorNameView;
    DraweeImageView anchorHeaderImage;
    TextView playingCountView;
    TextView noticeView;
    private View contentView;
    private View errorView;
    private HttpApi httpApi;

    public static VideoDetailFragment newInstance(String param1, String param2) {
        VideoDetailFragment fragment = new VideoDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is used, so the client does not hold this fragment's activity.
        httpApi = HttpApiFactory.create(getContext().getApplicationContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentView = view.findViewById(R.id.video_detail_content);
        errorView = view.findViewById(R.id.video_detail_error);
        anchorHeaderImage = (DraweeImageView) view.findViewById(R.id.video_detail_anchor_header);
        anchorNameView = (TextView) view.findViewById(R.id.video_detail_anchor_name);
        playingCountView = (TextView) view.findViewById(R.id.video_detail_play_count);
        noticeView = (TextView) view.findViewById(R.id.video_detail_notice);
    }

    /**
     * Asks for the info of the video's room; VideoDetailInfoCallback fills the tab from it.
     */
    public void loadRoomInfo(VideoInfoBean info) {
        // The numeric room id from the video info is sent as a string, together with the current
        // token, which is empty for a guest.
        httpApi.followRequest(String.valueOf(info.getData().getRoom_id()),
                HGApplicaiton.getLoginTcpResult().token, new VideoDetailInfoCallback(this, info));
    }

    public void showError() {
        // contentView is null before onViewCreated; errorView is set in the same pass, so checking
        // one is enough.
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        }
    }

    public void showContent() {
        // Same guard as showError; the two methods flip the same pair of views.
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
        }
    }
}
