/*
 * Runs the feedback screen end to end against a local FeedbackServer. A PNG is picked through
 * PictureSelectorActivity, its thumbnail and close icon are checked, and the submitted form fields
 * and file bytes are read back from the server. A second submit, made after the text was cleared,
 * must end in the failure toast. pick hands each for-result intent between the two activities by
 * hand. awaitToast polls because the toast only appears once the request has been answered.
 */
package lgy.com.unitchange.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import c.e.a.PictureSelectorActivity;

import feedback.FeedbackServer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import lgy.com.unitchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProblemFeedbackActivityTest {

    @Test
    public void picturesFromThePickerShowAndTheSubmitPostsThemAndAnErrorAnswerFails() throws Exception {
        FeedbackServer server = new FeedbackServer();
        // The URL goes into a system property for this run; the finally block stops the server and
        // clears the property so later tests start without it.
        System.setProperty("feedback.url", server.url());
        try {
            ProblemFeedbackActivity a = Robolectric.buildActivity(ProblemFeedbackActivity.class).setup().get();
            // Choosing the third tab is what makes the form carry model.ltype "2", as asserted
            // after the submit.
            a.findViewById(R.id.tab_layout3).performClick();
            a.contentInput.setText("换算结果不对");
            File picture = File.createTempFile("shot", ".png");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                // An 8 by 6 bitmap written as PNG gives a real image file whose width, 8, can be
                // checked on the thumbnail.
                Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            pick(a, picture);
            RelativeLayout item = (RelativeLayout) a.imageContainer.getChildAt(0);
            assertEquals(8, ((ImageView) item.getChildAt(0)).getDrawable().getIntrinsicWidth());
            item.getChildAt(1).performClick(); // its close icon
            assertEquals(0, a.imageList.size());
            assertEquals(1, a.imageContainer.getChildCount()); // the add tile alone
            pick(a, picture);

            a.submitButton.performClick();
            assertEquals("问题反馈成功", awaitToast());
            assertEquals("2", server.fields.get("model.ltype"));
            assertEquals("换算结果不对", server.fields.get("model.con"));
            assertEquals("lgy.com.unitchange", server.fields.get("model.lapp"));
            assertEquals("unitChange", server.fields.get("folder"));
            // The single picture arrives under the indexed name model.image_url_0 and must match
            // the file byte for byte.
            assertArrayEquals(Files.readAllBytes(picture.toPath()), server.files.get("model.image_url_0"));
            assertEquals("", a.contentInput.getText().toString());

            // the text was cleared, so the server refuses the second form
            ShadowToast.reset();
            // ShadowToast was reset just above, so awaitToast waits for the new answer instead of
            // returning the earlier success text at once.
            a.submitButton.performClick();
            assertEquals("问题反馈失败", awaitToast());
        } finally {
            server.stop();
            System.clearProperty("feedback.url");
        }
    }

    /** The add tile opens the picker stand-in, which answers the file that the system chooser gave it. */
    private static void pick(ProblemFeedbackActivity a, File picture) {
        ((ViewGroup) a.imageContainer.getChildAt(a.imageContainer.getChildCount() - 1)).performClick();
        // The add tile, taken as the container's last child, started the picker for a result; this
        // intent both builds the picker and routes its answer back.
        Intent toPicker = shadowOf(a).getNextStartedActivityForResult().intent;
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, toPicker).setup().get();
        Intent chooser = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTrue(picker.isFinishing());
        shadowOf(a).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static String awaitToast() throws InterruptedException {
        // Tries up to 100 times with 50 ms sleeps, about 5 seconds, idling the main looper each
        // time so posted work can run; returns null if no toast shows up by then.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
