// Stand-in for be.webelite.ion.IconView (ion-iconview, an icon-font TextView; not on Maven Central).
package be.webelite.ion;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView that shows its layout text in place of the icon glyph. */
public class IconView extends TextView {
    public IconView(Context context) {
        super(context);
    }

    public IconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
