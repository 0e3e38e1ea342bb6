/*
 * Second step of verification: real name, ID number, a category picked from a dialog, and three ID
 * photos. Each upload box has its own click listener. uploadIndex names the photo slot that the
 * next result belongs to, and onUploadResult draws the outcome into that box and records it in
 * uploadedImages. showTypeDialog builds the category dialog once and then reuses it. On attach,
 * the fragment asks its host AnchorAuthActivity to refresh the verification state.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.activity.AnchorAuthActivity;
import com.lanvelor.platform.hgtv.model.bean.GameCategoryBean;
import com.lanvelor.platform.hgtv.widget.DraweeImageView;
import com.lanvelor.platform.hgtv.utils.InputUtils;

import java.util.List;

import tutu.GameCategoryAdapter;

/**
 * 主播认证 第二步 [基本信息设置]
 */
public class AuthStep2Fragment extends Fragment {
    /**
     * the fragment initialization parameters
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String argParam1;
    private String argParam2;

    /**
     * 真实姓名edit
     */
    EditText realNameInput;

    /**
     * 证件号edit
     */
    EditText idCardInput;

    /**
     * 提交申请
     */
    private Button submitButton;

    /**
     * 主播类型
     */
    Button chooseTypeButton;

    /**
     * 身份证预览图
     */
    private DraweeImageView idCardImage;

    /**
     * 类型列表适配器
     */
    GameCategoryAdapter typeAdapter;

    /**
     * 选择类型弹窗
     */
    Dialog typeDialog;

    /**
     * 正面的身份证上传框父布局
     */
    private RelativeLayout frontUploadLayout;

    /**
     * 反面的身份证上传框父布局
     */
    private RelativeLayout backUploadLayout;

    /**
     * 手持身份证图片上传框父布局
     */
    private RelativeLayout handheldUploadLayout;

    /**
     * 当前选中的游戏类型
     */
    GameCategoryBean selectedCategory;
    /**
     * 游戏类型选中位置
     */
    int pendingIndex = -1;

    /**
     * 3张图片的上传结果缓存
     */
    public String[] uploadedImages = {"", "", ""};

    /**
     * 当前上传的图片序号
     */
    int uploadIndex = -1;


    /**
     * Uses the same arguments-bundle factory as step one; onCreate reads both strings back.
     */
    public static AuthStep2Fragment newInstance(String param1, String param2) {
        AuthStep2Fragment fragment = new AuthStep2Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            argParam1 = getArguments().getString(ARG_PARAM1);
            argParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_auth_step2, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.realNameInput = (EditText) view.findViewById(R.id.editRealName);
        this.idCardInput = (EditText) view.findViewById(R.id.editIdCardNumber);
        this.submitButton = (Button) view.findViewById(R.id.btn_auth_apply);
        this.chooseTypeButton = (Button) view.findViewById(R.id.btnChooseType);
        this.idCardImage = (DraweeImageView) view.findViewById(R.id.img_id_card);

        // Only the clear icon is bound here. Unlike step one, no Callback is passed, so no button
        // state depends on these inputs in this class.
        InputUtils.bindClearIcon(getContext(), realNameInput, getResources().getDrawable(R.drawable.selector_edittext_delete));
        InputUtils.bindClearIcon(getContext(), idCardInput, getResources().getDrawable(R.drawable.selector_edittext_delete));

        this.frontUploadLayout = (RelativeLayout) view.findViewById(R.id.btn_upload_zheng);
        this.backUploadLayout = (RelativeLayout) view.findViewById(R.id.btn_upload_fan);
        this.handheldUploadLayout = (RelativeLayout) view.findViewById(R.id.btn_upload_shouchi);

        // Box order follows onUploadResult: index 0 updates the front box, 1 the back box and 2
        // the handheld box.
        this.frontUploadLayout.setOnClickListener(new AuthStep2Photo0ClickListener(this));
        this.backUploadLayout.setOnClickListener(new AuthStep2Photo1ClickListener(this));
        this.handheldUploadLayout.setOnClickListener(new AuthStep2Photo2ClickListener(this));
        this.submitButton.setOnClickListener(new AuthStep2SubmitClickListener(this));
        this.chooseTypeButton.setOnClickListener(new AuthStep2ShowPopupClickListener(this));
    }

    @Override
    public void onAttach(Context context) {
        // The cast requires the host to be AnchorAuthActivity; any other host throws
        // ClassCastException. refreshAuthState runs on every attach, including re-attach after
        // recreation.
        super.onAttach(context);
        ((AnchorAuthActivity)getContext()).refreshAuthState();
    }

    /**
     * Builds the category dialog on the first call only: a dialog without a title, a 3-column grid
     * of categories, and cancel and confirm texts. Later calls find typeDialog already set and do
     * nothing, so the list passed then is ignored and typeAdapter keeps the first list.
     */
    public void showTypeDialog(List<GameCategoryBean> gameCategories) {
        if (this.typeDialog == null) {
            this.typeDialog = new Dialog(getContext());
            typeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            typeDialog.setContentView(R.layout.layout_anchor_auth_type);
            // Touches outside the dialog don't dismiss it; the cancel text has its own dismiss
            // listener instead.
            typeDialog.setCanceledOnTouchOutside(false);

            TextView footerTextView = (TextView) typeDialog.findViewById(R.id.btnAuthType);
            TextView btnCancel = (TextView) typeDialog.findViewById(R.id.btnCancelType);

            btnCancel.setOnClickListener(new AuthStep2DismissPopupClickListener(this));

            RecyclerView recyclerView = (RecyclerView) typeDialog.findViewById(R.id.authTypeList);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            // typeAdapter is package-visible and stays set after the first build, alongside
            // typeDialog.
            this.typeAdapter = new GameCategoryAdapter(getContext(), gameCategories);

            recyclerView.setAdapter(typeAdapter);
            footerTextView.setOnClickListener(new AuthStep2PopupSelectClickListener(this));
        }
    }

    /**
     * Applies one upload result to the box named by uploadIndex. With -1, its initial value, or
     * any index outside 0–2, nothing changes. An empty uploadId marks failure: the box shows a
     * retry message on the failure background, and the slot in uploadedImages keeps its earlier
     * value. Any other id becomes the slot's value, and the box then offers re-upload. uploadId
     * must not be null, since equals is called on it.
     */
    public void onUploadResult(String uploadId) {
        if (uploadIndex == 0) {
            if (uploadId.equals("")) {
                ((TextView) frontUploadLayout.findViewById(R.id.tv_upload_zheng)).setText("上传失败，请重试");
                frontUploadLayout.setBackgroundResource(R.drawable.shape_upload_id_card_failure);
            } else {
                ((TextView) frontUploadLayout.findViewById(R.id.tv_upload_zheng)).setText("重新上传");
                frontUploadLayout.setBackgroundResource(R.drawable.shape_upload_id_card);
                uploadedImages[uploadIndex] = uploadId;
            }
        } else if (uploadIndex == 1) {
            if (uploadId.equals("")) {
                ((TextView) backUploadLayout.findViewById(R.id.tv_upload_fan)).setText("上传失败，请重试");
                backUploadLayout.setBackgroundResource(R.drawable.shape_upload_id_card_failure);
            } else {
                ((TextView) backUploadLayout.findViewById(R.id.tv_upload_fan)).setText("重新上传");
                backUploadLayout.setBackgroundResource(R.drawable.shape_upload_id_card);
                // Example: from a fresh start, uploadIndex 1 with id "abc" leaves uploadedImages
                // as {"", "abc", ""}. A later empty result for index 1 shows the failure look but
                // keeps "abc".
                uploadedImages[uploadIndex] = uploadId;
            }
        } else if (uploadIndex == 2) {
            if (uploadId.equals("")) {
                ((TextView) handheldUploadLayout.findViewById(R.id.tv_upload_shouchi)).setText("上传失败，请重试");
                handheldUploadLayout.setBackgroundResource(R.drawable.shape_upload_id_card_failure);
            } else {
                ((TextView) handheldUploadLayout.findViewById(R.id.tv_upload_shouchi)).setText("重新上传");
                handheldUploadLayout.setBackgroundResource(R.drawable.shape_upload_id_card);
                uploadedImages[uploadIndex] = uploadId;
            }
        }
    }

}
