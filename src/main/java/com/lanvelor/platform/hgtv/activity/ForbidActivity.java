/*
 * Shows a room-id input with a submit button and a back button, wired to ForbidClickListener and
 * ForbidCloseClickListener, and holds an HttpApi from HttpApiFactory.
 */
package com.lanvelor.platform.hgtv.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.lanvelor.appbiz.ui.widget.BaseActivity;
import com.lanvelor.hahalive.R;

import tutu.HttpApi;
import tutu.HttpApiFactory;

public class ForbidActivity extends BaseActivity {
    private ImageView backButton;
    EditText roomIdInput;
    private Button forbidButton;
    HttpApi presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the views are wired, so it exists by the time either listener can fire.
        presenter = HttpApiFactory.create(this);

        // The dialog_forbid layout serves as this activity's full content.
        setContentView(R.layout.dialog_forbid);
        initViews();
    }


    private void initViews() {
        backButton = (ImageView) findViewById(R.id.forbid_back);
        roomIdInput = (EditText) findViewById(R.id.input_roomid);
        forbidButton = (Button) findViewById(R.id.forbid_btn);
        forbidButton.setOnClickListener(new ForbidClickListener(this));
        backButton.setOnClickListener(new ForbidCloseClickListener(this));
    }

}
