/*
 * Turns a Bmob query result into a show-or-skip decision: the open flag of the first returned
 * ShowAd picks the callback, and any error or empty result falls back to show.
 */
package app.model;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import java.util.List;

import lgy.com.unitchange.model.ShowAd;

public final class AdQueryListener extends FindListener<ShowAd> {

    public final ShowAd.AdCallback callback;

    public AdQueryListener(ShowAd.AdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void done(List<ShowAd> list, BmobException e) {
        // Defaults to true, so both an error and an empty list lead to callback.show.
        Boolean isShowAd = true;
        if (e == null && list.size() > 0) {
            ShowAd showAd = list.get(0);
            isShowAd = showAd.getOpen();
        }
        if (isShowAd) {
            this.callback.show();
        } else {
            this.callback.skip();
        }
    }
}
