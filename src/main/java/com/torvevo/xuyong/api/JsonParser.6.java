package com.torvevo.xuyong.api;

import android.text.TextUtils;
import com.torvevo.xuyong.bean.Ad;
import com.torvevo.xuyong.bean.Column;
import com.torvevo.xuyong.bean.Comment;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.bean.SelfMediaFre;
import com.torvevo.xuyong.bean.Special;
import com.torvevo.xuyong.bean.Survey;
import com.torvevo.xuyong.bean.Vote;
import com.torvevo.xuyong.bean.VoteItem;
import com.torvevo.xuyong.utils.JSONArray;
import com.torvevo.xuyong.utils.JSONObject;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.TypeFlag;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

// Static helpers that turn JSON strings into content, advertisement, comment, special-topic
// and survey beans.
public class JsonParser {

    /**
     * Builds a news Content from the detail JSON. Returns null when source is empty. A
     * JSONException that happens after the Content is created still returns that Content, with
     * only the fields set so far. Any other exception is not caught and reaches the caller.
     */
    public static Content getImageTextContentById(String source) {

        Content content = null;

        if (TextUtils.isEmpty(source))
            return content;

        try {
            JSONObject data = filterData(source);

            int id = data.getInt("id");
            int contentId = data.getInt("contentId");
            String code = data.getString("code");
            String title = data.getString("title");
            String imgUrl = data.getString("imgUrl");
            String source1 = data.getString("source");
            String publishTime = data.getString("publishTime");
            String text = data.getString("text");
            int topCount = data.getInt("topCount");
            String shareUrl = data.getString("shareUlr");
            String subtitle = data.getString("subtitle");
            int points = data.getInt("points");
            boolean isAllowComment = data.getBoolean("allowComment");

            // commentTotal and isCollect are optional and default to 0 and false. The fields above
            // are read without a has() check.
            int commentCount = 0;
            if (data.has("commentTotal")) {
                commentCount = data.getInt("commentTotal");
            }

            boolean isCollect = false;
            if (data.has("isCollect")) {
                isCollect = data.getBoolean("isCollect");
            }

            // Content is created only after every required top-level field has been read, so a
            // missing required field before this point yields null rather than a half-filled
            // object.
            content = new Content();
            // Keeps the whole serialized object so callers can read fields this parser does not
            // map.
            content.setRootJson(data.toString()); //设置原始json
            content.setId(id);
            content.setContentId(contentId);
            content.setCode(code);
            content.setTitle(title);
            content.setSubtitle(subtitle);
            content.setImgUrl(imgUrl);
            content.setSource(source1);
            content.setPublishTime(publishTime);
            content.setText(text);
            content.setTopCount(topCount);
            content.setShareUrl(shareUrl);
            content.setPoints(points);

            // Every result of this method is marked NEWS, whatever the payload carries.
            content.setTypeContent(TypeContent.NEWS);
            content.setIsAllowComment(isAllowComment);
            content.setCollect(isCollect);
            content.setCommentCount(commentCount); // 评论总数

            // 自媒体相关信息
            if (data.has("SelfMediaFre")) {
                JSONObject jsonMedia = data.getJSONObject("SelfMediaFre");
                // Only when the SelfMediaFre object is present is a SelfMediaFre attached. Each of
                // its keys falls back to false, 0 or "" when absent.
                if (jsonMedia != null) {
                    boolean isSelfMedia = false;
                    boolean isSubscribeStatus = false;
                    int selfMediaFreChannelId = 0;
                    String selfMediaFreChannelName = "";
                    String logUrl = "";

                    if (jsonMedia.has("isSelfMediaFre")) {
                        isSelfMedia = jsonMedia.getBoolean("isSelfMediaFre", false);
                    }
                    if (jsonMedia.has("subscribeStatus")) {
                        isSubscribeStatus = jsonMedia.getBoolean("subscribeStatus", false);
                    }
                    if (jsonMedia.has("selfMediaFreChannelId")) {
                        selfMediaFreChannelId = jsonMedia.getInt("selfMediaFreChannelId", 0);
                    }
                    if (jsonMedia.has("selfMediaFreChannelName")) {
                        selfMediaFreChannelName = jsonMedia.getString("selfMediaFreChannelName");
                    }
                    if (jsonMedia.has("logoUrl")) {
                        logUrl = jsonMedia.getString("logoUrl");
                    }

                    SelfMediaFre selfMediaFre = new SelfMediaFre();
                    selfMediaFre.setLogoUrl(logUrl);
                    selfMediaFre.setSelfMediaFreChannelId(selfMediaFreChannelId);
                    selfMediaFre.setSelfMediaFre(isSelfMedia);
                    selfMediaFre.setSubscribeStatus(isSubscribeStatus);
                    content.setSelfMediaFre(selfMediaFre);
                }
            }

            // 广告
            JSONArray ads = data.getJSONArray("ads");
            List<Ad> adList = new ArrayList<Ad>();

            if (!isEmptyJSONArray(ads)) {
                for (int i = 0; i < ads.length(); i++) {

                    JSONObject adJSON = ads.getJSONObject(i);
                    int id_ = adJSON.getInt("adId");
                    String title_ = adJSON.getString("title");
                    String imgUrl_ = adJSON.getString("imgUrl");
                    String link = adJSON.getString("link");
                    String string = adJSON.getString("adText");

                    // Entries whose adId is 0 or negative are skipped. All of their fields are
                    // still read first, so a malformed skipped entry still aborts the parse.
                    if (id_ > 0) {
                        Ad ad = new Ad();
                        ad.setId(id_);
                        ad.setTitle(title_);
                        ad.setImgUrl(imgUrl_);
                        ad.setLink(link);
                        ad.setAdText(string);
                        adList.add(ad);
                    }
                }
            }

            // The ad list is always set, and is empty when there are no usable ads.
            content.setAds(adList);

            // 热门评论
            JSONArray commentList = data.getJSONArray("commentList");

            if (!isEmptyJSONArray(commentList)) {

                List<Comment> comments = new ArrayList<Comment>();
                // The list is attached before it is filled, so a failure partway leaves the
                // comments parsed so far on the Content. When the array is empty, topComments is
                // never set.
                content.setTopComments(comments);

                for (int i = 0; i < commentList.length(); i++) {

                    JSONObject jsonObject = commentList.getJSONObject(i);

                    String commentid = jsonObject.getString("id");
                    int memberId = jsonObject.getInt("memberId");
                    int topCount_ = jsonObject.getInt("topCount");
                    String memberName = jsonObject.getString("memberName");
                    String memberImg = jsonObject.getString("memberImg");
                    String ctime = jsonObject.getString("createTime");
                    String text_ = jsonObject.getString("comment");

                    Comment comment = new Comment();
                    comment.setId(commentid);
                    comment.setMemberId(memberId);
                    comment.setTopCount(topCount_);
                    comment.setMemberName(memberName);
                    comment.setMemberImg(memberImg);
                    comment.setCreateTime(ctime);
                    comment.setText(text_);

                    comments.add(comment);
                }
            }

            // 相关推荐
            JSONArray relatedList = data.getJSONArray("relatedList");

            if (!isEmptyJSONArray(relatedList)) {

                List<Content> contents = new ArrayList<Content>();
                // The related list is attached before filling, the same as the comments list.
                // Related items carry only summary fields, not text or share data.
                content.setRelatedContents(contents);

                for (int i = 0; i < relatedList.length(); i++) {

                    JSONObject jsonObject = relatedList.getJSONObject(i);

                    int contentType = jsonObject.getInt("contentType");
                    int id_ = jsonObject.getInt("id");
                    int contentId_ = jsonObject.getInt("contentId");
                    String title_ = jsonObject.getString("title");
                    String publishTime_ = jsonObject.getString("publishTime");
                    String summary = jsonObject.getString("summary");
                    String imgUrl_ = jsonObject.getString("imgUrl");
                    int fromFlag = jsonObject.getInt("fromFlag");

                    Content content_ = new Content();
                    content_.setId(id_);
                    content_.setContentId(contentId_);
                    content_.setContentType(contentType);
                    content_.setFromFlag(fromFlag);
                    content_.setTitle(title_);
                    content_.setPublishTime(publishTime_);
                    content_.setSummary(summary);
                    content_.setImgUrl(imgUrl_);
                    contents.add(content_);
                }
            }

            // 调查
            JSONObject vote = data.getJSONObject("vote");

            // A Survey is attached only when a vote object is present. Its votes and items are
            // attached before filling, so a failure keeps the entries parsed up to that point.
            if (vote != null) {

                int voteid = vote.getInt("voteId");
                String votetitle = vote.getString("title");

                Survey survey = new Survey();
                survey.setId(voteid);
                survey.setTitle(votetitle);
                content.setSurvey(survey);

                JSONArray subtopicsList = vote.getJSONArray("subtopicList");

                if (!isEmptyJSONArray(subtopicsList)) {

                    List<Vote> votes = new ArrayList<Vote>();
                    survey.setVotes(votes);

                    for (int i = 0; i < subtopicsList.length(); i++) {

                        JSONObject subtopicJSONObject = subtopicsList
                                .getJSONObject(i);
                        int subtopicid = subtopicJSONObject.getInt("");
                        String subtopictitle = subtopicJSONObject
                                .getString("subtopicTitle");
                        int multiselect = subtopicJSONObject.getInt("multiselect");
                        // Only the value 1 means multiple choice. Any other number, including 0 or
                        // 2, gives a single-choice vote.
                        boolean isMultiple = multiselect == 1 ? true : false;

                        Vote vote_ = new Vote();
                        vote_.setId(subtopicid);
                        vote_.setTitle(subtopictitle);
                        votes.add(vote_);

                        if (isMultiple) {
                            vote_.setType(Vote.Type.multiple);
                        } else {
                            vote_.setType(Vote.Type.single);
                        }

                        JSONArray items = subtopicJSONObject.getJSONArray("itemList");

                        if (!isEmptyJSONArray(items)) {

                            List<VoteItem> voteItems = new ArrayList<VoteItem>();
                            vote_.setVoteItems(voteItems);

                            for (int j = 0; j < items.length(); j++) {

                                JSONObject voteiteeJSONObject = items.getJSONObject(j);

                                int itemid = voteiteeJSONObject.getInt("itemId");
                                String itemtitle = voteiteeJSONObject
                                        .getString("title");
                                int count = voteiteeJSONObject.getInt("count");

                                VoteItem voteItem = new VoteItem();
                                voteItem.setItemId(itemid);
                                voteItem.setTitle(itemtitle);
                                voteItem.setCount(count);
                                voteItems.add(voteItem);
                            }
                        }
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return content;
    }

    /**
     * 获取平台广告详细信息
     */
    public static Ad getPlAdInfo(String source) {
        int adId;
        String title;
        String resultContent;
        int type;

        Ad ad = null;
        try {
            JSONObject data = filterData(source);

            adId = data.getInt("adId");
            title = data.getString("title");
            type = data.getInt("type");
            resultContent = "";

            Content content = null;
            // For type 7, resultContent is an object and only its id and content type are kept.
            // For every other type, it is read as a plain string.
            if (type == 7) {
                JSONObject resultContentJSON = data.getJSONObject("resultContent");
                content = new Content();
                content.setContentId(resultContentJSON.getInt("contentId"));
                // The ad target uses contentId for both id and contentId.
                content.setId(resultContentJSON.getInt("contentId"));
                content.setContentType(resultContentJSON.getInt("contentType"));
            } else {
                resultContent = data.getString("resultContent");
            }

            ad = new Ad();
            ad.setId(adId);
            ad.setTitle(title);
            ad.setType(type);

            // Link and ad-text ads both take the resultContent string. The content object is
            // non-null only when type was 7.
            if (ad.getType() == Ad.Type.Link) {
                ad.setLink(resultContent);
            } else if (ad.getType() == Ad.Type.INNER_LINK) {
                ad.setContent(content);
            } else {
                ad.setAdText(resultContent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return ad;
    }

    /**
     * Unlike the other parsers, this never returns null. Empty input or a parse failure gives an
     * empty Content, possibly partly filled.
     */
    public static Content getOuterLinkById(String source) {

        Content content = new Content();

        if (TextUtils.isEmpty(source))
            return content;

        try {
            JSONObject data = filterData(source);

            int id = data.getInt("id");
            String title = data.getString("title");
            String linkUrl = data.getString("linkUrl");
            int contentType = data.getInt("contentType");
            String shareUrl = data.getString("shareUlr");

            content.setId(id);
            // One id fills both id and contentId.
            content.setContentId(id);
            content.setType(contentType);
            content.setTitle(title);
            content.setShareUrl(shareUrl);
            content.setLinkUrl(linkUrl);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return content;
    }

    /**
     * Returns 0 when totalCount is missing or the source cannot be parsed.
     */
    public static int parseCommentTotal(String source) {
        int replyCount = 0;
        try {
            JSONObject data = filterData(source);
            replyCount = data.getInt("totalCount");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return replyCount;
    }

    /**
     * Returns null for empty source. A failure after the Special is created returns it with only
     * the columns and contents parsed so far.
     */
    public static Special getSpecialContentById(String source) {

        Special special = null;

        if (TextUtils.isEmpty(source))
            return special;

        try {
            JSONObject data = filterData(source);

            int id = data.getInt("id");
            int contentId = data.getInt("contentId");
            String imgUrl = "";
            String specialTitle = data.getString("specialTitle");
            String createTime = data.getString("createTime");
            imgUrl = data.getString("bigResouceUrl");
            String introduction = data.getString("introduction");
            String shareUrl = data.getString("shareUlr");

            special = new Special();
            special.setId(id);
            special.setTitle(specialTitle);
            special.setImgUrl(imgUrl);
            special.setPublishTime(createTime);
            special.setSummary(introduction);
            special.setShareUrl(shareUrl);

            JSONArray columnList_ = data.getJSONArray("contentClassifys");

            if (!isEmptyJSONArray(columnList_)) {

                List<Column> columns = new ArrayList<Column>();
                // Columns, and the contents under each column, are attached before filling.
                // Entries parsed before a failure stay in place, and the first failure stops the
                // whole special, not just that column.
                special.setColumns(columns);

                for (int i = 0; i < columnList_.length(); i++) {

                    JSONObject column = columnList_.getJSONObject(i);

                    int cid_ = column.getInt("classifyId");
                    String cName_ = column.getString("classifyName");
                    Column column_ = new Column();
                    column_.setId(cid_);
                    column_.setName(cName_);
                    columns.add(column_);

                    JSONArray contentList_ = column.getJSONArray("contents");

                    if (!isEmptyJSONArray(contentList_)) {

                        List<Content> contents = new ArrayList<Content>();
                        column_.setContents(contents);

                        for (int j = 0; j < contentList_.length(); j++) {

                            JSONObject content = contentList_.getJSONObject(j);
                            int id_ = content.getInt("id");
                            int contentId_ = content.getInt("contentId");
                            int contentType_ = content.getInt("contentType");
                            int commentCount = content.getInt("commentCount");
                            int playCount = content.getInt("playCount");

                            String contentTitle = content.getString("contentTitle");
                            String introduction_ = content.getString("introduction");
                            // These per-item fields are optional and default to "" or 0. The id,
                            // type, counts, title, introduction, style and imgList are required.
                            String city = "";
                            if (content.has("city")) {
                                city = content.getString("city");
                            }
                            String shareUrl_ = "";
                            if (content.has("shareUrl")) {
                                shareUrl_ = content.getString("shareUrl");
                            }
                            int status = 0;
                            if (content.has("status")) {
                                status = content.getInt("status");
                            }
                            int peopleNumber = 0;
                            if (content.has("participantsNumber")) {
                                peopleNumber = content.getInt("participantsNumber");
                            }
                            String allime = "";
                            if (content.has("createdTime")) {
                                allime = content.getString("createdTime");
                            }
                            String time = "";
                            if (content.has("startTime")) {
                                time = content.getString("startTime");
                            }
                            String endTime = "";
                            if (content.has("endTime")) {
                                endTime = content.getString("endTime");
                            }
                            String duration = "";
                            if (content.has("duration")) {
                                duration = content.getString("duration");
                            }

                            int topCount = 0;
                            if (content.has("topCount")) {
                                topCount = content.getInt("topCount");
                            }
                            int iimgCount = 0;
                            if (content.has("imgCount")) {
                                iimgCount = content.getInt("imgCount");
                            }

                            String appPublishTime = "";
                            if (content.has("appPublishTime")) {
                                appPublishTime = content.getString("appPublishTime");
                            }

                            String style = content.getString("style");

                            Content content_ = new Content();
                            content_.setId(id_);
                            content_.setContentId(contentId_);
                            content_.setPublishTime(appPublishTime);
                            // Every item gets the contentId of the enclosing special, not its own.
                            content_.setCountId(contentId);
                            content_.setContentType(contentType_);
                            content_.setCommentCount(commentCount);
                            content_.setPlayCount(playCount);
                            content_.setTitle(contentTitle);
                            content_.setSummary(introduction_);
                            // Marks the item as reached from a special.
                            content_.setFromFlag(TypeFlag.SPECIAL.getmFromFlag());
                            content_.setSingleStyle(style);
                            content_.setImgCount(iimgCount);

                            content_.setCity(city);
                            content_.setStartTime(time);
                            content_.setEndTime(endTime);
                            content_.setStatus(status);
                            content_.setParticipantsNumber(peopleNumber);
                            content_.setShareUrl(shareUrl_);
                            content_.setDuration(duration);
                            content_.setTopCount(topCount);
                            // partCount reuses playCount, so both report the same number.
                            content_.setPartCount(playCount);

                            // The item is added before imgList is read. If imgList is missing, the
                            // item stays in the list without images, and parsing of the special
                            // stops there.
                            contents.add(content_);

                            JSONArray imgList = content.getJSONArray("imgList");

                            // The image array is serialized back to a string because parseImgList
                            // takes JSON text.
                            content_.setImages(parseImgList(imgList.toString()));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return special;
    }

}
