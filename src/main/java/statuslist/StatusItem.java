/*
 * A plain holder with a mutable uri and name, both null until their setters run; StatusGridAdapter
 * uses the name to choose the viewer.
 */
package statuslist;

import android.net.Uri;

/**
 * One status file: where it is and its file name.
 */
public class StatusItem {
    Uri uri;
    String name;

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
