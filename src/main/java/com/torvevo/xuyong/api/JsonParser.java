/*
 * Turns the server's JSON responses into the app's beans: content lists, detail pages, live rooms,
 * votes, activities, shop data, user data and more. Most methods call filterData first to unwrap
 * the top-level "data" object, then copy named fields into new beans. A few read the top level
 * directly, and a few hand the text to Gson or GsonTool. Each method catches its own failures and
 * prints them, so callers get null, an empty list, a default bean or a partly filled result,
 * depending on the method. parseSystemConfig writes server-chosen default styles into static
 * fields of RainbowContentTypeFactory, and the rainbow parsers later read those fields, so it has
 * to run first for the server defaults to apply.
 */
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
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.rainbow.bean.RainbowActivityBean;
import com.tj.tjbase.rainbow.bean.RainbowAdBean;
import com.tj.tjbase.rainbow.bean.RainbowAudioBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowColumnBean;
import com.tj.tjbase.rainbow.bean.RainbowHomeItemType;
import com.tj.tjbase.rainbow.bean.RainbowLiveBean;
import com.tj.tjbase.rainbow.bean.RainbowQueationnaireBean;
import com.tj.tjbase.rainbow.bean.RainbowRecommendBean;
import com.tj.tjbase.rainbow.bean.RainbowVideoBean;
import com.tj.tjbase.rainbow.bean.RainbowVoteBean;
import com.tj.tjbase.bean.Node;
import com.tj.tjbase.bean.ServiceDetail;
import com.tj.tjbase.bean.ServiceUserDetail;
import com.tj.tjbase.bean.TypeColumn;
import com.tj.tjbase.rainbow.bean.MediaBean;
import com.torvevo.xuyong.ui.find.bean.AppFindButtonBean;
import com.tj.tjbase.rainbow.bean.RainbowServicesBean;
import com.tj.tjbase.route.tjbaoliao.bean.BaoLiaoListBean;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.rainbow.bean.RainbowImageListBean;
import com.tj.tjbase.rainbow.bean.RainbowSpecialBean;
import com.torvevo.xuyong.bean.Ad;
import com.torvevo.xuyong.bean.Comment;
import com.torvevo.xuyong.bean.SelfMediaFre;
import com.torvevo.xuyong.bean.Special;
import com.torvevo.xuyong.bean.Survey;
import com.torvevo.xuyong.bean.Vote;
import com.torvevo.xuyong.bean.VoteItem;
import com.tj.tjbase.bean.TypeFlag;
import com.torvevo.xuyong.ui.liveroom.bean.CameraPositionContent;
import com.torvevo.xuyong.ui.liveroom.bean.Flower;
import com.torvevo.xuyong.ui.liveroom.bean.LiveComment;
import com.torvevo.xuyong.ui.liveroom.bean.LiveTabBean;
import com.torvevo.xuyong.ui.liveroom.bean.Reward;
import com.torvevo.xuyong.bean.Channel;
import com.torvevo.xuyong.bean.Integral;
import com.torvevo.xuyong.bean.Program;
import com.torvevo.xuyong.bean.Segment;
import com.torvevo.xuyong.bean.Stream;
import com.tj.tjuser.bean.UserBookInData;
import com.torvevo.xuyong.bean.Huodong;
import com.tj.tjhuodong.bean.HuodongDetail;
import com.torvevo.xuyong.bean.HuodongListItem;
import com.tj.tjhuodong.bean.SponsorUrlListItem;
import com.torvevo.xuyong.ui.baoliao.bean.BaoliaoContent;
import com.tj.tjhuodong.bean.AdVideoItem;
import com.tj.tjhuodong.bean.BackerItem;
import com.tj.tjhuodong.bean.ContentDetailBean;
import com.tj.tjhuodong.bean.CustomeItem;
import com.tj.tjhuodong.bean.CustomeItemFile;
import com.tj.tjhuodong.bean.HuodongVote;
import com.tj.tjhuodong.bean.Organizers;
import com.tj.tjbase.utils.Utils;
import android.util.SparseArray;
import com.torvevo.xuyong.ui.baoliao.bean.BaoLVideo;
import com.torvevo.xuyong.ui.baoliao.bean.SocketConfig;
import com.torvevo.xuyong.ui.integral.bean.Category;
import com.tj.integralshop.bean.Order;
import com.torvevo.xuyong.ui.integral.bean.Product;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserReceiveAddress;
import com.google.gson.reflect.TypeToken;
import com.torvevo.xuyong.bean.ColumnBean;
import com.torvevo.xuyong.bean.NetColumnDataBean;
import com.torvevo.xuyong.bean.ParkingInfo;
import com.torvevo.xuyong.ui.locationservice.module.LocationCategoryBean;
import com.torvevo.xuyong.ui.locationservice.module.LocationListBean;
import com.torvevo.xuyong.ui.video.bean.GetVideoContentById;
import com.torvevo.xuyong.ui.video.bean.ListContentByEssenceChannel;
import com.torvevo.xuyong.ui.video.bean.VideoStaggerBean;
import com.tj.tjbase.bean.BaseParseBean;
import java.lang.reflect.Type;

/**
 * Holds only static parsing methods and never keeps per-call state, apart from what
 * parseSystemConfig pushes into RainbowContentTypeFactory and what the login parsers write into
 * the User singleton.
 */
public class JsonParser {
	/**
	 * Shared Gson instance that reads and writes dates in the "yyyy-MM-dd HH:mm:ss" pattern. It is
	 * public and static, so one configured instance can be used from anywhere. The Gson-based
	 * methods further down build their own Gson or go through GsonTool.
	 */
	public static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
	private static char firstE = 'A';
	private static char lastE = 'Z';
	/**
	 * Code point of 'A'. getUpperChar adds an option index to this value, so index 0 becomes "A"
	 * and index 3 becomes "D".
	 */
	private static int firstEnglish = 65;

	/**
	 * Private so the class cannot be instantiated; every member is used through the class name.
	 */
	private JsonParser() {
	}

	/**
	 * Treats a missing array and a zero-length array the same way, so each caller can decide with
	 * one check whether to build a list or loop at all.
	 */
	private static boolean isEmptyJSONArray(JSONArray json) {
		return json == null || json.length() == 0;
	}
	
	/**
	 * Reads the top-level "suc" and "message" fields, not the ones inside "data". Empty input or
	 * any parse failure returns a Result holding whatever its constructor sets. Both setters run
	 * only after both fields were read, so a failure on "message" leaves suc unset as well.
	 */
	public static Result getResult(String content) {
		Result result = new Result();
		if (TextUtils.isEmpty(content)) {
			return result;
		}
		try {
			JSONObject jsonObject = new JSONObject(content);
			int suc = jsonObject.getInt("suc");
			String message = jsonObject.getString("message");
			result.setSuc(suc);
			result.setMsg(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;

	}

	/**
	 * Returns one named entry of data.templateStyle, for example the value stored under "video". A
	 * JSONException is printed and turned into an empty string, so a caller cannot tell a missing
	 * key from a broken response.
	 */
	public static String getTemplateStyle(String jsonStr, String templateStyleName) {
		try {
			JSONObject jsonObject = filterData(jsonStr);
			JSONObject jsonTemplate = jsonObject.getJSONObject("templateStyle");
			return jsonTemplate.getString(templateStyleName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Unwraps the envelope most responses share: it parses the whole text and returns its "data"
	 * object. Errors are thrown rather than caught, which is why every caller here wraps it in a
	 * try block and chooses its own fallback.
	 */
	public static JSONObject filterData(String content) throws JSONException {
		JSONObject jsonObject = new JSONObject(content);
		return jsonObject.getJSONObject("data");
	}

	/**
	 * 获取积分
	 */
	public static int getPoints(String content) {
        // Starts at 0, so empty input, a suc other than 1, or any exception all give zero points.
        int points = 0;
		if(TextUtils.isEmpty(content)) {
			return 0;
		}
		try {
			JSONObject jsonTemp = new JSONObject(content);
			// Success is checked on the outer object, but "points" lives inside "data". filterData
			// therefore parses the same text a second time to reach it.
			int suc = jsonTemp.getInt("suc");
			if(suc==1) {
				points = filterData(content).getInt("points");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return points;
	}

	/**
	 * Saves the server's system configuration and then registers a default display style for each
	 * content kind. Nothing happens unless BaseJsonParser reports suc == 1, and a null Result is
	 * ignored.
	 */
	public static void parseSystemConfig(String json) {
		Result result = BaseJsonParser.getResult(json);
		if (result == null) {
			return;
		}
		int suc = result.getSuc();
		if (suc == 1) {
			try {
				// The raw "extre" object goes to ConfigManager as a string, then "appTheme" and
				// "appHome" go to AppThemeManager. All three share one try block, so a failure on
				// an earlier key stops the later ones from being saved.
				JSONObject jsonObject = filterData(json);
				JSONObject extraObj = jsonObject.getJSONObject("extre");
				ConfigManager.getInstance().savaConfig(extraObj.toString());
				JSONObject appThemeObj = jsonObject.getJSONObject("appTheme");
				AppThemeManager.getInstance().savaAppTheme(appThemeObj.toString());
				JSONObject homeObj = jsonObject.getJSONObject("appHome");
				if(homeObj != null) {
					AppThemeManager.getInstance().saveAppHomeTheme(homeObj.toString());
				}
				// Without a templateStyle object the method returns here. The config and themes
				// saved above stay saved; only the style defaults are skipped.
				if(jsonObject == null || jsonObject.getJSONObject("templateStyle") == null){
					return;
				}
				// Each style key below overrides its static default in RainbowContentTypeFactory
				// only when the value is non-empty and RainbowItemType recognises it as a style of
				// that kind. Otherwise the previous default stays. These fields are global: later
				// getRainbowBean calls and listRainbowLiveRoom read them, so a change here affects
				// every list parsed afterwards.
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
				// The JSON key "gallery" feeds PHOTOLIST_DEFAULT_STYLE and is checked with the
				// photo-list validator, so the key name and the field name differ on purpose.
				if (!TextUtils.isEmpty(styleObj.getString("gallery")) && RainbowItemType.isContainsPhotoListItemType(styleObj.getString("gallery"))) {
					RainbowContentTypeFactory.PHOTOLIST_DEFAULT_STYLE = styleObj.getString("gallery");
				}
				if (!TextUtils.isEmpty(styleObj.getString("ad")) && RainbowItemType.isContainsAdItemType(styleObj.getString("ad"))) {
					RainbowContentTypeFactory.AD_DEFAULT_STYLE = styleObj.getString("ad");
				}
				if (!TextUtils.isEmpty(styleObj.getString("audio")) && RainbowItemType.isContainsAudioItemType(styleObj.getString("audio"))) {
					RainbowContentTypeFactory.AUDIO_DEFAULT_STYLE = styleObj.getString("audio");
				}
				// The key "question" feeds QUESTIONNAIRE_DEFAULT_STYLE after the questionnaire
				// validator accepts it.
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

	/**
	 * Builds the launch-screen picture list from data.startPics. Returns null for empty input or
	 * an empty array. The list is created before the loop, so if one entry fails, the entries
	 * parsed before it are still returned.
	 */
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
					// Type 2 points at in-app content: id and contentId are both set from
					// resultContent.contentId, so later lookups by either field agree. Any other
					// type is treated as a link, and only linkUrl is read.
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
					images.add(image);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return images;
	}

	/**
	 * Same structure as getImageAd, but for data.startVideos. duration and videoDuration are kept
	 * as separate values on each AdVideo. Type 2 again means an in-app content target; other types
	 * carry a linkUrl.
	 */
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
					// As with pictures, a type-2 video copies contentId into both id fields and
					// reads contentType. A missing resultContent object there aborts the rest of
					// the list through the catch below.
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

		return adVideos;
	}
	/**
	 * 获取首页的栏目信息
	 */
	public static List<Column> getHomePageData(String jsonStr) {
		// Builds one Column per entry of data.list, with its TemplateStyle and its Content items.
		// Returns null for empty input or an empty list; a failure mid-way returns the columns
		// collected so far.
		if(TextUtils.isEmpty(jsonStr)) {
			return null;
		}
		List<Column> columns = null;
		try {
			JSONObject jsonObject = filterData(jsonStr);
			JSONArray portalColumnList = jsonObject.getJSONArray("list");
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
				// A templateStyle that serialises to "{}" is treated as absent, and the column
				// then gets no TemplateStyle. A missing isDisplayTitle defaults to true and a
				// missing isDisplayMore to false.
				if(templateStyleObject !=null && !templateStyleObject.toString().equals("{}")){
					templateStyle = new TemplateStyle();
					String style2 = templateStyleObject.getString("style");
					int contentCount = templateStyleObject.getInt("contentCount");
					boolean isDisplayTitle = templateStyleObject.getBoolean("isDisplayTitle", true);
					boolean isDisplayMore = templateStyleObject.getBoolean("isDisplayMore",false);
					templateStyle.setStyle(style2);
					templateStyle.setContentCount(contentCount);
					templateStyle.setIsDisplayTitle(isDisplayTitle);
					templateStyle.setIsDisplayMore(isDisplayMore);
					column.setTemplateStyle(templateStyle);
				}

				// The column is added before its contents are parsed. If a content item fails, the
				// column still appears in the result with the items read before the failure.
				columns.add(column);
				JSONArray contentArray = portalColumnObject.getJSONArray("contentList");
				if(!isEmptyJSONArray(contentArray)) {
					List<Content> contents = new ArrayList<Content>();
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

						// The fields from city onward are optional and fall back to "" or 0 when
						// the key is missing. The fields read above are expected in every item.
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
						// partCount is filled from playCount here, not from participantsNumber,
						// which is stored separately just below.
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
						// Images are attached after the content is already in the list.
						// parseImgList gets the array as text and returns null for an empty array,
						// so getImages can be null.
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


	/**
	 * 彩虹云页面解析
	 */
	public static List<RainbowBean> getHomeRainbowPageData(String str){
		// Flattens the home page into one list of RainbowBean rows. A recommend column becomes a
		// single RainbowRecommendBean holding its items. Every other column becomes an optional
		// header row followed by one row per content item. Empty input returns an empty list,
		// never null.
		List<RainbowBean> list = new ArrayList<RainbowBean>();
		if(TextUtils.isEmpty(str))
				return list;
		try {
			JSONObject jsonObject = filterData(str);
			JSONArray listArray = jsonObject.getJSONArray("list");
			if(!isEmptyJSONArray(listArray)){
				for (int i = 0; i < listArray.length(); i++) {
					JSONObject columnObject = listArray.getJSONObject(i);
					int columnId = columnObject.getInt("columnId");
					String columnName = columnObject.getString("columnName");
					//解析templateStyle
					JSONObject templateStyleObject = columnObject.getJSONObject("templateStyle");
					// Columns with no templateStyle, or one that serialises to "{}", are skipped
					// completely, contents included.
					if(templateStyleObject == null || templateStyleObject.toString().equals("{}")){
						continue;
					}
					String styleString = templateStyleObject.getString("style");
					boolean isDisplayTitle = templateStyleObject.getBoolean("isDisplayTitle", true);
					boolean isDisplayMore =templateStyleObject.getBoolean("isDisplayMore", false);
					//推荐栏目
					if(styleString.equals("0_1_0") || styleString.equals("0_1_1")){
						// Style "0_1_1" selects RECOMMEND_102 and "0_1_0" selects RECOMMEND_101.
						// The style string itself also becomes the bean's column type.
						String recommendType = "";
						if(styleString.equals("0_1_1")){
							recommendType = RainbowItemType.RECOMMEND_102.getType();
						}else if(styleString.equals("0_1_0")){
							recommendType = RainbowItemType.RECOMMEND_101.getType();
						}
						// The wrapper bean carries zero ids; only its children refer to real
						// content.
						RainbowRecommendBean rainbowRecommendBean = new RainbowRecommendBean(0, 0, 0, 0, recommendType);
						rainbowRecommendBean.setItemColumnType(styleString);
						JSONArray innArray = columnObject.getJSONArray("contentList");
						if(!isEmptyJSONArray(innArray)){
							List<RainbowBean> recommendList = new ArrayList<RainbowBean>();
							for (int j = 0; j < innArray.length(); j++) {
								JSONObject inColumnObject = innArray.getJSONObject(j);
								int contentType = inColumnObject.getInt("contentType");
								int id = inColumnObject.getInt("id");
								int contentId = inColumnObject.getInt("contentId");
								// Recommend items keep the server's fromFlag as sent, unlike the
								// plain list below, which derives it from sourceType.
								int fromflag = inColumnObject.getInt("fromFlag");
								String title = inColumnObject.getString("title");
								RainbowBean rainbowBean = new RainbowBean(id, contentId, contentType, fromflag);
								rainbowBean.setTitle(title);
								//解析imgList
								JSONArray imgListArray = inColumnObject.getJSONArray("imgList");
								List<String> imgList = new ArrayList<String>();
								if(!isEmptyJSONArray(imgListArray)){
									for (int k = 0; k < imgListArray.length(); k++) {
										JSONObject imgListObject = imgListArray.getJSONObject(k);
										String url = imgListObject.getString("url");
										String bigUrl = imgListObject.getString("bigUrl");
										// Image fallback order is url, then bigUrl, then "". For
										// example, an entry with an empty url and a bigUrl of
										// "b.jpg" contributes "b.jpg".
										if(TextUtils.isEmpty(url)){
											if(TextUtils.isEmpty(bigUrl)){
												url = "";
											}else{
												url = bigUrl;
											}
										}
										imgList.add(url);
									}
								}else{
									// Without an imgList the single imgUrl is used, so a recommend
									// item always has at least one image entry, even if it is
									// blank.
									imgList.add(inColumnObject.getString("imgUrl"));
								}
								rainbowBean.setImgList(imgList);
								recommendList.add(rainbowBean);
							}
							rainbowRecommendBean.setRecommendList(recommendList);
						}
						list.add(rainbowRecommendBean);
					}else{
						//文章普通列表
						if(isDisplayTitle){
							// A header row for the column is emitted only when isDisplayTitle is
							// true. It carries the column id, the name, and whether a "more" entry
							// is shown.
							RainbowColumnBean rainbowColumnBean = new RainbowColumnBean(0, 0, 0, 0);
							//添加栏目实体
							rainbowColumnBean.setColumnId(columnId);
							rainbowColumnBean.setColumnName(columnName);
							rainbowColumnBean.setDisplayMore(isDisplayMore);
							rainbowColumnBean.setItemColumnType(RainbowHomeItemType.COLUMN_ITEM.getType());
							list.add(rainbowColumnBean);
						}
						JSONArray contentListArray = columnObject.getJSONArray("contentList");
						if(!isEmptyJSONArray(contentListArray)){
							for (int j = 0; j < contentListArray.length(); j++) {
								JSONObject inColumnObject = contentListArray.getJSONObject(j);
								int contentType = inColumnObject.getInt("contentType");
								int id = inColumnObject.getInt("id");
								int contentId = inColumnObject.getInt("contentId");
								String title = inColumnObject.getString("title");
								String appPublishTime = inColumnObject.getString("appPublishTime");
								String startDate = inColumnObject.getString("startDate");
								String endDate = inColumnObject.getString("endDate");
								int status = inColumnObject.getInt("status");
								// commentCount is read with 0 as the fallback value when the key
								// is absent.
								int commentCount = inColumnObject.getInt("commentCount",0);
								String source = inColumnObject.getString("source");
								String contentStyle = inColumnObject.getString("style");
								int sourceType=inColumnObject.getInt("sourceType");
								// fromFlag becomes 2 only for sourceType 2; every other source
								// type gives 0.
								int fromFlag=0;
								if(sourceType==2){//第三方源
									fromFlag=2;
								}
								
								int liveRoomType = 0;
								if(inColumnObject.has("liveRoomType")){
									liveRoomType = inColumnObject.getInt("liveRoomType");
								}
								
								String thirdPartyUrl = "";
								if(inColumnObject.has("thirdPartyUrl")){
									thirdPartyUrl = inColumnObject.getString("thirdPartyUrl");
								}

								// The factory picks the bean subclass from contentType and the
								// per-item style. The instanceof blocks below then fill only the
								// fields that subclass has, so the factory's choice decides which
								// extra keys are read.
								RainbowBean rainbowBean = RainbowContentTypeFactory.getRainbowBean(id, contentId, contentType,fromFlag,contentStyle);
								//设置对应的item type
								setRainbowBeanItemType(rainbowBean,j,styleString,contentType);
								//公共属性设置
								rainbowBean.setTitle(title);
								rainbowBean.setTime(appPublishTime);
								rainbowBean.setSource(source);
								// Counts are stored on the bean as text, so a commentCount of 12
								// becomes "12".
								rainbowBean.setCommentNum("" + commentCount);
								rainbowBean.setLiveRoomType(liveRoomType);
								rainbowBean.setThirdPartyUrl(thirdPartyUrl);
								//解析imgList
								JSONArray imgListArray = inColumnObject.getJSONArray("imgList");
								// Unlike the recommend branch, a missing or empty imgList leaves
								// the bean's image list unset instead of falling back to imgUrl.
								if(!isEmptyJSONArray(imgListArray)){
									List<String> imgList = new ArrayList<String>();
									for (int k = 0; k < imgListArray.length(); k++) {
										JSONObject imgListObject = imgListArray.getJSONObject(k);
										String url = imgListObject.getString("url");
										String bigUrl = imgListObject.getString("bigUrl");
										if(TextUtils.isEmpty(url)){
											if(TextUtils.isEmpty(bigUrl)){
												url = "";
											}else{
												url = bigUrl;
											}
										}
										imgList.add(url);
									}
									rainbowBean.setImgList(imgList);
								}
								// 视频item解析
								if(rainbowBean instanceof RainbowVideoBean){
									((RainbowVideoBean) rainbowBean).setDuration(inColumnObject.getString("duration"));
									// A missing playInfo, or a blank playUrl, gives the video an
									// empty play URL. Otherwise the URL is kept, and the video is
									// flagged vertical when its height exceeds its width: 720x1280
									// is vertical, 1280x720 is not.
									JSONObject playInfoObj = inColumnObject.getJSONObject("playInfo");
									if(playInfoObj == null || TextUtils.isEmpty(playInfoObj.getString("playUrl"))){
										((RainbowVideoBean) rainbowBean).setPlayUrl("");
										
									}else {
										((RainbowVideoBean) rainbowBean).setPlayUrl(playInfoObj.getString("playUrl"));

										int videoWidth = playInfoObj.getInt("videoWidth");
										int videoHeight = playInfoObj.getInt("videoHeight");
										if(videoHeight>videoWidth){
										   rainbowBean.setVerticalVideo(true);
										   }
										} 
								}
								// 音频item
								if(rainbowBean instanceof RainbowAudioBean){
									((RainbowAudioBean)rainbowBean).setDuration(inColumnObject.getString("duration"));
								}
								// 直播item
								if(rainbowBean instanceof RainbowLiveBean){
									((RainbowLiveBean)rainbowBean).setState(status + "");
									((RainbowLiveBean)rainbowBean).setStartTime(startDate);
									((RainbowLiveBean)rainbowBean).setEndTime(endDate);
									// The live join count falls back to 0 when participantsNumber
									// is missing and is stored as text.
									int participantsNumber = inColumnObject.getInt("participantsNumber",0);
									((RainbowLiveBean)rainbowBean).setJoinNum(participantsNumber + "");
								}
								// 活动item
								if(rainbowBean instanceof RainbowActivityBean){
									((RainbowActivityBean)rainbowBean).setState(status + "");
									((RainbowActivityBean)rainbowBean).setStartTime(startDate);
									((RainbowActivityBean)rainbowBean).setEndTime(endDate);
								}
								// 投票item
								if(rainbowBean instanceof RainbowVoteBean){
									((RainbowVoteBean)rainbowBean).setState(status + "");
									((RainbowVoteBean)rainbowBean).setStartTime(startDate);
									((RainbowVoteBean)rainbowBean).setEndTime(endDate);
									// Votes use the same status, dates and participant count as
									// live items.
									int participantsNumber = inColumnObject.getInt("participantsNumber",0);
									((RainbowVoteBean)rainbowBean).setJoinNum(participantsNumber + "");
								}
								// 问卷item
								if(rainbowBean instanceof RainbowQueationnaireBean){
									((RainbowQueationnaireBean)rainbowBean).setState(status + "");
									((RainbowQueationnaireBean)rainbowBean).setStartTime(startDate);
									((RainbowQueationnaireBean)rainbowBean).setEndTime(endDate);
									// isRelatedDrawRaffle defaults to false and becomes the
									// questionnaire's prize flag.
									boolean isRelatedDrawRaffle = inColumnObject.getBoolean("isRelatedDrawRaffle",false);
									((RainbowQueationnaireBean)rainbowBean).setHasPrize(isRelatedDrawRaffle);
								}
								//广告 item
								if(rainbowBean instanceof RainbowAdBean){
								}
								list.add(rainbowBean);
							}
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * 设置item type
	 */
	public static void setRainbowBeanItemType(RainbowBean rainbowBean,int position,String styleString,int contentType){
		// Sets the row layout of one content bean from three things: its column's style string,
		// its position in that column and its content type. Two column styles mix layouts by
		// position. COMMON_021 gives the first item COMMON_022 and every later item COMMON_024.
		// COMMON_023 gives the first item COMMON_022 and every later item COMMON_025.
		if(RainbowHomeItemType.typeValueOf(styleString) == RainbowHomeItemType.COMMON_021){
			if(position == 0){
				rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_022.getType());
			}else{
				rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
			}
		}else if(RainbowHomeItemType.typeValueOf(styleString) == RainbowHomeItemType.COMMON_022){
			// COMMON_022, COMMON_024 and COMMON_025 columns give every item the same column type,
			// whatever its position or content type.
			rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_022.getType());
		}else if(RainbowHomeItemType.typeValueOf(styleString) == RainbowHomeItemType.COMMON_023){
			if(position == 0){
				rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_022.getType());
			}else{
				rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_025.getType());
			}
		}else if(RainbowHomeItemType.typeValueOf(styleString) == RainbowHomeItemType.COMMON_024){
			rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
		}else if(RainbowHomeItemType.typeValueOf(styleString) == RainbowHomeItemType.COMMON_025){
			rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_025.getType());
		}else if(RainbowHomeItemType.typeValueOf(styleString) == RainbowHomeItemType.VIDEO_030){
			// Example: a news item in a VIDEO_030 column is not VIDEO, so it gets only the
			// COMMON_024 column type; a video item gets VIDEO_030 plus the VIDEO_190 item type.
			if(TypeContent.VIDEO == TypeContent.valueOf(contentType)){
				rainbowBean.setItemColumnType(RainbowHomeItemType.VIDEO_030.getType());
				rainbowBean.setItemType(RainbowItemType.VIDEO_190.getType());
			}else{
				rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
			}
		}else if(RainbowHomeItemType.typeValueOf(styleString) == RainbowHomeItemType.VIDEO_031){
			if(TypeContent.VIDEO == TypeContent.valueOf(contentType)){
				rainbowBean.setItemColumnType(RainbowHomeItemType.VIDEO_031.getType());
				rainbowBean.setItemType(RainbowItemType.VIDEO_191.getType());
			}else{
				rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
			}
		}else if(RainbowHomeItemType.typeValueOf(styleString) == RainbowHomeItemType.AUDIO_040){
			if(TypeContent.AUDIO == TypeContent.valueOf(contentType)){
				rainbowBean.setItemColumnType(RainbowHomeItemType.AUDIO_040.getType());
				rainbowBean.setItemType(RainbowItemType.AUDIO_1110.getType());
			}else{
				rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
			}
		}else if(RainbowHomeItemType.typeValueOf(styleString) == RainbowHomeItemType.AUDIO_041){
			if(TypeContent.AUDIO == TypeContent.valueOf(contentType)){
				rainbowBean.setItemColumnType(RainbowHomeItemType.AUDIO_041.getType());
				rainbowBean.setItemType(RainbowItemType.AUDIO_1111.getType());
			}else{
				rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
			}
		}else if(RainbowHomeItemType.typeValueOf(styleString) == RainbowHomeItemType.SPECIAL_050){
			if(TypeContent.SPECIAL == TypeContent.valueOf(contentType)){
				rainbowBean.setItemColumnType(RainbowHomeItemType.SPECIAL_050.getType());
				rainbowBean.setItemType(RainbowItemType.SPECIAL_170.getType());
			}else{
				rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
			}
		}else if(RainbowHomeItemType.typeValueOf(styleString) == RainbowHomeItemType.SPECIAL_051){
			if(TypeContent.SPECIAL == TypeContent.valueOf(contentType)){
				rainbowBean.setItemColumnType(RainbowHomeItemType.SPECIAL_051.getType());
				rainbowBean.setItemType(RainbowItemType.SPECIAL_171.getType());
			}else{
				rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
			}
		}else if(RainbowHomeItemType.typeValueOf(styleString) == RainbowHomeItemType.ACTIVITY_070){
			if(TypeContent.ACTIVITY == TypeContent.valueOf(contentType)){
				rainbowBean.setItemColumnType(RainbowHomeItemType.ACTIVITY_070.getType());
				rainbowBean.setItemType(RainbowItemType.ACTIVITY_110.getType());
			}else{
				rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
			}
		}else if(RainbowHomeItemType.typeValueOf(styleString) == RainbowHomeItemType.ACTIVITY_071){
			if(TypeContent.ACTIVITY == TypeContent.valueOf(contentType)){
				rainbowBean.setItemColumnType(RainbowHomeItemType.ACTIVITY_071.getType());
				rainbowBean.setItemType(RainbowItemType.ACTIVITY_111.getType());
			}else{
				rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
			}
		}else if(RainbowHomeItemType.typeValueOf(styleString) == RainbowHomeItemType.VOTE_090){
			// All three vote column styles check for VOTE content and pair 090, 091 and 092 with
			// item types 130, 131 and 132.
			if(TypeContent.VOTE == TypeContent.valueOf(contentType)){
				rainbowBean.setItemColumnType(RainbowHomeItemType.VOTE_090.getType());
				rainbowBean.setItemType(RainbowItemType.VOTE_130.getType());
			}else{
				rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
			}
		}else if(RainbowHomeItemType.typeValueOf(styleString) == RainbowHomeItemType.VOTE_091){
			if(TypeContent.VOTE == TypeContent.valueOf(contentType)){
				rainbowBean.setItemColumnType(RainbowHomeItemType.VOTE_091.getType());
				rainbowBean.setItemType(RainbowItemType.VOTE_131.getType());
			}else{
				rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
			}
		}else if(RainbowHomeItemType.typeValueOf(styleString) == RainbowHomeItemType.VOTE_092){
			if(TypeContent.VOTE == TypeContent.valueOf(contentType)){
				rainbowBean.setItemColumnType(RainbowHomeItemType.VOTE_092.getType());
				rainbowBean.setItemType(RainbowItemType.VOTE_132.getType());
			}else{
				rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
			}
		}else if(RainbowHomeItemType.typeValueOf(styleString) == RainbowHomeItemType.QUESTIONNAIRE_0100){
			// Questionnaire columns match content of type SURVEY, not a separate questionnaire
			// type.
			if(TypeContent.SURVEY == TypeContent.valueOf(contentType)){
				rainbowBean.setItemColumnType(RainbowHomeItemType.QUESTIONNAIRE_0100.getType());
				rainbowBean.setItemType(RainbowItemType.QUESTIONNAIRE_1100.getType());
			}else{
				rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
			}
		}else if(RainbowHomeItemType.typeValueOf(styleString) == RainbowHomeItemType.QUESTIONNAIRE_0101){
			if(TypeContent.SURVEY == TypeContent.valueOf(contentType)){
				rainbowBean.setItemColumnType(RainbowHomeItemType.QUESTIONNAIRE_0101.getType());
				rainbowBean.setItemType(RainbowItemType.QUESTIONNAIRE_1101.getType());
			}else{
				rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
			}
		}else if(RainbowHomeItemType.typeValueOf(styleString) == RainbowHomeItemType.QUESTIONNAIRE_0102){
			if(TypeContent.SURVEY == TypeContent.valueOf(contentType)){
				rainbowBean.setItemColumnType(RainbowHomeItemType.QUESTIONNAIRE_0102.getType());
				rainbowBean.setItemType(RainbowItemType.QUESTIONNAIRE_1102.getType());
			}else{
				rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
			}
		}else if(RainbowHomeItemType.typeValueOf(styleString) == RainbowHomeItemType.LIVE_080){
			// The live pairs are not in numeric order: LIVE_080 goes with LIVE_141, LIVE_081 with
			// LIVE_140 and LIVE_082 with LIVE_142.
			if(TypeContent.LIVEROOM == TypeContent.valueOf(contentType)){
				rainbowBean.setItemColumnType(RainbowHomeItemType.LIVE_080.getType());
				rainbowBean.setItemType(RainbowItemType.LIVE_141.getType());
			}else{
				rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
			}
		}else if(RainbowHomeItemType.typeValueOf(styleString) == RainbowHomeItemType.LIVE_081){
			if(TypeContent.LIVEROOM == TypeContent.valueOf(contentType)){
				rainbowBean.setItemColumnType(RainbowHomeItemType.LIVE_081.getType());
				rainbowBean.setItemType(RainbowItemType.LIVE_140.getType());
			}else{
				rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
			}
		}else if(RainbowHomeItemType.typeValueOf(styleString) == RainbowHomeItemType.LIVE_082){
			if(TypeContent.LIVEROOM == TypeContent.valueOf(contentType)){
				rainbowBean.setItemColumnType(RainbowHomeItemType.LIVE_082.getType());
				rainbowBean.setItemType(RainbowItemType.LIVE_142.getType());
			}else{
				rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
			}
		}else if(RainbowHomeItemType.typeValueOf(styleString) == RainbowHomeItemType.AD_060){
			if(TypeContent.AD == TypeContent.valueOf(contentType)){
				rainbowBean.setItemColumnType(RainbowHomeItemType.AD_060.getType());
				rainbowBean.setItemType(RainbowItemType.AD_180.getType());
			}else{
				rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
			}
		}else if(RainbowHomeItemType.typeValueOf(styleString) == RainbowHomeItemType.AD_061){
			if(TypeContent.AD == TypeContent.valueOf(contentType)){
				rainbowBean.setItemColumnType(RainbowHomeItemType.AD_061.getType());
				rainbowBean.setItemType(RainbowItemType.AD_181.getType());
			}else{
				rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
			}
		}else if(RainbowHomeItemType.typeValueOf(styleString) == RainbowHomeItemType.AD_062){
			if(TypeContent.AD == TypeContent.valueOf(contentType)){
				rainbowBean.setItemColumnType(RainbowHomeItemType.AD_062.getType());
				rainbowBean.setItemType(RainbowItemType.AD_182.getType());
			}else{
				rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
			}
		}else if(RainbowHomeItemType.typeValueOf(styleString) == RainbowHomeItemType.AD_063){
			if(TypeContent.AD == TypeContent.valueOf(contentType)){
				rainbowBean.setItemColumnType(RainbowHomeItemType.AD_063.getType());
				rainbowBean.setItemType(RainbowItemType.AD_183.getType());
			}else{
				rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
			}
		}else if(RainbowHomeItemType.typeValueOf(styleString) == RainbowHomeItemType.AD_064){
			if(TypeContent.AD == TypeContent.valueOf(contentType)){
				rainbowBean.setItemColumnType(RainbowHomeItemType.AD_064.getType());
				rainbowBean.setItemType(RainbowItemType.AD_184.getType());
			}else{
				rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
			}
		}else{
			// Any style string that typeValueOf does not map to one of the cases above lands here
			// and gets the plain COMMON_024 row.
			rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
		}
	}


	public static List<Node> listNode(String response) {
		// Maps data.list to Node objects holding nodeCode, name, mmsurl and mmsToken. Returns null
		// for empty input or an empty array; a failure mid-loop returns the nodes read so far.
		if (TextUtils.isEmpty(response)) {
			return null;
		}
		List<Node> nodes = null;
		try {
			JSONObject jsonObject = filterData(response);
			JSONArray array = jsonObject.getJSONArray("list");
			if (isEmptyJSONArray(array)) {
				return null;
			}
			nodes = new ArrayList<Node>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				String node_code = object.getString("nodeCode");
				String name = object.getString("name");
				String url = object.getString("mmsurl");
				String token = object.getString("mmsToken");
				Node node = new Node();
				node.setNodeCode(node_code);
				node.setName(name);
				node.setMmsUrl(url);
				node.setMmsToken(token);
				nodes.add(node);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return nodes;
	}

	/**
	 * 获取订阅栏目列表
	 * 
	 * @param response
	 *            订阅栏目列表json数据
	 * @return 返回订阅栏目列表json实体数据
	 */
	public static List<Column> listSubscribeColumn(String response,
			String nodeCode) throws JSONException {
		// Unlike most methods here, JSONException is not caught but thrown to the caller. nodeCode
		// does not come from the JSON: the caller's value is copied onto every column.
		if (TextUtils.isEmpty(response)) {
			return null;
		}
		JSONObject jsonObject = filterData(response);
		JSONArray array = jsonObject.getJSONArray("list");
		if (isEmptyJSONArray(array)) {
			return null;
		}
		List<Column> columns = new ArrayList<Column>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject object = array.getJSONObject(i);
			int column_id = object.getInt("columnId");
			String column_name = object.getString("columnName");
			boolean isDefaultSubscribe = object.getBoolean("defaultSubscribe");
			int contentType = object.getInt("contentType");
			String column_img = object.getString("imageUrl");
			boolean existSubcolumn = object
					.getBoolean("existSubcolumn");
			Column column = new Column();
			column.setId(column_id);
			column.setName(column_name);
			column.setIsDefaultSubscribe(isDefaultSubscribe);
			column.setNodeCode(nodeCode);
			column.setColumn_img(column_img);
			column.setExistSubcolumn(existSubcolumn);
			// contentType 0, 6, 9 and 11 map to NEWS, GALLERY, VIDEO and AUDIO. Any other value
			// leaves the column's type unset.
			switch (contentType) {
			case 0:
				column.setType(TypeColumn.NEWS);
				break;
			case 6:
				column.setType(TypeColumn.GALLERY);
				break;
			case 9:
				column.setType(TypeColumn.VIDEO);
				break;
			case 11:
				column.setType(TypeColumn.AUDIO);
				break;
			default:
				break;
			}
			columns.add(column);
		}
		return columns;
	}

	/**
	 * 获取子栏目列表json实体类
	 */
	public static List<Column> listChannelByParentId(String response,
			String nodeCode) throws JSONException {
		// Same as listSubscribeColumn but without the default-subscribe flag. Its type switch
		// knows only 0, 6 and 9, so a contentType of 11 leaves the type unset here.
		if (TextUtils.isEmpty(response)) {
			return null;
		}
		JSONObject jsonObject = filterData(response);
		JSONArray array = jsonObject.getJSONArray("list");

		if (isEmptyJSONArray(array)) {
			return null;
		}
		List<Column> columns = new ArrayList<Column>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject object = array.getJSONObject(i);
			int column_id = object.getInt("columnId");
			String column_name = object.getString("columnName");
			int contentType = object.getInt("contentType");
			String column_img = object.getString("imageUrl");
			boolean existSubcolumn = object
					.getBoolean("existSubcolumn");
			Column column = new Column();
			column.setId(column_id);
			column.setName(column_name);
			column.setNodeCode(nodeCode);
			column.setColumn_img(column_img);
			column.setExistSubcolumn(existSubcolumn);
			switch (contentType) {
			case 0:
				column.setType(TypeColumn.NEWS);
				break;
			case 6:
				column.setType(TypeColumn.GALLERY);
				break;
			case 9:
				column.setType(TypeColumn.VIDEO);
				break;
			default:
				break;
			}
			columns.add(column);
		}
		return columns;
	}

	public static List<Column> getChildrenByParentId(String response,
			String nodeCode) throws JSONException {
		// Two-level variant that also turns each column's "children" into child columns. Children
		// share the caller's nodeCode and the same 0/6/9 type mapping. JSONException is thrown to
		// the caller.
		if (TextUtils.isEmpty(response)){
			return null;
		}
		JSONObject jsonObject = filterData(response);
		JSONArray array = jsonObject.getJSONArray("list");
		
		if (isEmptyJSONArray(array)) {
			return null;
		}
		List<Column> columns = new ArrayList<Column>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject object = array.getJSONObject(i);
			int column_id = object.getInt("columnId");
			String column_name = object.getString("columnName");
			
			int contentType = object.getInt("contentType");
			String column_img = object.getString("imageUrl");
			// childColumns is always set on the parent, as an empty list when there are no
			// children.
			List<Column> childColumns = new ArrayList<Column>();
			JSONArray childArray = object.getJSONArray("children");
			if (!isEmptyJSONArray(childArray)) {
				for (int j = 0; j < childArray.length(); j++) {
					JSONObject childObja = childArray.getJSONObject(j);
					Column childCol = new Column();
					childCol.setId(childObja.getInt("columnId"));
					childCol.setName(childObja.getString("columnName"));
					childCol.setNodeCode(nodeCode);
					childCol.setColumn_img(childObja.getString("imageUrl"));
					int childContentType = childObja.getInt("contentType");
					switch (childContentType) {
					case 0:
						childCol.setType(TypeColumn.NEWS);
						break;
					case 6:
						childCol.setType(TypeColumn.GALLERY);
						break;
					case 9:
						childCol.setType(TypeColumn.VIDEO);
						break;
					default:
						break;
					}
					childColumns.add(childCol);
				}
			}
			
			
			Column column = new Column();
			column.setId(column_id);
			column.setName(column_name);
			column.setNodeCode(nodeCode);
			column.setColumn_img(column_img);
			column.setChildColumns(childColumns);
			switch (contentType) {
			case 0:
				column.setType(TypeColumn.NEWS);
				break;
			case 6:
				column.setType(TypeColumn.GALLERY);
				break;
			case 9:
				column.setType(TypeColumn.VIDEO);
				break;
			default:
				break;
			}
			columns.add(column);
		}
		return columns;
	}
	
	
	
	
	/**
	 * 栏目顶部Banner
	 */
	public static List<Content> getColumnHomePageDataForTop(String response) {
		// Banner items exist only for style 1. Any other style returns null, as do empty input and
		// an empty focusList. Each item keeps only ids, type, title and one imgUrl.
		if (TextUtils.isEmpty(response)) {
			return null;
		}
		List<Content> topContents = null;
		try {
			JSONObject jsonObject = filterData(response);
			int style = jsonObject.getInt("style");
			if (style == 1) {
				JSONArray array = jsonObject.getJSONArray("focusList");
				if (isEmptyJSONArray(array)) {
					return null;
				}

				topContents = new ArrayList<Content>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject object = array.getJSONObject(i);
					int contentType = object.getInt("contentType");
					int id = object.getInt("id");
					int contentId = object.getInt("contentId");
					String title = object.getString("title");
					String imgUrl = object.getString("imgUrl");
					Content content = new Content();

					content.setId(id);
					content.setContentId(contentId);
					content.setTitle(title);
					content.setContentType(contentType);
					content.setImgUrl(imgUrl);
					topContents.add(content);
					
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return topContents;
	}

	
	/**
	 * 彩虹头部
	 */
	public static List<RainbowBean> getColumnHomePageRainbowDataForTop(String response) {
		// Builds the rainbow banner from data.focusList without checking style. Returns null for
		// empty input or an empty list; a failure mid-way returns the items read so far.
		if (TextUtils.isEmpty(response)) {
			return null;
		}
		List<RainbowBean> topContents = null;
		try {
			JSONObject jsonObject = filterData(response);
			JSONArray array = jsonObject.getJSONArray("focusList");
			if (isEmptyJSONArray(array)) {
				return null;
			}
			topContents = new ArrayList<RainbowBean>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				int id = object.getInt("id");
				int contentId = object.getInt("contentId");
				int contentType = object.getInt("contentType");
				int fromFlag = object.getInt("fromFlag");
				String title = object.getString("title");
				RainbowBean rainbowBean = new RainbowBean(id,contentId,contentType,fromFlag);
				rainbowBean.setTitle(title);
				// Service entries carry no image array. Their single imgUrl is added only when
				// non-empty, and the service's link data goes into a ServiceDetail. Every optional
				// key falls back to "" or 0.
				if(contentType == TypeContent.SERVICES.value()) {
					String imgUrl = "";
					if(object.has("imgUrl")) {
						imgUrl = object.getString("imgUrl");
					}
					List<String> imgList = new ArrayList<String>();
					if(!TextUtils.isEmpty(imgUrl))
						imgList.add(imgUrl);
					
					ServiceDetail serviceDetail = new ServiceDetail();
					String url = "";
					if(object.has("url")) {
						url = object.getString("url");
					}
					String serviceContentType = "";
					if(object.has("serviceContentType")) {
						serviceContentType = object.getString("serviceContentType");
					}
					int serviceContentId = 0;
					if(object.has("serviceContentId")) {
						serviceContentId = object.getInt("serviceContentId");
					}
					int originalContentId = 0;
					if(object.has("originalContentId")) {
						originalContentId = object.getInt("originalContentId");
					}
					String categoryType = "";
					if(object.has("categoryType")) {
						categoryType = object.getString("categoryType");
					}
					String channelIds = "";
					if(object.has("channelIds")) {
						channelIds = object.getString("channelIds");
					}
					String customCode = "";
					if(object.has("customCode")) {
						customCode = object.getString("customCode");
					}
					String enctype = "";
					if(object.has("enctype")) {
						enctype = object.getString("enctype");
					}
					String weixinAppletGhid = "";
					if(object.has("weixinAppletGhid")) {
						weixinAppletGhid = object.getString("weixinAppletGhid");
					}
					String aliAppletUrl = "";
					if(object.has("aliAppletUrl")) {
						aliAppletUrl = object.getString("aliAppletUrl");
					}
					// urlMemberParam holds the user fields passed to the service. If the wrapper
					// yields null, the ServiceUserDetail stays empty; missing keys inside it
					// become "".
					JSONObject serviceUserDetailObject = object.getJSONObject("urlMemberParam");
					ServiceUserDetail serviceUserDetail = new ServiceUserDetail();
					if(serviceUserDetailObject != null) {
						String userId = "";
						if(serviceUserDetailObject.has("userId")) {
							userId = serviceUserDetailObject.getString("userId");
						}
						String userName = "";
						if(serviceUserDetailObject.has("userName")) {
							userName = serviceUserDetailObject.getString("userName");
						}
						String mobile = "";
						if(serviceUserDetailObject.has("mobile")) {
							mobile = serviceUserDetailObject.getString("mobile");
						}
						serviceUserDetail.setUserId(userId);
						serviceUserDetail.setUserName(userName);
						serviceUserDetail.setMobile(mobile);
					}
					serviceDetail.setUrl(url);
					serviceDetail.setUrlMemberParam(serviceUserDetail);
					serviceDetail.setContentType(serviceContentType);
					serviceDetail.setContentId(serviceContentId);
					serviceDetail.setOriginalContentId(originalContentId);
					serviceDetail.setCategoryType(categoryType);
					serviceDetail.setChannelIds(channelIds);
					serviceDetail.setCustomCode(customCode);
					serviceDetail.setEnctype(enctype);
					serviceDetail.setWeixinAppletGhid(weixinAppletGhid);
					serviceDetail.setAliAppletUrl(aliAppletUrl);
					
					rainbowBean.setServiceDetail(serviceDetail);
					rainbowBean.setImgList(imgList);
				}else {
				// For other kinds, imgList wins. When it is empty, the single imgUrl is used even
				// if it is blank.
				JSONArray imgArray = object.getJSONArray("imgList");
				List<String> imgList = new ArrayList<String>();
				if (isEmptyJSONArray(imgArray)) {
					String imgUrl = object.getString("imgUrl");
					imgList.add(imgUrl);
				}else {
					for (int j = 0; j < imgArray.length(); j++) {
						JSONObject imgObject = imgArray.getJSONObject(j);
						String smallImgUrl = imgObject.getString("url");
						String bigImgUrl = imgObject.getString("bigUrl");
						// fall back to the big image when the small one is missing
						if (TextUtils.isEmpty(smallImgUrl)) {
							smallImgUrl  = "";
							if (!TextUtils.isEmpty(bigImgUrl)) {
								smallImgUrl = bigImgUrl;
							}
						}
						imgList.add(smallImgUrl);
					}
				}
				rainbowBean.setImgList(imgList);
				}
				topContents.add(rainbowBean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return topContents;
	}
	/**
	 * 栏目图文列表
	 */
	public static List<Content> getColumnHomePageData(String response,
			boolean hasTopView) {
		// Parses a column's content list according to data.style. Style 1 reads the full set of
		// article fields plus images. Styles 2 and 4 read subtitle, duration, counters and
		// shareUlr. Style 3 reads image count and images. Any other style, empty input or an empty
		// contentList returns null.
		if (TextUtils.isEmpty(response)) {
			return null;
		}
		List<Content> contents = null;
		try {
			JSONObject jsonObject = filterData(response);
			int style = jsonObject.getInt("style");
			JSONArray array = jsonObject.getJSONArray("contentList");
			if (style == 1) {
				if (isEmptyJSONArray(array)) {
					return null;
				}
				contents = new ArrayList<Content>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject object = array.getJSONObject(i);
					int contentType = object.getInt("contentType");
					int id = object.getInt("id");
					int contentId = object.getInt("contentId");
					String title = object.getString("title");
					String summary = object.getString("summary");
					int commentCount = object.getInt("commentCount");
					int participantsNumber = object.getInt("participantsNumber");
					int playCount = object.getInt("playCount");
					String publishTime = object.getString("publishTime");
					String startDate = object.getString("startDate");
					String endDate = object.getString("endDate");
					String startTime = object.getString("startTime");
					String endTime = object.getString("endTime");
					String imgUrl = object.getString("imgUrl");
					int imgCount = object.getInt("imgCount");
					int status = object.getInt("status");
					String singleStyle = object.getString("style");

					Content content = new Content();
					content.setId(id);
					// The caller's hasTopView flag is stored only on style 1 items.
					content.setIsHasTopView(hasTopView);
					content.setContentId(contentId);
					content.setTitle(title);
					content.setContentType(contentType);
					content.setSummary(summary);
					content.setPublishTime(publishTime);
					content.setPlayCount(playCount);
					content.setCommentCount(commentCount);
					content.setSingleStyle(singleStyle);
					// Subtitle, duration, play, top and comment counts are read again from the
					// same object, so playCount and commentCount end with the same values as set
					// above.
					content.setSubtitle(object.getString("subTitle"));
					content.setDuration(object.getString("duration"));
					content.setPlayCount(object.getInt("playCount"));
					content.setTopCount(object.getInt("topCount"));
					content.setCommentCount(object.getInt("commentCount"));
					String shareUrl;
					// "shareUrl" is preferred; the key "shareUlr" is read only when "shareUrl" is
					// absent.
					if (object.has("shareUrl")) {
						shareUrl = object.getString("shareUrl");
					} else {
						shareUrl = object.getString("shareUlr");
					}
					content.setShareUrl(shareUrl);
					content.setImgUrl(imgUrl);
					content.setImgCount(imgCount);
					content.setCity(object.getString("city"));
					content.setStartTime(startTime);
					content.setEndTime(endTime);
					content.setStatus(status);
					content.setStartDate(startDate);
					content.setEndDate(endDate);
					content.setParticipantsNumber(participantsNumber);
					// participantsNumber fills both the participants field and partCount.
					content.setPartCount(participantsNumber);
					JSONArray imgList = object.getJSONArray("imgList");
					content.setImages(parseImgList(imgList.toString()));
					contents.add(content);
				}
			} else if (style == 2) {
				if (isEmptyJSONArray(array)) {
					return null;
				}
				contents = new ArrayList<Content>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject object = array.getJSONObject(i);
					int cType = object.getInt("contentType");
					int id = object.getInt("id");
					int cId = object.getInt("contentId");
					String title = object.getString("title");
					String subTite = object.getString("subTitle");
					String duration = object.getString("duration");
					String imgUrl = object.getString("imgUrl");
					String pubTime = object.getString("publishTime");
					int playCount = object.getInt("playCount");
					int topCount = object.getInt("topCount");
					int commentCount = object.getInt("commentCount");
					// Style 2 reads only the "shareUlr" key, with no "shareUrl" alternative.
					String shareUrl = object.getString("shareUlr");
					Content content = new Content();

					content.setId(id);
					content.setContentId(cId);
					content.setTitle(title);
					content.setContentType(cType);
					content.setSubtitle(subTite);
					content.setDuration(duration);
					content.setImgUrl(imgUrl);
					content.setPublishTime(pubTime);
					content.setPlayCount(playCount);
					content.setTopCount(topCount);
					content.setCommentCount(commentCount);
					content.setShareUrl(shareUrl);
					contents.add(content);
				}
			} else if (style == 3) {
				if (isEmptyJSONArray(array)) {
					return null;
				}
				contents = new ArrayList<Content>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject object = array.getJSONObject(i);
					int contentType = object.getInt("contentType");
					int id = object.getInt("id");
					int contentId = object.getInt("contentId");
					String title = object.getString("title");
					String imgUrl = object.getString("imgUrl");
					int imgCount = object.getInt("imgCount");
					int commentCount = object.getInt("commentCount");
					int playCount = object.getInt("playCount");
					Content content = new Content();
					content.setId(id);
					content.setContentId(contentId);
					content.setTitle(title);
					content.setContentType(contentType);
					content.setImgUrl(imgUrl);
					content.setImgCount(imgCount);
					content.setPlayCount(playCount);
					content.setCommentCount(commentCount);
					JSONArray imgList = object.getJSONArray("imgList");
					// Style 3 items carry an image count plus the parsed image list, but no
					// subtitle or share URL.
					content.setImages(parseImgList(imgList.toString()));
					contents.add(content);
				}
			} else if (style == 4) {
				if (isEmptyJSONArray(array)) {
					return null;
				}
				contents = new ArrayList<Content>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject object = array.getJSONObject(i);
					int contentType = object.getInt("contentType");
					int id = object.getInt("id");
					int contentId = object.getInt("contentId");
					String title = object.getString("title");
					String imgUrl = object.getString("imgUrl");
					int commentCount = object.getInt("commentCount");
					int playCount = object.getInt("playCount");
					String duration = object.getString("duration");
					// Style 4 reads the same fields as style 2 except topCount.
					String shareUrl = object.getString("shareUlr");
					String subTitle = object.getString("subTitle");
					String publishTime = object.getString("publishTime");
					Content content = new Content();
					content.setId(id);
					content.setContentId(contentId);
					content.setSubtitle(subTitle);
					content.setTitle(title);
					content.setPublishTime(publishTime);
					content.setDuration(duration);
					content.setContentType(contentType);
					content.setImgUrl(imgUrl);
					content.setPlayCount(playCount);
					content.setCommentCount(commentCount);
					content.setShareUrl(shareUrl);
					contents.add(content);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return contents;
	}
	
	
	/**
	 * 获取彩虹列表数据中的总数
	 */
	public static int getColumnRainbowListDataTotalNum(String response) {
		// Returns data.total, with 0 when the key is missing, the input is empty or parsing fails.
		if(TextUtils.isEmpty(response))
			return 0;
		int totalNum = 0;
		try {
			JSONObject jsonObject = filterData(response);
			totalNum = jsonObject.getInt("total",0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return totalNum;
	}
	
	/**
	 * 获取彩虹列表数据中的自媒体
	 */
	public static List<MediaBean> getColumnRainbowListRecommendMediaData(String response) {
		// Reads data.selfMediaFreChannelList into MediaBean objects and never returns null. The
		// keys "lconImagePath" and "isubscribe" are read exactly as spelled.
		List<MediaBean> beans = new ArrayList<MediaBean>();
		if(TextUtils.isEmpty(response))
			return beans;
		try{
			JSONObject jsonObject = filterData(response);
			JSONArray array = jsonObject.getJSONArray("selfMediaFreChannelList");
			if (isEmptyJSONArray(array)) {
				return beans;
			}
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				String name = object.getString("name");
				String imageUrl = object.getString("lconImagePath");
				int id =  object.getInt("id");
				int isSubscribe = object.getInt("isubscribe");
				MediaBean bean = new MediaBean();
				bean.setName(name);
				bean.setImagePath(imageUrl);
				bean.setId(id);
				bean.setIsSubscribe(isSubscribe);
				beans.add(bean);
			}
			
		}catch(JSONException e) {
			e.printStackTrace();
		}
		return beans;
	}
	


	/**
	 * 获取彩虹新闻列表
	 */
	public static List<RainbowBean> getRainbowNewsList(String responseStr) {
		// Parses data.hotNewsData.contentList into rainbow beans with fromFlag 0. Returns an empty
		// list for empty input and keeps the items already parsed if one fails.
		List<RainbowBean> newsList = new ArrayList<RainbowBean>();
		if (TextUtils.isEmpty(responseStr)) {
			return newsList;
		}
		try {
			JSONArray contentList = filterData(responseStr).getJSONObject("hotNewsData")
					.getJSONArray("contentList");
			if (!isEmptyJSONArray(contentList)) {
				for (int i = 0; i < contentList.length(); i++) {
					JSONObject newsObj = contentList.getJSONObject(i);
					int contentType = newsObj.getInt("contentType");
					int id = newsObj.getInt("id");
					int contentId = newsObj.getInt("contentId");
					String title = newsObj.getString("title");
					String time = newsObj.getString("publishTime");
					String startTime = newsObj.getString("startTime");
					String endTime = newsObj.getString("endTime");
					int status = newsObj.getInt("status");
					int commentCount = newsObj.getInt("commentCount", 0);
					String style = newsObj.getString("style");
					String source = newsObj.getString("source");
					newsObj.getInt("sourceType");
                    // shareUlr is optional and stored only when non-empty; columnName defaults to
                    // "".
                    String shareUrl = newsObj.has("shareUlr")?newsObj.getString("shareUlr") : "";
					String columnName = newsObj.has("columnName")?newsObj.getString("columnName") : "";

					RainbowBean newsBean = RainbowContentTypeFactory.getRainbowBean(id, contentId, contentType, 0, style);
					newsBean.setTitle(title);
					newsBean.setTime(time);
					newsBean.setSource(source);
					newsBean.setCommentNum("" + commentCount);
					newsBean.setColumnName1(columnName);
					if(!TextUtils.isEmpty(shareUrl))
						newsBean.setShareUlr(shareUrl);

					JSONArray imgList = newsObj.getJSONArray("imgList");
					List<String> imgs = new ArrayList<String>();
					// Same url, then bigUrl, then "" fallback as elsewhere. With no imgList the
					// single imgUrl is used.
					if (!isEmptyJSONArray(imgList)) {
						for (int j = 0; j < imgList.length(); j++) {
							org.json.JSONObject imgObj = imgList.getJSONObject(j);
							String bigUrlStr = imgObj.getString("url");
							String smallUrlStr = imgObj.getString("bigUrl");
							if (TextUtils.isEmpty(bigUrlStr)) {
								if (TextUtils.isEmpty(smallUrlStr)) {
									bigUrlStr = "";
								} else {
									bigUrlStr = smallUrlStr;
								}
							}
							imgs.add(bigUrlStr);
						}
					} else {
						imgs.add(newsObj.getString("imgUrl"));
					}
					newsBean.setImgList(imgs);

					// Video, audio, live, activity, vote and questionnaire extras are filled by
					// separate if blocks, mirroring getHomeRainbowPageData.
					if (newsBean instanceof RainbowVideoBean) {
						((RainbowVideoBean)newsBean).setDuration(newsObj.getString("duration"));
						JSONObject playInfo = newsObj.getJSONObject("playInfo");
						if (playInfo != null && !TextUtils.isEmpty(playInfo.getString("playUrl"))) {
							((RainbowVideoBean)newsBean).setPlayUrl(playInfo.getString("playUrl"));
							int videoWidth = playInfo.getInt("videoWidth");
							int videoHeight = playInfo.getInt("videoHeight");
							if (videoHeight > videoWidth) {
								newsBean.setVerticalVideo(true);
							}
						} else {
							((RainbowVideoBean)newsBean).setPlayUrl("");
						}
					}

					if (newsBean instanceof RainbowAudioBean) {
						((RainbowAudioBean)newsBean).setDuration(newsObj.getString("duration"));
					}

					if (newsBean instanceof RainbowLiveBean) {
						((RainbowLiveBean)newsBean).setState(status + "");
						((RainbowLiveBean)newsBean).setStartTime(startTime);
						((RainbowLiveBean)newsBean).setEndTime(endTime);
						int partNums = newsObj.getInt("participantsNumber", 0);
						((RainbowLiveBean)newsBean).setJoinNum(partNums + "");
					}
					if (newsBean instanceof RainbowActivityBean) {
						((RainbowActivityBean)newsBean).setState(status + "");
						((RainbowActivityBean)newsBean).setStartTime(startTime);
						((RainbowActivityBean)newsBean).setEndTime(endTime);
					}
					if (newsBean instanceof RainbowVoteBean) {
						((RainbowVoteBean)newsBean).setState(status + "");
						((RainbowVoteBean)newsBean).setStartTime(startTime);
						((RainbowVoteBean)newsBean).setEndTime(endTime);
						int partNums = newsObj.getInt("participantsNumber", 0);
						((RainbowVoteBean)newsBean).setJoinNum(partNums + "");
					}
					if (newsBean instanceof RainbowQueationnaireBean) {
						((RainbowQueationnaireBean)newsBean).setState(status + "");
						((RainbowQueationnaireBean)newsBean).setStartTime(startTime);
						((RainbowQueationnaireBean)newsBean).setEndTime(endTime);
						((RainbowQueationnaireBean)newsBean).setHasPrize(newsObj.getBoolean("isRelatedDrawRaffle", false));
					}
					if (newsBean instanceof RainbowAdBean) {
					}
					// Service beans get a ServiceDetail built from optional top-level keys, each
					// defaulting to "" or 0. urlMemberParam, if present, supplies the user id,
					// name and mobile.
					if (newsBean instanceof RainbowServicesBean) {
						ServiceDetail detail = new ServiceDetail();

						String url = newsObj.has("url") ? newsObj.getString("url") : "";
						String serviceContentType = newsObj.has("serviceContentType") ? newsObj.getString("serviceContentType") : "";
						int serviceContentId = newsObj.has("serviceContentId") ? newsObj.getInt("serviceContentId") : 0;
						int originalContentId = newsObj.has("originalContentId") ? newsObj.getInt("originalContentId") : 0;
						String categoryType = newsObj.has("categoryType") ? newsObj.getString("categoryType") : "";
						String channelIds = newsObj.has("channelIds") ? newsObj.getString("channelIds") : "";
						String customCode = newsObj.has("customCode") ? newsObj.getString("customCode") : "";
						String enctype = newsObj.has("enctype") ? newsObj.getString("enctype") : "";
						String weixinAppletGhid = newsObj.has("weixinAppletGhid") ? newsObj.getString("weixinAppletGhid") : "";
						String aliAppletUrl = newsObj.has("aliAppletUrl") ? newsObj.getString("aliAppletUrl") : "";
						JSONObject urlMemberParamObj = newsObj.getJSONObject("urlMemberParam");
						ServiceUserDetail userDetail = new ServiceUserDetail();
						if (urlMemberParamObj != null) {
							String userId = urlMemberParamObj.has("userId") ? urlMemberParamObj.getString("userId") : "";
							String userName = urlMemberParamObj.has("userName") ? urlMemberParamObj.getString("userName") : "";
							String mobile = urlMemberParamObj.has("mobile") ? urlMemberParamObj.getString("mobile") : "";
							userDetail.setUserId(userId);
							userDetail.setUserName(userName);
							userDetail.setMobile(mobile);
						}

						JSONArray imgList1 = newsObj.getJSONArray("imgList");
						List<String> imgs1 = new ArrayList<String>();
						if (!isEmptyJSONArray(imgList1)) {
							for (int j = 0; j < imgList.length(); j++) {
								org.json.JSONObject imgObj = imgList.getJSONObject(j);
								String imgUrlStr = imgObj.has("listThumbnail") ? imgObj.getString("listThumbnail") : "";
								imgs1.add(imgUrlStr);
							}
						}
						newsBean.setImgList(imgs);

						detail.setUrl(url);
						detail.setUrlMemberParam(userDetail);
						detail.setContentType(serviceContentType);
						detail.setContentId(serviceContentId);
						detail.setOriginalContentId(originalContentId);
						detail.setCategoryType(categoryType);
						detail.setChannelIds(channelIds);
						detail.setCustomCode(customCode);
						detail.setEnctype(enctype);
						detail.setWeixinAppletGhid(weixinAppletGhid);
						detail.setAliAppletUrl(aliAppletUrl);

						newsBean.setServiceDetail(detail);
					}

					newsList.add(newsBean);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return newsList;
	}

	public static List<AppFindButtonBean> getAppFindButtonList(String responseStr) {
		// Builds the service button grid from the first entry of data.defaultServiceList only.
		// Never returns null.
		List<AppFindButtonBean> buttonList = new ArrayList<AppFindButtonBean>();
		if (TextUtils.isEmpty(responseStr)) {
			return buttonList;
		}
		try {
			JSONArray defaultServiceList = filterData(responseStr).getJSONArray("defaultServiceList");
			if (!isEmptyJSONArray(defaultServiceList)) {
				JSONObject defaultServiceObj = defaultServiceList.getJSONObject(0);
				JSONArray serviceInfoArray = defaultServiceObj.getJSONArray("serviceInfoArray");
				if (!isEmptyJSONArray(serviceInfoArray)) {
					String name = "";
					String pictureUrl = "";
					int id = 0;
					int classifyId = 0;
					// at most nine service buttons, followed by the "more" button
					for (int i = 0; i < serviceInfoArray.length(); i++) {
						// With 12 services, indices 0 to 8 become buttons and index 9 stops the
						// loop, giving 10 entries once the "more" button is added.
						if (i > 8) {
							break;
						}
						JSONObject serviceInfoObj = serviceInfoArray.getJSONObject(i);
						// id, classifyId, name and pictureUrl are optional, each defaulting to 0
						// or "".
						id = serviceInfoObj.has("id") ? serviceInfoObj.getInt("id") : 0;
						if (serviceInfoObj.has("optionalId")) {
							serviceInfoObj.getInt("optionalId");
						}
						name = serviceInfoObj.has("name") ? serviceInfoObj.getString("name") : "";
						if (serviceInfoObj.has("createdTime")) {
							serviceInfoObj.getString("createdTime");
						}
						if (serviceInfoObj.has("sort")) {
							serviceInfoObj.getInt("sort");
						}
						classifyId = serviceInfoObj.has("classifyId") ? serviceInfoObj.getInt("classifyId") : 0;
						pictureUrl = serviceInfoObj.has("pictureUrl") ? serviceInfoObj.getString("pictureUrl") : "";
						if (serviceInfoObj.has("largePictureUrl")) {
							serviceInfoObj.getString("largePictureUrl");
						}

						AppFindButtonBean buttonBean = new AppFindButtonBean();
						buttonBean.setId(id);
						buttonBean.setClassifyId(classifyId);
						buttonBean.setName(name);
						buttonBean.setPictureUrl(pictureUrl);
						buttonList.add(buttonBean);
					}

					// The "more" button is appended only when serviceInfoArray is non-empty; with
					// no services the result stays an empty list.
					AppFindButtonBean buttonBean = new AppFindButtonBean();
					buttonBean.setName("更多");
					buttonBean.setMore(true);
					buttonList.add(buttonBean);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return buttonList;
	}

	/** 爆料 */

	public static List<BaoLiaoListBean> getHomeBaoLiaoList(String responseStr) {
		// Empty input gives an empty list, but any parse or Gson failure gives null, so callers
		// must handle both. The list is mapped by GsonTool from data.discloseMaterialData.
		if (TextUtils.isEmpty(responseStr)) {
			return new ArrayList<BaoLiaoListBean>();
		}
		List<BaoLiaoListBean> blog = null;
		try {
			JSONObject dataObj = filterData(responseStr);
			JSONArray resultList = dataObj.getJSONArray("discloseMaterialData");
			blog = GsonTool.fromJsonList(resultList.toString(), BaoLiaoListBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return blog;
	}


	public static List<RainbowBean> getColumnRainbowData(String json) {
		// Parses data.contentList into rainbow beans with fromFlag 0. Alongside the display image
		// list it keeps a parallel list of RainbowImageListBean with the raw url, bigUrl and long
		// image and its size. The subtype blocks form one else-if chain, so only one subtype's
		// extras are filled.
		List<RainbowBean> contents = new ArrayList<RainbowBean>();

		if (TextUtils.isEmpty(json)) {
			return contents;
		}

		try {
			JSONObject jsonObject= JsonParser.filterData(json);
			JSONArray jsonArray = jsonObject.getJSONArray("contentList");
			if (!isEmptyJSONArray(jsonArray)) {

				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject object = jsonArray.getJSONObject(i);
					int contenttype = object.getInt("contentType");
					int id = object.getInt("id");
					int contentId = object.getInt("contentId");
					String title = object.getString("title");
					String time = object.getString("publishTime");
					String startTime = object.getString("startTime");
					String endTime = object.getString("endTime");
					int status=object.getInt("status");
					int commentNum = object.getInt("commentCount",0);
					String style = object.getString("style");
					String source = object.getString("source");
					int sourceType=object.getInt("sourceType");
					String shareUrl;
					// "shareUrl" is preferred and "shareUlr" is the alternative. The value is
					// stored only when non-empty.
					if (object.has("shareUrl")) {
						shareUrl=object.getString("shareUrl");
					} else {
						shareUrl = object.getString("shareUlr");
					}
					int liveRoomType=0;
					if (object.has("liveRoomType")){
						liveRoomType=object.getInt("liveRoomType");
					}
					String thirdPartyUrl="";
					if (object.has("thirdPartyUrl")){
						thirdPartyUrl=object.getString("thirdPartyUrl");
					}
					int playNum=0;
					// playCount is optional here and defaults to 0.
					if (object.has("playCount")){
						playNum=object.getInt("playCount");
					}

					RainbowBean bean= RainbowContentTypeFactory.getRainbowBean(id,contentId, contenttype, 0, style);
					bean.setTitle(title);
					bean.setTime(time);
					bean.setSource(source);
					bean.setCommentNum(commentNum+"");
					bean.setPlayCount(playNum);
					if (!TextUtils.isEmpty(shareUrl)) {
						bean.setShareUlr(shareUrl);
					}
					bean.setLiveRoomType(liveRoomType);
					bean.setThirdPartyUrl(thirdPartyUrl);
					JSONArray imgListArray = object.getJSONArray("imgList");
					List<String> imgList = new ArrayList<String>();
					List<RainbowImageListBean> imgBeanList=new ArrayList<RainbowImageListBean>();
					if (!isEmptyJSONArray(imgListArray)) {
						for (int j = 0; j < imgListArray.length(); j++) {
							org.json.JSONObject imgListJSONObject = imgListArray.getJSONObject(j);
							String url =imgListJSONObject.getString("url");
							String bigUrl = imgListJSONObject.getString("bigUrl");
							// The display list picks url, then bigUrl, then ""; the image bean
							// keeps both raw values as sent.
							imgList.add(TextUtils.isEmpty(url) ? (TextUtils.isEmpty(bigUrl)?"":bigUrl):url);
							RainbowImageListBean bean1=new RainbowImageListBean();
							bean1.setUrl(url);
							bean1.setBigUrl(bigUrl);
							bean1.setLongUrl(imgListJSONObject.getString("longUrl"));
							// Long image height and width default to 0 when absent.
							bean1.setLongUrlHigh(imgListJSONObject.has("longUrlHigh")?imgListJSONObject.getInt("longUrlHigh"):0);
							bean1.setLongUrlWidth(imgListJSONObject.has("longUrlWidth")?imgListJSONObject.getInt("longUrlWidth"):0);
							imgBeanList.add(bean1);
						}
					} else {
						// With no imgList only the display list gets imgUrl, and imageListBeans
						// stays empty.
						imgList.add(object.getString("imgUrl"));
					}
					bean.setImgList(imgList);
					bean.setImageListBeans(imgBeanList);

					if(bean instanceof RainbowVideoBean){
						((RainbowVideoBean) bean).setDuration(object.getString("duration"));
						JSONObject playInfo=object.getJSONObject("playInfo");
						if (playInfo!=null&&!TextUtils.isEmpty(playInfo.getString("playUrl"))){
							((RainbowVideoBean) bean).setPlayUrl(playInfo.getString("playUrl"));
							// This parser also stores the raw video width and height on the bean,
							// besides the vertical flag, which is set when height exceeds width.
							int videoWidth= playInfo.getInt("videoWidth");
							int videoHeight= playInfo.getInt("videoHeight");
							((RainbowVideoBean) bean).setVideoWidth(videoWidth);
							((RainbowVideoBean) bean).setVideoHeight(videoHeight);
							if(videoHeight>videoWidth){
								bean.setVerticalVideo(true);
							}
						}else {
							((RainbowVideoBean) bean).setPlayUrl("");
						}
					} else if(bean instanceof RainbowAudioBean){
						((RainbowAudioBean)bean).setDuration(object.getString("duration"));
					} else if(bean instanceof  RainbowLiveBean){
						((RainbowLiveBean)bean).setState(""+status);
						((RainbowLiveBean)bean).setStartTime(startTime);
						((RainbowLiveBean)bean).setEndTime(endTime);
						int participantsNumber=object.getInt("participantsNumber",0);
						((RainbowLiveBean)bean).setJoinNum(""+participantsNumber);
					}else if(bean instanceof RainbowActivityBean){
						((RainbowActivityBean)bean).setState(""+status);
						((RainbowActivityBean)bean).setStartTime(startTime);
						((RainbowActivityBean)bean).setEndTime(endTime);
					}else if(bean instanceof RainbowVoteBean){
						((RainbowVoteBean)bean).setState(""+status);
						((RainbowVoteBean)bean).setStartTime(startTime);
						((RainbowVoteBean)bean).setEndTime(endTime);
						int participantsNumber=object.getInt("participantsNumber", 0);
						((RainbowVoteBean)bean).setJoinNum(""+participantsNumber);
					}else if(bean instanceof RainbowQueationnaireBean){
						((RainbowQueationnaireBean)bean).setState(""+status);
						((RainbowQueationnaireBean)bean).setStartTime(startTime);
						((RainbowQueationnaireBean)bean).setEndTime(endTime);
						((RainbowQueationnaireBean)bean).setHasPrize(object.getBoolean("isRelatedDrawRaffle", false));
					}else if(bean instanceof RainbowAdBean){
						// ads need no extra fields
					}else if(bean instanceof RainbowServicesBean){
						ServiceDetail serviceDetail=new ServiceDetail();
						String url=object.has("url")?object.getString("url"):"";
						String serviceContentType=object.has("serviceContentType")?object.getString("serviceContentType"):"";
						int serviceContentId=object.has("serviceContentId")?object.getInt("serviceContentId"):0;
						int originalContentId=object.has("originalContentId")?object.getInt("originalContentId"):0;
						String categoryType=object.has("categoryType")?object.getString("categoryType"):"";
						String channelIds=object.has("channelIds")?object.getString("channelIds"):"";
						String customCode=object.has("customCode")?object.getString("customCode"):"";
						String enctype=object.has("enctype")?object.getString("enctype"):"";
						String weixinAppletGhid=object.has("weixinAppletGhid")?object.getString("weixinAppletGhid"):"";
						String aliAppletUrl=object.has("aliAppletUrl")?object.getString("aliAppletUrl"):"";
						JSONObject jsonObject1= object.getJSONObject("urlMemberParam");
						ServiceUserDetail userDetail=new ServiceUserDetail();
						if(jsonObject1!=null){
							String userId=jsonObject1.has("userId")?jsonObject1.getString("userId"):"";
							String userName=jsonObject1.has("userName")?jsonObject1.getString("userName"):"";
							String mobile=jsonObject1.has("mobile")?jsonObject1.getString("mobile"):"";
							userDetail.setUserId(userId);
							userDetail.setUserName(userName);
							userDetail.setMobile(mobile);
						}

						// Service thumbnails come from each imgList entry's listThumbnail,
						// defaulting to "" per entry, and go to a separate service image list.
						JSONArray serviceJSONArray=object.getJSONArray("imgList");
						List<String> imgList1=new ArrayList<String>();
						if(!isEmptyJSONArray(serviceJSONArray)){
							for(int j=0;j<serviceJSONArray.length();j++){
								JSONObject ser=serviceJSONArray.getJSONObject(j);
								String ima=ser.has("listThumbnail")?ser.getString("listThumbnail"):"";
								imgList1.add(ima);
							}
						}
						((RainbowServicesBean)bean).setImgServiceList(imgList1);
			            serviceDetail.setUrl(url);
						serviceDetail.setUrlMemberParam(userDetail);
						serviceDetail.setContentType(serviceContentType);
						serviceDetail.setContentId(serviceContentId);
						serviceDetail.setOriginalContentId(originalContentId);
						serviceDetail.setCategoryType(categoryType);
						serviceDetail.setChannelIds(channelIds);
						serviceDetail.setCustomCode(customCode);
						serviceDetail.setEnctype(enctype);
						serviceDetail.setWeixinAppletGhid(weixinAppletGhid);
						serviceDetail.setAliAppletUrl(aliAppletUrl);
						bean.setServiceDetail(serviceDetail);
					}else if(bean instanceof RainbowSpecialBean){
						// A special bean carries its child items. Each child becomes a bean with
						// fromFlag 1 and an empty style. A nested special also keeps its own
						// parentSpecialId, and a non-empty listThumbnail becomes its only image.
						// The child list is set only when specialContentList has entries.
						JSONArray specialJsonArray=object.getJSONArray("specialContentList");
						int parentId=object.has("parentSpecialId")?object.getInt("parentSpecialId"):0;
						int longThumbnailWidth=object.has("longThumbnailWidth")?object.getInt("longThumbnailWidth"):0;
						int longThumbnailHigh=object.has("longThumbnailHigh")?object.getInt("longThumbnailHigh"):0;
						((RainbowSpecialBean)bean).setSpecialParentId(parentId);
						((RainbowSpecialBean)bean).setLongThumbnailWidth(longThumbnailWidth);
						((RainbowSpecialBean)bean).setLongThumbnailHigh(longThumbnailHigh);
						List<RainbowBean> list=new ArrayList<RainbowBean>();
						if(!isEmptyJSONArray(specialJsonArray)){
							for(int j=0;j<specialJsonArray.length();j++){
								JSONObject special=specialJsonArray.getJSONObject(j);
								int specialContentType = special.getInt("contentType");
								int specialid = special.getInt("id");
								int specialContentId = special.getInt("contentId");
								String specialtitle = special.getString("title");
								String thumbnail=special.has("listThumbnail")?special.getString("listThumbnail"):"";

								RainbowBean specialBean= RainbowContentTypeFactory.getRainbowBean(specialid,specialContentId, specialContentType, 1, "");
								specialBean.setTitle(specialtitle);
								if(specialBean instanceof  RainbowSpecialBean){
                                     int specialParentId=special.getInt("parentSpecialId");
									((RainbowSpecialBean)specialBean).setSpecialParentId(specialParentId);
								}
								if(!TextUtils.isEmpty(thumbnail)){
									List<String> imagList=new ArrayList<String>();
									imagList.add(thumbnail);
									specialBean.setImgList(imagList);
								}
								list.add(specialBean);
							}
							((RainbowSpecialBean)bean).setSpecialContentList(list);
						}
					}
					contents.add(bean);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return contents;
	}


	public static List<Content> getColumnHomePageData(String json) {
		// Single-argument variant handling styles 2, 1 and 3 only; style 4 or any other returns
		// null. Its style 1 branch reads "shareUrl" only, with no "shareUlr" alternative.
		if (TextUtils.isEmpty(json)) {
			return null;
		}

		List<Content> contents = null;
		try {
			JSONObject jsonObject= JsonParser.filterData(json);
			int contentStyle = jsonObject.getInt("style");
			JSONArray jsonArray = jsonObject.getJSONArray("contentList");
			if (contentStyle == 2) {
				if (!isEmptyJSONArray(jsonArray)) {
					contents = new ArrayList<Content>();
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject object = jsonArray.getJSONObject(i);
						int contentType = object.getInt("contentType");
						// "id" becomes the content's id and "contentId" its inner content id, the
						// same mapping as the other list parsers.
						int contentId = object.getInt("id");
						int innerContentId = object.getInt("contentId");
						String title = object.getString("title");
						String subTitle = object.getString("subTitle");
						String duraion = object.getString("duration");
						String imgUrl = object.getString("imgUrl");
						String publishTime = object.getString("publishTime");
						int playNum = object.getInt("playCount");
						int topNum = object.getInt("topCount");
						int commentNum = object.getInt("commentCount");
						String shareUrl = object.getString("shareUlr");

						Content content = new Content();
						content.setId(contentId);
						content.setContentId(innerContentId);
						content.setContentType(contentType);
						content.setTitle(title);
						content.setSubtitle(subTitle);
						content.setDuration(duraion);
						content.setImgUrl(imgUrl);
						content.setPublishTime(publishTime);
						content.setPlayCount(playNum);
						content.setTopCount(topNum);
						content.setCommentCount(commentNum);
						content.setShareUrl(shareUrl);
						contents.add(content);
					}
				}
			} else if (contentStyle == 1) {
				if (!isEmptyJSONArray(jsonArray)) {
					contents = new ArrayList<Content>();
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject object = jsonArray.getJSONObject(i);
						int contentType = object.getInt("contentType");
						int contentId = object.getInt("id");
						int innerContentId = object.getInt("contentId");
						String title = object.getString("title");
						String summary = object.getString("summary");
						int commentNum = object.getInt("commentCount");
						int participantsNum = object.getInt("participantsNumber");
						int playNum = object.getInt("playCount");
						String publishTime = object.getString("publishTime");
						String startDate = object.getString("startDate");
						String endDate = object.getString("endDate");
						String startTime = object.getString("startTime");
						String endTime = object.getString("endTime");
						String imgUrl = object.getString("imgUrl");
						int imgCount = object.getInt("imgCount");
						int status=object.getInt("status");

						String style=object.getString("style");
						Content content = new Content();
						content.setId(contentId);
						content.setContentId(innerContentId);
						content.setTitle(title);
						content.setContentType(contentType);
						content.setSummary(summary);
						content.setPublishTime(publishTime);
						content.setPlayCount(playNum);
						content.setCommentCount(commentNum);
						content.setSingleStyle(style);

						content.setSubtitle(object.getString("subTitle"));
						content.setDuration(object.getString("duration"));
						content.setPlayCount(object.getInt("playCount"));
						content.setTopCount(object.getInt("topCount"));
						content.setCommentCount(object.getInt("commentCount"));
						content.setShareUrl(object.getString("shareUrl"));
						content.setImgUrl(imgUrl);
						content.setImgCount(imgCount);
						content.setCity(object.getString("city"));
						content.setStartTime(startTime);
						content.setEndTime(endTime);
						content.setStatus(status);
						content.setStartDate(startDate);
						content.setEndDate(endDate);
						content.setParticipantsNumber(participantsNum);
						content.setPartCount(participantsNum);
						content.setImages(parseImgList(object.getJSONArray("imgList").toString()));
						contents.add(content);
					}
				}
			}else if (contentStyle == 3) {
				if (!isEmptyJSONArray(jsonArray)) {
					contents = new ArrayList<Content>();
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject object = jsonArray.getJSONObject(i);
						int contentType = object.getInt("contentType");
						int contentId = object.getInt("id");
						int innerContentId = object.getInt("contentId");
						String title = object.getString("title");
						String imgUrl = object.getString("imgUrl");
						int imgCount = object.getInt("imgCount");
						int commentNum = object.getInt("commentCount");
						int playNum = object.getInt("playCount");

						Content content = new Content();
						content.setId(contentId);
						content.setContentId(innerContentId);
						content.setTitle(title);
						content.setContentType(contentType);
						content.setImgUrl(imgUrl);
						content.setImgCount(imgCount);
						content.setPlayCount(playNum);
						content.setCommentCount(commentNum);
						content.setImages(parseImgList(object.getJSONArray("imgList").toString()));
						contents.add(content);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return contents;
	}

	private static List<Image> parseImgList(String str) {
		// Takes an image array as JSON text, which is how callers pass it after toString(), and
		// returns Image objects holding url and bigUrl. Returns null for empty text or an empty
		// array. A failing entry leaves the entries before it in the list.
		if (TextUtils.isEmpty(str)) {
			return null;
		}

		List<Image> imgList = null;
		try {
			JSONArray imgArray = new JSONArray(str);
			if (!isEmptyJSONArray(imgArray)) {
				imgList = new ArrayList<Image>();
				for (int i = 0; i < imgArray.length(); i++) {
					JSONObject object = imgArray.getJSONObject(i);
					String img = object.getString("url");
					String imgBig = object.getString("bigUrl");
					Image image = new Image();
					image.setImgUrl(img);
					image.setImgUrlBig(imgBig);
					imgList.add(image);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return imgList;
	}

	public static ArrayList<String> parseImgsArray(String str) {
		// Parses a JSON array of strings into an ArrayList. Returns null for empty text, an empty
		// array, or text that is not an array; a failing element leaves the earlier ones.
		if (TextUtils.isEmpty(str)) {
			return null;
		}

		ArrayList<String> imgs = null;

		try {
			JSONArray array1 = new JSONArray(str);
			if (isEmptyJSONArray(array1)) {
				return null;
			}
			imgs = new ArrayList<String>();
			for (int i = 0; i < array1.length(); i++) {
				imgs.add(array1.getString(i));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return imgs;
	}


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

            // commentTotal and isCollect are optional and default to 0 and false.
            int commentCount = 0;
            if (data.has("commentTotal")) {
                commentCount = data.getInt("commentTotal");
            }

            boolean isCollect = false;
            if (data.has("isCollect")) {
                isCollect = data.getBoolean("isCollect");
            }

            content = new Content();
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

            content.setTypeContent(TypeContent.NEWS);
            content.setIsAllowComment(isAllowComment);
            content.setCollect(isCollect);
            content.setCommentCount(commentCount); // 评论总数

            // 自媒体相关信息
            if (data.has("SelfMediaFre")) {
                // Each self-media field is optional and keeps its default when the key is missing.
                // A null object leaves the content without self-media info.
                JSONObject jsonMedia = data.getJSONObject("SelfMediaFre");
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

                    // Ads with an adId of 0 or less are dropped, so an ads array with ids 5 and 0
                    // keeps one ad.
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

            // setAds always receives a list, empty when no ad qualified.
            content.setAds(adList);

            // 热门评论
            JSONArray commentList = data.getJSONArray("commentList");

            // Top comments are set only when the array has entries; otherwise the content keeps
            // its default.
            if (!isEmptyJSONArray(commentList)) {

                List<Comment> comments = new ArrayList<Comment>();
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

                // Related items keep their fromFlag, title, time, summary and image so they can be
                // listed under the article.
                List<Content> contents = new ArrayList<Content>();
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

            // A vote object becomes a Survey. Each subtopic becomes a Vote whose type is multiple
            // when multiselect is 1 and single for any other value, with its items and counts.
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
                        int subtopicid = subtopicJSONObject.getInt("subtopicId");
                        String subtopictitle = subtopicJSONObject
                                .getString("subtopicTitle");
                        int multiselect = subtopicJSONObject.getInt("multiselect");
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
        // Parses an ad detail. Type 7 reads resultContent as an object naming in-app content, with
        // id and contentId both taken from contentId; other types read it as text. After setType,
        // the Ad's own getType decides whether that text becomes the link or the ad text, or
        // whether the content is attached. Any failure returns null.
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
            if (type == 7) {
                JSONObject resultContentJSON = data.getJSONObject("resultContent");
                content = new Content();
                content.setContentId(resultContentJSON.getInt("contentId"));
                content.setId(resultContentJSON.getInt("contentId"));
                content.setContentType(resultContentJSON.getInt("contentType"));
            } else {
                resultContent = data.getString("resultContent");
            }

            ad = new Ad();
            ad.setId(adId);
            ad.setTitle(title);
            ad.setType(type);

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

    public static Content getOuterLinkById(String source) {

        // Never returns null: empty input or a parse failure yields an empty or partly filled
        // Content.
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

            // The single "id" fills both id and contentId, and contentType goes into the generic
            // type field.
            content.setId(id);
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

    public static int parseCommentTotal(String source) {
        // Reads data.totalCount and returns 0 on any failure.
        int replyCount = 0;
        try {
            JSONObject data = filterData(source);
            replyCount = data.getInt("totalCount");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return replyCount;
    }

    public static Special getSpecialContentById(String source) {

        // Builds a Special with header fields and one Column per classify, each holding Content
        // items. Returns null for empty input or a failed header; later failures return the
        // special built so far.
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
                            // Every field from city down to appPublishTime is optional and falls
                            // back to "" or 0. contentTitle and introduction are expected in every
                            // item.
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
                            // Each item receives the special's own contentId through setCountId.
                            content_.setCountId(contentId);
                            content_.setContentType(contentType_);
                            content_.setCommentCount(commentCount);
                            content_.setPlayCount(playCount);
                            content_.setTitle(contentTitle);
                            content_.setSummary(introduction_);
                            // TypeFlag.SPECIAL's flag marks every item as coming from a special.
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
                            // partCount mirrors playCount here, not participantsNumber.
                            content_.setPartCount(playCount);

                            contents.add(content_);

                            JSONArray imgList = content.getJSONArray("imgList");

                            // Images are attached after the item is already in the column's list.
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


	public static Special getNewsSpecialContentById(String json) {
		// Rainbow version of the special detail: header fields plus pageSize, then one Column per
		// classify with its total and a list of rainbow beans. Columns without contents are kept
		// but get no bean list. Empty input returns null; a failure returns what was built so far.
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		Special special = null;
		try {
			JSONObject jsonObject = filterData(json);
			int id = jsonObject.getInt("id");
			int code = jsonObject.getInt("contentId");
			String title = jsonObject.getString("specialTitle");
			String publishTime = jsonObject.getString("createTime");
			String imgUrl = jsonObject.getString("bigResouceUrl");
			String des = jsonObject.getString("introduction");
			String shareUrl = jsonObject.getString("shareUlr");
			int total = jsonObject.getInt("pageSize");

			special = new Special();
			special.setId(id);
			special.setTitle(title);
			special.setImgUrl(imgUrl);
			special.setPublishTime(publishTime);
			special.setSummary(des);
			special.setShareUrl(shareUrl);
			special.setPageSize(total);

			JSONArray contentClassifys = jsonObject
					.getJSONArray("contentClassifys");
			if (isEmptyJSONArray(contentClassifys)) {
				return special;
			}

			List<Column> columns = new ArrayList<Column>();
			special.setColumns(columns);
			for (int i = 0; i < contentClassifys.length(); i++) {
				JSONObject joColumn = contentClassifys.getJSONObject(i);
				int columnId = joColumn.getInt("classifyId");
				String columnName = joColumn.getString("classifyName");
				int columnTotal = joColumn.getInt("total");
				Column column = new Column();
				column.setId(columnId);
				column.setName(columnName);
				column.setTotal(columnTotal);
				columns.add(column);

				JSONArray contents = joColumn.getJSONArray("contents");
				if (isEmptyJSONArray(contents)) {
					continue;
				}

				List<RainbowBean> newsContents = new ArrayList<RainbowBean>();
				column.setNewsContents(newsContents);
				for (int j = 0; j < contents.length(); j++) {
					JSONObject joContent = contents.getJSONObject(j);
					int id1 = joContent.getInt("id");
					int code1 = joContent.getInt("contentId");
					int type = joContent.getInt("contentType");
					int commentNum = joContent.getInt("commentCount");
					int playNum = joContent.getInt("playCount");
					String title1 = joContent.getString("contentTitle");
					String description = joContent.getString("introduction");

					String city = "";
					String contentUrl = "";
					int isJoined = 0;
					int totalJoined = 0;
					String createTime = "";
					String startTime = "";
					String endTime = "";
					String duration = "";
					int topNum = 0;
					int imgCount = 0;
					String publishTime1 = "";
					String style = "";
					String source = "";
					int liveRoomType = 0;
					String thirdPartyUrl = "";

					if (joContent.has("city")) {
						city = joContent.getString("city");
					}

					if (joContent.has("shareUrl")) {
						contentUrl = joContent.getString("shareUrl");
					}

					// status is held in the variable isJoined and later becomes each bean's state
					// text.
					if (joContent.has("status")) {
						isJoined = joContent.getInt("status");
					}

					if (joContent.has("participantsNumber")) {
						totalJoined = joContent.getInt("participantsNumber");
					}

					if (joContent.has("createdTime")) {
						createTime = joContent.getString("createdTime");
					}

					if (joContent.has("startTime")) {
						startTime = joContent.getString("startTime");
					}

					if (joContent.has("endTime")) {
						endTime = joContent.getString("endTime");
					}

					if (joContent.has("duration")) {
						duration = joContent.getString("duration");
					}

					if (joContent.has("topCount")) {
						topNum = joContent.getInt("topCount");
					}

					if (joContent.has("imgCount")) {
						imgCount = joContent.getInt("imgCount");
					}

					if (joContent.has("appPublishTime")) {
						publishTime1 = joContent.getString("appPublishTime");
					}
					// style is expected in every item, while source, liveRoomType and
					// thirdPartyUrl are optional.
					style = joContent.getString("style");
					if (joContent.has("source")) {
						source = joContent.getString("source");
					}
					if (joContent.has("liveRoomType")) {
						liveRoomType = joContent.getInt("liveRoomType");
					}
					if (joContent.has("thirdPartyUrl")) {
						thirdPartyUrl = joContent.getString("thirdPartyUrl");
					}

					// Every item is built with the special's fromFlag, so the factory knows it
					// came from a special.
					RainbowBean content = RainbowContentTypeFactory
							.getRainbowBean(id1, code1, type,
									TypeFlag.SPECIAL.getmFromFlag(), style);
					content.setTitle(title1);
					content.setTime(publishTime1);
					content.setSource(source);
					content.setCommentNum(commentNum + "");
					content.setLiveRoomType(liveRoomType);
					content.setThirdPartyUrl(thirdPartyUrl);
					content.setPlayCount(playNum);

					JSONArray imgLists = joContent.getJSONArray("imgList");
					List<String> imgList = new ArrayList<>();
					List<RainbowImageListBean> imageListBeans = new ArrayList<>();
					if (!isEmptyJSONArray(imgLists)) {
						for (int k = 0; k < imgLists.length(); k++) {
							JSONObject joImg = imgLists.getJSONObject(k);
							String url = joImg.getString("url");
							String bigUrl = joImg.getString("bigUrl");
							// The display image is url, then bigUrl, then "". The image bean keeps
							// the raw values and the long image size, with 0 for a missing size.
							String img = TextUtils.isEmpty(url) ? (TextUtils
									.isEmpty(bigUrl) ? "" : bigUrl) : url;
							imgList.add(img);

							RainbowImageListBean imageListBean = new RainbowImageListBean();
							imageListBean.setUrl(url);
							imageListBean.setBigUrl(bigUrl);
							imageListBean.setLongUrl(joImg
									.getString("longUrl"));
							int longUrlHigh = 0;
							int longUrlWidth = 0;
							if (joImg.has("longUrlHigh")) {
								longUrlHigh = joImg.getInt("longUrlHigh");
							}
							if (joImg.has("longUrlWidth")) {
								longUrlWidth = joImg.getInt("longUrlWidth");
							}
							imageListBean.setLongUrlHigh(longUrlHigh);
							imageListBean.setLongUrlWidth(longUrlWidth);
							imageListBeans.add(imageListBean);
						}
					} else {
						imgList.add(joContent.getString("imgUrl"));
					}
					content.setImgList(imgList);
					content.setImageListBeans(imageListBeans);

					if (content instanceof RainbowVideoBean) {
						JSONArray videoLists = joContent
								.getJSONArray("videoList");
						// Video playback comes from the first videoList entry's first playUrls
						// entry. Duration and the vertical flag are set only when that entry
						// exists, and other entries are ignored.
						if (!isEmptyJSONArray(videoLists)
								&& videoLists.length() >= 1) {
							JSONArray playUrls = videoLists.getJSONObject(0)
									.getJSONArray("playUrls");
							if (!isEmptyJSONArray(playUrls) && playUrls.length() >= 1) {
								JSONObject playUrlObj = playUrls.getJSONObject(0);
								if (playUrlObj != null) {
									String playUrl = playUrlObj.getString("playUrl");
									int videoWidth = playUrlObj.getInt("videoWidth");
									int videoHeight = playUrlObj.getInt("videoHeight");
									((RainbowVideoBean) content).setPlayUrl(playUrl);
									((RainbowVideoBean) content).setDuration(duration);
									if (videoHeight > videoWidth) {
										content.setVerticalVideo(true);
									}
								} else {
									((RainbowVideoBean) content).setPlayUrl("");
								}
							}
						}
					} else if (content instanceof RainbowAudioBean) {
						((RainbowAudioBean) content).setDuration(duration);
					} else if (content instanceof RainbowLiveBean) {
						((RainbowLiveBean) content).setState(isJoined + "");
						((RainbowLiveBean) content).setStartTime(startTime);
						((RainbowLiveBean) content).setEndTime(endTime);
						// The live join count prefers participantsNumber and falls back to
						// playCount when it is 0 or missing: participantsNumber 0 with playCount
						// 37 gives "37".
						if (totalJoined > 0) {
							((RainbowLiveBean) content).setJoinNum(totalJoined
									+ "");
						} else {
							((RainbowLiveBean) content).setJoinNum(playNum + "");
						}
					} else if (content instanceof RainbowActivityBean) {
						((RainbowActivityBean) content).setState(isJoined + "");
						((RainbowActivityBean) content).setStartTime(startTime);
						((RainbowActivityBean) content).setEndTime(endTime);
					} else if (content instanceof RainbowVoteBean) {
						((RainbowVoteBean) content).setState(isJoined + "");
						((RainbowVoteBean) content).setStartTime(startTime);
						((RainbowVoteBean) content).setEndTime(endTime);
						((RainbowVoteBean) content).setJoinNum(totalJoined + "");
					} else if (content instanceof RainbowQueationnaireBean) {
						((RainbowQueationnaireBean) content)
								.setState(isJoined + "");
						((RainbowQueationnaireBean) content)
								.setStartTime(startTime);
						((RainbowQueationnaireBean) content).setEndTime(endTime);
						((RainbowQueationnaireBean) content)
								.setHasPrize(joContent.getBoolean(
										"isRelatedDrawRaffle", false));
					} else if (content instanceof RainbowAdBean) {
						// ads need no extra fields
					} else if (content instanceof RainbowSpecialBean) {
						// Special children are built with fromFlag 1 and an empty style. The long
						// thumbnail width and height default to 0.
						JSONArray specialContentList = joContent
								.getJSONArray("specialContentList");
						int parentId = 0;
						if (joContent.has("parentSpecialId")) {
							parentId = joContent.getInt("parentSpecialId");
						}
						((RainbowSpecialBean) content)
								.setSpecialParentId(parentId);
						int longThumbnailWidth = 0;
						if (joContent.has("longThumbnailWidth")) {
							longThumbnailWidth = joContent
									.getInt("longThumbnailWidth");
						}
						int longThumbnailHigh = 0;
						if (joContent.has("longThumbnailHigh")) {
							longThumbnailHigh = joContent
									.getInt("longThumbnailHigh");
						}
						((RainbowSpecialBean) content)
								.setLongThumbnailWidth(longThumbnailWidth);
						((RainbowSpecialBean) content)
								.setLongThumbnailHigh(longThumbnailHigh);
						List<RainbowBean> specialContents = new ArrayList<RainbowBean>();
						if (!isEmptyJSONArray(specialContentList)) {
							for (int h = 0; h < specialContentList.length(); h++) {
								JSONObject joSpecialContent = specialContentList
										.getJSONObject(h);
								int contentType1 = joSpecialContent
										.getInt("contentType");
								int id2 = joSpecialContent.getInt("id");
								int code2 = joSpecialContent.getInt("contentId");
								String title2 = joSpecialContent.getString("title");
								String listThumbnail = "";
								if (joSpecialContent.has("listThumbnail")) {
									listThumbnail = joSpecialContent
											.getString("listThumbnail");
								}
								RainbowBean rainbowBean = RainbowContentTypeFactory
										.getRainbowBean(id2, code2, contentType1,
												1, "");
								rainbowBean.setTitle(title2);
								if (rainbowBean instanceof RainbowSpecialBean) {
									int parentSpecialId = joSpecialContent
											.getInt("parentSpecialId");
									((RainbowSpecialBean) rainbowBean)
											.setSpecialParentId(parentSpecialId);
								}

								if (!TextUtils.isEmpty(listThumbnail)) {
									List<String> imgList2 = new ArrayList<>();
									imgList2.add(listThumbnail);
									rainbowBean.setImgList(imgList2);
								}

								specialContents.add(rainbowBean);
							}
							((RainbowSpecialBean) content)
									.setSpecialContentList(specialContents);
						}
					}
					newsContents.add(content);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return special;
	}

	public static Content getAtlasContentById(String json) {
		// Gallery detail: header fields, the picture list with a description per picture, and
		// related items. Returns null for empty input or a failed header.
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		Content atlas = null;
		try {
			JSONObject jsonObject = filterData(json);
			int id = jsonObject.getInt("id");
			int topicId = jsonObject.getInt("contentId");
			String code = jsonObject.getString("code");
			int topNum = jsonObject.getInt("topCount");
			int commentNum = jsonObject.getInt("commentCount");
			int imgNum = jsonObject.getInt("imgCount");
			String title = jsonObject.getString("title");
			String imgUrl = jsonObject.getString("imgUrl");
			String publishTime = jsonObject.getString("publishTime");
			String shareUrl = jsonObject.getString("shareUlr");
			String subtitle = jsonObject.getString("subtitle");
			int points = jsonObject.getInt("points");
			boolean isAllowComment = jsonObject.getBoolean("allowComment");
			boolean isCollect = false;
			if (jsonObject.has("isCollect")) {
				isCollect = jsonObject.getBoolean("isCollect");
			}

			atlas = new Content();
			atlas.setId(id);
			atlas.setContentId(topicId);
			atlas.setCode(code);
			atlas.setTopCount(topNum);
			atlas.setCommentCount(commentNum);
			atlas.setImgCount(imgNum);
			atlas.setTitle(title);
			atlas.setSubtitle(subtitle);
			atlas.setImgUrl(imgUrl);
			atlas.setShareUrl(shareUrl);
			atlas.setPublishTime(publishTime);
			atlas.setTypeContent(TypeContent.GALLERY);
			atlas.setIsAllowComment(isAllowComment);
			atlas.setPoints(points);
			atlas.setCollect(isCollect);

			JSONArray pictureList = jsonObject.getJSONArray("pictureList");
			if (!isEmptyJSONArray(pictureList)) {
				List<Image> images = new ArrayList<Image>();
				atlas.setImages(images);
				for (int i = 0; i < pictureList.length(); i++) {
					JSONObject joImg = pictureList.getJSONObject(i);
					String image = joImg.getString("imagePath");
					String desc = joImg.getString("desc");

					Image img = new Image();
					img.setImgUrl(image);
					img.setDesc(desc);
					// Each Image keeps a reference back to the gallery Content it belongs to.
					img.setContent(atlas);
					images.add(img);
				}
			}

			JSONArray relatedList = jsonObject.getJSONArray("relatedList");
			if (!isEmptyJSONArray(relatedList)) {
				List<Content> relatedContents = new ArrayList<Content>();
				atlas.setRelatedContents(relatedContents);
				for (int i = 0; i < relatedList.length(); i++) {
					JSONObject joRelated = relatedList.getJSONObject(i);
					Content content = new Content();

					int id1 = joRelated.getInt("id");
					int topicId1 = joRelated.getInt("contentId");
					int type = joRelated.getInt("contentType");
					int fromFlag = joRelated.getInt("fromFlag");
					String title1 = joRelated.getString("title");
					String image1 = joRelated.getString("imgUrl");

					content.setId(id1);
					content.setContentId(topicId1);
					content.setFromFlag(fromFlag);
					content.setContentType(type);
					content.setTitle(title1);
					content.setImgUrl(image1);
					relatedContents.add(content);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return atlas;
	}

	public static List<Comment> listCommentByContentIdAndType(String json) {
		// Returns null for empty input or an empty list. Note that "userId" fills memberId and
		// "portrait" fills memberImg here.
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		List<Comment> commentList = null;
		try {
			JSONObject jsonObject = filterData(json);
			JSONArray comments = jsonObject.getJSONArray("list");
			if (!isEmptyJSONArray(comments)) {
				commentList = new ArrayList<Comment>();
				for (int i = 0; i < comments.length(); i++) {
					JSONObject jo = comments.getJSONObject(i);
					String id = jo.getString("id");
					int memberId = jo.getInt("userId");
					int topNum = jo.getInt("topCount");
					String memberName = jo.getString("memberName");
					String memberImg = jo.getString("portrait");
					String createTime = jo.getString("createdTime");
					String text = jo.getString("comment");

					Comment comment = new Comment();
					comment.setId(id);
					comment.setCreateTime(createTime);
					comment.setMemberId(memberId);
					comment.setMemberImg(memberImg);
					comment.setMemberName(memberName);
					comment.setTopCount(topNum);
					comment.setText(text);
					commentList.add(comment);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return commentList;
	}

	public static List<Vote> listBallot(String json) {
		// Lists votes with their status and time window; returns null for empty input or an empty
		// list.
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		List<Vote> votes = null;
		try {
			JSONObject jsonObject = filterData(json);
			JSONArray subtopicVotes = jsonObject.getJSONArray("list");
			if (!isEmptyJSONArray(subtopicVotes)) {
				votes = new ArrayList<Vote>();
				for (int i = 0; i < subtopicVotes.length(); i++) {
					JSONObject jo = subtopicVotes.getJSONObject(i);
					int id = jo.getInt("id");
					String title = jo.getString("title");
					String startTime = jo.getString("startTime");
					String endTime = jo.getString("endTime");
					String image = jo.getString("imgUrl");
					int status = jo.getInt("status");
					Vote vote = new Vote();
					vote.setId(id);
					vote.setTitle(title);
					vote.setImage(image);
					vote.setStatus(status);
					vote.setStartTime(startTime);
					vote.setEndTime(endTime);
					votes.add(vote);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return votes;
	}

	public static Vote ballotDetailed(String json) {
		// Expects the vote under data.data: filterData unwraps the outer "data" and this method
		// reads "data" again. Empty input is not checked first. Any failure returns null, or a
		// partly built vote once construction has started.
		Vote vote = null;
		try {
			JSONObject jsonObject = filterData(json);
			JSONObject data = jsonObject.getJSONObject("data");
			int id = data.getInt("id");
			String title = data.getString("title");
			String image = data.getString("ballotImagePath");
			String desc = data.getString("description");
			String question = data.getString("subtopicTitle");
			// status defaults to 1, and voting is allowed only while it is 1.
			int status = data.getInt("status", 1);
			boolean isAllowVote = (status == 1);
			int total = data.getInt("sum");
			int count = data.getInt("count");
			int isMultipleVote = data.getInt("multipleChoise");
			int multiselectNumber = data.getInt("multiselectNumber");
			int drawRaffleId = data.getInt("drawRaffleId");
			boolean isBallotted = data.getBoolean("isBalloted");

			vote = new Vote();
			vote.setId(id);
			vote.setTitle(title);
			vote.setImage(image);
			vote.setDesc(desc);
			vote.setTotal(total);
			vote.setCount(count);
			vote.setIsAllowVote(isAllowVote);
			vote.setIsUserVoted(isBallotted);
			vote.setQuestion(question);
			// multipleChoise 1 gives a multiple-choice vote; any other value gives a single-choice
			// vote.
			vote.setType((isMultipleVote == 1) ? Vote.Type.multiple : Vote.Type.single);
			vote.setDrawRaffleId(drawRaffleId);
			vote.setMultiselectNumber(multiselectNumber);
			JSONArray voteItems = data.getJSONArray("itemList");
			if (!isEmptyJSONArray(voteItems)) {
				List<VoteItem> items = new ArrayList<VoteItem>();
				vote.setVoteItems(items);
				for (int i = 0; i < voteItems.length(); i++) {
					JSONObject jo = voteItems.getJSONObject(i);

					int itemId = jo.getInt("itemId");
					String itemTitle = jo.getString("itemTitle");
					String itemImg = jo.getString("imagePath");
					int itemCount = jo.getInt("amount");
					boolean isDefault = (jo.getInt("isDefault") == 1);

					VoteItem voteItem = new VoteItem();
					voteItem.setItemId(itemId);
					voteItem.setTitle(itemTitle);
					voteItem.setImage(itemImg);
					voteItem.setCount(itemCount);
					voteItem.setIsDefault(isDefault);
					// The percent is this item's amount over the response's "count", truncated: 3
					// of 12 gives 25, 1 of 3 gives 33. A count of 0 gives NaN or Infinity from the
					// float division, which the int cast turns into 0 or Integer.MAX_VALUE.
					voteItem.setPercent((int) (((float) itemCount / count) * 100));

					items.add(voteItem);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vote;
	}

	public static Vote addBallotDataSucc(String json) {
		// Reads the result of casting a vote. The percent uses data.count as the denominator,
		// while total from data.vote is only stored: a count of 40 and an item count of 10 give
		// 25. Never returns null; a failure leaves the vote partly filled.
		Vote vote = new Vote();
		try {
			JSONObject jsonObject = filterData(json);
			int suc = jsonObject.getInt("count");
			JSONObject voteObject = jsonObject.getJSONObject("vote");
			int total = voteObject.getInt("total");
			vote.setTotal(total);
			JSONArray itemList = voteObject.getJSONArray("itemList");
			if (!isEmptyJSONArray(itemList)) {
				List<VoteItem> voteItems = new ArrayList<VoteItem>();
				vote.setVoteItems(voteItems);
				for (int i = 0; i < itemList.length(); i++) {
					JSONObject jo = itemList.getJSONObject(i);
					int itemId = jo.getInt("itemId");
					String itemName = jo.getString("title");
					String image = jo.getString("resourceUrl");
					int count = jo.getInt("count");
					VoteItem voteItem = new VoteItem();
					voteItem.setItemId(itemId);
					voteItem.setTitle(itemName);
					voteItem.setImage(image);
					voteItem.setCount(count);
					voteItem.setPercent((int) (((float) count / suc) * 100));
					voteItems.add(voteItem);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return vote;
	}

	@Deprecated
	public static int addBallotData(String json) {
		// Returns data.suc, or 0 for empty input or any failure.
		if (TextUtils.isEmpty(json)) {
			return 0;
		}
		int suc = 0;
		try {
			JSONObject jsonObject = filterData(json);
			suc = jsonObject.getInt("suc");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return suc;
	}


	/**
	 * 直播间列表
	 * 
	 * @param str
	 * @return
	 */
	public static List<Content> listLiveroom(String str) {
		// Empty input gives an empty list, but a failure gives null. Every item is tagged
		// LIVEROOM.
		if (TextUtils.isEmpty(str)) {
			return new ArrayList<Content>();
		}
		try {

			List<Content> listcontent = new ArrayList<Content>();
			Content content = null;

			JSONObject jsonObject = filterData(str);
			JSONArray array = jsonObject.getJSONArray("list");
			if (!isEmptyJSONArray(array)) {
				for (int i = 0; i < array.length(); i++) {
					content = new Content();
					JSONObject jo = array.getJSONObject(i);

					content.setId(jo.getInt("id"));
					content.setTitle(jo.getString("title"));
					content.setStartTime(jo.getString("startTime"));
					content.setStatus(jo.getInt("status"));
					content.setImgUrl(jo.getString("imgUrl"));
					content.setPartCount(jo.getInt("partCount"));
					content.setTypeContent(TypeContent.LIVEROOM);
					listcontent.add(content);
				}
			}

			return listcontent;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 直播间列表（彩虹样式）
	 * 
	 * @param str
	 * @return
	 */
	public static List<RainbowBean> listRainbowLiveRoom(String str) {
		// Builds live-room rows as rainbow beans with the content type fixed to LIVEROOM. Empty
		// input gives an empty list; a failure gives null.
		if (TextUtils.isEmpty(str)) {
			return new ArrayList<RainbowBean>();
		}
		try {

			List<RainbowBean> listcontent = new ArrayList<RainbowBean>();
			RainbowBean content = null;

			JSONObject jsonObject = filterData(str);
			// The style for each item is its own style if non-empty, else data.templateStyle.style
			// when present, else the LIVE_DEFAULT_STYLE that parseSystemConfig may already have
			// replaced.
			String defaultTemplateStyle = RainbowContentTypeFactory.LIVE_DEFAULT_STYLE;
			if (jsonObject.has("templateStyle") && jsonObject.getJSONObject("templateStyle") != null) {
				JSONObject defaultTemplateJsonObject = jsonObject.getJSONObject("templateStyle");
				defaultTemplateStyle = defaultTemplateJsonObject.getString("style");
			}

			JSONArray array = jsonObject.getJSONArray("list");
			if (!isEmptyJSONArray(array)) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject jo = array.getJSONObject(i);

					int id = jo.getInt("id");
					String title = jo.getString("title");
					String time = jo.getString("publishTime");
					String startTime = jo.getString("startTime");
					String endTime = jo.getString("endTime");
					int status = jo.getInt("status");
					int praiseCount = jo.getInt("commentCount", 0);

					int contentId = jo.getInt("contentId");
					int contentType = TypeContent.LIVEROOM.value();

					String style = jo.getString("style");
					String source = jo.getString("source");
					int sourceType = jo.getInt("sourceType");
					int liveRoomType = jo.has("liveRoomType") ? jo.getInt("liveRoomType") : 0;
					String thirdPartyUrl = jo.has("thirdPartyUrl") ? jo.getString("thirdPartyUrl") : "";

					// sourceType 2 gives fromFlag 2; anything else gives 0.
					int type = 0;
					if (sourceType == 2) {
						type = 2;
					}

					content = RainbowContentTypeFactory.getRainbowBean(
							id, contentId, contentType, type,
							TextUtils.isEmpty(style) ? defaultTemplateStyle : style);
					content.setTitle(title);
					content.setTime(time);
					content.setSource(source);
					content.setCommentNum(praiseCount + "");
					// 直播间模块 liveRoomType
					content.setLiveRoomType(liveRoomType);
					// 三方直播地址 thirdPartyUrl
					content.setThirdPartyUrl(thirdPartyUrl);

					JSONArray imgArray = jo.getJSONArray("imgList");
					List<String> imgList = new ArrayList<String>();
					// Same url, then bigUrl, then "" fallback; with no imgList the single imgUrl
					// is used.
					if (!isEmptyJSONArray(imgArray)) {
						String url;
						String bigUrl;
						for (int j = 0; j < imgArray.length(); j++) {
							org.json.JSONObject imgObject = imgArray
									.getJSONObject(j);
							url = imgObject.getString("url");
							bigUrl = imgObject.getString("bigUrl");
							if (TextUtils.isEmpty(url)) {
								if (!TextUtils.isEmpty(bigUrl)) {
									url = bigUrl;
								} else {
									url = "";
								}
							}
							imgList.add(url);
						}
					} else {
						String imgUrl = jo.getString("imgUrl");
						imgList.add(imgUrl);
					}
					content.setImgList(imgList);

					if (content instanceof RainbowLiveBean) {
						((RainbowLiveBean) content).setState(status + "");
						((RainbowLiveBean) content).setStartTime(startTime);
						((RainbowLiveBean) content).setEndTime(endTime);
						((RainbowLiveBean) content).setJoinNum(jo.getInt("partCount") + "");
					}
					listcontent.add(content);
				}
			}

			return listcontent;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 直播间标签列表
	 * 
	 * @param str
	 * @return
	 */
	public static List<Content> listLiveroomTags(String str) {
		// Each tag becomes a Content with its id and its "label" as title. Empty input gives an
		// empty list; a failure gives null.
		if (TextUtils.isEmpty(str)) {
			return new ArrayList<Content>();
		}
		try {

			List<Content> listcontent = new ArrayList<Content>();
			Content content = null;

			JSONObject jsonObject = filterData(str);
			JSONArray array = jsonObject.getJSONArray("list");
			if (!isEmptyJSONArray(array)) {
				for (int i = 0; i < array.length(); i++) {
					content = new Content();
					JSONObject jo = array.getJSONObject(i);
					content.setId(jo.getInt("id"));
					content.setTitle(jo.getString("label"));
					listcontent.add(content);
				}
			}

			return listcontent;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 嘉宾信息
	 */
	public static Comment getGuestInfoByGuestid(String str) {
		// Maps a guest onto a Comment: guestId becomes memberId, description becomes text, and
		// portrait becomes the image. Empty input gives an empty Comment; a failure gives null.
		if (TextUtils.isEmpty(str)) {
			return new Comment();
		}
		try {
			Comment com = new Comment();
			JSONObject jo = filterData(str);
			com.setMemberId(jo.getInt("guestId"));
			com.setMemberName(jo.getString("guestName"));
			com.setRoleName(jo.getString("roleName"));
			com.setText(jo.getString("description"));
			com.setMemberImg(jo.getString("portrait"));
			return com;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 嘉宾发言列表
	 * 
	 * @param str
	 * @return
	 */
	public static List<LiveComment> listGuestReviewByLiveroomid(String str) {
		// Each guest speech becomes a LiveComment with its pictures and short video. Empty input
		// gives an empty list; a failure gives null.
		if (TextUtils.isEmpty(str)) {
			return new ArrayList<LiveComment>();
		}
		try {

			List<LiveComment> listcontent = new ArrayList<LiveComment>();
			LiveComment content = null;

			JSONObject jsonObject = filterData(str);
			JSONArray array = jsonObject.getJSONArray("list");
			if (!isEmptyJSONArray(array)) {
				for (int i = 0; i < array.length(); i++) {
					content = new LiveComment();
					JSONObject jo = array.getJSONObject(i);
					content.setMemberId(jo.getInt("guestId"));
					content.setMemberName(jo.getString("guestName"));
					content.setSpeechId(jo.getInt("speechId"));
					content.setMemberImg(jo.getString("guestImgUrl"));
					content.setRoleName(jo.getString("roleName"));
					content.setCreateTime(jo.getString("createTime"));
					content.setText(jo.getString("text"));
					content.setTopCount(jo.getInt("topCount"));
					content.setCommentCount(jo.getInt("speechCommentCount"));

					// 评论图片列表
					JSONArray picjsArray = jo.getJSONArray("pictureList");
					List<LiveComment.Picture> pictures = new ArrayList<LiveComment.Picture>();
					LiveComment.Picture picture;
					// The picture list is set on every speech, empty when the array is missing or
					// has no entries.
					if (picjsArray != null && picjsArray.length() > 0) {
						JSONObject picObj;
						for (int j = 0; j < picjsArray.length(); j++) {
							picture = new LiveComment.Picture();
							picObj = picjsArray.getJSONObject(j);
							String picUrl = picObj.getString("url");
							int picHeight = picObj.getInt("height");
							int picWidth = picObj.getInt("width");
							picture.setUrl(picUrl);
							picture.setHeight(picHeight);
							picture.setWidth(picWidth);
							pictures.add(picture);
						}
					}
					content.setPictureList(pictures);
					// 评论小视频
					content.setVideoUrl(jo.getString("videoUrl"));
					content.setVideoUrlpicture(jo.getString("videoPictureUrl"));
					content.setVideoHeight(jo.getInt("videoHeight"));
					content.setVideoWidth(jo.getInt("videoWidth"));

					listcontent.add(content);
				}
			}

			return listcontent;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 直播间详情
	 */
	public static Content getLiveroomInfo(String str) {
		// Builds the full live-room detail: basics, playback URL, backers, raffle links, flowers,
		// donations, barrage, camera positions and ads. Empty input gives an empty Content. Any
		// failure anywhere returns null rather than a partial room.
		if (TextUtils.isEmpty(str)) {
			return new Content();
		}
		try {
			Content content = new Content();

			JSONObject jsonObject = filterData(str);
			content.setId(jsonObject.getInt("id"));
			content.setCode(jsonObject.getString("code"));
			content.setTitle(jsonObject.getString("title"));
			content.setStartTime(jsonObject.getString("startTime"));
			content.setStatus(jsonObject.getInt("status"));
			content.setImgUrl(jsonObject.getString("imgUrl"));
			content.setPartCount(jsonObject.getInt("partCount"));
			// Status 3 uses replayUrl as the video URL and also stores it as the replay URL; any
			// other status uses playUrl.
			if(jsonObject.getInt("status")==3){
				content.setReplayUrl(jsonObject.getString("replayUrl"));
				content.setRelatedVideoPlayUrl(jsonObject.getString("replayUrl"));
			}else{
				content.setRelatedVideoPlayUrl(jsonObject.getString("playUrl"));
			}

			content.setDescription(jsonObject.getString("description"));
			content.setIntroduction(jsonObject.getString("introductionHtml"));
			content.setShareUrl(jsonObject.getString("shareUrl"));
			content.setTypeContent(TypeContent.LIVEROOM);

			Content backer;
			int backerId;
			JSONObject joBacker;
			JSONArray backer_ja = jsonObject.getJSONArray("backers");
			List<Content> backerList = new ArrayList<Content>();
			// Backers are set whenever the array exists, so an empty array still sets an empty
			// list.
			if (backer_ja != null) {
				for (int i = 0; i < backer_ja.length(); i++) {
					joBacker = backer_ja.getJSONObject(i);
					backer = new Content();
					backerId = joBacker.getInt("id");
					backer.setId(backerId);
					backer.setBackerName(joBacker.getString("backerName"));
					backer.setBackerURL(joBacker.getString("backerURL"));
					backer.setBackerThumbnail(joBacker
							.getString("backerThumbnail"));
					backer.setBackerResourceId(joBacker
							.getInt("backerResourceId"));
					backerList.add(backer);
				}
				content.setmBackersList(backerList);
			}

			// The vote and comment objects each hold raffle ids. The code treats a null object as
			// "no link" and skips it.
			JSONObject vote_jo = jsonObject.getJSONObject("vote");
			if (vote_jo != null) {
				content.setRelatedVoteId(vote_jo.getInt("relatedVoteId"));
				content.setRelatedVoteRaffleId(vote_jo
						.getInt("relatedVoteRaffleId"));
			}
			JSONObject comment_jo = jsonObject.getJSONObject("comment");
			if (comment_jo != null) {
				content.setRelatedRaffleId(comment_jo
						.getInt("relatedRaffleId"));
				content.setRelatedRaffleChance(comment_jo
						.getInt("relatedRaffleChance"));
			}
			content.setBindRaffleId(jsonObject.getInt("bindRaffleId"));
			content.setBindRaffleForm(jsonObject.getInt("bindRaffleForm"));
			// 送花
			boolean support_flower = jsonObject
					.getBoolean("supportFlowers");
			// Flower options default to an empty list; each keeps its amount text, type, charge
			// type, picture and name.
			JSONArray flower_Array = jsonObject.getJSONArray("flowersOption");
			List<Flower> flower_list = new ArrayList<Flower>();
			Flower flower;
			JSONObject flower_jo;
			if (!isEmptyJSONArray(flower_Array)) {
				for (int j = 0; j < flower_Array.length(); j++) {
					flower_jo = flower_Array.getJSONObject(j);
					flower = new Flower();

					flower.setAmount(flower_jo.getString("amount"));
					flower.setType(flower_jo.getInt("type"));
					flower.setChargeType(flower_jo.getInt("chargeType"));
					flower.setImageUrl(flower_jo.getString("picUrl"));
					flower.setTitle(flower_jo.getString("name"));

					flower_list.add(flower);
				}
			}
			content.setSupportFlowers(support_flower);
			content.setFlowersOption(flower_list);
			// 打赏
			boolean support_donation = jsonObject
					.getBoolean("supportDonation");
			// donationOption is read unconditionally for its supportCustom flag and its options
			// list.
			JSONObject donation_jo = jsonObject.getJSONObject("donationOption");
			boolean support_custom = donation_jo
					.getBoolean("supportCustom");

			JSONArray reward_ja = donation_jo.getJSONArray("options");
			List<Reward> rewardList = new ArrayList<Reward>();
			if (!isEmptyJSONArray(reward_ja)) {
				JSONObject reward_jo;
				Reward reward;
				for (int j = 0; j < reward_ja.length(); j++) {
					reward_jo = reward_ja.getJSONObject(j);
					reward = new Reward();
					reward.setAmount(reward_jo.getString("amount"));
					reward.setName(reward_jo.getString("name"));
					rewardList.add(reward);
				}
			}
			content.setSupportDonation(support_donation);
			content.setSupportCustom(support_custom);
			content.setDonationOption(rewardList);

			content.setSupportBarrage(jsonObject
					.getBoolean("supportBarrage"));
			content.setBarrageServerUrl(jsonObject
					.getString("barrageServerUrl"));
			content.setPayType(jsonObject.getString("payType"));

			// camera
			JSONArray positionArray = jsonObject
					.getJSONArray("playStreamInfo");
			List<CameraPositionContent> posList = new ArrayList<CameraPositionContent>();

			// Each playStreamInfo entry becomes a camera position with a label, URL, default
			// marker and cover.
			if (!isEmptyJSONArray(positionArray)) {
				CameraPositionContent cp;
				JSONObject posObj;
				for (int i = 0; i < positionArray.length(); i++) {
					posObj = positionArray.getJSONObject(i);
					cp = new CameraPositionContent();
					cp.setLabel(posObj.getString("label"));
					cp.setUrl(posObj.getString("url"));
					cp.setIsDefault(posObj.getInt("isDefault"));
					cp.setCoverResourceId(posObj.getInt("coverResourceId"));
					cp.setCoverResourceUrl(posObj
							.getString("coverResourceUrl"));
					posList.add(cp);
				}
			}
			content.setPlayStreamInfo(posList);

			// ads
			JSONArray ads_ja = jsonObject.getJSONArray("ads");
			List<Ad> adList = new ArrayList<Ad>();
			if (!isEmptyJSONArray(ads_ja)) {
				JSONObject ad_jo;
				Ad ad;
				for (int j = 0; j < ads_ja.length(); j++) {
					ad_jo = ads_ja.getJSONObject(j);
					ad = new Ad();
					ad.setId(ad_jo.getInt("adId"));
					ad.setTitle(ad_jo.getString("title"));
					ad.setTopCount(ad_jo.getInt("topCount"));
					ad.setImgUrl(ad_jo.getString("imgUrl"));
					ad.setShareUrl(ad_jo.getString("shareUlr"));
					ad.setType(ad_jo.getInt("type"));
					// link and adText are optional and default to "".
					ad.setLink(ad_jo.has("link") ? ad_jo.getString("link")
							: "");
					ad.setAdText(ad_jo.has("adText") ? ad_jo
							.getString("adText") : "");
					adList.add(ad);
				}
			}
			content.setAds(adList);

			return content;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static ArrayList<LiveTabBean> getTabsFromLiveroomInfo(String pStr) {
		// Builds the live room's tab list: built-in tabPages first, then customTabPages. Never
		// returns null; a failure keeps the tabs already added.
		ArrayList<LiveTabBean> list = new ArrayList<LiveTabBean>();
		if (TextUtils.isEmpty(pStr)) {
			return list;
		}
		try {
			JSONObject objData = filterData(pStr);
			String intro = objData.getString("introductionHtml");
			JSONArray jsArray = objData.getJSONArray("tabPages");
			if (!isEmptyJSONArray(jsArray)) {
				JSONObject jsObj;
				for (int i = 0; i < jsArray.length(); i++) {
					jsObj = jsArray.getJSONObject(i);
					int tabType = jsObj.getInt("tabType");
					String title = jsObj.getString("name");
					// 未命名的标签按类型给默认名称
					if (TextUtils.isEmpty(title) ||"null".equals(title)) {
						if (tabType == 1) {
							title = "图文互动";
						}else if (tabType == 2) {
							title = "评论跟帖";
						}else if (tabType == 3) {
							title = "直播介绍";
						}

					}
					if (!TextUtils.isEmpty(title)) {
						title = title.trim();
						LiveTabBean bean;
						// Only type-3 tabs carry the introduction HTML from introductionHtml; the
						// others get an empty string.
						if(tabType == 3) {
							bean = new LiveTabBean(title, tabType,intro);
						} else {
							bean = new LiveTabBean(title, tabType,"");
						}
						list.add(bean);
					}
				}
			}
			// 自定义标签，按类型 3 处理
			JSONArray customJsArray = objData.getJSONArray("customTabPages");
			// Custom tabs come after the built-in ones, carry their own text and are trimmed;
			// nameless ones are skipped.
			if (!isEmptyJSONArray(customJsArray)) {
				JSONObject customJsObj;
				String name;
				String text;
				LiveTabBean bean;
				for (int j = 0; j < customJsArray.length(); j++) {
					customJsObj = customJsArray.getJSONObject(j);
					name = customJsObj.getString("name");
					text = customJsObj.getString("text");
					if (!TextUtils.isEmpty(name)) {
						name = name.trim();
						bean = new LiveTabBean(name, 3, text);
						list.add(bean);
					}
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Each raffle is tagged LOTTERY with lottery type 1. startDate fills the start time field and
	 * endDate the end date field. Empty input gives an empty list; a failure gives null.
	 */
	public static List<Content> listDrawRaffle(String str) {
		if (TextUtils.isEmpty(str)) {
			return new ArrayList<Content>();
		}
		try {

			List<Content> listcontent = new ArrayList<Content>();
			Content content = null;

			JSONObject jsonObject = filterData(str);
			JSONArray array = jsonObject.getJSONArray("list");
			if (!isEmptyJSONArray(array)) {
				for (int i = 0; i < array.length(); i++) {
					content = new Content();
					JSONObject jo = array.getJSONObject(i);
					content.setId(jo.getInt("id"));
					content.setTitle(jo.getString("raffleName"));
					content.setStartTime(jo.getString("startDate"));
					content.setEndDate(jo.getString("endDate"));
					content.setRaffleType(jo.getInt("raffleType"));
					content.setRaffleForm(jo.getInt("raffleForm"));
					content.setNodeUserId(jo.getInt("nodeUserId"));
					content.setNodeCode(jo.getString("nodeCode"));
					content.setResourceId(jo.getInt("resourceId"));
					content.setResourceUrl(jo.getString("resourceUrl"));
					content.setBackgroundMusicId(jo
							.getInt("backgroundMusicId"));
					content.setSubtitle(jo.getString("subhead"));
					content.setDetails(jo.getString("details"));
					content.setStatus(jo.getInt("status"));
					content.setTypeContent(TypeContent.LOTTERY);
					content.setLottery_type(1);
					listcontent.add(content);
				}
			}

			return listcontent;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 有抽奖活动，根据 抽奖id
	 */
	@Deprecated
	public static Content getDrawRaffleItem(String str) {
		// Empty input is not checked first; any failure returns null. The raffle id is copied into
		// contentId as well.
		try {
			Content content = new Content();
			JSONObject jsonObject = filterData(str);
			int id = jsonObject.getInt("id");
			content.setId(id);
			content.setContentId(id);
			content.setTitle(jsonObject.getString("raffleName"));
			content.setStartTime(jsonObject.getString("startDate"));
			content.setEndDate(jsonObject.getString("endDate"));
			content.setRaffleType(jsonObject.getInt("raffleType"));
			content.setRaffleForm(jsonObject.getInt("raffleForm"));
			content.setNodeUserId(jsonObject.getInt("nodeUserId"));
			content.setNodeCode(jsonObject.getString("nodeCode"));
			content.setResourceId(jsonObject.getInt("resourceId"));
			content.setResourceUrl(jsonObject.getString("resourceUrl"));
			content.setBackgroundMusicId(jsonObject
					.getInt("backgroundMusicId"));
			content.setSubtitle(jsonObject.getString("subhead"));
			content.setDetails(jsonObject.getString("details"));
			content.setStatus(jsonObject.getInt("status"));

			return content;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 抽奖结果
	 */
	@Deprecated
	public static Content doDrawRaffle(String str) {
		// Reads one draw result. drawRaffleId becomes the id and "coins" becomes the award number.
		// Empty input gives an empty Content; a failure gives null.
		if (TextUtils.isEmpty(str)) {
			return new Content();
		}
		try {
			JSONObject jo = filterData(str);
			Content content = new Content();
			// drawRaffleId
			content.setId(jo.getInt("drawRaffleId"));
			content.setSurplusTimes(jo.getInt("surplusTimes"));
			content.setResult(jo.getInt("result"));
			content.setRaffleType(jo.getInt("raffleType"));
			content.setRaffleForm(jo.getInt("raffleForm"));
			content.setAwardid(jo.getString("awardid"));
			content.setAwardName(jo.getString("awardName"));
			content.setAwardType(jo.getInt("awardType"));
			content.setAwardNum(jo.getInt("coins"));

			return content;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 奖品列表
	 */
	public static List<Content> listAwardByDrawRaffleId(String str) {
		// Each award keeps only its image, details and name. Empty input gives an empty list; a
		// failure gives null.
		if (TextUtils.isEmpty(str)) {
			return new ArrayList<Content>();
		}
		try {
			List<Content> listcontent = new ArrayList<Content>();
			Content content;
			JSONObject jo;

			JSONObject jssObj = filterData(str);
			JSONArray jsArray = jssObj.getJSONArray("awards");
			if (!isEmptyJSONArray(jsArray)) {
				for (int i = 0; i < jsArray.length(); i++) {
					jo = jsArray.getJSONObject(i);
					content = new Content();
					content.setResourceUrl(jo.getString("resourceUrl"));
					content.setDetails(jo.getString("details"));
					content.setAwardName(jo.getString("awardName"));
					listcontent.add(content);
				}
			}
			return listcontent;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 可以抽几次奖
	 */
	public static Content getDrawRaffleTimes(String str) {
		// Returns the raffle id and the remaining draw count in a Content. Empty input gives an
		// empty Content; a failure gives null.
		if (TextUtils.isEmpty(str)) {
			return new Content();
		}
		try {
			Content content = new Content();
			JSONObject jsOb = filterData(str);

			content.setId(jsOb.getInt("drawRaffleId"));
			content.setSurplusTimes(jsOb.getInt("surplusTimes"));

			return content;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * 搜索内容
	 * 
	 * @return
	 * @throws JSONException
	 */
	public static List<Content> searchContent(String body) throws JSONException {

		// Declared to throw JSONException but catches every exception itself and returns the items
		// parsed so far; empty input gives an empty list.
		List<Content> list = new ArrayList<Content>();
		if (TextUtils.isEmpty(body)) {
			return list;
		}
		try {
			JSONObject jsonObject = filterData(body);
			JSONArray jsonArray = jsonObject.getJSONArray("list");

			if (isEmptyJSONArray(jsonArray)) {
				return list;
			}
			for (int i = 0; i < jsonArray.length(); i++) {
				Content content = new Content();
				JSONObject json = jsonArray.getJSONObject(i);
				int contentType = json.getInt("contentType");
				int id = json.getInt("id");
				int contentId = json.getInt("contentId");
				String title = json.getString("title");
				String summary = json.getString("summary");
				String appPublishTime = json.getString("appPublishTime");
				content.setContentType(contentType);
				content.setId(id);
				content.setContentId(contentId);
				content.setTitle(title);
				content.setSummary(summary);
				content.setPublishTime(appPublishTime);
				JSONArray jsonArray2 = json.getJSONArray("imgList");
				content.setImages(parseImgList(jsonArray2.toString()));
				list.add(content);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	public static List<RainbowBean> searchRainbowContent(String body) {

		// Rainbow version of search results. Never returns null; a failing item stops the loop and
		// the earlier items are returned.
		List<RainbowBean> list = new ArrayList<RainbowBean>();
		if (TextUtils.isEmpty(body)) {
			return list;
		}
		try {
			JSONObject jsonObject = filterData(body);
			JSONArray jsonArray = jsonObject.getJSONArray("list");

			if (isEmptyJSONArray(jsonArray)) {
				return list;
			}
			for (int i = 0; i < jsonArray.length(); i++) {
				Content content = new Content();
				JSONObject json = jsonArray.getJSONObject(i);
				int contentType = json.getInt("contentType");
				int id = json.getInt("id");
				int contentId = json.getInt("contentId");
				String startTime = json.getString("startTime");
				String endTime = json.getString("endTime");
				String title = json.getString("title");
				// status is kept as a string and passed unchanged to each subtype's state setter.
				String status = json.getString("status");
				String source = json.getString("source");
				String style = json.getString("style");
				String summary = json.getString("summary");
				int playCount = 0;
				if (json.has("playCount")) {
					playCount = json.getInt("playCount");
				}
				String appPublishTime = json.getString("appPublishTime");
				int commentCount = json.getInt("commentCount", 0);
				int sourceType = json.getInt("sourceType");
				// Normalises sourceType into the factory's fromFlag: 2 stays 2, anything else
				// becomes 0.
				if (sourceType == 2) {
					sourceType = 2;
				} else {
					sourceType = 0;
				}
				int liveRoomType = 0;
				if (json.has("liveRoomType")) {
					liveRoomType = json.getInt("liveRoomType");
				}
				String thirdPartyUrl = "";
				if (json.has("thirdPartyUrl")) {
					thirdPartyUrl = json.getString("thirdPartyUrl");
				}
				RainbowBean bean = RainbowContentTypeFactory.getRainbowBean(id, contentId, contentType, sourceType, style);
				bean.setTitle(title);
				bean.setTime(appPublishTime);
				bean.setSource(source);
				bean.setCommentNum("" + commentCount);
				bean.setPlayCount(playCount);
				bean.setLiveRoomType(liveRoomType);
				bean.setThirdPartyUrl(thirdPartyUrl);
				JSONArray imgList = json.getJSONArray("imgList");
				List<String> strImgList = new ArrayList<String>();
				List<RainbowImageListBean> rainbowImageList = new ArrayList<RainbowImageListBean>();
				// Each image fills both the display list (url, then bigUrl, then "") and a
				// RainbowImageListBean with the long image size, which defaults to 0.
				if (!isEmptyJSONArray(imgList)) {
					for (int j = 0; j < imgList.length(); j++) {
						JSONObject imgJson = imgList.getJSONObject(j);
						String url = imgJson.getString("url");
						String bigUrl = imgJson.getString("bigUrl");
						if (!TextUtils.isEmpty(url)) {
							strImgList.add(url);
						} else if (!TextUtils.isEmpty(bigUrl)) {
							strImgList.add(bigUrl);
						} else {
							strImgList.add("");
						}
						RainbowImageListBean rainbowImageListBean = new RainbowImageListBean();
						rainbowImageListBean.setUrl(url);
						rainbowImageListBean.setBigUrl(bigUrl);
						
						String longUrl = imgJson.getString("longUrl");
						rainbowImageListBean.setLongUrl(longUrl);
						int longUrlHigh = 0;
						if (imgJson.has("longUrlHigh")) {
							longUrlHigh = imgJson.getInt("longUrlHigh");
						}
						rainbowImageListBean.setLongUrlHigh(longUrlHigh);
						int longUrlWidth = 0;
						if (imgJson.has("longUrlWidth")) {
							longUrlWidth = imgJson.getInt("longUrlWidth");
						}
						rainbowImageListBean.setLongUrlWidth(longUrlWidth);
						rainbowImageList.add(rainbowImageListBean);
					}
				} else {
					String imgUrl = json.getString("imgUrl");
					strImgList.add(imgUrl);
				}
				bean.setImgList(strImgList);
				bean.setImageListBeans(rainbowImageList);
				// 如果是视频
				if (bean instanceof RainbowVideoBean) {
					// 视频时长duration
					((RainbowVideoBean) bean).setDuration(json.getString("duration"));
					JSONObject playInfo = json.getJSONObject("playInfo");
					if (playInfo == null || TextUtils.isEmpty(playInfo.getString("playUrl"))) {
						((RainbowVideoBean) bean).setPlayUrl("");
					} else {
						((RainbowVideoBean) bean).setPlayUrl(playInfo.getString("playUrl"));
						int videoWidth = playInfo.getInt("videoWidth");
						int videoHeight = playInfo.getInt("videoHeight");
						if (videoHeight > videoWidth) {
							bean.setVerticalVideo(true);
						}
					}
				}
				if (bean instanceof RainbowAudioBean) {
					((RainbowAudioBean) bean).setDuration(json.getString("duration"));
				}
				// 如果是直播
				if (bean instanceof RainbowLiveBean) {
					// 状态
					((RainbowLiveBean) bean).setState(status);
					((RainbowLiveBean) bean).setStartTime(startTime);
					((RainbowLiveBean) bean).setEndTime(endTime);
					// 参与人数
					int participantsNumber = json.getInt("participantsNumber", 0);
					((RainbowLiveBean) bean).setJoinNum("" + participantsNumber);
				}
				// 如果是活动
				if (bean instanceof RainbowActivityBean) {
					// 状态
					((RainbowActivityBean) bean).setState(status);
					((RainbowActivityBean) bean).setStartTime(startTime);
					((RainbowActivityBean) bean).setEndTime(endTime);
				}
				// 如果是投票
				if (bean instanceof RainbowVoteBean) {
					// 状态
					((RainbowVoteBean) bean).setState(status);
					((RainbowVoteBean) bean).setStartTime(startTime);
					((RainbowVoteBean) bean).setEndTime(endTime);
					// 参与人数
					int participantsNumber = json.getInt("participantsNumber", 0);
					((RainbowVoteBean) bean).setJoinNum("" + participantsNumber);
				}

				if (bean instanceof RainbowQueationnaireBean) {
					// 状态
					((RainbowQueationnaireBean) bean).setState(status);
					((RainbowQueationnaireBean) bean).setStartTime(startTime);
					((RainbowQueationnaireBean) bean).setEndTime(endTime);
					// 是否关联抽奖
					((RainbowQueationnaireBean) bean).setHasPrize(json.getBoolean("isRelatedDrawRaffle", false));
				}
				if (bean instanceof RainbowAdBean) {

				}
				list.add(bean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * 热门搜索词
	 * 
	 * @return
	 * @throws JSONException
	 */
	public static List<Content> listHotSearchWord(String body) throws JSONException {

		// Each hot word becomes a Content whose title is the word. Never returns null.
		List<Content> list = new ArrayList<Content>();
		if (TextUtils.isEmpty(body)) {
			return list;
		}
		try {
			JSONObject jsonObject = filterData(body);

			JSONArray jsonArray = jsonObject.getJSONArray("listWord");
			if (isEmptyJSONArray(jsonArray)) {
				return list;
			}
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsobj = jsonArray.getJSONObject(i);
				Content bannerVo = new Content();
				bannerVo.setTitle(jsobj.getString("word"));
				list.add(bannerVo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;

	}

	/**
	 * 视频节目详情
	 * 
	 * @param body
	 * @return
	 */
	public static Content getVideoContentById(String body) {

		// Video detail: core fields, rootJson, segments with their streams, related items and
		// template flags. Never returns null; a failure keeps the fields set before it.
		Content content = new Content();
		if (TextUtils.isEmpty(body)) {
			return content;
		}
		try {
			JSONObject jsonObject = filterData(body);
			content.setRootJson(jsonObject.toString());
			content.setId(jsonObject.getInt("id"));
			content.setContentId(jsonObject.getInt("contentId"));
			content.setCode(jsonObject.getString("code"));
			content.setTitle(jsonObject.getString("title"));
			content.setSubtitle(jsonObject.getString("subtitle"));
			content.setImgUrl(jsonObject.getString("imgUrl"));
			content.setPublishTime(jsonObject.getString("publishTime"));
			content.setText(jsonObject.getString("text"));
			content.setSummary(jsonObject.getString("summary"));
			content.setTopCount(jsonObject.getInt("topCount"));
			content.setShareUrl(jsonObject.getString("shareUlr"));
			content.setCommentCount(jsonObject.getInt("commentCount"));
			content.setIsAllowComment(jsonObject.getBoolean("allowComment"));
			content.setSource(jsonObject.getString("source"));

			boolean isCollect = false;
			if (jsonObject.has("isCollect")) {
				isCollect = jsonObject.getBoolean("isCollect");
			}
			content.setCollect(isCollect);

			jsonObject.getInt("contentType");
			// The content kind is fixed to VIDEO regardless of the contentType value read just
			// before.
			content.setTypeContent(TypeContent.VIDEO);
			int points = jsonObject.getInt("points");
			content.setPoints(points);

			// Each videoList entry becomes a Segment whose playUrls become Streams named by
			// bitStreamName. The segment list is set even when empty.
			JSONArray jsonArray = jsonObject.getJSONArray("videoList");
			List<Segment> segmentList = new ArrayList<Segment>();
			if (!isEmptyJSONArray(jsonArray)) {
				for (int i = 0; i < jsonArray.length(); i++) {
					Segment segment = new Segment();
					JSONObject json = jsonArray.getJSONObject(i);
					String title = json.getString("title");
					JSONArray playUrls = json.getJSONArray("playUrls");
					List<Stream> streamList = new ArrayList<Stream>();
					if (!isEmptyJSONArray(playUrls)) {
						for (int j = 0; j < playUrls.length(); j++) {
							Stream stream = new Stream();
							JSONObject jsonObj = playUrls.getJSONObject(j);
							String bitStreamName = jsonObj.getString("bitStreamName");
							String playUrl = jsonObj.getString("playUrl");
							stream.setBitStreamName(bitStreamName);
							stream.setPlayUrl(playUrl);
							streamList.add(stream);
						}
					}
					segment.setTitle(title);
					segment.setStreamList(streamList);
					segmentList.add(segment);

				}

			}
			content.setSegments(segmentList);
			// 相关内容
			JSONArray jsarry = jsonObject.getJSONArray("relatedList");
			List<Content> relatedContents = new ArrayList<Content>();
			if (!isEmptyJSONArray(jsarry)) {
				for (int i = 0; i < jsarry.length(); i++) {
					Content relatedsss = new Content();
					JSONObject jsons = jsarry.getJSONObject(i);
					relatedsss.setContentType(jsons.getInt("contentType"));
					relatedsss.setId(jsons.getInt("id"));
					relatedsss.setContentId(jsons.getInt("contentId"));
					relatedsss.setTitle(jsons.getString("title"));
					relatedsss.setDuration(jsons.getString("duration"));
					relatedsss.setPublishTime(jsons.getString("publishTime"));
					relatedsss.setPlayCount(jsons.getInt("playCount"));
					relatedsss.setImgUrl(jsons.getString("imgUrl"));
					relatedsss.setFromFlag(jsons.getInt("fromFlag"));
					relatedContents.add(relatedsss);
				}
			}
			content.setRelatedContents(relatedContents);

			JSONObject content2 = jsonObject.getJSONObject("templateStyle");
			// The template flags are copied whenever templateStyle's text is non-empty.
			// Collection, share, comment, related video and description each get their own flag.
			if (!TextUtils.isEmpty(content2.toString())) {
				TemplateStyle templateStyle = new TemplateStyle();
				boolean isDisplayCollection = content2.getBoolean("isDisplayCollection");
				boolean isDisplayShare = content2.getBoolean("isDisplayShare");
				boolean isSupportComment = content2.getBoolean("isSupportComment");
				boolean isSupportRelatedVideo = content2.getBoolean("isSupportRelatedVideo");
				boolean isSupportDescription = content2.getBoolean("isSupportDescription");
				templateStyle.setIsDisplayCollection(isDisplayCollection);
				templateStyle.setIsDisplayShare(isDisplayShare);
				templateStyle.setIsSupportComment(isSupportComment);
				templateStyle.setIsSupportRelatedVideo(isSupportRelatedVideo);
				templateStyle.setIsSupportDescription(isSupportDescription);
				content.setTemplateStyle(templateStyle);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}

	/**
	 * 频道列表
	 * 
	 * @param body
	 * @return
	 */
	public static ArrayList<Channel> listChannel(String body) {

		// Reads the body's top level, not "data". videoList channels come first with type 1 and
		// audioList channels follow with type 2. parserChannelList catches its own errors, so a
		// bad audio entry still leaves the video channels in place.
		ArrayList<Channel> list = new ArrayList<Channel>();
		if (TextUtils.isEmpty(body)) {
			return list;
		}
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(body);
			JSONArray videos = jsonObject.getJSONArray("videoList");
			JSONArray audios = jsonObject.getJSONArray("audioList");

			// 全部可用频道
			list = parserChannelList(videos, list, 1);
			list = parserChannelList(audios, list, 2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;

	}

	/**
	 * 解析channel集合
	 * 
	 * @param js
	 * @return
	 */
	public static ArrayList<Channel> parserChannelList(JSONArray js, ArrayList<Channel> list, int type) {

		try {
			// Appends to the list it is given and returns that same list, so successive calls
			// accumulate channels. The next programme's name and start time are wrapped in a
			// Program.
			if (!isEmptyJSONArray(js)) {
				for (int i = 0; i < js.length(); i++) {
					Channel channel = new Channel();
					JSONObject json = js.getJSONObject(i);
					int id = json.getInt("id");
					String name = json.getString("name");
					String imageUrl = json.getString("imageUrl");
					String currentProgram = json.getString("currentProgram");
					Program next_program = new Program();
					String nextProgram = json.getString("nextProgram");
					String nextTime = json.getString("nextTime");
					next_program.setName(nextProgram);
					next_program.setStartTime(nextTime);

					channel.setChannel_id(id);
					channel.setChannel_name(name);
					channel.setChanne_img(imageUrl);
					channel.setPlay_name(currentProgram);
					channel.setNext_program(next_program);
					channel.setChanneType(type);
					list.add(channel);
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;

	}

	/**
	 * 频道详情
	 * 
	 * @return
	 */

	public static Channel getChannelInfo(String body) {
		// Reads channel detail from the top level. Never returns null; the streams carry their
		// display names and default marker.
		Channel channel = new Channel();
		if (TextUtils.isEmpty(body)) {
			return channel;
		}
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(body);
			int id = jsonObject.getInt("id");
			String name = jsonObject.getString("name");
			String currentProgram = jsonObject.getString("currentProgram");
			String share_url = jsonObject.getString("amcShareUrl");
			JSONArray streamList = jsonObject.getJSONArray("streamList");
			List<Stream> streams = new ArrayList<Stream>();
			if (!isEmptyJSONArray(streamList)) {

				for (int i = 0; i < streamList.length(); i++) {
					JSONObject jsobj = streamList.getJSONObject(i);
					Stream stream = new Stream();
					String displayName = jsobj.getString("displayName");
					boolean isdefault = jsobj.getBoolean("isdefault");
					String streamURL2 = jsobj.getString("streamURL");
					stream.setBitStreamName(displayName);
					stream.setIsdefault(isdefault);
					stream.setPlayUrl(streamURL2);
					streams.add(stream);
				}
			}
			int commentCount = jsonObject.getInt("commentCount");
			channel.setCommentCount(commentCount);
			channel.setPlay_name(currentProgram);
			channel.setChannel_id(id);
			channel.setChannel_name(name);
			channel.setChannel_share(share_url);
			channel.setBitStreams(streams);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return channel;

	}

	/**
	 * 根据频道获取频道下的节目单信息
	 * 
	 * @return
	 */

	public static List<Program> getOneDayScheduleByChannelid(String body) {
		// Returns null for empty input; otherwise a list, possibly partial. Every programme shares
		// one Channel object that holds only the channel id.
		List<Program> list = new ArrayList<Program>();
		if (TextUtils.isEmpty(body)) {
			return null;
		}
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(body);
			int channelid = jsonObject.getInt("id");
			String date = jsonObject.getString("date");
			Channel channel = new Channel();
			channel.setChannel_id(channelid);
			JSONArray programList = jsonObject.getJSONArray("programList");
			Program program;
			if (!isEmptyJSONArray(programList)) {
				for (int i = 0; i < programList.length(); i++) {
					program = new Program();
					JSONObject json = programList.getJSONObject(i);
					String startTime = json.getString("startTime");
					String name = json.getString("name");
					String programid = json.getString("programid");
					String localProgramID = json.getString("localProgramID");
					String params = json.getString("params");
					String mobileParams = json.getString("mobileParams");
					String countParams = json.getString("countParams");
					String duration = json.getString("duration");
					program.setStartTime(startTime);
					program.setName(name);
					program.setProgramid(programid);
					program.setLocalProgramID(localProgramID);
					program.setMobileParams(mobileParams);
					program.setCountParams(countParams);
					program.setParams(params);
					program.setDuration(duration);
					program.setChannel(channel);
					list.add(program);
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;

	}

	/**
	 * 节目单信息
	 * 
	 * @return
	 */

	public static Program getProgramInfo(String body) {
		// Reads the programme name and its streams from the top level. Never returns null. The
		// stream URL key here is "streamUrl", while getChannelInfo reads "streamURL".
		Program program = new Program();
		if (TextUtils.isEmpty(body)) {
			return program;
		}
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(body);
			String name = jsonObject.getString("name");
			JSONArray sourceList = jsonObject.getJSONArray("streamList");
			List<Stream> sources = new ArrayList<Stream>();
			if (!isEmptyJSONArray(sourceList)) {

				for (int i = 0; i < sourceList.length(); i++) {
					JSONObject jsonObj = sourceList.getJSONObject(i);
					Stream source = new Stream();
					String displayName = jsonObj.getString("displayName");
					String sourceURL = jsonObj.getString("streamUrl");
					source.setBitStreamName(displayName);
					source.setPlayUrl(sourceURL);
					sources.add(source);
				}

			}
			program.setName(name);
			program.setStreamList(sources);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return program;

	}

	/**
	 * 积分数据解析
	 * 
	 * @param body
	 * @return
	 */
	public static List<Integral> getIntegralData(String body) {
		// Returns null for empty input; otherwise a list of score records, partial if one fails.
		List<Integral> list = new ArrayList<Integral>();
		if (TextUtils.isEmpty(body)) {
			return null;
		}
		try {
			JSONObject jsonObject = filterData(body);
			JSONArray js = jsonObject.getJSONArray("list");
			if (!isEmptyJSONArray(js)) {
				for (int i = 0; i < js.length(); i++) {
					Integral integral = new Integral();
					JSONObject jobj = js.getJSONObject(i);
					String content = jobj.getString("content");
					String score = jobj.getString("score");
					String createdTime = jobj.getString("createdTime");
					integral.setContent(content);
					integral.setCreation_time(createdTime);
					integral.setScore(score);
					list.add(integral);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;

	}
	
	public static List<UserBookInData> getUserBookInData(String body) {
		// Returns null for empty input; otherwise the sign-in times, partial if one fails.
		List<UserBookInData> list = new ArrayList<UserBookInData>();
		if (TextUtils.isEmpty(body)) {
			return null;
		}
		try {
			JSONObject jsonObject = filterData(body);
			JSONArray js = jsonObject.getJSONArray("list");
			if (!isEmptyJSONArray(js)) {
				for (int i = 0; i < js.length(); i++) {
					UserBookInData userBookInData = new UserBookInData();
					JSONObject jobj = js.getJSONObject(i);
					String time = jobj.getString("signtime");
					userBookInData.setSigntime(time);
					list.add(userBookInData);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}


    public static Huodong getHuodongData(String responseBody) {
        // Returns null only for empty input; otherwise the Huodong with whatever was read before a
        // failure. activityList and each sponsorUrlList are looped over without an empty check.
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
        // Returns null for empty input or on JSONException; otherwise one item per registered
        // activity.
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
                // Example: "A~B" gives start "A" and end "B". A value without '~' makes indexOf
                // return -1 and substring throw StringIndexOutOfBoundsException, which the
                // JSONException handler does not catch, so it reaches the caller.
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

    public static HuodongDetail getHuodongDetailData(String responseBody) {
        // Returns null for empty input; otherwise the detail bean, partly filled if a field fails.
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
            boolean isNeedApply = responseJson.getBoolean("isSupportApply");
            boolean isSupportSignUp = responseJson.getBoolean("isSupportSignUp");
            boolean isApplyValid = responseJson.getBoolean("isApplyValid");
            boolean isVoteValid = responseJson.getBoolean("isVoteValid");
            int applyType = responseJson.getInt("applyType");
            // applyFormType defaults to 2 when the key is missing.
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
            // applyType 1 or 3 sets the live sign-up flag; any other value, 2 for example, clears
            // it.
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


            // Sponsors, backers, organizers and ad videos are each looped over without an empty
            // check, and their lists are set even when empty.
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
            // The vote object is read unconditionally for its vote id and vote raffle id.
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
        // Returns null for empty input or on JSONException.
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
                if (customitem.has("fileType")) {
                    fileType = customitem.getInt("fileType");
                }
                List<String> newarrayl = new ArrayList<String>();
                List<CustomeItemFile> newarrayl2 = new ArrayList<CustomeItemFile>();
                // customType 1 to 3 hold a single string, 4 a list of strings, 5 a list of
                // uploaded files with video sizes and optional image sizes. Any other type leaves
                // the value unset but still adds the item.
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
                        if (o.has("width")) {
                            width = o.getInt("width");
                        }
                        if (o.has("height")) {
                            height = o.getInt("height");
                        }
                        String url = o.getString("url");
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

    public static List<String> listKeyword(String responseBody) {
        // Returns null for empty input; otherwise the top-level "keywords" entries, each cast to
        // String.
        if (TextUtils.isEmpty(responseBody)) {
            return null;
        }
        List<String> list = new ArrayList<String>();

        try {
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

    public static List<Column> listCategoryByParentId(String responseBody) {
        // Reads the top-level "category" array. A missing id gives 0 and a missing name gives
        // null.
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
     * Empty input gives an empty list, but a JSONException gives null. createTime is expected in
     * every item and is also turned into display text by Utils.getHumanizationTimeBL.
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
                String videoId = obj.has("videoStreamId") ? obj.getString("videoStreamId") : "";
                int audioId = obj.has("audioStreamId") ? obj.getInt("audioStreamId") : 0;
                String picFileId = obj.has("picFileId") ? obj.getString("picFileId") : "";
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
                baoliaoContent.setTime(Utils.getHumanizationTimeBL(createTime));
                baoliaoContent.setImgUrl(picUrl);
                baoliaoContent.setMessage(message);
                baoliaoContent.setVideoId(videoId);
                baoliaoContent.setAudioId(audioId);
                baoliaoContent.setPicFileId(picFileId);
                baoliaoContent.setStatus(status);
                baoliaoContent.setUserPhoto(userPhoto);
                // picUrlList is read as an array only when its string form contains "["; otherwise
                // the image list is left unset.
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
            return null;
        }
        return items;
    }

    /**
     * Missing text fields become null here rather than "". Any exception returns the items parsed
     * so far.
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


	/**
	 * 获取节目信息
	 * 
	 * @param json
	 * @return BaoliaoContent
	 */
	public static BaoliaoContent getProgram(String json) {
		// Reads the top level, not "data". A missing "videos" key gives an empty video list, while
		// a missing "picUrlList" leaves the image list null. On JSONException the method returns
		// null.
		BaoliaoContent content = new BaoliaoContent();
		if (TextUtils.isEmpty(json)) {
			return content;
		}
		try {
			JSONObject jo = new JSONObject(json);
			int id = jo.getInt("id");
			String title = jo.getString("title");
			String message = jo.getString("description");
			String tags = jo.getString("keyWord");
			String address = jo.getString("site");
			String username = jo.getString("discloseMember");
			String time = jo.getString("createTime");
			String longitude = jo.getString("longitude");
			String latitude = jo.getString("latitude");
			String reply = jo.getString("replyContent");
			String shareUrl = jo.getString("amcShareUrl");
			// The same discloseMember value fills both username and usernickname.
			String usernickname = jo.getString("discloseMember");
			String videoScreenshot = jo.has("videoScreenshot") ? jo
					.getString("videoScreenshot") : "";
			int commentTotal = jo.getInt("commentTotal");
			// 获取节目视频列表并遍历，放入集合中
			JSONArray videoUrls = jo.has("videos") ? jo.getJSONArray("videos")
					: null;
			List<BaoLVideo> videoList = new ArrayList<BaoLVideo>();
			if (videoUrls != null && videoUrls.length() > 0) {
				for (int i = 0; i < videoUrls.length(); i++) {
					BaoLVideo baoLVideo = new BaoLVideo();
					JSONObject videoObject = videoUrls.getJSONObject(i);
					baoLVideo.setVideoUrl(videoObject.getString("videoUrl"));
					baoLVideo.setVideoHeight(videoObject.getInt("videoHeight"));
					baoLVideo.setVideoWidth(videoObject.getInt("videoWidth"));
					videoList.add(baoLVideo);
				}
			}
			// 获取节目图片列表并存入集合中
			JSONArray imgUrls = jo.has("picUrlList") ? jo
					.getJSONArray("picUrlList") : null;
			List<String> imgUrlList = null;
			if (imgUrls != null && imgUrls.length() > 0) {
				imgUrlList = new ArrayList<String>();
				for (int i = 0; i < imgUrls.length(); i++) {
					JSONObject imgObject = imgUrls.getJSONObject(i);
					imgUrlList.add(imgObject.getString("picUrl"));
				}
			}

			content.setId(id);
			content.setTitle(title);
			content.setMessage(message);
			content.setTags(tags);
			content.setAddress(address);
			content.setUsername(username);
			content.setUsernickname(usernickname);
			content.setTime(time);
			content.setVideoList(videoList);
			content.setImgUrlList(imgUrlList);
			content.setReply(reply);
			content.setShareUrl(shareUrl);
			content.setVideoScreenshot(videoScreenshot);
			content.setCommentTotal(commentTotal);
			// Blank coordinates become 0.0. Text that is not a number makes Double.parseDouble
			// throw NumberFormatException, which the JSONException handler does not catch.
			double lon = TextUtils.isEmpty(longitude) ? 0.0 : Double
					.parseDouble(longitude);
			content.setLongitude(lon);
			double lat = TextUtils.isEmpty(latitude) ? 0.0 : Double
					.parseDouble(latitude);
			content.setLatitude(lat);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return content;
	}

	/**
	 * 获取节目评论列表
	 * 
	 * @param json
	 * @return 评论集合
	 */
	public static List<Comment> getComments(String json) {
		// Returns null for empty input; otherwise the comments read from the top-level
		// commentList.
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		List<Comment> list = new ArrayList<Comment>();
		try {
			JSONObject jo = new JSONObject(json);
			JSONArray ja = jo.getJSONArray("commentList");
			for (int i = 0; ja != null && i < ja.length(); i++) {
				JSONObject jsonObject = ja.getJSONObject(i);
				jsonObject.getInt("id");
				String commentTime = jsonObject.getString("commentTime");
				String commentUserNick = jsonObject
						.getString("commentUserNick");
				String commentContent = jsonObject.getString("commentContent");
				Comment comment = new Comment();
				comment.setMemberName(commentUserNick);
				// commentTime is parsed as a long and formatted by Utils.formatData. A blank time
				// leaves createTime unset; text that is not a number throws NumberFormatException
				// to the caller.
				if (!TextUtils.isEmpty(commentTime)) {
					comment.setCreateTime(Utils.formatData(Long
							.parseLong(commentTime)));
				}
				comment.setText(commentContent);
				list.add(comment);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 获取文件上传服务器信息
	 * 
	 * @return SparseArray<SocketConfig>
	 */
	public static SparseArray<SocketConfig> getFileUploadInfo(String json) {
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		// Keys in the result: 2 for the video server, 1 for the picture server. Both puts run
		// after the parse, so either value can be null.
		SparseArray<SocketConfig> array = new SparseArray<SocketConfig>(2);// 存放视频，图片
		SocketConfig videoConfig = null, picConfig = null;
		try {
			JSONObject jo = new JSONObject(json);
			JSONObject videoJson = jo.has("videoFileUploadInfo") ? jo
					.getJSONObject("videoFileUploadInfo") : null;
			if (videoJson != null) {
				String videoIp = videoJson.has("serverIp") ? videoJson
						.getString("serverIp") : null;
				int videoPort = videoJson.has("port") ? videoJson
						.getInt("port") : 0;
				// A config is built only when serverIp is non-empty and port is non-zero. Both
				// SocketConfigs are built with 2 as their third argument.
				if (!TextUtils.isEmpty(videoIp) && videoPort != 0) {
					videoConfig = new SocketConfig(videoIp, videoPort, 2);
				}
			}

			JSONObject picJson = jo.has("picFileUploadInfo") ? jo
					.getJSONObject("picFileUploadInfo") : null;
			if (picJson != null) {
				String picIp = picJson.has("serverIp") ? picJson
						.getString("serverIp") : null;
				int picPort = picJson.has("port") ? picJson.getInt("port")
						: 0;
				if (!TextUtils.isEmpty(picIp) && picPort != 0) {
					picConfig = new SocketConfig(picIp, picPort, 2);
				}
			}
			array.put(2, videoConfig);
			array.put(1, picConfig);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return array;
	}

	/**
	 * 获取结果码
	 */
	public static String getResultCode(String json) {
		// Returns data.result, or "0" when parsing fails.
		String resultCode = "0";
		try {
			JSONObject object = filterData(json);
			resultCode = object.getString("result");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultCode;
	}

	/**
	 * 获取 daffleForm 字段
	 */
	public static String getResultDaffleForm(String json) {
		// Returns data.daffleForm, or "1" when parsing fails.
		String daffleForm = "1";
		try {
			JSONObject object = filterData(json);
			daffleForm = object.getString("daffleForm");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return daffleForm;
	}

	public static String getResultCodeBaoliao(String json) {
		// Reads "result" from the top level, not from "data"; "0" on failure.
		String resultCode = "0";
		try {
			JSONObject object = new JSONObject(json);
			resultCode = object.getString("result");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultCode;
	}

	/**
	 * 登录
	 * 
	 * @param json
	 * @return User
	 */
	public static User memberLogin(String json) {
		// Fills the shared User singleton in place and returns it, so every holder of
		// User.getInstance() sees the new values. The setters run only after all the main fields
		// were read, so a failure there leaves the user unchanged and is only printed.
		User user = User.getInstance();
		try {
			JSONObject memberInfoObj = filterData(json).getJSONObject(
					"memberInfo");
			int userId = memberInfoObj.getInt("id");
			int anchorId = memberInfoObj.getInt("anchorId");
			String phone = memberInfoObj.getString("mobilePhone");
			String nickName = memberInfoObj.getString("nickName");
			int gender = memberInfoObj.getInt("sex");
			String portraitUrl = memberInfoObj.getString("resourceUrl");
			String email = memberInfoObj.getString("email");
			String province = memberInfoObj.getString("province");
			String city = memberInfoObj.getString("city");
			String county = memberInfoObj.getString("county");
			String invitationCode = memberInfoObj.getString("invitationCode");
			String inviterInvitationCode = memberInfoObj
					.getString("inviterInvitationCode");
			String shareUlr = memberInfoObj.getString("shareUlr");

			user.setUserId(userId);
			user.setAnchorId(anchorId);
			user.setPhone(phone);
			user.setUsername(nickName);
			user.setGender(gender + "");
			user.setPhotoUrl(portraitUrl);
			user.setEmail(email);
			user.setProvince(province);
			user.setCity(city);
			user.setCounty(county);
			user.setInvitationCode(invitationCode);
			user.setInviterInvitationCode(inviterInvitationCode);
			user.setShareUlr(shareUlr);

			JSONArray thirdPlatforms = memberInfoObj
					.getJSONArray("thirdPlatform");
			if (!isEmptyJSONArray(thirdPlatforms)) {
				List<ThirdPlatform> bindThirdPlatforms = new ArrayList<ThirdPlatform>();
				// The bound-platform list is replaced only when the response has entries; an empty
				// array keeps whatever list the singleton already held. Entries whose platformFlag
				// parseValue does not recognise are skipped.
				user.setBindThirdPlatforms(bindThirdPlatforms);
				for (int i = 0; i < thirdPlatforms.length(); i++) {
					JSONObject object = thirdPlatforms.getJSONObject(i);
					ThirdPlatform.PlatformType flag = ThirdPlatform.PlatformType
							.parseValue(object.getInt("platformFlag"));
					if (flag != null) {
						ThirdPlatform platform = new ThirdPlatform();
						platform.setOpenid(object.getString("openid"));
						platform.setNickname(object.getString("nickName"));
						platform.setPlatformType(flag);
						bindThirdPlatforms.add(platform);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return user;
	}

	/**
	 * 第三方登录
	 * 
	 * @param json
	 * @return User
	 */
	public static User thirdPlatformLogin(String json) {
		// Same as memberLogin, except that anchorId is neither read nor set, so the singleton
		// keeps its previous anchorId.
		User user = User.getInstance();
		try {
			JSONObject memberInfoObj = filterData(json).getJSONObject(
					"memberInfo");
			int userId = memberInfoObj.getInt("id");
			String phone = memberInfoObj.getString("mobilePhone");
			String nickName = memberInfoObj.getString("nickName");
			int gender = memberInfoObj.getInt("sex");
			String portraitUrl = memberInfoObj.getString("resourceUrl");
			String email = memberInfoObj.getString("email");
			String province = memberInfoObj.getString("province");
			String city = memberInfoObj.getString("city");
			String county = memberInfoObj.getString("county");
			String invitationCode = memberInfoObj.getString("invitationCode");
			String inviterInvitationCode = memberInfoObj
					.getString("inviterInvitationCode");
			String shareUlr = memberInfoObj.getString("shareUlr");

			user.setUserId(userId);
			user.setPhone(phone);
			user.setUsername(nickName);
			user.setGender(gender + "");
			user.setPhotoUrl(portraitUrl);
			user.setEmail(email);
			user.setProvince(province);
			user.setCity(city);
			user.setCounty(county);
			user.setInvitationCode(invitationCode);
			user.setInviterInvitationCode(inviterInvitationCode);
			user.setShareUlr(shareUlr);

			JSONArray thirdPlatforms = memberInfoObj
					.getJSONArray("thirdPlatform");
			if (!isEmptyJSONArray(thirdPlatforms)) {
				List<ThirdPlatform> bindThirdPlatforms = new ArrayList<ThirdPlatform>();
				user.setBindThirdPlatforms(bindThirdPlatforms);
				for (int i = 0; i < thirdPlatforms.length(); i++) {
					JSONObject object = thirdPlatforms.getJSONObject(i);
					ThirdPlatform.PlatformType flag = ThirdPlatform.PlatformType
							.parseValue(object.getInt("platformFlag"));
					if (flag != null) {
						ThirdPlatform platform = new ThirdPlatform();
						platform.setOpenid(object.getString("openid"));
						platform.setNickname(object.getString("nickName"));
						platform.setPlatformType(flag);
						bindThirdPlatforms.add(platform);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return user;
	}

	public static int boundOrRemoveBoundOpenid(String json) {
		// Returns data.suc, or 0 for empty input or any failure.
		if (TextUtils.isEmpty(json)) {
			return 0;
		}
		try {
			JSONObject object = new JSONObject(json);
			JSONObject data = object.getJSONObject("data");
			return data.getInt("suc");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	// 解析用户收货地址
	public static List<UserReceiveAddress> getAddresses(String json) {
		// Never returns null. The key "nice" holds the receiver's name, and isDefaultAddress 1
		// marks the default address.
		List<UserReceiveAddress> addressList = new ArrayList<UserReceiveAddress>();
		try {
			JSONObject filterData = filterData(json);
			JSONArray jArray = filterData.getJSONArray("list");
			for (int i = 0; i < jArray.length(); i++) {
				UserReceiveAddress address = new UserReceiveAddress();
				JSONObject object = jArray.getJSONObject(i);
				String addressId = object.getString("id");
				String receiverName = object.getString("nice");
				String phone = object.getString("phone");
				String province = object.getString("province");
				String city = object.getString("city");
				String county = object.getString("county");
				String detailAddress = object.getString("address");
				int isDefault = object.getInt("isDefaultAddress");
				boolean isDefaultAddress = 1 == isDefault ? true : false;
				address.setAddressId(addressId);
				address.setReceiverName(receiverName);
				address.setPhone(phone);
				address.setProvince(province);
				address.setCity(city);
				address.setCounty(county);
				address.setDetailAddress(detailAddress);
				address.setIsDefaultAddress(isDefaultAddress);
				addressList.add(address);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return addressList;
	}

	/**
	 * 获取已签到的日期集合
	 * 
	 * @param json
	 */
	public static List<String> getSignedDates(String json) {
		// Collects each signtime from data.list; never returns null, and a failure keeps the dates
		// read so far.
		List<String> signedDates = new ArrayList<String>();
		try {
			JSONObject filterData = filterData(json);
			JSONArray jArray = filterData.getJSONArray("list");
			for (int i = 0; i < jArray.length(); i++) {
				JSONObject object = jArray.getJSONObject(i);
				String signtime = object.getString("signtime");
				signedDates.add(signtime);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return signedDates;
	}

	/**
	 * 获取用户抽奖记录
	 * 
	 * @param json
	 */
	public static List<Content> listAwardLogsByMemberId(String json) {
		// drawTime fills the start time and luckerStatus the status. Empty input gives an empty
		// list; a failure gives null.
		if (TextUtils.isEmpty(json)) {
			return new ArrayList<Content>();
		}
		try {
			List<Content> contents = new ArrayList<Content>();
			JSONObject jsonObject = filterData(json);
			JSONArray jArray = jsonObject.getJSONArray("list");
			if (!isEmptyJSONArray(jArray)) {
				for (int i = 0; i < jArray.length(); i++) {
					Content content = new Content();
					JSONObject object = jArray.getJSONObject(i);
					int id = object.getInt("id");
					String title = object.getString("raffleName");
					String startTime = object.getString("drawTime");
					String awardId = object.getString("awardId");
					String awardName = object.getString("awardName");
					String award = object.getString("award");
					String resourceUrl = object.getString("resourceUrl");
					int status = object.getInt("luckerStatus");
					String awardRule = object.getString("awardRule");

					content.setId(id);
					content.setTitle(title);
					content.setStartTime(startTime);
					content.setAwardid(awardId);
					content.setAwardName(awardName);
					content.setAward(award);
					content.setResourceUrl(resourceUrl);
					content.setStatus(status);
					content.setAwardRule(awardRule);

					contents.add(content);
				}
			}
			return contents;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取评论列表
	 * 
	 * @param json
	 * @return 评论集合
	 */
	public static List<Comment> getTVComments(String json) {
		// Returns null for empty input. createdTimeDescription is stored as the comment time
		// exactly as sent.
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		List<Comment> list = new ArrayList<Comment>();
		try {
			JSONObject jo = new JSONObject(json);
			JSONArray ja = jo.getJSONArray("list");
			for (int i = 0; ja != null && i < ja.length(); i++) {
				JSONObject jsonObject = ja.getJSONObject(i);
				String commentId = jsonObject.getString("id");
				int memberid = jsonObject.getInt("memberid");
				String commentContent = jsonObject.getString("commentContent");
				String commentTime = jsonObject
						.getString("createdTimeDescription");
				String memberNickName = jsonObject.getString("memberNickName");
				String memberImg = jsonObject.getString("portraitUrl");
				Comment comment = new Comment();
				comment.setId(commentId);
				comment.setMemberId(memberid);
				comment.setText(commentContent);
				comment.setCreateTime(commentTime);
				comment.setMemberName(memberNickName);
				comment.setMemberImg(memberImg);
				list.add(comment);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Builds a two-level category list: the parent count comes from "commodityTotal", the child
	 * count from "commodityCount". Returns null for empty input.
	 */
	public static List<Category> getCommodityCate(String json) {
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		List<Category> list = new ArrayList<Category>();
		try {
			JSONObject object = filterData(json);
			JSONArray array = object.getJSONArray("list");

			if (!isEmptyJSONArray(array)) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject cgObject = array.getJSONObject(i);
					Category ctg = new Category();
					ctg.setId(cgObject.getInt("id"));
					ctg.setName(cgObject.getString("name"));
					ctg.setCommodityCount(cgObject.getInt("commodityTotal"));
					JSONArray cArray = cgObject.getJSONArray("children");
					List<Category> childCategories = new ArrayList<Category>();
					if (!isEmptyJSONArray(cArray)) {
						for (int j = 0; j < cArray.length(); j++) {
							JSONObject cObject = cArray.getJSONObject(j);
							Category childCtg = new Category();
							childCtg.setId(cObject.getInt("id"));
							childCtg.setName(cObject.getString("name"));
							// 获取子类别的数量
							childCtg.setCommodityCount(cObject
									.getInt("commodityCount"));
							childCategories.add(childCtg);
						}
					}
					ctg.setChildCg(childCategories);
					list.add(ctg);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public static List<Product> listCommodity(String json) {
		// Returns null for empty input; otherwise the products with price and remaining stock,
		// partial if one fails.
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		List<Product> list = new ArrayList<Product>();
		try {
			JSONObject object = filterData(json);
			JSONArray array = object.getJSONArray("list");
			for (int i = 0; array != null && i < array.length(); i++) {
				JSONObject cgObject = array.getJSONObject(i);
				Product product = new Product();
				product.setId(cgObject.getInt("id"));
				product.setName(cgObject.getString("name"));
				product.setPicUrl(cgObject.getString("picUrl"));
				product.setPrice(cgObject.getInt("price"));
				product.setRemain(cgObject.getInt("remain"));
				list.add(product);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Never returns null; a failure keeps the fields set before it. Picture URLs come from each
	 * "pics" entry's picUrl.
	 */
	public static Product getCommodityDetailed(String json) {
		if (TextUtils.isEmpty(json)) {
			return new Product();
		}
		Product product = new Product();
		try {
			JSONObject object = filterData(json);
			product.setName(object.getString("name"));
			JSONArray array = object.getJSONArray("pics");
			List<String> urls = new ArrayList<String>();
			if (!isEmptyJSONArray(array)) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject cgObject = array.getJSONObject(i);
					urls.add(cgObject.getString("picUrl"));
				}
			}
			boolean isRestriction = object.getBoolean("isRestriction");
			int restrictionTime = object.getInt("restrictionTime");
			int restrictionNum = object.getInt("restrictionNum");
			
			product.setPics(urls);
			product.setPrice(object.getInt("price"));
			product.setRemain(object.getInt("remain"));
			product.setMerchantName(object.getString("merchantName"));
			product.setCommodityType(object.getInt("commodityType"));
			product.setDeliveryType(object.getInt("deliveryType"));
			product.setDetail(object.getString("detail"));
			product.setPickUpAddress(object.getString("pickUpAddress"));
			product.setRestriction(isRestriction);
			product.setRestrictionTime(restrictionTime);
			product.setRestrictionNum(restrictionNum);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return product;
	}

	public static List<Order> listOrderFormByMerchantId(String json) {
		// Returns null for empty input; otherwise the orders, partial if one fails.
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		List<Order> list = new ArrayList<Order>();
		try {
			JSONObject object = filterData(json);
			JSONArray array = object.getJSONArray("list");
			for (int i = 0; array != null && i < array.length(); i++) {
				JSONObject cgObject = array.getJSONObject(i);
				Order order = new Order();
				order.setId(cgObject.getInt("id"));
				order.setCommodityName(cgObject.getString("commodityName"));
				order.setPicUrl(cgObject.getString("picUrl"));
				order.setPrice(cgObject.getInt("price"));
				order.setCommodityNumber(cgObject.getInt("commodityNumber"));
				order.setStatus(cgObject.getInt("status"));
				order.setOrderFormTime(cgObject.getString("orderFormTime"));
				list.add(order);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	public static Order getOrderFormDetailed(String json) {
		// Never returns null; a failure leaves the fields after it at their defaults.
		if (TextUtils.isEmpty(json)) {
			return new Order();
		}
		Order order = new Order();
		try {
			JSONObject object = filterData(json);
			order.setId(object.getInt("id"));
			order.setSerialNumber(object.getString("serialNumber"));
			order.setAuthenticationCode(object.getString("authenticationCode"));
			order.setCommodityName(object.getString("commodityName"));
			order.setCommodityId(object.getInt("commodityId"));
			order.setCommodityDetail(object.getString("commodityDetail"));
			order.setPicUrl(object.getString("picUrl"));
			order.setDeliveryType(object.getInt("deliveryType"));
			order.setCommodityType(object.getInt("commodityType"));
			order.setDeliveryAddress(object.getString("deliveryAddress"));
			order.setPickUpAddress(object.getString("pickUpAddress"));
			order.setLinkMan(object.getString("linkMan"));
			order.setPhoneNumber(object.getString("phoneNumber"));
			order.setExpressName(object.getString("expressName"));
			order.setExpressSerialNumber(object
					.getString("expressSerialNumber"));
			order.setStatus(object.getInt("status"));
			order.setOrderFormTime(object.getString("orderFormTime"));
			order.setDeliveryTime(object.getString("deliveryTime"));
			order.setExchangeTime(object.getString("exchangeTime"));
			order.setPrice(object.getInt("price"));
			order.setCommodityNumber(object.getInt("commodityNumber"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return order;
	}

	/**
	 * 获取直播送花记录
	 * 
	 * @param json
	 */
	public static List<Content> listFlowersLog(String json) {
		// Each log row becomes a Content holding the member id, the nickname as title and the
		// portrait as image. Returns null for empty input.
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		List<Content> list = new ArrayList<Content>();
		try {
			JSONObject jo = filterData(json);
			JSONArray ja = jo.getJSONArray("list");
			for (int i = 0; ja != null && i < ja.length(); i++) {
				JSONObject jsonObject = ja.getJSONObject(i);
				int memberId = jsonObject.getInt("memberId");
				String nickname = jsonObject.getString("memberNickname");
				String imgUrl = jsonObject.getString("portraitUrl");
				JSONObject flowersObjSon = jsonObject
						.getJSONObject("flowerJson");
				Flower flower = new Flower();
				if (!TextUtils.isEmpty(flowersObjSon.getString("type"))) {
					flower.setType(flowersObjSon.getInt("type"));
				}
				flower.setTitle(flowersObjSon.getString("name"));
				flower.setImageUrl(flowersObjSon.getString("picUrl"));
				Content content = new Content();
				content.setId(memberId);
				content.setTitle(nickname);
				content.setImgUrl(imgUrl);
				list.add(content);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}



	// 付费直播打赏列表
	public static List<Content> listDonationLog(String json) {
		// Each donation row becomes a Content holding the member id, nickname and portrait.
		// Returns null for empty input.
		if (TextUtils.isEmpty(json))
			return null;
		List<Content> result = new ArrayList<Content>();
		try {
			JSONObject data = filterData(json);
			JSONArray array = data.getJSONArray("list");
			for (int i = 0; array != null && i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				Content content = new Content();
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
		// Empty input gives a new TemplateStyle, but a failure gives null.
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
		// Stores templateStyle.theme into the TemplateStyle's style field. Empty input gives a new
		// TemplateStyle; a failure gives null.
		if (TextUtils.isEmpty(json))
			return new TemplateStyle();
		try {
			TemplateStyle tStyle = new TemplateStyle();
			tStyle.setStyle(filterData(json).getJSONObject("templateStyle").getString("theme"));
			return tStyle;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	// 通过专题id获取这个专题分类
	public static Special listContentClassifyBySpecialId(String json) {
		// Returns null for empty input. Otherwise a Special whose columns are the classifies; a
		// failure returns a special without the fields not yet set.
		if (TextUtils.isEmpty(json))
			return null;
		Special special = new Special();
		List<Column> columnList = new ArrayList<Column>();
		try {
			JSONObject data = filterData(json);
			String imageUrl = data.getString("bigResouceUrl");
			String title = data.getString("title");
			String bannerText = data.getString("introduction");
			String shareUrl = data.getString("shareUlr");
			JSONArray array = data.getJSONArray("list");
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
		// Returns null for empty input or an empty list. originalId goes into the factory's first
		// id argument and id into the second. fromFlag is 1 and "hits" becomes the play count.
		if (TextUtils.isEmpty(json))
			return null;
		List<RainbowBean> rainbows = null;
		try {
			JSONObject data = filterData(json);
			JSONArray array = data.getJSONArray("list");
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

				// Live, vote and activity state defaults to "0" and the join count to "0"; start
				// and end times default to "".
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
				if (object.has("duration")) vodUrl = object.getString("duration");

				if (object.has("topCount"))
					object.getInt("topCount");
				if (object.has("imgCount"))
					object.getInt("imgCount");
				object.getString("subhead");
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
				// With no imgList, listThumbnail is used as the single image; otherwise each entry
				// gives url, then bigUrl, then "".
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
					if (palyInfo != null && !TextUtils.isEmpty(palyInfo.getString("playUrl"))) {
						((RainbowVideoBean) rainbowBean).setPlayUrl(palyInfo.getString("playUrl"));
						String videoWidth = palyInfo.getInt("videoWidth") + "";
						// The width and height go through text and back to Integer before
						// comparing; the bean is vertical when the height is greater.
						String videoHigh = palyInfo.getInt("videoHeight") + "";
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
					// Special children are built as in the other special parsers: fromFlag 1,
					// empty style, an optional thumbnail as the only image.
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
							RainbowBean specialRainbowBean = RainbowContentTypeFactory.getRainbowBean(specialThirdId, specialContentId, specialType, 1, "");
							specialRainbowBean.setTitle(specialTitle);
							if (specialRainbowBean instanceof RainbowSpecialBean) {
								int parentSpecialIdInSpecial = specialContentDetail.getInt("parentSpecialId");
								((RainbowSpecialBean) specialRainbowBean).setSpecialParentId(parentSpecialIdInSpecial);
							}
							if (!TextUtils.isEmpty(specialImgUrl)) {
								List<String> specialImgList = new ArrayList<>();
								specialImgList.add(specialImgUrl);
								specialRainbowBean.setImgList(specialImgList);
							}
							specialContentList.add(specialRainbowBean);
						}
						((RainbowSpecialBean) rainbowBean).setSpecialContentList(specialContentList);
					}
					// Special items also get one RainbowImageListBean from longThumbnail and its
					// size, which becomes the bean's whole image-bean list.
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

	public static List<Content> listQuestionnaireByCode(String json) {
		// Returns null for empty input or an empty list. focusThumbnail becomes the image, and
		// every item is tagged SURVEY.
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
		// Never returns null; a failure keeps the fields set before it.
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


    /**
     * 获取全部主体
     */
    public static List<Content> getMainbodyList(String result) {
        // Returns null for empty input or an empty list. The first main body is marked as the
        // default, and each body's classify entries become child Contents.
        if (TextUtils.isEmpty(result))
            return null;
        List<Content> contents = null;
        try {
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
        // Question numbers are 1-based positions in the list. Option letters come from
        // getUpperChar, so options 0, 1 and 2 get A, B and C.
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
                    content.setAnwserNum(i + 1);

                    content.setSupportPicture(supportPicture);
                    content.setIsAnswer(isAnswer);
                    content.setMostOptions(mostOptions);
                    content.setMaxWordcount(maxWordcount);
                    content.setMinWordcount(minWordcount);
                    content.setScore(score);
                    content.setFillingTitle(fillingTitle);
                    // Fill-in questions, type 3, also keep the whole question JSON as text.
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
     * 对应数字0转A
     */
    private static String getUpperChar(int num) {
        // Adds the index to 65: 0 gives "A" and 25 gives "Z". Nothing limits the range, so 26
        // gives "[".
        char s = (char) (num + firstEnglish);
        return "" + s;
    }

    /**
     * 解析问卷答案
     */
    public static Content getAddQuestionAnswer(String result) {
        // Returns null for empty input. isDrawRaffle and isGrade default to false.
        if (TextUtils.isEmpty(result))
            return null;
        Content content = new Content();
        try {
            JSONObject obj = filterData(result);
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
        // Returns null for empty input. The organisation and department fields follow the same
        // pattern as the name field.
        if (TextUtils.isEmpty(result))
            return null;
        Content content = new Content();
        try {
            JSONObject obj = filterData(result);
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
        // Returns null for empty input. contentType goes into the generic type field.
        if (TextUtils.isEmpty(result))
            return null;
        List<Content> contents = new ArrayList<Content>();
        try {
            JSONObject rootObj = filterData(result);
            JSONArray array = rootObj.getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {// 循环获取
                Content content = new Content();
                JSONObject obj = array.getJSONObject(i);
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
        // True only when the top-level "suc" is 1; empty input or any failure gives false.
        if (TextUtils.isEmpty(result))
            return false;
        try {
            JSONObject jsonObject = new JSONObject(result);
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
        // Audio detail: core fields, rootJson, segments with streams, related items and one
        // template flag. Never returns null.
        Content content = new Content();
        if (TextUtils.isEmpty(result2)) {
            return content;
        }
        try {
            JSONObject rootJo = filterData(result2);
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
                // isSupportRelatedAudio is stored through setIsSupportRelatedVideo, the only
                // template flag the audio detail sets.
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
        // Maps a top-level JSON array with Gson. Gson returns null for null or empty input, and
        // malformed JSON throws JsonSyntaxException to the caller.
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
        // Reads a top-level array. A missing id gives 0 and a missing name gives null.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        List<Column> list = new ArrayList<>();
        JSONArray array = null;
        try {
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
        // True only when the top-level "result" text is "1".
        if (TextUtils.isEmpty(result))
            return false;
        try {
            JSONObject jsonObject = new JSONObject(result);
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
        // Returns null for empty input or an empty list. Each item keeps counters, subtitle,
        // duration and fromFlag.
        if (TextUtils.isEmpty(netData)) {
            return null;
        }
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
        // Maps the whole response with Gson into the generic wrapper. Empty input gives an empty
        // wrapper, and malformed JSON throws to the caller.
        BaseParseBean<GetVideoContentById> checkBean = new BaseParseBean();
        if (TextUtils.isEmpty(result))
            return checkBean;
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
        // Same Gson mapping for the essence-channel list.
        BaseParseBean<ListContentByEssenceChannel> checkBean = new BaseParseBean();
        if (TextUtils.isEmpty(netData)) {
            return checkBean;
        }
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
        // subscribed defaults to 2 and columnType to 2, and subscribed 0 forces columnType to 1.
        // Such a column also goes into the local subscribe list, but only when isEdit is true.
        // Every column goes into the net list.
        NetColumnDataBean dataBean = new NetColumnDataBean();
        List<ColumnBean> columnList = new ArrayList<>();
        List<ColumnBean> subscirbeColumnList = new ArrayList<>();
        try {
            JSONObject rootObj = filterData(netData);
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
                        columnBean.setColumnType(columnType);
                        columnBean.setSubscribed(subscribe);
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
        // Same fields as above without the subscribe rules; never returns null.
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
        // Never returns null. Each item keeps ids, title, the chosen image and the video size.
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
                    if(obj.has("imgList")){
                        JSONArray imgList = obj.getJSONArray("imgList");
                        if(!isEmptyJSONArray(imgList)){
                            org.json.JSONObject imgObj = imgList.getJSONObject(0);
                            String url = imgObj.getString("url");
                            String bigUrl = imgObj.getString("bigUrl");
                            // Example: url "" with bigUrl "b.jpg" gives "b.jpg"; both empty gives
                            // imgUrl.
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
                    if(playInfo != null && !TextUtils.isEmpty(playInfo.getString("playUrl"))){
                        playInfo.getString("playUrl");
                        // The video width and height become the image size used in the staggered
                        // layout.
                        int videoWidth = playInfo.getInt("videoWidth");
                        int videoHeight = playInfo.getInt("videoHeight");
                        contentBean.setImageWidth(videoWidth);
                        contentBean.setImageHeight(videoHeight);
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
        // Empty input gives an empty list, but a failure gives null.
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
        // Same mapping for location entries: an empty list for empty input, null on failure.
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
