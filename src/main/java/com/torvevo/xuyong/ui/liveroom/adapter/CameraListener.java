/*
 * Callback through which CameraItemBinder reports the tapped camera position.
 */
package com.torvevo.xuyong.ui.liveroom.adapter;

import com.torvevo.xuyong.ui.liveroom.bean.CameraPositionContent;

public interface CameraListener {
    void onClickCameraListener(CameraPositionContent templateCameraPositionContent);
}
