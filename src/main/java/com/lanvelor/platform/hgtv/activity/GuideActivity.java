/*
 * Shows a full-screen first-run guide of three inflated pages in a ViewPager through
 * GuidePagerAdapter. A skip button sits on the activity; a go button and a version label sit on
 * the last page. enterHome saves the current app version under "SetUpVersion", opens HomeActivity
 * and finishes this screen.
 */
package com.lanvelor.platform.hgtv.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.utils.PreferenceUtil;
import com.tencent.open.utils.Util;

import java.util.ArrayList;

public class GuideActivity extends AppCompatActivity {
    private ViewPager viewPager;
    private Button skipButton;
    private Button goButton;
    private TextView versionText;
    public Intent intent = null;
    private int currentPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, so the no-title and fullscreen
        // settings come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide);
        viewPager = (ViewPager)findViewById(R.id.guide_viewpager);
        skipButton = (Button) findViewById(R.id.btnSkip);
        skipButton.setOnClickListener(new GuideClickListener(this));
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Pages are inflated with no parent; the adapter receives them as a list in display order.
        View page1 = layoutInflater.inflate(R.layout.guide_page1,null);
        View page2 = layoutInflater.inflate(R.layout.guide_page2,null);
        View page3 = layoutInflater.inflate(R.layout.guide_page3,null);
        // Only page 3 holds the go button and the version label, so they are looked up in page3,
        // not in the activity.
        goButton = (Button) page3.findViewById(R.id.btnGo);
        goButton.setOnClickListener(new GuideSkipClickListener(this));
        versionText = (TextView) page3.findViewById(R.id.tvCurrentVersion);
        // Shows "v" followed by the version string from Util.getAppVersion.
        versionText.setText("v"+ Util.getAppVersion(this));
        ArrayList<View> pagerViews = new ArrayList<View>();
        pagerViews.add(page1);
        pagerViews.add(page2);
        pagerViews.add(page3);
        GuidePagerAdapter guidePagerAdapter = new GuidePagerAdapter(this,pagerViews);
        viewPager.setAdapter(guidePagerAdapter);
    }

    /**
     * 进入首页
     */
    final void enterHome(){
        // PreferenceUtil is initialized before putString; the saved version is the same one the
        // label shows.
        PreferenceUtil.init(this);
        PreferenceUtil.putString("SetUpVersion",Util.getAppVersion(this));
        startActivity(new Intent(this, HomeActivity.class));
        // Finishing removes the guide from the back stack, so pressing back on the home screen
        // does not return here.
        this.finish();
    }
}
