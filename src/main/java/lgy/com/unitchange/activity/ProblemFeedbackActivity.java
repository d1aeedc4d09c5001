/*
 * Collects a problem report made of one of four category tabs, free text and up to three attached
 * pictures, and posts it as a multipart form. Tab clicks call selectStatus, which repaints all
 * four tabs and stores the chosen index in statusIndex. Pictures arriving in onActivityResult are
 * appended to imageList, and refreshImages rebuilds the thumbnail row from that list after each
 * change and on every onResume. submitFeedback reads statusIndex, the text box and imageList,
 * builds the request body by hand and enqueues it on the shared HTTP client, handing the reply to
 * a FeedbackResultListener. This class saves only statusIndex across recreation; imageList is not
 * written to the bundle.
 */
package lgy.com.unitchange.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import c.e.a.b_2;

import com.unitchange.common.listener.AddPictureClickListener;
import com.unitchange.common.listener.FeedbackResultListener;
import com.unitchange.common.net.HttpManager;
import com.unitchange.common.net.callback.HttpCallback;
import com.unitchange.common.net.handler.ResponseHandler;

import app.unit.common.BaseActivity;

import lgy.com.unitchange.R;
import lgy.com.unitchange.util.CUtil;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.ByteString;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @Description: 程序缺陷反馈
 */
public class ProblemFeedbackActivity extends BaseActivity {
    public RelativeLayout tabLayout1, tabLayout2, tabLayout3, tabLayout4;
    public RelativeLayout imageContainer;
    public EditText contentInput;
    public Button submitButton;
    public ImageView backButton;
    public ImageView rightIcon;
    public TextView titleView;

    /**
     * Pictures to attach, in display and upload order; onActivityResult stops adding at three,
     * which is the largest case refreshImages lays out.
     */
    public ArrayList<b_2> imageList = new ArrayList<>();
    /**
     * Index of the selected tab, 0 to 3, sent as the model.ltype text field; for example, the
     * third tab gives "2".
     */
    public int statusIndex = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // When the activity is recreated the saved tab index is read back, and it defaults to 0
        // otherwise.
        if (savedInstanceState != null) {
            statusIndex = savedInstanceState.getInt("statusIndex", 0);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_feedback);
        setupHeaderViews();// 添加首部视图
        initTabLayout();// 初始化标签布局
        // Must follow the two calls above, because it attaches click listeners to backButton and
        // the four tab layouts that they look up.
        initImageArea();// 初始化图片选择区域
    }

    /**
     * @Description: 添加首部视图
     */
    private void setupHeaderViews() {
        backButton = (ImageView) findViewById(R.id.ic_back_button);
        backButton.setImageResource(R.drawable.ic_arrow_back_white_48dp);

        rightIcon = (ImageView) findViewById(R.id.ic_right);
        rightIcon.setVisibility(View.GONE);

        titleView = (TextView) findViewById(R.id.ic_title);
        titleView.setText("问题反馈");
    }

    /**
     * @Description: 初始化标签布局
     */
    private void initTabLayout() {
        tabLayout1 = (RelativeLayout) findViewById(R.id.tab_layout1);
        tabLayout2 = (RelativeLayout) findViewById(R.id.tab_layout2);
        tabLayout3 = (RelativeLayout) findViewById(R.id.tab_layout3);
        tabLayout4 = (RelativeLayout) findViewById(R.id.tab_layout4);
    }

    /**
     * @Description: 初始化图片选择区域
     */
    private void initImageArea() {
        imageContainer = (RelativeLayout) findViewById(R.id.image_container);
        submitButton = (Button) findViewById(R.id.btn_submit);
        contentInput = (EditText) findViewById(R.id.input_content);

        // 返回按钮：返回上一级页面
        backButton.setOnClickListener(v -> finish());
        // 选择标签
        tabLayout1.setOnClickListener(v -> selectStatus(v, 0));
        // Tab n passes index n-1, so statusIndex runs from 0 for the first tab to 3 for the
        // fourth.
        tabLayout2.setOnClickListener(v -> selectStatus(v, 1));
        tabLayout3.setOnClickListener(v -> selectStatus(v, 2));
        tabLayout4.setOnClickListener(v -> selectStatus(v, 3));
        // 提交
        submitButton.setOnClickListener(v -> submitFeedback());
    }

    /**
     * @param view  RelativeLayout
     * @param index int
     * @Description: 选择标签
     */
    public final void selectStatus(View view, int index) {
        // Only a RelativeLayout is restyled; any other view leaves both the tabs and statusIndex
        // unchanged. All four tabs are reset first, so only the clicked tab keeps the highlight.
        if (view instanceof RelativeLayout) {
            resetStatus(tabLayout1);
            resetStatus(tabLayout2);
            resetStatus(tabLayout3);
            resetStatus(tabLayout4);
            RelativeLayout rl = (RelativeLayout) view;
            // Every TextView child turns green and every ImageView child becomes visible, which is
            // the reverse of what resetStatus does.
            int c = rl.getChildCount();
            //更改整个view的子view
            for (int i = 0; i < c; i++) {
                View tmpchild = rl.getChildAt(i);
                if (tmpchild instanceof TextView) {
                    ((TextView) tmpchild).setTextColor(Color.parseColor("#259B24"));
                } else if (tmpchild instanceof ImageView) {
                    ((ImageView) tmpchild).setVisibility(View.VISIBLE);
                }
            }
            statusIndex = index;//当前选中的位置
        }
    }

    /**
     * Returns a tab to its unselected look: grey text, with ImageView children hidden as INVISIBLE
     * so they keep their space and the tab does not change size when selected.
     */
    public final void resetStatus(RelativeLayout tabLayout) {
        int c = tabLayout.getChildCount();
        for (int i = 0; i < c; i++) {
            View tmpchild = tabLayout.getChildAt(i);
            if (tmpchild instanceof TextView) {
                ((TextView) tmpchild).setTextColor(Color.parseColor("#757575"));
            } else if (tmpchild instanceof ImageView) {
                ((ImageView) tmpchild).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Builds a 100dp square tile holding the picture and a close icon pinned top-right. layoutId
     * is set on the container so sibling tiles can be placed RIGHT_OF or BELOW it.
     */
    public final RelativeLayout createImageItem(final b_2 uri, int layoutId) {
        RelativeLayout layout = new RelativeLayout(this);
        layout.setId(layoutId);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CUtil.dip2px(this, 100), CUtil.dip2px(this, 100));
        layout.setLayoutParams(layoutParams);

        ImageView imageView = new ImageView(this);
        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(imgParams);
        layout.addView(imageView);

        ImageView closeImage = new ImageView(this);
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        closeImage.setImageResource(R.drawable.ic_close_circle_32dp);
        // Removing the item by object and rebuilding the whole row keeps the remaining pictures
        // packed from the left in list order.
        closeImage.setOnClickListener(v -> {
            imageList.remove(uri);
            refreshImages();
        });

        // The c flag chooses how the picture loads: true decodes a bitmap from the file path a()
        // returns, and false hands b to the view as a URI. A null item gets an empty frame with
        // its close icon hidden.
        if (uri != null) {
            if (uri.c) {
                imageView.setImageBitmap(BitmapFactory.decodeFile(uri.a()));
            } else {
                imageView.setImageURI(uri.b);
            }
        } else {
            closeImage.setVisibility(View.GONE);
        }
        layout.addView(closeImage, closeParams);

        return layout;
    }

    /**
     * Builds the 100dp add tile with a centred plus icon and a translucent grey fill; click
     * handling is left to AddPictureClickListener, which is given this activity.
     */
    public final RelativeLayout createAddButton() {
        RelativeLayout addLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CUtil.dip2px(this, 100), CUtil.dip2px(this, 100));
        addLayout.setLayoutParams(layoutParams);
        addLayout.setBackgroundColor(Color.parseColor("#33BDBDBD"));

        ImageView addImage = new ImageView(this);
        RelativeLayout.LayoutParams addParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        addParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addImage.setImageResource(R.drawable.ic_add_32dp);
        addLayout.addView(addImage, addParams);

        addLayout.setOnClickListener(new AddPictureClickListener(this));
        return addLayout;
    }

    /**
     * Clears the container and rebuilds it from imageList. Each picture tile sits 14dp right of
     * the previous one, and the add tile follows the last picture. With three pictures the add
     * tile moves to a second row 16dp below; with none, only the add tile is shown.
     */
    public final void refreshImages() {
        imageContainer.removeAllViews();
        Random random = new Random();
        // Ids are drawn from 1 to 100 and the next two follow on, for example 42, 43 and 44, so
        // the three tiles get distinct positive ids for the RIGHT_OF and BELOW rules to refer to.
        int firstImgId = random.nextInt(100) + 1;
        int secondImgId = firstImgId + 1;
        int thirdImgId = firstImgId + 2;
        int count = imageList.size();
        if (count == 0) {
            imageContainer.addView(createAddButton());
        } else if (1 == count) {
            // 第一个元素
            RelativeLayout layout1 = createImageItem(imageList.get(0), firstImgId);
            imageContainer.addView(layout1);
            // 添加按钮
            RelativeLayout layout2 = createAddButton();
            // Reuses the params object created in createAddButton, so the 100dp size is kept while
            // the margin and rule are added.
            RelativeLayout.LayoutParams laParams2 = (RelativeLayout.LayoutParams) layout2.getLayoutParams();
            laParams2.leftMargin = CUtil.dip2px(this, 14);// 14dp
            laParams2.addRule(RelativeLayout.RIGHT_OF, layout1.getId());
            imageContainer.addView(layout2, laParams2);
        } else if (2 == count) {
            // 第一个元素
            RelativeLayout layout1 = createImageItem(imageList.get(0), firstImgId);
            imageContainer.addView(layout1);
            // 第二个元素
            RelativeLayout layout2 = createImageItem(imageList.get(1), secondImgId);
            RelativeLayout.LayoutParams laParams2 = (RelativeLayout.LayoutParams) layout2.getLayoutParams();
            laParams2.leftMargin = CUtil.dip2px(this, 14);// 14dp
            laParams2.addRule(RelativeLayout.RIGHT_OF, layout1.getId());
            imageContainer.addView(layout2, laParams2);
            // 添加按钮
            RelativeLayout layout3 = createAddButton();
            RelativeLayout.LayoutParams laParams3 = (RelativeLayout.LayoutParams) layout3.getLayoutParams();
            laParams3.leftMargin = CUtil.dip2px(this, 14);// 14dp
            laParams3.addRule(RelativeLayout.RIGHT_OF, layout2.getId());
            imageContainer.addView(layout3, laParams3);
        } else if (3 == count) {
            // 第一个元素
            RelativeLayout layout1 = createImageItem(imageList.get(0), firstImgId);
            imageContainer.addView(layout1);

            // 第二个元素
            RelativeLayout layout2 = createImageItem(imageList.get(1), secondImgId);
            RelativeLayout.LayoutParams laParams2 = (RelativeLayout.LayoutParams) layout2.getLayoutParams();
            laParams2.leftMargin = CUtil.dip2px(this, 14);// 14dp
            laParams2.addRule(RelativeLayout.RIGHT_OF, layout1.getId());
            imageContainer.addView(layout2, laParams2);

            // 第三个元素
            RelativeLayout layout3 = createImageItem(imageList.get(2), thirdImgId);
            RelativeLayout.LayoutParams laParams3 = (RelativeLayout.LayoutParams) layout3.getLayoutParams();
            laParams3.leftMargin = CUtil.dip2px(this, 14);// 14dp
            laParams3.addRule(RelativeLayout.RIGHT_OF, layout2.getId());
            imageContainer.addView(layout3, laParams3);

            // Placed BELOW the first tile with no horizontal rule, so the add tile starts a second
            // row at the left edge.
            RelativeLayout layout4 = createAddButton();
            RelativeLayout.LayoutParams laParams4 = (RelativeLayout.LayoutParams) layout4.getLayoutParams();
            laParams4.topMargin = CUtil.dip2px(this, 16);// 16dp
            laParams4.addRule(RelativeLayout.BELOW, layout1.getId());
            imageContainer.addView(layout4, laParams4);
        }
    }

    /**
     * Text fields go into params1 and the picture list into params2; both are then turned into
     * multipart parts and posted without blocking this thread.
     */
    public final void submitFeedback() {
        ConcurrentHashMap<String, String> params1 = new ConcurrentHashMap<>();
        ConcurrentHashMap<String, Object> params2 = new ConcurrentHashMap<>();
        // The tab index as text, for example "0" for the first tab.
        String ltype = "" + statusIndex;
        if (ltype != null) {
            params1.put("model.ltype", ltype);
        }
        String lapp = CUtil.PACKAGENAME;
        if (lapp != null) {
            params1.put("model.lapp", lapp);
        }
        // The content is trimmed, so text made only of spaces is sent as an empty field.
        String con = contentInput.getText().toString().trim();
        if (con != null) {
            params1.put("model.con", con);
        }
        params1.put("folder", "unitChange");

        try {
            ArrayList<File> files = new ArrayList<>();
            // Each picture becomes a File built from a() when its c flag is set, and otherwise
            // from the path of its URI b.
            for (b_2 uri : imageList) {
                if (uri.c) {
                    files.add(new File(uri.a()));
                } else {
                    files.add(new File(uri.b.getPath()));
                }
            }
            Log.i("ProblemFeedbackActivity", "-->" + files.size());
            if (false) {
                throw new FileNotFoundException();
            }
            params2.put("model.image_url_", files);
        } catch (FileNotFoundException e) {
            Toast.makeText(this, "发生异常错误", Toast.LENGTH_SHORT).show();
            return;
        }

        showLoading();
        // 构建 multipart/form-data 请求体
        String boundary = UUID.randomUUID().toString();
        // A fresh random UUID separates the parts on each submission and is passed as UTF-8 bytes,
        // the form the MultipartBody constructor takes.
        ByteString boundaryBytes = ByteString.encodeUtf8(boundary);
        List<MultipartBody.Part> parts = new ArrayList<>();
        MediaType formType = MultipartBody.FORM;
        // Rejects a non-multipart media type before the body is assembled by hand.
        if (!"multipart".equals(formType.type())) {
            throw new IllegalArgumentException("multipart != " + formType);
        }
        // 添加文件
        for (Map.Entry<String, Object> entry : params2.entrySet()) {
            if (entry.getValue() instanceof ArrayList) {
                int k = 0;
                for (File file : (ArrayList<File>) entry.getValue()) {
                    MultipartBody.Part filePart = MultipartBody.Part.createFormData(entry.getKey() + (k++), file.getName(),
                            RequestBody.create(MediaType.parse("image/*"), file));
                    parts.add(filePart);
                }
            }
        }
        // 添加参数
        for (Map.Entry<String, String> entry : params1.entrySet()) {
            // Text fields follow the files; ConcurrentHashMap iteration has no fixed order, so
            // their order in the body can differ between runs.
            MultipartBody.Part texPart = MultipartBody.Part.createFormData(entry.getKey(), entry.getValue());
            parts.add(texPart);
        }
        // params1 always holds the folder entry, so parts has at least one element by this point.
        if (parts.isEmpty()) {
            throw new IllegalStateException("Multipart body must have at least one part.");
        }
        MultipartBody body = new MultipartBody(boundaryBytes, formType, Util.toImmutableList(parts));
        // When the feedback.url system property is set, it replaces the built-in endpoint.
        Request request = new Request.Builder()
                .url(System.getProperty("feedback.url", "http://203.0.113.10:3000/api/problemFeedback/add"))
                .method("POST", body)
                .build();
        // The reply is routed through HttpCallback and ResponseHandler to a FeedbackResultListener
        // built on this activity. enqueue returns at once, so this method does not wait for the
        // upload.
        ResponseHandler handler = new ResponseHandler(new FeedbackResultListener(this));
        Call call = HttpManager.client.newCall(request);
        call.enqueue(new HttpCallback(handler));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("statusIndex", statusIndex);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        statusIndex = savedInstanceState.getInt("statusIndex", 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding here also draws the picture row on first display, since onCreate never calls
        // refreshImages.
        refreshImages();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 21 that carry data are handled. A picture beyond the
        // third is dropped, but the row is still rebuilt.
        if (requestCode == 21) {
            if (data != null) {
                b_2 uri = data.getParcelableExtra("picture_result");
                Log.i("ProblemFeedbackActivity", "是否裁剪: " + uri.c);
                Log.i("ProblemFeedbackActivity", "原图地址: " + uri.a());
                Log.i("ProblemFeedbackActivity", "图片 Uri: " + uri.b);
                if (imageList.size() < 3) {
                    imageList.add(uri);
                }
                refreshImages();
            }
        }
    }
}
