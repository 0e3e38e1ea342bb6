/*
 * Posts the game category list reply to EventBus as a GameCategoryListMsg.
 */
package tutu;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;
import com.lanvelor.platform.hgtv.http.bean.CategoryListBean;
import com.lanvelor.platform.hgtv.message.GameCategoryListMsg;

import org.greenrobot.eventbus.EventBus;

class CategoryListCallback implements HttpCallback {
    final ApiServiceImpl owner;

    CategoryListCallback(ApiServiceImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onSucceed(BaseBean baseBean) {
        CategoryListBean bean = (CategoryListBean)baseBean;
        // The message carries the data list from the bean.
        EventBus.getDefault().post(new GameCategoryListMsg(bean.getData()));
    }

    @Override
    public void onFailed(String ex) {
        // A null list marks failure, so subscribers must handle null.
        EventBus.getDefault().post(new GameCategoryListMsg(null));
    }
}
