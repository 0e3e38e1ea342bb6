/*
 * Lists the signed-in user's videos and handles per-item review, delete and share actions.
 * onCreate registers for EventBus, binds views with an empty adapter and a running loading
 * animation, then asks liveApi for the list. Replies and item actions come back as EventBus
 * messages on the main thread. onGetVideoList fills the adapter, onHandleItemAciton turns an
 * action code into a dialog, a toast or the share sheet, and onDeleteVideo closes progressDialog
 * and removes the item at deletePosition.
 */
package com.lanvelor.platform.hgtv.activity;

import android.app.ProgressDialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvelor.appbiz.ui.widget.BaseActivity;
import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.fragment.ShareFragment;
import com.lanvelor.platform.hgtv.http.bean.VideoListBean;
import com.lanvelor.platform.hgtv.message.BoolMsgS;
import com.lanvelor.platform.hgtv.message.VideoItemMsg;
import com.lanvelor.platform.hgtv.message.VideoListMsg;
import com.lanvelor.platform.hgtv.widget.CommonDialog;
import android.support.v7.widget.DividerItemDecoration;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tutu.ApiService;
import tutu.ApiServiceImpl;
import tutu.LiveRoomState;
import tutu.MyLiveAdapter;
import tutu.Priority;

/**
 * 我的直播列表
 */
@Priority(priority = R.layout.activity_my_live)
public class MyLiveActivity extends BaseActivity {

    //UI Element
    private RecyclerView recyclerView;
    private RelativeLayout toolbarLayout, loadingLayout;
    private ImageButton backButton;
    private TextView titleView,rightText;
    private LinearLayout emptyLayout;


    //列表展示的Adapter
    MyLiveAdapter videoListAdapter;
    //Recycler的布局管理
    LinearLayoutManager layoutManager;
    //Http Service API
    ApiService liveApi;
    int currentPage;
    //主线程的Handler
    Handler handler = new Handler();
    private AnimationDrawable loadingAnimation;
    //删除进度对话框
    ProgressDialog progressDialog;
    //刷新 标志
    boolean firstLoad = true;
    /**
     * Index passed to removeItem when a delete succeeds. It must hold the row being deleted before
     * the result arrives, or the wrong row is removed.
     */
    int deletePosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //订阅eventbus
        EventBus.getDefault().register(this);

        //init views 初始化页面
        initViews();

        //初始加载
        loadVideoList();

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /***
     * 初始化View 界面
     */
    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_mylive);
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbar_my_live);//顶部Title
        backButton = (ImageButton) toolbarLayout.findViewById(R.id.img_btn_toolbar_back);
        titleView = (TextView) toolbarLayout.findViewById(R.id.tv_toolbar_title);
        rightText= (TextView) toolbarLayout.findViewById(R.id.tv_toolbar_customer);
        rightText.setVisibility(View.INVISIBLE);

        titleView.setText(R.string.my_live);

        emptyLayout=(LinearLayout) findViewById(R.id.my_live_empty);
        loadingLayout =(RelativeLayout) findViewById(R.id.my_live_loading);
        // The loading layout is shown and animated before any request is sent. onGetVideoList
        // hides it on the first non-null reply.
        loadingLayout.setVisibility(View.VISIBLE);

        //控制加载动画的
        loadingAnimation =(AnimationDrawable) ((ImageView) loadingLayout.findViewById(R.id.img_loading)).getDrawable();
        loadingAnimation.setVisible(true,true);
        loadingAnimation.start();


        backButton.setOnClickListener(new MyLiveCloseListener(this));

        //设置Recycler相关的属性
        layoutManager =new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        //设置下画线背景
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        ArrayList<VideoListBean.VideoListItem> res = new ArrayList<>();
        videoListAdapter = new MyLiveAdapter(this, res);
        // Starting with an empty list lets the RecyclerView render at once; setVideos fills it
        // later.
        recyclerView.setAdapter(videoListAdapter);
        //上拉下拉刷新事件
        recyclerView.addOnScrollListener(new MyLiveScrollListener(this));
    }


    /**
     * 初始加载视频列表，初始加载的视频的列表
     */
    private void loadVideoList() {
        // liveApi is created only once, so repeated calls reuse the same instance.
        if(liveApi==null){
            liveApi=new ApiServiceImpl(getApplicationContext());
        }
        //加载视频列表
        liveApi.loadVideoDetail(HGApplicaiton.getLoginTcpResult().uid, 3, 0, 10);
    }

    /**
     * 加载10条记录的数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetVideoList(VideoListMsg msg){
        // A null list leaves the loading layout showing and changes nothing else.
        if(msg.videos !=null){
            loadingLayout.setVisibility(View.GONE);
            //首次加载
            if(firstLoad&&msg.videos.size()==0){
                emptyLayout.setVisibility(View.VISIBLE);
            }else{
                //第一次更新列表数据
                if(firstLoad){
                    videoListAdapter.setVideos(msg.videos);
                }else{//后续更新数据
                    videoListAdapter.appendVideos(msg.videos);
                }
                emptyLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    /*
    * 动作+对应的操作
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandleItemAciton(VideoItemMsg msg){
        // msg.position carries the action code, not a list index: 1 shows the review state, 2 asks
        // to delete and 3 shares.
        switch (msg.position){
            case 1:
                //审核
                if(msg.item.getState()==3){
                    showCheckDialog(getString(R.string.video_check_now));
                }else if(msg.item.getState()==1){//审核通过的
                    showCheckDialog(getString(R.string.video_check_pass));
                }else if(msg.item.getState()==2){
                    showCheckDialog(getString(R.string.video_check_failure));
                }
                break;
            case 2:
                //删除
                showDeleteDialog(msg);
                break;
            case 3:
                //检测是否是审核通过的
                if(msg.item.getState()==1){
                    //分享
                    getIntent().putExtra("video_url", msg.item.getUrl());//视频地址
                    // The share data is put as extras on this activity's own intent before the
                    // dialog is shown; video_id is stored as a String.
                    getIntent().putExtra("video_title", msg.item.getTitle());//视频标题
                    getIntent().putExtra("video_master", LiveRoomState.getInstance().getUserName());
                    getIntent().putExtra("video_image_url", msg.item.getCover_image_url());
                    getIntent().putExtra("video_id",String.valueOf(msg.item.getVideo_id()));
                    if(this!=null){
                        ShareFragment.showShareDialog(this.getSupportFragmentManager(), 0);//分享视频
                        LiveRoomState.getInstance().setMuted(false);//标记为分享视频
                    }
                }else  if(msg.item.getState()==3){
                    //正在审核，不能分享
                    Toast.makeText(this,R.string.video_is_checking,Toast.LENGTH_SHORT).show();
                }else{
                    //审核未通过，不能分享
                    Toast.makeText(this,R.string.video_is_not_pass,Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    /**
     * 删除单个视频，成功或者失败
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteVideo(BoolMsgS msg){
        // The dialog is closed first for both outcomes, so a failure never leaves it spinning.
        if(progressDialog!=null&&progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        if(msg.flag){
            if(videoListAdapter!=null){
                // Only the flag is read from msg; the row removed is the one at deletePosition.
                videoListAdapter.removeItem(deletePosition);
                Toast.makeText(this,R.string.delete_video_successful,Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(this,R.string.delete_video_failure,Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 显示审核的对话框，好的审核的结果通知
     */
    private void showCheckDialog(String content) {
        //显示没有审核对话框
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        builder.setTitle("审核");
        builder.setMessage(content);
        // Closing is handled by MyLiveDialogClickListener, which receives this activity.
        builder.setPositiveButton("关闭",new MyLiveDialogClickListener(this));
        builder.show();
    }

    /**
     * 显示删除对话框
     */
    private void showDeleteDialog(final VideoItemMsg msg) {
        final CommonDialog dialog1 = new CommonDialog(this);
        // The content comes from common_dialog_view. Its confirm button has the goto_login id and
        // is relabelled here.
        dialog1.setContentView(R.layout.common_dialog_view);
        //添加提示
        TextView content = (TextView) dialog1.findViewById(R.id.tv_content);
        TextView confirm = (TextView) dialog1.findViewById(R.id.goto_login);
        TextView cancel=(TextView) dialog1.findViewById(R.id.cancel);

        content.setText("确认删除所选视频");
        confirm.setText("确定");
        // Confirm passes the dialog and the tapped item's message to VideoItemClickListener, so
        // the delete acts on the item that raised this dialog.
        confirm.setOnClickListener(new VideoItemClickListener(this,dialog1,msg));
        cancel.setOnClickListener(new DismissClickListener(this,dialog1));
        dialog1.show();
    }

    /**
     * 初始化ProgressDialog
     */
    final void initProgressDialog(){
        // Package-private so other classes in this package can build the dialog. A touch outside
        // does not close it while a delete is running.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("视频删除中...");
        progressDialog.setCanceledOnTouchOutside(false);
    }
}
