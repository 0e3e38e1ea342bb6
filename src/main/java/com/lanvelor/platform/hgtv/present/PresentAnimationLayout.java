/*
 * Floats a gift icon up the screen inside a RelativeLayout. addGiftView reads the current page
 * from LiveRoomState and loads that page's gift image from the image directory by gift id. It then
 * adds a 50dp square icon at the bottom centre and starts an animation that fades the icon in
 * while moving it along a Bezier path. The path's start depends on the page and on whether the
 * room is connected. Static helpers report whether a navigation bar exists, its height, and the
 * Meizu button height.
 */
package com.lanvelor.platform.hgtv.present;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanvelor.platform.hgtv.activity.HGApplicaiton;
import com.lanvelor.platform.hgtv.http.bean.RoomInfoBean;
import com.lanvelor.platform.hgtv.utils.AppUtils2;
import com.lanvelor.platform.hgtv.utils.BezierEvaluator;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import tutu.CommonAction;
import tutu.Logger;
import tutu.LiveRoomState;

public class PresentAnimationLayout extends RelativeLayout {
    protected static final String TAG = "PresentAnimationLayout";
    private int iconHeight = 0;
    private int iconWidth = 0;
    private android.widget.RelativeLayout.LayoutParams iconLayoutParams ;
    private int measuredWidth = 0;
    private int measuredHeight = 0;
	private Context context;
    public PresentAnimationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initLayout();
    }

    private void initLayout() {
        iconHeight = (int)AppUtils2.dpToPx(context,50);
        iconWidth = (int)AppUtils2.dpToPx(context,50);
        // This one params object is shared by every icon added later.
        iconLayoutParams = new LayoutParams(iconWidth, iconHeight);
        iconLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        iconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
    	
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        try {
            measuredWidth = getMeasuredWidth();
            measuredHeight = getMeasuredHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	public void addGiftView() {
		try{
			ImageView imgView = new ImageView(getContext());

			int showPage = LiveRoomState.getInstance().getPage();
			// The page indexes the gift list, and the file name is the gift id appended to the
			// image directory. A page past the end of the list throws here, before addView, and
			// the catch only prints it, so no icon appears.
			String imgPath = CommonAction.imageDir + ((RoomInfoBean.DataEntity.GiftListEntity) LiveRoomState.getInstance().getGiftList().get(showPage)).getGift_id();
			Logger.debug(TAG, "addlove imgPath:" + imgPath);
			imgView.setImageURI(Uri.fromFile(new File(imgPath)));
			imgView.setLayoutParams(iconLayoutParams);

			addView(imgView);

			// view动画
			AnimatorSet animatorSet = createAnimatorSet(imgView);
			animatorSet.start();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	private AnimatorSet createAnimatorSet(ImageView imgView) {
		ObjectAnimator alpha = ObjectAnimator.ofFloat(imgView, "alpha", 0.3f, 1f);
		AnimatorSet smallToBigSet = new AnimatorSet();
		smallToBigSet.setDuration(1500);
		smallToBigSet.playTogether(alpha);
		smallToBigSet.setTarget(imgView);

		ValueAnimator animator = createPathAnimator(imgView);
		AnimatorSet animatorSet = new AnimatorSet();
		// The fade from 30% to full opacity runs together with the 1500 ms path motion on the same
		// icon.
		animatorSet.play(alpha).with(animator);
		animatorSet.setTarget(imgView);
		return animatorSet;
	}

	private ValueAnimator createPathAnimator(ImageView imgView) {
		int page = LiveRoomState.getInstance().getPage();
		float startX = 0;
		float startY = 0;
		if(LiveRoomState.getInstance().isConnected()){
			// The connected layout is three columns by two rows. Page 4 gives column 4%3=1 (160dp)
			// and row 4/3=1 (450dp), so pages 0 to 5 fit.
			int[] widths={35,160,280};
			int[] heights={350,450};
			int height2 = 0;
			// The 20 is subtracted after the dp conversion, so it is in pixels.
			height2 = hasNavigationBar(getContext()) ? 20 : 0;
			startX = AppUtils2.dpToPx(getContext(), widths[page%3]);
			startY = AppUtils2.dpToPx(getContext(), heights[page/3])-height2;
		}else{
			// Otherwise there is one row of six slots at 200dp. A page above 5 throws, and
			// addGiftView catches it.
			int[] widths={20,90,160,230,300,370};
			int[] heights={200};
			startX = AppUtils2.dpToPx(getContext(), widths[page]);
			startY = AppUtils2.dpToPx(getContext(), heights[0]);
		}
		// Only the start point moves with the page. The end point is fixed at (200, 0) px, and the
		// control points are (startX+200, 300) and (0, 200).
		float endX = startX+200.0f;
		float endY = 0.0f;
		final PointF pointF0 = new PointF(startX,startY);
		final PointF pointF1 = new PointF(endX,300.0f);
		final PointF pointF2 = new PointF(0.0f,200.0f);
		final PointF pointF3 = new PointF(200.0f,endY);
		ValueAnimator animator = ValueAnimator.ofObject(new BezierEvaluator(pointF1, pointF2), pointF0, pointF3);
		animator.addUpdateListener(new FloatingIconUpdateListener(this, imgView));
		animator.setTarget(imgView);
		animator.setDuration(1500);
		return animator;
	}

    private Bitmap loadBitmap(int iconNo){
        String path = CommonAction.imageDir+iconNo;
        Logger.debug(TAG,"getBitmapFromId"+path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decoding as high density into the device density scales the image by densityDpi/240. For
        // example, a 100 px tall file on a 480 dpi screen comes back 200 px tall.
        options.inTargetDensity = HGApplicaiton.instance.getResources().getDisplayMetrics().densityDpi;
        options.inScreenDensity = options.inTargetDensity;
        options.inDensity = DisplayMetrics.DENSITY_HIGH;
        Bitmap bitmap = BitmapFactory.decodeFile(path,options);
        Logger.debug(TAG,"Bitmap height"+bitmap.getHeight());
        Logger.debug(TAG,"Bitmap  width"+bitmap.getWidth());
        return bitmap;
    }

	public static int getNavigationBarHeight(Context context) {
		// Returns 0 when there is no bar or when the framework has no navigation_bar_height dimen.
		int result = 0;
		if (hasNavigationBar(context)) {
			Resources res = context.getResources();
			int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
			if (resourceId > 0) {
				result = res.getDimensionPixelSize(resourceId);
			}
		}
		return result;
	}

	/**
	 * 检查是否存在虚拟按键栏
	 * 
	 * @param context
	 *            上下文
	 * @return true 存在，false 不存在
	 */
	private static boolean hasNavigationBar(Context context) {
		boolean hasNavigationBar = false;
		Resources rs = context.getResources();
		// The framework flag decides unless qemu.hw.mainkeys is "1", which forces no bar, or "0",
		// which forces a bar.
		int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
		if (id != 0) {
			boolean showNavigationBar = rs.getBoolean(id);
			String navBarOverride = getQemuMainKeys();
			if ("1".equals(navBarOverride)) {
				hasNavigationBar = false;
			} else if ("0".equals(navBarOverride)) {
				hasNavigationBar = true;
			} else {
				hasNavigationBar = showNavigationBar;
			}
		} else {
			// Without that flag, a bar is assumed whenever the device has no permanent menu key.
			hasNavigationBar = !ViewConfiguration.get(context).hasPermanentMenuKey();
		}
		return hasNavigationBar;
	}

	private static String getQemuMainKeys() {
		String s = null;
		// Reads the hidden SystemProperties.get by reflection, only on API 19 and up. Older
		// versions or any failure leave null, so the config flag wins.
		if (Build.VERSION.SDK_INT >= 19) {
			try {
				Class<?> sp = Class.forName("android.os.SystemProperties");
				Method m = sp.getDeclaredMethod("get", String.class);
				m.setAccessible(true);
				s = (String) m.invoke(null, "qemu.hw.mainkeys");
			} catch (Throwable t) {
			}
		}
		return s;
	}

	/**
	 * 检测是否是魅族手机
	 * 
	 * @return
	 */
	public static boolean isMeizu() {
		return Build.BRAND.equals("Meizu");
	}

	/**
	 * 获取魅族的按钮区域高度
	 * 
	 * @param context
	 * @return
	 */
	public static int getMeizuButtonHeight(Context context) {
		int height = 0;
		try {
			// Looks up the internal dimen id by reflection and converts it to pixels. Any failure
			// returns 0.
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			Field field = c.getField("mz_action_button_min_height");
			int id = Integer.parseInt(field.get(obj).toString());
			height = context.getResources().getDimensionPixelSize(id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return height;
	}


}
