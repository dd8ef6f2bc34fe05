/*
 * Holds static data shared by the app's screens: a fixed two-level table of Section entries built
 * in the static initializer, and four typefaces loaded from assets in onCreate. applyTypeface
 * walks a view tree and sets one of those typefaces on each TextView according to its tag. The
 * typeface fields stay null until onCreate has run.
 */
package in.dalvidex.articles;

import android.app.Application;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;

import core.CoreApp;

import model.Section;

import java.util.ArrayList;

public class App extends Application {
    /**
     * Top-level table, filled once in the static block. Two entries carry child lists and the rest
     * pass null.
     */
    public static final ArrayList<Section> sections = new ArrayList<>();

    public static Typeface defaultTypeface;
    public static Typeface boldTypeface;
    public static Typeface headingTypeface;
    public static Typeface specialTypeface;

    static {
        // The child ranges sit inside the parent's: 305–317 and 318–320 together cover the
        // parent's 305–320.
        ArrayList<Section> bhagadgeetha = new ArrayList<>();
        bhagadgeetha.add(new Section("\u0c35\u0c3e\u0c2f\u0c35\u0c40\u0c2f \u0c38\u0c02\u0c39\u0c3f\u0c24 - (\u0c2a\u0c42\u0c30\u0c4d\u0c35\u0c2d\u0c3e\u0c17\u0c02)", 305, 317, null));
        bhagadgeetha.add(new Section("\u0c35\u0c3e\u0c2f\u0c35\u0c40\u0c2f \u0c38\u0c02\u0c39\u0c3f\u0c24 - (\u0c09\u0c24\u0c4d\u0c24\u0c30\u0c2d\u0c3e\u0c17\u0c02)", 318, 320, null));

        // Likewise, these five children run from 27 to 205, inside the parent's 26–205, which also
        // includes 26 itself.
        ArrayList<Section> rudramSections = new ArrayList<>();
        rudramSections.add(new Section("\u0c30\u0c41\u0c26\u0c4d\u0c30 \u0c38\u0c02\u0c39\u0c3f\u0c24 - \u0c38\u0c43\u0c37\u0c4d\u0c1f\u0c3f \u0c16\u0c02\u0c22\u0c02", 27, 41, null));
        rudramSections.add(new Section("\u0c30\u0c41\u0c26\u0c4d\u0c30 \u0c38\u0c02\u0c39\u0c3f\u0c24 - \u0c38\u0c24\u0c40 \u0c16\u0c02\u0c21\u0c02", 42, 83, null));
        rudramSections.add(new Section("\u0c30\u0c41\u0c26\u0c4d\u0c30 \u0c38\u0c02\u0c39\u0c3f\u0c24 - \u0c2a\u0c3e\u0c30\u0c4d\u0c35\u0c24\u0c40 \u0c16\u0c02\u0c21\u0c02 ", 84, 131, null));
        rudramSections.add(new Section("\u0c30\u0c41\u0c26\u0c4d\u0c30 \u0c38\u0c02\u0c39\u0c3f\u0c24 - \u0c15\u0c41\u0c2e\u0c3e\u0c30 \u0c16\u0c02\u0c22\u0c02", 132, 148, null));
        rudramSections.add(new Section("\u0c30\u0c41\u0c26\u0c4d\u0c30 \u0c38\u0c02\u0c39\u0c3f\u0c24 - \u0c2f\u0c41\u0c26\u0c4d\u0c27 \u0c16\u0c02\u0c21\u0c02 ", 149, 205, null));

        sections.add(new Section("\u0c2a\u0c30\u0c3f\u0c1a\u0c2f\u0c02", 0, 1, null));
        sections.add(new Section("\u0c35\u0c3f\u0c26\u0c4d\u0c2f\u0c47\u0c36\u0c4d\u0c35\u0c30 \u0c38\u0c02\u0c39\u0c3f\u0c24", 2, 25, null));
        sections.add(new Section("\u0c30\u0c41\u0c26\u0c4d\u0c30 \u0c38\u0c02\u0c39\u0c3f\u0c24", 26, 205, rudramSections));
        sections.add(new Section("\u0c36\u0c24 \u0c30\u0c41\u0c26\u0c4d\u0c30 \u0c38\u0c02\u0c39\u0c3f\u0c24", 206, 239, null));
        sections.add(new Section("\u0c15\u0c4b\u0c1f\u0c3f \u0c30\u0c41\u0c26\u0c4d\u0c30 \u0c38\u0c02\u0c39\u0c3f\u0c24", 240, 267, null));
        sections.add(new Section("\u0c09\u0c2e\u0c3e \u0c38\u0c02\u0c39\u0c3f\u0c24", 268, 295, null));
        sections.add(new Section("\u0c15\u0c48\u0c32\u0c3e\u0c38 \u0c38\u0c02\u0c39\u0c3f\u0c24", 296, 304, null));
        sections.add(new Section("\u0c35\u0c3e\u0c2f\u0c35\u0c40\u0c2f \u0c38\u0c02\u0c39\u0c3f\u0c24", 305, 320, bhagadgeetha));
    }

    /**
     * Recurses depth-first through ViewGroups. Null views, and views that are neither a TextView
     * nor a ViewGroup, are left alone.
     */
    public static void applyTypeface(View view) {
        if (view != null) {
            if (view instanceof TextView) {
                String tag = null;
                try {
                    tag = (String) view.getTag();
                } catch (Exception e) {
                    // a non-string tag is treated as no tag
                }
                // TextUtils.isEmpty is true for null, so a missing tag becomes "" and the String
                // switch below cannot throw on null.
                if (TextUtils.isEmpty(tag)) {
                    tag = "";
                }

                Typeface tf = null;
                switch (tag) {
                    case "special":
                        tf = specialTypeface;
                        break;
                    case "heading":
                        tf = headingTypeface;
                        break;
                    case "bold":
                        tf = boldTypeface;
                        break;
                    // Any other tag, such as "italic", falls back to the default typeface.
                    default:
                        tf = defaultTypeface;
                        break;
                }

                // tf is null only when the chosen static field has not been loaded yet; in that
                // case defaultTypeface is used.
                if (tf != null)
                    ((TextView) view).setTypeface(tf);
                else {
                    ((TextView) view).setTypeface(defaultTypeface);
                }
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); ++i) {
                    applyTypeface(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }

    @Override
    public final void onCreate() {
        // Runs super.onCreate first, then ad and core setup, then the fonts, so the typeface
        // fields are set before any activity calls applyTypeface.
        super.onCreate();

        MobileAds.initialize(this, InitializationStatus::getAdapterStatusMap);
        CoreApp.initializeApp(this);
        AssetManager assets = getAssets();
        defaultTypeface = Typeface.createFromAsset(assets, "fonts/mallanna.ttf");
        // Heading and bold load the same asset file, so both tags render with the same face.
        headingTypeface = Typeface.createFromAsset(assets, "fonts/potti.otf");
        boldTypeface = Typeface.createFromAsset(assets, "fonts/potti.otf");
        specialTypeface = Typeface.createFromAsset(assets, "fonts/grobold.ttf");
    }
}
