package com.torvevo.xuyong.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.torvevo.xuyong.bean.AdVideo;
import com.torvevo.xuyong.bean.Column;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.bean.Image;
import com.torvevo.xuyong.styletype.TemplateStyle;
import com.torvevo.xuyong.utils.JSONArray;
import com.torvevo.xuyong.utils.JSONObject;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.uploadfile.ConfigManager;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Static helpers that turn server JSON into beans or store config from it.
 */
public class JsonParser {
	/**
	 * Dates in this shared instance use the "yyyy-MM-dd HH:mm:ss" pattern, for example "2020-01-02
	 * 03:04:05".
	 */
	public static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
	private static char firstE = 'A';
	private static char lastE = 'Z';
	private static int firstEnglish = 65;

	/**
	 * Only static methods are used, so no instance is created.
	 */
	private JsonParser() {
	}

	/**
	 * Null and zero-length arrays are treated the same.
	 */
	private static boolean isEmptyJSONArray(JSONArray json) {
		return json == null || json.length() == 0;
	}
	
	public static Result getResult(String content) {
		Result result = new Result();
		// Empty input gives a Result left at its default values.
		if (TextUtils.isEmpty(content)) {
			return result;
		}
		try {
			JSONObject jsonObject = new JSONObject(content);
			int suc = jsonObject.getInt("suc");
			String message = jsonObject.getString("message");
			// Both fields are read before either is stored, so a response missing "message" leaves
			// suc and msg at their defaults rather than half-filled.
			result.setSuc(suc);
			result.setMsg(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;

	}

	public static String getTemplateStyle(String jsonStr, String templateStyleName) {
		try {
			JSONObject jsonObject = filterData(jsonStr);
			JSONObject jsonTemplate = jsonObject.getJSONObject("templateStyle");
			return jsonTemplate.getString(templateStyleName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Returned when parsing or the key lookup fails with a JSONException.
		return "";
	}

	/**
	 * Expects a top-level "data" object; callers read every payload through it.
	 */
	public static JSONObject filterData(String content) throws JSONException {
		JSONObject jsonObject = new JSONObject(content);
		return jsonObject.getJSONObject("data");
	}

	/**
	 * 获取积分
	 */
	public static int getPoints(String content) {
        int points = 0;
		if(TextUtils.isEmpty(content)) {
			return 0;
		}
		try {
			JSONObject jsonTemp = new JSONObject(content);
			int suc = jsonTemp.getInt("suc");
			if(suc==1) {
				// The content is parsed a second time here to reach the "data" object.
				points = filterData(content).getInt("points");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Stays 0 on empty input, on suc other than 1, and on any exception.
		return points;
	}

	public static void parseSystemConfig(String json) {
		// Success is checked through BaseJsonParser, not this class's getResult.
		Result result = BaseJsonParser.getResult(json);
		if (result == null) {
			return;
		}
		int suc = result.getSuc();
		if (suc == 1) {
			try {
				JSONObject jsonObject = filterData(json);
				JSONObject extraObj = jsonObject.getJSONObject("extre");
				// Saves run in order, so an exception on a later key leaves the earlier configs
				// already saved.
				ConfigManager.getInstance().savaConfig(extraObj.toString());
				JSONObject appThemeObj = jsonObject.getJSONObject("appTheme");
				AppThemeManager.getInstance().savaAppTheme(appThemeObj.toString());
				JSONObject homeObj = jsonObject.getJSONObject("appHome");
				if(homeObj != null) {
					AppThemeManager.getInstance().saveAppHomeTheme(homeObj.toString());
				}
				if(jsonObject == null || jsonObject.getJSONObject("templateStyle") == null){
					return;
				}
				JSONObject styleObj = jsonObject.getJSONObject("templateStyle");
				//设置各栏目单条内容样式
				if (!TextUtils.isEmpty(styleObj.getString("recommend")) && RainbowItemType.isContainsRecommendItemType(styleObj.getString("recommend"))) {
					RainbowContentTypeFactory.RECOMMEND_DEFAULT_STYLE = styleObj.getString("recommend");
				}
				if (!TextUtils.isEmpty(styleObj.getString("special")) && RainbowItemType.isContainsSpecialItemType(styleObj.getString("special"))) {
					RainbowContentTypeFactory.SPECIAL_DEFAULT_STYLE = styleObj.getString("special");
				}
				if (!TextUtils.isEmpty(styleObj.getString("activity")) && RainbowItemType.isContainsActivityItemType(styleObj.getString("activity"))) {
					RainbowContentTypeFactory.ACTIVITY_DEFAULT_STYLE = styleObj.getString("activity");
				}
				if (!TextUtils.isEmpty(styleObj.getString("vote")) && RainbowItemType.isContainsVoteItemType(styleObj.getString("vote"))) {
					RainbowContentTypeFactory.VOTE_DEFAULT_STYLE = styleObj.getString("vote");
				}
				if (!TextUtils.isEmpty(styleObj.getString("video")) && RainbowItemType.isContainsVideoItemType(styleObj.getString("video"))) {
					RainbowContentTypeFactory.VIDEO_DEFAULT_STYLE = styleObj.getString("video");
				}
				if (!TextUtils.isEmpty(styleObj.getString("live")) && RainbowItemType.isContainsLiveItemType(styleObj.getString("live"))) {
					RainbowContentTypeFactory.LIVE_DEFAULT_STYLE = styleObj.getString("live");
				}
				if (!TextUtils.isEmpty(styleObj.getString("news")) && RainbowItemType.isContainsNewsItemType(styleObj.getString("news"))) {
					RainbowContentTypeFactory.NEWS_DEFAULT_STYLE = styleObj.getString("news");
				}
				// The "gallery" key sets the photo-list style.
				if (!TextUtils.isEmpty(styleObj.getString("gallery")) && RainbowItemType.isContainsPhotoListItemType(styleObj.getString("gallery"))) {
					RainbowContentTypeFactory.PHOTOLIST_DEFAULT_STYLE = styleObj.getString("gallery");
				}
				if (!TextUtils.isEmpty(styleObj.getString("ad")) && RainbowItemType.isContainsAdItemType(styleObj.getString("ad"))) {
					RainbowContentTypeFactory.AD_DEFAULT_STYLE = styleObj.getString("ad");
				}
				if (!TextUtils.isEmpty(styleObj.getString("audio")) && RainbowItemType.isContainsAudioItemType(styleObj.getString("audio"))) {
					RainbowContentTypeFactory.AUDIO_DEFAULT_STYLE = styleObj.getString("audio");
				}
				// The "question" key sets the questionnaire style.
				if (!TextUtils.isEmpty(styleObj.getString("question")) && RainbowItemType.isContainsQuestionnaireItemType(styleObj.getString("question"))) {
					RainbowContentTypeFactory.QUESTIONNAIRE_DEFAULT_STYLE = styleObj.getString("question");
				}
				if (!TextUtils.isEmpty(styleObj.getString("h5")) && RainbowItemType.isContainsH5ItemType(styleObj.getString("h5"))) {
					RainbowContentTypeFactory.H5_DEFAULT_STYLE = styleObj.getString("h5");
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public static List<Image> getImageAd(String jsonStr) {
		if(TextUtils.isEmpty(jsonStr)) {
			return null;
		}
		List<Image> images = null;
		try {
			JSONObject jsonObject = filterData(jsonStr);
			JSONArray arrayList = jsonObject.getJSONArray("startPics");
			if (!isEmptyJSONArray(arrayList)) {
				images = new ArrayList<Image>();
				for (int i = 0; i < arrayList.length(); i++) {
					JSONObject jsonTemp = arrayList.getJSONObject(i);
					String imgUrl = jsonTemp.getString("picUrl");
					int duration = jsonTemp.getInt("duration");
					int type = jsonTemp.getInt("type");
					Image image = new Image();
					image.setImgUrl(imgUrl);
					image.setDuration(duration);
					image.setType(type);
					// Type 2 opens a content item, and its contentId fills both id and contentId;
					// every other type reads a link URL instead.
					if(type == 2) {
						JSONObject contentObj = jsonTemp.getJSONObject("resultContent");
						Content content = new Content();
						content.setContentId(contentObj.getInt("contentId"));
						content.setId(contentObj.getInt("contentId"));
						content.setContentType(contentObj.getInt("contentType"));
						image.setContent(content);
					}else{
						String linkUrl = jsonTemp.getString("linkUrl");
						image.setLinkUrl(linkUrl);
					}
					// An exception in a later entry keeps the entries already added, so the caller
					// can get a partial list.
					images.add(image);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Null for empty input, an empty or absent array, or a failure before the list is created.
		return images;
	}

	public static List<AdVideo> getVideoAd(String jsonStr) {
		if(TextUtils.isEmpty(jsonStr)) {
			return null;
		}
		List<AdVideo> adVideos = null;
		try {
			JSONObject jsonObject = filterData(jsonStr);
			JSONArray arrayList = jsonObject.getJSONArray("startVideos");
			if (!isEmptyJSONArray(arrayList)) {
				adVideos = new ArrayList<AdVideo>();
				for (int i = 0; i < arrayList.length(); i++) {
					JSONObject jsonTemp = arrayList.getJSONObject(i);
					String videoUrl = jsonTemp.getString("videoUrl");
					String videoPicUrl = jsonTemp.getString("videoPicUrl");
					int duration = jsonTemp.getInt("duration");
					int videoDuration = jsonTemp.getInt("videoDuration");
					int type = jsonTemp.getInt("type");
					AdVideo adVideo = new AdVideo();
					adVideo.setVideoPicUrl(videoPicUrl);
					adVideo.setVideoUrl(videoUrl);
					adVideo.setDuration(duration);
					adVideo.setVideoDuration(videoDuration);
					adVideo.setType(type);
					// Same type rule as the start images: 2 means content, anything else means a
					// link.
					if(type == 2) {
						JSONObject contentObj = jsonTemp.getJSONObject("resultContent");
						Content content = new Content();
						content.setContentId(contentObj.getInt("contentId"));
						content.setId(contentObj.getInt("contentId"));
						content.setContentType(contentObj.getInt("contentType"));
						adVideo.setContent(content);
					}else{
						String linkUrl = jsonTemp.getString("linkUrl");
						adVideo.setLinkUrl(linkUrl);
					}
					adVideos.add(adVideo);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Null for empty input, an empty array, or a failure before the list exists; partial after
		// a mid-loop failure.
		return adVideos;
	}
	/**
	 * 获取首页的栏目信息
	 */
	public static List<Column> getHomePageData(String jsonStr) {
		if(TextUtils.isEmpty(jsonStr)) {
			return null;
		}
		List<Column> columns = null;
		try {
			JSONObject jsonObject = filterData(jsonStr);
			JSONArray portalColumnList = jsonObject.getJSONArray("list");
			// An empty or absent column list returns null, not an empty list.
			if (isEmptyJSONArray(portalColumnList)) {
				return columns;
			}
			columns = new ArrayList<Column>();
			for (int i = 0; i < portalColumnList.length(); i++) {
				Column column = new Column();
				JSONObject portalColumnObject = portalColumnList.getJSONObject(i);
				int style = portalColumnObject.getInt("style");
				int columnId = portalColumnObject.getInt("columnId");
				String columnName = portalColumnObject.getString("columnName");
				column.setId(columnId);
				column.setName(columnName);
				column.setStyle(style);

				JSONObject templateStyleObject = portalColumnObject.getJSONObject("templateStyle");
				TemplateStyle templateStyle = null;
				// An empty object serialises as "{}" and is skipped, leaving the column without a
				// template style.
				if(templateStyleObject !=null && !templateStyleObject.toString().equals("{}")){
					templateStyle = new TemplateStyle();
					String style2 = templateStyleObject.getString("style");
					int contentCount = templateStyleObject.getInt("contentCount");
					// A missing title flag defaults to shown, and a missing "more" flag defaults
					// to hidden.
					boolean isDisplayTitle = templateStyleObject.getBoolean("isDisplayTitle", true);
					boolean isDisplayMore = templateStyleObject.getBoolean("isDisplayMore",false);
					templateStyle.setStyle(style2);
					templateStyle.setContentCount(contentCount);
					templateStyle.setIsDisplayTitle(isDisplayTitle);
					templateStyle.setIsDisplayMore(isDisplayMore);
					column.setTemplateStyle(templateStyle);
				}

				// The column is added before its contents are parsed, so a JSONException in a
				// later content item still returns this column with the items parsed so far.
				columns.add(column);
				JSONArray contentArray = portalColumnObject.getJSONArray("contentList");
				if(!isEmptyJSONArray(contentArray)) {
					List<Content> contents = new ArrayList<Content>();
					// The list is attached to the column before it is filled, so items appended
					// below show up in the column even if the loop stops early.
					column.setContents(contents);
					for (int j = 0; j < contentArray.length(); j++) {
						Content content = new Content();
						JSONObject contentObject = contentArray.getJSONObject(j);

						int contentType = contentObject.getInt("contentType");
						int id = contentObject.getInt("id");
						int contentId = contentObject.getInt("contentId");
						int commentCount = contentObject.getInt("commentCount");
						int playCount = contentObject.getInt("playCount");
						String title = contentObject.getString("title");
						String summary = contentObject.getString("summary");
						String appPublishTime = contentObject.getString("appPublishTime");

						// Optional fields fall back to "" or 0 when the key is absent, so older
						// items without them still parse.
						String cityName = "";
						if (contentObject.has("city")) {
							cityName = contentObject.getString("city");
						}
						String shareUrl = "";
						if (contentObject.has("shareUrl")) {
							shareUrl = contentObject.getString("shareUrl");
						}
                        int status = 0;
						if (contentObject.has("status")) {
                            status = contentObject.getInt("status");
                        }
                        int participantsNumber = 0;
						if (contentObject.has("participantsNumber")) {
                            participantsNumber = contentObject.getInt("participantsNumber");
                        }
                        String createDate = "";
						if (contentObject.has("createdTime")) {
                            createDate = contentObject.getString("createdTime");
                        }
                        String startTime = "";
						if (contentObject.has("startTime")) {
                            startTime = contentObject.getString("startTime");
                        }
                        String endTime = "";
						if (contentObject.has("endTime")) {
                            endTime = contentObject.getString("endTime");
                        }
                        String duration = "";
						if (contentObject.has("duration")) {
                            duration = contentObject.getString("duration");
                        }
                        int topCount = 0;
						if (contentObject.has("topCount")) {
                            topCount = contentObject.getInt("topCount");
                        }
                        int imgCount = 0;
						if (contentObject.has("imgCount")) {
                            imgCount = contentObject.getInt("imgCount");
                        }

						content.setId(id);
						content.setContentId(contentId);
						content.setContentType(contentType);
						content.setSummary(summary);
						content.setPublishTime(appPublishTime);
						content.setPlayCount(playCount);
						// The part count takes the playCount value; no separate field is read for
						// it.
						content.setPartCount(playCount);
						content.setCommentCount(commentCount);
						content.setTitle(title);
						content.setCity(cityName);
						content.setShareUrl(shareUrl);
						content.setStatus(status);
						content.setParticipantsNumber(participantsNumber);
						content.setStartTime(startTime);
						content.setEndTime(endTime);
						content.setDuration(duration);
						content.setTopCount(topCount);
						content.setImgCount(imgCount);
						contents.add(content);
						JSONArray imgListArray = contentObject.getJSONArray("imgList");
						List<Image> images = parseImgList(imgListArray.toString());
						content.setImages(images);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return columns;
	}

}
