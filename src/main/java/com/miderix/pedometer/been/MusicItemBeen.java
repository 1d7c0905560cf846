/*
 * Holds one album entry: an id, an image URL, a title, a song count kept as a string, and a flag
 * marking the album as currently selected for playback. It implements Parcelable so it can travel
 * as an Intent extra, both to the track-list screen and in playback broadcasts.
 */
package com.miderix.pedometer.been;

import android.os.Parcel;
import android.os.Parcelable;

public class MusicItemBeen implements Parcelable {

    private String id;
    private String imgUrl;
    private String tittle;
    private String num;
    private boolean isPlay;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTittle() {
        return tittle;
    }

    public void setTittle(String tittle) {
        this.tittle = tittle;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields are written in a fixed order, and the Parcel constructor must read them back
        // in exactly the same order or the values land in the wrong fields.
        dest.writeString(this.id);
        dest.writeString(this.imgUrl);
        dest.writeString(this.tittle);
        dest.writeString(this.num);
        // The boolean is stored as one byte, 1 or 0, and the reader treats any nonzero byte as
        // true.
        dest.writeByte(this.isPlay ? (byte) 1 : (byte) 0);
    }

    public MusicItemBeen() {
    }

    protected MusicItemBeen(Parcel in) {
        this.id = in.readString();
        this.imgUrl = in.readString();
        this.tittle = in.readString();
        this.num = in.readString();
        this.isPlay = in.readByte() != 0;
    }

    /**
     * The Parcelable machinery uses this factory to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<MusicItemBeen> CREATOR = new Creator<MusicItemBeen>() {
        @Override
        public MusicItemBeen createFromParcel(Parcel source) {
            return new MusicItemBeen(source);
        }

        @Override
        public MusicItemBeen[] newArray(int size) {
            return new MusicItemBeen[size];
        }
    };
}
