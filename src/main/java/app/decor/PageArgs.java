/*
 * Builds the argument Bundles for the catalogue and header pages. The key strings written here
 * must match those each page reads back in onCreate, or the restored page gets null lists and
 * default values.
 */
package app.decor;

import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Arguments of the pages, made from what their constructors take. After a rotation or a process
 * restore the framework rebuilds a page with its no-argument constructor and hands it these
 * arguments again, and the page reads the values back in onCreate.
 */
final class PageArgs {
    /**
     * Only the static builders are meant to be used, so no instance can be made.
     */
    private PageArgs() {
    }

    /** The three lists that a catalogue page hands on to the editor with a tapped item. */
    static Bundle lists(ArrayList<String> first, ArrayList<String> second, ArrayList<String> third) {
        Bundle args = new Bundle();
        // The three lists are stored under fixed, order-based keys, so callers must pass them in
        // the order the page reads them back.
        args.putStringArrayList("first", first);
        args.putStringArrayList("second", second);
        args.putStringArrayList("third", third);
        return args;
    }

    /** A header page's picture, background colour or drawable, colour flag and header images. */
    static Bundle header(Uri uri, int colorValue, boolean isColor, ArrayList<String> list) {
        Bundle args = new Bundle();
        args.putParcelable("uri", uri);
        // colorValue is a colour int or a drawable id, and only the isColor flag stored beside it
        // tells the reader which.
        args.putInt("colorValue", colorValue);
        args.putBoolean("isColor", isColor);
        args.putStringArrayList("list", list);
        return args;
    }
}
