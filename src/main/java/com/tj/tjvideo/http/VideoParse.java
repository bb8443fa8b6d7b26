/*
 * Turns the response bodies of the video requests into beans. The first five methods walk the JSON
 * by hand with the tjbase JSONObject and JSONArray types, and the last two hand the whole body to
 * Gson. Every method is static and keeps no state. A null or empty body returns before any
 * parsing: two methods return null in that case and the rest return an empty bean. The
 * hand-written parsers catch their exceptions and print them, so a caller can get a result that is
 * filled only partly or not at all.
 */
package com.tj.tjvideo.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tj.tjbase.bean.BaseParseBean;
import com.tj.tjbase.bean.JSONArray;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjvideo.bean.ChannelInfoBean;
import com.tj.tjvideo.bean.ChannelInfoStreamListBean;
import com.tj.tjvideo.bean.ListChannelAudioListBean;
import com.tj.tjvideo.bean.ListChannelBean;
import com.tj.tjvideo.bean.ListChannelVideoListBean;
import com.tj.tjvideo.bean.ListContentByEssenceChannelBean;
import com.tj.tjvideo.bean.VideoColumnPageData;
import com.tj.tjvideo.bean.VideoContentBean;
import com.tj.tjvideo.binders.FineByColumnIdBean;
import com.tj.tjvideo.binders.FineColumnItemBean;
import com.tj.tjvideo.binders.RelatedVideoBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class VideoParse extends BaseJsonParser{
    /**
     * Reads the children array of the filtered response into one FineColumnItemBean per element,
     * taking name, id and picUrl. An empty input gives null, and when getJSONArray yields null the
     * returned list stays empty. Only JSONException is caught, so other exceptions reach the
     * caller, and a failure partway through returns the items already added.
     */
    public static List<FineColumnItemBean> getEssenceChannel(String responseInfo) {
        if (TextUtils.isEmpty(responseInfo)) {
            return null;
        }
        List<FineColumnItemBean> list = new ArrayList<>();

        try {
            JSONObject response = filterData(responseInfo);
            JSONArray array = response.getJSONArray("children");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    FineColumnItemBean fineColumnItemBean = new FineColumnItemBean();
                    fineColumnItemBean.setName(jsonObject.getString("name"));
                    fineColumnItemBean.setId(jsonObject.getInt("id"));
                    fineColumnItemBean.setPicUrl(jsonObject.getString("picUrl"));
                    list.add(fineColumnItemBean);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Copies four top-level strings onto a FineByColumnIdBean, one setter at a time. If reading
     * intro throws, the title is already set and the later fields keep their defaults. The link is
     * read under the key shareUlr exactly as spelled.
     */
    public static FineByColumnIdBean getColumnByColumnId(String responseInfo) {
        if (TextUtils.isEmpty(responseInfo)) {
            return null;
        }
        FineByColumnIdBean fineByColumnIdBean = new FineByColumnIdBean();

        try {
            JSONObject response = filterData(responseInfo);
            fineByColumnIdBean.setColumnTitle(response.getString("columnTitle"));
            fineByColumnIdBean.setIntro(response.getString("intro"));
            fineByColumnIdBean.setColumnListPicUrl(response.getString("columnListPicUrl"));
            fineByColumnIdBean.setShareUlr(response.getString("shareUlr"));
        } catch (Exception e) {

            e.printStackTrace();
        }
        return fineByColumnIdBean;

    }

    /**
     * Collects shareURL, total and the contentList items into a VideoColumnPageData; an empty
     * input gives an empty bean, not null. The three setters run after the try block, so the bean
     * gets whatever was read before a failure. For example, a failure on total leaves shareURL
     * set, total at 0 and an empty list.
     */
    public static VideoColumnPageData getRelatedVideoBean(String responseInfo) {
        VideoColumnPageData videoColumnPageData=new VideoColumnPageData();
        if (TextUtils.isEmpty(responseInfo)) {
            return   videoColumnPageData;


        }
        ArrayList<RelatedVideoBean> relateList = new ArrayList<>();
        String shareUrl = "";
        int total = 0;
        try {
            JSONObject response = filterData(responseInfo);
            shareUrl = response.getString("shareURL");

            total=response.getInt("total");
            JSONArray contentList = response.getJSONArray("contentList");
            // When the array is empty, relateList stays empty and only shareURL and total are
            // carried over.
            if (isEmptyJSONArray(contentList)) {

            } else {
                for (int i = 0; i < contentList.length(); i++) {
                    JSONObject jsonObject = contentList.getJSONObject(i);
                    RelatedVideoBean relatedVideoBean = new RelatedVideoBean();
                    // id is optional and defaults to 0 when absent. The other five fields are read
                    // without a has check, so if reading one throws, the loop ends in the catch
                    // and the earlier items are kept.
                    int id = 0;
                    if (jsonObject.has("id")) {
                        id = jsonObject.getInt("id");
                    }
                    int contentId = jsonObject.getInt("contentId");
                    String title = jsonObject.getString("title");
                    String duration = jsonObject.getString("duration");
                    int playCount = jsonObject.getInt("playCount");
                    String imgUrl = jsonObject.getString("imgUrl");
                    relatedVideoBean.setId(id);
                    relatedVideoBean.setContentId(contentId);
                    relatedVideoBean.setTitle(title);
                    relatedVideoBean.setDuration(duration);
                    relatedVideoBean.setPlayCount(playCount);
                    relatedVideoBean.setImgUrl(imgUrl);

                    relateList.add(relatedVideoBean);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        videoColumnPageData.setShareURL(shareUrl);
        videoColumnPageData.setTotal(total);
        videoColumnPageData.setRelatedVideoBeans(relateList);
        return videoColumnPageData;

    }

    /**
     * Parses the raw body with new JSONObject rather than filterData. All setters run only after
     * every read, the stream loop included, has succeeded, so any failure returns a bean with none
     * of these fields set, never a partial one.
     */
    public static ChannelInfoBean getChannelInfo(String responseInfo) {
        ChannelInfoBean channelInfoBean = new ChannelInfoBean();
        if (TextUtils.isEmpty(responseInfo)) {
            return channelInfoBean;
        }
        try {
            JSONObject response = new JSONObject(responseInfo);
            int id = response.getInt("id");
            String name = response.getString("name");
            String currentProgram = response.getString("currentProgram");
            String amcShareUrl = response.getString("amcShareUrl");
            // Each stream element supplies displayName, the isdefault flag and streamURL; an empty
            // array leaves an empty stream list on the bean.
            JSONArray streamList = response.getJSONArray("streamList");
            List<ChannelInfoStreamListBean> streamListBeanArrayList = new ArrayList<>();
            if (isEmptyJSONArray(streamList)) {

            } else {
                for (int i = 0; i < streamList.length(); i++) {
                    JSONObject jsonObject = streamList.getJSONObject(i);
                    ChannelInfoStreamListBean channelInfoStreamListBean = new ChannelInfoStreamListBean();
                    String displayName = jsonObject.getString("displayName");
                    boolean isdefault = jsonObject.getBoolean("isdefault");
                    String streamURL = jsonObject.getString("streamURL");
                    channelInfoStreamListBean.setDisplayName(displayName);
                    channelInfoStreamListBean.setIsdefault(isdefault);
                    channelInfoStreamListBean.setStreamURL(streamURL);

                    streamListBeanArrayList.add(channelInfoStreamListBean);
                }
            }
            // commentCount is read after the stream loop, so a bad stream entry also keeps it from
            // being read.
            int commentCount = response.getInt("commentCount");

            channelInfoBean.setCommentCount(commentCount);
            channelInfoBean.setCurrentProgram(currentProgram);
            channelInfoBean.setId(id);
            channelInfoBean.setName(name);
            channelInfoBean.setShareUlr(amcShareUrl);
            channelInfoBean.setStreamList(streamListBeanArrayList);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return channelInfoBean;

    }

    /**
     * Builds a ListChannelBean from the raw body's videoList and audioList, reading id, name,
     * imageUrl, currentProgram, nextProgram and nextTime from each element. Each list is set on
     * the bean only after its whole loop finishes, and an empty array leaves that list unset. A
     * failure inside the audio loop still returns a bean whose video list is set.
     */
    public static ListChannelBean listChannel(String responseInfo) {
        ListChannelBean listChannelBean = new ListChannelBean();
        if (TextUtils.isEmpty(responseInfo)) {
            return listChannelBean;

        }
        try {
            JSONObject response = new JSONObject(responseInfo);
            JSONArray videoList = response.getJSONArray("videoList");
            // Both arrays are fetched before either loop runs, so if fetching audioList throws,
            // neither list is set.
            JSONArray audioList = response.getJSONArray("audioList");
            if (isEmptyJSONArray(videoList)) {

            } else {
                ArrayList<ListChannelVideoListBean> videoListBeanArrayList = new ArrayList<>();
                for (int i = 0; i < videoList.length(); i++) {
                    ListChannelVideoListBean listChannelVideoList = new ListChannelVideoListBean();
                    JSONObject jsonObject = videoList.getJSONObject(i);
                    int id = jsonObject.getInt("id");
                    String name = jsonObject.getString("name");
                    String imageUrl = jsonObject.getString("imageUrl");
                    String currentProgram = jsonObject.getString("currentProgram");
                    String nextProgram = jsonObject.getString("nextProgram");
                    String nextTime = jsonObject.getString("nextTime");
                    listChannelVideoList.setId(id);
                    listChannelVideoList.setName(name);
                    listChannelVideoList.setImageUrl(imageUrl);
                    listChannelVideoList.setCurrentProgram(currentProgram);
                    listChannelVideoList.setNextProgram(nextProgram);
                    listChannelVideoList.setNextTime(nextTime);
                    videoListBeanArrayList.add(listChannelVideoList);

                }
                listChannelBean.setVideoList(videoListBeanArrayList);
            }
            if (isEmptyJSONArray(audioList)) {

            } else {
                ArrayList<ListChannelAudioListBean> listAudioList = new ArrayList<>();
                for (int i = 0; i < audioList.length(); i++) {
                    ListChannelAudioListBean listChannelAudioListBean = new ListChannelAudioListBean();
                    JSONObject jsonObject = audioList.getJSONObject(i);
                    int id = jsonObject.getInt("id");
                    String name = jsonObject.getString("name");
                    String imageUrl = jsonObject.getString("imageUrl");
                    String currentProgram = jsonObject.getString("currentProgram");
                    String nextProgram = jsonObject.getString("nextProgram");
                    String nextTime = jsonObject.getString("nextTime");
                    listChannelAudioListBean.setId(id);
                    listChannelAudioListBean.setName(name);
                    listChannelAudioListBean.setImageUrl(imageUrl);
                    listChannelAudioListBean.setCurrentProgram(currentProgram);
                    listChannelAudioListBean.setNextProgram(nextProgram);
                    listChannelAudioListBean.setNextTime(nextTime);
                    listAudioList.add(listChannelAudioListBean);

                }
                listChannelBean.setAudioList(listAudioList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listChannelBean;
    }

    /**
     * Deserializes the whole body with Gson into BaseParseBean<VideoContentBean>. The anonymous
     * TypeToken subclass keeps the generic argument, which a plain class literal would lose.
     * Nothing is caught here, so malformed JSON passes Gson's exception up to the caller, unlike
     * the hand-written parsers above.
     */
    public static BaseParseBean<VideoContentBean> parseVideoContentBean(String responseInfo) {
        BaseParseBean<VideoContentBean> baseParseBean = new BaseParseBean<VideoContentBean>();
        if (TextUtils.isEmpty(responseInfo)) {
            return baseParseBean;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<BaseParseBean<VideoContentBean>>() {
        }.getType();
        baseParseBean = gson.fromJson(responseInfo, type);
        return baseParseBean;
    }



    /**
     * Follows the same Gson path as parseVideoContentBean with ListContentByEssenceChannelBean as
     * the payload type. The TypeToken argument must stay the same as the declared return type,
     * because the result is assigned to it without a check.
     */
    public static BaseParseBean<ListContentByEssenceChannelBean> parseListContentByEssenceChannelBean(String responseInfo) {
        BaseParseBean<ListContentByEssenceChannelBean> baseParseBean = new BaseParseBean<>();
        if (TextUtils.isEmpty(responseInfo)) {
            return baseParseBean;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<BaseParseBean<ListContentByEssenceChannelBean>>() {
        }.getType();
        baseParseBean = gson.fromJson(responseInfo, type);
        return baseParseBean;
    }


}
