/*
 * Holds the text, image, colour and layout of one tutorial page and writes it to a Parcel, so a
 * fragment can receive it under its "step" argument.
 */
package com.zalledor.tutorial.library;

import android.os.Parcel;
import android.os.Parcelable;

public class Step implements Parcelable {
    public String description;
    public int backgroundColor;
    public int imageResId;
    /**
     * Zero or negative makes StepFragment fall back to its default tutorial_step_fragment layout.
     */
    public int layoutResId;
    public String subtitle;
    public String title;

    public static class Builder {
    }

    public final int describeContents() {
        return 0;
    }

    public Step() {
    }

    /**
     * The write order must match createFromParcel exactly: three strings (title, description,
     * subtitle), then three ints (image, colour, layout); reordering either side shifts every
     * value.
     */
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.subtitle);
        dest.writeInt(this.imageResId);
        dest.writeInt(this.backgroundColor);
        dest.writeInt(this.layoutResId);
    }

    public static final Parcelable.Creator<Step> CREATOR = new Parcelable.Creator() {
        public final Object createFromParcel(Parcel in) {
            Step step = new Step();
            step.title = in.readString();
            step.description = in.readString();
            step.subtitle = in.readString();
            step.imageResId = in.readInt();
            step.backgroundColor = in.readInt();
            step.layoutResId = in.readInt();
            return step;
        }

        public final Object[] newArray(int size) {
            return new Step[size];
        }
    };
}
