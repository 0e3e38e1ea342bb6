/*
 * Static helpers for input screens: regex checks, count formatting, drawables built in code, a
 * loading dialog, and a clear button inside an EditText. bindClearIcon wires two parts onto the
 * field: a text watcher given the icon and callback, and ClearTouchListener, which empties the
 * field when a touch ends on the icon.
 */
package com.lanvelor.platform.hgtv.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ProgressBar;

import java.util.Locale;

public class InputUtils {

    public static boolean matches(String input, String regex) {
        return input != null && input.matches(regex);
    }

    /**
     * Audience counts: below 10000 as is, from 10000 on in units of 万 with one decimal
     * (12345 gives "1.2万").
     */
    public static String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        // Rounding is by %.1f: 99999 gives 9.9999, shown as "10.0万". Negative counts come back as
        // plain numbers.
        return String.format(Locale.US, "%.1f万", count / 10000f);
    }

    public static Drawable createShapeDrawable(int strokeWidth, int fillColor, int strokeColor, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    public static Drawable createSelector(Drawable normal, Drawable pressed) {
        StateListDrawable selector = new StateListDrawable();
        // StateListDrawable uses the first state set that matches, and the empty set matches
        // everything, so pressed must be added before normal.
        selector.addState(new int[]{android.R.attr.state_pressed}, pressed);
        selector.addState(new int[]{}, normal);
        return selector;
    }

    /**
     * A title-less, non-cancelable dialog showing only a spinner.
     */
    public static Dialog createLoadingDialog(Activity activity) {
        Dialog dialog = new Dialog(activity);
        // Must come before setContentView; Android rejects the feature once content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(new ProgressBar(activity));
        // Neither back nor an outside tap closes it, so the caller must dismiss it.
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Shows clearIcon at the right end of editText while it holds text; a tap on the icon empties
     * the field.
     */
    public static void bindClearIcon(Context context, EditText editText, Drawable clearIcon) {
        // A shared do-nothing Callback is passed instead of null.
        bindClearIcon(context, editText, clearIcon, NO_CALLBACK);
    }

    /**
     * As above, and callback.onComplete() runs on every text change.
     */
    public static void bindClearIcon(Context context, EditText editText, Drawable clearIcon, Callback callback) {
        editText.addTextChangedListener(new ClearIconWatcher(callback, editText, clearIcon));
        // A View has one touch listener, so this replaces any set before.
        editText.setOnTouchListener(new ClearTouchListener(editText));
    }

    private static final Callback NO_CALLBACK = new Callback() {
        @Override
        public void onComplete() {
        }
    };

    private static final class ClearTouchListener implements View.OnTouchListener {
        private final EditText editText;

        ClearTouchListener(EditText editText) {
            this.editText = editText;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Index 2 of the left, top, right, bottom array is the right drawable.
            Drawable icon = editText.getCompoundDrawables()[2];
            if (event.getAction() == MotionEvent.ACTION_UP && icon != null
                    && event.getX() >= editText.getWidth() - editText.getPaddingRight() - icon.getBounds().width()) {
                editText.setText("");
                return true;
            }
            // Other touches fall through, so cursor placement and selection still work.
            return false;
        }
    }
}
