/*
 * Drives the personal info screen under Robolectric with a logged-in user and camera and storage
 * permissions granted. One test checks the values preloaded from the account. It then changes
 * birth date, address, education and avatar through the screen's dialogs and an image-pick result,
 * saves, and compares the backend account with what was chosen. A finally block writes the earlier
 * values back so later tests see the same account. The other test empties a required field and
 * expects saving to be refused with a toast.
 */
package com.rentarel.anker;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.util.ArrayMap;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.rentarel.anker.app.APP;
import com.rentarel.anker.core.bean.response.UserResponse;
import com.rentarel.anker.mvp.ui.act.PersonalInfoActivity;
import com.rentarel.anker.util.RxUtils;
import com.velvilor.widget.XEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Personal info (fields, pickers, avatar upload, save and its checks). */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {

    /**
     * Built in setUp only after the login and permission grants, so the screen starts with both
     * already in place.
     */
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.armClicks();
        TestSupport.login();
        shadowOf(APP.getInstance()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
    }

    @Test
    public void pickersAndAvatarFillTheFormAndSaveReachesTheServer() throws Exception {
        // Snapshot of the backend account taken before any change; the finally block restores the
        // changed fields from it.
        JsonObject before = TestSupport.backend().account(TestSupport.PHONE);
        assertEquals("张三", ((XEditText) activity.findViewById(R.id.fragment_info_et_name)).getTextEx());
        assertEquals("福建省福州市鼓楼区", LoginTest.text(activity, R.id.fragment_info_tv_address));
        assertEquals("大专", LoginTest.text(activity, R.id.fragment_info_tv_xueli));
        assertTrue(((RadioButton) activity.findViewById(R.id.fragment_info_rb_man)).isChecked());
        try {
            LoginTest.tap(activity.findViewById(R.id.fragment_info_tv_birth));
            DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // Months are zero-based in updateDate, so month 4 is May and the field is expected to
            // read 1991年5月5日.
            date.updateDate(1991, 4, 5);
            confirm(date);
            assertEquals("1991年5月5日", LoginTest.text(activity, R.id.fragment_info_tv_birth));

            LoginTest.tap(activity.findViewById(R.id.fragment_info_tv_address));
            // The address is chosen in three pickers in turn, and each pick waits for the next one
            // to show. Indexes 1, 0, 0 give 浙江省杭州市西湖区, whose city id the backend later reports as
            // 330100.
            pick(1);
            pick(0);
            pick(0);
            assertEquals("浙江省杭州市西湖区", LoginTest.text(activity, R.id.fragment_info_tv_address));
            LoginTest.tap(activity.findViewById(R.id.fragment_info_tv_xueli));
            pick(3);
            assertEquals("本科", LoginTest.text(activity, R.id.fragment_info_tv_xueli));

            LoginTest.tap(activity.findViewById(R.id.fragment_info_iv));
            // The file is written before the result is delivered, so the returned Uri points at a
            // file that exists for the upload.
            File photo = new File(activity.getCacheDir(), "face.png");
            Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
            // The avatar tap must have started a GET_CONTENT chooser for a result; that intent is
            // answered with the file's Uri as if the user had picked it.
            Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
            shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            // The upload finishes asynchronously; the saved user's URL contains /upload/ once it
            // is done, and that URL is kept to compare with the server copy.
            TestSupport.waitFor("avatar upload", () -> UserResponse.getUser().getHeadImageUrl().contains("/upload/"));
            String avatar = UserResponse.getUser().getHeadImageUrl();

            LoginTest.tap(activity.findViewById(R.id.fragment_info_btn));
            TestSupport.waitFor("success dialog", () -> WebFragmentTest.find(activity, "dialog_info") != null);
            LoginTest.tap(WebFragmentTest.find(activity, "dialog_info").getView().findViewById(R.id.choose_btn_confirm));
            assertTrue(activity.isFinishing());
            // Reads the account again so the checks compare what the backend stored, not what the
            // screen shows.
            JsonObject after = TestSupport.backend().account(TestSupport.PHONE);
            assertEquals("1991年5月5日", after.get("DateOfBirth").getAsString());
            assertEquals("西湖区", after.get("DistricName").getAsString());
            assertEquals(330100, after.get("CityId").getAsInt());
            assertEquals("本科", after.get("EducationName").getAsString());
            assertEquals(avatar, after.get("HeadImageUrl").getAsString());
        } finally {
            // Writes back all nine changed fields as strings, so the seeded account is the same
            // for other tests whether the checks passed or not.
            ArrayMap<String, Object> map = new ArrayMap<>();
            for (String key : new String[]{"DateOfBirth", "ProvinceId", "ProvinceName", "CityId", "CityName",
                    "DistricId", "DistricName", "EducationId", "HeadImageUrl"}) {
                map.put(key, before.get(key).getAsString());
            }
            // blockingFirst waits for the reply, so the restore completes before the test returns.
            APP.getApis().setUserInfo(RxUtils.putUserToken(map)).blockingFirst();
        }
    }

    @Test
    public void emptyRequiredFieldGetsTip() {
        // Only the card field is cleared, showing that one empty required field is enough to block
        // saving.
        XEditText card = activity.findViewById(R.id.fragment_info_et_card);
        card.setTextEx("");
        LoginTest.tap(activity.findViewById(R.id.fragment_info_btn));
        assertEquals("请填写必填信息", ShadowToast.getTextOfLatestToast());
    }

    /** Chooses an item of the picker that opens next and confirms it. */
    private void pick(int index) {
        // A picker may open only after the previous confirm is handled, so this polls until the
        // newest alert dialog exists and is showing; the isShowing check keeps a just-closed
        // picker from being used again.
        TestSupport.waitFor("picker", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // clickOnItem only selects the row; the choice takes effect once confirm taps the positive
        // button.
        shadowOf(picker).clickOnItem(index);
        confirm(picker);
    }

    private static void confirm(AlertDialog dialog) {
        LoginTest.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }
}
