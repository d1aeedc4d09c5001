/*
 * Stateless helpers used by the input keyboard to build and trim text, plus one that puts a
 * LinearLayoutManager on a list.
 */
package support.outline.text.builder;

import android.content.Context;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 键盘输入文本的拼接、截取，以及列表的布局管理器
 */
public class ContentValuesBuilder {

    public static StringBuilder newBuilder(String s) {
        // StringBuilder appends a null s as the text "null".
        return new StringBuilder().append(s);
    }

    public static String concat(StringBuilder builder, String a, String b) {
        // Appends to the builder the caller passed in, so calling again with the same builder
        // keeps adding to the earlier text.
        return builder.append(a).append(b).toString();
    }

    public static String getText(EditText editText) {
        // Leading and trailing spaces are dropped before the text is used.
        return editText.getText().toString().trim();
    }

    /**
     * 从 start 起截取到去掉末尾 fromEnd 个字符
     */
    public static String substring(String s, int fromEnd, int start) {
        // For "12345" with fromEnd 1 and start 0 the result is "1234". If fromEnd exceeds the
        // length minus start, String.substring throws.
        return s.substring(start, s.length() - fromEnd);
    }

    public static void setupLayoutManager(Context context, int orientation, boolean reverseLayout, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, orientation, reverseLayout));
    }
}
