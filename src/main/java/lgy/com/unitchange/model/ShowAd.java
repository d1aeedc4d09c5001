/*
 * Describes a Bmob record that flags whether ads are open for one app, channel, platform and
 * version, and runs the lookup for the running install. isShowAd builds a query on those four
 * fields and passes the result to an AdQueryListener that wraps the caller's callback.
 */
package lgy.com.unitchange.model;

import app.util.AppUtils;

import android.content.Context;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.BmobQuery;

import app.model.AdQueryListener;

/**
 * 展示广告类
 * 主要用于控制各个渠道的广告展示
 * */
public class ShowAd extends BmobObject {
    public String lapp;  //包名
    public String channel;       //应用渠道
    public String model_type;   //服务器应用类别
    public String version;    //应用版本
    public Boolean isOpen;    //是否打开广告

    /**
     * Supplied by callers of isShowAd and handed on unchanged to AdQueryListener.
     */
    public interface AdCallback {
        void show();
        void skip();
    }

    /**
     * 查询当前渠道和版本是否显示广告，查询结果交给回调处理
     */
    public static Boolean isShowAd(Context context, final AdCallback callback) {
        // The channel is read from the manifest meta-data, so each build variant matches only its
        // own channel's records.
        String channel = AppUtils.getMetaData(context,"UMENG_CHANNEL");
        BmobQuery<ShowAd> query = new BmobQuery<>(null);
        query.addWhereEqualTo("model_type", "android");
        query.addWhereEqualTo("lapp", "lgy.com.unitchange");
        query.addWhereEqualTo("channel", channel);
        query.addWhereEqualTo("version", AppUtils.getVersionName(context));
        ShowAd showAd = new ShowAd();
        // A limit of one means at most one matching record reaches the listener.
        query.setLimit(1).findObjects(new AdQueryListener(callback));
        return showAd.getOpen();
    }

    public Boolean getOpen() {
        return isOpen;
    }

    public String getChannel() {
        return channel;
    }

    public String getLapp() {
        return lapp;
    }

    public String getModel_type() {
        return model_type;
    }

    public String getVersion() {
        return version;
    }


    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setLapp(String lapp) {
        this.lapp = lapp;
    }

    public void setModel_type(String model_type) {
        this.model_type = model_type;
    }

    public void setOpen(Boolean open) {
        isOpen = open;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
