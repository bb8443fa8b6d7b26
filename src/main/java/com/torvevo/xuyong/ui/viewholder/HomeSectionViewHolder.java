/*
 * Binds a home section: a header with the column name, a more button and a separator line, above a
 * nested RecyclerView that lists the column's items through HomeSectionAdapter. setColumn sets up
 * the header from the column's template style, or from its plain style when there is no template
 * style, then rebuilds the list's dividers and adapter. Tapping more opens HomeColumnMoreActivity
 * with the column stored on the button's tag, using the context saved by setColumn.
 */
package com.torvevo.xuyong.ui.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Column;
import com.torvevo.xuyong.styletype.StyleType;
import com.torvevo.xuyong.ui.home.HomeColumnMoreActivity;
import com.torvevo.xuyong.ui.home.adapter.HomeSectionAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.tj.tjbase.customview.ItemDivider;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

//首页Section通用栏目
public class HomeSectionViewHolder extends RecyclerView.ViewHolder {
    /**
     * Saved by setColumn for the more click, which starts the activity with it.
     */
    private Context mContext;
    @ViewInject(R.id.more)
    private ViewGroup columnTitleLayout;
    @ViewInject(R.id.home_section_column_name)
    private TextView columnName;//标题
    @ViewInject(R.id.tv_more)
    private ImageView tvMore;//更多
    @ViewInject(R.id.view_line)
    private View viewLine;//线

    @ViewInject(R.id.home_section_recycler_view)
    public RecyclerView recyclerView;

    public HomeSectionViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setColumn(Context mContext, Column column) {
        // A null column leaves the holder as it was.
        if (column == null) {
            return;
        }
        this.mContext = mContext;
        // Without a template style, style 7 hides the header, any other style shows it with the
        // name, and the line is hidden either way.
        if (column.getTemplateStyle() == null) {
            if (column.getStyle() == 7) {
                columnTitleLayout.setVisibility(View.GONE);
                tvMore.setVisibility(View.GONE);
            } else {
                columnTitleLayout.setVisibility(View.VISIBLE);
                columnName.setText(column.getName());
            }
            viewLine.setVisibility(View.GONE);
        }else{
            // With a template style, the title flag shows either the header or the separator line.
            if (column.getTemplateStyle().isDisplayTitle()) {
                columnTitleLayout.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.GONE);
                columnName.setText(column.getName());
            } else {
                columnTitleLayout.setVisibility(View.GONE);
                viewLine.setVisibility(View.VISIBLE);
            }
            // Checked after the title flag so it wins: with title off and more on, the header and
            // button show and the line is hidden again.
            if (column.getTemplateStyle().isDisplayMore()) {
                columnTitleLayout.setVisibility(View.VISIBLE);
                tvMore.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.GONE);
            } else {
                tvMore.setVisibility(View.GONE);
            }
            // The button carries the column so the click handler knows which one to open.
            tvMore.setTag(column);
            tvMore.setOnClickListener(new onClickMore());
        }
        HomeSectionAdapter adapter = new HomeSectionAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Existing decorations are removed first, because a rebound holder would otherwise add one
        // more divider on each bind.
        while (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        if (column.getTemplateStyle() != null ) {
            // A size-1 horizontal divider is added only when the template's theme calls for lines,
            // and the adapter supplies its margins.
            if (StyleType.flagHomeHasLine(StyleType.typeTheme(column.getTemplateStyle().getStyle()))) {
                recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                        .size(1)
                        .marginProvider(adapter)
                        .build());
            }
        } else {
            // Columns without a template style always get the drawable-based divider.
            ItemDivider itemDivider = new ItemDivider(mContext, R.drawable.item_divider);
            recyclerView.addItemDecoration(itemDivider);
        }
        // A new adapter is made on each bind and is given the column before it is attached.
        adapter.setColumn(column);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private class onClickMore implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            AutoTrackerAgent.onViewClick(v);
            //点击更多
            Column tagColumn = (Column) v.getTag();
            // Does nothing if the button has no column tag.
            if (tagColumn == null) return;
            Intent intent = new Intent(mContext, HomeColumnMoreActivity.class);
            intent.putExtra("column", tagColumn);
            mContext.startActivity(intent);
        }
    }
}
