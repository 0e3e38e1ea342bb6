/*
 * Builds the settings screen, with a toolbar and back button, a logout button, a cache size row, a
 * Wi-Fi-only switch, about and update rows, and the current version text. onViewCreated fills in
 * the displayed values once, from AppUtils2, CacheUtils and UserSettingStore, and hands clicks to
 * listener classes built with this fragment. onResume checks the login token again each time the
 * screen returns, so the logout button follows the current token. showClearCacheDialog builds a
 * confirmation dialog whose confirm and cancel views go to listeners given both the fragment and
 * the dialog.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvelor.appbiz.ui.widget.BaseFragment;
import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.activity.HGApplicaiton;
import com.lanvelor.platform.hgtv.utils.AppUtils2;
import com.lanvelor.platform.hgtv.utils.CacheUtils;
import com.lanvelor.platform.hgtv.widget.CommonDialog;

import tutu.PriorityField;
import tutu.UserInfoStore;
import tutu.UserSettingStore;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SettingFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
@PriorityField(priority = R.layout.fragment_setting)
public class SettingFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private RelativeLayout toolbar;
    private TextView titleView;
    private ImageButton backButton;
    private TextView customerView;
    private Button logoutButton;

    /**
     * Package-private, so the listener classes that hold this fragment can reach it.
     */
    TextView cacheSizeView;

    UserInfoStore cacheHelper;

    private ImageButton settingsBackButton;

    private SwitchCompat wifiSwitch;

    /**
     * Created in onViewCreated and kept in a package-private field, where the listener classes
     * given this fragment can reach it.
     */
    UserSettingStore wifiSettings;

    private RelativeLayout cacheLayout;

    private RelativeLayout aboutLayout;
    private RelativeLayout updateLayout;

    private TextView versionView;

    public SettingFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment SettingFragment.
     */
    public static SettingFragment newInstance(String param1, String param2) {
        SettingFragment fragment = new SettingFragment();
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
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 初始化界面元素
        toolbar = (RelativeLayout)view.findViewById(R.id.toolbar_setting);

        titleView = (TextView) toolbar.findViewById(R.id.tv_toolbar_title);
        titleView.setText(R.string.setting);

        customerView = (TextView) toolbar.findViewById(R.id.tv_toolbar_customer);
        customerView.setVisibility(View.INVISIBLE);

        backButton = (ImageButton)toolbar.findViewById(R.id.img_btn_toolbar_back);

        // 注销按钮
        logoutButton = (Button)view.findViewById(R.id.btn_login_out);
        // 清除缓存
        cacheLayout = (RelativeLayout)view.findViewById(R.id.layout_clear_cache);
        // 关于我们
        aboutLayout = (RelativeLayout)view.findViewById(R.id.layout_about_us);
        // 更新Layout
        updateLayout = (RelativeLayout)view.findViewById(R.id.layout_update);
        // 当前版本
        versionView = (TextView)view.findViewById(R.id.tv_current_version);

        // The version name is read each time the view is created, not kept in a field.
        versionView.setText("当前版本:"+AppUtils2.getVersionName(getContext()));

        // 返回按钮
        backButton.setOnClickListener(new SettingBackClickListener(this));
        // 注销点击
        logoutButton.setOnClickListener(new SettingLogoutClickListener(this));

        // 初始化缓存大小
        cacheSizeView = (TextView)view.findViewById(R.id.tvShowCache);
        // The size text is computed once here; a later change only shows up if something updates
        // cacheSizeView.
        cacheSizeView.setText(CacheUtils.getCacheSize(getContext()));

        cacheLayout.setOnClickListener(new SettingActionClickListener(this));

        // 初始化switch开关
        wifiSwitch = (SwitchCompat)view.findViewById(R.id.switchOnlyWifi);

        wifiSettings = new UserSettingStore(getContext());

        // The stored value is applied before the listener is attached, because setChecked would
        // otherwise fire the listener for the initial state.
        wifiSwitch.setChecked(wifiSettings.isViewOnlyWifi());
        wifiSwitch.setOnCheckedChangeListener(new SettingCheckedChangeListener(this));

        aboutLayout.setOnClickListener(new SettingAboutClickListener(this));
        updateLayout.setOnClickListener(new SettingNavClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume rather than once, so coming back from another screen updates the
        // button; INVISIBLE keeps its layout space. This assumes getLoginTcpResult and its token
        // are non-null.
        if(!HGApplicaiton.getLoginTcpResult().token.equals("")){
            logoutButton.setVisibility(View.VISIBLE);
        }else{
            logoutButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * This method is package-private and final, and it calls getContext, so it must be called
     * while the fragment is attached.
     */
    final void showClearCacheDialog(){
        final CommonDialog baseDialog = new CommonDialog(getContext());
        // setContentView must come before the findViewById calls below, which search the dialog's
        // content and would return null before it is set.
        baseDialog.setContentView(R.layout.common_dialog_view);

        TextView title = (TextView) baseDialog.findViewById(R.id.tv_content);
        TextView confirm = (TextView) baseDialog.findViewById(R.id.goto_login);
        TextView cancel = (TextView) baseDialog.findViewById(R.id.cancel);

        title.setText("确定清理缓存吗?");
        confirm.setText("确定");

        // Both listeners receive the dialog as well as the fragment, which gives them the dialog
        // to act on.
        confirm.setOnClickListener(new SettingClearCacheConfirmListener(this, baseDialog));
        cancel.setOnClickListener(new SettingDialogCancelListener(this, baseDialog));

        baseDialog.show();
    }
}
