/*
 * Previews the font size while the slider moves: each value change rewrites the preview label with
 * the size and resizes the preview text, and nothing is stored here.
 */
package detail;

import android.widget.TextView;

import com.google.android.material.slider.Slider;

import in.dalvidex.articles.ui.DetailActivity;
import in.dalvidex.sivapuranam.R;

/**
 * Previews the slider's font size on the dialog's text while it moves.
 */
public final class FontSizeChangeListener implements Slider.OnChangeListener {
    public final DetailActivity activity;
    public final TextView preview;

    public FontSizeChangeListener(DetailActivity activity, TextView preview) {
        this.activity = activity;
        this.preview = preview;
    }

    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
        // The label drops the fraction, so a value of 18.6 shows as 18 while setTextSize below
        // gets 18.6.
        preview.setText(activity.getString(R.string.font_size, (int) value));
        preview.setTextSize(value);
    }
}
