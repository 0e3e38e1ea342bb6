/*
 * Shows the mission screen and keeps it current by calling the HTTP API with the login token.
 * onCreate registers for EventBus, builds userService and the empty missions list, then binds the
 * toolbar views. Every onStart asks for the list again, and share events posted elsewhere trigger
 * follow-up queryRequest calls. Each reply goes to a callback object that is handed this activity.
 */
package com.lanvelor.platform.hgtv.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvelor.appbiz.ui.widget.BaseActivity;
import com.lanvelor.biz.module.share.ShareModule;
import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.http.bean.MissionListBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tutu.HttpApi;
import tutu.HttpApiFactory;
import tutu.Logger;
import tutu.MissionAdapter;
import tutu.Priority;
import tutu.ShareSignSuccessEvent;
import tutu.ShareSuccessEvent;

/**
 * Description:Mission管理中心
 */
@Priority(priority = R.layout.activity_mission)
public class MissionActivity extends BaseActivity {

    private ImageView backButton;
    private TextView titleView;
    private TextView rightText;
    RecyclerView missionList; //recycler view
    MissionAdapter helper =null;
    private HttpApi userService;
    //List
    List<MissionListBean.DataEntity> missions;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy. The two must stay paired, or the bus
        // keeps a reference to a finished activity and still calls its subscribers.
        EventBus.getDefault().register(this);
        // Must be set before onStart runs, since loadMissions and both subscribers call through
        // it.
        userService = HttpApiFactory.create(getApplicationContext());
        missions = new ArrayList<>();

        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloading on every start, not only in onCreate, refreshes the list when the user comes
        // back from another screen, e.g. after sharing.
        loadMissions();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //初始化View
    private void initViews() {
        titleView = (TextView) findViewById(com.evvalio.main.R.id.common_title);
        rightText = (TextView) findViewById(R.id.common_right);
        titleView.setText(getResources().getString(R.string.mission));
        rightText.setVisibility(View.INVISIBLE);
        backButton = (ImageView) findViewById(R.id.common_back);

        missionList = (RecyclerView) findViewById(R.id.common_mission_item);

        //返回按钮
        backButton.setOnClickListener(new MissionCloseListener(this));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to ShareModule together with this activity, after the base
        // class has seen it.
        ShareModule.onActivityResult(this,requestCode,resultCode,data);
    }

    /**
     * 分享成功的通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareSuccess(ShareSuccessEvent event){
        //请求任务系统
        Logger.log("MissionActivity", "分享成功");
        // Runs on the main thread and sends the token with the value 2; MissionTaskCallback
        // handles the answer.
        userService.queryRequest(HGApplicaiton.getLoginTcpResult().token,2,new MissionTaskCallback(this));
    }

    /**
     * 分享签到的通知成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareSignSUccess(ShareSignSuccessEvent event){
        // Same request as shareSuccess but with 3 and MissionTaskSuccessCallback, so the two share
        // events reach the server as different values.
        userService.queryRequest(HGApplicaiton.getLoginTcpResult().token,3,new MissionTaskSuccessCallback(this));
    }

    /**
     * 加载任务列表
     */
    private void loadMissions(){
       // The list is fetched through deleteRequest with only the token, and MissionListCallback
       // receives the reply; this method itself fills nothing.
       userService.deleteRequest(HGApplicaiton.getLoginTcpResult().token,new MissionListCallback(this));
    }

}
