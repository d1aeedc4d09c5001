package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

/** Stand-in for the Bmob backend SDK's save callback (outside code, see cn.bmob.v3.Bmob). */
public abstract class SaveListener<T> {
    public abstract void done(T result, BmobException e);
}
