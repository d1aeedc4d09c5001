package app.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * A clickable text span that hands its click and its text style to a listener.
 */
public class TextClickSpan extends ClickableSpan {

    public final SpanClickListener listener;

    public TextClickSpan(SpanClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(@NonNull View widget) {
        listener.onClick();
    }

    @Override
    public void updateDrawState(@NonNull TextPaint paint) {
        listener.updateDrawState(paint);
    }

    public interface SpanClickListener {
        void onClick();

        void updateDrawState(TextPaint paint);
    }
}
