/*
 * Relays upload progress from ImageUploadUtil to a DownloadListener as current and max values; a
 * null listener turns each update into a no-op.
 */
package tutu;

import com.lanvelor.platform.hgtv.utils.ImageUploadUtil;

class ProgressForwarder implements ImageUploadUtil.ProgressListener {
	final ApiClient api;
    final DownloadListener listener;

    ProgressForwarder(ApiClient api, DownloadListener listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onProgress(long current, long max) {
        if (this.listener != null) {
            this.listener.onProgress(current, max);
        }
    }
}
