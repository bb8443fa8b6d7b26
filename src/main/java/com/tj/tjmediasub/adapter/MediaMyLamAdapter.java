/*
 * Multi-type quick adapter over MediaMyLamEntitytem entries. getItemType reports the Normal view
 * type for every position, so the single normal provider renders each row. That provider is built
 * with the play listener passed to the constructor.
 */
package com.tj.tjmediasub.adapter;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.tj.tjmediasub.aprovider.MediaMyLamItemProviderNormal;
import com.tj.tjmediasub.bean.MediaMyLamEntitytem;
import com.tj.tjmediasub.listeners.OnClickMediaPlayListener;

import java.util.List;

public class MediaMyLamAdapter extends BaseProviderMultiAdapter<MediaMyLamEntitytem>
{
    public MediaMyLamAdapter(List<MediaMyLamEntitytem> data,OnClickMediaPlayListener onClickCustomPlayListener) {
        super(data);
        addItemProvider(new MediaMyLamItemProviderNormal(onClickCustomPlayListener));
    }
    @Override
    protected int getItemType(List<? extends MediaMyLamEntitytem> data, int position) {
        return MediaMyLamEntitytem.ViewType.Normal.ordinal();
    }
}
