package lib;

import android.app.Activity;

/**
 * Activity base of the in-app fallback screen that CoinsFragment opens when no app takes a link.
 */
public abstract class AbstractHandler extends Activity {
}
