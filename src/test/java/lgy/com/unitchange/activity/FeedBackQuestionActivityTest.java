/*
 * Submits feedback through FeedBackQuestionActivity and reads the stored Question back with a
 * BmobQuery. It checks that empty text is refused, that the type button and the text are saved,
 * and that the form resets afterwards.
 */
package lgy.com.unitchange.activity;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import lgy.com.unitchange.R;
import lgy.com.unitchange.model.Question;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FeedBackQuestionActivityTest {

    /** Empty text is refused; a typed question of the third type is saved as a Question and the form is cleared. */
    @Test
    public void submitStoresQuestion() {
        FeedBackQuestionActivity feedback = Robolectric.setupActivity(FeedBackQuestionActivity.class);
        EditText input = feedback.findViewById(R.id.feedback_input);
        feedback.findViewById(R.id.feedback_submit).performClick();
        assertEquals("请输入问题描述", ShadowToast.getTextOfLatestToast());

        // The third type button is stored as ltype 2 and questionType returns to 0 after a
        // successful submit, as asserted below.
        feedback.findViewById(R.id.feedback_type3).performClick();
        input.setText("温度换算结果不对");
        feedback.findViewById(R.id.feedback_submit).performClick();
        assertEquals("问题反馈成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", input.getText().toString());
        assertEquals(0, feedback.questionType);

        List<Question> found = new ArrayList<>();
        // found is checked right after findObjects returns, so these assertions depend on done
        // having been called by then; only questions whose feed_con equals the submitted text are
        // matched.
        new BmobQuery<Question>(null).addWhereEqualTo("feed_con", "温度换算结果不对").findObjects(new FindListener<Question>() {
            @Override
            public void done(List<Question> list, BmobException e) {
                found.addAll(list);
            }
        });
        assertEquals(1, found.size());
        assertEquals(2, found.get(0).getLtype());
        assertEquals("android", found.get(0).getModel_type());
    }
}
