/*
 * Shows the related galleries passed in by GalleryDetailActivity as a grid of image-and-title
 * cells and opens the tapped one through OpenHandler. onCreate calls loadData, which reads the
 * serialized list from the intent and either attaches RelatedAdapter or, for a missing or empty
 * list, shows the empty label. The adapter and the item-click handler both read the shared
 * contents field.
 */
package com.torvevo.xuyong.ui.gallery.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.ui.base.BaseActivity;
import com.torvevo.xuyong.ui.handler.OpenHandler;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_gallery_related)
public class GalleryRelatedActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Must match the key the sender uses when putting the list into the intent.
     */
    public static final String EXTRA_RELATED_CONTENTS = "related_contents";
    @ViewInject(R.id.gallery_related_grid)
    private GridView gridView;


    @ViewInject(R.id.no_related_lable)
    private TextView noLable;

    List<Content> contents;
    private LayoutInflater inflater;

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.tjbase_black)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadData();
    }

    @Event(R.id.gallery_related_back_btn)
    private void onClickBack(View v){
        finish();
    }

    private void loadData() {
        try {
            // The inflater is stored here, before the adapter is set, because getView inflates
            // every cell with it.
            gridView.setOnItemClickListener(this);
            inflater = getLayoutInflater();
            Intent intent = getIntent();
            @SuppressWarnings("unchecked")
            List<Content> list = (List<Content>) intent
                    .getSerializableExtra(EXTRA_RELATED_CONTENTS);
            contents = list;
            // A missing or empty list leaves the grid without an adapter and shows the empty label
            // instead.
            if (contents != null && contents.size() > 0) {
                RelatedAdapter adapter = new RelatedAdapter();
                gridView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                noLable.setVisibility(View.GONE);
            }else {
                noLable.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // getItemAtPosition asks the adapter's getItem, so an out-of-range position yields
            // null and the tap is ignored; any exception while opening is only logged.
            Content content = (Content) parent.getItemAtPosition(position);
            if (content != null) {
                OpenHandler.openContent(this, content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class RelatedAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return contents != null ? contents.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns null past the end of the list or when no list was given.
            return (contents != null && position < contents.size()) ? contents.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is inflated on every call; the image loads through the shared
            // ImageLoaderInterface loader and options, and the item is assumed non-null, which
            // holds for positions below getCount.
            convertView = inflater.inflate(R.layout.gallery_related_item, parent, false);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.gallery_related_item_image);
            TextView textView = (TextView) convertView.findViewById(R.id.gallery_related_item_title);
            Content content = (Content) getItem(position);
            textView.setText(content.getTitle());
            ImageLoaderInterface.imageLoader.displayImage(content.getImgUrl(), imageView, ImageLoaderInterface.options);
            return convertView;
        }
    }
}
