/*
 * Walks the anchor application from the user tab through AnchorAuthActivity against ApiServer, for
 * an account that has not applied and one already approved. setUp resets the static
 * AnchorAuthActivity.idCardUrl, which would otherwise keep a value from an earlier test; open logs
 * in first and then reaches the screen through Home's entry. The application test checks each
 * refusal toast in turn before the submission that moves the account's anchor_state to 2.
 */
package com.lanvelor.platform.hgtv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lanvelor.hahalive.AppTestSupport;
import com.lanvelor.hahalive.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import standin.ApiServer;
import standin.UserStore;

/** Becoming an anchor from the user tab's entry: phone code, identity data and photos, then the status page. */
public class AnchorAuthTest extends AppTestSupport {
    private AnchorAuthActivity auth;

    @Before
    public void setUp() throws Exception {
        ApiServer.start();
        AnchorAuthActivity.idCardUrl = "";
    }

    private void open(String account) {
        login(account);
        auth = open(start(HomeActivity.class, null), R.id.layout_user_be_anchor, AnchorAuthActivity.class);
    }

    /** Picks a gallery picture for an ID photo slot and waits for its upload. */
    private void uploadPhoto(int slot, int label) throws Exception {
        auth.findViewById(slot).performClick();
        // The chooser dialog's gallery option; idling lets it post the pick request.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(auth).getNextStartedActivityForResult().intent;
        // Robolectric starts no picker, so the pick's result is fed back by hand below.
        assertEquals("android.intent.action.GET_CONTENT", pick.getAction());
        File photo = File.createTempFile("idcard", ".jpg");
        // A small 60×40 solid-blue JPEG is enough to be a readable image for the upload.
        Bitmap shot = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // A file URI to the temporary JPEG, delivered as if the user had picked it.
        shadowOf(auth).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file://" + photo.getPath())));
        // The slot's label changing is the sign that the upload finished.
        await(() -> "重新上传".equals(text(auth, label)));
    }

    @Test
    public void phoneCodeIdentityAndPhotosPutTheApplicationInReview() throws Exception {
        open("13800000001");
        // State 1 (not applied): step 1 asks for the phone code.
        await(() -> auth.findViewById(R.id.btn_get_code) != null);
        // A phone number other than the account's; ApiServer records the sent code under this
        // number.
        type(auth, R.id.edit_input_auth, "13912345678");
        toastAfterClick(auth.findViewById(R.id.btn_get_code), auth.getString(R.string.register_code_has_send));
        // The button's text turning into a countdown shows the send was accepted.
        assertTrue(text(auth, R.id.btn_get_code).endsWith("s)后重试"));
        ((android.widget.CheckBox) auth.findViewById(R.id.img_approve_agree)).setChecked(true);

        String code = ApiServer.smsCode("13912345678");
        // Picks a code sure to differ from the real one: if the real code is 000000 the wrong one
        // is 111111, otherwise 000000.
        type(auth, R.id.edit_input_auth_code, code.equals("000000") ? "111111" : "000000");
        toastAfterClick(auth.findViewById(R.id.btn_next_step1), "验证码校验失败，请检查填写信息");
        // A failed check keeps step 1 on screen.
        assertTrue(auth.findViewById(R.id.btn_next_step1).isShown());

        type(auth, R.id.edit_input_auth_code, code);
        auth.findViewById(R.id.btn_next_step1).performClick();
        await(() -> auth.findViewById(R.id.btn_auth_apply) != null);

        // Step 2: the live tag from the category list, name, ID number.
        // The picker opens once the category list has come.
        await(() -> {
            // The click is repeated on each poll because a click before the category list arrives
            // does not open the picker with its list.
            auth.findViewById(R.id.btnChooseType).performClick();
            return ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.authTypeList) != null;
        });
        RecyclerView types = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.authTypeList);
        // Measuring and laying out the list makes the RecyclerView bind rows, so getChildAt(0)
        // exists; without layout it has no children.
        types.measure(0, 0);
        types.layout(0, 0, 600, 600);
        TextView first = (TextView) types.getChildAt(0).findViewById(R.id.tvItem);
        first.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAuthType).performClick();
        // Confirming the choice must copy the chosen row's text onto the choose button.
        assertEquals(first.getText().toString(), text(auth, R.id.btnChooseType));
        type(auth, R.id.editRealName, "张三");
        type(auth, R.id.editIdCardNumber, "11010519491231002X");
        // Identity data alone is refused until photos are uploaded.
        toastAfterClick(auth.findViewById(R.id.btn_auth_apply), "请上传身份证照片");

        uploadPhoto(R.id.btn_upload_zheng, R.id.tv_upload_zheng);
        uploadPhoto(R.id.btn_upload_fan, R.id.tv_upload_fan);
        // Two of the three photos are still refused.
        toastAfterClick(auth.findViewById(R.id.btn_auth_apply), "你未上传完成,请继续上传");
        uploadPhoto(R.id.btn_upload_shouchi, R.id.tv_upload_shouchi);

        auth.findViewById(R.id.btn_auth_apply).performClick();
        await(() -> auth.findViewById(R.id.tv_auth_result) != null);
        assertEquals("已提交实名认证，请耐心等待", text(auth, R.id.tv_auth_result));
        // The server's record, not only the screen, must show the pending application.
        assertEquals(2, UserStore.byAccount("13800000001").anchor_state);
    }

    @Test
    public void approvedAnchorSeesTheStatusPage() throws Exception {
        // This account is already approved on ApiServer, so the screen skips the steps and shows
        // the status page.
        open("13800000002");
        await(() -> auth.findViewById(R.id.tv_auth_result) != null);
        assertEquals("恭喜你，已经成为一名主播啦", text(auth, R.id.tv_auth_result));
        assertEquals("下载哈直播助手", text(auth, R.id.btnAuthAgain));
    }
}
