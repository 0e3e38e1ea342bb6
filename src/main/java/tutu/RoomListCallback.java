/*
 * Posts the room list reply to EventBus as a RoomListMsg.
 */
package tutu;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;
import com.lanvelor.platform.hgtv.http.bean.RoomListBean;
import com.lanvelor.platform.hgtv.message.RoomListMsg;

import org.greenrobot.eventbus.EventBus;

class RoomListCallback implements HttpCallback {
    final ApiServiceImpl owner;

    RoomListCallback(ApiServiceImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onSucceed(BaseBean baseBean) {
        RoomListBean bean = (RoomListBean)baseBean;
        // Subscribers receive the bean's data list.
        EventBus.getDefault().post(new RoomListMsg(bean.getData()));
    }

    @Override
    public void onFailed(String ex) {
        // A null list marks failure.
        EventBus.getDefault().post(new RoomListMsg(null));
    }
}
