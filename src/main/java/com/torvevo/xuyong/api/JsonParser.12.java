package com.torvevo.xuyong.api;

import android.text.TextUtils;
import com.torvevo.xuyong.bean.Column;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.bean.Special;
import com.torvevo.xuyong.styletype.TemplateStyle;
import com.torvevo.xuyong.ui.liveroom.bean.Reward;
import com.torvevo.xuyong.utils.JSONArray;
import com.torvevo.xuyong.utils.JSONObject;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.rainbow.bean.RainbowActivityBean;
import com.tj.tjbase.rainbow.bean.RainbowAdBean;
import com.tj.tjbase.rainbow.bean.RainbowAudioBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowImageListBean;
import com.tj.tjbase.rainbow.bean.RainbowLiveBean;
import com.tj.tjbase.rainbow.bean.RainbowQueationnaireBean;
import com.tj.tjbase.rainbow.bean.RainbowSpecialBean;
import com.tj.tjbase.rainbow.bean.RainbowVideoBean;
import com.tj.tjbase.rainbow.bean.RainbowVoteBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Static parsers that turn raw response strings into beans. Each one first passes the string
 * through filterData and reads fields from the object it returns.
 */
public class JsonParser {


	// 付费直播打赏列表
	public static List<Content> listDonationLog(String json) {
		// Empty input yields null, while a response with no entries yields an empty list.
		if (TextUtils.isEmpty(json))
			return null;
		List<Content> result = new ArrayList<Content>();
		try {
			JSONObject data = filterData(json);
			JSONArray array = data.getJSONArray("list");
			// The null check keeps a missing "list" from failing, leaving the result empty.
			for (int i = 0; array != null && i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				Content content = new Content();
				// The member id and nickname are stored as the content id and title.
				content.setId(object.getInt("memberId"));
				content.setTitle(object.getString("memberNickname"));
				content.setImgUrl(object.getString("portraitUrl"));
				Reward reward = new Reward();
				reward.setName(object.getString("title"));
				reward.setAmount(object.getString("amount"));
				result.add(content);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}


	// 模板样式解析
	public static TemplateStyle getTemplateStyle(String json) {
		// Empty input gives a default TemplateStyle, but a parse failure returns null, so callers
		// must handle both.
		if (TextUtils.isEmpty(json))
			return new TemplateStyle();
		try {
			TemplateStyle tStyle = new TemplateStyle();
			tStyle.setStyle(filterData(json).getJSONObject("templateStyle").getString("style"));
			return tStyle;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	// 模板主题解析
	public static TemplateStyle getTemplateTheme(String json) {
		if (TextUtils.isEmpty(json))
			return new TemplateStyle();
		try {
			TemplateStyle tStyle = new TemplateStyle();
			// The theme is carried in the style field of TemplateStyle.
			tStyle.setStyle(filterData(json).getJSONObject("templateStyle").getString("theme"));
			return tStyle;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	// 通过专题id获取这个专题分类
	public static Special listContentClassifyBySpecialId(String json) {
		if (TextUtils.isEmpty(json))
			return null;
		// For non-empty input the Special is never null. All setters run after every read, so any
		// failed read leaves every field unset.
		Special special = new Special();
		List<Column> columnList = new ArrayList<Column>();
		try {
			JSONObject data = filterData(json);
			String imageUrl = data.getString("bigResouceUrl");
			String title = data.getString("title");
			String bannerText = data.getString("introduction");
			String shareUrl = data.getString("shareUlr");
			JSONArray array = data.getJSONArray("list");
			// With no columns, setColumns still receives an empty list.
			if (!isEmptyJSONArray(array)) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject object = array.getJSONObject(i);
					Column column = new Column();
					column.setId(object.getInt("id"));
					column.setName(object.getString("name"));
					columnList.add(column);
				}
			}
			special.setImgUrl(imageUrl);
			special.setTitle(title);
			special.setSummary(bannerText);
			special.setShareUrl(shareUrl);
			special.setColumns(columnList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return special;
	}

	// 通过 分类获取彩虹的显示状态的列表
	public static List<RainbowBean> listSpecialContentsByContentClassifyId(String json, int isOpen) {
		if (TextUtils.isEmpty(json))
			return null;
		List<RainbowBean> rainbows = null;
		try {
			JSONObject data = filterData(json);
			JSONArray array = data.getJSONArray("list");
			// An empty list yields null rather than an empty list, so callers must treat null as
			// "no items".
			if (isEmptyJSONArray(array)) {
				return rainbows;
			}
			rainbows = new ArrayList<RainbowBean>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);

				int thirdId = object.getInt("originalId");
				int contentId = object.getInt("id");
				String fullTime = object.getString("appPublishedTime");
				String contentDes = object.getString("title");
				object.getString("listThumbnail");
				int type = object.getInt("contentType");
				object.getInt("hits");
				String source = object.getString("source");
				if (object.has("city")) {
					object.getString("city");
				}
				if (object.has("shareUrl")) {
					object.getString("shareUrl");
				}

				// Absent status and participant keys default to "0" and absent times to "", so
				// live, activity, vote and questionnaire beans never get null for these fields.
				String state = "0";
				if (object.has("status")) state = object.getInt("status") + "";
				String  joinNum = "0";
				if (object.has("participantsNumber")) joinNum = object.getInt("participantsNumber") + "";
				if (object.has("createdTime")) object.getString("createdTime");
				String activeStartTime = "";
				if (object.has("startTime")) activeStartTime = object.getString("startTime");
				String activeEndTime = "";
				if (object.has("endTime")) activeEndTime = object.getString("endTime");
				String vodUrl = "";
				// The "duration" value is kept here for audio beans; video beans read "duration"
				// again below.
				if (object.has("duration")) vodUrl = object.getString("duration");

				if (object.has("topCount"))
					object.getInt("topCount");
				if (object.has("imgCount"))
					object.getInt("imgCount");
				object.getString("subhead");
				// A missing commentCount counts as 0.
				int commentCount = object.getInt("commentCount", 0);
				int readingCount = object.getInt("hits");
				object.getJSONArray("imgList").toString();
				String style = object.getString("style");
				int liveRoomType = 0;
				if (object.has("liveRoomType"))
					liveRoomType = object.getInt("liveRoomType");
				String thirdPartyUrl="";
				if (object.has("thirdPartyUrl"))
					thirdPartyUrl = object.getString("thirdPartyUrl");
				// The factory picks the RainbowBean subclass from contentType, and the instanceof
				// chain below fills only the fields that subclass carries.
				RainbowBean rainbowBean = RainbowContentTypeFactory.getRainbowBean(thirdId, contentId, type, 1, style);
				rainbowBean.setTitle(contentDes);
				rainbowBean.setTime(fullTime);
				rainbowBean.setSource(source);
				rainbowBean.setCommentNum(commentCount + "");
				rainbowBean.setPlayCount(readingCount);
				rainbowBean.setLiveRoomType(liveRoomType);
				rainbowBean.setThirdPartyUrl(thirdPartyUrl);
				JSONArray jsonArray = object.getJSONArray("imgList");
				List<String> imgListStr = new ArrayList<>();
				// With no imgList entries the single listThumbnail becomes the only image.
				// Otherwise each entry prefers url over bigUrl and adds "" when both are empty, so
				// the list length always matches imgList.
				if (isEmptyJSONArray(jsonArray)) {
					String imgurl = object.getString("listThumbnail");
					imgListStr.add(imgurl);
				} else {
					for (int j = 0; j < jsonArray.length(); j++) {
						JSONObject imgDetail = jsonArray.getJSONObject(j);
						String url = imgDetail.getString("url");
						String bigUrl = imgDetail.getString("bigUrl");

						String imgStr = "";
						if (!TextUtils.isEmpty(url)) {
							imgStr = url;
						} else if (!TextUtils.isEmpty(bigUrl)) {
							imgStr = bigUrl;
						}
						imgListStr.add(imgStr);
					}
				}
				rainbowBean.setImgList(imgListStr);
				if (rainbowBean instanceof RainbowVideoBean) {
					((RainbowVideoBean) rainbowBean).setDuration(object.getString("duration"));
					JSONObject palyInfo = object.getJSONObject("playInfo");
					// A missing playInfo or an empty playUrl stores "" as the play URL and leaves
					// the vertical flag unset.
					if (palyInfo != null && !TextUtils.isEmpty(palyInfo.getString("playUrl"))) {
						((RainbowVideoBean) rainbowBean).setPlayUrl(palyInfo.getString("playUrl"));
						String videoWidth = palyInfo.getInt("videoWidth") + "";
						String videoHigh = palyInfo.getInt("videoHeight") + "";
						// Only a strictly taller frame counts as vertical. For example, 720x1280
						// is vertical, while 1280x720 and 720x720 stay horizontal.
						if (Integer.valueOf(videoHigh) > Integer.valueOf(videoWidth)) {
							rainbowBean.setVerticalVideo(true);
						}
					} else {
						((RainbowVideoBean) rainbowBean).setPlayUrl("");
					}
				} else if (rainbowBean instanceof RainbowAudioBean) {
					((RainbowAudioBean) rainbowBean).setDuration(vodUrl);
				} else if (rainbowBean instanceof RainbowLiveBean) {
					((RainbowLiveBean) rainbowBean).setState(state);
					((RainbowLiveBean) rainbowBean).setStartTime(activeStartTime);
					((RainbowLiveBean) rainbowBean).setEndTime(activeEndTime);
					((RainbowLiveBean) rainbowBean).setJoinNum(joinNum);
				} else if (rainbowBean instanceof RainbowActivityBean) {
					((RainbowActivityBean) rainbowBean).setState(state);
					((RainbowActivityBean) rainbowBean).setStartTime(activeStartTime);
					((RainbowActivityBean) rainbowBean).setEndTime(activeEndTime);
				} else if (rainbowBean instanceof RainbowVoteBean) {
					((RainbowVoteBean) rainbowBean).setState(state);
					((RainbowVoteBean) rainbowBean).setStartTime(activeStartTime);
					((RainbowVoteBean) rainbowBean).setEndTime(activeEndTime);
					((RainbowVoteBean) rainbowBean).setJoinNum(joinNum);
				} else if (rainbowBean instanceof RainbowQueationnaireBean) {
					((RainbowQueationnaireBean) rainbowBean).setState(state);
					((RainbowQueationnaireBean) rainbowBean).setStartTime(activeStartTime);
					((RainbowQueationnaireBean) rainbowBean).setEndTime(activeEndTime);
					((RainbowQueationnaireBean) rainbowBean).setHasPrize(object.getBoolean("isRelatedDrawRaffle", false));
				} else if (rainbowBean instanceof RainbowAdBean) {

				} else if (rainbowBean instanceof RainbowSpecialBean) {
					JSONArray specialListArray = object.getJSONArray("specialContentList");
					int specialParentId = 0;
					if (object.has("parentSpecialId"))
						specialParentId = object.getInt("parentSpecialId");
					((RainbowSpecialBean) rainbowBean).setSpecialParentId(specialParentId);
					int longThumbnailWidth = 0;
					int longThumbnailHigh = 0;
					if (object.has("longThumbnailWidth"))
						longThumbnailWidth = object.getInt("longThumbnailWidth");
					if (object.has("longThumbnailHigh"))
						longThumbnailHigh = object.getInt("longThumbnailHigh");
					((RainbowSpecialBean) rainbowBean).setLongThumbnailWidth(longThumbnailWidth);
					((RainbowSpecialBean) rainbowBean).setLongThumbnailHigh(longThumbnailHigh);
					List<RainbowBean> specialContentList = new ArrayList<>();
					// The nested content list is set only when specialContentList has entries;
					// otherwise the bean keeps whatever default it had.
					if (!isEmptyJSONArray(specialListArray)) {
						for (int p = 0; p < specialListArray.length(); p++) {
							JSONObject specialContentDetail = specialListArray.getJSONObject(p);
							int specialType = specialContentDetail.getInt("contentType");
							int specialThirdId = specialContentDetail.getInt("id");
							int specialContentId = specialContentDetail.getInt("contentId");
							String specialTitle = specialContentDetail.getString("title");
							String specialImgUrl = "";
							if (specialContentDetail.has("listThumbnail"))
								specialImgUrl = specialContentDetail.getString("listThumbnail");
							// Nested entries get style "" and are not expanded further. A nested
							// special still requires parentSpecialId, and without it the whole
							// parse stops.
							RainbowBean specialRainbowBean = RainbowContentTypeFactory.getRainbowBean(specialThirdId, specialContentId, specialType, 1, "");
							specialRainbowBean.setTitle(specialTitle);
							if (specialRainbowBean instanceof RainbowSpecialBean) {
								int parentSpecialIdInSpecial = specialContentDetail.getInt("parentSpecialId");
								((RainbowSpecialBean) specialRainbowBean).setSpecialParentId(parentSpecialIdInSpecial);
							}
							// A nested entry gets an image list only when it has a non-empty
							// thumbnail.
							if (!TextUtils.isEmpty(specialImgUrl)) {
								List<String> specialImgList = new ArrayList<>();
								specialImgList.add(specialImgUrl);
								specialRainbowBean.setImgList(specialImgList);
							}
							specialContentList.add(specialRainbowBean);
						}
						((RainbowSpecialBean) rainbowBean).setSpecialContentList(specialContentList);
					}
					// Exactly one image-list bean is attached, holding the long thumbnail with
					// width and height defaulting to 0 when absent.
					List<RainbowImageListBean> listImageBeans = new ArrayList<>();
					RainbowImageListBean rainbowImageListBean = new RainbowImageListBean();
					String longUrl = object.getString("longThumbnail");
					int longUrlHigh = object.has("longThumbnailHigh") ? object.getInt("longThumbnailHigh") : 0;
					int longUrlWidth = object.has("longThumbnailWidth") ? object.getInt("longThumbnailWidth") : 0;

					rainbowImageListBean.setLongUrl(longUrl);
					rainbowImageListBean.setLongUrlHigh(longUrlHigh);
					rainbowImageListBean.setLongUrlWidth(longUrlWidth);
					listImageBeans.add(rainbowImageListBean);
					rainbowBean.setImageListBeans(listImageBeans);
				}
				rainbows.add(rainbowBean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rainbows;
	}

	/**
	 * Parses questionnaire list entries as SURVEY contents. It returns null for empty input, for
	 * an empty list, or when a failure occurs before the list is created.
	 */
	public static List<Content> listQuestionnaireByCode(String json) {
		if (TextUtils.isEmpty(json))
			return null;
		List<Content> result = null;
		try {
			JSONObject data = filterData(json);
			JSONArray array = data.getJSONArray("list");
			if (!isEmptyJSONArray(array)) {
				result = new ArrayList<Content>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject object = array.getJSONObject(i);
					int id = object.getInt("id");
					String title = object.getString("title");
					String startTime = object.getString("startTime");
					String endTime = object.getString("endTime");
					String imgUrl = object.getString("focusThumbnail");
					int status = object.getInt("status");
					boolean isDraw = object.getBoolean("isDraw");

					Content content = new Content();
					content.setId(id);
					// The same id is used for both the id and the content id.
					content.setContentId(id);
					content.setTitle(title);
					content.setImgUrl(imgUrl);
					content.setStatus(status);
					content.setStartTime(startTime);
					content.setEndTime(endTime);
					content.setIsDraw(isDraw);
					content.setTypeContent(TypeContent.SURVEY);
					result.add(content);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static Content getQuestionnaireDetail(String json) {
		// Never returns null. Because the id and title are set before the other reads, a failed
		// read later on leaves a Content with only those two fields.
		Content content = new Content();
		if (TextUtils.isEmpty(json))
			return content;
		try {
			JSONObject jsonObject = filterData(json);
			content.setId(jsonObject.getInt("id"));
			content.setTitle(jsonObject.getString("title"));
			String summary = jsonObject.getString("introduction");
			String description = jsonObject.getString("description");
			String startTime = jsonObject.getString("startTime");
			String endTime = jsonObject.getString("endTime");
			String endDate = jsonObject.getString("endDate");
			String startDate = jsonObject.getString("startDate");
			int focusPictureId = jsonObject.getInt("focusPictureId");
			String focusPicUrl = jsonObject.getString("focusPicUrl");
			int involvementNumber = jsonObject.getInt("involvementNumber");
			boolean isMultiagent = jsonObject.getBoolean("isMultiagent");
			boolean isSubmitDraw = jsonObject.getBoolean("isSubmitDraw");
			int relatedSubmitDrawid = jsonObject.getInt("relatedSubmitDrawid");
			boolean isGrade = jsonObject.getBoolean("isGrade");
			int drawMingrade = jsonObject.getInt("drawMingrade");
			int relatedGradeDrawid = jsonObject.getInt("relatedGradeDrawid");
			int status = jsonObject.getInt("status");
			int participantsNumber = jsonObject.getInt("participantsNumber");
			boolean isMemberInfo = jsonObject.getBoolean("isMemberInfo");
			String shareUrl = jsonObject.getString("shareUrl");

			// The text is read and set last, after all the values above have been read.
			content.setText(jsonObject.getString("text"));
			content.setSummary(summary);
			content.setDescription(description);
			content.setFocusPictureId(focusPictureId);
			content.setFocusPicUrl(focusPicUrl);
			content.setInvolvementNumber(involvementNumber);
			content.setIsMultiagent(isMultiagent);
			content.setIsSubmitDraw(isSubmitDraw);
			content.setIsMemberInfo(isMemberInfo);
			content.setRelatedSubmitDrawid(relatedSubmitDrawid);
			content.setIsGrade(isGrade);
			content.setDrawMingrade(drawMingrade);
			content.setRelatedGradeDrawid(relatedGradeDrawid);
			content.setShareUrl(shareUrl);
			content.setStartTime(startTime);
			content.setEndTime(endTime);
			content.setStartDate(startDate);
			content.setEndDate(endDate);
			content.setParticipantsNumber(participantsNumber);
			content.setStatus(status);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}


}
