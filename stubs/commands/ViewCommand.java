// Stand-in for the accessibility "set state" view command, with the trimmed signature.
package commands;

import android.view.View;

public interface ViewCommand {
    boolean onStateRequested(View view);
}
