/*
 * Callback that both related-audio binders use to hand a tapped row's bean to their owner.
 */
package com.tj.tjaudio.binder;

import com.tj.tjaudio.bean.AudioDetailRelatedBean;

public interface RelatedAudioListener {
    void onClickRelatedAudioListener(AudioDetailRelatedBean bean);
}
