/*
 * Turns the string responses of the media subscription requests into beans. Most methods pass the
 * response through filterData from BaseJsonParser, take its list array and let GsonTool map it to
 * a bean class. getSelfContentList and getNewsContentListBinder go further and convert those beans
 * into RainbowBean objects built by RainbowContentTypeFactory for display. Empty input and parse
 * failures are answered differently: the list parsers return a new empty list for an empty string
 * but null when parsing throws, so callers have to check for both. Exceptions are caught and
 * printed rather than thrown.
 */
package com.tj.tjmediasub.http;

import android.text.TextUtils;

import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.rainbow.bean.RainbowActivityBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowLiveBean;
import com.tj.tjbase.rainbow.bean.RainbowVideoBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.Utils;
import com.tj.tjmediasub.bean.MediaDetailColumnBean;
import com.tj.tjmediasub.bean.MediaDetailContentBean;
import com.tj.tjmediasub.bean.MediaFollowSubBean;
import com.tj.tjmediasub.bean.MediaMyLamEntitytem;
import com.tj.tjmediasub.bean.MediaNewestListBean;
import com.tj.tjmediasub.bean.MediaROrSubFreChannelBean;
import com.tj.tjmediasub.bean.MediaSelfCategoryBean;
import com.tj.tjmediasub.bean.MediaSelfFreChannelBean;
import com.tj.tjmediasub.bean.MediaSelfSubDetailBean;
import com.tj.tjmediasub.bean.MediaTagsLabelBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MediaSubJsonParser extends BaseJsonParser {

    /**
     * Reads the integer suc field, and only the value 1 counts as success. An empty string, text
     * that is not a JSON object, a missing suc key or a non-numeric value all end in false through
     * the catch.
     */
    public static boolean isSuccess(String result) {
        if (TextUtils.isEmpty(result)) {
            return false;
        }
        try {
            JSONObject object = new JSONObject(result);
            if (object.getInt("suc") == 1) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static List<MediaNewestListBean> getListMediaNewest(String result) {
        if (TextUtils.isEmpty(result)) {
            return new ArrayList<>();
        }
        // Stays null if filterData, the list lookup or GsonTool throws, so a malformed response
        // yields null while an empty one yields an empty list.
        List<MediaNewestListBean> mediaNewestListBeanList = null;
        try {
            JSONObject dataObject = filterData(result);
            JSONArray array = dataObject.getJSONArray("list");
            mediaNewestListBeanList = GsonTool.fromJsonList(array.toString(), MediaNewestListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mediaNewestListBeanList;
    }

    /**
     * Parses the same list shape as getListMediaNewest into MediaFollowSubBean, with the same
     * empty-list versus null outcomes.
     */
    public static List<MediaFollowSubBean> getListMediaFollowSub(String result) {
        if (TextUtils.isEmpty(result)) {
            return new ArrayList<>();
        }
        List<MediaFollowSubBean> mediaNewestListBeanList = null;
        try {
            JSONObject dataObject = filterData(result);
            JSONArray array = dataObject.getJSONArray("list");
            mediaNewestListBeanList = GsonTool.fromJsonList(array.toString(), MediaFollowSubBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mediaNewestListBeanList;
    }

    /**
     * Maps the whole filtered data object rather than a list inside it; both an empty string and a
     * parse failure give null.
     */
    public static MediaROrSubFreChannelBean listRecommendOrSubscribeFreChannel(String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        MediaROrSubFreChannelBean mediaROrSubFreChannelBean = null;
        try {
            JSONObject dataObject = filterData(result);
            mediaROrSubFreChannelBean = GsonTool.fromJson(dataObject.toString(), MediaROrSubFreChannelBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mediaROrSubFreChannelBean;
    }

    /*************************媒体彩虹号***********************************/
    public static List<MediaSelfCategoryBean> getSelfMediaCategoryList(String result) {
        // Reads the list array of the filtered data; an empty string gives an empty list, a
        // failure gives null.
        if (TextUtils.isEmpty(result))
            return new ArrayList<>();
        List<MediaSelfCategoryBean> categoryList = null;
        try {
            JSONObject dataObject = filterData(result);
            JSONArray array = dataObject.getJSONArray("list");
            categoryList = GsonTool.fromJsonList(array.toString(), MediaSelfCategoryBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return categoryList;
    }

    public static List<MediaSelfFreChannelBean> listSelfMediaFreChannel(String result) {
        if (TextUtils.isEmpty(result))
            return new ArrayList<>();
        List<MediaSelfFreChannelBean> categoryList = null;
        try {
            JSONObject dataObject = filterData(result);
            JSONArray array = dataObject.getJSONArray("list");
            categoryList = GsonTool.fromJsonList(array.toString(), MediaSelfFreChannelBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return categoryList;
    }

    /**
     * Starts from a blank bean so that an empty response, a null from filterData or a parse
     * failure still returns that object; only a successful GsonTool mapping replaces it.
     */
    public static MediaSelfSubDetailBean getMediaSelfSubDetail(String result) {
        MediaSelfSubDetailBean bean = new MediaSelfSubDetailBean();
        if (TextUtils.isEmpty(result))
            return bean;
        try {
            JSONObject json = filterData(result);
            if (json != null)
                bean = GsonTool.fromJson(json.toString(), MediaSelfSubDetailBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    public static List<MediaDetailColumnBean> getSelfContentCategoryList(String result) {
        if (TextUtils.isEmpty(result)) {
            return new ArrayList<>();
        }
        List<MediaDetailColumnBean> list = null;
        try {
            JSONObject json = filterData(result);
            JSONArray array = json.getJSONArray("list");
            list = GsonTool.fromJsonList(array.toString(), MediaDetailColumnBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Gives the raw content beans that getSelfContentList converts, with the same empty-list
     * versus null rule.
     */
    public static List<MediaDetailContentBean> getMediaDetailSelfContentList(String result) {
        if (TextUtils.isEmpty(result)) {
            return new ArrayList<>();
        }
        List<MediaDetailContentBean> list = null;
        try {
            JSONObject json = filterData(result);
            JSONArray array = json.getJSONArray("list");
            list = GsonTool.fromJsonList(array.toString(), MediaDetailContentBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Builds display beans for a media account's content list. Unlike the list parsers, an empty
     * response, a parse failure and a list with no items all return null. Each item's id goes to
     * the factory as the category id and its contentId as the content id, and the factory picks
     * the RainbowBean subtype from contentType.
     */
    public static List<RainbowBean> getSelfContentList(String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        List<MediaDetailContentBean> list = getMediaDetailSelfContentList(result);
        if (list == null || list.isEmpty()) {
            return null;
        }
        List<RainbowBean> rainbowBeanList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            MediaDetailContentBean contentBean = list.get(i);
            int contentType = contentBean.getContentType();
            int contentCategoryId = contentBean.getId();
            int contentId = contentBean.getContentId();
            String title = contentBean.getTitle();
            String publishTime = contentBean.getPublishTime();
            String source = contentBean.getSource();
            int status = contentBean.getStatus();
            String startTime = contentBean.getStartTime();
            String endTime = contentBean.getEndTime();
            String publishDate = contentBean.getStartDate();
            String endDate = contentBean.getEndDate();
            int joinNum = contentBean.getParticipantsNumber();
            RainbowBean rainbowBean = RainbowContentTypeFactory.getRainbowBean(contentCategoryId,
                    contentId, contentType, TypeFlag.MEDIA.getmFromFlag(), "");
            rainbowBean.setTitle(title);
            rainbowBean.setTime(Utils.cutDate(publishTime));
            rainbowBean.setSource(source);
            // Comment count is stored as text, so 12 becomes "12".
            rainbowBean.setCommentNum("" + contentBean.getCommentCount());

            String smallPicUrl = contentBean.getSmallPicUrl();
            String listThumbnail = contentBean.getListThumbnail();
            List<String> imgList = new ArrayList<>();
            // News, video, gallery and live room items show smallPicUrl; every other type falls
            // back to listThumbnail. Either way an empty URL adds nothing, so imgList can stay
            // empty.
            if (contentType == TypeContent.NEWS.value() || contentType == TypeContent.VIDEO.value()
                    || contentType == TypeContent.GALLERY.value() || contentType == TypeContent.LIVEROOM.value()) {
                if (!TextUtils.isEmpty(smallPicUrl)) {
                    imgList.add(smallPicUrl);
                }
            } else if (!TextUtils.isEmpty(listThumbnail)) {
                imgList.add(listThumbnail);
            }

            // Galleries discard the single picture chosen above and use every picList URL in
            // order; getPicList is read without a null check, so gallery items need a list, even
            // an empty one.
            if (contentType == TypeContent.GALLERY.value()) {
                imgList.clear();
                List<MediaDetailContentBean.PicListBean> picList = contentBean.getPicList();
                if (!picList.isEmpty()) {
                    for (int p = 0; p < picList.size(); p++) {
                        imgList.add(picList.get(p).getUrl());
                    }
                }
            }

            // The cast relies on the factory returning a RainbowVideoBean for the video type.
            // Without playInfo, duration and play URL stay unset.
            if (contentType == TypeContent.VIDEO.value()) {
                if (contentBean.getPlayInfo() != null) {
                    RainbowVideoBean rainbowVideoBean = (RainbowVideoBean) rainbowBean;
                    rainbowVideoBean.setDuration(contentBean.getDuration());
                    rainbowVideoBean.setPlayUrl(
                            contentBean.getPlayInfo().getPlayUrl());
                    int videoWidth = contentBean.getPlayInfo().getVideoWidth();
                    int videoHeight = contentBean.getPlayInfo().getVideoHeight();
                    // Vertical only when strictly taller than wide: 720 wide by 1280 high is
                    // vertical, while 1280 by 720 or a square 720 by 720 is not.
                    if (videoHeight > videoWidth) {
                        rainbowBean.setVerticalVideo(true);
                    }
                }
            }

            // Live and activity fields are chosen by the bean's runtime type, not by contentType,
            // so they follow whatever the factory built.
            if (rainbowBean instanceof RainbowLiveBean) {
                RainbowLiveBean liveBean = (RainbowLiveBean) rainbowBean;
                liveBean.setState("" + status);
                liveBean.setStartTime(startTime);
                liveBean.setJoinNum("" + joinNum);
            }

            if (rainbowBean instanceof RainbowActivityBean) {
                RainbowActivityBean activityBean = (RainbowActivityBean) rainbowBean;
                activityBean.setState("" + status);
                // Date and time strings are joined directly with nothing between them, so the
                // shape of the result depends on how the server writes both parts.
                activityBean.setStartTime(publishDate + startTime);
                activityBean.setEndTime(endDate + endTime);
            }
            // Set last so the gallery replacement above is what the bean keeps.
            rainbowBean.setImgList(imgList);
            rainbowBeanList.add(rainbowBean);
        }
        return rainbowBeanList;
    }


    public static List<MediaMyLamEntitytem> listSelfMediaMessages(String result) {
        if (TextUtils.isEmpty(result))
            return new ArrayList<>();
        List<MediaMyLamEntitytem> selfMediaMessageBeanList = null;
        try {
            JSONObject dataObject = filterData(result);
            JSONArray array = null;
            // A response without a list key leaves the result null instead of throwing, the same
            // outcome as a parse failure.
            if (dataObject.has("list"))
                array = dataObject.getJSONArray("list");
            if (array != null)
                selfMediaMessageBeanList = GsonTool.fromJsonList(array.toString(),
                        MediaMyLamEntitytem.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return selfMediaMessageBeanList;
    }

    public static List<MediaTagsLabelBean> listSelfMediaMessagesLabel(String result) {
        if (TextUtils.isEmpty(result))
            return new ArrayList<>();
        List<MediaTagsLabelBean> selfMediaMessageLabelBeanList = null;
        try {
            // Parses the raw response and reads data directly as an array, without filterData, so
            // this response carries its labels at the top-level data key.
            JSONObject jsonObject = new JSONObject(result);
            JSONArray array = jsonObject.getJSONArray("data");
            selfMediaMessageLabelBeanList = GsonTool.fromJsonList(
                    array.toString(), MediaTagsLabelBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return selfMediaMessageLabelBeanList;
    }

    /**********************首页新闻内容**********************/
    public static List<RainbowBean> getNewsContentListBinder(final List<MediaNewestListBean.ContentList> contentListBinder) {
        // Converts already-parsed ContentList entries from a MediaNewestListBean; an empty input
        // returns null and a null input throws. Unlike getSelfContentList it always starts from
        // smallPicUrl and sets no comment count and no live or activity fields.
        if (contentListBinder.isEmpty()) {
            return null;
        }
        List<RainbowBean> rainbowBeanList = new ArrayList<>();
        for (int i = 0; i < contentListBinder.size(); i++) {
            MediaNewestListBean.ContentList contentListBean = contentListBinder.get(i);
            int contentType = contentListBean.getContentType();
            int contentCategoryId = contentListBean.getId();
            int contentId = contentListBean.getContentId();
            String title = contentListBean.getTitle();
            String publishTime = contentListBean.getPublishTime();
            contentListBean.getEditor();
            String source = contentListBean.getSource();
            RainbowBean rainbowBean = RainbowContentTypeFactory.getRainbowBean(contentCategoryId,
                    contentId, contentType, TypeFlag.MEDIA.getmFromFlag(), "");
            rainbowBean.setTitle(title);
            rainbowBean.setTime(Utils.cutDate(publishTime));
            rainbowBean.setSource(source);
            String smallPicUrl = contentListBean.getSmallPicUrl();
            List<String> imgList = new ArrayList<>();
            if (!TextUtils.isEmpty(smallPicUrl)) {
                imgList.add(smallPicUrl);
            }
            // As in getSelfContentList, galleries replace the picture with the full picList, which
            // must not be null.
            if (contentType == TypeContent.GALLERY.value()) {
                imgList.clear();
                List<MediaNewestListBean.PicList> picList = contentListBean.getPicList();
                if (!picList.isEmpty()) {
                    for (int p = 0; p < picList.size(); p++) {
                        imgList.add(picList.get(p).getUrl());
                    }
                }
            }
            if (contentType == TypeContent.VIDEO.value()) {
                if (contentListBean.getPlayInfo() != null) {
                    RainbowVideoBean rainbowVideoBean = (RainbowVideoBean) rainbowBean;
                    rainbowVideoBean.setDuration(contentListBean.getDuration());
                    rainbowVideoBean.setPlayUrl(
                            contentListBean.getPlayInfo().getPlayUrl());
                    int videoWidth = contentListBean.getPlayInfo().getVideoWidth();
                    int videoHeight = contentListBean.getPlayInfo().getVideoHeight();
                    // Same strict height-over-width test as for the self content list.
                    if (videoHeight > videoWidth) {
                        rainbowBean.setVerticalVideo(true);
                    }
                }
            }
            rainbowBean.setImgList(imgList);
            rainbowBeanList.add(rainbowBean);
        }
        return rainbowBeanList;
    }
}
