/*
 * Login page that hands authorization to an external app through an OAUTH intent and turns the
 * reply into a LoginResult for the session's result listener. The intent is sent from
 * onActivityCreated only when the schema type read in parseArguments is 1 and
 * GameBox.isAvailable() holds. The reply arrives in onActivityResult, which on every path ends by
 * asking the controller to exit.
 */
package cn.m4399.operate.controller.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.m4399.common.controller.fragment.BaseFragment;
import cn.m4399.operate.controller.OpeSchema;

import tutu.GameBox;
import tutu.LoginResult;
import tutu.LoginSession;
import tutu.ResourceFinder;
import tutu.SdkManager;

public class GboxOauthFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(ResourceFinder.layout("m4399loginsdk_fragment_gbox_oauth"), container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only type 1 launches the intent; with any other type the page stays on its inflated
        // layout.
        if (pageType == 1) {
            launchOauth(this);
        }
    }

    private void launchOauth(Fragment fragment) {
        // If GameBox.isAvailable() is false, no intent is sent, so no reply arrives and the page
        // stays open.
        if (GameBox.isAvailable()) {
            String appId = SdkManager.getInstance().getAppConfig().getClientId();
            Intent intent = new Intent("com.m4399.gamecenter.action.OAUTH");
            // The client ID is sent as both client_id and game_id.
            intent.putExtra("client_id", appId);
            intent.putExtra("game_id", appId);
            // Uses request code 0; onActivityResult does not check the request code.
            fragment.startActivityForResult(intent, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Default message with code 2, used only when a RESULT_OK reply parses; every other path
        // replaces it with code 259 and the same failure text.
        LoginResult message = new LoginResult(2,
                ResourceFinder.string("m4399loginsdk_login_success_gbox"));
        switch (resultCode) {
            case Activity.RESULT_OK:
                // Hides the activity window before the callback runs and the activity exits.
                getActivity().setVisible(false);
                // parseIntent fills the message from the reply; when it returns false, the OK
                // reply is reported as a failure.
                if (message.parseIntent(data)) {
                    SdkManager.ResultListener callback = LoginSession.getInstance().getResultListener();
                    if (callback != null) {
                        callback.onResult(message);
                    }
                    controller.onExit();
                    return;
                }
                message = new LoginResult(259,
                        ResourceFinder.string("m4399loginsdk_login_failure_gbox_oauth_no_result"));
                break;
            case Activity.RESULT_CANCELED:
                message = new LoginResult(259,
                        ResourceFinder.string("m4399loginsdk_login_failure_gbox_oauth_no_result"));
                break;
            default:
                message = new LoginResult(259,
                        ResourceFinder.string("m4399loginsdk_login_failure_gbox_oauth_no_result"));
                break;
        }
        // Reached for cancel, any other result code, and an unparsable OK reply, each reporting
        // the 259 failure message.
        SdkManager.ResultListener callback = LoginSession.getInstance().getResultListener();
        if (callback != null) {
            callback.onResult(message);
        }
        controller.onExit();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the controller reference once the fragment is destroyed.
        controller = null;
    }

    @Override
    protected void parseArguments() {
        // Reads the schema without a null check on the arguments, so this fragment must be opened
        // with arguments that hold a schema.
        OpeSchema schema = (OpeSchema) getArguments()
                .getSerializable("schema");
        pageType = schema.getType();
    }
}
