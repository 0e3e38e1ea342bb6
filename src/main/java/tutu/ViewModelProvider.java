/*
 * Callers pass a View to bindView and obtain an AnimatorHandle from createModel.
 */
package tutu;

import android.view.View;

interface ViewModelProvider {

   void bindView(View view);

   AnimatorHandle createModel();
}
