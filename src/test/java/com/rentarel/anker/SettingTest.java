/*
 * Two tests run on a SettingActivity that setUp builds after logging the seeded account in and
 * granting the camera and storage permissions. The avatar test answers the app's image request
 * with a small file, waits for the success toast, then compares the user's saved head image URL
 * with the one the backend stored for the account. Its finally block clears that URL on the
 * server, so later tests see the account unchanged. The logout test confirms the web_dialog and
 * checks three things: the token is gone, LoginActivity starts, and both task flags are set.
 */
package com.rentarel.anker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.util.ArrayMap;

import com.rentarel.anker.app.APP;
import com.rentarel.anker.core.bean.response.UserResponse;
import com.rentarel.anker.mvp.ui.act.LoginActivity;
import com.rentarel.anker.mvp.ui.act.SettingActivity;
import com.rentarel.anker.util.RxUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings (avatar through UpFileAsyncTask saved to the user, log out). */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    private SettingActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.armClicks();
        TestSupport.login();
        // Granted before the activity is built, so the tap on the avatar is not held up by a
        // permission request.
        shadowOf(APP.getInstance()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(SettingActivity.class, new Intent()).setup().get();
    }

    @Test
    public void pickedAvatarIsUploadedAndSavedToTheUser() throws Exception {
        try {
            LoginTest.tap(activity.findViewById(R.id.fg_iv_logo));
            File photo = new File(activity.getCacheDir(), "me.png");
            // A few bytes are enough, because the test checks where the upload ends up, not what
            // the image holds.
            Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 4, 5, 6});
            // Takes the intent the app started for a result after the tap, so the answer goes back
            // to that same request.
            Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
            shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            TestSupport.waitFor("avatar saved", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
            String url = UserResponse.getUser().getHeadImageUrl();
            assertTrue(url, url.startsWith("http://pic.upload.example/upload/"));
            assertEquals(url, TestSupport.backend().account(TestSupport.PHONE).get("HeadImageUrl").getAsString());
        } finally {
            // Runs even when the test fails: the account's HeadImageUrl is reset through the app's
            // own API, so other tests start from an empty avatar.
            ArrayMap<String, Object> map = new ArrayMap<>();
            map.put("HeadImageUrl", "");
            APP.getApis().setUserInfo(RxUtils.putUserToken(map)).blockingFirst();
        }
    }

    @Test
    public void logOutOpensAFreshLoginScreen() {
        LoginTest.tap(activity.findViewById(R.id.fg_tv_out));
        LoginTest.tap(WebFragmentTest.find(activity, "web_dialog").getView().findViewById(R.id.choose_btn_confirm));
        // Logging out leaves a user object with no token rather than no user, since getUser() must
        // not return null here.
        assertEquals(null, UserResponse.getUser().getTokenId());
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        int fresh = Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK;
        // Masking with both flags ignores any other flags on the intent while still requiring each
        // of the two.
        assertEquals(fresh, login.getFlags() & fresh);
    }
}
