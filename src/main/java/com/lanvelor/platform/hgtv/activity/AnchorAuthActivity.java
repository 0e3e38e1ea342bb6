/*
 * Runs a multi-step anchor verification screen. On start it shows a progress dialog and sends the
 * login token to presenter.queryGameZone. The IntMsgD handler then places AuthStep1Fragment into
 * R.id.layout_auth for value 1, or AuthStep3Fragment for any other value. The fragments call the
 * public request methods, which go through the ApiService presenter, and results return as
 * EventBus messages handled on the main thread that dismiss the dialog and swap or update
 * fragments. An ID-card photo from the camera or gallery is decoded and rotated into idCardBitmap
 * and handed to AnchorAuthRunnable on a new thread; the TitleFlagMsg handler then recycles it and
 * stores the returned name in idCardUrl.
 */
package com.lanvelor.platform.hgtv.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvelor.appbiz.ui.widget.BaseActivity;
import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.fragment.AuthStep1Fragment;
import com.lanvelor.platform.hgtv.fragment.AuthStep2Fragment;
import com.lanvelor.platform.hgtv.fragment.AuthStep3Fragment;
import com.lanvelor.platform.hgtv.message.BoolMsg;
import com.lanvelor.platform.hgtv.message.FlagIntMsg;
import com.lanvelor.platform.hgtv.message.GameCategoryListMsg;
import com.lanvelor.platform.hgtv.message.IntMsgD;
import com.lanvelor.platform.hgtv.message.MarkerMsgO;
import com.lanvelor.platform.hgtv.message.StringPairMsgP;
import com.lanvelor.platform.hgtv.message.TitleFlagMsg;
import com.lanvelor.platform.hgtv.utils.BitmapUtils;
import com.lanvelor.platform.hgtv.utils.FileUtils;
import com.lanvelor.platform.hgtv.widget.CommonDialog;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tutu.ApiService;
import tutu.ApiServiceImpl;
import tutu.Priority;

/**
 * The annotation carries this screen's layout id; onCreate never calls setContentView, yet
 * initToolbar looks up views right away.
 */
@Priority(priority = R.layout.activity_anchor_auth)
public class AnchorAuthActivity extends BaseActivity {
    private ApiService presenter;

    /**
     * Shared by the status check, code verification, submission and photo upload: each sets its
     * own message before show(), and their result handlers dismiss it.
     */
    private ProgressDialog progressDialog;
    /**
     * Saved in onSaveInstanceState and restored in onCreate, so the file the camera writes is the
     * same one onActivityResult reads after recreation.
     */
    private String photoFileName;
    private String photoPath;
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;
    private static final int REQUEST_CROP = 4;

    /**
     * Camera output and the default photo path both live under the DCIM folder of external
     * storage.
     */
    private static final String PHOTO_DIR = Environment.getExternalStorageDirectory()+ "/DCIM";
    /**
     * Holds the decoded, rotated photo from process() until the upload result; onUploadIdCard
     * recycles and clears it, and onDestroy recycles it if still set.
     */
    Bitmap idCardBitmap = null;
    /**
     * 身份证照片上传成功后的网络文件名
     */
    public static String idCardUrl = "";
    /**
     * Each step fragment is created lazily and cached for reuse; after a successful submit,
     * step3Fragment is instead replaced by a new instance with state 2.
     */
    private AuthStep1Fragment step1Fragment;
    private AuthStep2Fragment step2Fragment;
    private AuthStep3Fragment step3Fragment;

    /**
     * Created on first use and kept; showPictureDialog resets its content view on every call.
     */
    CommonDialog pictureDialog;
    private Button cameraButton;
    private Button photoButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before the first request so its result event has a subscriber.
        EventBus.getDefault().register(this);
        initToolbar();

        // Must exist before checkAuthState below, which calls through it.
        presenter = new ApiServiceImpl(this);

        photoFileName = savedInstanceState != null ? savedInstanceState.getString("photoFileName") : null;
        if (photoFileName == null) {
            // With no saved name, one is built from the current time as yyyyMMdd_hhmmss plus .jpg;
            // here h is the 12-hour hour field.
            photoFileName = (DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA))).toString() + ".jpg";
        }

        progressDialog = new ProgressDialog(this);
        // Touches outside do not dismiss the dialog; it stays up until a result handler closes it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("认证状态检查中...");
        progressDialog.show();
        // The screen shows only the progress dialog until onGetAnchorAuthState dismisses it and
        // picks a step.
        checkAuthState(HGApplicaiton.getLoginTcpResult().token);
    }

    private void initToolbar() {
        RelativeLayout toolbar = (RelativeLayout) this.findViewById(R.id.toolbar_auth);
        ImageButton back = (ImageButton)toolbar.findViewById(R.id.img_btn_toolbar_back);
        TextView title=(TextView)toolbar.findViewById(R.id.tv_toolbar_title);
        TextView customer=(TextView)toolbar.findViewById(R.id.tv_toolbar_customer);
        // The right-hand toolbar text stays hidden until showDoneButton reuses the same view as a
        // done button.
        customer.setVisibility(View.INVISIBLE);
        title.setText("主播认证");
        back.setOnClickListener(new AnchorAuthCloseListener(this));
    }

    /**
     * 在标题栏显示"完成"按钮
     */
    public void showDoneButton() {
        RelativeLayout toolbar = (RelativeLayout) this.findViewById(R.id.toolbar_auth);
        TextView done=(TextView)toolbar.findViewById(R.id.tv_toolbar_customer);
        done.setVisibility(View.VISIBLE);
        done.setText("完成");
        done.setOnClickListener(new AnchorAuthBackListener(this));

    }

    // region REST请求

    public void requestPhoneCode(String phone, String ref) {
        // No progress dialog here; feedback comes only as toasts from onGetPhoneCodeResult.
        presenter.followUser(phone, ref);    //获取验证码
    }

    public void verifyCode(String phone, String code) {
        if (progressDialog != null) {
            progressDialog.setMessage("验证码校验中...");
            progressDialog.show();
        }
        // onConfirmVerifyCodeSuccess closes the dialog and moves to step 2;
        // onConfirmVerifyCodeFailure only closes it.
        presenter.verifyCode(phone, code);
    }
    public void checkAuthState(String token){
        presenter.queryGameZone(token);
    }
    public void submitApply(String realName,String account,String idCardFont,String idCardBack,int category){
        //提交认证类型到服务器
        if (progressDialog != null) {
            progressDialog.setMessage("提交审核中...");
            progressDialog.show();
        }
        // Both ID-card names go through as given along with category; onAuchorApplyResult closes
        // the dialog.
        presenter.registerAccount(realName,account,idCardFont,idCardBack,category);
    }

    public void uploadIdCard(String token,Bitmap portrait){
        // Token and bitmap go straight to presenter.uploadAvatar; process() has already shown the
        // progress dialog.
        presenter.uploadAvatar(token, portrait);
    }

    public void refreshAuthState(){
        presenter.refreshConfig();
    }
    // endregion

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetPhoneCodeResult(FlagIntMsg result) {
        // Disabled results are ignored. Indexes 1, 2 and 3 each show a toast, but only 3 also
        // starts the step-1 countdown, and only if step1Fragment exists.
        if (result.enabled) {

            if (result.index == 1) {

                Toast.makeText(this, R.string.the_phone_number_vaild, Toast.LENGTH_SHORT).show();
            } else if (result.index == 2) {
                Toast.makeText(this, R.string.register_code_has_send, Toast.LENGTH_SHORT).show();
            } else if (result.index == 3) {
                Toast.makeText(this, R.string.register_code_has_send, Toast.LENGTH_SHORT).show();

                //验证码已发送，开始倒计时
                if (step1Fragment != null) {
                    step1Fragment.startCountDown();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfirmVerifyCodeSuccess(StringPairMsgP msg) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Step 2 is created once and reused if a code is verified again.
        if (step2Fragment == null) {
            step2Fragment = AuthStep2Fragment.newInstance("auth", "info");
        }
        showFragment(step2Fragment);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfirmVerifyCodeFailure(MarkerMsgO msg) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetAnchorAuthState(IntMsgD message) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Value 1 opens step 1; any other value, e.g. 2, opens step 3 with that value. The value
        // is fixed when the fragment is first created, because the cached instance is reused.
        if (message.value == 1) {
            if (step1Fragment == null) {
                step1Fragment = AuthStep1Fragment.newInstance("auth", "1");

            }
            showFragment(step1Fragment);

        } else {
            if (step3Fragment == null) {
                step3Fragment = AuthStep3Fragment.newInstance("auth", message.value);
            }
            showFragment(step3Fragment);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuchorApplyResult(BoolMsg message) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (message.flag) {//成功
            // Always builds a new step-3 instance with state 2, replacing any cached one.
            step3Fragment = AuthStep3Fragment.newInstance("auth", 2);
            showFragment(step3Fragment);
        } else {//失败
            Toast.makeText(AnchorAuthActivity.this, "上传审核失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadIdCard(TitleFlagMsg message) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // The bitmap is released whether the upload succeeded or failed.
        if (idCardBitmap != null) {
            idCardBitmap.recycle();
            idCardBitmap = null;
        }
        if (message.enabled) {//成功
            // Removes every "_n" from the returned title, e.g. "abc_n.jpg" becomes "abc.jpg". The
            // result is kept in the static idCardUrl and handed to step 2.
            idCardUrl = message.title.replace("_n", "");
            if (step2Fragment != null) {
                step2Fragment.onUploadResult(idCardUrl);
            }
            Toast.makeText(AnchorAuthActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
        } else {//失败
            if (step2Fragment != null) {
                // On failure step 2 receives an empty string, and the toast shows
                // message.subtitle.
                step2Fragment.onUploadResult("");
            }
            Toast.makeText(AnchorAuthActivity.this, message.subtitle, Toast.LENGTH_SHORT).show();

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthType(GameCategoryListMsg listmessage){
        // The category list is dropped if it is null or step 2 has not been created.
        if (listmessage.categories != null && step2Fragment != null) {
            step2Fragment.showTypeDialog(listmessage.categories);
        }
    }

    private void showFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes whichever step is in the container, so only one step shows at a time.
        transaction.replace(R.id.layout_auth, fragment);
        transaction.commit();
    }

    public void showStep1() {
        if (step1Fragment == null) {
            step1Fragment = AuthStep1Fragment.newInstance("auth", "1");
        }
        showFragment(step1Fragment);
    }

    public void showPictureDialog(){
        if (pictureDialog==null)pictureDialog = new CommonDialog(this);
        // The view lookups run again on each call, and both buttons share one new
        // AnchorAuthPickListener.
        pictureDialog.setContentView(R.layout.dialog_picture);
        cameraButton = (Button) pictureDialog.findViewById(R.id.dialog_camera);
        photoButton = (Button) pictureDialog.findViewById(R.id.dialog_photo);
        AnchorAuthPickListener listener = new AnchorAuthPickListener(this);
        cameraButton.setOnClickListener(listener);
        photoButton.setOnClickListener(listener);
        pictureDialog.show();
    }

    final void launchCamera(){
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes to PHOTO_DIR/photoFileName, the same path onActivityResult rebuilds.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(PHOTO_DIR, photoFileName)));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Defaults to the camera file; the gallery branch overwrites it.
        photoPath = PHOTO_DIR + "/" + photoFileName;
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_GALLERY://相册选择图像
                    Uri chooseUri = data.getData();
                    // A URI with an authority is resolved through the MediaStore DATA column; a
                    // URI without one is used directly as a file path.
                    if (!TextUtils.isEmpty(chooseUri.getAuthority())) {
                        Cursor cursor = getContentResolver().query(chooseUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                        if (null == cursor) {
                            Toast.makeText(this, "图片没找到", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        // An empty cursor or a missing DATA column shows the not-found toast and
                        // stops.
                        if (!cursor.moveToFirst() || dataIndex < 0) {
                            cursor.close();
                            Toast.makeText(this, "图片没找到", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        photoPath = cursor.getString(dataIndex);
                        cursor.close();
                    }else {
                        photoPath = chooseUri.getPath();
                    }
                    try{
                        //处理相册图片

                        process(new File(photoPath).getAbsolutePath(),REQUEST_GALLERY);
                    }catch (Exception e){
                        // If processing the first path throws, the path is resolved again through
                        // FileUtils.getPathFromUri and processed once more; an exception on this
                        // second try is not caught here.
                        photoPath = FileUtils.getPathFromUri(this, chooseUri);
                        process(new File(photoPath).getAbsolutePath(),REQUEST_GALLERY);
                        e.printStackTrace();
                    }

                    break;

                case REQUEST_CAMERA://拍照选择图像
                    DisplayMetrics dm = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(dm);
                    //处理照相机图片
                    process(new File(photoPath).getAbsolutePath(), REQUEST_CAMERA);


                    break;
            }
        }


    }

    private void process(String photoPath, int requestType) {
        // Both branches decode with 480, 800 and 500 and then rotate by 90, so camera and gallery
        // images are handled alike.
        if (requestType == REQUEST_CAMERA) {
            idCardBitmap = BitmapUtils.decodeScaledFile(photoPath, 480, 800, 500);
            idCardBitmap = BitmapUtils.rotateBitmap(90, idCardBitmap);

        } else {
            idCardBitmap = BitmapUtils.decodeScaledFile(photoPath, 480, 800, 500);
            idCardBitmap = BitmapUtils.rotateBitmap(90, idCardBitmap);
        }
        if (progressDialog != null) {
            progressDialog.setMessage("照片上传中...");
            progressDialog.show();
        }
        // Work continues on a new thread with AnchorAuthRunnable while the dialog stays up until a
        // result handler closes it.
        new Thread(new AnchorAuthRunnable(this)).start();
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoFileName", photoFileName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in onCreate, so no further events reach this
        // screen after destroy.
        if(idCardBitmap != null){
            idCardBitmap.recycle();
        }
        EventBus.getDefault().unregister(this);
    }
}
