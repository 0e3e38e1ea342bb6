/*
 * Concrete host activity that sets a light no-title theme, fullscreen when the app config asks for
 * it, and the base layout. Fragment creation is delegated to a new FragmentFactory on each call.
 */
package cn.m4399.operate.controller;

import android.os.Bundle;

import cn.m4399.common.controller.Schema;
import cn.m4399.common.controller.fragment.BaseFragment;

import tutu.ResourceFinder;
import tutu.SdkManager;

public class OpeHostActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // BaseActivity.onCreate calls initView, and setTheme runs here before setContentView, so
        // the theme is in place before the layout is inflated.
        setTheme(SdkManager.getInstance().getAppConfig().isFullscreen() ? android.R.style.Theme_Light_NoTitleBar_Fullscreen : android.R.style.Theme_Light_NoTitleBar);
        setContentView(ResourceFinder.layout("m4399loginsdk_activity_base"));
    }

    @Override
    protected BaseFragment createFragment(Schema schema) {
        FragmentFactory fragmentFactory = new FragmentFactory();
        return fragmentFactory.createFragment(schema);
    }
}
