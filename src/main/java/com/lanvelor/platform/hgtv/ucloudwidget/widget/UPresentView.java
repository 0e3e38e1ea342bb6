/*
 * A gift panel for a live room. It shows a horizontal gift list, the user's bean balance and send
 * and mission links. Room data (gift list, selected page, room id, score) is read from the shared
 * LiveRoomState singleton. The HTTP client is created in onFinishInflate, so loadGifts and
 * sendPresent only work after inflation. Sending checks the balance and connectivity, posts a
 * MarkerMsgBf event on the default EventBus, sends the gift and then requests the balance again.
 */
package com.lanvelor.platform.hgtv.ucloudwidget.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvelor.hahalive.R;
import com.lanvelor.ioc.ui.widget.PackageConstants;
import com.lanvelor.ioc.ui.widget.ViewHolder;
import com.lanvelor.ioc.ui.widget.ViewInjector;
import com.lanvelor.platform.hgtv.activity.HGApplicaiton;
import com.lanvelor.platform.hgtv.http.bean.RoomInfoBean;
import com.lanvelor.platform.hgtv.message.MarkerMsgBf;
import com.lanvelor.platform.hgtv.utils.NetworkUtils;
import com.lanvelor.platform.hgtv.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import tutu.CommonAction;
import tutu.FieldPriority;
import tutu.GiftAdapter;
import tutu.HttpApi;
import tutu.HttpApiFactory;
import tutu.LiveRoomState;
import tutu.Logger;

public class UPresentView extends LinearLayout implements PackageConstants {

    public interface PresentListener {
        public boolean onSendClick(View anchor);
    }

    @FieldPriority(priority = R.id.full_present_list)
    ViewHolder<RecyclerView> giftList;

    @FieldPriority(priority = R.id.full_send_present)
    ViewHolder<TextView> sendButton;

    @FieldPriority(priority = R.id.hahabean_account)
    ViewHolder<TextView> beanCountView;

    @FieldPriority(priority = R.id.mission_to_get_bean)
    ViewHolder<TextView> missionBeanView;

    OnClickListener sendClickListener = new PresentBackClickListener(this);
    OnClickListener missionClickListener = new PresentGiftClickListener(this);

    PresentListener presentListener;
    /**
     * Created in onFinishInflate. loadBeanCount dereferences it, so calling loadBeanCount before
     * inflation fails.
     */
    private HttpApi presenter;
    private LinearLayoutManager layoutManager;
    GiftAdapter giftAdapter;

    public UPresentView(Context context) {
        this(context, null);
    }

    public UPresentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UPresentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

	@Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Created before injection because nothing in the injection step depends on it. It must
        // exist before loadGifts can request the balance.
        presenter = HttpApiFactory.create(getContext());
        ViewInjector.injectViewProperties(this);
        sendButton.setOnClickListener2(sendClickListener);
        missionBeanView.getView().setOnClickListener(missionClickListener);
    }

    /**
     * 准备礼物列表
     */
    public void loadGifts() {

        // Each call requests the balance and replaces both the layout manager and the adapter,
        // which discards any previous scroll position and click wiring.
        loadBeanCount();
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        giftList.getView().setLayoutManager(layoutManager); //水平滚动

        giftAdapter = new GiftAdapter(false);
        giftAdapter.setOnItemClickListener(new PresentItemClickListener(this));
        giftList.getView().setAdapter(giftAdapter);

    }


    public void setPresentListener(PresentListener listener) {
        presentListener = listener;
    }

    /**
     * 送礼物
     */
    final void sendPresent() {
        // The page value from LiveRoomState is used as an index into the gift list. With 5 gifts,
        // a page of 5 throws IndexOutOfBoundsException. The room id must parse as an integer, or
        // Integer.valueOf throws NumberFormatException.
        List<RoomInfoBean.DataEntity.GiftListEntity> list = LiveRoomState.getInstance().getGiftList();
        int page = LiveRoomState.getInstance().getPage();
        int mRoomNum = Integer.valueOf(LiveRoomState.getInstance().getRoomId());
        int restBean = LiveRoomState.getInstance().getScore();
        int beanNum = list.get(page).getNeedbeans();
        int giftId = list.get(page).getGift_id();
        Logger.log("UPresentView", "restBean" + restBean);
        Logger.log("UPresentView", "beanNum" + beanNum);
        // The balance is checked before connectivity. For example, with restBean 50 and beanNum
        // 100 the user sees the "need more" toast even when offline.
        if (restBean < beanNum) {
            ToastUtils.show(getContext(), getContext().getResources().getString(R.string.need_more_hahadou));
        } else {
            if (!NetworkUtils.isConnected(getContext())) {
                ToastUtils.show(getContext(), getContext().getResources().getString(R.string.network_error));
            } else {
                // The marker event is posted before the gift request. After that, the balance is
                // fetched again so the displayed count can be refreshed through UserInfoCallback.
                EventBus.getDefault().post(new MarkerMsgBf());
                CommonAction.sendGift(mRoomNum, giftId, getContext());
                loadBeanCount();
            }
        }
    }


    private void loadBeanCount() {
        // The token comes from the stored login result, so this requires a completed login. The
        // response is handled by a callback that holds this view.
        presenter.submitRequest(HGApplicaiton.getLoginTcpResult().token, new UserInfoCallback(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every touch that reaches the panel, so taps on empty areas do
        // not fall through to the views behind it.
        return true;
    }

}
