/*
 * Shows a full-screen splash with the app title, a fixed version label and a logo and title that
 * slide in. Each time it is resumed it posts a 1.5-second delayed switch to HomeActivity, which
 * then finishes the splash. Pausing or going back clears the pending switch, so the home screen
 * opens only after the splash has stayed in front for the whole delay.
 */
package in.dalvidex.articles.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import in.dalvidex.articles.App;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends AppCompatActivity {

    /**
     * Holds only the delayed switch to the home screen, run on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Drops the pending switch so the home screen does not open after the user has left.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, which is why this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(in.dalvidex.sivapuranam.R.layout.activity_splash);

        App.applyTypeface(findViewById(android.R.id.content));

        TextView title = findViewById(in.dalvidex.sivapuranam.R.id.tv_title);
        TextView version = findViewById(in.dalvidex.sivapuranam.R.id.tv_version);
        ImageView logo = findViewById(in.dalvidex.sivapuranam.R.id.iv_logo);

        // The literal is not empty, so the version label is always shown with it.
        if (TextUtils.isEmpty("1.2-6")) {
            version.setVisibility(View.GONE);
        } else {
            String versionName = "1.2-6";
            version.setText(versionName);
        }

        Animation logoAnim = AnimationUtils.loadAnimation(this, in.dalvidex.sivapuranam.R.anim.anim_left_to_right);
        Animation titleAnim = AnimationUtils.loadAnimation(this, in.dalvidex.sivapuranam.R.anim.anim_right_to_left);

        logo.setAnimation(logoAnim);
        title.setAnimation(titleAnim);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Fires after 1500 ms. finish() removes the splash, so back from HomeActivity does not
        // return to it.
        handler.postDelayed(() -> {
            Intent intent = new Intent(SplashActivity.this,
                    HomeActivity.class);
            startActivity(intent);
            finish();

        }, 1500L);
    }

    @Override
    public final void onPause() {
        // Pending callbacks are cleared so HomeActivity does not open while this screen is away;
        // onResume posts the transition again.
        super.onPause();
        handler.removeCallbacksAndMessages(null);
    }

}
