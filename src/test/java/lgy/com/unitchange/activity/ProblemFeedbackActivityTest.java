package lgy.com.unitchange.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import c.e.a.b_2;
import feedback.FeedbackServer;

import java.io.File;
import java.nio.file.Files;

import lgy.com.unitchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProblemFeedbackActivityTest {

    @Test
    public void submitPostsTheFormAndAnErrorAnswerFails() throws Exception {
        FeedbackServer server = new FeedbackServer();
        System.setProperty("feedback.url", server.url());
        try {
            ProblemFeedbackActivity a = Robolectric.buildActivity(ProblemFeedbackActivity.class).setup().get();
            a.findViewById(R.id.tab_layout3).performClick();
            a.contentInput.setText("换算结果不对");
            File picture = File.createTempFile("shot", ".png");
            Files.write(picture.toPath(), new byte[]{1, 2, 3});
            a.onActivityResult(21, -1, new Intent().putExtra("picture_result", new b_2(picture.getPath(), Uri.fromFile(picture), true)));

            a.submitButton.performClick();
            assertEquals("问题反馈成功", awaitToast());
            assertEquals("2", server.fields.get("model.ltype"));
            assertEquals("换算结果不对", server.fields.get("model.con"));
            assertEquals("lgy.com.unitchange", server.fields.get("model.lapp"));
            assertEquals("unitChange", server.fields.get("folder"));
            assertArrayEquals(new byte[]{1, 2, 3}, server.files.get("model.image_url_0"));
            assertEquals("", a.contentInput.getText().toString());

            // the text was cleared, so the server refuses the second form
            ShadowToast.reset();
            a.submitButton.performClick();
            assertEquals("问题反馈失败", awaitToast());
        } finally {
            server.stop();
            System.clearProperty("feedback.url");
        }
    }

    private static String awaitToast() throws InterruptedException {
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
