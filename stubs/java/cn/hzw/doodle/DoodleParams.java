// Stand-in for the Doodle library (not served): DoodleParams, the settings a doodle screen is opened with (Parcelable, "key_doodle_params").
package cn.hzw.doodle;

import android.app.Activity;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import cn.hzw.doodle.o.a_2;

public class DoodleParams implements Parcelable {

    public enum c_2 {
        CLEAR_ALL
    }

    public interface DialogInterceptor {
        boolean a(Activity activity, a_2 doodle, c_2 dialogType);
    }

    /**
     * No setter for this field exists in this stub, so a() always returns null. The library's
     * DoodleParams lets the app set a dialog interceptor.
     */
    private static DialogInterceptor dialogInterceptor;

    public String p;
    public String x;
    public boolean y;
    public boolean e0;
    public float g0 = 2.5f;
    public boolean h0;
    public float i0 = -1;
    public float j0 = -1;
    public float k0 = 0.25f;
    public float l0 = 5;
    public int m0 = Color.RED;
    public boolean n0 = true;
    public int o0;
    public boolean p0 = true;

    public DoodleParams() {
    }

    protected DoodleParams(Parcel in) {
        p = in.readString();
        x = in.readString();
        y = in.readInt() == 1;
        e0 = in.readInt() == 1;
        g0 = in.readFloat();
        h0 = in.readInt() == 1;
        i0 = in.readFloat();
        j0 = in.readFloat();
        k0 = in.readFloat();
        l0 = in.readFloat();
        m0 = in.readInt();
        n0 = in.readInt() == 1;
        o0 = in.readInt();
        p0 = in.readInt() == 1;
    }

    public static DialogInterceptor a() {
        return dialogInterceptor;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(p);
        dest.writeString(x);
        dest.writeInt(y ? 1 : 0);
        dest.writeInt(e0 ? 1 : 0);
        dest.writeFloat(g0);
        dest.writeInt(h0 ? 1 : 0);
        dest.writeFloat(i0);
        dest.writeFloat(j0);
        dest.writeFloat(k0);
        dest.writeFloat(l0);
        dest.writeInt(m0);
        dest.writeInt(n0 ? 1 : 0);
        dest.writeInt(o0);
        dest.writeInt(p0 ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DoodleParams> CREATOR = new Creator<DoodleParams>() {
        @Override
        public DoodleParams createFromParcel(Parcel in) {
            return new DoodleParams(in);
        }

        @Override
        public DoodleParams[] newArray(int size) {
            return new DoodleParams[size];
        }
    };
}
