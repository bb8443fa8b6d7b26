/*
 * Callback through which AudioDetailRelatedBinder hands the bean of a tapped row to its owner.
 */
package com.tj.tjaudio.binder;

import com.tj.tjaudio.bean.AudioDetailRelatedBean;

public interface AudioDetailRelatedListener {
    void onClickAudioDetailRelatedListener(AudioDetailRelatedBean data);
}
