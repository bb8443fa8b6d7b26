/* Stand-in for the Sobey tmkit analytics tracker (not served here): a no-op, nothing is collected or sent. */
package com.sobey.tmkit.dev.track2;

import android.view.View;

public final class AutoTrackerAgent {
    private AutoTrackerAgent() {
    }

    /** Would record a click on view; does nothing here. */
    public static void onViewClick(View view) {
    }
}
