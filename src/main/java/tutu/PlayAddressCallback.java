/*
 * Turns a play address reply into a NameCountMsgBo event on EventBus.
 */
package tutu;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;
import com.lanvelor.platform.hgtv.http.bean.PlayAddressBean;
import com.lanvelor.platform.hgtv.message.NameCountMsgBo;

import org.greenrobot.eventbus.EventBus;

class PlayAddressCallback implements HttpCallback {
	PlayAddressController owner;
	/**
	 * The id sent with a successful URL; PlayAddressController passes its fourth stream argument
	 * here.
	 */
	int requestId2;

	PlayAddressCallback(PlayAddressController owner, int requestId2) {
		this.owner = owner;
		this.requestId2 = requestId2;
	}

	@Override
	public void onSucceed(BaseBean baseBean) {
		PlayAddressBean playAddressBean = (PlayAddressBean) baseBean;

		// Nothing is posted when data is null, so subscribers get no event for that request.
		if (playAddressBean.getData() != null) {
			String url = playAddressBean.getData().getPlay_url();
			Logger.debug("ImplReqPlayAdressCtl", "requestVideoPath success" + url);
			EventBus.getDefault().post(new NameCountMsgBo(url, requestId2));
		}
	}

	@Override
	public void onFailed(String ex) {
		Logger.debug("ImplReqPlayAdressCtl", "requestVideoPath error" + ex);
		// Failure posts an empty URL with id 0, not requestId2.
		EventBus.getDefault().post(new NameCountMsgBo("", 0));
	}
}
