/*
 * A gift panel view that inflates its own layout, shows the user's bean balance and a three-column
 * gift grid, and sends a gift. setupGiftList refreshes the balance from the server and installs
 * the grid with a GiftAdapter and a divider decoration; tapping an item stores its position in
 * LiveRoomState.networkMode. The send button checks the balance and the network before calling
 * CommonAction.sendGift for the gift at LiveRoomState's page index. The balance is shared through
 * the LiveRoomState singleton and is rewritten by refreshUserBean's callback. The panel consumes
 * every touch so that touches do not reach the views behind it.
 */
package com.lanvelor.platform.hgtv.present;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.activity.HGApplicaiton;
import com.lanvelor.platform.hgtv.activity.MissionActivity;
import com.lanvelor.platform.hgtv.http.bean.BaseBean;
import com.lanvelor.platform.hgtv.http.bean.RoomInfoBean;
import com.lanvelor.platform.hgtv.http.bean.UserBean;
import com.lanvelor.platform.hgtv.message.MarkerMsgBf;
import com.lanvelor.platform.hgtv.utils.NetworkUtils;
import com.lanvelor.platform.hgtv.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import tutu.GiftAdapter;
import tutu.HttpApi;
import tutu.HttpApiFactory;
import tutu.HttpCallback;
import tutu.CommonAction;
import tutu.LiveRoomState;
import tutu.Logger;

public class PresentBlock extends LinearLayout{
    private static final String TAG = "ImplServerCtl";
    private TextView sendPresentView;
    TextView accountView;
    private TextView missionBeanView;
    private HttpApi presenter;
    private  LinearLayoutManager layoutManager;
    GiftAdapter adapter;
    private RecyclerView giftList;
    private RelativeLayout giftBar;
    /**
     * Starts as true and is cleared after the first decoration is added, so repeated setupGiftList
     * calls do not stack dividers.
     */
    private boolean decorationAdded = true;


    /**
     * Unlike the two constructors below, this one does not call initViews, so the panel's child
     * views are only set up when it is created from XML.
     */
    public PresentBlock(Context context) {
        super(context);
    }

    public PresentBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context,attrs);
    }

    public PresentBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context,attrs);
    }

    private void initViews(Context context, AttributeSet attrs){

        presenter = HttpApiFactory.create(getContext());
        // Inflating with attachToRoot set to true adds the layout's views as children of this
        // LinearLayout, and the returned view is this panel itself.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_present,this,true);
        sendPresentView = (TextView) view.findViewById(R.id.dialog_send_present);
        accountView = (TextView)  view.findViewById(R.id.hahabean_account);
        missionBeanView = (TextView) view.findViewById(R.id.mission_to_get_bean);
        // Shows whatever balance LiveRoomState holds at this moment; refreshUserBean replaces it
        // when the server answers.
        accountView.setText(LiveRoomState.getInstance().getScore()+"");
        giftList = (RecyclerView) view.findViewById(R.id.dialog_present_list);
        giftBar = (RelativeLayout) view.findViewById(R.id.bottom_giftbar);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        missionBeanView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =  new Intent(getContext(), MissionActivity.class);
                getContext().startActivity(intent);
            }
        });
        sendPresentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A send is attempted only while LiveRoomState reports isLoading() as true;
                // otherwise the tap does nothing.
                if(LiveRoomState.getInstance().isLoading()){
                    sendGift();
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every touch that reaches the panel, so taps on its empty areas
        // do not fall through to the views beneath.
        return true;
    }

    /**
     * 构建礼物列表
     */
    public void setupGiftList() {
        refreshUserBean();
        layoutManager = new GridLayoutManager(getContext(), 3);
        giftList.setLayoutManager(layoutManager);
        adapter = new GiftAdapter(true);

        adapter.setOnItemClickListener(new GiftAdapter.GiftClickCallback() {
            @Override
            public void onItemClick(View v, int position) {
                // The tapped position is stored, and then the whole list is rebound.
                LiveRoomState.networkMode = position;
                adapter.notifyDataSetChanged();

            }
        });
        // Runs only on the first call, so calling setupGiftList again replaces the adapter without
        // adding a second divider decoration.
        if (decorationAdded){
            giftList.addItemDecoration(new GridDividerDecoration(getContext()));
            decorationAdded = false;
        }
        giftList.setAdapter(adapter);


    }

    /**
     * Uses LiveRoomState's page as the index into its gift list and compares that gift's bean
     * price with the cached balance. The event is posted and the gift sent only when the balance
     * is enough and a network is available.
     */
    final void sendGift(){
        List<RoomInfoBean.DataEntity.GiftListEntity> temp = LiveRoomState.getInstance().getGiftList();
        int page = LiveRoomState.getInstance().getPage();
        int roomId = Integer.valueOf(LiveRoomState.getInstance().getRoomId()) ;
        int restBean = LiveRoomState.getInstance().getScore();
        // A page outside the list makes get throw; the null check only covers a null entry at a
        // valid index.
        if(temp.get(page)!=null){
            int beanNum =temp.get(page).getNeedbeans();
            int giftId =temp.get(page).getGift_id();
            Logger.debug(TAG,"restBean" + restBean);
            Logger.debug(TAG,"beanNum" + beanNum);
            // For example, a balance of 50 against a gift that needs 100 only shows the
            // not-enough-beans toast.
            if(restBean < beanNum){
                ToastUtils.show(getContext(),getContext().getResources().getString(R.string.need_more_hahadou));
            }else if(NetworkUtils.isNetworkAvailable(getContext())){
                // Subscribers of the default EventBus receive a MarkerMsgBf before the gift
                // request is made.
                EventBus.getDefault().post(new MarkerMsgBf());
                CommonAction.sendGift(roomId,giftId,getContext());
                // The balance is fetched again right after sending rather than reduced locally, so
                // the label changes only when the server reply arrives.
                refreshUserBean();
            }else {
                ToastUtils.show(getContext(),getContext().getResources().getString(R.string.network_error));
            }
        }
    }


    private void refreshUserBean(){
        // Uses the login token held by HGApplicaiton. On success the response is cast to UserBean,
        // and its hahadou value becomes both the shared score and the label text. On failure the
        // event is only logged and the old balance stays.
        presenter.submitRequest(HGApplicaiton.getLoginTcpResult().token, new HttpCallback() {
            @Override
            public void onSucceed(BaseBean bean) {
                Logger.info(TAG,"update user info success");
                UserBean userBean = (UserBean) bean;
                int hahadou = userBean.getData().getHahadou();
                LiveRoomState.getInstance().setScore(hahadou);
                accountView.setText(String.valueOf(hahadou));
            }
            @Override
            public void onFailed(String msg) {
                Logger.info(TAG,"update user info failure");
            }
        });
    }
}
