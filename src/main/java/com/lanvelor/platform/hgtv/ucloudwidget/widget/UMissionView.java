/*
 * A strip with a timer image and a present button that is inflated from XML and routes a click on
 * each image to its own click listener object. Both listener objects are created with a reference
 * to this view at construction. They are attached in onFinishInflate once the view holders are
 * injected. setMissionListener stores a MissionListener in a package-visible field that code
 * holding this view can read.
 */
package com.lanvelor.platform.hgtv.ucloudwidget.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanvelor.hahalive.R;
import com.lanvelor.ioc.ui.widget.PackageConstants;
import com.lanvelor.ioc.ui.widget.ViewHolder;
import com.lanvelor.ioc.ui.widget.ViewInjector;

import tutu.FieldPriority;

public class UMissionView extends LinearLayout implements PackageConstants {

	public interface MissionListener {
		public boolean onTimerClick();
		public boolean onPresentClick();
	}
	
	@FieldPriority(priority=R.id.full_mission_timer)
	ViewHolder<ImageView> timerView;
	
	@FieldPriority(priority=R.id.full_show_present_btn)
	ViewHolder<ImageView> presentButton;

	/**
	 * These are built while the view is constructed, before any holder is filled in, so they can
	 * only be attached in onFinishInflate.
	 */
	View.OnClickListener timerClickListener = new MissionTimerClickListener(this);
	View.OnClickListener presentClickListener = new MissionPresentClickListener(this);
	
	MissionListener missionListener;

	public UMissionView(Context context) {
		this(context, null);
	}

	public UMissionView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public UMissionView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Injection must run before the next two lines, which dereference both holders without a
		// null check.
		ViewInjector.injectViewProperties(this);
		
		timerView.getView().setOnClickListener(timerClickListener);
		presentButton.getView().setOnClickListener(presentClickListener);
	}
	
	public void setMissionListener(MissionListener missionListener) {
		this.missionListener = missionListener;
	}

}
