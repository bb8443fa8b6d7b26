/*
 * Receives each activity result that BaseActivity passes on after its own super call.
 */
package com.torvevo.xuyong.ui.base;

import android.content.Intent;

public interface OnActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
