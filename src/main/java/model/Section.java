package model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A section of the article list: a title, the start..end range of its articles, and its
 * sub-sections (null for a section that opens its articles directly).
 */
public class Section implements Parcelable {
    public final String title;
    public final int start;
    public final int end;
    public final ArrayList<Section> children;

    public Section(String title, int start, int end, ArrayList<Section> children) {
        this.title = title;
        this.start = start;
        this.end = end;
        this.children = children;
    }

    protected Section(Parcel in) {
        title = in.readString();
        start = in.readInt();
        end = in.readInt();
        // Fields are read in the order writeToParcel writes them; changing one side alone shifts
        // every value after it.
        children = in.createTypedArrayList(CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(start);
        dest.writeInt(end);
        // A null list is written as a marker that createTypedArrayList reads back as null, so leaf
        // sections stay leaves.
        dest.writeTypedList(children);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Section> CREATOR = new Creator<Section>() {
        @Override
        public Section createFromParcel(Parcel in) {
            return new Section(in);
        }

        @Override
        public Section[] newArray(int size) {
            return new Section[size];
        }
    };
}
