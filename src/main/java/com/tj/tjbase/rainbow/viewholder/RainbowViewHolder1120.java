/*
 * Binds a banner-ad card: setItemData sizes the box to a quarter of the usable screen width, feeds
 * the image URL list to a ConvenientBanner and sets a click that opens a web link for the bean.
 * The banner builds one TopItemHolder per page through cbViewHolderCreator; each holder inflates
 * its page in createView and loads the URL in UpdateUI, so createView must run first.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.R;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

//广告图
public class RainbowViewHolder1120 extends BaseRainbowViewHolder {
	private View item_view;
	private ConvenientBanner convenientBanner;

	/**
	 * Called by the banner for each page it needs; every fresh TopItemHolder keeps its own image
	 * reference.
	 */
	private CBViewHolderCreator<TopItemHolder> cbViewHolderCreator = new CBViewHolderCreator<TopItemHolder>() {
		@Override
		public TopItemHolder createHolder() {
			return new TopItemHolder();
		}
	};


	public RainbowViewHolder1120(LayoutInflater inflater, ViewGroup parent) {
		this(inflater.inflate(R.layout.item_rainbow_1_12_0_layout, parent, false));
	}

	public RainbowViewHolder1120(View itemView) {
		super(itemView);
		item_view = itemView.findViewById(R.id.item_view);
		convenientBanner = itemView.findViewById(R.id.convenientBanner);
	}

	@Override
	public void setItemData(final RainbowBean rainbowBean) {
		ViewGroup.LayoutParams layoutParams = item_view.getLayoutParams();
		// For example, 1080 px at density 3 gives (1080 − 60) / 4 = 255 px high.
		layoutParams.height = (ViewUtils.getScreenWidth(item_view.getContext()) - ViewUtils.dp2px(item_view.getContext(), 20)) / 4;
		item_view.setLayoutParams(layoutParams);
		if (!convenientBanner.isTurning()) {
			convenientBanner.stopTurning();
		}
		// With a null or empty list no pages are set, so the banner keeps whatever it showed
		// before.
		if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
			// Two or more images get visible indicator icons and looping; a single image gets
			// transparent indicators and no loop.
			if (rainbowBean.getImgList().size() > 1) {
				convenientBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused_blue});
				convenientBanner.setCanLoop(true);
			} else {
				convenientBanner.setPageIndicator(new int[]{R.color.tjbase_transparent, R.color.tjbase_transparent});
				convenientBanner.setCanLoop(false);
			}
			convenientBanner.setPages(cbViewHolderCreator, rainbowBean.getImgList());
			convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
		}
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AutoTrackerAgent.onViewClick(v);
				// Opens a web link built from the bean's id, from-flag and content id, after the
				// click is tracked.
				if (rainbowBean.getTypeFlag().getmFromFlag() != 0) {
					TJWebProviderImplWrap.getInstance().launchWebLinkActivity(itemView.getContext(), rainbowBean.getId(), rainbowBean.getTypeFlag().getmFromFlag(), rainbowBean.getContentId());
				} else {
					TJWebProviderImplWrap.getInstance().launchWebLinkActivity(itemView.getContext(), rainbowBean.getId(), rainbowBean.getTypeFlag().getmFromFlag(), rainbowBean.getContentId());
				}
			}
		});

	}

	class TopItemHolder implements com.bigkoo.convenientbanner.holder.Holder<String>, ImageLoaderInterface {
		private JImageView image;

		@Override
		public View createView(Context context) {
			// Inflated without a parent; the image view is cached in the holder for UpdateUI.
			View view = LayoutInflater.from(context).inflate(R.layout.item_rainbow_1_12_0_img_layout, null);
			image = view.findViewById(R.id.ad_iv);
			return view;
		}

		@Override
		public void UpdateUI(Context context, int position, String data) {
			image.setTag(R.id.indexTag, data);
			GlideUtils.loaderRoundImage(data, image,2);
		}
	}
}
