/*
 * Posts the home category list to EventBus, first adding a category held in the HomeCategoryMsg.
 */
package tutu;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;
import com.lanvelor.platform.hgtv.http.bean.HomeCategoryListBean;
import com.lanvelor.platform.hgtv.message.MarkerMsgAk;
import com.lanvelor.platform.hgtv.message.HomeCategoryListMsg;
import com.lanvelor.platform.hgtv.message.HomeCategoryMsg;

import org.greenrobot.eventbus.EventBus;

class HomeCategoryCallback implements HttpCallback {
    final ApiServiceImpl owner;
    /**
     * Holds an extra category that may be placed at the top of the list.
     */
    final HomeCategoryMsg roomInfo;

    HomeCategoryCallback(ApiServiceImpl owner, HomeCategoryMsg roomInfo) {
        this.owner = owner;
        this.roomInfo = roomInfo;
    }

    @Override
    public void onSucceed(BaseBean baseBean) {
        HomeCategoryListBean bean = (HomeCategoryListBean)baseBean;

        // The extra category is added only when it is non-null and has at least one room, and it
        // always goes to index 0.
        if (roomInfo.category != null && roomInfo.category.getRoom_info_list().size() > 0) {
            // This changes the bean's own data list before posting it.
            bean.getData().add(0, roomInfo.category);
        }

        EventBus.getDefault().post(new HomeCategoryListMsg(bean.getData()));
    }

    @Override
    public void onFailed(String ex) {
        // Failure posts MarkerMsgAk instead of an empty HomeCategoryListMsg.
        EventBus.getDefault().post(new MarkerMsgAk());
    }
}
