// Stand-in for the PictureSelector 2.x media picker (com.luck.picture.lib), which no registry serves: one picked file.
package com.luck.picture.lib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalMedia implements Parcelable {

    private String path;
    private long duration;
    private int mimeType;
    private int width;
    private int height;

    public LocalMedia(String path, long duration, int mimeType, int width, int height) {
        this.path = path;
        this.duration = duration;
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
    }

    protected LocalMedia(Parcel in) {
        path = in.readString();
        duration = in.readLong();
        mimeType = in.readInt();
        width = in.readInt();
        height = in.readInt();
    }

    public String getPath() {
        return path;
    }

    /** Milliseconds; 0 for an image or when unknown. */
    public long getDuration() {
        return duration;
    }

    /** PictureMimeType.TYPE_IMAGE or TYPE_VIDEO. */
    public int getMimeType() {
        return mimeType;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeLong(duration);
        dest.writeInt(mimeType);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel source) {
            return new LocalMedia(source);
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };
}
