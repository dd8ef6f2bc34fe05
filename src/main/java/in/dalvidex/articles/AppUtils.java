package in.dalvidex.articles;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

/**
 * The app's static helpers: child view lookup, stored font size, article cache path and the
 * bundled articles' format step.
 */
public final class AppUtils {
    private AppUtils() {}

    /**
     * The first view with this id below one of rootView's children, or null.
     */
    public static View findChildView(View rootView, int id) {
        // A plain View has no children, so it gives null; rootView itself is never matched, only
        // each child and its descendants, in child order.
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /**
     * The stored article font size, 18 until the user picks one.
     */
    public static int getFontSize(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("prefFontSize", 18);
    }

    public static String getCacheFilePath(Context context) {
        // Always the same file in the app's cache dir, which the system may clear when storage
        // runs low.
        return new File(context.getCacheDir(), "cache_articles.json").getAbsolutePath();
    }

    /**
     * Inflates the GZIP-compressed articles asset.
     */
    public static byte[] gunzip(byte[] data) throws IOException {
        // The constructor reads the GZIP header, so data that is not GZIP throws IOException here.
        GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Copies 8 KB at a time until read reports the end of the stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
