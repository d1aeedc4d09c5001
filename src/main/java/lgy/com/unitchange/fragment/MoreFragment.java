/*
 * Shows a page of three tappable rows and a version label, and passes each tap to a delegate
 * supplied by the host. A tap is dropped while no delegate is set. onResume refreshes the label
 * and the third row's visibility, relying on the views found in onCreateView.
 */
package lgy.com.unitchange.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import lgy.com.unitchange.R;
import lgy.com.unitchange.tool.IncentiveVideoTool;
import lgy.com.unitchange.util.CUtil;

public class MoreFragment extends Fragment {
    public static final String TAG = "MoreFragment";
    private MoreFragmentDelegate delegate;
    private IncentiveVideoTool incentiveVideoTool;

    /**
     * Can be called before or after the view exists, since each listener reads the field at click
     * time.
     */
    public void setDelegate(MoreFragmentDelegate delegate) {
        this.delegate = delegate;
    }

    private LinearLayout questionLayout;
    private LinearLayout privateLayout;
    private LinearLayout excitationLayout;
    private TextView versionTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);
        questionLayout = view.findViewById(R.id.question_layout);
        privateLayout = view.findViewById(R.id.private_layout);
        excitationLayout = view.findViewById(R.id.excitation_layout);
        versionTv = view.findViewById(R.id.version_tv);

        questionLayout.setOnClickListener(v -> {
            if (delegate != null) {
                delegate.clickMoreFragmentQuestionLayout();
            }
        });

        privateLayout.setOnClickListener(v -> {
            if (delegate != null) {
                delegate.clickMoreFragmentPrivateLayout();
            }
        });

        excitationLayout.setOnClickListener(v -> {
            if (delegate != null) {
                delegate.clickMoreFragmentExcitationLayout();
            }
        });

        incentiveVideoTool = IncentiveVideoTool.getInstance(getActivity());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        final String versionName = CUtil.getVerionName(getActivity());
        // Prefixes the version name, so a version name of 1.2 is shown as V1.2.
        versionTv.setText("V" + versionName);
        // Hides the row on every resume while keeping its space; an INVISIBLE view gets no taps,
        // so clickMoreFragmentExcitationLayout cannot fire while it stays hidden.
        excitationLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * The host implements these three callbacks and passes itself to setDelegate.
     */
    public interface MoreFragmentDelegate {
        void clickMoreFragmentQuestionLayout();

        void clickMoreFragmentPrivateLayout();

        void clickMoreFragmentExcitationLayout();
    }
}
