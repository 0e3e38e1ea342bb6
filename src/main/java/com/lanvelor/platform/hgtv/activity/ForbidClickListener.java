package com.lanvelor.platform.hgtv.activity;

import android.view.View;

import com.lanvelor.platform.hgtv.utils.ToastUtils;

/**
 * Submits a room id to forbid.
 */
class ForbidClickListener implements View.OnClickListener {
    final ForbidActivity activity;

    ForbidClickListener(ForbidActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(this.activity.roomIdInput.getText() != null) {
            if(this.activity.roomIdInput.getText().toString().length() > 0) {
                // Text that does not parse as an int (non-digits, or outside int range) gets the
                // same prompt as empty input and sends no request.
                int roomId;
                try {
                    roomId = Integer.valueOf(this.activity.roomIdInput.getText().toString());
                } catch (NumberFormatException e) {
                    ToastUtils.show(this.activity, "请输入房间号");
                    return;
                }
                this.activity.presenter.deleteRequest(HGApplicaiton.getLoginTcpResult().token, roomId, new ForbidCallback(this));
            } else {
                // Empty input only shows the prompt and sends no request.
                ToastUtils.show(this.activity, "请输入房间号");
            }
        }

    }
}
