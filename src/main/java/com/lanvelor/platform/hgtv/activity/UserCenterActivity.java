/*
 * Profile screen that shows the avatar, nickname, sex and account id from LiveRoomState and lets
 * the user change them. The avatar comes from the camera or gallery, passes through the system
 * crop activity, and the cropped bitmap is uploaded by AvatarUploadThread. The nickname is edited
 * in NickNameResetActivity, sex in a radio dialog, and the password row opens
 * PasswordResetActivity. All returning results go through onActivityResult, keyed by the request
 * codes. photoFileName is saved in instance state so the camera output path survives recreation.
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
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvelor.appbiz.ui.widget.BaseActivity;
import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.utils.AppUtils2;
import com.lanvelor.platform.hgtv.utils.FileUtils;
import com.lanvelor.platform.hgtv.widget.CommonDialog;
import com.lanvelor.platform.hgtv.widget.DraweeImageView;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

import tutu.HttpApi;
import tutu.HttpApiFactory;
import tutu.HttpCallback;
import tutu.LiveRoomState;
import tutu.Logger;
import tutu.Priority;

@Priority(priority = R.layout.user_center)
public class UserCenterActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "UserCenterActivity";
    /**
     * Request codes that onActivityResult uses to tell the four kinds of result apart.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_PHOTO = 2;
    private static final int REQUEST_NICKNAME = 3;
    private static final int REQUEST_CROP = 4;
    /**
     * Computed once when the class loads; both the camera output and the camera result path are
     * built from it.
     */
    private static final String DCIM_DIR = Environment.getExternalStorageDirectory() + "/DCIM";

    private ImageView backButton;
    private TextView titleText;
    private TextView rightText;
    private RelativeLayout headImgItem;
    private RelativeLayout nicknameItem;
    private RelativeLayout sexItem;
    RelativeLayout passwordItem;
    RelativeLayout phoneNumberItem;

    TextView nickNameText;
    TextView sexText;
    private TextView passwordText;
    TextView phoneNumberText;

    private Button cameraButton;
    private Button photoButton;
    DraweeImageView headImg;

    private RadioGroup sexGroup;
    RadioButton womanRadio;
    RadioButton manRadio;

    private String photoFileName;

    CommonDialog sexDialog;
    CommonDialog photoDialog;

    // 用户中心服务
    private HttpApi userService;

    // 提交头像时显示的进度框
    ProgressDialog progressDialog;

    /**
     * Overwritten on every result: first with the camera path, then replaced by the resolved
     * gallery path when a picture is picked.
     */
    private String imagePath;

    String lastValue = "";

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_center);
        // Fixed once and kept across recreation, so the path passed to the camera in takePhoto
        // matches the one read back in onActivityResult. "hh" is a 12-hour field, so 14:05:09
        // gives "_020509".
        photoFileName = savedInstanceState != null
                ? savedInstanceState.getString("photoFileName") : null;
        if (photoFileName == null) {
            photoFileName = DateFormat.format("yyyyMMdd_hhmmss",
                    Calendar.getInstance(Locale.CHINA)) + ".jpg";
        }
        userService = HttpApiFactory.create(this);
        initViews();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored in onCreate, so a camera result arriving after recreation still points at the
        // file the camera wrote.
        outState.putString("photoFileName", photoFileName);
    }

    private void initViews() {

        headImg = (DraweeImageView) findViewById(R.id.head_img);
        phoneNumberText = (TextView) findViewById(R.id.phone_number);
        passwordText = (TextView) findViewById(R.id.password);
        sexText = (TextView) findViewById(R.id.sex);
        nickNameText = (TextView) findViewById(R.id.nick_name);
        headImgItem = (RelativeLayout) findViewById(R.id.head_img_item);
        nicknameItem = (RelativeLayout) findViewById(R.id.nickname_item);
        sexItem = (RelativeLayout) findViewById(R.id.sex_item);
        passwordItem = (RelativeLayout) findViewById(R.id.password_item);
        phoneNumberItem = (RelativeLayout) findViewById(R.id.phone_number_item);
        backButton = (ImageView) findViewById(R.id.common_back);
        titleText = (TextView) findViewById(com.evvalio.main.R.id.common_title);
        rightText = (TextView) findViewById(R.id.common_right);


        titleText.setText("个人资料");
        rightText.setVisibility(View.INVISIBLE);

        // Views are filled before listeners are attached. The dialogs are created once here and
        // get their content again each time they are shown.
        bindUserInfo();
        headImgItem.setOnClickListener(this);
        nicknameItem.setOnClickListener(this);
        backButton.setOnClickListener(this);
        sexItem.setOnClickListener(this);
        passwordItem.setOnClickListener(this);
        photoDialog = new CommonDialog(this);
        sexDialog = new CommonDialog(this);
        progressDialog = new ProgressDialog(this);
    }


    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // The title bar's back button shares the common_back id. Any id not listed is ignored.
        switch (v.getId()) {
            case R.id.common_back:// 返回事件
                finish();
                break;
            case R.id.head_img_item:// 弹出拍照选择框，更换头像
                showPhotoDialog();
                break;

            case R.id.nickname_item:
                openNickNameEdit();
                break;
            case R.id.sex_item:
                showSexDialog();
                break;
            case R.id.password_item:
                startActivity(new Intent(this, PasswordResetActivity.class));
                break;
            default:
                break;
        }

    }

    private void bindUserInfo() {
        // 设置当前登录用户信息
        String avatarUrl = LiveRoomState.getInstance().getAvatar();
        String nickName = LiveRoomState.getInstance().getUserName();
        // The account id is read through getSignature and the sex code through getNickname. A code
        // of "0" shows 男 and "1" shows 女; any other value leaves the sex text as the layout set
        // it.
        String accountId = LiveRoomState.getInstance().getSignature();
        String sex = LiveRoomState.getInstance().getNickname();
        headImg.setImageURI(Uri.parse(avatarUrl));
        nickNameText.setText(nickName);
        if ("0".equals(sex)) {
            sexText.setText("男");
        } else if ("1".equals(sex)) {
            sexText.setText("女");
        }
        phoneNumberText.setText(accountId);

        // Accounts whose id is not a phone number get the password and phone rows hidden with
        // INVISIBLE, so the rows still take up their space.
        if (!AppUtils2.isPhoneNumber(accountId)) {
            passwordItem.setVisibility(View.INVISIBLE);
            phoneNumberItem.setVisibility(View.INVISIBLE);
        }
    }

    final void refreshUserInfo() {
        // Sends the current login token; UserInfoCallback2 receives the reply with a reference to
        // this activity.
        userService.submitRequest(HGApplicaiton.getLoginTcpResult().token, new UserInfoCallback2(this));
    }

    /**
     * 弹出选择性别菜单
     */
    private void showSexDialog() {
        // Setting the content view again on each call is why the radio buttons are looked up anew
        // every time.
        sexDialog.setContentView(R.layout.reset_sex_dialog_layout);
        sexGroup = (RadioGroup) sexDialog.findViewById(R.id.radioGroup);
        manRadio = (RadioButton) sexDialog.findViewById(R.id.btnMan);
        womanRadio = (RadioButton) sexDialog.findViewById(R.id.btnWoman);
        // The preselection is read from the displayed text. If the text is neither 男 nor 女, no
        // button is checked.
        if ("女".equals(sexText.getText().toString())) {
            sexGroup.check(womanRadio.getId());
            womanRadio.setChecked(true);
        }
        if ("男".equals(sexText.getText().toString())) {
            sexGroup.check(manRadio.getId());
            manRadio.setChecked(true);
        }
        // 选择男
        manRadio.setOnClickListener(new MaleClickListener(this));
        // 选择女
        womanRadio.setOnClickListener(new FemaleClickListener(this));
        sexDialog.show();
    }

    /**
     * 弹出选择照片方式的菜单
     */
    private void showPhotoDialog() {
        photoDialog.setContentView(R.layout.dialog_picture);
        cameraButton = (Button) photoDialog.findViewById(R.id.dialog_camera);
        photoButton = (Button) photoDialog.findViewById(R.id.dialog_photo);
        // One listener instance serves both the camera and the album button.
        AvatarPickClickListener listener = new AvatarPickClickListener(this);
        cameraButton.setOnClickListener(listener);
        // 打开相册
        photoButton.setOnClickListener(listener);

        photoDialog.show();
    }

    /**
     * 使用照相机拍照 拍照的相片存放在sd卡的DCIM目录下
     */
    final void takePhoto() {
        // EXTRA_OUTPUT makes the camera write the full picture to DCIM_DIR/photoFileName, the same
        // path onActivityResult rebuilds.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        new DateFormat();
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(DCIM_DIR, photoFileName)));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // This runs for every result regardless of request code, so only the camera case relies on
        // it unchanged.
        imagePath = DCIM_DIR + "/" + photoFileName;

        // Cancelled or failed results fall through and change nothing.
        if (resultCode == RESULT_OK) {
            Bitmap bitmap;
            switch (requestCode) {
                case REQUEST_CAMERA://拍照

                    Logger.log(TAG, "PATH" + imagePath);

                    DisplayMetrics dm = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(dm);
                    // 进入编辑界面
                    cropImage(Uri.fromFile(new File(imagePath)));
                    break;
                case REQUEST_PHOTO://从相册选择

                    Uri uri = data.getData();

                    if (!TextUtils.isEmpty(uri.getAuthority())) {
                        Cursor cursor = getContentResolver().query(uri,
                                new String[]{MediaStore.Images.Media.DATA},
                                null, null, null);
                        // If the query returns no cursor, or no row with the path, a toast is
                        // shown and the crop is not started.
                        if (cursor == null) {
                            Toast.makeText(UserCenterActivity.this, "图片没找到", Toast.LENGTH_SHORT)
                                    .show();
                            return;
                        }
                        int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        if (!cursor.moveToFirst() || column < 0) {
                            cursor.close();
                            Toast.makeText(UserCenterActivity.this, "图片没找到", Toast.LENGTH_SHORT)
                                    .show();
                            return;
                        }
                        imagePath = cursor.getString(column);
                        cursor.close();
                    } else {
                        imagePath = uri.getPath();
                    }
                    // If starting the crop throws, the path is worked out again through
                    // FileUtils.getPathFromUri and the crop is tried once more.
                    try {
                        cropImage(Uri.fromFile(new File(imagePath)));
                    } catch (Exception e) {
                        imagePath = FileUtils.getPathFromUri(this, data.getData());
                        cropImage(Uri.fromFile(new File(imagePath)));
                        e.printStackTrace();
                    }
                    break;
                case REQUEST_NICKNAME://编辑昵称
                    // The new nickname comes back in the "nickname" extra. Only the label is
                    // updated in this branch.
                    Bundle bundle = data.getExtras();
                    String nickname = bundle.getString("nickname");//获得新的昵称
                    nickNameText.setText(nickname);
                    break;
                case REQUEST_CROP://剪切图片返回

                    // With return-data set, the cropped bitmap arrives in the "data" extra. The
                    // progress dialog is shown before the upload thread starts.
                    if (data != null) {

                        bitmap = data.getParcelableExtra("data");
                        progressDialog.setMessage("提交中...");
                        progressDialog.show();
                        // 上传成功，修改头像信息
                        new AvatarUploadThread(this, bitmap).start();
                    }

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 裁剪图片方法实现
     *
     * @param uri
     */
    private void cropImage(Uri uri) {

        // 裁剪图片意图
        Intent intent = new Intent("com.android.camera.action.CROP");
        // Asks the system crop activity for a 1:1 square scaled to 250x250. The result is returned
        // inline as a bitmap rather than written to a file.
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // 裁剪框的比例，1：1
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 裁剪后输出图片的尺寸大小
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);

        intent.putExtra("outputFormat", "JPEG");// 图片格式
        intent.putExtra("noFaceDetection", true);// 取消人脸识别
        intent.putExtra("return-data", true);
        // 开始编辑照片
        startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * Sends the sex code ("0" or "1") to save_info, with no nickname and no bitmap.
     */
    final void updateSex(String sex) {
        // The casts on the null arguments select the submitRequest overload that takes token,
        // nickname, bitmap, sex and callback. SexUpdateCallback also receives the chosen code.
        userService.submitRequest(HGApplicaiton.getLoginTcpResult().token, (String) null, (Bitmap) null, sex,
                (HttpCallback) new SexUpdateCallback(this, sex));
    }

    /**
     * 修改本地头像
     * @param bitmap
     */
    final void uploadHeadBitmap(Bitmap bitmap){
        // Same overload as updateSex, but only the bitmap is set; nickname and sex are passed as
        // null.
        userService.submitRequest(HGApplicaiton.getLoginTcpResult().token, null, bitmap, null, new AvatarUploadCallback(this));
    }

    /**
     * 打开昵称编辑界面
     */
    private void openNickNameEdit() {
        Intent intent = new Intent(this, NickNameResetActivity.class);
        // The current name is sent as "oldname". The edited name comes back under
        // REQUEST_NICKNAME.
        intent.putExtra("oldname", LiveRoomState.getInstance().getUserName());
        startActivityForResult(intent, REQUEST_NICKNAME);
    }
}
