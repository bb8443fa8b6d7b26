/*
 * Turns a picker result into path strings using getLocalMediaPath, which ignores any crop path.
 * Items without a usable path are skipped, the rest go to callBack, and cancelling does nothing.
 */
package com.tj.picchoosetools;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

public abstract  class ImageSelectResutStringListListener implements OnResultCallbackListener<LocalMedia> {

    @Override public void onResult(List<LocalMedia> result) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            LocalMedia localMedia = result.get(i);
            String path = LocalMediaPathUtil.getLocalMediaPath(localMedia);
            if (LocalMediaPathUtil.IsNotEmpty(path)) {
                list.add(path);
            }
        }
        // Called once per result, and the list may be empty.
        callBack(list);
    }

    @Override public void onCancel() {

    }

    public abstract void callBack(List<String> stringList);
}
