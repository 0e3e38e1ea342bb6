/*
 * Holds text and a checked flag; the constructor's initial defaults are at once replaced by its
 * arguments.
 */
package com.lanvelor.platform.hgtv.message;

public class TextFlagMsg {
    public String text;
    public boolean checked;

    public TextFlagMsg(String text, boolean status) {
        this.text = "";
        this.checked = false;

        this.text = text;
        this.checked = status;
    }
}
