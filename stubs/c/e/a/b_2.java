// Stand-in for the picture picker's result bean (picked file path, its Uri, whether it was cut), under the obfuscated name the code calls.
package c.e.a;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class b_2 implements Parcelable {
    public String path;
    public Uri b;
    public boolean c;

    public b_2(String path, Uri uri, boolean cut) {
        this.path = path;
        this.b = uri;
        this.c = cut;
    }

    /** The picked picture's file path. */
    public String a() {
        return path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeParcelable(b, flags);
        dest.writeByte((byte) (c ? 1 : 0));
    }

    public static final Creator<b_2> CREATOR = new Creator<b_2>() {
        @Override
        public b_2 createFromParcel(Parcel in) {
            return new b_2(in.readString(), in.readParcelable(Uri.class.getClassLoader()), in.readByte() != 0);
        }

        @Override
        public b_2[] newArray(int size) {
            return new b_2[size];
        }
    };
}
