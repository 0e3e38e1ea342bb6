/*
 * A menu of three definition buttons that are injected on inflation. Each button gets its own
 * click listener object built with this view. setVideoDefinitionButton marks exactly one of the
 * buttons as selected according to a level constant from UVideoMainView. The SettingMenuListener
 * set by setMenuListener is kept in a package-visible field that code holding this view can read.
 */
package com.lanvelor.platform.hgtv.ucloudwidget.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lanvelor.hahalive.R;
import com.lanvelor.ioc.ui.widget.PackageConstants;
import com.lanvelor.ioc.ui.widget.ViewHolder;
import com.lanvelor.ioc.ui.widget.ViewInjector;
import com.lanvelor.platform.hgtv.ucloudwidget.base.UMenuItem;

import tutu.FieldPriority;

public class USettingMenuView extends LinearLayout implements PackageConstants {

	public interface SettingMenuListener {

		public boolean onMenuItemSelected(UMenuItem item);

		public void onDefinitionSelected(int level);
	}

	private static final String TAG = "USettingMenuView";

	@FieldPriority(priority = R.id.btn_hd)
	ViewHolder<Button> hdButton;
	@FieldPriority(priority = R.id.btn_SD)
	ViewHolder<Button> sdButton;
	@FieldPriority(priority = R.id.btn_SHD)
	ViewHolder<Button> shdButton;

	SettingMenuListener menuListener;

	public USettingMenuView(Context context) {
		super(context, null);
	}

	public USettingMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public USettingMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * The mapping is: DEFINITION_ORIGINAL selects hdButton, DEFINITION_SD selects sdButton and
	 * DEFINITION_HD selects shdButton. Any other level leaves the current selection unchanged.
	 * This must be called after inflation, because the holders are dereferenced without a check.
	 */
	public void setVideoDefinitionButton(int level) {
		if (level == UVideoMainView.DEFINITION_ORIGINAL) {
			hdButton.setSelected2(true);
			sdButton.setSelected2(false);
			shdButton.setSelected2(false);
		} else if (level == UVideoMainView.DEFINITION_SD) {
			sdButton.setSelected2(true);
			shdButton.setSelected2(false);
			hdButton.setSelected2(false);
		} else if (level == UVideoMainView.DEFINITION_HD) {
			hdButton.setSelected2(false);
			sdButton.setSelected2(false);
			shdButton.setSelected2(true);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		ViewInjector.injectViewProperties(this);
		// A new listener instance is created for each button on every inflation. Each instance
		// holds this view.
		hdButton.setOnClickListener2(new SettingHdClickListener(this));
		sdButton.setOnClickListener2(new SettingSdClickListener(this));
		shdButton.setOnClickListener2(new SettingShdClickListener(this));
	}

	public void reset() {
	}

	public void setMenuListener(SettingMenuListener listener) {
		menuListener = listener;
	}

}
