package tutu;

import com.lanvelor.platform.hgtv.utils.RequestParams;

/**
 * Only onSuccess writes: it puts the uploaded URL into the save_info parameters under avatar_url.
 * The other three callbacks only log.
 */
class UploadListener implements DownloadListener {
	
	final ApiClient api;
    final RequestParams userInfo;

    UploadListener(ApiClient api, RequestParams userInfo) {
        this.api = api;
        this.userInfo = userInfo;
    }

    @Override
    public void onProgress(long current, long max) {
        // The current and max values are not used.
        Logger.log("http", "正在上传");
    }

    @Override
    public void onSuccess(String msg) {
        Logger.log("http 上传成功url", msg);
        userInfo.put("avatar_url", msg);
    }

    @Override
    public void onError(int code, String msg) {
        Logger.log("http", "上传失败code" + code + "msg" + msg);
    }

    @Override
    public void onException(Exception e) {
        Logger.log("http", "上传出错" + e);
    }
    
}
