/*
 * Shows the about page: a toolbar with a back button and a title, the app version read through
 * AppUtils2, and an about image with its own click listener. onRapidTap counts taps that follow
 * each other within two seconds, shows the running count as a toast near the end, and opens
 * ForbidActivity when the count reaches ten.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvelor.appbiz.ui.widget.BaseFragment;
import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.activity.ForbidActivity;
import com.lanvelor.platform.hgtv.utils.AppUtils2;
import com.lanvelor.platform.hgtv.utils.ToastUtils;

import tutu.Logger;
import tutu.PriorityField;

@PriorityField(priority = R.layout.fragment_about)
public class AboutFragment extends BaseFragment {

    /**
     * 头部工具栏
     */
    private RelativeLayout toolbarLayout;

    /**
     * 头部LOGO栏
     */
    private RelativeLayout logoLayout;

    /**
     * 返回按钮
     */
    private ImageButton backButton;

    /**
     * 关于标题
     */
    private TextView titleView;

    /**
     * 关于图标
     */
    private ImageView aboutImage;

    /**
     * 版本号
     */
    private TextView versionView;

    /**
     * tapCount belongs to each instance, but lastClickTime is static and shared by every
     * AboutFragment. A new fragment starts counting from zero, yet its first gap is measured from
     * the last tap made on any earlier instance.
     */
    private int tapCount = 0;
    private static long lastClickTime = 0;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbarLayout = (RelativeLayout) view.findViewById(R.id.toolbar_about);
        backButton = (ImageButton) toolbarLayout.findViewById(R.id.img_btn_toolbar_back);
        titleView = (TextView) toolbarLayout.findViewById(R.id.tv_toolbar_title);
        logoLayout = (RelativeLayout) view.findViewById(R.id.logo_layout);
        TextView serviceTextView = (TextView) toolbarLayout.findViewById(R.id.tv_toolbar_customer);
        // The customer-service text is hidden but still takes its space, because INVISIBLE is used
        // rather than GONE.
        serviceTextView.setVisibility(View.INVISIBLE);

        versionView = (TextView) view.findViewById(R.id.tv_current_version);

        // 设置标题
        titleView.setText(R.string.about_us);
        // 后退监听
        backButton.setOnClickListener(new AboutClickListener(this));

        aboutImage = (ImageView) view.findViewById(R.id.img_about);
        versionView.setText("当前版本:" + AppUtils2.getVersionName(getContext()));

        aboutImage.setOnClickListener(new AboutClickListener2(this));
    }

    /**
     * Each call whose gap since the previous call lies strictly between 0 and 2000 ms adds one to
     * tapCount; any other gap, including exactly 0, resets it to zero. Trace: the first tap after
     * a pause resets the count, and ten more quick taps bring it to 10. So eleven taps in a row
     * open ForbidActivity, with toasts showing 8, 9 and 10 along the way. Further quick taps keep
     * counting and showing toasts, but they do not open the screen again.
     */
    final void onRapidTap() {

        long period = System.currentTimeMillis() - lastClickTime;
        Logger.debug("CommonAction", "time" + period);

        if (period < 2000 && period > 0) {
            tapCount++;
            if (tapCount > 7) {
            	ToastUtils.show(getContext(), tapCount + "");
            }

            if (tapCount == 10) {
                Intent intent = new Intent(getContext(), ForbidActivity.class);
                AboutFragment.this.getActivity().startActivity(intent);
            }
        } else {
            tapCount = 0;
        }

        // The time is stamped after the check, so each gap is measured from the previous call
        // whether that call counted or reset.
        lastClickTime = System.currentTimeMillis();
    }

}
