package cn.bmob.v3.exception;

/** Stand-in for the Bmob backend SDK's error (outside code, see cn.bmob.v3.Bmob). */
public class BmobException extends Exception {
    private final int errorCode;

    public BmobException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
