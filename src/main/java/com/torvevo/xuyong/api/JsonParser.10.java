package com.torvevo.xuyong.api;

import android.text.TextUtils;
import com.torvevo.xuyong.bean.Column;
import com.torvevo.xuyong.bean.Huodong;
import com.torvevo.xuyong.bean.HuodongDetail;
import com.torvevo.xuyong.bean.HuodongListItem;
import com.torvevo.xuyong.bean.SponsorUrlListItem;
import com.torvevo.xuyong.ui.baoliao.bean.BaoliaoContent;
import com.torvevo.xuyong.ui.huodong.bean.AdVideoItem;
import com.torvevo.xuyong.ui.huodong.bean.BackerItem;
import com.torvevo.xuyong.ui.huodong.bean.ContentDetailBean;
import com.torvevo.xuyong.ui.huodong.bean.CustomeItem;
import com.torvevo.xuyong.ui.huodong.bean.CustomeItemFile;
import com.torvevo.xuyong.ui.huodong.bean.HuodongVote;
import com.torvevo.xuyong.ui.huodong.bean.Organizers;
import com.torvevo.xuyong.utils.JSONArray;
import com.torvevo.xuyong.utils.JSONObject;
import com.tj.tjbase.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Turns API response strings into bean objects. The activity parsers first pass the body through
 * filterData, while the keyword, category and program parsers read it directly as a JSONObject.
 */
public class JsonParser {

    /**
     * Parses one page of the activity list. Returns null for null or empty input. Every key read
     * here is required, including the per-item sponsorUrlList, so one missing key stops parsing at
     * that point.
     */
    public static Huodong getHuodongData(String responseBody) {
        Huodong hb = new Huodong();
        if (TextUtils.isEmpty(responseBody)) {
            return null;
        }
        try {
            JSONObject responseJson = filterData(responseBody);
            int total = responseJson.getInt("total");
            int pageNo = responseJson.getInt("pageNo");
            int count = responseJson.getInt("count");
            hb.setTotal(total);
            hb.setPageNo(pageNo);
            hb.setCount(count);
            JSONArray hdlist = responseJson.getJSONArray("activityList");
            List<HuodongListItem> list = new ArrayList<HuodongListItem>();
            for (int i = 0; i < hdlist.length(); i++) {
                HuodongListItem item = new HuodongListItem();
                JSONObject jsonItem = hdlist.getJSONObject(i);
                int id = jsonItem.getInt("id");
                String activityName = jsonItem.getString("activityName");
                String startTime = jsonItem.getString("startTime");
                String endTime = jsonItem.getString("endTime");
                String subject = jsonItem.getString("subject");
                String form = jsonItem.getString("form");
                String pictureUrl = jsonItem.getString("pictureUrl");
                String status = jsonItem.getString("status");
                String description = jsonItem.getString("description");
                String address = jsonItem.getString("address");
                String city = jsonItem.getString("city");
                int participantsNumber = jsonItem.getInt("participantsNumber");
                String shareUrl = jsonItem.getString("shareUrl");
                item.setActivityName(activityName);
                item.setId(id);
                item.setStartTime(startTime);
                item.setEndTime(endTime);
                item.setSubject(subject);
                item.setForm(form);
                item.setPictureUrl(pictureUrl);
                item.setStatus(status);
                item.setDescription(description);
                item.setAddress(address);
                item.setCity(city);
                item.setParticipantsNumber(participantsNumber);
                item.setShareUrl(shareUrl);
                // Items in the list response carry sponsor and linkAddress. The detail response
                // uses sponsorName and sponsorURL for the same bean.
                JSONArray slist = jsonItem.getJSONArray("sponsorUrlList");
                List<SponsorUrlListItem> splist = new ArrayList<SponsorUrlListItem>();
                for (int p = 0; p < slist.length(); p++) {
                    SponsorUrlListItem m = new SponsorUrlListItem();
                    JSONObject j = slist.getJSONObject(p);
                    String sponsor = j.getString("sponsor");
                    String linkAddress = j.getString("linkAddress");
                    m.setSponsor(sponsor);
                    m.setLinkAddress(linkAddress);
                    splist.add(m);
                }
                item.setSponsorUrlList(splist);
                list.add(item);
            }
            hb.setActivityList(list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return hb;
    }

    // 个人中心报名的活动列表
    public static List<HuodongListItem> getHuodongDataFromUserCenter(String responseBody) {
        try {
            if (TextUtils.isEmpty(responseBody)) {
                return null;
            }
            JSONObject responseJsonTemp = filterData(responseBody);
            JSONArray responseJson = responseJsonTemp.getJSONArray("list");
            List<HuodongListItem> list = new ArrayList<HuodongListItem>();
            for (int i = 0; i < responseJson.length(); i++) {
                HuodongListItem item = new HuodongListItem();
                JSONObject jsonItem = responseJson.getJSONObject(i);
                int id = jsonItem.getInt("id");
                String activityName = jsonItem.getString("activityName");
                String activityTime = jsonItem.getString("activityTime");
                // activityTime holds "start~end"
                int i2 = activityTime.indexOf('~');
                String startTime = activityTime.substring(0, i2);
                String endTime = activityTime.substring(i2 + 1);
                String status = jsonItem.getString("status");
                int checkStatus = jsonItem.getInt("checkStatus");
                String pictureUrl = jsonItem.getString("pictureUrl");
                item.setActivityName(activityName);
                item.setId(id);
                item.setStartTime(startTime);
                item.setEndTime(endTime);
                item.setPictureUrl(pictureUrl);
                item.setStatus(status);
                item.setCheckStatus(checkStatus);
                list.add(item);
            }
            return list;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Parses one activity's detail. Returns null only for empty input. All top-level keys are
     * required except applyFormType, and the sponsor, backer, organizer, adVideo and vote sections
     * are required as well.
     */
    public static HuodongDetail getHuodongDetailData(String responseBody) {
        HuodongDetail hb = new HuodongDetail();
        if (TextUtils.isEmpty(responseBody)) {
            return null;
        }
        try {
            JSONObject responseJson = filterData(responseBody);
            int id = responseJson.getInt("id");
            String activityName = responseJson.getString("activityName");
            int applyCount = responseJson.getInt("applyCount");
            String startTime = responseJson.getString("startTime");
            String endTime = responseJson.getString("endTime");
            String subject = responseJson.getString("subject");
            String form = responseJson.getString("form");
            String address = responseJson.getString("address");
            double longitude = responseJson.getDouble("longitude");
            double latitude = responseJson.getDouble("latitude");
            String pictureUrl = responseJson.getString("pictureUrl");
            String shareUrl = responseJson.getString("shareUrl");
            String status = responseJson.getString("status");
            String description = responseJson.getString("description");
            // The JSON key is isSupportApply, but it is stored through setIsNeedApply.
            boolean isNeedApply = responseJson.getBoolean("isSupportApply");
            boolean isSupportSignUp = responseJson.getBoolean("isSupportSignUp");
            boolean isApplyValid = responseJson.getBoolean("isApplyValid");
            boolean isVoteValid = responseJson.getBoolean("isVoteValid");
            int applyType = responseJson.getInt("applyType");
            // Uses the two-argument overload with 2 as the fallback, so this is the one detail
            // field allowed to be absent.
            int applyFormType = responseJson.getInt("applyFormType", 2);
            String liveRoomId = responseJson.getString("liveRoomId");
            int signUpRaffleId = responseJson.getInt("signUpRaffleId");
            int applyRaffleId = responseJson.getInt("applyRaffleId");
            int applyRaffleTimes = responseJson.getInt("applyRaffleTimes");
            String activityDetail = responseJson.getString("activityDetail");
            int relatedSignedRaffleId = responseJson.getInt("relatedSignedRaffleId");
            int raffleId = responseJson.getInt("raffleId");
            int raffleForm = responseJson.getInt("raffleForm");
            int isMultiselect = responseJson.getInt("isMultiselect");
            int multiselectNumber = responseJson.getInt("multiselectNumber");
            int voteTimes = responseJson.getInt("voteTimes");

            hb.setId(id);
            hb.setActivityName(activityName);
            hb.setApplyCount(applyCount);
            hb.setStartTime(startTime);
            hb.setEndTime(endTime);
            hb.setSubject(subject);
            hb.setForm(form);
            hb.setAddress(address);
            hb.setLongitude(longitude);
            hb.setLatitude(latitude);
            hb.setPictureUrl(pictureUrl);
            hb.setShareUrl(shareUrl);
            hb.setStatus(status);
            hb.setDescription(description);
            hb.setIsNeedApply(isNeedApply);
            hb.setIsSupportSignUp(isSupportSignUp);
            hb.setIsApplyValid(isApplyValid);
            hb.setIsVoteValid(isVoteValid);
            hb.setApplyFormType(applyFormType);
            // Only applyType 1 and 3 count as live-activity sign-up. Every other value, including
            // absent-but-parsed zero, clears the flag.
            if (applyType == 1 || applyType == 3) {
                hb.setIsLiveSignUp(true);//直播活动报名
            } else {
                hb.setIsLiveSignUp(false);
            }
            hb.setApplyFormType(applyFormType);
            hb.setLiveRoomId(liveRoomId);
            hb.setRelatedSignedRaffleId(relatedSignedRaffleId);
            hb.setRaffleId(raffleId);
            hb.setRaffleForm(raffleForm);
            hb.setSignUpRaffleId(signUpRaffleId);
            hb.setApplyRaffleId(applyRaffleId);
            hb.setApplyRaffleTimes(applyRaffleTimes);
            hb.setActivityDetail(activityDetail);
            hb.setIsMultiselect(isMultiselect);
            hb.setMultiselectNumber(multiselectNumber);
            hb.setVoteTimes(voteTimes);


            JSONArray slist = responseJson.getJSONArray("sponsorUrlList");
            List<SponsorUrlListItem> splist = new ArrayList<SponsorUrlListItem>();
            for (int p = 0; p < slist.length(); p++) {
                SponsorUrlListItem m = new SponsorUrlListItem();
                JSONObject j = slist.getJSONObject(p);
                int id2 = j.getInt("id");
                String sponsorName = j.getString("sponsorName");
                String sponsorURL = j.getString("sponsorURL");
                String thumbnailUrl = j.getString("sponsorThumbnail");
                int fileId = j.getInt("sponsorResourceId");
                m.setId(id2);
                m.setSponsor(sponsorName);
                m.setLinkAddress(sponsorURL);
                m.setSponsorResourceId(fileId);
                m.setSponsorThumbnail(thumbnailUrl);
                splist.add(m);
            }
            hb.setSponsorUrlList(splist);

            JSONArray blist = responseJson.getJSONArray("backers");
            List<BackerItem> bklist = new ArrayList<BackerItem>();
            for (int i = 0; i < blist.length(); i++) {
                BackerItem b = new BackerItem();
                JSONObject j = blist.getJSONObject(i);
                int id2 = j.getInt("id");
                String backerName = j.getString("backerName");
                String backerURL = j.getString("backerURL");
                int backerResourceId = j.getInt("backerResourceId");
                String backerThumbnail = j.getString("backerThumbnail");
                b.setId(id2);
                b.setBackerName(backerName);
                b.setBackerURL(backerURL);
                b.setBackerResourceId(backerResourceId);
                b.setBackerThumbnail(backerThumbnail);
                bklist.add(b);
            }
            hb.setBackers(bklist);
            JSONArray orlist = responseJson.getJSONArray("organizers");
            List<Organizers> olist = new ArrayList<Organizers>();
            for (int i = 0; i < orlist.length(); i++) {
                Organizers o = new Organizers();
                JSONObject j = orlist.getJSONObject(i);
                int id2 = j.getInt("id");
                String organizerName = j.getString("organizerName");
                String organizerURL = j.getString("organizerURL");
                int organizerResourceId = j.getInt("organizerResourceId");
                String organizerThumbnail = j.getString("organizerThumbnail");
                o.setId(id2);
                o.setOrganizerName(organizerName);
                o.setOrganizerURL(organizerURL);
                o.setOrganizerResourceId(organizerResourceId);
                o.setOrganizerThumbnail(organizerThumbnail);
                olist.add(o);
            }
            hb.setOrganizers(olist);
            // Each adVideo entry's resourceId goes into AdVideoItem.setResourceId. url,
            // transcodeStatus and coverUrl are all required.
            JSONArray advedioList = responseJson.getJSONArray("adVideo");
            List<AdVideoItem> vlist = new ArrayList<AdVideoItem>();
            for (int i = 0; i < advedioList.length(); i++) {
                AdVideoItem v = new AdVideoItem();
                JSONObject j = advedioList.getJSONObject(i);
                int id2 = j.getInt("resourceId");
                String videoUrl = j.getString("url");
                int transcodeStatus = j.getInt("transcodeStatus");
                String coverUrl = j.getString("coverUrl");
                v.setResourceId(id2);
                v.setUrl(videoUrl);
                v.setTranscodeStatus(transcodeStatus);
                v.setCoverUrl(coverUrl);
                vlist.add(v);
            }
            hb.setAdVideo(vlist);
            // "vote" must be an object with voteId and voteRaffleId. It is read last, so its
            // absence only drops the vote and keeps the rest.
            JSONObject vobject = responseJson.getJSONObject("vote");
            HuodongVote huodongVote = new HuodongVote();
            int voteId = vobject.getInt("voteId");
            int voteRaffleId = vobject.getInt("voteRaffleId");
            huodongVote.setVoteId(voteId);
            huodongVote.setVoteRaffleId(voteRaffleId);
            hb.setVote(huodongVote);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return hb;
    }

    /*
     * 活动报名详情
     */
    public static ContentDetailBean getHuodongJoinlistItemDetail(String responseBody) {
        ContentDetailBean item = new ContentDetailBean();
        if (TextUtils.isEmpty(responseBody)) {
            return null;
        }
        try {
            JSONObject object = filterData(responseBody);
            int id = object.getInt("id");
            int memberId = object.getInt("memberId");
            int topTimes = object.getInt("topTimes");
            String title = object.getString("title");
            String profile = object.getString("profile");
            String applyTime = object.getString("applyTime");
            String memberNickName = object.getString("memberNickName");
            String memberProfile = object.getString("memberProfile");
            String shareUrl = "";
            if (object.has("shareUrl")) {
                shareUrl = object.getString("shareUrl");
            }
            item.setId(id);
            item.setMemberId(memberId);
            item.setTopTimes(topTimes);
            item.setTitle(title);
            item.setProfile(profile);
            item.setApplyTime(applyTime);
            item.setMemberNickName(memberNickName);
            item.setMemberProfile(memberProfile);
            item.setShareUrl(shareUrl);

            JSONArray customList = object.getJSONArray("custom");
            List<CustomeItem> list = new ArrayList<CustomeItem>();
            for (int i = 0; i < customList.length(); i++) {
                JSONObject customitem = customList.getJSONObject(i);
                CustomeItem c = new CustomeItem();
                int customType = customitem.getInt("customType");
                String customUUID = customitem.getString("customUUID");
                String displayName = customitem.getString("displayName");
                int fileType = 0;
                // fileType is optional and defaults to 0 when the key is missing.
                if (customitem.has("fileType")) {
                    fileType = customitem.getInt("fileType");
                }
                List<String> newarrayl = new ArrayList<String>();
                List<CustomeItemFile> newarrayl2 = new ArrayList<CustomeItemFile>();
                // The shape of "value" depends on customType. 1 to 3 hold a single string, 4 holds
                // a string array, and 5 holds an array of file objects. Any other type leaves the
                // value unset while the other fields are still filled.
                if (1 == customType || 2 == customType || 3 == customType) {
                    String value = customitem.getString("value");
                    c.setValue(value);
                } else if (4 == customType) {
                    JSONArray valueArr = customitem.getJSONArray("value");
                    for (int k = 0; k < valueArr.length(); k++) {
                        newarrayl.add(valueArr.getString(k));
                    }
                    c.setValue(newarrayl);

                } else if (5 == customType) {
                    JSONArray valueArr = customitem.getJSONArray("value");
                    for (int k = 0; k < valueArr.length(); k++) {
                        CustomeItemFile customeItemFile = new CustomeItemFile();
                        JSONObject o = valueArr.getJSONObject(k);
                        int resourceId = o.getInt("resourceId");
                        int transcodeStatus = o.getInt("transcodeStatus");
                        int videoWidth = o.getInt("videoWidth");
                        int videoHeight = o.getInt("videoHeight");
                        int width = 0;
                        int height = 0;
                        // Image width and height are optional and default to 0. The video
                        // dimensions above are required.
                        if (o.has("width")) {
                            width = o.getInt("width");
                        }
                        if (o.has("height")) {
                            height = o.getInt("height");
                        }
                        String url = o.getString("url");
                        // coverUrl is read through getStringHuodong, unlike the other string
                        // fields.
                        String coverUrl = o.getStringHuodong("coverUrl");
                        customeItemFile.setVideoWidth(videoWidth);
                        customeItemFile.setVideoHeight(videoHeight);
                        customeItemFile.setImgWidth(width);
                        customeItemFile.setImgHeight(height);
                        customeItemFile.setResourceId(resourceId);
                        customeItemFile.setTranscodeStatus(transcodeStatus);
                        customeItemFile.setUrl(url);
                        customeItemFile.setCoverUrl(coverUrl);
                        newarrayl2.add(customeItemFile);
                    }
                    c.setValue(newarrayl2);
                }
                c.setCustomUUID(customUUID);
                c.setDisplayName(displayName);
                c.setCustomType(customType);
                c.setFileType(fileType);
                list.add(c);

            }
            item.setCustom(list);
            return item;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null for empty input. On a parse error it returns the keywords collected so far.
     * Each entry must already be a string, because the cast throws ClassCastException for numbers
     * or objects, and that is not caught here.
     */
    public static List<String> listKeyword(String responseBody) {
        if (TextUtils.isEmpty(responseBody)) {
            return null;
        }
        List<String> list = new ArrayList<String>();

        try {
            // Parsed directly, without filterData, so "keywords" must sit at the top level of the
            // body.
            JSONObject obj = new JSONObject(responseBody);
            JSONArray keywords = obj.getJSONArray("keywords");

            for (int i = 0; i < keywords.length(); i++) {
                list.add((String) keywords.get(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Returns null for empty input. On a parse error it returns the columns built so far. A
     * missing id becomes 0 and a missing name becomes null.
     */
    public static List<Column> listCategoryByParentId(String responseBody) {
        if (TextUtils.isEmpty(responseBody)) {
            return null;
        }
        List<Column> columnList = new ArrayList<Column>();
        try {
            JSONObject responseJson = new JSONObject(responseBody);
            JSONArray category = responseJson.getJSONArray("category");
            for (int i = 0; category != null && i < category.length(); i++) {
                JSONObject obj = (JSONObject) category.getJSONObject(i);
                int id = obj.has("id") ? obj.getInt("id") : 0;
                String name = obj.has("name") ? obj.getString("name") : null;

                Column column = new Column();
                column.setName(name);
                column.setId(id);
                columnList.add(column);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return columnList;
    }

    /**
     * Every field except createTime is optional. Missing strings become "", picUrl becomes null,
     * and numeric ids and status become 0.
     */
    public static List<BaoliaoContent> listApprovedProgramByCategoryId(String responseBody) {
        List<BaoliaoContent> items = new ArrayList<BaoliaoContent>();
        if (responseBody == null || responseBody.equals("")) {
            return items;
        }
        try {
            JSONObject responseJson = new JSONObject(responseBody);
            JSONArray list = responseJson.getJSONArray("programList");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject obj = (JSONObject) list.getJSONObject(i);
                int id = obj.has("id") ? obj.getInt("id") : 0;
                String title = obj.has("title") ? obj.getString("title") : "";
                String tags = obj.has("keyWord") ? obj.getString("keyWord") : "";
                String site = obj.has("site") ? obj.getString("site") : "";
                String username = obj.has("discloseMember") ? obj.getString("discloseMember") : "";
                String message = obj.has("description") ? obj.getString("description") : "";
                // videoStreamId is read as a string while audioStreamId is read as an int, so the
                // two stream ids are stored with different types.
                String videoId = obj.has("videoStreamId") ? obj.getString("videoStreamId") : "";
                int audioId = obj.has("audioStreamId") ? obj.getInt("audioStreamId") : 0;
                String picFileId = obj.has("picFileId") ? obj.getString("picFileId") : "";
                // createTime has no presence check, so an item without it raises JSONException and
                // the whole call returns null.
                String createTime = obj.getString("createTime");
                String picUrl = obj.has("picUrl") ? obj.getString("picUrl") : null;
                String userPhoto = obj.has("userphoto") ? obj.getString("userphoto") : "";
                int status = 0;
                if (obj.has("status")) {
                    status = obj.getInt("status");
                }
                BaoliaoContent baoliaoContent = new BaoliaoContent();
                baoliaoContent.setId(id);
                baoliaoContent.setTitle(title);
                baoliaoContent.setTags(tags);
                baoliaoContent.setAddress(site);
                baoliaoContent.setUsername(username);
                baoliaoContent.setTimeInssue(createTime);
                // The raw time and its humanized form from Utils.getHumanizationTimeBL are both
                // stored, taken from the same createTime string.
                baoliaoContent.setTime(Utils.getHumanizationTimeBL(createTime));
                baoliaoContent.setImgUrl(picUrl);
                baoliaoContent.setMessage(message);
                baoliaoContent.setVideoId(videoId);
                baoliaoContent.setAudioId(audioId);
                baoliaoContent.setPicFileId(picFileId);
                baoliaoContent.setStatus(status);
                baoliaoContent.setUserPhoto(userPhoto);
                // picUrlList is read as an array only when its text form contains '['; any other
                // value (a plain string, an empty value) leaves the image list unset. Each array
                // element must be an object carrying "picUrl".
                if (obj.has("picUrlList") && obj.getString("picUrlList").contains("[")) {
                    JSONArray jsonArray = obj.getJSONArray("picUrlList");
                    List<String> picUrlList = new ArrayList<String>();
                    for (int j = 0; j < jsonArray.length(); j++) {
                        String url = jsonArray.getJSONObject(j).getString("picUrl");
                        picUrlList.add(url);
                    }
                    baoliaoContent.setImgUrlList(picUrlList);
                }
                items.add(baoliaoContent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Unlike the other list parsers, a parse failure here yields null, while empty or null
            // input yields an empty list. Callers must handle both cases.
            return null;
        }
        return items;
    }

    /**
     * Reads the same programList shape as listApprovedProgramByCategoryId, but missing strings
     * become null instead of "". The raw createTime is stored without humanizing.
     */
    public static List<BaoliaoContent> listProgramByUser(String responseBody) {
        List<BaoliaoContent> items = new ArrayList<BaoliaoContent>();
        if (responseBody == null || responseBody.equals("")) {
            return items;
        }
        try {
            JSONObject responseJson = new JSONObject(responseBody);
			JSONArray list = responseJson.getJSONArray("programList");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject obj = (JSONObject) list.getJSONObject(i);
                int id = obj.has("id") ? obj.getInt("id") : 0;
                String title = obj.has("title") ? obj.getString("title") : null;
                String tags = obj.has("keyWord") ? obj.getString("keyWord") : null;
                String address = obj.has("site") ? obj.getString("site") : null;
                String username = obj.has("discloseMember") ? obj.getString("discloseMember") : null;
                String createTime = obj.has("createTime") ? obj.getString("createTime") : null;
                // videoStreamId and picFileId are stored as the video and image URL fields, not as
                // ids.
                String videoUrl = obj.has("videoStreamId") ? obj.getString("videoStreamId") : null;
                String imgUrl = obj.has("picFileId") ? obj.getString("picFileId") : null;
                int status = 0;
                if (obj.has("status")) {
                    status = obj.getInt("status");
                }

                BaoliaoContent baoliaoContent = new BaoliaoContent();
                baoliaoContent.setId(id);
                baoliaoContent.setTitle(title);
                baoliaoContent.setTags(tags);
                baoliaoContent.setAddress(address);
                baoliaoContent.setUsername(username);
                baoliaoContent.setTime(createTime);
                baoliaoContent.setVideoUrl(videoUrl);
                baoliaoContent.setImgUrl(imgUrl);
                baoliaoContent.setStatus(status);
                items.add(baoliaoContent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }


}
