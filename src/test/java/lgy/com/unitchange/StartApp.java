/*
 * Drives the app's screens under Robolectric with native graphics, as a device launch would. start
 * picks the activity named by the activity system property, or else the package's launch intent.
 * It sets that activity up, lets the main looper run for five seconds of fake time, prints the
 * screen, and then follows the next activity that screen started, for at most five screens. print
 * writes the visible view tree through dump and a PNG of the window through screenshot. It does
 * the same for the latest showing dialog when that dialog belongs to the printed activity, which
 * shownBy checks through the dialog's context chain.
 */
package lgy.com.unitchange;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * "Starts the app" under Robolectric, as Android would: mvn -q test -Dtest=StartApp
 * starts the launcher activity of the manifest (or -Dactivity=<class name>), follows the
 * activities it starts, prints each screen's views and writes target/screenshots/<name>.png.
 * Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        String name = System.getProperty("activity");
        // An empty -Dactivity counts as unset, so the launch intent is used instead; a package
        // without a launcher activity gives null here, and the loop then runs zero times.
        Intent intent = name != null && !name.isEmpty()
                ? new Intent().setClassName(app, name)
                : app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The loop stops when the screen started nothing, when the started intent has no
        // component, or after five screens, so activities that keep starting each other still end.
        for (int screen = 0; intent != null && intent.getComponent() != null && screen < 5; screen++) {
            // asSubclass throws ClassCastException when the component class is not an Activity,
            // which ends the run.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity a = Robolectric.buildActivity(cls, intent).setup().get();
            // Runs posted messages and delayed callbacks due within five seconds, so content that
            // a handler fills in is present before printing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            print(a);
            // Takes the oldest started intent not yet consumed; any further intents from the same
            // screen are not followed.
            intent = shadowOf(a).getNextStartedActivity();
        }
    }

    static void print(Activity a) throws Exception {
        String name = a.getClass().getSimpleName();
        System.out.println("=== " + name + " ===");
        // android.R.id.content limits the text dump to the activity's own layout; the screenshot
        // below still draws the whole decor view.
        dump(a.getWindow().getDecorView().findViewById(android.R.id.content), "");
        System.out.println("screenshot: " + screenshot(a.getWindow().getDecorView(), name));
        Dialog d = ShadowDialog.getLatestDialog();
        // getLatestDialog is not tied to one activity, so without this ownership check a dialog
        // from an earlier screen would be printed again under a later one.
        if (d != null && d.isShowing() && (d.getOwnerActivity() == a || shownBy(d, a))) {
            System.out.println("--- dialog " + d.getClass().getSimpleName() + " ---");
            dump(d.getWindow().getDecorView(), "");
            System.out.println("screenshot: " + screenshot(d.getWindow().getDecorView(), name + "-dialog"));
        }
    }

    /** A dialog built on an activity (new Dialog(activity, ...)) has no owner set, but its context wraps that activity. */
    static boolean shownBy(Dialog d, Activity a) {
        // Walks base contexts while they are wrappers; an Activity is itself a ContextWrapper, so
        // a dialog built on it reaches it on this chain.
        for (android.content.Context c = d.getContext(); c instanceof android.content.ContextWrapper; c = ((android.content.ContextWrapper) c).getBaseContext()) {
            if (c == a) return true;
        }
        return false;
    }

    static void dump(View v, String indent) {
        // Invisible and gone views are skipped together with their whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        String text = v instanceof WebView ? "url " + ((WebView) v).getUrl()
                : v instanceof EditText ? ((EditText) v).getText() + " [hint: " + ((EditText) v).getHint() + "]"
                : v instanceof TextView ? ((TextView) v).getText().toString() : "";
        // ViewGroups get a line only when they carry text or their class name contains "widget.",
        // so android.widget.LinearLayout is listed while a group from a package without that
        // segment is only walked into.
        if (!text.isEmpty() || !(v instanceof ViewGroup) || v.getClass().getName().contains("widget.")) {
            System.out.println(indent + v.getClass().getSimpleName() + (text.isEmpty() ? "" : ": " + text));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    static File screenshot(View root, String name) throws Exception {
        // createBitmap throws on a zero width or height, which a view that was never laid out
        // reports, so each side is at least 1.
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File("target/screenshots", name + ".png");
        // The folder is relative to the working directory, target/screenshots when run from the
        // module root; the mkdirs result is not checked.
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }
}
