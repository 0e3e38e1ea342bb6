/*
 * A FrameLayout video player with top and bottom control bars, a loading indicator and a
 * play-status overlay, wired together after inflation. onFinishInflate injects the view holders,
 * makes the bars transparent, and registers this view as the bars' listener and media player, so
 * the bars can call back into it. Playback starts through setTitle2 or playVideo. Player events
 * arrive in onPlayerEvent, update the bars, and are then forwarded to the listener given to
 * setVideoListener. Deferred UI work is sent as coded messages to a VideoSeekBarHandler, and each
 * message-sending method first removes pending messages of its own code. Touches reach a
 * GestureDetector whose GestureListener tells vertical drags apart from horizontal seek drags.
 */
package com.lanvelor.platform.hgtv.ucloudwidget.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanvelor.mediasdk.videoplayer.IjkVideoView;

/**
 * Implements the player callback, both bars' listener interfaces and PlayerControl, so one object
 * plays the video, receives its events and answers the controls.
 */
public class UVideoMainViewWithSeekBar extends FrameLayout implements com.lanvelor.ioc.ui.widget.PackageConstants, IjkVideoView.Callback, UBottomVideoView.ControlListener, UTopView.TopListener, PlayerControl
{

    public static final String TAG = "UVideoMainView";

    /**
     * The holders are set up in initViews through ViewInjector.injectViewProperties, before
     * bindListeners reads them. hide, show2, pausePlayback, startPlayback and onPlayStarted use
     * holders without null checks, so those holders must be present.
     */
    @tutu.FieldPriority(priority = com.lanvelor.hahalive.R.id.topview)
    com.lanvelor.ioc.ui.widget.ViewHolder<UTopView> topView;

    @tutu.FieldPriority(priority = com.lanvelor.hahalive.R.id.UBottomVideoView)
    com.lanvelor.ioc.ui.widget.ViewHolder<UBottomVideoView> bottomView;

    @tutu.FieldPriority(priority = com.lanvelor.hahalive.R.id.videoview)
    com.lanvelor.ioc.ui.widget.ViewHolder<URotateVideoView> videoView;

    @tutu.FieldPriority(priority = com.lanvelor.hahalive.R.id.loading)
    com.lanvelor.ioc.ui.widget.ViewHolder<View> loadingView;

    @tutu.FieldPriority(priority = com.lanvelor.hahalive.R.id.loading_container)
    com.lanvelor.ioc.ui.widget.ViewHolder<View> loadingContainer;

    @tutu.FieldPriority(priority = com.lanvelor.hahalive.R.id.circle_play_status)
    com.lanvelor.ioc.ui.widget.ViewHolder<View> playStatusView;


    /**
     * Built in init together with gestureDetector, which delivers its scroll, fling and tap
     * callbacks to it.
     */
    GestureListener gestureListener;

    GestureDetector gestureDetector;

    /**
     * Refreshed by updateScreenSize, which isFullScreen calls on every query. In onScroll,
     * screenWidth / 2 splits left drags from right drags, and the two sizes also serve as the
     * raised thresholds that lock a gesture's direction.
     */
    private int screenWidth;

    private int screenHeight;

    /**
     * True when width >= height, so a square screen also counts as landscape; isFullScreen returns
     * this value.
     */
    private boolean landscape;

    /**
     * The last non-empty URL accepted by playVideo; setImageUrl restarts playback from it.
     */
    protected String videoUrl;

    /**
     * Taken from the loading ImageView's drawable in initViews; the drawable must be an
     * AnimationDrawable or the cast throws ClassCastException.
     */
    private AnimationDrawable loadingAnimation;

    private static final int MSG_SHOW_CONTROLS = 1;

    private static final int MSG_HIDE_CONTROLS = 2;

    private static final int MSG_HIDE_LOADING = 7;

    private static final int MSG_UPDATE_PROGRESS = 8;

    private static final int MSG_SIZE_CHANGED = 13;
    private static final int MSG_REFRESH_VIEW = 14;
    private static final int MSG_RESET = 15;

    /**
     * The delay updateProgress uses when posting a new SeekBarUpdateTask, so position updates are
     * about one second apart while playing.
     */
    private static final int HIDE_DELAY_MS = 1000;

    private int initialDelay = 100;

    /**
     * Defaults that setTitle2 passes to playVideo; setRatio and setDecoder overwrite them for the
     * next call.
     */
    private int ratio = 0;

    private int decoder = 1;

    /**
     * Set by setVideoListener; onPlayerEvent passes every event to it after handling the event
     * locally.
     */
    private IjkVideoView.Callback playerListener;

    /**
     * Set by setActivity; onLeftClick finishes this activity when the screen is not landscape.
     */
    private Activity activity;


    /**
     * Lets other classes in this package run the private scheduleSizeUpdate with the given delay.
     */
    static void access$2400(UVideoMainViewWithSeekBar bar, int i)
    {
        bar.scheduleSizeUpdate(i);
    }

    public UVideoMainViewWithSeekBar(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public UVideoMainViewWithSeekBar(Context context)
    {
        this(context, null);
    }

    /**
     * Field initializers, including handler, touchListener and playStatusClickListener, run after
     * super returns and before init, so init can register touchListener.
     */
    public UVideoMainViewWithSeekBar(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init(Context context)
    {
        // The GestureListener constructor calls reset, which reads getContext(), so the listener
        // can only be created after super has run.
        gestureListener = new GestureListener();
        gestureDetector = new GestureDetector(getContext(), gestureListener);
        setOnTouchListener(touchListener);
        updateScreenSize(context);
    }


    private void updateScreenSize(Context context)
    {
        Pair<Integer, Integer> size = com.lanvelor.platform.hgtv.ucloudwidget.base.ScreenUtil.getScreenSize(context);
        screenWidth = size.first;
        screenHeight = size.second;
        landscape = screenWidth >= screenHeight;
    }

    @Override
    protected void onFinishInflate()
    {
        // Children exist only after inflation, so injection and wiring wait until now. initViews
        // must run before bindListeners, because the holders it fills are read there.
        super.onFinishInflate();
        initViews();
        bindListeners();
    }

    private void initViews()
    {
        com.lanvelor.ioc.ui.widget.ViewInjector.injectViewProperties(this);

        // Starts the bars with transparent backgrounds and with the title and right button hidden;
        // this needs topView and bottomView to be injected already.
        hide();

        loadingAnimation = (AnimationDrawable) ((ImageView) loadingContainer.getView().findViewById(com.lanvelor.hahalive.R.id.loading)).getDrawable();
    }

    private void bindListeners()
    {
        // Registers this view as the callbacks of both bars and as the bottom bar's media player,
        // and hides the change-route control from the start.
        if (topView != null) {
            topView.getView().setTopListener(this);
            topView.getView().hideChangeRoute();
        }

        if (bottomView != null) {
            bottomView.getView().setControlListener(this);
            bottomView.getView().setMediaPlayer(this);
        }

        if (playStatusView != null) {
            playStatusView.setOnClickListener2(playStatusClickListener);
        }
    }

    /**
     * A non-empty url starts playback with the stored decoder and ratio. The size message
     * scheduled here is replaced by the one playVideo schedules, because scheduleSizeUpdate
     * removes pending ones first.
     */
    @Override
    public void setTitle2(String url)
    {
        if (videoView != null) {
            if (!TextUtils.isEmpty(url)) {
                scheduleSizeUpdate(0);
                playVideo(url, this.decoder, this.ratio, 0);
            }
        }
    }

    public void playVideo(String url, int decoder, int ratio, int mPauseInPrepare)
    {
        // The size update is scheduled even for an empty url or a missing video view; nothing else
        // happens in those cases.
        scheduleSizeUpdate(0);
        if (videoView != null) {
            if (!TextUtils.isEmpty(url)) {
                videoUrl = url;
                // The second setVideoUri argument is true only when decoder is 0 and the previous
                // playback completed; for example, decoder 1 always passes false.
                if (decoder == 0) {
                    if (videoView.getView().isPlaybackComplete()) {
                        videoView.getView().setVideoUri(Uri.parse(url), true);
                    } else {
                        videoView.getView().setVideoUri(Uri.parse(url), false);
                    }
                } else {
                    videoView.getView().setVideoUri(Uri.parse(url), false);
                }

                videoView.getView().setRatio(ratio);
                // The listener is attached before start, so events from this start reach
                // onPlayerEvent.
                videoView.getView().setPlayerListener(this);
                videoView.getView().start();
            }
        }

    }

    /**
     * Restarts from videoUrl by stopping, reloading the path and starting again; videoView is used
     * without a null check.
     */
    @Override
    public void setImageUrl(String imageUrl)
    {
        videoView.getView().stop();
        videoView.getView().setVideoPath(videoUrl);
        videoView.getView().start();
    }

    @Override
    public void refresh()
    {

    }


    @Override
    public void setLabel(String label)
    {

    }

    /**
     * Only releases the video view's player; orientation changes go through release and
     * setScreenOriention instead.
     */
    @Override
    public void enterFullScreen()
    {
        if (videoView != null) {
            videoView.getView().release();
        }
    }

    @Override
    public void setRoute(int route)
    {

    }

    @Override
    public void setPreviewPosition(int previewPosition)
    {

    }

    @Override
    public void exitFullScreen()
    {
        // Pauses the player and switches the overlay and the button to their paused look, the same
        // as a play/pause tap during playback.
        pausePlayback();
    }

    @Override
    public void toggleControls()
    {
        // Runs startPlayback, which also schedules showing the controls now and hiding them 5000
        // ms later.
        startPlayback();
    }

    @Override
    public void pause()
    {

        if (videoView != null) {
            videoView.getView().start();
        }
    }

    @Override
    public void reset()
    {

    }

    @Override
    public void onResume()
    {

    }

    @Override
    public void onDestroy()
    {

    }

    @Override
    public void onPause()
    {
        // Schedules an immediate MSG_REFRESH_VIEW, replacing any refresh still pending, and does
        // not pause the player here.
        scheduleRefresh(0);
    }

    @Override
    public void setCoverUrl(String coverUrl)
    {

    }

    @Override
    public void showToast(String msg)
    {

    }

    /**
     * Checks only the holder's own visibility flag; toggleControls2 also uses isShown, which is
     * false when an ancestor is hidden.
     */
    public boolean isBottomShown()
    {
        return bottomView != null && bottomView.getVisibility2() == VISIBLE;
    }

    /**
     * A pending show is dropped first, so only the newest delay counts; for example, a call with 0
     * followed by a call with 300 leaves one message, due in 300 ms.
     */
    public void showControlsDelayed(int delay)
    {
        handler.removeMessages(MSG_SHOW_CONTROLS);
        Message msg = Message.obtain();
        msg.what = MSG_SHOW_CONTROLS;
        handler.sendMessageDelayed(msg, delay);
    }

    /**
     * Same replacement rule as showControlsDelayed; because of it, each onPlayStarted pushes the
     * auto-hide back to 5000 ms from that moment.
     */
    public void hideControlsDelayed(int delay)
    {
        handler.removeMessages(MSG_HIDE_CONTROLS);
        Message msg = Message.obtain();
        msg.what = MSG_HIDE_CONTROLS;
        handler.sendMessageDelayed(msg, delay);
    }

    /**
     * By its code, this brings the bars in. Each bar that is not VISIBLE is made visible and
     * slides in over 100 ms from one of its own heights off its edge, the bottom bar from below
     * and the top bar from above. Bars that are already visible are left alone, so no animation
     * restarts.
     */
    final void hideControls()
    {
        if (bottomView != null && bottomView.getVisibility2() != VISIBLE) {
            bottomView.setVisibility2(VISIBLE);
            TranslateAnimation animation1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            animation1.setDuration(100);
            bottomView.startAnimation2(animation1);
        }
        if (topView != null && topView.getVisibility2() != VISIBLE) {
            topView.setVisibility2(VISIBLE);
            TranslateAnimation animation2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            animation2.setDuration(100);
            topView.startAnimation2(animation2);
        }
    }


    /**
     * By its code, this takes visible bars out. Each one slides one of its own heights toward its
     * edge over 100 ms and is set GONE right after the animation starts. Bars that are not VISIBLE
     * are left untouched.
     */
    final void showControls()
    {
        if (bottomView != null && bottomView.getVisibility2() == VISIBLE) {
            TranslateAnimation animation1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
            animation1.setDuration(100);
            bottomView.startAnimation2(animation1);
            bottomView.setVisibility2(GONE);
        }

        if (topView != null && topView.getVisibility2() == VISIBLE) {
            TranslateAnimation animation2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
            animation2.setDuration(100);
            topView.startAnimation2(animation2);
            topView.setVisibility2(GONE);
        }

    }

    /**
     * Receives every MSG_* message sent by this class and the SeekBarUpdateTask runnables posted
     * by updateProgress.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new VideoSeekBarHandler(this);


    /**
     * Hides when the bottom bar is actually on screen and shows when its flag is not VISIBLE. A
     * bar flagged VISIBLE under a hidden ancestor matches neither branch, so the tap changes
     * nothing.
     */
    private void toggleControls2()
    {
        if (bottomView != null && bottomView.getView().isShown()) {
            hideControlsDelayed(0);
        } else if (!isBottomShown()) {
            showControlsDelayed(0);
        }

    }

    /**
     * Set by GestureListener.onScroll when a horizontal drag becomes a seek.
     */
    boolean seeking;

    /**
     * Code 1 runs onPlayStarted, 4 runs onPlayPaused, 9 schedules a size update and 10 schedules a
     * refresh. Codes 8 and 13 are only logged, and other codes get no local handling. Every event
     * is then passed on to playerListener.
     */
    @Override
    public void onPlayerEvent(int event, String args)
    {
        Log.d(TAG, args);
        switch (event) {
            case 1:
                Log.v("IjkVideoView.Callback", "EVENT_PLAY_START");
                onPlayStarted();
                break;
            case 4:
                // onPlayPaused skips the UI change unless the bottom bar, the video view and the
                // status view all exist.
                onPlayPaused();
                break;
            case 13:
                Log.v("EVENT_PLAY_SIZE_CHANGED", "EVENT_PLAY_SIZE_CHANGED");
                break;
            case 8:
                Log.v("seekTo", "EVENT_PLAY_SEEK_COMPLETED");
                break;
            case 9:
                scheduleSizeUpdate(0);
                break;
            case 10:
                scheduleRefresh(0);
                break;
            default:
        }

        if (playerListener != null) {
            playerListener.onPlayerEvent(event, args);
        }

    }

    @Override
    public void start()
    {
        if (videoView != null) {
            videoView.getView().pause();
        }
    }

    @Override
    public void stop()
    {
        if (videoView != null) {
            videoView.getView().stop();
        }
    }

    @Override
    public boolean isReady()
    {
        return false;
    }

    /**
     * In landscape a left click toggles the orientation through release. Otherwise it finishes the
     * activity given to setActivity, or does nothing if none was set. Returns false in every case.
     */
    @Override
    public boolean onLeftClick(View view)
    {
        if (isFullScreen()) {
            release();
        } else if (this.activity != null) {
            this.activity.finish();
        }

        return false;
    }

    @Override
    public boolean onRightClick(View view)
    {
        return false;
    }

    @Override
    public boolean onShareClick(View view)
    {
        return false;
    }


    @Override
    public void setActivity(Activity activity)
    {
        this.activity = activity;
    }

    /**
     * Toggles the video view's orientation; onLeftClick uses it in landscape and
     * onToggleScreenClicked uses it on every tap.
     */
    @Override
    public void release()
    {
        if (videoView != null) {
            videoView.getView().toggleOrientation();
        }
    }

    @Override
    public void setScreenOriention(int h)
    {
        if (videoView != null) {
            videoView.getView().setOrientation(h);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {

        if (!isFullScreen()) {

        } else {

        }

    }

    /**
     * Re-reads the screen size on every call, so the result follows the current rotation; for
     * example, 1920x1080 gives true and 1080x1920 gives false.
     */
    @Override
    public boolean isFullScreen()
    {
        updateScreenSize(getContext());
        return landscape;
    }

    /**
     * Chooses between pause and start from the player's live state, and does nothing without a
     * video view; returns false in every case.
     */
    @Override
    public boolean onPlayPauseClicked(View view)
    {
        if (videoView != null) {
            if (videoView.getView().isPlaying()) {
                pausePlayback();
            } else {
                startPlayback();
            }
        }
        return false;
    }

    @Override
    public boolean onToggleScreenClicked(View view)
    {
        release();
        return false;
    }

    /**
     * Needs videoView, playStatusView and bottomView; onPlayPaused checks all three before calling
     * it.
     */
    private void pausePlayback()
    {
        this.videoView.getView().pause();
        this.playStatusView.setVisibility2(View.VISIBLE);
        this.bottomView.getView().setPlayPauseVisibility(com.lanvelor.hahalive.R.drawable.selector_player_resume_button);
    }

    /**
     * Order matters for the button. onPlayStarted sets the play-button drawable, then the last
     * line replaces it with the pause selector. So the pause icon shows after this call, while a
     * start event on its own leaves the play-button drawable.
     */
    final void startPlayback()
    {
        playStatusView.setVisibility2(View.GONE);
        this.videoView.getView().start();
        onPlayStarted();

        bottomView.getView().setPlayPauseVisibility(com.lanvelor.hahalive.R.drawable.selector_player_pause_button);
    }

    /**
     * Runs on player event 1 and from startPlayback. The pair of show-now and hide-in-5000-ms
     * messages gives the bars an auto-hide that restarts with every start.
     */
    public void onPlayStarted()
    {
        scheduleRefresh(1000);
        playStatusView.setVisibility2(View.GONE);
        bottomView.getView().setPlayPauseVisibility(com.lanvelor.hahalive.R.drawable.player_selecter_bottomview_play_button);
        bottomView.getView().resetSeek();
        requestUpdate();
        showControlsDelayed(0);
        hideControlsDelayed(1000 * 5);


    }

    public void onPlayPaused()
    {
        if (bottomView != null && videoView != null && playStatusView != null) {
            pausePlayback();
        }
    }

    public void updateBuffer()
    {
        if (bottomView != null && videoView != null) {
            bottomView.getView().setSecondaryProgress(videoView.getView().getBufferPercentage());
        }

    }


    @Override
    public boolean isPlaying()
    {
        return videoView != null && videoView.getView().isPlaying();
    }

    @Override
    public int getDuration()
    {
        // This getter and getCurrentPosition return 0 when there is no video view, so callers get
        // zero instead of an exception.
        return videoView != null ? videoView.getView().getDuration() : 0;
    }

    @Override
    public void seekTo(int pos)
    {
        if (videoView != null) {
            Log.v("seekTo", pos + "");
            videoView.getView().seekTo(pos);
        }
    }

    /**
     * The value is used only as the delay for showControlsDelayed; for example, setSpeed(0)
     * schedules showing the controls at once.
     */
    @Override
    public void setSpeed(int speed)
    {
        showControlsDelayed(speed);

    }

    @Override
    public int getCurrentPosition()
    {
        return videoView != null ? videoView.getView().getCurrentPosition() : 0;
    }

    /**
     * Must be true for onScroll to start a seek.
     */
    private boolean seekEnabled = true;

    private boolean seekPending = false;

    /**
     * Stops the player for both values of locked; locking also clears seekPending.
     */
    @Override
    public void setLocked(boolean locked)
    {
        if (videoView != null) {
            videoView.getView().stop();
        }
        if (locked) {
            seekPending = false;
        }
    }

    @Override
    public int getRatio()
    {
        return videoView != null ? videoView.getView().getRatio() : 0;
    }

    /**
     * Stored for the next playVideo call made through setTitle2, and applied to the player at once
     * only while it plays; videoView is dereferenced without a null check.
     */
    @Override
    public void setRatio(int ratio)
    {
        this.ratio = ratio;
        if (videoView.getView().isPlaying()) {
            videoView.getView().setRatio(this.ratio);
        }
    }


    /**
     * Read when setTitle2 calls playVideo; there, only decoder 0 lets a completed playback pass
     * true to setVideoUri.
     */
    @Override
    public void setDecoder(int decoder)
    {
        this.decoder = decoder;
    }

    @Override
    public int getDecoder()
    {
        if (videoView != null) {
            videoView.getView().getDecoder();
        }
        return 1;
    }

    @Override
    protected Parcelable onSaveInstanceState()
    {
        return super.onSaveInstanceState();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state)
    {
        super.onRestoreInstanceState(state);
    }

    /**
     * Removes any pending MSG_SIZE_CHANGED before sending, so several calls in a row, such as
     * those from setTitle2 and playVideo, leave one message, due after the last delay given.
     */
    private void scheduleSizeUpdate(int delay)
    {
        Message msg = Message.obtain();
        msg.what = MSG_SIZE_CHANGED;
        handler.removeMessages(MSG_SIZE_CHANGED);
        handler.sendMessageDelayed(msg, delay);
    }

    /**
     * Same rule for MSG_REFRESH_VIEW; for example, the 1000 ms refresh from onPlayStarted is
     * replaced by an immediate one if onPause follows.
     */
    private void scheduleRefresh(int delay)
    {
        Message msg = Message.obtain();
        msg.what = MSG_REFRESH_VIEW;
        handler.removeMessages(MSG_REFRESH_VIEW);
        handler.sendMessageDelayed(msg, delay);
    }

    /**
     * Starts only from GONE, so a container that is already VISIBLE or INVISIBLE is left as it is
     * and the animation is not restarted.
     */
    final void showLoading()
    {
        if (loadingContainer != null && loadingContainer.getVisibility2() == GONE && loadingView != null) {
            loadingContainer.setVisibility2(VISIBLE);
            loadingAnimation.start();
        }
    }

    /**
     * Once both holders exist, hides the container and stops the animation whatever the current
     * state, so calling it again changes nothing further.
     */
    final void hideLoading()
    {
        if (loadingContainer != null && loadingView != null) {
            loadingContainer.setVisibility2(GONE);
            loadingAnimation.stop();

        }
    }


    /**
     * Pushes position and duration to the bottom bar and posts a new SeekBarUpdateTask after
     * HIDE_DELAY_MS. When the player is not playing, nothing is pushed or posted.
     */
    final void updateProgress()
    {
        if (videoView != null && videoView.getView().isPlaying()) {
            int pos = videoView.getView().getCurrentPosition();
            int duration = videoView.getView().getDuration();

            if (bottomView != null) {
                bottomView.getView().updateProgress(pos, duration);
            }
            handler.postDelayed(new SeekBarUpdateTask(UVideoMainViewWithSeekBar.this), HIDE_DELAY_MS);
        }


    }

    /**
     * Sends MSG_RESET with no delay after dropping any copy still queued, so only one copy is ever
     * pending.
     */
    final void requestUpdate()
    {
        Message msg = Message.obtain();
        msg.what = MSG_RESET;
        handler.removeMessages(msg.what);
        handler.sendMessage(msg);
    }


    /**
     * Classifies drags by their dominant axis, measured from an anchor point. A vertical drag past
     * verticalThreshold raises horizontalThreshold to the screen width. A horizontal seek drag
     * raises verticalThreshold to the screen height. So a gesture keeps the direction it first
     * took until reset runs.
     */
    class GestureListener extends GestureDetector.SimpleOnGestureListener
    {

        /**
         * A value of -1 in either coordinate means there is no anchor yet; onScroll then anchors
         * at the down event.
         */
        private float lastX = -1;

        private float lastY = -1;

        /**
         * The starting 40 is replaced in reset by the system's scaled touch slop, which both
         * thresholds start from.
         */
        private int touchSlop = 40;

        private int verticalThreshold = touchSlop;

        private int horizontalThreshold = touchSlop;

        /**
         * Starts false; a horizontal drag counts as a seek only while it is true.
         */
        public boolean seekAllowed = false;

        public GestureListener()
        {
            reset();
        }

        /**
         * Clears the anchor and restores both thresholds to the touch slop, undoing any raise made
         * by a vertical drag or a seek drag.
         */
        public void reset()
        {
            lastX = lastY = -1;
            touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            verticalThreshold = horizontalThreshold = touchSlop;
        }

        @Override
        public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY)
        {
            // A fling drops the anchor, so the next scroll anchors afresh at its own down event;
            // returning false leaves the fling unconsumed.
            lastX = lastY = -1;
            if (bottomView != null) {

            }

            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
        {
            try {
                // The first scroll of a gesture anchors at the down event; later scrolls measure
                // from the last accepted point.
                if (lastX == -1 || lastY == -1) {
                    lastX = e1.getX();
                    lastY = e1.getY();
                }
                boolean yscrolling = false;

                // The cast truncates toward zero; for example, a move of 5.9 px gives 5.
                int dx = (int) (e2.getX() - lastX);
                int dy = (int) (e2.getY() - lastY);

                // Ties count as vertical: dx 10 and dy -10 give yscrolling true.
                yscrolling = Math.abs(dy) < Math.abs(dx) ? false : true;

                // vertical scroll on the right half of the screen
                if (yscrolling && Math.abs(dy) > verticalThreshold && lastX > screenWidth / 2) {
                    lastX = e2.getX();
                    lastY = e2.getY();
                    // Raising horizontalThreshold to the screen width keeps the rest of this
                    // gesture from turning into a seek.
                    horizontalThreshold = screenWidth;
                    return true;
                }

                // vertical scroll on the left half of the screen
                if (yscrolling && Math.abs(dy) > verticalThreshold && lastX < screenWidth / 2) {
                    lastX = e2.getX();
                    lastY = e2.getY();
                    horizontalThreshold = screenWidth;
                    return true;
                }

                // A vertical drag anchored exactly at screenWidth / 2, such as 540 on a 1080 px
                // width, matches neither branch above; it reaches this test but fails the
                // !yscrolling condition.
                if (seekEnabled && videoView.getView().isPlaying() &&
                        seekAllowed && !yscrolling && Math.abs(dx) > horizontalThreshold) {
                    // Flags the seek and raises verticalThreshold to the screen height, so the
                    // rest of the drag stays horizontal.
                    seeking = true;
                    if (!isBottomShown()) {
                        showControlsDelayed(0);
                    }
                    lastX = e2.getX();
                    lastY = e2.getY();
                    verticalThreshold = screenHeight;

                    return true;
                }
            } catch (Exception exception) {
                // Any exception, such as the NullPointerException thrown when there is no video
                // view, is printed, and the scroll is reported as unhandled.
                exception.printStackTrace();
            }
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event)
        {
            try {
                Log.v("onSingleTapConfirmed", "onSingleTapConfirmed");
                float x = event.getX();
                float w;

                w = isFullScreen() ? screenWidth : screenWidth;

                // Taps while paused never toggle the controls; both paths return the default
                // result.
                if (videoView != null && !videoView.getView().isPlaying()) {
                    return super.onSingleTapConfirmed(event);
                }

                toggleControls2();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return super.onSingleTapConfirmed(event);
        }


    }

    /**
     * Initialized with the other fields, before init registers it on this view.
     */
    OnTouchListener touchListener = new SeekBarTouchListener(this);

    /**
     * Attached to playStatusView in bindListeners.
     */
    View.OnClickListener playStatusClickListener = new SeekBarClickListener(this);

    @Override
    public void showMessage(String msg)
    {
        // Shows msg as the top bar's title text; the call is ignored when there is no top bar.
        if (topView != null) {
            topView.getView().setTitleText(msg);
        }
    }


    @Override
    public void setVideoListener(IjkVideoView.Callback videoListener)
    {
        playerListener = videoListener;
    }

    @Override
    public void setAudienceCount(int count)
    {

    }

    @Override
    public void setHint(String hint)
    {

    }


    @Override
    public void hide()
    {
        // Makes the bars transparent and sets the title and right button to INVISIBLE, which keeps
        // their layout space; show2 reverses most of this.
        bottomView.getView().setBackgroundTransparent();
        topView.getView().setBackgroundColor(Color.TRANSPARENT);
        topView.getView().findViewById(com.lanvelor.hahalive.R.id.topview_title_txtv).setVisibility(View.INVISIBLE);
        topView.getView().findViewById(com.lanvelor.hahalive.R.id.topview_right_button).setVisibility(View.INVISIBLE);
    }

    @Override
    public void show2()
    {
        // Dims both bars and gives the top bar a partly transparent black background. It shows the
        // title and the share button and keeps the right button INVISIBLE.
        bottomView.getView().setBackgroundDimmed();
        topView.getView().setBackgroundColor(Color.parseColor("#B0000000"));
        topView.getView().findViewById(com.lanvelor.hahalive.R.id.topview_title_txtv).setVisibility(View.VISIBLE);
        topView.getView().findViewById(com.lanvelor.hahalive.R.id.topview_right_button).setVisibility(View.INVISIBLE);
        topView.getView().findViewById(com.lanvelor.hahalive.R.id.share_button).setVisibility(View.VISIBLE);
    }

    @Override
    public void setSettingMenuListener(USettingMenuView.SettingMenuListener listener)
    {

    }

}
