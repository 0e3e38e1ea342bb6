/*
 * Reports an upload's outcome as a TitleFlagMsg on EventBus.
 */
package tutu;

import com.lanvelor.platform.hgtv.message.TitleFlagMsg;

import org.greenrobot.eventbus.EventBus;

class UploadCallback implements DownloadListener {
    final ApiServiceImpl owner;

    UploadCallback(ApiServiceImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(long progress, long rate) {
    }

    @Override
    public void onSuccess(String s) {
        // The success string s goes in the second field, and the message text is empty.
        EventBus.getDefault().post(new TitleFlagMsg(true, s, ""));
    }

    @Override
    public void onError(int i, String s) {
        // An error and an exception post different fixed messages with an empty second field.
        EventBus.getDefault().post(new TitleFlagMsg(false, "", "上传失败，请稍后重试"));
    }

    @Override
    public void onException(Exception exception) {
        EventBus.getDefault().post(new TitleFlagMsg(false, "", "请检查网络或图片大小"));
    }
}
