/*
 * Exercises the screens behind the me page's menu and avatar, each test on a fresh AppHost with
 * one user signed in. pick answers a screen's content-picker request with a small file written to
 * app storage, and served reads an uploaded file back from the local backend by its path under
 * /uploads/. Together they let the feedback and profile tests compare the bytes the user picked
 * with what the backend stored. The permission test opens each phone maker's guide from the
 * permission screen and counts its pictures.
 */
package com.miderix.pedometer.me;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.miderix.pedometer.AppHost;
import com.miderix.pedometer.R;
import com.miderix.pedometer.activity.AboutUsActivity;
import com.miderix.pedometer.activity.CourseActivity;
import com.miderix.pedometer.activity.EditUserInfoActivity;
import com.miderix.pedometer.activity.FeedbackActivity;
import com.miderix.pedometer.activity.MainActivity;
import com.miderix.pedometer.activity.PermissionSetActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import static com.miderix.pedometer.me.Me.api;
import static com.miderix.pedometer.me.Me.ctx;
import static com.miderix.pedometer.me.Me.text;
import static com.miderix.pedometer.me.Me.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens of the me page's menu and avatar: permission guides (49), feedback (50), about (51), profile (52). */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.grantPermissions();
        host.signIn("13800000004");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** A picture the user picks in the system's picker, answered to the picker intent the screen started. */
    private byte[] pick(Activity a) throws Exception {
        File photo = new File(ctx().getFilesDir(), "photo.jpg");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3};
        Files.write(photo.toPath(), bytes);
        // Takes the request the screen started for a result, so a second pick needs a new tap; it
        // must be a content picker, and is answered with OK and the file's URI.
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Returned so a test can compare these exact bytes with the uploaded copy.
        return bytes;
    }

    private byte[] served(String url) throws Exception {
        // Only the part from "/uploads/" on is kept and fetched from the local backend's port, so
        // the host in the stored URL does not matter; a URL without "/uploads/" makes substring
        // throw.
        try (InputStream in = new URL("http://127.0.0.1:" + host.backend.port() + url.substring(url.indexOf("/uploads/"))).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void permissionGuidesPerPhoneMakerAndAbout() {
        PermissionSetActivity set = host.launch(PermissionSetActivity.class, new Intent());
        int[] brands = {R.id.txt_huawei, R.id.txt_xiaomi, R.id.txt_oppo, R.id.txt_vivo, R.id.txt_samsung, R.id.txt_meizu};
        // Expected picture counts, in the same order as the brand ids above.
        int[] pages = {4, 10, 9, 8, 7, 8};
        for (int i = 0; i < brands.length; i++) {
            set.findViewById(brands[i]).performClick();
            // Each guide is launched from the start the tap recorded, which also clears it before
            // the next brand.
            Activity guide = Me.next(host, set);
            assertTrue(guide instanceof CourseActivity);
            assertEquals(pages[i], ((ListView) guide.findViewById(R.id.list_img)).getAdapter().getCount());
        }
        AboutUsActivity about = host.launch(AboutUsActivity.class, new Intent());
        assertEquals("版本号 v1.0", text(about, R.id.txt_version));
    }

    @Test
    public void feedbackIsSentWithItsPictures() throws Exception {
        FeedbackActivity fb = host.launch(FeedbackActivity.class, new Intent());
        fb.findViewById(R.id.btn_submit).performClick();
        // An empty text is refused before anything is sent.
        assertEquals("请输入反馈内容", toast());
        // the "add" tile shows the shipped picture, copied to the cache file the tile list looks for
        assertTrue(new File(fb.getCacheDir(), "add.png").length() > 0);
        RecyclerView tiles = fb.findViewById(R.id.list_img);
        // Tapping the first tile starts the picture picker that pick answers.
        tiles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img).performClick();
        byte[] picture = pick(fb);
        host.run(300);
        // One picked picture leaves two tiles.
        assertEquals(2, tiles.getAdapter().getItemCount());

        EditText content = fb.findViewById(R.id.edit_content);
        content.setText(new String(new char[501]).replace('\0', '慢'));
        // 501 characters are cut to 500, so the field caps the input length.
        assertEquals(500, content.length());
        content.setText("计步不准");
        assertEquals("提交成功,感谢您的反馈", Me.toastAfter(host, () -> fb.findViewById(R.id.btn_submit).performClick()));
        assertTrue(fb.isFinishing());
        // The picture is expected as the backend's first upload, byte for byte.
        assertArrayEquals(picture, served("/uploads/1.jpg"));
    }

    @Test
    public void profileEditRenamesAndChangesTheAvatarOnTheMePage() throws Exception {
        MainActivity main = Me.openMe(host);
        View page = Me.page(main);
        page.findViewById(R.id.img_user).performClick();
        EditUserInfoActivity edit = (EditUserInfoActivity) Me.next(host, main);
        EditText name = edit.findViewById(R.id.edit_name);
        assertEquals("用户0004", name.getText().toString());
        // A name of one space is refused as empty.
        name.setText(" ");
        edit.findViewById(R.id.btn_save).performClick();
        assertEquals("请输入昵称", toast());
        name.setText("快走兔");
        assertEquals("修改成功", Me.toastAfter(host, () -> edit.findViewById(R.id.btn_save).performClick()));
        // The me page opened before the edit must show the new name without being reopened.
        host.run(1000);
        assertEquals("快走兔", api().getUserInfo().blockingFirst().getResult().getName());
        assertEquals("快走兔", text(page, R.id.txt_nikename));

        edit.findViewById(R.id.layout_img).performClick();
        byte[] picture = pick(edit);
        // Enough time for the upload and the profile update to finish before the user is read
        // back.
        host.run(1500);
        String img = api().getUserInfo().blockingFirst().getResult().getImgurl();
        assertArrayEquals(picture, served(img));
    }
}
