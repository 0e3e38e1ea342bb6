/*
 * A Dialog subclass whose constructor drops the title bar and clears the window background;
 * showWithWidth then sizes the window after showing it.
 */
package com.lanvelor.platform.hgtv.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

/**
 * The app's dialog: a title-less Dialog on a transparent window, so the layout given to
 * setContentView draws its own card.
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context) {
        super(context);
        // Must run before setContentView, which callers make after construction.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Shows the dialog with its window width set to the given pixels.
     */
    public void showWithWidth(int width) {
        show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // In pixels; the height is left as it was.
        params.width = width;
        getWindow().setAttributes(params);
    }
}
