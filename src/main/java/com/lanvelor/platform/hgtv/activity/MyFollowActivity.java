/*
 * Shows the signed-in user's follow list in a vertical RecyclerView. onCreate builds userService,
 * sets the layout itself and binds the views. Each onStart asks the server again through
 * editRequest, and MyFollowListCallback gets the reply.
 */
package com.lanvelor.platform.hgtv.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvelor.hahalive.R;

import tutu.HttpApi;
import tutu.HttpApiFactory;
import tutu.SubscribeAdapter;

/**
 * Description: 我的关注界面
 */
public class MyFollowActivity  extends AppCompatActivity{
    private ImageView backButton;
    private TextView titleView,rightText;

    //成员信息
    private HttpApi userService;
    private LinearLayoutManager layoutManager;
    RecyclerView recyclerView;
    SubscribeAdapter followAdapter;
    LinearLayout emptyLayout;
    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userService =HttpApiFactory.create(this);
        // The layout must be set before initViews, since every findViewById there would return
        // null without it.
        setContentView(R.layout.activity_subscribe_list);
        initViews();
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the list refreshes when the user returns to this screen.
        loadFollowList(); //加载关注列表
    }


    private void initViews(){
        //绑定Recycler
        recyclerView=(RecyclerView) findViewById(R.id.my_subscribe_list);
        titleView = (TextView) findViewById(com.evvalio.main.R.id.common_title);
        rightText = (TextView) findViewById(R.id.common_right);
        backButton = (ImageView) findViewById(R.id.common_back);
        emptyLayout=(LinearLayout) findViewById(R.id.no_follow_background);

        layoutManager =new LinearLayoutManager(this);
        // A RecyclerView lays out nothing until it has a layout manager.
        recyclerView.setLayoutManager(layoutManager);

        titleView.setText(R.string.my_subscriber);
        backButton.setOnClickListener(new MyFollowCloseListener(this));
        rightText.setVisibility(View.INVISIBLE);
    }

    /**
     * 加载我的关注列表
     */
    private void loadFollowList() {
        // Sends the login token and the string "2". This method only starts the request and
        // touches no view.
        userService.editRequest(HGApplicaiton.getLoginTcpResult().token,"2",new MyFollowListCallback(this));
    }
}
