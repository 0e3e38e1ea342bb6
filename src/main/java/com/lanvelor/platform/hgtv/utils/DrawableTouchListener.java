/*
 * Splits taps on an EditText's right-hand icon into two zones: the outermost part toggles password
 * masking and a zone further in clears the text. Only finger-up events count, and only while a
 * right drawable is set.
 */
package com.lanvelor.platform.hgtv.utils;

import android.graphics.drawable.Drawable;
import android.text.Selection;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

final class DrawableTouchListener implements View.OnTouchListener {
    final EditText editText;
    final Drawable showIcon;
    final Drawable hideIcon;

    DrawableTouchListener(EditText editText, Drawable showIcon, Drawable hideIcon) {
        this.editText = editText;
        this.showIcon = showIcon;
        this.hideIcon = hideIcon;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int inputType = editText.getInputType();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (editText.getCompoundDrawables()[2] != null) {
                // 点击右侧图标的右部：切换密码可见
                if (event.getX() >= (editText.getWidth() - (editText.getCompoundDrawables()[2].getBounds().width() * 0.63))) {
                    // XOR with 0x80, InputType.TYPE_TEXT_VARIATION_PASSWORD, switches masking on
                    // or off. 129 is that flag plus TYPE_CLASS_TEXT, so the check below means the
                    // field is now masked. Returning false lets the EditText still handle the
                    // touch.
                    editText.setInputType(inputType ^ 0x80);
                    Selection.setSelection(editText.getText(), editText.getText().length());

                    if (editText.getInputType() == 129) {
                        editText.setCompoundDrawablesWithIntrinsicBounds(null, null, showIcon, null);
                    } else {
                        editText.setCompoundDrawablesWithIntrinsicBounds(null, null, hideIcon, null);
                    }
                    return false;

                }
                // 点击右侧图标的左部：清空文本
                else if (event.getX() >= (editText.getWidth() - (editText.getCompoundDrawables()[2].getBounds().width() * 1.5))
                        && event.getX() < (editText.getWidth() - (editText.getCompoundDrawables()[2].getBounds().width() * 0.37))
                        ) {
                    {
                        // Reached when x lies 0.63 to 1.5 icon widths from the right edge, because
                        // the toggle zone is tested first. With a width of 400 and a 40 px icon,
                        // that is x from 340 up to 374.8. The touch is consumed.
                        editText.setText("");
                        editText.clearFocus();
                        return true;
                    }
                }

            }
        }
        return false;
    }
}
