/*
 * User search screen with a text field, search and clear buttons, a result list, and loading and
 * failure views. setupViews hands this activity to each listener and to the text watcher. search
 * posts the key through the HTTP API, and SearchCallback, which also holds this activity, handles
 * the reply.
 */
package com.lanvelor.platform.hgtv.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanvelor.appbiz.ui.widget.BaseActivity;
import com.lanvelor.hahalive.R;

import tutu.HttpApi;
import tutu.HttpApiFactory;
import tutu.Priority;
import tutu.SearchAdapter;

/**
 * 用户搜索页面
 */
@Priority(priority = R.layout.activity_search)
public class SearchActivity extends BaseActivity {
    RecyclerView resultList;
    private ImageView backButton;
    private ImageView searchButton;
    SearchAdapter adapter;
    Button clearButton;
    RelativeLayout loadingView;
    EditText searchInput;
    LinearLayout failedView;

    // 用户中心服务
    private HttpApi accountService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The service is created before the views are wired, so a search triggered from any
        // listener finds it ready.
        accountService = HttpApiFactory.create(this);
        setupViews();
    }

    private void setupViews() {

        resultList = (RecyclerView) findViewById(R.id.search_recyclerview);
        backButton = (ImageView) findViewById(R.id.search_back_btn);
        searchInput = (EditText) findViewById(R.id.search_content);
        searchButton = (ImageView) findViewById(R.id.search_btn);
        loadingView = (RelativeLayout) findViewById(R.id.search_loading);
        failedView = (LinearLayout) findViewById(R.id.search_failed);
        clearButton = (Button) findViewById(R.id.search_clear);
        // The clear button starts hidden; SearchTextWatcher, registered next, receives this
        // activity to react to typing.
        clearButton.setVisibility(View.INVISIBLE);
        searchInput.addTextChangedListener(new SearchTextWatcher(this));

        backButton.setOnClickListener(new SearchBackClickListener(this));
        searchButton.setOnClickListener(new SearchClickListener(this));
        clearButton.setOnClickListener(new ClearSearchClickListener(this));

    }


    /**
     * The key is passed on exactly as given. No trimming or empty check happens at this point.
     */
    final void search(String key) {
        accountService.postRequest(key, new SearchCallback(this));
    }

}
