/*
 * Builds the static info screen on create: sets the layout and action bar, applies the app
 * typeface to the whole content tree, then fills the version line and the HTML usage hints; the up
 * arrow closes the activity.
 */
package in.dalvidex.articles.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import in.dalvidex.articles.App;
import in.dalvidex.sivapuranam.R;

/**
 * Info screen: the app name with its version and the usage hints, with up back to Home.
 */
public class InfoActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.title_info);
        App.applyTypeface(findViewById(android.R.id.content));
        ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.app_name_version_formatter,
                getString(R.string.app_name), "1.2-6"));
        ((TextView) findViewById(R.id.tv_earn_coin_notes)).setText(Html.fromHtml(getString(R.string.specific_app_hints)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Finishing returns to the screen below this one; any other menu item gets the default
            // handling.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
