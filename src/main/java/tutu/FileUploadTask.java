package tutu;

import android.os.AsyncTask;

import com.lanvelor.platform.hgtv.http.bean.RegisterBean;
import com.lanvelor.platform.hgtv.utils.GsonUtils;
import com.lanvelor.platform.hgtv.utils.UploadUtil;

import java.io.File;
import java.util.Map;

/**
 * Background upload of the feedback file: it posts the file as the "file" field plus params to the
 * feedback URL and reports the parsed RegisterBean. The HttpCallback runs on the worker thread,
 * not the UI thread.
 */
class FileUploadTask extends AsyncTask {
   final ApiClient owner;
   final File file;
   final Map params;
   final HttpCallback callback;


   FileUploadTask(ApiClient apiClient, File fileToUpload, Map paramMap, HttpCallback httpCallback) {
      this.owner = apiClient;
      this.file = fileToUpload;
      this.params = paramMap;
      this.callback = httpCallback;
   }

   @Override
   protected Object doInBackground(Object[] objectArray) {
      // execute must receive at least one Integer argument. An empty or differently typed first
      // argument throws here, before any upload.
      return this.uploadFile((Integer) objectArray[0]);
   }

   protected Integer uploadFile(Integer ... integerArray) {
      String s = UploadUtil.uploadFile(this.file, "file", ApiUrls.getFeedbackUrl(), this.params);
      // A null or empty reply is treated as failure and reported with an empty message. Any other
      // text is parsed as a RegisterBean.
      if(s != null && !s.isEmpty()) {
         RegisterBean registerbean = GsonUtils.fromJson2(s, RegisterBean.class);
         this.callback.onSucceed(registerbean);
      } else {
         this.callback.onFailed("");
      }

      return 1;
   }
}
