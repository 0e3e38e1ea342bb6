package tutu;

import android.view.View;

interface ViewModelProvider {

   void bindView(View view);

   ItemModel createModel();
}
