// Stand-in for the picture picker library's picker screen (not on Maven Central): lets the system chooser pick an image and answers it as a b_2 under "picture_result".
package c.e.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PictureSelectorActivity extends Activity {
    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            setResult(RESULT_OK, new Intent().putExtra("picture_result", new b_2(data.getData().getPath(), data.getData(), false)));
        }
        finish();
    }
}
