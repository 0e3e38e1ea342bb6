/*
 * Final verification page, drawn from a state passed in as an int argument: 2 is pending, 3
 * approved and 4 rejected. onViewCreated sets the image, the two texts, the action button label
 * and the course button's visibility for that state. onResume then relabels the action button by
 * whether the helper app's package is found. The pending state also asks the host
 * AnchorAuthActivity to show its done button. Both buttons hand their clicks to listener classes
 * that receive this fragment.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.activity.AnchorAuthActivity;
import com.lanvelor.platform.hgtv.utils.AppUtils;

/**
 * 主播认证第3步显示页
 */
public class AuthStep3Fragment extends Fragment {
    /**
     * the fragment initialization parameters
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String argParam1;
    /**
     * 当前的认证状态
     */
    int authState;

    /**
     * 认证状态图片
     */
    private ImageView stateImage;

    /**
     * 去认证按钮
     */
    private Button againButton;

    /**
     * 审核结果提示
     */
    private TextView resultText;

    /**
     * 审核结果原因
     */
    private TextView reasonText;

    /**
     * 主播课程
     */
    private Button courseButton;

    /**
     * 正在审核
     */
    private final int statePending = 2;

    /**
     * 审核通过
     */
    private final int stateApproved = 3;

    /**
     * 审核失败
     */
    private final int stateRejected = 4;

    /**
     * Holds the result of AppUtils.findPackageName, where empty means the package was not found.
     * It stays empty until the first onResume.
     */
    String helperInstallState = "";


    /**
     * Unlike the other steps, the second argument is an int, and onCreate reads it into authState.
     * A missing argument reads as 0, which matches none of the three states.
     */
    public static AuthStep3Fragment newInstance(String param1, int param2) {
        AuthStep3Fragment fragment = new AuthStep3Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.argParam1 = getArguments().getString(ARG_PARAM1);
            this.authState = getArguments().getInt(ARG_PARAM2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so once the helper app is installed and the user returns, the
        // label switches from download to open. The rejected state keeps its own label.
        this.helperInstallState = AppUtils.findPackageName(getContext(), "com.lanvelor.platform.hahaliverec");
        if (this.authState == statePending) {
            this.againButton.setText(this.helperInstallState.equals("") ? "下载哈直播助手" : "打开哈直播助手");
        } else if (this.authState == stateApproved) {
            this.againButton.setText(this.helperInstallState.equals("") ? "下载哈直播助手" : "打开哈直播助手");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_auth_step3, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.stateImage = (ImageView) view.findViewById(R.id.image_view_state);
        this.againButton = (Button) view.findViewById(R.id.btnAuthAgain);
        this.resultText = (TextView) view.findViewById(R.id.tv_auth_result);
        this.reasonText = (TextView) view.findViewById(R.id.tv_auth_result_reason);
        this.courseButton = (Button) view.findViewById(R.id.btnAnchorCourse);

        // onViewCreated runs before onResume, so on first display helperInstallState is still
        // empty and the label reads as download; onResume corrects it right after. States other
        // than 2, 3 and 4 leave the layout's default texts and image.
        if (this.authState == statePending) {
            this.againButton.setText(this.helperInstallState.equals("") ? "下载哈直播助手" : "打开哈直播助手");
            this.resultText.setText("已提交实名认证，请耐心等待");
            this.reasonText.setText("审核周期一般为1-2个工作日");
            this.stateImage.setImageResource(R.drawable.approve_deng);
            // Only the pending state calls showDoneButton, which again requires the host to be
            // AnchorAuthActivity.
            this.courseButton.setVisibility(View.VISIBLE);

            ((AnchorAuthActivity)getContext()).showDoneButton();

        } else if (this.authState == stateApproved) {
            this.againButton.setText(this.helperInstallState.equals("") ? "下载哈直播助手" : "打开哈直播助手");
            this.resultText.setText("恭喜你，已经成为一名主播啦");
            this.reasonText.setText("快去直播让小伙伴们围观吧");
            this.stateImage.setImageResource(R.drawable.approve_cg);
            this.courseButton.setVisibility(View.VISIBLE);
        } else if (this.authState == stateRejected) {
            // onResume never touches this label, so the rejected state keeps the re-verify text.
            // The course button is removed from the layout with GONE rather than just hidden.
            this.againButton.setText("重新认证");
            this.resultText.setText("很抱歉，审核不通过!");
            this.reasonText.setText("你提供的身份认证信息不符合要求,\n请重新认证");
            this.stateImage.setImageResource(R.drawable.approve_shibai);
            this.courseButton.setVisibility(View.GONE);
        }

        // Listeners are set for every state, including values outside 2–4.
        this.againButton.setOnClickListener(new AuthStep3ActionClickListener(this));
        this.courseButton.setOnClickListener(new AuthStep3ProtocolClickListener(this));
    }
}
