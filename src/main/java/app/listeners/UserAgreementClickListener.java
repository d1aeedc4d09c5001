/*
 * Click handler for the user agreement screen; every click calls UserAgreementActivity.refreshPage
 * with the stored activity and does nothing else.
 */
package app.listeners;

import android.view.View;

import lgy.com.unitchange.activity.UserAgreementActivity;

public class UserAgreementClickListener implements View.OnClickListener {

    public final UserAgreementActivity activity;

    public UserAgreementClickListener(UserAgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        UserAgreementActivity.refreshPage(activity);
    }
}
