/*
 * Validates the step-two form and, when every check passes, submits the application through the
 * hosting AnchorAuthActivity. Checks run in a fixed order and stop at the first failure with a
 * toast: network, tag, real name, ID number, ID photo URL, ID number format, then the three
 * uploaded images. The images are packed into a JSON array string and sent with the login token,
 * name, ID number and tag index.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lanvelor.platform.hgtv.activity.AnchorAuthActivity;
import com.lanvelor.platform.hgtv.activity.HGApplicaiton;
import com.lanvelor.platform.hgtv.utils.InputUtils;
import com.lanvelor.platform.hgtv.utils.NetworkUtils;

import org.json.JSONArray;
import org.json.JSONException;

class AuthStep2SubmitClickListener implements View.OnClickListener {
    final AuthStep2Fragment fragment;

    AuthStep2SubmitClickListener(AuthStep2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            Toast.makeText(fragment.getContext(), "请检查网络", Toast.LENGTH_SHORT).show();
            return;
        }
        // -1 means no category has been committed by the popup select listener.
        if (fragment.pendingIndex == -1) {
            Toast.makeText(fragment.getContext(), "请选择直播标签", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(fragment.realNameInput.getText().toString())) {
            Toast.makeText(fragment.getContext(), "请填写真实姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(fragment.idCardInput.getText().toString())) {
            Toast.makeText(fragment.getContext(), "请填写身份证号", Toast.LENGTH_SHORT).show();
            return;
        }
        // This reads the static idCardUrl on AnchorAuthActivity, not a field of the fragment.
        if ((AnchorAuthActivity.idCardUrl).equals("")) {
            Toast.makeText(fragment.getContext(), "请上传身份证照片", Toast.LENGTH_SHORT).show();
            return;
        }
        // The pattern accepts 15 digits, or 17 digits followed by a digit, X or x. For example,
        // 12345678901234567X passes through the second branch. Emptiness was already rejected
        // above.
        if (!InputUtils.matches(fragment.idCardInput.getText().toString(), "^\\d{15}|^\\d{17}([0-9]|X|x)$")) {
            Toast.makeText(fragment.getContext(), "请填写正确格式的身份证号", Toast.LENGTH_SHORT).show();
            return;
        }
        // Slots 0 to 2 must all be non-empty, so a single missing image blocks the whole submit.
        if (fragment.uploadedImages[0].equals("") || fragment.uploadedImages[1].equals("") || fragment.uploadedImages[2].equals("")) {
            Toast.makeText(fragment.getContext(), "你未上传完成,请继续上传", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONArray jsonArray = new JSONArray();
        // A JSONException is only printed, and submitApply still runs with whatever entries were
        // put.
        try {
            jsonArray.put(0, fragment.uploadedImages[0]);
            jsonArray.put(1, fragment.uploadedImages[1]);
            jsonArray.put(2, fragment.uploadedImages[2]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ((AnchorAuthActivity) fragment.getContext()).submitApply(HGApplicaiton.getLoginTcpResult().token, fragment.realNameInput.getText().toString(), fragment.idCardInput.getText().toString(), jsonArray.toString(), fragment.pendingIndex);
    }
}
