/*
 * Converts SponsorUrlListItem into BackerItem so the inherited BackerAdapter display is reused;
 * getSponsor becomes the name and getSponsorThumbnail the thumbnail.
 */
package com.tj.tjhuodong.adapter;

import android.content.Context;

import com.tj.tjhuodong.bean.BackerItem;
import com.tj.tjhuodong.bean.SponsorUrlListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists sponsors with a name and thumbnail, as the backer list does. setSponsorList does not notify,
 * so the caller must refresh the list.
 */
public class SponsorAdapter extends BackerAdapter {

    public SponsorAdapter(Context context) {
        super(context);
    }

    public void setSponsorList(List<SponsorUrlListItem> sponsorList) {
        // Null input reaches setBackers as null, not as an empty list.
        List<BackerItem> items = null;
        if (sponsorList != null) {
            items = new ArrayList<>();
            for (SponsorUrlListItem item : sponsorList) {
                // Null entries are kept as null, so the output has one item per input item, in the
                // same order.
                BackerItem backer = null;
                if (item != null) {
                    backer = new BackerItem();
                    backer.setBackerName(item.getSponsor());
                    backer.setBackerThumbnail(item.getSponsorThumbnail());
                }
                items.add(backer);
            }
        }
        setBackers(items);
    }
}
