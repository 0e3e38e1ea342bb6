/*
 * Bottom bar for a live-room player, with three groups of controls. It has play/pause, refresh and
 * screen-toggle buttons, and a chat panel with input, send, common-words and danmu controls. It
 * also has a strip showing the room id and popularity. onFinishInflate fills the ViewHolder fields
 * through ViewInjector, then attaches click and focus listeners that are each built with this
 * view. hideControls and showControls switch between a bare transparent state and a dimmed state
 * with the chat panel and buttons visible. popularShown, set once a popularity count arrives,
 * decides whether the room strip comes back on hide.
 */
package com.lanvelor.platform.hgtv.ucloudwidget.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvelor.hahalive.R;
import com.lanvelor.ioc.ui.widget.PackageConstants;
import com.lanvelor.ioc.ui.widget.ViewHolder;
import com.lanvelor.ioc.ui.widget.ViewInjector;
import com.lanvelor.platform.hgtv.utils.InputUtils;

import tutu.FieldPriority;

public class UBottomView extends RelativeLayout implements PackageConstants {
	public static final String TAG = "UBottomView";

	public static final int MSG_PROGRESS = 1;
	public static final int MSG_POSITION = 2;
	public static final int MSG_HIDE = 3;
	public static final int MSG_AUTO_HIDE = 4;
	private static final int MILLIS_PER_SECOND = 1000;

	ControlListener listener;

	// 快进快退的单位
	private static int fastSeekStep = 40000;

	// 播放暂停按钮
	@FieldPriority(priority = R.id.img_bt_pause_play)
	ViewHolder<ImageButton> playPauseButton;

	// 刷新
	@FieldPriority(priority = R.id.img_btn_refresh)
	ViewHolder<ImageButton> refreshButton;

	// 聊天面板
	@FieldPriority(priority = R.id.layout_chat_panel)
	ViewHolder<LinearLayout> chatPanel;

	// 全屏半屏切换按钮
	@FieldPriority(priority = R.id.img_btn_screen_toggle)
	ViewHolder<ImageButton> screenToggleButton;

	// 常用语
	@FieldPriority(priority = R.id.common_words)
	ViewHolder<Button> commonWordsButton;

	// 消息输入框
	@FieldPriority(priority = R.id.input_whole)
	ViewHolder<EditText> inputField;

	// 发送消息按钮
	@FieldPriority(priority = R.id.send_chat_whole)
	ViewHolder<Button> sendButton;

	// 弹幕
	@FieldPriority(priority = R.id.danmu_toggle)
	ViewHolder<Button> danmuToggleButton;

	// 房间号和人气框
	@FieldPriority(priority = R.id.layout_container_roomid_and_popular)
	ViewHolder<LinearLayout> roomIdLayout;

	// 人气
	@FieldPriority(priority = R.id.tv_renqi)
	ViewHolder<TextView> popularText;

	// 房间号
	@FieldPriority(priority = R.id.tv_room_id)
	ViewHolder<TextView> roomIdText;

	// 人气显示状态
	private boolean popularShown = false;
	PlayerControl mediaPlayer;
	private long duration;
	private boolean durationReady;
	/**
	 * The value -1 marks that no seek is pending; resetSeek restores it, and the getters and
	 * setters expose these positions to callers.
	 */
	private int lastSeekPosition = -1;
	private int lastFastSeekPosition = -1;

	// 延时消息
	private Handler handler = new MessageHandler();

	// Events
	View.OnClickListener refreshClickListener = new BottomRefreshClickListener(this);

	View.OnClickListener screenToggleClickListener = new BottomScreenToggleClickListener(this);

	View.OnClickListener playPauseClickListener = new BottomPlayPauseClickListener(this);

	View.OnClickListener sendClickListener = new BottomSendClickListener(this);

	View.OnClickListener danmuClickListener = new BottomDanmuClickListener(this);

	View.OnClickListener popularClickListener = new BottomPopularClickListener(this);

	View.OnClickListener roomIdClickListener = new BottomRoomIdClickListener(this);

	View.OnClickListener commonWordsClickListener = new BottomInputClickListener(this);

	public UBottomView(Context context) {
		this(context, (AttributeSet) null);
	}

	public UBottomView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public UBottomView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Listeners are attached only after injection, because injection fills the holders they are
	 * set on. The input field gets a new focus listener on each inflate.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		ViewInjector.injectViewProperties(this);
		playPauseButton.setOnClickListener2(playPauseClickListener);
		refreshButton.setOnClickListener2(refreshClickListener);
		screenToggleButton.setOnClickListener2(screenToggleClickListener);
		sendButton.setOnClickListener2(sendClickListener);
		danmuToggleButton.setOnClickListener2(danmuClickListener);
		commonWordsButton.setOnClickListener2(commonWordsClickListener);
		inputField.getView().setOnFocusChangeListener(new BottomFocusChangeListener(this));
	}

	public void setPlayPauseVisibility(int vis) {
		if (playPauseButton != null) {
			playPauseButton.setBackgroundResource2(vis);
		}
	}

	public void setListener(ControlListener listener) {
		this.listener = listener;
	}

	/**
	 * Replaces any pending progress message with the latest position and duration.
	 */
	public void sendProgressMessage(int position, int duration) {
		handler.removeMessages(MSG_PROGRESS);
		Message msg = Message.obtain();
		msg.arg1 = position;
		msg.arg2 = duration;
		msg.what = MSG_PROGRESS;
		handler.sendMessage(msg);
	}

	/**
	 * Replaces any pending position message, so only the newest position stays queued.
	 */
	public void sendPositionMessage(int currentPosition) {
		handler.removeMessages(MSG_POSITION);
		Message msg1 = Message.obtain();
		msg1.arg1 = currentPosition;
		msg1.what = MSG_POSITION;
		handler.sendMessage(msg1);
	}

	/**
	 * Uses MSG_HIDE, separate from the MSG_AUTO_HIDE that hideDelayed uses, so the two delays are
	 * cancelled independently.
	 */
	public void hideAutoDelayed(int delay) {
		handler.removeMessages(MSG_HIDE);
		Message msg1 = Message.obtain();
		msg1.what = MSG_HIDE;
		handler.sendMessageDelayed(msg1, delay);

	}

	/**
	 * Chooses between the two messages by durationReady, which starts false and is set back to
	 * false by resetSeek.
	 */
	public void updateProgress(int position, int duration) {
		if (!durationReady) {
			sendProgressMessage(position, duration);
		} else {
			sendPositionMessage(position);
		}
	}

	public void setMediaPlayer(PlayerControl mediaPlayer) {
		this.mediaPlayer = mediaPlayer;
	}

	/**
	 * Restores the -1 markers and clears durationReady.
	 */
	public void resetSeek() {
		lastSeekPosition = -1;
		lastFastSeekPosition = -1;
		durationReady = false;
	}

	public int getLastFastSeekPosition() {
		return lastFastSeekPosition;
	}

	public void setLastFastSeekPosition(int position) {
		lastFastSeekPosition = position;
	}

	public void setLastSeekPosition(int position) {
		lastSeekPosition = position;
	}

	public void fastSeek(boolean forward) {
	}

	public void hideDelayed(int delay) {
		handler.removeMessages(MSG_AUTO_HIDE);
		Message msg = Message.obtain();
		msg.what = MSG_AUTO_HIDE;
		handler.sendMessageDelayed(msg, delay);
	}

	public void setSeekEnable(boolean bln) {

	}

	/**
	 * In the hidden state the chat panel is INVISIBLE, so it keeps its layout space. The
	 * background is transparent, the toggle shows the expand-style icon, and refresh and
	 * play/pause are GONE. The room strip comes back only after a popularity count has been set.
	 */
	public void hideControls() {// 隐藏控件
		chatPanel.setVisibility2(View.INVISIBLE);
		setBackgroundColor(0);
		screenToggleButton.getView().setImageResource(R.drawable.player_selecter_topview_right_button);

		refreshButton.setVisibility2(View.GONE);
		playPauseButton.setVisibility2(View.GONE);

		if (popularShown) {
			roomIdLayout.setVisibility2(View.VISIBLE);
		}

	}

	/**
	 * Reverses hideControls, except that the room strip is always hidden here, whatever
	 * popularShown holds.
	 */
	public void showControls() {// 显示控件
		chatPanel.setVisibility2(VISIBLE);
		setBackgroundColor(Color.parseColor("#B0000000"));
		screenToggleButton.getView().setImageResource(R.drawable.player_selector_bottomview_right_button_shrink);
		playPauseButton.setVisibility2(View.VISIBLE);
		refreshButton.setVisibility2(View.VISIBLE);
		roomIdLayout.setVisibility2(View.GONE);
	}

	/**
	 * Lets callers tell which state the bar is in: INVISIBLE after hideControls, VISIBLE after
	 * showControls.
	 */
	public int getChatPanelVisibility() {
		return chatPanel.getVisibility2();
	}

	/**
	 * Callbacks for the bar's controls, registered through setListener.
	 */
	public interface ControlListener {
		void onPanelToggled(boolean isOpen);

		boolean onPlayPauseClicked(View view);

		boolean onFocusChanged(View focus1, View focus2);

		boolean onScreenToggleClicked(View view);

		boolean onSendClicked(View view);

		boolean onDanmuToggled(View view);

		boolean onPopularClicked(View view);

		boolean onRoomIdClicked(View view);

		boolean onRefreshClicked(View view);
	}

	/**
	 * Marks popularity as shown, so later hideControls calls bring the room strip back. The count
	 * is formatted by InputUtils.formatCount and prefixed with a popularity label.
	 */
	public void setPopularCount(int pop) {
		popularShown = true;
		Log.v("RoomIdAndPopular", "人气:" + InputUtils.formatCount(pop));
		popularText.getView().setText("人气:" + InputUtils.formatCount(pop));
	}

	/**
	 * Prefixes the raw id with a room-number label; a null id is printed as "null" by string
	 * concatenation.
	 */
	public void setRoomId(String roomId) {

		roomIdText.getView().setText("房号:" + roomId);
	}

	/**
	 * isShown is also false when an ancestor is hidden, so the strip may be set VISIBLE again
	 * while a parent hides it. It is set to GONE only when it is currently on screen.
	 */
	public void setLayoutRoomIdAndPopularVisibility(boolean flag) {

		Log.v("RoomIdAndPopular", "setLayoutRoomIdAndPopularVisibility");

		if (flag && !roomIdLayout.getView().isShown()) {
			roomIdLayout.setVisibility2(View.VISIBLE);
		} else if (!flag && roomIdLayout.getView().isShown()) {
			roomIdLayout.setVisibility2(View.GONE);
		}
	}

	/**
	 * The no-argument Handler constructor binds this handler to the looper of the thread that
	 * constructs the view.
	 */
	private class MessageHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			default:
				return;
			}
		}
	}

}
