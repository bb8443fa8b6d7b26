/*
 * Turns survey response strings into beans. Each method passes the raw response through
 * filterData, inherited from BaseJsonParser, then either maps the data object with GsonTool or
 * reads its fields by hand. The only shared state is the character constants used to letter answer
 * options. Parse failures are printed, not thrown, so callers get null, an empty bean or a partly
 * filled result and must check it. getCustomMemberFieldsList builds on getCustomMemberFields, and
 * getQuestionList also reads the response status through getResult.
 */
package com.tj.tjsurvey.http;

import android.text.TextUtils;

import com.tj.tjbase.bean.JSONArray;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.pagingList.CommomResultList;
import com.tj.tjbase.pagingList.CommonResultBody;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowQueationnaireBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjsurvey.bean.CustomFieldBean;
import com.tj.tjsurvey.bean.CustomFieldEntityItem;
import com.tj.tjsurvey.bean.QuestionAnswerBean;
import com.tj.tjsurvey.bean.QuestionnaireSubjectsBean;
import com.tj.tjsurvey.bean.SurveyDetailBean;
import com.tj.tjsurvey.bean.SurveyMainbody;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 问卷解析
 *
 */

public class SurveyJsonParser extends BaseJsonParser {

    /**
     * 获取问卷详情
     *
     * @param result
     * @return
     */
    public static SurveyDetailBean getQuestionnaireDetail(String result) {
        // An empty or null response gives null, but a non-empty one always gives a bean.
        if (TextUtils.isEmpty(result)) {
            return null;
        }

        // Created before parsing so that a JSONException raised before the assignment leaves an
        // empty SurveyDetailBean to return instead of null.
        SurveyDetailBean questionnaire = new SurveyDetailBean();
        try {
            JSONObject dataObject = filterData(result);
            questionnaire = GsonTool.fromJson(dataObject.toString(), SurveyDetailBean.class);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return questionnaire;
    }

    /**
     * 获取自定义表单信息
     *
     * @param result
     * @return
     */
    public static CustomFieldBean getCustomMemberFieldsList(String result) {
        // Returns null whenever getCustomMemberFields does, that is for an empty response or a
        // JSONException while parsing.
        CustomFieldEntityItem item = getCustomMemberFields(result);
        if (item == null) {
            return null;
        }

        // The returned bean carries only the questionnaire id from the parsed item, plus a freshly
        // built list of the fields to show.
        CustomFieldBean bean = new CustomFieldBean();
        int id = item.getId();
        item.setId(id);
        int questionnaireId = item.getQuestionnaireId();
        bean.setQuestionnaireId(questionnaireId);
        List<CustomFieldEntityItem> list = new ArrayList<>();
        int isMemberName = item.getIsMemberName();
        int ismemberPhone = item.getIsMemberPhone();
        int isOrganization = item.getIsOrganization();
        int isDepartment = item.getIsDepartment();
        int isOrganizationCode = item.getIsOrganizationCode();
        // Entries are added in a fixed order (name, phone, organization, department, organization
        // code), each only when its flag passes isTrueShowView. For example, if only the phone and
        // department flags pass, the list holds exactly those two entries, phone first. Each entry
        // pairs a display label with a key string.
        if (CustomFieldEntityItem.isTrueShowView(isMemberName)) {
            list.add(new CustomFieldEntityItem("姓    名", "memberName"));
        }
        if (CustomFieldEntityItem.isTrueShowView(ismemberPhone)) {
            list.add(new CustomFieldEntityItem("手 机 号", "memberPhone"));
        }
        if (CustomFieldEntityItem.isTrueShowView(isOrganization)) {
            list.add(new CustomFieldEntityItem("公    司", "organization"));
        }
        if (CustomFieldEntityItem.isTrueShowView(isDepartment)) {
            list.add(new CustomFieldEntityItem("部    门", "department"));
        }
        if (CustomFieldEntityItem.isTrueShowView(isOrganizationCode)) {
            list.add(new CustomFieldEntityItem("单位代码", "organizationCode"));
        }
        bean.setCustomFieldBeanList(list);
        return bean;
    }

    /**
     * 获取自定义表单信息
     * @param result
     * @return
     */
    public static CustomFieldEntityItem getCustomMemberFields(String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }

        // Stays null if filterData or the mapping throws a JSONException, so callers see null both
        // for empty input and for a parse failure.
        CustomFieldEntityItem details = null;
        try {
            JSONObject dataObject = filterData(result);
            details = GsonTool.fromJson(dataObject.toString(), CustomFieldEntityItem.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return details;
    }

    /**
     * 获取问卷列表
     *
     * @param result
     * @return
     */
    public static CommonResultBody<CommomResultList<RainbowBean>> getQuestionList(String result) {
        // The status and message come from getResult on the whole response and are copied into the
        // body before the data is parsed. A later parse failure therefore still returns a body
        // with suc and message set, but with no data.
        Result r = getResult(result);

        CommonResultBody<CommomResultList<RainbowBean>> body = new CommonResultBody<>();
        int suc = r.getSuc();
        body.setSuc(suc + "");
        body.setMessage(r.getMsg());
        try {
            JSONObject dataObject = filterData(result);
            // "list" and "total" are required here; if either is missing, the JSONException skips
            // everything below and body.setData is never called.
            JSONArray resultArray = dataObject.getJSONArray("list");
            int totalNum = dataObject.getInt("total");
            JSONObject styleObj = null;
            if (dataObject.has("templateStyle")) {
                styleObj = dataObject.getJSONObject("templateStyle");
            }
            // The style is resolved in three tiers: an item's own non-empty style wins, then a
            // non-empty templateStyle.style from the response, then the factory default. For
            // example, with templateStyle.style "b" and an item with no style, that item gets "b".
            String defaultStyle = RainbowContentTypeFactory.QUESTIONNAIRE_DEFAULT_STYLE;//问卷类型的默认模板
            if (styleObj != null && !TextUtils.isEmpty(styleObj.getString("style"))) {
                defaultStyle = styleObj.getString("style");
            }

            CommomResultList<RainbowBean> messageTestBeanList = new CommomResultList<RainbowBean>();
            messageTestBeanList.setTotal(totalNum + "");
            List<RainbowBean> list = new ArrayList<>();
            // Each optional field falls back to a default when its key is missing: id 0, strings
            // "", status 1, isDraw false, liveRoomType 0.
            if (!isEmptyJSONArray(resultArray)) {
                for (int i = 0; i < resultArray.length(); i++) {
                    JSONObject object = resultArray.getJSONObject(i);
                    int type = TypeContent.SURVEY.value();
                    int id = 0;
                    if (object.has("id")) {
                        id = object.getInt("id");
                    }
                    String title = object.has("title") ? object.getString("title") : "";
                    String publishTime = object.has("publishTime") ? object.getString("publishTime") : "";
                    String startTtime = object.has("startTime") ? object.getString("startTime") : "";
                    String endTime = object.has("endTime") ? object.getString("endTime") : "";
                    String focusThumbnail = object.has("focusThumbnail") ? object.getString("focusThumbnail") : "";
                    int status = object.has("status") ? object.getInt("status") : 1;
                    String style = object.has("style") ? object.getString("style") : "";
                    boolean isDraw = object.has("isDraw") ? object.getBoolean("isDraw") : false;
                    if (TextUtils.isEmpty(style)) {
                        style = defaultStyle;
                    }
                    String source = object.has("source") ? object.getString("source") : "";
                    // Only sourceType 2 is kept. Any other value, including the default of 1 when
                    // the key is missing, becomes 0. For example, 1 gives 0, 3 gives 0 and 2 gives
                    // 2.
                    int sourceType2 = object.has("sourceType") ? object.getInt("sourceType") : 1;
                    int sourceType = 0;
                    if (sourceType2 == 2) {
                        sourceType = 2;
                    }
                    int liveRoomType = object.has("liveRoomType") ? object.getInt("liveRoomType") : 0;
                    String thirdPartyUrl = object.has("thirdPartyUrl") ? object.getString("thirdPartyUrl") : "";
                    // The same id is passed for both id arguments. The factory picks the bean
                    // class from the type, source type and style, so the returned bean is not
                    // always a RainbowQueationnaireBean.
                    RainbowBean bean = RainbowContentTypeFactory.getRainbowBean(id, id, type, sourceType, style);
                    bean.setTitle(title);
                    bean.setTime(publishTime);
                    bean.setSource(source);
                    bean.setLiveRoomType(liveRoomType);
                    bean.setThirdPartyUrl(thirdPartyUrl);

                    List<String> imgList = new ArrayList<String>();
                    // The image list always has exactly one element, an empty string when there is
                    // no thumbnail, so index 0 is always present.
                    imgList.add(TextUtils.isEmpty(focusThumbnail) ? "" : focusThumbnail);
                    bean.setImgList(imgList);
                    // Status, start and end times and the prize flag are set only on questionnaire
                    // beans; other bean types returned by the factory drop these values.
                    if (bean instanceof RainbowQueationnaireBean) {
                        ((RainbowQueationnaireBean) bean).setState(status + "");
                        ((RainbowQueationnaireBean) bean).setStartTime(startTtime);
                        ((RainbowQueationnaireBean) bean).setEndTime(endTime);
                        ((RainbowQueationnaireBean) bean).setHasPrize(isDraw);
                    }
                    list.add(bean);

                }
            }
            messageTestBeanList.setList(list);
            body.setData(messageTestBeanList);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return body;
    }

    /**
     * 获取用户主体列表
     *
     * @param result
     * @return
     */
    public static List<SurveyMainbody> getSurveyMainbody(String result) {
        // Returns null for an empty response and also when the data object has no "list" array or
        // parsing throws a JSONException.
        if (TextUtils.isEmpty(result)) {
            return null;
        }

        List<SurveyMainbody> surveyMainbodyList = null;
        try {
            JSONObject dataObject = filterData(result);
            JSONArray resultArray = dataObject.getJSONArray("list");
            surveyMainbodyList = GsonTool.fromJsonList(resultArray.toString(), SurveyMainbody.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return surveyMainbodyList;
    }

    /**
     * 获取问卷题目数据
     *
     * @param result
     * @return
     */
    public static List<QuestionnaireSubjectsBean> getQuestionnaireSubjects(String result) {
        // Returns null for an empty response, for any exception while parsing, and also when
        // "list" is empty, because itemsList is returned only inside the non-empty branch.
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        try {
            JSONObject dataObject = filterData(result);
            JSONArray resultArray = dataObject.getJSONArray("list");
            List<QuestionnaireSubjectsBean> itemsList = new ArrayList<QuestionnaireSubjectsBean>();
            if (!isEmptyJSONArray(resultArray)) {
                for (int i = 0; i < resultArray.length(); i++) {
                    JSONObject object = resultArray.getJSONObject(i);
                    // These keys are read without has() checks, so one missing or mistyped field
                    // in any subject discards the whole list. Only supportPicture may be absent,
                    // in which case it defaults to false.
                    int subjectId = object.getInt("subjectId");
                    int questionnaireId = object.getInt("questionnaireId");
                    String title = object.getString("title");
                    String fillingTitle = object.getString("fillingTitle");
                    int mostOptions = object.getInt("mostOptions");
                    int maxWordcount = object.getInt("maxWordcount");
                    int minWordcount = object.getInt("minWordcount");
                    int score = object.getInt("score");
                    int type = object.getInt("type");
                    boolean supportPicture = object.has("supportPicture") ? object.getBoolean("supportPicture") : false;
                    boolean isAnswer = object.getBoolean("isAnswer");
                    QuestionnaireSubjectsBean bean = new QuestionnaireSubjectsBean();
                    bean.setSubjectId(subjectId);
                    bean.setTitle(title);
                    bean.setType(type);
                    bean.setQuestionnaireId(questionnaireId);
                    bean.setAnwserNum(i + 1);//默认序号，从题目列表中遍历，第一个问题序号是1
                    bean.setSupportPicture(supportPicture);
                    bean.setIsAnswer(isAnswer);
                    bean.setMostOptions(mostOptions);
                    bean.setMaxWordcount(maxWordcount);
                    bean.setMinWordcount(minWordcount);
                    bean.setScore(score);
                    bean.setFillingTitle(fillingTitle);
                    // For type 3 the subject's whole raw JSON is kept as the filling JSON, so any
                    // field not copied into the bean stays available.
                    if (type == 3) {
                        bean.setFillingJson(object.toString());
                    }
                    JSONArray optionsArray = object.getJSONArray("options");
                    List<QuestionnaireSubjectsBean.OptionsBean> optionsList = new ArrayList<QuestionnaireSubjectsBean.OptionsBean>();
                    // Options are attached only when the array is non-empty; otherwise setOptions
                    // is not called at all. The "options" key itself is required, or the exception
                    // drops the whole result.
                    if (!isEmptyJSONArray(optionsArray)) {
                        for (int operIndex = 0; operIndex < optionsArray.length(); operIndex++) {
                            JSONObject operObject = optionsArray.getJSONObject(operIndex);
                            int itemId = operObject.getInt("itemId");
                            String itemTitle = operObject.getString("itemTitle");
                            int dataResourceId = operObject.getInt("dataResourceid");
                            String dataPath = operObject.getString("dataPath");
                            QuestionnaireSubjectsBean.OptionsBean op = new QuestionnaireSubjectsBean.OptionsBean();
                            op.setItemId(itemId);
                            op.setItemTitle(itemTitle);
                            // Option numbers are 1-based, and letters are 0-based from 'A': the
                            // third option (index 2) gets number 3 and letter "C".
                            op.setAnwserNum(operIndex + 1);
                            op.setDataResourceid(dataResourceId);
                            op.setDataPath(dataPath);
                            op.setQuestChar(getUpperChar(operIndex));//选项序号设置

                            optionsList.add(op);
                        }
                        bean.setOptions(optionsList);
                    }
                    itemsList.add(bean);
                }
                return itemsList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static char firstE = 'A';
    private static char lastE = 'Z';
    /**
     * Holds the code point of 'A', which getUpperChar uses as the base for option letters.
     */
    private static int firstEnglish = (int) 'A';

    private static String getUpperChar(int index) {
        // Adds the zero-based option index to the code point of 'A'. For example, index 0 gives
        // "A" and index 3 gives "D".
        return String.valueOf((char) (firstEnglish + index));//转变成大写字母//这种方式从“A”到“Z”，无循环
    }

    /**
     * 提交问卷答案，判断是否抽奖成功
     *
     * @param result
     * @return
     */
    public static QuestionAnswerBean getAddQuestionAnswer(String result) {
        // Empty input gives null. Otherwise a bean is always returned, even when parsing fails.
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        QuestionAnswerBean bean = new QuestionAnswerBean();
        try {
            JSONObject dataObject = filterData(result);
            // All six values are read before any setter runs, so one missing key leaves the bean
            // with no fields set rather than partly filled.
            int questionAnswerId = dataObject.getInt("questionAnswerId");
            boolean isDrawRaffle = dataObject.getBoolean("isDrawRaffle");
            boolean isGrade = dataObject.getBoolean("isGrade");//是否计分
            int raffleId = dataObject.getInt("raffleId");
            int raffleForm = dataObject.getInt("raffleForm");
            int score = dataObject.getInt("score");

            bean.setQuestionAnswerId(questionAnswerId);
            bean.setScore(score);
            bean.setRaffleForm(raffleForm);
            bean.setRaffleId(raffleId);
            bean.setGrade(isGrade);
            bean.setDrawRaffle(isDrawRaffle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

}
