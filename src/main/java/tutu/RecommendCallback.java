/*
 * Shapes the recommend reply in one of two ways, chosen by fullList. The full list goes out as a
 * RoomListMsg. The short form goes out as a HomeCategoryMsg wrapping at most four items in a
 * HomeCategoryBean named by a string resource. A failure posts the same message type with null.
 */
package tutu;

import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.http.bean.BaseBean;
import com.lanvelor.platform.hgtv.http.bean.RecommendBean;
import com.lanvelor.platform.hgtv.message.HomeCategoryMsg;
import com.lanvelor.platform.hgtv.message.RoomListMsg;
import com.lanvelor.platform.hgtv.model.bean.HomeCategoryBean;

import java.util.ArrayList;
import java.util.List;

class RecommendCallback implements HttpCallback {
    final ApiServiceImpl service;
    final boolean fullList;

    RecommendCallback(ApiServiceImpl apiServiceImpl, boolean z) {
        service = apiServiceImpl;
        fullList = z;
    }

    public void onSucceed(BaseBean bean) {
        RecommendBean recommendBean = (RecommendBean) bean;
        List items = new ArrayList<>();
        int i = 0;
        // 非完整列表时最多取前4条
        while (i < recommendBean.getData().size() && (i < 4 || fullList)) {
            items.add(recommendBean.getData().get(i));
            i++;
        }

        if (!fullList) {
            HomeCategoryBean homeCategoryBean = new HomeCategoryBean("123456", service.context.getString(R.string.recommend_item_name), items);
            org.greenrobot.eventbus.EventBus.getDefault().post(new HomeCategoryMsg(homeCategoryBean));
        } else {
            org.greenrobot.eventbus.EventBus.getDefault().post(new RoomListMsg(items));
        }
    }

    public void onFailed(String errorMsg) {
        if (!fullList) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new HomeCategoryMsg(null));
        } else {
            org.greenrobot.eventbus.EventBus.getDefault().post(new RoomListMsg(null));
        }
    }
}
