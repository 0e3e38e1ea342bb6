/*
 * Exercises the user centre's profile edits under Robolectric against ApiServer. setUp logs in a
 * seeded account, starts Home, waits for the profile to load and opens the user centre from the
 * header, so every test begins on that screen. The tests answer the centre's
 * startActivityForResult calls themselves with receiveResult, acting as camera, cropper or edit
 * screen. Each test then waits until both the server-side UserStore record and the screen show the
 * change.
 */
package com.lanvelor.platform.hgtv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.lanvelor.hahalive.AppTestSupport;
import com.lanvelor.hahalive.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import standin.ApiServer;
import standin.UserStore;
import tutu.LiveRoomState;

/** The user centre and the nickname and password screens it opens, against the stand-in API server. */
public class UserCenterTest extends AppTestSupport {
    /**
     * The server-side record of the logged-in account; tests read its fields to see what reached
     * the server.
     */
    private UserStore.User user;
    private UserCenterActivity center;

    @Before
    public void setUp() throws Exception {
        ApiServer.start();
        user = login("13800000001");
        // The user tab loads the profile; its header opens the user centre.
        HomeActivity home = start(HomeActivity.class, null);
        // LiveRoomState holding the account as its signature marks the profile load as finished;
        // opening the centre earlier would race that load.
        await(() -> user.account.equals(LiveRoomState.getInstance().getSignature()));
        center = open(home, R.id.layout_user_header, UserCenterActivity.class);
    }

    /**
     * Idles the main looper so click handlers and posted tasks run, then returns the Intent most
     * recently started for a result; if none was started that way, reading intent throws a
     * NullPointerException.
     */
    private static Intent next(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    @Test
    public void cameraPhotoIsCroppedUploadedAndShown() throws Exception {
        center.findViewById(R.id.head_img_item).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_camera).performClick();
        Intent camera = next(center);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera app writes the photo where it was asked to and answers RESULT_OK.
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        photo.getParentFile().mkdirs();
        Bitmap shot = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Delivered as the camera's RESULT_OK, this must make the centre start the crop Intent on
        // the same file, which the next asserts check.
        shadowOf(center).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = next(center);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(photo.getPath(), crop.getData().getPath());
        // The cropper returns the 250x250 square in "data" (return-data).
        Bitmap square = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(photo.getPath()), 250, 250, true);
        shadowOf(center).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", square));

        // Both conditions are needed: the server URL proves the upload landed, and LiveRoomState
        // matching it proves the app reloaded the profile afterwards.
        await(() -> user.avatar_url.contains("/upload/") && user.avatar_url.equals(LiveRoomState.getInstance().getAvatar()));
        assertEquals("头像上传成功", ShadowToast.getTextOfLatestToast());
        // The refreshed profile of a phone account keeps its password row.
        assertEquals(View.VISIBLE, center.findViewById(R.id.password_item).getVisibility());
    }

    @Test
    public void newNicknameIsSavedAndShown() throws Exception {
        center.findViewById(R.id.nickname_item).performClick();
        Intent edit = next(center);
        // The current nickname is handed to the edit screen under "oldname".
        assertEquals(user.nickname, edit.getStringExtra("oldname"));
        // Robolectric does not start activities itself, so the edit screen is built from the
        // captured Intent.
        NickNameResetActivity nickname = start(NickNameResetActivity.class, edit);
        nickname.findViewById(R.id.clear_nickname_input).performClick();
        // An empty name must only give the toast: the screen stays open and the server keeps the
        // old nickname, as the next assert checks.
        toastAfterClick(nickname.findViewById(R.id.common_right), "更新失败昵称不能为空");
        assertTrue(!nickname.isFinishing() && edit.getStringExtra("oldname").equals(user.nickname));
        type(nickname, R.id.input_nickname, "哈哈新名字");
        nickname.findViewById(R.id.common_right).performClick();

        // The screen finishes only after the save; the server record is then read directly.
        await(nickname::isFinishing);
        assertEquals("哈哈新名字", user.nickname);
        // Passing the nickname screen's result code and Intent back is how the centre learns which
        // name to show.
        shadowOf(center).receiveResult(edit, shadowOf(nickname).getResultCode(), shadowOf(nickname).getResultIntent());
        assertEquals("哈哈新名字", text(center, R.id.nick_name));
    }

    @Test
    public void sexChoiceIsSavedAndShown() throws Exception {
        // The seeded account starts on the first sex value; the dialog's other button should save
        // 1 on the server.
        assertEquals("男", text(center, R.id.sex));
        center.findViewById(R.id.sex_item).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnWoman).performClick();

        await(() -> user.sex == 1);
        await(() -> "女".equals(text(center, R.id.sex)));
        // After the refresh LiveRoomState.getNickname() is expected to hold "1", the sex value
        // just saved.
        assertEquals("1", LiveRoomState.getInstance().getNickname());
    }

    /**
     * Shared by both password tests. It opens the reset screen from a plain startActivity Intent,
     * types the old password and the new one twice, and presses the button; callers check the
     * toast and whether the screen finished.
     */
    private PasswordResetActivity changePassword(String oldPassword, String newPassword) {
        center.findViewById(R.id.password_item).performClick();
        PasswordResetActivity reset = start(PasswordResetActivity.class, shadowOf(center).getNextStartedActivity());
        type(reset, R.id.edit_old_psw_at, oldPassword);
        type(reset, R.id.edit_input_new_psw_at, newPassword);
        type(reset, R.id.edit_input_new_psw_again_at, newPassword);
        reset.findViewById(R.id.btn_reset_psw_at).performClick();
        return reset;
    }

    @Test
    public void passwordChangeReachesTheServer() throws Exception {
        PasswordResetActivity reset = changePassword("123456", "654321");
        await(reset::isFinishing);
        assertEquals(reset.getString(R.string.reset_success), ShadowToast.getTextOfLatestToast());
        // checkPassword confirms the server now holds the new password.
        assertTrue(UserStore.checkPassword(user, "654321"));
    }

    @Test
    public void tooShortNewPasswordIsRefused() throws Exception {
        // A three-character password is refused; the toast is read right after the click, without
        // waiting, and the old password still checks on the server.
        PasswordResetActivity reset = changePassword("123456", "654");
        assertEquals(reset.getString(R.string.wrong_format), ShadowToast.getTextOfLatestToast());
        assertTrue(!reset.isFinishing() && UserStore.checkPassword(user, "123456"));
    }
}
