package com.torvevo.xuyong.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvevo.xuyong.bean.Column;
import com.torvevo.xuyong.bean.ColumnBean;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.bean.NetColumnDataBean;
import com.torvevo.xuyong.bean.ParkingInfo;
import com.torvevo.xuyong.bean.Segment;
import com.torvevo.xuyong.bean.Stream;
import com.torvevo.xuyong.styletype.TemplateStyle;
import com.torvevo.xuyong.ui.locationservice.module.LocationCategoryBean;
import com.torvevo.xuyong.ui.locationservice.module.LocationListBean;
import com.torvevo.xuyong.ui.video.bean.GetVideoContentById;
import com.torvevo.xuyong.ui.video.bean.ListContentByEssenceChannel;
import com.torvevo.xuyong.ui.video.bean.VideoStaggerBean;
import com.torvevo.xuyong.utils.JSONArray;
import com.torvevo.xuyong.utils.JSONObject;
import com.tj.tjbase.bean.BaseParseBean;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.utils.GsonTool;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Static helpers that turn server responses into beans. They differ on bad input: some return
 * null, some an empty list or bean, and some a partly filled result. Check each method's contract
 * before relying on it.
 */
public class JsonParser {

    /**
     * 获取全部主体
     */
    public static List<Content> getMainbodyList(String result) {
        if (TextUtils.isEmpty(result))
            return null;
        List<Content> contents = null;
        try {
            // Returns null for empty input or an empty list. If a later entry fails, the entries
            // built so far are returned because contents is already assigned.
            JSONArray array = filterData(result).getJSONArray("list");
            if (!isEmptyJSONArray(array)) {
                contents = new ArrayList<Content>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    int id = obj.getInt("id");
                    String mainbodyName = obj.getString("mainbodyName");
                    int type = obj.getInt("type");

                    Content content = new Content();
                    content.setId(id);
                    // id and contentId both hold the same value for main bodies and their classify
                    // children.
                    content.setContentId(id);
                    content.setMainbodyName(mainbodyName);
                    content.setType(type);

                    JSONArray classifyArray = obj
                            .getJSONArray("classify");
                    List<Content> classifyContents = new ArrayList<Content>();
                    if (!isEmptyJSONArray(classifyArray)) {
                        for (int j = 0; j < classifyArray
                                .length(); j++) {
                            JSONObject classifyObject = classifyArray
                                    .getJSONObject(j);
                            int childId = classifyObject
                                    .getInt("childId");
                            String childMainbodyName = classifyObject
                                    .getString("childMainbodyName");
                            Content classifyContent = new Content();
                            classifyContent.setId(childId);
                            classifyContent.setContentId(childId);
                            classifyContent.setMainbodyName(childMainbodyName);
                            classifyContents.add(classifyContent);
                        }
                    }
                    // Only the first entry in the list is marked as the default.
                    if(i==0){
                        content.setIsdefult(true);
                    }
                    content.setClassifyContents(classifyContents);
                    contents.add(content);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contents;
    }

    public static List<Content> getQuestionnaireSubjects(String result) {
        if (TextUtils.isEmpty(result))
            return null;
        List<Content> contents = null;
        try {
            JSONArray array = filterData(result).getJSONArray("list");
            if (!isEmptyJSONArray(array)) {
                contents = new ArrayList<Content>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    int subjectId = obj.getInt("subjectId");// 题目id
                    int questionnaireId = obj.getInt("questionnaireId");// 调查id
                    String title = obj.getString("title");// 请输入调查标题
                    String fillingTitle = obj.getString("fillingTitle");
                    boolean supportPicture = obj.getBoolean("supportPicture", false);// 是够支持图片
                    boolean isAnswer = obj.getBoolean("isAnswer",false);
                    int mostOptions = obj.getInt("mostOptions");
                    int maxWordcount = obj.getInt("maxWordcount");
                    int minWordcount = obj.getInt("minWordcount");
                    int score = obj.getInt("score");

                    int type = obj.getInt("type");// 是否多选题：0单选，1多选,2
                    // 判断题，3填空题，4打分题
                    Content content = new Content();
                    content.setId(subjectId);
                    content.setContentId(subjectId);
                    content.setTitle(title);
                    content.setType(type);
                    content.setQuestionnaireId(questionnaireId);
                    // Subject numbers are 1-based positions in the list, so the third subject gets
                    // 3. Options below are numbered the same way.
                    content.setAnwserNum(i + 1);

                    content.setSupportPicture(supportPicture);
                    content.setIsAnswer(isAnswer);
                    content.setMostOptions(mostOptions);
                    content.setMaxWordcount(maxWordcount);
                    content.setMinWordcount(minWordcount);
                    content.setScore(score);
                    content.setFillingTitle(fillingTitle);
                    // Only type 3, which the comment above marks as fill-in, keeps the whole raw
                    // subject object as JSON. Other types leave fillingJson unset.
                    if (type == 3) {
                        String fillingJson = obj.toString();
                        content.setFillingJson(fillingJson);
                    }

                    JSONArray optionsArray = obj.getJSONArray("options");
                    List<Content> optionsContents = new ArrayList<Content>();
                    if (!isEmptyJSONArray(optionsArray)) {
                        for (int j = 0; j < optionsArray.length(); j++) {
                            JSONObject optionObject = optionsArray
                                    .getJSONObject(j);
                            int itemId = optionObject.getInt("itemId");// 答案id
                            String itemTitle = optionObject.getString("itemTitle");
                            int dataResourceid = optionObject
                                    .getInt("dataResourceid");
                            String dataPath = optionObject
                                    .getString("dataPath");

                            Content optionContent = new Content();
                            optionContent.setId(itemId);
                            optionContent.setContentId(itemId);
                            optionContent.setTitle(itemTitle);
                            optionContent.setAnwserNum(j + 1);
                            optionContent
                                    .setDataResourceid(dataResourceid);
                            optionContent.setDataPath(dataPath);
                            // The option letter follows the option's position in the array, not
                            // its itemId, so the server's option order decides which option is
                            // "A".
                            optionContent.setQuestChar(getUpperChar(j));
                            optionsContents.add(optionContent);
                        }
                    }
                    content.setClassifyContents(optionsContents);
                    contents.add(content);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contents;
    }

    /**
     * Base code for getUpperChar, where 65 is 'A'. Changing it shifts every option letter.
     */
    private static int firstEnglish = 65;

    /**
     * 对应数字0转A
     */
    private static String getUpperChar(int num) {
        // Offset 65 is 'A', so 0 gives "A", 2 gives "C" and 25 gives "Z". Indices above 25 give
        // characters that are not letters.
        char s = (char) (num + firstEnglish);
        return "" + s;
    }

    /**
     * 解析问卷答案
     */
    public static Content getAddQuestionAnswer(String result) {
        if (TextUtils.isEmpty(result))
            return null;
        Content content = new Content();
        try {
            JSONObject obj = filterData(result);
            // Every field is read before any setter runs, so a failure on any field leaves the
            // returned Content with all defaults. It is never null unless the input is empty.
            int questionAnswerId = obj.getInt("questionAnswerId");
            boolean isDrawRaffle = obj.getBoolean("isDrawRaffle", false);
            boolean isGrade = obj.getBoolean("isGrade", false);
            int raffleId = obj.getInt("raffleId");
            int raffleForm = obj.getInt("raffleForm");
            int score = obj.getInt("score");
            content.setQuestionAnswerId(questionAnswerId);
            content.setScore(score);
            content.setRaffleForm(raffleForm);
            content.setRaffleId(raffleId);
            content.setIsGrade(isGrade);
            content.setIsDrawRaffle(isDrawRaffle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;

    }

    /**
     * 自定义会员资料信息
     */
    public static Content getCustomMemberFields(String result) {
        if (TextUtils.isEmpty(result))
            return null;
        Content content = new Content();
        try {
            JSONObject obj = filterData(result);
            // Same pattern as getAddQuestionAnswer: all values are read first, so a failed read
            // returns a non-null Content with nothing set.
            int id = obj.getInt("id");// id
            int questionnaireId = obj.getInt("questionnaireId");
            int isMemberName = obj.getInt("isMemberName");// 姓名信息(0:没有，1:选填，2:必填)
            int isMemberPhone = obj.getInt("isMemberPhone");
            int isOrganization = obj.getInt("isOrganization");
            int isDepartment = obj.getInt("isDepartment");
            int isOrganizationCode = obj.getInt("isOrganizationCode");
            content.setId(id);
            content.setContentId(id);
            content.setQuestionnaireId(questionnaireId);
            content.setIsMemberName(isMemberName);
            content.setIsMemberPhone(isMemberPhone);
            content.setIsOrganization(isOrganization);
            content.setIsDepartment(isDepartment);
            content.setIsOrganizationCode(isOrganizationCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * 解析发现首页推荐内容
     */
    public static List<Content> getFindRecommendList(String result) {
        if (TextUtils.isEmpty(result))
            return null;
        // The list is created before parsing, so empty "list" data yields an empty list. Only
        // JSONException is caught, and a failure mid-loop returns the entries already added.
        List<Content> contents = new ArrayList<Content>();
        try {
            JSONObject rootObj = filterData(result);
            JSONArray array = rootObj.getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {// 循环获取
                Content content = new Content();
                JSONObject obj = array.getJSONObject(i);
                // contentType is stored through setType here, while the other list parsers use
                // setContentType. Readers of these items must look at the type field.
                int type = obj.getInt("contentType");
                int id = obj.getInt("id");
                int contentId = obj.getInt("contentId");
                String title = obj.getString("title");
                String imgUrl = obj.getString("imgUrl");
                content.setType(type);
                content.setContentId(contentId);
                content.setId(id);
                content.setTitle(title);
                content.setImgUrl(imgUrl);
                contents.add(content);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return contents;
    }

    public static boolean isSuccess(String result) {
        if (TextUtils.isEmpty(result))
            return false;
        try {
            JSONObject jsonObject = new JSONObject(result);
            // True only when "suc" is exactly 1. Missing fields and malformed JSON give false.
            int suc = jsonObject.getInt("suc");
            if (suc == 1)
                return true;
            else
                return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static Content getAudionContentById(String result2) {
        Content content = new Content();
        // Unlike most parsers here, empty input returns an empty Content rather than null. On a
        // parse failure the caller gets whatever fields were set before the failure.
        if (TextUtils.isEmpty(result2)) {
            return content;
        }
        try {
            JSONObject rootJo = filterData(result2);
            // The full root object is kept as a string alongside the parsed fields.
            content.setRootJson(rootJo.toString());
            content.setId(rootJo.getInt("id"));
            content.setContentId(rootJo.getInt("contentId"));
            content.setCode(rootJo.getString("code"));
            content.setTitle(rootJo.getString("title"));
            content.setImgUrl(rootJo.getString("imgUrl"));
            content.setSubtitle(rootJo.getString("subtitle"));
            content.setPublishTime(rootJo.getString("publishTime"));
            content.setText(rootJo.getString("text"));
            content.setSummary(rootJo.getString("summary"));
            content.setTopCount(rootJo.getInt("topCount"));
            content.setShareUrl(rootJo.getString("shareUlr"));// 分享Url
            content.setCommentCount(rootJo.getInt("commentCount"));// 评论总数
            content.setTypeContent(TypeContent.AUDIO);// 标识是音频内容

            JSONArray audioArray = rootJo.getJSONArray("audioList");
            List<Segment> segments = new ArrayList<Segment>();
            if (!isEmptyJSONArray(audioArray)) {
                for (int i = 0; i < audioArray.length(); i++) {
                    Segment segment = new Segment();
                    JSONObject obj = audioArray.getJSONObject(i);

                    String title = obj.getString("title");
                    JSONArray playUrlsJson = obj.getJSONArray("playUrls");
                    List<Stream> streams = new ArrayList<Stream>();
                    if (!isEmptyJSONArray(playUrlsJson)) {
                        for (int j = 0; j < playUrlsJson.length(); j++) {
                            Stream stream = new Stream();
                            JSONObject playUrlJo = playUrlsJson
                                    .getJSONObject(j);
                            String bitStreamName = playUrlJo
                                    .getString("bitStreamName");
                            String playUrl = playUrlJo.getString("playUrl");
                            stream.setBitStreamName(bitStreamName);
                            stream.setPlayUrl(playUrl);
                            streams.add(stream);

                        }
                    }
                    segment.setTitle(title);
                    segment.setStreamList(streams);
                    segments.add(segment);
                }
            }
            content.setSegments(segments);// 播放清单
            JSONArray relateContentArray = rootJo.getJSONArray("relatedList");
            List<Content> relateContents = new ArrayList<Content>();
            if (!isEmptyJSONArray(relateContentArray)) {
                for (int i = 0; i < relateContentArray.length(); i++) {
                    Content relateContent = new Content();
                    JSONObject obj = relateContentArray.getJSONObject(i);
                    relateContent.setContentType(obj.getInt("contentType"));
                    relateContent.setId(obj.getInt("id"));
                    relateContent.setContentId(obj.getInt("contentId"));
                    relateContent.setTitle(obj.getString("title"));
                    relateContent.setDuration(obj.getString("duration"));
                    relateContent.setPublishTime(obj.getString("publishTime"));
                    relateContent.setPlayCount(obj.getInt("playCount"));
                    relateContent.setImgUrl(obj.getString("imgUrl"));
                    relateContent.setFromFlag(obj.getInt("fromFlag"));
                    relateContents.add(relateContent);
                }
            }
            content.setRelatedContents(relateContents);// 相关点播列表
            // 获取模版控制信息
            JSONObject templateStyleJo = rootJo.getJSONObject("templateStyle");
            String json = templateStyleJo.toString();
            if (!TextUtils.isEmpty(json)) {
                TemplateStyle templateStyle = new TemplateStyle();
                // The audio flag isSupportRelatedAudio is stored in the video-named setter, so
                // readers of TemplateStyle see it as isSupportRelatedVideo.
                templateStyle.setIsSupportRelatedVideo(templateStyleJo
                        .getBoolean("isSupportRelatedAudio"));
                content.setTemplateStyle(templateStyle);
            }
            return content;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * 泊车
     */
    public static List<ParkingInfo> getParkingInfo(String json) {
        // There is no empty check here. Gson returns null for null input, and malformed JSON
        // throws to the caller.
        Gson gson = new Gson();
        Type listType = new TypeToken<List<ParkingInfo>>() {
        }.getType();
        List<ParkingInfo> list = (ArrayList<ParkingInfo>) gson.fromJson(json,
                listType);
        return list;
    }

    /**
     * 栏目分类
     */
    public static List<Column> listIssueCategoryByParentId(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        List<Column> list = new ArrayList<>();
        JSONArray array = null;
        try {
            // The input is parsed as a bare top-level array, not passed through filterData. A
            // missing id becomes 0 and a missing name becomes null.
            array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                int id = 0;
                String name = null;
                if (obj.has("id")) {
                    id = obj.getInt("id");
                }
                if (obj.has("name")) {
                    name = obj.getString("name");
                }
                Column mColumn = new Column();
                mColumn.setName(name);
                mColumn.setId(id);
                list.add(mColumn);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public static boolean isSuccesSInssue(String result) {
        if (TextUtils.isEmpty(result))
            return false;
        try {
            JSONObject jsonObject = new JSONObject(result);
            // True only when the "result" field reads as the string "1".
            String result2 = jsonObject.getString("result");
            if (result2.equals("1"))
                return true;
            else
                return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 仿央视网栏目页、频道页
     */
    public static List<Content> getColumnHomePageData2(String netData) {
        if (TextUtils.isEmpty(netData)) {
            return null;
        }
        // Returns null for empty input or an empty contentList. Only JSONException is caught.
        List<Content> contentList = null;
        try {
            JSONObject rootObj = filterData(netData);
            rootObj.getInt("style");
            JSONArray array = rootObj.getJSONArray("contentList");
            if (!isEmptyJSONArray(array)) {
                contentList = new ArrayList<Content>();
                for (int i = 0; i < array.length(); i++) {// 循环获取
                    JSONObject obj = array.getJSONObject(i);
                    Content content = new Content();
                    content.setContentType(obj.getInt("contentType"));
                    content.setId(obj.getInt("id"));
                    content.setContentId(obj.getInt("contentId"));
                    content.setTitle(obj.getString("title"));
                    content.setSubtitle(obj.getString("subTitle"));
                    content.setDuration(obj.getString("duration"));
                    content.setImgUrl(obj.getString("imgUrl"));
                    content.setPublishTime(obj.getString("publishTime"));
                    content.setPlayCount(obj.getInt("playCount"));
                    content.setTopCount(obj.getInt("topCount"));
                    content.setShareUrl(obj.getString("shareUlr"));
                    content.setFromFlag(obj.getInt("fromFlag"));
                    contentList.add(content);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return contentList;
    }


    /**
     * 解析单独接口中的视频详情数据
     */
    public static BaseParseBean<GetVideoContentById> parseGetVideoContentById(
            String result) {
        BaseParseBean<GetVideoContentById> checkBean = new BaseParseBean();
        if (TextUtils.isEmpty(result))
            return checkBean;
        // Non-empty but malformed input makes Gson throw, and nothing here catches it. The empty
        // bean is returned only for empty input.
        Gson gson = new Gson();
        Type listType = new TypeToken<BaseParseBean<GetVideoContentById>>() {
        }.getType();
        checkBean = gson.fromJson(result, listType);
        return checkBean;

    }


    /**
     * 获取视频优选列表接口
     */
    public static BaseParseBean<ListContentByEssenceChannel> parseListContentByEssenceChannel(
            String netData) {
        BaseParseBean<ListContentByEssenceChannel> checkBean = new BaseParseBean();
        if (TextUtils.isEmpty(netData)) {
            return checkBean;
        }
        // As in parseGetVideoContentById, Gson's exceptions on malformed input reach the caller.
        Gson gson = new Gson();
        Type listType = new TypeToken<BaseParseBean<ListContentByEssenceChannel>>() {
        }.getType();
        checkBean = gson.fromJson(netData, listType);
        return checkBean;
    }

    /**
     * 首页栏目订阅
     */
    public static NetColumnDataBean getSubscribeColumnData(String netData) {
        NetColumnDataBean dataBean = new NetColumnDataBean();
        List<ColumnBean> columnList = new ArrayList<>();
        List<ColumnBean> subscirbeColumnList = new ArrayList<>();
        try {
            JSONObject rootObj = filterData(netData);
            // When rootObj is null, neither list is set on the bean, so the caller gets a bean
            // with isEdit left at its default and no lists assigned.
            if (rootObj != null) {
                boolean isEdit = rootObj.getBoolean("isEdit", false);
                dataBean.setEdit(isEdit);
                JSONArray columnArray = rootObj.getJSONArray("array");
                if (!isEmptyJSONArray(columnArray)) {
                    for (int i = 0; i < columnArray.length(); i++) {// 循环获取
                        JSONObject obj = columnArray.getJSONObject(i);
                        ColumnBean columnBean = new ColumnBean();
                        columnBean.setColumnId(obj.getInt("columnId", 0));
                        columnBean.setColumnName(obj.getString("columnName"));
                        columnBean.setExistSubcolumn(obj.getBoolean("existSubcolumn", false));
                        columnBean.setColumn_img(obj.getString("imageUrl"));
                        int subscribe = obj.getInt("subscribed", 2);
                        int columnType = obj.getInt("columnType", 2);
                        if (subscribe == 0)//未被订阅
                            columnType = 1;
                        // Subscribed 0 always forces columnType to 1 before this point, so the
                        // later test effectively checks only columnType. For example, subscribed 0
                        // with columnType 2 is stored as columnType 1 and goes to the local list.
                        columnBean.setColumnType(columnType);
                        columnBean.setSubscribed(subscribe);
                        // A column goes into the local subscribe list only when the response has
                        // isEdit true. Every column, whatever its state, still goes into the net
                        // list below.
                        if (subscribe == 0 || columnType == 1) {
                            if (dataBean.isEdit()) {
                                subscirbeColumnList.add(columnBean);
                            }
                        }
                        columnList.add(columnBean);
                    }
                }
                dataBean.setLocalSubscirbeColumnList(subscirbeColumnList);
                dataBean.setNetSubscribeColumnList(columnList);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dataBean;
    }

    /**
     * 获取未被订阅的栏目
     */
    public static List<ColumnBean> getUnSubscribeColumnData(String netData) {
        List<ColumnBean> columnList = new ArrayList<>();
        try {
            JSONObject rootObj = filterData(netData);
            if (rootObj != null) {
                JSONArray columnArray = rootObj.getJSONArray("array");
                if (!isEmptyJSONArray(columnArray)) {
                    for (int i = 0; i < columnArray.length(); i++) {// 循环获取
                        JSONObject obj = columnArray.getJSONObject(i);
                        ColumnBean columnBean = new ColumnBean();
                        columnBean.setColumnId(obj.getInt("columnId", 0));
                        columnBean.setColumnName(obj.getString("columnName"));
                        columnBean.setExistSubcolumn(obj.getBoolean("existSubcolumn", false));
                        int subscribe = obj.getInt("subscribed", 2);
                        // Unlike getSubscribeColumnData, subscribed 0 does not force columnType to
                        // 1 here. Both values are stored exactly as read, with 2 as the default
                        // for each.
                        int columnType = obj.getInt("columnType", 2);
                        columnBean.setSubscribed(subscribe);
                        columnBean.setColumnType(columnType);
                        columnList.add(columnBean);
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return columnList;
    }

    /**
     * 交错栏目界面跳频道页
     */
    public static List<VideoStaggerBean> parseVideoStagger(String json){
        // The list is never null: empty input and parse failures both return it, possibly partly
        // filled.
        List<VideoStaggerBean> list = new ArrayList<>();
        if(TextUtils.isEmpty(json)){
            return list;
        }
        try {
            JSONObject rootObj = filterData(json);
            JSONArray array = rootObj.getJSONArray("contentList");
            if (!isEmptyJSONArray(array)){
                for (int i = 0; i < array.length(); i++) {// 循环获取
                    JSONObject obj = array.getJSONObject(i);
                    int type = obj.getInt("contentType");
                    int id = obj.getInt("id");
                    int contentId = obj.getInt("contentId");
                    String title = obj.getString("title");
                    String imageUrl = ""; //imgList 有数据时优先取其中的 url，其次 bigUrl；都没有则取 imgUrl
                    String imgUrl = obj.getString("imgUrl");
                    // Only the first imgList entry is considered. Within it, url wins over bigUrl,
                    // and imgUrl is the fallback when both are empty or the list is missing or
                    // empty.
                    if(obj.has("imgList")){
                        JSONArray imgList = obj.getJSONArray("imgList");
                        if(!isEmptyJSONArray(imgList)){
                            org.json.JSONObject imgObj = imgList.getJSONObject(0);
                            String url = imgObj.getString("url");
                            String bigUrl = imgObj.getString("bigUrl");
                            if(!TextUtils.isEmpty(bigUrl) || !TextUtils.isEmpty(url)){
                                if(!TextUtils.isEmpty(url))
                                    imageUrl = url;
                                else{
                                    if(!TextUtils.isEmpty(bigUrl))
                                        imageUrl = bigUrl;
                                    else
                                        imageUrl = "";
                                }
                            } else {
                                imageUrl = imgUrl;
                            }
                        } else {
                            imageUrl = imgUrl;
                        }
                    } else {
                        imageUrl = imgUrl;
                    }
                    VideoStaggerBean contentBean = new VideoStaggerBean(id,contentId,type,0);
                    contentBean.setTitle(title);
                    contentBean.setImageUrl(imageUrl);
                    JSONObject  playInfo = obj.getJSONObject("playInfo");
                    // Width and height are taken only when a non-empty playUrl is present.
                    // Otherwise the bean keeps the defaults its constructor gives it.
                    if(playInfo != null && !TextUtils.isEmpty(playInfo.getString("playUrl"))){
                        playInfo.getString("playUrl");
                        int videoWidth = playInfo.getInt("videoWidth");
                        int videoHeight = playInfo.getInt("videoHeight");
                        contentBean.setImageWidth(videoWidth);
                        contentBean.setImageHeight(videoHeight);
                        // Only a strictly taller frame counts as vertical. For example, 720x1280
                        // is vertical, while 1080x1080 is not.
                        if(videoHeight > videoWidth){  //高大于宽，视频是竖屏视频
                            contentBean.setVerticalVideo(true);
                        }
                    }
                    list.add(contentBean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * 获取位置服务标签
     */
    public static List<LocationCategoryBean> parserLocationCategoryList(String netData) {
        // Empty input gives an empty list, but a parse failure leaves beanList null, so callers
        // must handle both.
        if (TextUtils.isEmpty(netData))
            return new ArrayList();
        List<LocationCategoryBean> beanList = null;
        try {
            JSONObject jsonObject = filterData(netData);
            beanList = GsonTool.fromJsonList(jsonObject.getJSONArray("list").toString(), LocationCategoryBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return beanList;
    }

    /**
     * 获取位置列表
     */
    public static List<LocationListBean> parserLocationList(String netData) {
        // Same contract as parserLocationCategoryList: empty input gives an empty list, and a
        // failure gives null.
        if (TextUtils.isEmpty(netData))
            return new ArrayList();
        List<LocationListBean> beanList = null;
        try {
            JSONObject jsonObject = filterData(netData);
            beanList = GsonTool.fromJsonList(jsonObject.getJSONArray("list").toString(), LocationListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return beanList;
    }

}
