/*
 * Bridges a FileTask outcome to the owner's feedback submission. Both outcomes call
 * submitFeedbackWithFile with the same params and callback; when no file is available, the file
 * argument is null.
 */
package tutu;

import java.io.File;
import java.util.Map;

class FileCallbackForwarder implements FileTask.Callback {
   final ApiClient owner;
   final Map params;
   final HttpCallback callback;


   FileCallbackForwarder(ApiClient apiClient, Map paramMap, HttpCallback httpCallback) {
      this.owner = apiClient;
      this.params = paramMap;
      this.callback = httpCallback;
   }

   @Override
   public void onFileReady(File file) {
      this.owner.submitFeedbackWithFile(file, this.params, this.callback);
   }

   @Override
   public void onNoFile() {
      this.owner.submitFeedbackWithFile(null, this.params, this.callback);
   }
}
