/*
 * Posts the banner list reply to EventBus as a BannerListMsg.
 */
package tutu;

import com.lanvelor.platform.hgtv.http.bean.BannerListBean;
import com.lanvelor.platform.hgtv.http.bean.BaseBean;
import com.lanvelor.platform.hgtv.message.BannerListMsg;

import org.greenrobot.eventbus.EventBus;

class BannerListCallback implements HttpCallback {
    final ApiServiceImpl owner;

    BannerListCallback(ApiServiceImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onSucceed(BaseBean baseBean) {
        BannerListBean bean = (BannerListBean)baseBean;
        // Subscribers receive the bean's data list.
        EventBus.getDefault().post(new BannerListMsg(bean.getData()));
    }

    @Override
    public void onFailed(String ex) {
        // A null list tells subscribers that the request failed.
        EventBus.getDefault().post(new BannerListMsg(null));
    }
}
