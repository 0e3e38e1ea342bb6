/*
 * Validates and sends the feedback form. Blank content shows a reminder toast, a missing network
 * shows a network toast, and otherwise the content and contact text go to the hosting
 * FeedBackActivity's submitFeedback.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.activity.FeedBackActivity;
import com.lanvelor.platform.hgtv.utils.NetworkUtils;

class FeedBackSubmitListener implements View.OnClickListener {
    final FeedBackFragment fragment;

    FeedBackSubmitListener(FeedBackFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 意见反馈提交
     */
    @Override
    public void onClick(View v) {
        // Whitespace-only content counts as empty, but the text that is sent later is the
        // untrimmed original.
        if (!TextUtils.isEmpty(fragment.etContent.getText().toString().trim())) {//是否为空
            if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
                Toast.makeText(fragment.getContext(), R.string.please_check_network, Toast.LENGTH_SHORT).show();
                return;
            }
            // The cast requires the fragment to be hosted by FeedBackActivity.
            FeedBackActivity activity = (FeedBackActivity) fragment.getContext();
            // An empty contact field is passed as an empty string, and the content is passed
            // exactly as typed.
            activity.submitFeedback(fragment.etContent.getText().toString(), TextUtils.isEmpty(fragment.etContact.getText().toString()) ? "" : fragment.etContact.getText().toString());
        } else {
            Toast.makeText(fragment.getContext(), "你还没有填写意见反馈哦", Toast.LENGTH_SHORT).show();
        }
    }
}
