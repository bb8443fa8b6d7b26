/*
 * Turns response strings from the activity endpoints into beans and lists. Most methods first run
 * the raw string through filterData from the base parser to get the payload object. Some then read
 * fields by hand with the base library's JSONObject and JSONArray, and others hand the payload to
 * Gson. Empty input returns before any parsing, giving an empty list, an empty bean or null
 * depending on the method. The hand-written parsers catch JSONException and print it instead of
 * passing it up. The list parser builds items through RainbowContentTypeFactory, so each activity
 * becomes the RainbowBean subtype chosen for its style.
 */
package com.tj.tjhuodong.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tj.tjbase.bean.BaseParseBean;
import com.tj.tjbase.bean.JSONArray;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.rainbow.bean.RainbowActivityBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;
import com.tj.tjhuodong.bean.ActivityVoteInfoBean;
import com.tj.tjhuodong.bean.AdVideoItem;
import com.tj.tjhuodong.bean.BackerItem;
import com.tj.tjhuodong.bean.ContentDetailBean;
import com.tj.tjhuodong.bean.CustomeItem;
import com.tj.tjhuodong.bean.CustomeItemFile;
import com.tj.tjhuodong.bean.GetCansaiFormData;
import com.tj.tjhuodong.bean.HuodongDetail;
import com.tj.tjhuodong.bean.HuodongJoinListObj;
import com.tj.tjhuodong.bean.HuodongVote;
import com.tj.tjhuodong.bean.Organizers;
import com.tj.tjhuodong.bean.SponsorUrlListItem;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class HuodongJsonParser extends BaseJsonParser {

    /**
     * Empty input or an empty activityList gives an empty list, never null. Items are appended one
     * at a time, so a JSONException on item n still returns items 0 to n-1.
     */
    public static List<RainbowBean> getActivityListDatas(String res) {
        List<RainbowBean> rainbowBeen = new ArrayList<>();

        if(TextUtils.isEmpty(res)){
            return rainbowBeen;
        }

        try {
            JSONObject jsonObj = filterData(res);
            JSONArray activityList = jsonObj.getJSONArray("activityList");
            JSONObject jsonObject2 = jsonObj.getJSONObject("templateStyle");
            // The style is chosen in three steps: the item's own style, then templateStyle.style
            // from the payload, then the factory's default activity style. The templateStyle value
            // is used only when that object is non-null and its style is non-empty.
            String moduleStyle = RainbowContentTypeFactory.ACTIVITY_DEFAULT_STYLE;
            if(jsonObject2!=null && !TextUtils.isEmpty(jsonObject2.getString("style"))){
                moduleStyle = jsonObject2.getString("style");
            }


            if(isEmptyJSONArray(activityList)){
                return rainbowBeen;
            }
            for (int i = 0; i < activityList.length(); i++) {
                JSONObject jsonObject = activityList.getJSONObject(i);

                /**
                 * 所需字段
                 */
                int type = TypeContent.ACTIVITY.value();
                // A missing id leaves 0, and that value is passed to the factory as both of its
                // first two arguments.
                int stageId = 0;
                if (jsonObject.has("id")) {
                    stageId = jsonObject.getInt("id");
                }
                String name = jsonObject.has("activityName") ? jsonObject.getString("activityName") : "";
                String publishTime = jsonObject.has("publishTime") ? jsonObject.getString("publishTime") : "";
                String starttime = jsonObject.has("startTime") ? jsonObject.getString("startTime") : "";
                String endtime = jsonObject.has("endTime") ? jsonObject.getString("endTime") : "";
                String iconUrl = jsonObject.has("pictureUrl") ? jsonObject.getString("pictureUrl") : "";

                //bigger image
                String bigPicUrl = jsonObject.has("bigPicUrl") ? jsonObject.getString("bigPicUrl") : "";

                // A missing status defaults to 1. A missing sourceType also defaults to 1, which
                // the factory call below turns into 0.
                int state = jsonObject.has("status") ? jsonObject.getInt("status") : 1;
                String style = jsonObject.has("style") ? jsonObject.getString("style") : "";
                if(TextUtils.isEmpty(style)){
                    style = moduleStyle;
                }
                String source = jsonObject.has("source") ? jsonObject.getString("source") : "";
                int sourceType= jsonObject.has("sourceType") ? jsonObject.getInt("sourceType") : 1;


                // Only sourceType 2 is forwarded as 2; every other value becomes 0. For example, a
                // sourceType of 3 and the default of 1 both give 0.
                RainbowBean rainbowBean = RainbowContentTypeFactory.getRainbowBean(stageId, stageId, type,(sourceType == 2? 2 : 0), style);
                rainbowBean.setTitle(name);
                rainbowBean.setTime(publishTime);
                rainbowBean.setSource(source);

                List<String> imgList = new ArrayList<>();
                // The small picture is preferred, then the big one. Exactly one entry is always
                // added. With pictureUrl "" and bigPicUrl "b.jpg" the list is ["b.jpg"], and with
                // both empty it is [""].
                String imgUrl = TextUtils.isEmpty(iconUrl) ? (TextUtils.isEmpty(bigPicUrl) ? "" : bigPicUrl) : iconUrl;
                imgList.add(imgUrl);
                rainbowBean.setImgList(imgList);

                // Only activity beans get state and times. The numeric status is stored as its
                // string form, so 1 becomes "1".
                if (rainbowBean instanceof RainbowActivityBean) {
                    ((RainbowActivityBean) rainbowBean).setState(state + "");
                    ((RainbowActivityBean) rainbowBean).setStartTime(starttime);
                    ((RainbowActivityBean) rainbowBean).setEndTime(endtime);
                }
                rainbowBeen.add(rainbowBean);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return rainbowBeen;
    }

    /**
     * Empty input returns null, but a parse failure returns the detail object anyway. If a scalar
     * read fails, the detail has no fields set, because all scalar reads run before any setter. If
     * a later list or the vote block fails, the scalars and the lists before it stay set.
     */
    public static HuodongDetail getHuodongDetailData(String res){
        HuodongDetail detail = new HuodongDetail();
        if(TextUtils.isEmpty(res)){
            return null;
        }
        try {
            JSONObject jsonObject = filterData(res);
            int id = jsonObject.getInt("id");
            String activityName = jsonObject.getString("activityName");
            int applyCount = jsonObject.getInt("applyCount");
            String startTime = jsonObject.getString("startTime");
            String endTime = jsonObject.getString("endTime");
            String subject = jsonObject.getString("subject");
            String form = jsonObject.getString("form");
            String address = jsonObject.getString("address");
            double longitude = jsonObject.getDouble("longitude");
            double latitude = jsonObject.getDouble("latitude");
            String pictureUrl = jsonObject.getString("pictureUrl");
            String shareUrl = jsonObject.getString("shareUrl");
            String status = jsonObject.getString("status");
            String description = jsonObject.getString("description");
            boolean isSupportApply = jsonObject.getBoolean("isSupportApply");
            boolean isSupportSignUp = jsonObject.getBoolean("isSupportSignUp");
            boolean isApplyValid = jsonObject.getBoolean("isApplyValid");
            boolean isVoteValid = jsonObject.getBoolean("isVoteValid");
            int applyType = jsonObject.getInt("applyType");
            // applyFormType is the one scalar read here that passes a default of 2 for when the
            // key is absent.
            int applyFormType = jsonObject.getInt("applyFormType", 2);
            String liveRoomId = jsonObject.getString("liveRoomId");

            //signup raffleId
            int signUpRaffleId = jsonObject.getInt("signUpRaffleId");

            //apply raffleId
            int applyRaffleId = jsonObject.getInt("applyRaffleId");


            //活动投票券数量
            int applyRaffleTimes = jsonObject.getInt("applyRaffleTimes");
            String activityDetail = jsonObject.getString("activityDetail");
            int relatedSignedRaffleId = jsonObject.getInt("relatedSignedRaffleId");

            //抽奖券id
            int raffleId = jsonObject.getInt("raffleId");

            //抽奖集合
            int raffleForm = jsonObject.getInt("raffleForm");

            //是否支持多选
            int isMultiselect = jsonObject.getInt("isMultiselect");

            //多选最大支持数量
            int multiselectNumber = jsonObject.getInt("multiselectNumber");

            //剩余可投票次数
            int voteTimes = jsonObject.getInt("voteTimes");

            detail.setId(id);
            detail.setActivityName(activityName);
            detail.setApplyCount(applyCount);
            detail.setStartTime(startTime);
            detail.setEndTime(endTime);
            detail.setSubject(subject);
            detail.setForm(form);
            detail.setAddress(address);
            detail.setLongitude(longitude);
            detail.setLatitude(latitude);
            detail.setPictureUrl(pictureUrl);
            detail.setShareUrl(shareUrl);
            detail.setStatus(status);
            detail.setDescription(description);
            // isSupportApply is stored through setIsNeedApply.
            detail.setIsNeedApply(isSupportApply);
            detail.setIsSupportSignUp(isSupportSignUp);
            detail.setIsApplyValid(isApplyValid);
            detail.setIsVoteValid(isVoteValid);
            detail.setApplyFormType(applyFormType);
            // applyType 1 or 3 marks the detail as live sign-up. Any other value, such as 0 or 2,
            // clears the flag.
            if(applyType == 1|| applyType==3){
                detail.setIsLiveSignUp(true);
            }else{
                detail.setIsLiveSignUp(false);
            }
            detail.setApplyFormType(applyFormType);
            detail.setLiveRoomId(liveRoomId);
            detail.setRelatedSignedRaffleId(relatedSignedRaffleId);
            detail.setRaffleId(raffleId);
            detail.setRaffleForm(raffleForm);
            detail.setSignUpRaffleId(signUpRaffleId);
            detail.setApplyRaffleId(applyRaffleId);
            detail.setApplyRaffleTimes(applyRaffleTimes);
            detail.setActivityDetail(activityDetail);

            detail.setIsMultiselect(isMultiselect);
            detail.setMultiselectNumber(multiselectNumber);
            detail.setVoteTimes(voteTimes);

            /**
             * 赞助商
             */
            JSONArray sponsorUrlList = jsonObject.getJSONArray("sponsorUrlList");
            // Each sponsor entry is copied into a new list in server order. The sponsor's name
            // goes to setSponsor and its URL to setLinkAddress.
            List<SponsorUrlListItem> urlList = new ArrayList<>();
            for(int i = 0;i<sponsorUrlList.length();i++){
                SponsorUrlListItem item = new SponsorUrlListItem();
                JSONObject sponsorObject = sponsorUrlList.getJSONObject(i);
                int sponsorId = sponsorObject.getInt("id");
                String sponsorName = sponsorObject.getString("sponsorName");
                String sponsorURL = sponsorObject.getString("sponsorURL");
                String sponsorThumbnail = sponsorObject.getString("sponsorThumbnail");
                int sponsorResourceId = sponsorObject.getInt("sponsorResourceId");

                item.setId(sponsorId);
                item.setSponsor(sponsorName);
                item.setLinkAddress(sponsorURL);
                item.setSponsorResourceId(sponsorResourceId);
                item.setSponsorThumbnail(sponsorThumbnail);

                urlList.add(item);
            }
            detail.setSponsorUrlList(urlList);

            /**
             * 合作伙伴
             */
            JSONArray backers = jsonObject.getJSONArray("backers");
            // Backers are read the same way as sponsors, with each field copied one to one.
            List<BackerItem> backerList  = new ArrayList<>();
            for(int i = 0;i<backers.length();i++){
                BackerItem backerItem = new BackerItem();
                JSONObject backObj = backers.getJSONObject(i);
                int id1 = backObj.getInt("id");
                String backerName = backObj.getString("backerName");
                String backerURL = backObj.getString("backerURL");
                int backerResourceId =backObj.getInt("backerResourceId");
                String backerThumbnail = backObj.getString("backerThumbnail");

                backerItem.setId(id1);
                backerItem.setBackerName(backerName);
                backerItem.setBackerURL(backerURL);
                backerItem.setBackerResourceId(backerResourceId);
                backerItem.setBackerThumbnail(backerThumbnail);
                backerList.add(backerItem);
            }
            detail.setBackers(backerList);

            /**
             * 主办方
             */
            JSONArray organizers = jsonObject.getJSONArray("organizers");
            // Organizers follow the same pattern; each entry needs all five keys it reads.
            List<Organizers> organizersList = new ArrayList<>();
            for(int j = 0;j<organizers.length();j++){
                Organizers organizers1 = new Organizers();
                JSONObject organizersObj = organizers.getJSONObject(j);
                int id1 = organizersObj.getInt("id");
                String organizerName = organizersObj.getString("organizerName");
                String organizerURL = organizersObj.getString("organizerURL");
                int organizerResourceId = organizersObj.getInt("organizerResourceId");
                String organizerThumbnail = organizersObj.getString("organizerThumbnail");

                organizers1.setId(id1);
                organizers1.setOrganizerName(organizerName);
                organizers1.setOrganizerURL(organizerURL);
                organizers1.setOrganizerResourceId(organizerResourceId);
                organizers1.setOrganizerThumbnail(organizerThumbnail);

                organizersList.add(organizers1);
            }
            detail.setOrganizers(organizersList);

            /**
             * 广告视频
             */
            JSONArray adVideo = jsonObject.getJSONArray("adVideo");
            // Each ad video entry keeps its resource id, url, transcode status and cover url, in
            // server order.
            List<AdVideoItem> list = new ArrayList<>();
            for(int k = 0;k<adVideo.length();k++){
                AdVideoItem item = new AdVideoItem();
                JSONObject adVideoObj = adVideo.getJSONObject(k);
                int resourceId = adVideoObj.getInt("resourceId");
                String url = adVideoObj.getString("url");
                int transcodeStatus = adVideoObj.getInt("transcodeStatus");
                String coverUrl = adVideoObj.getString("coverUrl");

                item.setResourceId(resourceId);
                item.setUrl(url);
                item.setTranscodeStatus(transcodeStatus);
                item.setCoverUrl(coverUrl);

                list.add(item);
            }
            detail.setAdVideo(list);

            /**
             * 当前活动对应投票id
             */
            JSONObject vote = jsonObject.getJSONObject("vote");

            // Only voteId and voteRaffleId are kept from the vote object. This block runs last, so
            // a failure here leaves every earlier field and list already set on detail.
            HuodongVote vote1 = new HuodongVote();
            int voteId = vote.getInt("voteId");
            int voteRaffleId = vote.getInt("voteRaffleId");
            vote1.setVoteId(voteId);
            vote1.setVoteRaffleId(voteRaffleId);
            detail.setVote(vote1);

        }catch (JSONException e){
            e.printStackTrace();
        }


        return detail;
    }

    /**
     * Unlike getHuodongDetailData, any JSONException here returns null. Callers therefore get
     * either a fully parsed bean or null, and empty input also gives null.
     */
    public static ContentDetailBean getHuodongJoinlistItemDetail(String res) {
        ContentDetailBean locationDetail = new ContentDetailBean();
        if(TextUtils.isEmpty(res)){
            return null;
        }

        try {
            JSONObject jsonObject = filterData(res);
            int id = jsonObject.getInt("id");
            int memberId = jsonObject.getInt("memberId");
            int topTimes = jsonObject.getInt("topTimes");
            String title = jsonObject.getString("title");
            String profile = jsonObject.getString("profile");
            String applyTime = jsonObject.getString("applyTime");
            String memberNickName = jsonObject.getString("memberNickName");
            String memberProfile = jsonObject.getString("memberProfile");
            String shareUrl = jsonObject.getString("shareUrl");
            boolean isVote = jsonObject.getBoolean("isVote");

            locationDetail.setId(id);
            locationDetail.setMemberId(memberId);
            locationDetail.setTopTimes(topTimes);
            locationDetail.setTitle(title);
            locationDetail.setProfile(profile);
            locationDetail.setApplyTime(applyTime);
            locationDetail.setMemberNickName(memberNickName);
            locationDetail.setMemberProfile(memberProfile);
            locationDetail.setShareUrl(shareUrl);
            locationDetail.setVote(isVote);



            JSONArray jsonArray = jsonObject.getJSONArray("custom");
            List<CustomeItem> list = new ArrayList<>();
            for(int i = 0;i<jsonArray.length();i++){
                JSONObject jsonObj = jsonArray.getJSONObject(i);
                CustomeItem item = new CustomeItem();
                int customType = jsonObj.getInt("customType");
                String customUUID = jsonObj.getString("customUUID");
                String displayName = jsonObj.getString("displayName");
                // fileType is optional and falls back to 0 when absent.
                int filetype = jsonObj.has("fileType")?jsonObj.getInt("fileType") : 0;

                // Both lists are created for every custom item. Only the one that matches the
                // item's type ends up as its value.
                List<String> valueArr = new ArrayList<>();
                List<CustomeItemFile> videoarr= new ArrayList<>();

                // 1/2/3/8: plain string value, 4: string array, 5: file array
                if(1 == customType || 2 == customType || 3 == customType || 8 == customType){
                    String value = jsonObj.getString("value");
                    item.setValue(value);
                }else if (4 == customType) {
                    // Each array element is copied as a string, so ["a","b"] becomes a two-element
                    // list.
                    JSONArray value = jsonObj.getJSONArray("value");
                    for (int j=0;j<value.length();j++){
                        valueArr.add(value.getString(j));
                    }
                    item.setValue(valueArr);
                } else if (5 == customType) {
                    // Each file entry keeps its resource id, transcode status, url, cover url and
                    // video width and height. The cover url is read through getStringHuodong,
                    // unlike the other string fields.
                    JSONArray value = jsonObj.getJSONArray("value");
                    for (int j=0;j<value.length();j++){
                        CustomeItemFile videoItem = new CustomeItemFile();
                        JSONObject jsArr = value.getJSONObject(j);
                        int resourceId = jsArr.getInt("resourceId");
                        int transcodeStatus = jsArr.getInt("transcodeStatus");
                        String url = jsArr.getString("url");
                        String coverUrl = jsArr.getStringHuodong("coverUrl");
                        int width = jsArr.getInt("videoWidth");
                        int height = jsArr.getInt("videoHeight");

                        videoItem.setVideoWidth(width);
                        videoItem.setVideoHeight(height);
                        videoItem.setResourceId(resourceId);
                        videoItem.setTranscodeStatus(transcodeStatus);
                        videoItem.setUrl(url);
                        videoItem.setCoverUrl(coverUrl);

                        videoarr.add(videoItem);
                    }
                    item.setValue(videoarr);
                }
                // Types other than 1, 2, 3, 4, 5 and 8 skip all value branches. Such items keep
                // only their uuid, display name, type and fileType, with no value set.
                item.setCustomUUID(customUUID);
                item.setDisplayName(displayName);
                item.setCustomType(customType);
                item.setFileType(filetype);
                list.add(item);
            }
            locationDetail.setCustom(list);
            return locationDetail;
        }catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Gson parses the whole response into the base envelope typed with HuodongJoinListObj, without
     * going through filterData. The anonymous TypeToken subclass keeps the generic argument at
     * runtime, so the nested data is built as HuodongJoinListObj. Empty input returns a new empty
     * envelope instead of null.
     */
    public static BaseParseBean<HuodongJoinListObj> getHuodongJoinListObj(String res){
        BaseParseBean<HuodongJoinListObj> obj = new BaseParseBean<HuodongJoinListObj>();
        if(TextUtils.isEmpty(res)){
            return obj;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<BaseParseBean<HuodongJoinListObj>>(){}.getType();
        BaseParseBean<HuodongJoinListObj> serverResult = gson.fromJson(res, type);
        return serverResult;
    }

    /**
     * The filterData payload is turned back into a string with toString and mapped by Gson onto
     * GetCansaiFormData. If filterData throws JSONException, the empty instance created first is
     * returned, as it is for empty input.
     */
    public static GetCansaiFormData parseGetCansaiFormData(String res){
        GetCansaiFormData formData = new GetCansaiFormData();
        if(TextUtils.isEmpty(res)){
            return formData;
        }

        try{
            Gson gson = new Gson();
            formData = gson.fromJson(filterData(res).toString(),GetCansaiFormData.class);
        }catch (JSONException e){
            e.printStackTrace();
        }

        return formData;
    }

    /**
     * 解析活动投票信息
     */
    public static ActivityVoteInfoBean parseActivityVoteInfo(String res){
        // Follows the same pattern as parseGetCansaiFormData, producing an ActivityVoteInfoBean.
        // Empty input, or a JSONException from filterData, returns the freshly created empty bean.
        ActivityVoteInfoBean activityVoteBean = new ActivityVoteInfoBean();
        if(TextUtils.isEmpty(res)){
            return activityVoteBean;
        }
        try{
            Gson gson = new Gson();
            activityVoteBean = gson.fromJson(filterData(res).toString(),ActivityVoteInfoBean.class);
        }catch (JSONException e){
            e.printStackTrace();
        }

        return activityVoteBean;
    }

}
