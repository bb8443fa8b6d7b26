/*
 * Turns audio-module response strings into beans. Four methods read through filterData,
 * listChannel and getChannelInfo parse the raw JSON root, and getAudioDetail maps the whole
 * response with Gson. On empty input, getEssenceChannel and getColumnByColumnId return null and
 * the others return a new bean. In the hand-parsed methods, caught exceptions are printed, and
 * whatever was filled before them is returned.
 */
package com.tj.tjaudio.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tj.tjaudio.bean.AudioColumnPageData;
import com.tj.tjaudio.bean.AudioDetail;
import com.tj.tjaudio.bean.ChannelInfoBean;
import com.tj.tjaudio.bean.ChannelInfoStreamListBean;
import com.tj.tjaudio.bean.FineByColumnIdBean;
import com.tj.tjaudio.bean.FineColumnItemBean;
import com.tj.tjaudio.bean.ListChannelAudioListBean;
import com.tj.tjaudio.bean.ListChannelBean;
import com.tj.tjaudio.bean.ListChannelVideoListBean;
import com.tj.tjaudio.bean.RelatedAudioBean;
import com.tj.tjbase.bean.BaseParseBean;
import com.tj.tjbase.bean.JSONArray;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.http.BaseJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class AudioParse extends BaseJsonParser{


    /**
     * Reads the "children" array of the filtered data into FineColumnItemBean tiles. A missing
     * array gives an empty list, not null.
     */
    public static List<FineColumnItemBean> getEssenceChannel(String result){
        if (TextUtils.isEmpty(result)) return null;
        List<FineColumnItemBean> list = new ArrayList<>();
        try {
            JSONObject filterJson = filterData(result);
            JSONArray childrenArray = filterJson.getJSONArray("children");
            // The null check sits in the loop condition, so an absent "children" array ends the
            // loop at once.
            for (int i = 0;childrenArray!=null&&i < childrenArray.length();i++){
                JSONObject item = childrenArray.getJSONObject(i);
                FineColumnItemBean bean = new FineColumnItemBean();
                bean.setName(item.getString("name"));
                bean.setId(item.getInt("id"));
                bean.setPicUrl(item.getString("picUrl"));
                list.add(bean);
            }
        } catch (JSONException e) {
            // Only JSONException is caught; other exceptions reach the caller. Items parsed before
            // a caught exception stay in the list, so an error on the third child returns the
            // first two.
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Fills one FineByColumnIdBean from the filtered data's top-level fields; the share link is
     * read under the key "shareUlr".
     */
    public static FineByColumnIdBean getColumnByColumnId(String result) {
        if (TextUtils.isEmpty(result)) return null;
        FineByColumnIdBean bean = new FineByColumnIdBean();
        try {
            JSONObject filterJson = filterData(result);
            bean.setColumnTitle(filterJson.getString("columnTitle"));
            bean.setIntro(filterJson.getString("intro"));
            bean.setColumnListPicUrl(filterJson.getString("columnListPicUrl"));
            bean.setShareUlr(filterJson.getString("shareUlr"));
        } catch (Exception e) {
            // Any exception is swallowed, so the bean comes back with only the fields set before
            // the failing read.
            e.printStackTrace();
        }
        return bean;
    }


    /**
     * Never returns null. Empty input returns a fresh AudioColumnPageData with none of its setters
     * called. Any other input gets shareURL, total and the list set, even when parsing throws.
     */
    public static AudioColumnPageData getRelatedVideoBean(String result) {
        AudioColumnPageData relatedAudioBeanData = new AudioColumnPageData();
        if (TextUtils.isEmpty(result)) return relatedAudioBeanData;
        ArrayList<RelatedAudioBean> relatedAudioBeanList = new ArrayList<>();
        // These are the values kept if an exception comes before "shareURL" or "total" is read.
        String shareUrl = "";
        int total = 0;
        try {
            JSONObject filterJson = filterData(result);
            shareUrl = filterJson.getString("shareURL");
            total = filterJson.getInt("total");

            JSONArray contentList = filterJson.getJSONArray("contentList");
            // Skips the loop for any array that isEmptyJSONArray treats as empty, which leaves the
            // list empty.
            if (!isEmptyJSONArray(contentList)) {
                for (int i = 0; i < contentList.length(); i++) {
                    JSONObject item = contentList.getJSONObject(i);
                    RelatedAudioBean relatedAudioBean = new RelatedAudioBean();
                    int contentId = item.getInt("contentId");
                    String title = item.getString("title");
                    String duration = item.getString("duration");
                    int playCount = item.getInt("playCount");
                    String imgUrl = item.getString("imgUrl");
                    relatedAudioBean.setContentId(contentId);
                    relatedAudioBean.setTitle(title);
                    relatedAudioBean.setDuration(duration);
                    relatedAudioBean.setPlayCount(playCount);
                    relatedAudioBean.setImgUrl(imgUrl);
                    relatedAudioBeanList.add(relatedAudioBean);
                }
            }

        } catch (Exception e) {
            // The list keeps the items already parsed; an error at index 2 of 5 keeps items 0 and
            // 1.
            e.printStackTrace();
        }
        // Set outside the try, so the result carries whatever was read, even after an exception.
        relatedAudioBeanData.setShareURL(shareUrl);
        relatedAudioBeanData.setTotal(total);
        relatedAudioBeanData.setRelatedAudioBeanList(relatedAudioBeanList);
        return relatedAudioBeanData;
    }

    /**
     * Parses the raw MMS channel list, without filterData, into video and audio channel beans that
     * have the same fields.
     */
    public static ListChannelBean listChannel(String result) {
        ListChannelBean listChannelBean = new ListChannelBean();
        if (TextUtils.isEmpty(result)) return listChannelBean;
        try {
            JSONObject rootJson = new JSONObject(result);
            JSONArray videoList = rootJson.getJSONArray("videoList");
            JSONArray audioList = rootJson.getJSONArray("audioList");

            // Each list is set only when its array is non-empty; otherwise the bean keeps its own
            // default for that list.
            if (!isEmptyJSONArray(videoList)) {
                ArrayList<ListChannelVideoListBean> videoListBeans = new ArrayList<>();
                for (int i = 0; i < videoList.length(); i++) {
                    ListChannelVideoListBean bean = new ListChannelVideoListBean();
                    JSONObject item = videoList.getJSONObject(i);
                    int id = item.getInt("id");
                    String name = item.getString("name");
                    String imageUrl = item.getString("imageUrl");
                    String currentProgram = item.getString("currentProgram");
                    String nextProgram = item.getString("nextProgram");
                    String nextTime = item.getString("nextTime");

                    bean.setId(id);
                    bean.setName(name);
                    bean.setImageUrl(imageUrl);
                    bean.setCurrentProgram(currentProgram);
                    bean.setNextProgram(nextProgram);
                    bean.setNextTime(nextTime);
                    videoListBeans.add(bean);
                }
                listChannelBean.setVideoList(videoListBeans);
            }
            // An exception among the audio entries leaves an already set video list in place.
            if (!isEmptyJSONArray(audioList)) {
                ArrayList<ListChannelAudioListBean> audioListBeans = new ArrayList<>();
                for (int i = 0; i < audioList.length(); i++) {
                    ListChannelAudioListBean bean = new ListChannelAudioListBean();
                    JSONObject item = audioList.getJSONObject(i);
                    int id = item.getInt("id");
                    String name = item.getString("name");
                    String imageUrl = item.getString("imageUrl");
                    String currentProgram = item.getString("currentProgram");
                    String nextProgram = item.getString("nextProgram");
                    String nextTime = item.getString("nextTime");

                    bean.setId(id);
                    bean.setName(name);
                    bean.setImageUrl(imageUrl);
                    bean.setCurrentProgram(currentProgram);
                    bean.setNextProgram(nextProgram);
                    bean.setNextTime(nextTime);

                    audioListBeans.add(bean);
                }
                listChannelBean.setAudioList(audioListBeans);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return listChannelBean;
    }

    /**
     * Parses one MMS channel's details and stream list. No bean field is set until every value,
     * including commentCount, has been read.
     */
    public static ChannelInfoBean getChannelInfo(String result) {
        ChannelInfoBean channelInfoBean = new ChannelInfoBean();
        if (TextUtils.isEmpty(result)) return channelInfoBean;
        try {
            JSONObject rootJson = new JSONObject(result);
            int id = rootJson.getInt("id");
            String name = rootJson.getString("name");
            String currentProgram = rootJson.getString("currentProgram");
            String amcShareUrl = rootJson.getString("amcShareUrl");
            JSONArray streamList = rootJson.getJSONArray("streamList");
            List<ChannelInfoStreamListBean> streamListBeans = new ArrayList<>();
            if (!isEmptyJSONArray(streamList)) {
                for (int i = 0; i < streamList.length(); i++) {
                    JSONObject item = streamList.getJSONObject(i);
                    ChannelInfoStreamListBean bean = new ChannelInfoStreamListBean();
                    String displayName = item.getString("displayName");
                    boolean isdefault = item.getBoolean("isdefault");
                    String streamURL = item.getString("streamURL");
                    bean.setDisplayName(displayName);
                    bean.setIsdefault(isdefault);
                    bean.setStreamURL(streamURL);
                    streamListBeans.add(bean);
                }
            }

            // commentCount is read after the stream loop, so any exception before the setters
            // returns a wholly unfilled bean rather than a partly filled one.
            int commentCount = rootJson.getInt("commentCount");
            channelInfoBean.setCommentCount(commentCount);
            channelInfoBean.setCurrentProgram(currentProgram);
            channelInfoBean.setId(id);
            channelInfoBean.setName(name);
            // amcShareUrl is stored through setShareUlr.
            channelInfoBean.setShareUlr(amcShareUrl);
            channelInfoBean.setStreamList(streamListBeans);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return channelInfoBean;
    }


    /**
     * Has no try/catch, so a Gson parse exception from malformed input reaches the caller.
     */
    public static BaseParseBean<AudioDetail> getAudioDetail(String result) {
        BaseParseBean<AudioDetail> baseParseBean = new BaseParseBean<>();
        if (TextUtils.isEmpty(result)) return baseParseBean;
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic argument AudioDetail at runtime,
        // which a plain class literal would lose. The empty bean created above is replaced by the
        // parsed one.
        baseParseBean = gson.fromJson(result, new TypeToken<BaseParseBean<AudioDetail>>(){}.getType());
        return baseParseBean;
    }
}
