/*
 * Converts Organizers into BackerItem so the inherited BackerAdapter display is reused, copying
 * only the name and thumbnail.
 */
package com.tj.tjhuodong.adapter;

import android.content.Context;

import com.tj.tjhuodong.bean.BackerItem;
import com.tj.tjhuodong.bean.Organizers;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists organizers with a name and thumbnail, as the backer list does. setOrganizers does not notify,
 * so the caller must refresh the list.
 */
public class OrganizerAdapter extends BackerAdapter {

    public OrganizerAdapter(Context context) {
        super(context);
    }

    public void setOrganizers(List<Organizers> organizers) {
        // A null list is passed on as null rather than as an empty list.
        List<BackerItem> items = null;
        if (organizers != null) {
            items = new ArrayList<>();
            for (Organizers item : organizers) {
                // A null entry stays null in the output so positions match the input: [a, null]
                // becomes [backer(a), null].
                BackerItem backer = null;
                if (item != null) {
                    backer = new BackerItem();
                    backer.setBackerName(item.getOrganizerName());
                    backer.setBackerThumbnail(item.getOrganizerThumbnail());
                }
                items.add(backer);
            }
        }
        setBackers(items);
    }
}
