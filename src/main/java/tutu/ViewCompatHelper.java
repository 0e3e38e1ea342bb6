/*
 * Picks one ViewModelProvider by API level when the class loads, and routes getCompat and
 * updateView to it.
 */
package tutu;

import android.os.Build;
import android.view.View;

/** Helper for accessing features in {@link View}. */
public final class ViewCompatHelper {
  private static ViewModelProvider impl;

  public static AnimatorHandle getCompat() {
    return impl.createModel();
  }

  static {
    // API 12 (HONEYCOMB_MR1) and above gets ValueAnimatorProvider.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
      impl = new ValueAnimatorProvider();
    } else {
      impl = new ViewCompatImplBase();
    }
  }

  private ViewCompatHelper() {
  }

  public static void updateView(View v) {
    ViewCompatHelper.impl.bindView(v);
  }
}
