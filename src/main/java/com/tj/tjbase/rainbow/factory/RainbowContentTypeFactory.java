/*
 * Picks the view holder and data bean for each rainbow list item. getViewHolder sends the two
 * recommend item types to the recommend factory first, and otherwise switches on the content
 * category to a per-category factory, passing the item type string on unchanged. The text-image,
 * big-image and three-image variants ignore any item type and use one fixed item type for each
 * category, or a generic holder when the category has none. getThreeImgViewHolder falls back to
 * getTextImgViewHolder for categories it does not handle. getRainbowBean turns an integer content
 * type into the matching bean subclass.
 */
package com.tj.tjbase.rainbow.factory;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.rainbow.bean.RainbowActivityBean;
import com.tj.tjbase.rainbow.bean.RainbowAdBean;
import com.tj.tjbase.rainbow.bean.RainbowAudioBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowH5Bean;
import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.bean.RainbowLiveBean;
import com.tj.tjbase.rainbow.bean.RainbowNewsBean;
import com.tj.tjbase.rainbow.bean.RainbowPhotoBean;
import com.tj.tjbase.rainbow.bean.RainbowQueationnaireBean;
import com.tj.tjbase.rainbow.bean.RainbowServicesBean;
import com.tj.tjbase.rainbow.bean.RainbowSpecialBean;
import com.tj.tjbase.rainbow.bean.RainbowVideoBean;
import com.tj.tjbase.rainbow.bean.RainbowVoteBean;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowBigImgViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowLeftTextRightImgViewHolder;

/**
 * 彩虹条目工厂类
 */
public class RainbowContentTypeFactory {

    /**
     * Like the other style strings below, this is public static but not final, so any code can
     * reassign it at runtime.
     */
    public static String RECOMMEND_DEFAULT_STYLE = "1_0_1";
    /**
     * 获取指定的ViewHolder
     *
     * @param parent
     * @param typeContent
     * @param itemType
     * @return
     */
    public static BaseRainbowViewHolder getViewHolder(ViewGroup parent, TypeContent typeContent, String itemType) {

        // This check runs before the category switch, so an item type of RECOMMEND_101 or
        // RECOMMEND_102 selects the recommend factory whatever typeContent is.
        if (RainbowItemType.typeValueOf(itemType) == RainbowItemType.RECOMMEND_101 ||
                RainbowItemType.typeValueOf(itemType) == RainbowItemType.RECOMMEND_102) {
            return RainbowRecommendViewHolderFactory.getViewHolder(parent, itemType);
        } else {
            // typeContent is only read on this branch; a null value here makes the enum switch
            // throw NullPointerException, while on the recommend branch above it is never touched.
            switch (typeContent) {
                case NEWS:
                    return RainbowNewsViewHolderFactory.getViewHolder(parent, itemType);
                case LIVEROOM:
                    return RainbowLiveViewHolderFactory.getViewHolder(parent, itemType);
                case ACTIVITY:
                    return RainbowActivityViewHolderFactory.getViewHolder(parent, itemType);
                case VOTE:
                    return RainbowVoteViewHolderFactory.getViewHolder(parent, itemType);
                case GALLERY:
                    return RainbowPhotoViewHolderFactory.getViewHolder(parent, itemType);
                case SPECIAL:
                    return RainbowSpecialViewHolderFactory.getViewHolder(parent, itemType);
                case VIDEO:
                    return RainbowVideoViewHolderFactory.getViewHolder(parent, itemType);
                case AUDIO:
                    return RainbowAudioViewHolderFactory.getViewHolder(parent, itemType);
                case SURVEY:
                    return RainbowQuestionnaireViewHolderFactory.getViewHolder(parent, itemType);
                case AD:
                    return RainbowADViewHolderFactory.getViewHolder(parent, itemType);
                case EXPLICIKLINK:
                    return RainbowH5ViewHolderFactory.getViewHolder(parent, itemType);
                case SERVICES:
                    return RainbowServicesViewHolderFactory.getViewHolder(parent, itemType);

                // Any category without its own case, including ones added to TypeContent later, is
                // rendered by the news factory with the caller's item type.
                default:
                    return RainbowNewsViewHolderFactory.getViewHolder(parent, itemType);
            }
        }
    }

    public static String ACTIVITY_DEFAULT_STYLE = "1_1_0";
    public static String VOTE_DEFAULT_STYLE = "1_3_0";
    public static String LIVE_DEFAULT_STYLE = "1_4_0";
    public static String NEWS_DEFAULT_STYLE = "1_5_1";
    public static String PHOTOLIST_DEFAULT_STYLE = "1_6_0";
    public static String SPECIAL_DEFAULT_STYLE = "1_7_0";
    public static String AD_DEFAULT_STYLE = "1_8_0";
    public static String VIDEO_DEFAULT_STYLE = "1_9_0";
    public static String QUESTIONNAIRE_DEFAULT_STYLE = "1_10_0";
    public static String AUDIO_DEFAULT_STYLE = "1_11_0";
    public static String H5_DEFAULT_STYLE = "1_12_0";
    public static String SERVICES_DEFAULT_STYLE = "1_13_0";

    /**
     * Unlike getViewHolder, the caller's item type is not used: each category gets a fixed item
     * type, and GALLERY, SERVICES and any other unlisted category get the plain left-text
     * right-image holder.
     */
    public static BaseRainbowViewHolder getTextImgViewHolder(ViewGroup parent, TypeContent typeContent) {

        switch (typeContent) {
            case NEWS:
                return RainbowNewsViewHolderFactory.getViewHolder(parent, RainbowItemType.NEWS_151.getType());
            case ACTIVITY:
                return RainbowActivityViewHolderFactory.getViewHolder(parent, RainbowItemType.ACTIVITY_110.getType());
            case VOTE:
                return RainbowVoteViewHolderFactory.getViewHolder(parent, RainbowItemType.VOTE_130.getType());
            case LIVEROOM:
                return RainbowLiveViewHolderFactory.getViewHolder(parent, RainbowItemType.LIVE_140.getType());
            case SPECIAL:
                return RainbowSpecialViewHolderFactory.getViewHolder(parent, RainbowItemType.SPECIAL_170.getType());
            case VIDEO:
                return RainbowVideoViewHolderFactory.getViewHolder(parent, RainbowItemType.VIDEO_190.getType());
            case AUDIO:
                return RainbowAudioViewHolderFactory.getViewHolder(parent, RainbowItemType.AUDIO_1110.getType());
            case SURVEY:
                return RainbowQuestionnaireViewHolderFactory.getViewHolder(parent,
                        RainbowItemType.QUESTIONNAIRE_1100.getType());
            case AD:
                return RainbowADViewHolderFactory.getViewHolder(parent, RainbowItemType.AD_181.getType());
            case EXPLICIKLINK:
                return RainbowH5ViewHolderFactory.getViewHolder(parent, RainbowItemType.H5_1121.getType());
            default:
                return new RainbowLeftTextRightImgViewHolder(LayoutInflater.from(parent.getContext()), parent);
        }

    }

    /**
     * NEWS, VIDEO and AUDIO get the same fixed item types as in getTextImgViewHolder; categories
     * not listed here, such as ACTIVITY or VOTE, get the generic big-image holder rather than
     * their own factory.
     */
    public static BaseRainbowViewHolder getBigImgViewHolder(ViewGroup parent, TypeContent typeContent) {

        switch (typeContent) {
            case NEWS:
                return RainbowNewsViewHolderFactory.getViewHolder(parent, RainbowItemType.NEWS_151.getType());
            case GALLERY:
                return RainbowPhotoViewHolderFactory.getViewHolder(parent, RainbowItemType.PHOTOLIST_161.getType());
            case SPECIAL:
                return RainbowSpecialViewHolderFactory.getViewHolder(parent, RainbowItemType.SPECIAL_171.getType());
            case VIDEO:
                return RainbowVideoViewHolderFactory.getViewHolder(parent, RainbowItemType.VIDEO_190.getType());
            case AD:
                return RainbowADViewHolderFactory.getViewHolder(parent, RainbowItemType.AD_183.getType());
            case AUDIO:
                return RainbowAudioViewHolderFactory.getViewHolder(parent, RainbowItemType.AUDIO_1110.getType());
            default:
                return new RainbowBigImgViewHolder(LayoutInflater.from(parent.getContext()), parent);
        }
    }


    /**
     * Only NEWS, GALLERY and AD have a three-image style here; for example, VIDEO falls to
     * getTextImgViewHolder and gets VIDEO_190, and SERVICES ends at the generic left-text
     * right-image holder.
     */
    public static BaseRainbowViewHolder getThreeImgViewHolder(ViewGroup parent, TypeContent typeContent) {

        switch (typeContent) {
            case NEWS:
                return RainbowNewsViewHolderFactory.getViewHolder(parent, RainbowItemType.NEWS_152.getType());
            case GALLERY:
                return RainbowPhotoViewHolderFactory.getViewHolder(parent, RainbowItemType.PHOTOLIST_160.getType());
            case AD:
                return RainbowADViewHolderFactory.getViewHolder(parent, RainbowItemType.AD_182.getType());
            default:
                return getTextImgViewHolder(parent, typeContent);
        }
    }


    /**
     * 获取指定的RainbowBean
     *
     * @param id
     * @param contentStyle
     * @param contentType
     * @param adTag
     * @param rainbowBeanStr
     * @return
     */
    public static RainbowBean getRainbowBean(int id, int contentStyle, int contentType, int adTag, String rainbowBeanStr) {

        // The integer is mapped through TypeContent.valueOf, and every branch hands all five
        // arguments to the bean constructor unchanged, so parsing of rainbowBeanStr happens inside
        // each bean class.
        switch (TypeContent.valueOf(contentType)) {
            case NEWS:
                return new RainbowNewsBean(id, contentStyle, contentType, adTag, rainbowBeanStr);
            case LIVEROOM:
                return new RainbowLiveBean(id, contentStyle, contentType, adTag, rainbowBeanStr);
            case ACTIVITY:
                return new RainbowActivityBean(id, contentStyle, contentType, adTag, rainbowBeanStr);
            case VOTE:
                return new RainbowVoteBean(id, contentStyle, contentType, adTag, rainbowBeanStr);
            case GALLERY:
                return new RainbowPhotoBean(id, contentStyle, contentType, adTag, rainbowBeanStr);
            case SPECIAL:
                return new RainbowSpecialBean(id, contentStyle, contentType, adTag, rainbowBeanStr);
            case VIDEO:
                return new RainbowVideoBean(id, contentStyle, contentType, adTag, rainbowBeanStr);
            case AUDIO:
                return new RainbowAudioBean(id, contentStyle, contentType, adTag, rainbowBeanStr);
            case SURVEY:
                return new RainbowQueationnaireBean(id, contentStyle, contentType, adTag, rainbowBeanStr);
            case AD:
                return new RainbowAdBean(id, contentStyle, contentType, adTag, rainbowBeanStr);
            case EXPLICIKLINK:
                return new RainbowH5Bean(id, contentStyle, contentType, adTag, rainbowBeanStr);
            case SERVICES:
                return new RainbowServicesBean(id, contentStyle, contentType, adTag, rainbowBeanStr);

            default:
                // Unlisted categories become news beans, matching the news fallback in
                // getViewHolder, so the bean and the holder chosen for an unknown category line
                // up.
                return new RainbowNewsBean(id, contentStyle, contentType, adTag, rainbowBeanStr);
        }
    }

}
