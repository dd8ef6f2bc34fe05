package detail;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

import com.google.android.material.slider.Slider;

import in.dalvidex.articles.ui.DetailActivity;

/**
 * OK of the font size dialog: stores the slider's size and applies it to the article, the title
 * 5 larger.
 */
public final class FontSizeConfirmListener implements DialogInterface.OnClickListener {
    public final DetailActivity activity;
    public final Slider slider;

    public FontSizeConfirmListener(DetailActivity activity, Slider slider) {
        this.activity = activity;
        this.slider = slider;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cut to an int, so a slider at 17.6 stores and applies 17, and the title gets 22.
        int size = (int) slider.getValue();
        // apply() writes in the background; AppUtils.getFontSize reads this same key back.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("prefFontSize", size).apply();
        activity.titleView.setTextSize(size + 5);
        activity.contentView.setTextSize(size);
    }
}
