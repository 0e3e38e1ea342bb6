/*
 * Drives a video player's bottom bar: play/pause and screen-toggle buttons, current and total time
 * labels, and a seek bar with a range of 1000. Callers report playback through updateProgress,
 * which posts messages to a Handler bound to the thread that built the view. The first report with
 * a positive duration sets the total time and the seek-bar range and marks the duration ready;
 * after that only the position is posted. fastSeek moves a remembered preview position by a step
 * derived from the duration, and resetSeek clears that state and the ready flag. ViewInjector
 * fills the ViewHolder fields in onFinishInflate, so nothing that touches them may run before
 * inflation finishes.
 */
package com.lanvelor.platform.hgtv.ucloudwidget.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanvelor.hahalive.R;
import com.lanvelor.ioc.ui.widget.PackageConstants;
import com.lanvelor.ioc.ui.widget.ViewHolder;
import com.lanvelor.ioc.ui.widget.ViewInjector;
import com.lanvelor.platform.hgtv.utils.TimeFormat;

import tutu.FieldPriority;

public class UBottomVideoView extends RelativeLayout implements PackageConstants {
	public static final String TAG = "UBottomView";

	public static final int MSG_UPDATE_TIME = 1;
	public static final int MSG_SEEKBAR_POSITION = 2;
	public static final int MSG_HIDE_CONTROLS = 3;
	public static final int MSG_AUTO_HIDE = 4;
	private static final int MILLIS_PER_SECOND = 1000;

	ControlListener controlListener;

	// 快进快退的单位
	private static int fastSeekStep = 40000;

	// 播放暂停按钮
	@FieldPriority(priority = R.id.btn_hahaplayer_playing_controller)
	ViewHolder<ImageButton> playPauseButton;

	// 全屏半屏切换按钮
	@FieldPriority(priority = R.id.btn_hahaplayer_toggle_screen)
	ViewHolder<ImageButton> toggleScreenButton;

	// 当前播放时间
	@FieldPriority(priority = R.id.tv_hahaplayer_current_time)
	ViewHolder<TextView> currentTimeView;

	// 总共时间长度
	@FieldPriority(priority = R.id.tv_hahaplayer_total_time)
	ViewHolder<TextView> totalTimeView;

	// 播放进度条
	@FieldPriority(priority = R.id.seekbar_hahaplayer)
	ViewHolder<AppCompatSeekBar> seekBar;

	/**
	 * Supplies the current position and duration for fastSeek, so it must be set before fastSeek
	 * is called.
	 */
	PlayerControl mediaPlayer;
	private long duration;
	/**
	 * Set once a positive duration has been applied. It decides whether updateProgress posts the
	 * full progress or only the position.
	 */
	private boolean durationReady;
	/**
	 * A value of -1 means no preview seek has happened yet, so fastSeek starts from the player's
	 * position; otherwise successive steps build on this value.
	 */
	private int lastSeekPosition = -1;
	private int lastFastSeekPosition = -1;

	// 延时消息
	private Handler handler = new MessageHandler();

	// Events
	View.OnClickListener playPauseClickListener = new BottomViewClickListener(this);
	View.OnClickListener toggleScreenClickListener = new BottomVideoClickListener(this);

	SeekBar.OnSeekBarChangeListener seekBarChangeListener = new BottomSeekBarChangeListener(this);

	public UBottomVideoView(Context context) {
		this(context, (AttributeSet) null);
	}

	public UBottomVideoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public UBottomVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Injection must come before the listener wiring, because the injector is what fills the
	 * ViewHolder fields.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		ViewInjector.injectViewProperties(this);
		playPauseButton.setOnClickListener2(playPauseClickListener);
		seekBar.getView().setOnSeekBarChangeListener(seekBarChangeListener);
		toggleScreenButton.setOnClickListener2(toggleScreenClickListener);
	}

	public void setPlayPauseVisibility(int vis) {
		if (playPauseButton != null) {
			playPauseButton.setBackgroundResource2(vis);
		}
	}

	public void setControlListener(ControlListener controlListener) {
		this.controlListener = controlListener;
	}

	/**
	 * Maps a millisecond position to progress in thousandths of the duration. For example, 30000
	 * ms of a 120000 ms video gives 250. The long multiply keeps position * 1000 from overflowing
	 * an int. A result above the bar's max, or any max of zero or less, is clamped to max; a zero
	 * duration yields 0.
	 */
	private int positionToProgress(int position) {
		int progress;

		if (duration == 0) {
			progress = 0;
		} else {
			int max = seekBar.getView().getMax();
			progress = (int) (position * 1000L / duration); // use long to
															// avoid overflow

			if (max <= 0 || max < progress || 0 > duration) {
				progress = max;
			}
		}
		return progress;
	}

	private void setVideoSeekbarCurrent(int pos) {
		int progress;
		if (duration > 0) {
			progress = positionToProgress(pos);
		} else {
			progress = 0;
		}
		seekBar.getView().setProgress(progress);

		// The time label shows formatted seconds for a positive position, formatted zero once a
		// duration is known, and otherwise stays empty.
		String time = "";
		if (pos > 0) {
			time = TimeFormat.formatTime(pos / MILLIS_PER_SECOND);
		} else if (duration > 0) {
			time = TimeFormat.formatTime(0L);
		}
		currentTimeView.getView().setText(time);
	}

	/**
	 * A position past the duration, or a negative one, is treated as 0. A positive duration fixes
	 * the bar's range at 1000 and marks the duration ready. Zero or a negative duration clears the
	 * flag, so the next update tries again.
	 */
	private void applyProgress(int position, long duration) {

		if (position > duration || position < 0) {
			position = 0;
		}
		if (duration > 0) {
			setDuration(duration);
			if (seekBar != null) {
				seekBar.getView().setMax(1000);
			}
			setVideoSeekbarCurrent(position);
			durationReady = true;
		} else {
			durationReady = false;
		}
	}

	private void setDuration(long duration) {
		this.duration = duration;
		String time = TimeFormat.formatTime((int) (duration) / MILLIS_PER_SECOND);
		// The shared fast-seek step becomes 1.5% of the duration in ms, e.g. 9000 ms for a 600000
		// ms video. Because the field is static, the step applies to every instance.
		fastSeekStep = (int) (15 * this.duration / MILLIS_PER_SECOND);
		if (totalTimeView != null) {
			totalTimeView.getView().setText(time);
		}
	}

	/**
	 * Removing any pending update first keeps at most one queued, so only the latest values are
	 * applied.
	 */
	public void sendProgressMessage(int position, int duration) {
		handler.removeMessages(MSG_UPDATE_TIME);
		Message msg = Message.obtain();
		msg.arg1 = position;
		msg.arg2 = duration;
		msg.what = MSG_UPDATE_TIME;
		handler.sendMessage(msg);
	}

	/**
	 * Follows the same replace-pending pattern, but carries only the position.
	 */
	public void sendCurrentPositionMessage(int currentPosition) {
		handler.removeMessages(MSG_SEEKBAR_POSITION);
		Message msg1 = Message.obtain();
		msg1.arg1 = currentPosition;
		msg1.what = MSG_SEEKBAR_POSITION;
		handler.sendMessage(msg1);
	}

	public void onAutoHide() {

	}

	/**
	 * Before a positive duration has been applied, the full position and duration are posted;
	 * after that, only the position.
	 */
	public void updateProgress(int position, int duration) {
		if (!durationReady) {
			sendProgressMessage(position, duration);
		} else {
			sendCurrentPositionMessage(position);
		}
	}

	public void setMediaPlayer(PlayerControl mediaPlayer) {
		this.mediaPlayer = mediaPlayer;
	}

	/**
	 * Starts from the last preview position if there is one, otherwise from the player's current
	 * position, and clamps to the player's duration.
	 */
	private void fastForward() {
		int pos = lastSeekPosition == -1 ? mediaPlayer.getCurrentPosition() : lastSeekPosition;
		pos += fastSeekStep;
		if (pos > mediaPlayer.getDuration()) {
			pos = mediaPlayer.getDuration();
		}
		previewSeek(pos);

	}

	/**
	 * Also clears durationReady, so the next updateProgress applies the duration and range again.
	 */
	public void resetSeek() {
		lastSeekPosition = -1;
		lastFastSeekPosition = -1;
		durationReady = false;
	}

	/**
	 * Works like fastForward in the other direction, clamped at zero.
	 */
	private void rewind() {
		int pos = lastSeekPosition == -1 ? mediaPlayer.getCurrentPosition() : lastSeekPosition;
		pos -= fastSeekStep;
		if (pos < 0) {
			pos = 0;
		}
		previewSeek(pos);
	}

	/**
	 * Records pos as both the last seek and the last fast-seek position. It does nothing while the
	 * seek bar holder is null, and it never moves the player itself.
	 */
	private void previewSeek(int pos) {
		if (seekBar != null) {
			int progress = positionToProgress(pos);
			lastFastSeekPosition = pos;
			lastSeekPosition = pos;
		}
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
		if (forward) {
			fastForward();
		} else {
			rewind();
		}
	}

	public void hideControls() {
	}

	/**
	 * Replaces any pending auto-hide message; after delay ms the handler calls hideControls.
	 */
	public void hideControlsDelayed(int delay) {
		handler.removeMessages(MSG_AUTO_HIDE);
		Message msg = Message.obtain();
		msg.what = MSG_AUTO_HIDE;
		handler.sendMessageDelayed(msg, delay);
	}

	public void setSeekEnable(boolean bln) {
		if (seekBar != null) {
			seekBar.setEnabled2(bln);
		}
	}

	public void setBackgroundTransparent() {
		setBackgroundColor(0);
		toggleScreenButton.getView().setBackgroundResource(R.drawable.player_selecter_topview_right_button);
	}

	public void setBackgroundDimmed() {
		// Semi-transparent black, paired with the shrink-style toggle background.
		setBackgroundColor(Color.parseColor("#B0000000"));
		toggleScreenButton.getView().setBackgroundResource(R.drawable.player_selector_bottomview_right_button_shrink);
	}

	/**
	 * Posted to the seek bar's queue so the buffer update runs on that view's UI thread.
	 */
	public void setSecondaryProgress(int percent) {
		seekBar.getView().post(new BufferProgressTask(this, percent));
	}

	public interface ControlListener {

		boolean onPlayPauseClicked(View view);

		boolean onToggleScreenClicked(View view);
	}

	private class MessageHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			// Each what value maps to one view update; unknown values are ignored.
			switch (msg.what) {
			case MSG_UPDATE_TIME:
				applyProgress(msg.arg1, (long) msg.arg2);
				break;
			case MSG_SEEKBAR_POSITION:
				setVideoSeekbarCurrent(msg.arg1);
				break;
			case MSG_HIDE_CONTROLS:
				onAutoHide();
				break;
			case MSG_AUTO_HIDE:
				hideControls();
				break;
			default:
				break;
			}
		}
	}

}
