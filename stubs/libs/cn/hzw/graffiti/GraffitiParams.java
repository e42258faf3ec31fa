// Stand-in for Graffiti 4.x's GraffitiParams (cn.hzw.graffiti is served by no registry here): the settings
// HomeworkTeacherAddDrawAct hands to HomeworkDrawActivity under "key_graffiti_params", written from those callers.
package cn.hzw.graffiti;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

public class GraffitiParams implements Parcelable {
    /** Where a dialog is about to open; an interceptor may show its own instead. */
    public enum DialogType {
        SAVE, CLEAR_ALL, COLOR_PICKER
    }

    public interface DialogInterceptor {
        /** true when the interceptor handled the dialog itself. */
        boolean onShow(Activity activity, GraffitiView graffitiView, DialogType dialogType);
    }

    /** No interceptor is registered in this app, so the screen always shows its own dialogs. */
    private static DialogInterceptor dialogInterceptor;

    public static DialogInterceptor getDialogInterceptor() {
        return dialogInterceptor;
    }

    /** The picture to draw on (a path or URL). */
    public String mImagePath;
    /** Where the result is written; empty means the screen's own default folder. */
    public String mSavePath;
    public boolean mSavePathIsDir;
    public String mEraserPath;
    public boolean mEraserImageIsResizeable;
    /** Whether strokes may go beyond the picture's edges. */
    public boolean mIsDrawableOutside;
    /** Milliseconds after a touch before the tool panel hides (0: it never hides). */
    public long mChangePanelVisibilityDelay;
    public float mAmplifierScale;
    /** Pen size; 0 or less keeps the view's own. */
    public float mPaintSize = -1;

    public GraffitiParams() {
    }

    protected GraffitiParams(Parcel in) {
        mImagePath = in.readString();
        mSavePath = in.readString();
        mSavePathIsDir = in.readInt() != 0;
        mEraserPath = in.readString();
        mEraserImageIsResizeable = in.readInt() != 0;
        mIsDrawableOutside = in.readInt() != 0;
        mChangePanelVisibilityDelay = in.readLong();
        mAmplifierScale = in.readFloat();
        mPaintSize = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mImagePath);
        dest.writeString(mSavePath);
        dest.writeInt(mSavePathIsDir ? 1 : 0);
        dest.writeString(mEraserPath);
        dest.writeInt(mEraserImageIsResizeable ? 1 : 0);
        dest.writeInt(mIsDrawableOutside ? 1 : 0);
        dest.writeLong(mChangePanelVisibilityDelay);
        dest.writeFloat(mAmplifierScale);
        dest.writeFloat(mPaintSize);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GraffitiParams> CREATOR = new Creator<GraffitiParams>() {
        @Override
        public GraffitiParams createFromParcel(Parcel in) {
            return new GraffitiParams(in);
        }

        @Override
        public GraffitiParams[] newArray(int size) {
            return new GraffitiParams[size];
        }
    };
}
