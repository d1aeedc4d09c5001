/*
 * Non-cancelable consent dialog whose four buttons each forward to one OnPrivacyListener method.
 * No click dismisses it by itself, so the listener decides when to call closeDialog. The Builder
 * only carries the context and the listener into the constructor.
 */
package app.unit.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import lgy.com.unitchange.R;

/**
 * Consent dialog: links to the user agreement and the privacy policy, Agree and Reject.
 */
public class PrivacyDialog extends Dialog {

    public interface OnPrivacyListener {
        void onPrivacyAccepted();

        void onPrivacyRejected();

        void openPrivacyPolicy();

        void openUserAgreement();
    }

    public static class Builder {
        public final Context context;
        public final OnPrivacyListener listener;

        public Builder(Context context, OnPrivacyListener listener) {
            this.context = context;
            this.listener = listener;
        }
    }

    public PrivacyDialog(Builder builder) {
        super(builder.context);
        setContentView(R.layout.dialog_privacy);
        // Back presses and outside taps do not close it; only closeDialog or a direct dismiss
        // does.
        setCancelable(false);
        OnPrivacyListener listener = builder.listener;
        findViewById(R.id.privacy_user_agreement).setOnClickListener(v -> listener.openUserAgreement());
        findViewById(R.id.privacy_policy).setOnClickListener(v -> listener.openPrivacyPolicy());
        findViewById(R.id.privacy_agree).setOnClickListener(v -> listener.onPrivacyAccepted());
        findViewById(R.id.privacy_reject).setOnClickListener(v -> listener.onPrivacyRejected());
    }

    public void showDialog(Activity activity) {
        // Skipped while the activity is finishing, so nothing is shown into a closing window, and
        // skipped when the dialog is already showing.
        if (!activity.isFinishing() && !isShowing()) {
            show();
        }
    }

    public void closeDialog(Activity activity) {
        if (isShowing()) {
            dismiss();
        }
    }
}
