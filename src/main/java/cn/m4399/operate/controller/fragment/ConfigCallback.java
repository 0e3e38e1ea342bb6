/*
 * Handles the remote config result for a RequestConfigFragment. Success moves the fragment on
 * through goNext, and failure shows a short error toast and asks the controller to exit if one is
 * attached.
 */
package cn.m4399.operate.controller.fragment;

import android.widget.Toast;

import tutu.Logger;
import tutu.RemoteConfig;
import tutu.ResourceFinder;

class ConfigCallback implements RemoteConfig.Callback {
    final RequestConfigFragment fragment;

    ConfigCallback(RequestConfigFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinished(boolean result) {
        Logger.debug("LogUtil", "config finished");
        if (result) {
            fragment.goNext();
        } else {
            Toast.makeText(fragment.getActivity(),
                    ResourceFinder.string("m4399loginsdk_config_error"),
                    Toast.LENGTH_SHORT).show();
            if (fragment.controller != null) {
                fragment.controller.onExit();
            }
        }
    }
}
