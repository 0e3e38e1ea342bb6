/*
 * Forwards every click on the view it is attached to straight to AboutFragment.onRapidTap, with no
 * check of its own first.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.view.View;

class AboutClickListener2 implements View.OnClickListener {
    private final AboutFragment fragment;

    AboutClickListener2(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onRapidTap();
    }
}
