/*
 * A top bar with a title, a back (left) button, a right button, a share image and a change-route
 * button. Clicks are wired in onFinishInflate after injection. hideControls and showControls
 * toggle the title, the right button and the route button together with a translucent background.
 * When the bar is shown, the route and right buttons only reappear if the matching LiveRoomState
 * flags are set.
 */
package com.lanvelor.platform.hgtv.ucloudwidget.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvelor.hahalive.R;
import com.lanvelor.ioc.ui.widget.PackageConstants;
import com.lanvelor.ioc.ui.widget.ViewHolder;
import com.lanvelor.ioc.ui.widget.ViewInjector;

import tutu.FieldPriority;
import tutu.LiveRoomState;

public class UTopView extends RelativeLayout implements PackageConstants {

	public interface TopListener {
		public boolean onLeftClick(View anchor);

		public boolean onRightClick(View anchor);

		public boolean onShareClick(View anchor);
	}

	@FieldPriority(priority = R.id.topview_title_txtv)
	ViewHolder<TextView> titleView;

	@FieldPriority(priority = R.id.topview_left_button)
	ViewHolder<ImageButton> leftButton;

	@FieldPriority(priority = R.id.topview_right_button)
	ViewHolder<Button> rightButton;
	@FieldPriority(priority = R.id.share_button)
	ViewHolder<ImageView> shareButton;

	@FieldPriority(priority = R.id.topview_change_route)
	ViewHolder<ImageButton> changeRouteButton;

	TopListener topListener;

	android.view.View.OnClickListener changeRouteClickListener = new TopViewShareClickListener(this);

	android.view.View.OnClickListener leftClickListener = new TopViewLeftClickListener(this);
	android.view.View.OnClickListener rightClickListener = new TopViewRightClickListener(this);

	public UTopView(Context context) {
		this(context, null);
	}

	public UTopView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public UTopView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		ViewInjector.injectViewProperties(this);

		leftButton.setOnClickListener2(leftClickListener);
		rightButton.setOnClickListener2(rightClickListener);
		changeRouteButton.setOnClickListener2(changeRouteClickListener);
		shareButton.setOnClickListener2(new ShareClickListener(this));
	}

	public void setTopListener(TopListener listener) {
		topListener = listener;
	}

	/**
	 * Takes a string resource id. It is a no-op before injection, unlike setTitleText, which
	 * assumes the holder exists.
	 */
	public void setTitle(int id) {
		if (titleView != null) {
			titleView.getView().setText(id);
		}
	}

	public void hideControls() {
		// INVISIBLE keeps the space held by the route button and the title, while GONE collapses
		// the right button. The share and left buttons are not touched.
		changeRouteButton.setVisibility2(View.INVISIBLE);
		titleView.setVisibility2(View.INVISIBLE);
		rightButton.setVisibility2(View.GONE);
		setBackgroundColor(Color.TRANSPARENT);
	}

	public void showControls() {
		titleView.setVisibility2(View.VISIBLE);
		// The route button is restored only when the room state is enabled, and the right button
		// only when the room state is visible. Otherwise they stay hidden from a prior
		// hideControls.
		if (LiveRoomState.getInstance().isEnabled())
			changeRouteButton.setVisibility2(View.VISIBLE);
		if (LiveRoomState.getInstance().isVisible())
			rightButton.setVisibility2(View.VISIBLE);
		// The color string is ARGB: alpha B0 (176 of 255) over black, which gives a mostly opaque
		// dark bar.
		setBackgroundColor(Color.parseColor("#B0000000"));
	}

	public int getTitleAndOptionVisible() {
		// This returns VISIBLE only when both the title and the right button are VISIBLE. Any
		// other combination, including GONE, reports INVISIBLE.
		if (titleView.getVisibility2() == View.VISIBLE && rightButton.getVisibility2() == View.VISIBLE) {
			return View.VISIBLE;
		}
		return View.INVISIBLE;
	}

	public void setTitleText(String title) {
		titleView.getView().setText(title);
	}

	public void setRightText(String right) {
		rightButton.getView().setText(right);
	}

	public void hideChangeRoute() {
		// This sets the visibility on the wrapped view directly, and uses GONE rather than the
		// INVISIBLE that hideControls uses.
		changeRouteButton.getView().setVisibility(View.GONE);
	}

}
