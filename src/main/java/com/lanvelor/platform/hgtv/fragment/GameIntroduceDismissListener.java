/*
 * Click handler that closes the game introduction by calling dismiss on the fragment it was built
 * with.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.view.View;

class GameIntroduceDismissListener implements View.OnClickListener {
    final GameIntroduceFragment fragment;

    GameIntroduceDismissListener(GameIntroduceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismiss();
    }
}
