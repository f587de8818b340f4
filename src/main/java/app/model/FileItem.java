/*
 * Holds one listed file: its name, path, type, a display name, an optional label and two flags,
 * selected and hidden, which start as false. It is Parcelable so lists of it can travel in Bundle
 * arguments, and CREATOR is what Parcel uses to rebuild each item or make an array of them.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FileItem implements Parcelable {
    public String name;
    public String displayName;
    public String path;
    /**
     * Only the Parcel constructor or a direct assignment sets this; the other constructor leaves
     * it null.
     */
    public String label;
    public String type;
    public Boolean hidden;
    public Boolean selected;

    public FileItem(String name, String path, String type, String displayName) {
        this.name = name;
        this.path = path;
        // type must not be null. For "image" or "video" in any case, only the text after the last
        // slash is kept, so "a/b/c.jpg" gives "c.jpg"; with no slash lastIndexOf is -1 and the
        // whole string stays.
        if(type.equalsIgnoreCase("image") || type.equalsIgnoreCase("video"))
            this.displayName = displayName.substring(displayName.lastIndexOf("/")+1);
        else this.displayName = displayName;
        this.type = type;
        this.selected = false;
        this.hidden = false;
    }

    public FileItem(Parcel in) {
        // Fields must be read in exactly the order writeToParcel writes them: name, path, label,
        // type, selected, hidden, displayName.
        name = in.readString();
        path = in.readString();
        label = in.readString();
        type = in.readString();
        // readValue pairs with writeValue, so a null flag written out comes back as null rather
        // than false.
        selected = (Boolean) in.readValue(Boolean.class.getClassLoader());
        hidden = (Boolean) in.readValue(Boolean.class.getClassLoader());
        displayName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        dest.writeString(label);
        dest.writeString(type);
        dest.writeValue(selected);
        dest.writeValue(hidden);
        dest.writeString(displayName);
    }

    @SuppressWarnings("unused")
    public static final Creator<FileItem> CREATOR = new Creator<FileItem>() {
        @Override
        public FileItem createFromParcel(Parcel in) {
            return new FileItem(in);
        }

        @Override
        public FileItem[] newArray(int size) {
            return new FileItem[size];
        }
    };
}
