/*
 * WebChromeClient that holds the game fragment but overrides no callback, so default behaviour
 * applies.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.webkit.WebChromeClient;

class GameWebChromeClient extends WebChromeClient {
    final GameActivityFragment fragment;

    GameWebChromeClient(GameActivityFragment fragment) {
        this.fragment = fragment;
    }
}
