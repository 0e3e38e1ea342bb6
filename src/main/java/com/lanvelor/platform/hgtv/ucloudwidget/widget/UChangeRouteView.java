/*
 * Two-button route picker. After inflation the injected buttons get click listeners built with
 * this view, and setRouteBtnSelected marks one button selected and the other not.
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

import tutu.FieldPriority;

public class UChangeRouteView extends LinearLayout implements PackageConstants {

	@FieldPriority(priority = R.id.btn_route_1)
	ViewHolder<Button> route1Button;

	@FieldPriority(priority = R.id.btn_route_2)
	ViewHolder<Button> route2Button;

	/**
	 * Route ids that setRouteBtnSelected accepts; any other id leaves both buttons unchanged.
	 */
	public final int route2Id = 2;
	public final int route1Id = 1;

	RouteListener listener;

	/**
	 * Passes null attributes straight to LinearLayout instead of chaining to the two-argument
	 * constructor.
	 */
	public UChangeRouteView(Context context) {
		super(context, null);
	}

	public UChangeRouteView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public UChangeRouteView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		ViewInjector.injectViewProperties(this);
		route1Button.setOnClickListener2(new RouteOneClickListener(this));
		route2Button.setOnClickListener2(new RouteTwoClickListener(this));
	}

	/**
	 * Selecting one button always deselects the other, so ids 1 and 2 each leave exactly one
	 * button selected.
	 */
	public void setRouteBtnSelected(int id) {
		if (id == route1Id) {
			route1Button.setSelected2(true);
			route2Button.setSelected2(false);
		} else if (id == route2Id) {
			route2Button.setSelected2(true);
			route1Button.setSelected2(false);
		}
	}

	public interface RouteListener {
		void onRouteSelected(int route);
	}

	/**
	 * Stored for the route click listeners, which are given this view.
	 */
	public void setRouteListener(RouteListener listener) {
		this.listener = listener;
	}
}
