package com.torvevo.xuyong.api;

import android.text.TextUtils;
import com.torvevo.xuyong.bean.Channel;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.bean.Integral;
import com.torvevo.xuyong.bean.Program;
import com.torvevo.xuyong.bean.Segment;
import com.torvevo.xuyong.bean.Stream;
import com.torvevo.xuyong.styletype.TemplateStyle;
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
import com.tj.tjbase.rainbow.bean.RainbowVideoBean;
import com.tj.tjbase.rainbow.bean.RainbowVoteBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;
import com.tj.tjuser.bean.UserBookInData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * json数据解析
 */
public class JsonParser {

	/**
	 * 搜索内容
	 * 
	 * @return
	 * @throws JSONException
	 */
	public static List<Content> searchContent(String body) throws JSONException {

		List<Content> list = new ArrayList<Content>();
		if (TextUtils.isEmpty(body)) {
			// A null or empty body gives an empty list, never null.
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
				// The images are handed on as the JSON text of the imgList array.
				content.setImages(parseImgList(jsonArray2.toString()));
				list.add(content);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Parses search results into rainbow beans. Returns an empty list, never null, for an empty
	 * body or an empty list array.
	 */
	public static List<RainbowBean> searchRainbowContent(String body) {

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
				String status = json.getString("status");
				String source = json.getString("source");
				String style = json.getString("style");
				String summary = json.getString("summary");
				int playCount = 0;
				// playCount, liveRoomType and thirdPartyUrl are optional. If a key is absent, the
				// value stays 0, 0 or "" respectively.
				if (json.has("playCount")) {
					playCount = json.getInt("playCount");
				}
				String appPublishTime = json.getString("appPublishTime");
				int commentCount = json.getInt("commentCount", 0);
				int sourceType = json.getInt("sourceType");
				// Any sourceType other than 2 reaches the factory as 0. For example, 1 becomes 0
				// and 2 stays 2.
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
				// The instanceof checks below fill subtype fields on whatever bean the factory
				// returns. They are independent checks, not else-if, so a bean matching several
				// subtypes receives every matching block.
				RainbowBean bean = RainbowContentTypeFactory.getRainbowBean(id, contentId, contentType, sourceType, style);
				bean.setTitle(title);
				bean.setTime(appPublishTime);
				bean.setSource(source);
				// The comment count is stored as a string, so 12 becomes "12". 0 is passed as the
				// fallback when reading it.
				bean.setCommentNum("" + commentCount);
				bean.setPlayCount(playCount);
				bean.setLiveRoomType(liveRoomType);
				bean.setThirdPartyUrl(thirdPartyUrl);
				JSONArray imgList = json.getJSONArray("imgList");
				List<String> strImgList = new ArrayList<String>();
				List<RainbowImageListBean> rainbowImageList = new ArrayList<RainbowImageListBean>();
				// Each imgList entry adds exactly one string to strImgList, trying url, then
				// bigUrl, then an empty string, so strImgList and rainbowImageList stay
				// index-aligned. With no imgList entries, strImgList holds only the top-level
				// imgUrl and rainbowImageList stays empty.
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
					// If playInfo is absent or has no playUrl, the play URL is set to empty and
					// the size check is skipped, so such videos are not marked vertical here.
					if (playInfo == null || TextUtils.isEmpty(playInfo.getString("playUrl"))) {
						((RainbowVideoBean) bean).setPlayUrl("");
					} else {
						((RainbowVideoBean) bean).setPlayUrl(playInfo.getString("playUrl"));
						int videoWidth = playInfo.getInt("videoWidth");
						int videoHeight = playInfo.getInt("videoHeight");
						// Only a strictly taller frame marks the video vertical. A 720x1280 video
						// is vertical; a 720x720 video is not.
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
					((RainbowLiveBean) bean).setState(json.getString("" + status));
					((RainbowLiveBean) bean).setStartTime(startTime);
					((RainbowLiveBean) bean).setEndTime(endTime);
					// 参与人数
					int participantsNumber = json.getInt("participantsNumber", 0);
					((RainbowLiveBean) bean).setJoinNum("" + participantsNumber);
				}
				// 如果是活动
				if (bean instanceof RainbowActivityBean) {
					// 状态
					((RainbowActivityBean) bean).setState(json.getString("" + status));
					((RainbowActivityBean) bean).setStartTime(startTime);
					((RainbowActivityBean) bean).setEndTime(endTime);
				}
				// 如果是投票
				if (bean instanceof RainbowVoteBean) {
					// 状态
					((RainbowVoteBean) bean).setState(json.getString("" + status));
					((RainbowVoteBean) bean).setStartTime(startTime);
					((RainbowVoteBean) bean).setEndTime(endTime);
					// 参与人数
					int participantsNumber = json.getInt("participantsNumber", 0);
					((RainbowVoteBean) bean).setJoinNum("" + participantsNumber);
				}

				if (bean instanceof RainbowQueationnaireBean) {
					// 状态
					((RainbowQueationnaireBean) bean).setState(json.getString("" + status));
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
			// An exception anywhere stops the loop. Beans added before it are still returned, so
			// callers can get a partial list.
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
				// Only the word is kept, stored as the title.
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

		Content content = new Content();
		if (TextUtils.isEmpty(body)) {
			return content;
		}
		try {
			JSONObject jsonObject = filterData(body);
			// The whole filtered object is stored as rootJson before any field is read. It is set
			// even if a later read throws and leaves the rest of content unfilled.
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
			// The type is always VIDEO here, whatever contentType holds.
			content.setTypeContent(TypeContent.VIDEO);
			int points = jsonObject.getInt("points");
			content.setPoints(points);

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
			// setTemplateStyle is called only when the object's text is non-empty.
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

		// This appends to the caller's list instead of creating a new one. On an exception,
		// channels added before it stay in the list.
		try {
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
		Channel channel = new Channel();
		if (TextUtils.isEmpty(body)) {
			return channel;
		}
		JSONObject jsonObject;
		try {
			// The channel detail is parsed straight from the body with new JSONObject, not through
			// filterData as in the search and video parsers.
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
		List<Program> list = new ArrayList<Program>();
		if (TextUtils.isEmpty(body)) {
			// Returns null, not an empty list, for an empty body. An empty list means parsing
			// found no programs.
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
					// Every program shares this one Channel instance, and it carries only the id.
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
					// This response uses the key "streamUrl", while getChannelInfo reads
					// "streamURL". Keep each key exactly as written.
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
		List<Integral> list = new ArrayList<Integral>();
		if (TextUtils.isEmpty(body)) {
			// Returns null, not an empty list, for an empty body.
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
			// Only JSONException is caught here, so other runtime exceptions reach the caller.
			e.printStackTrace();
		}
		return list;

	}
	
	/**
	 * Parses sign-in records and keeps only signtime from each entry. Returns null for an empty
	 * body.
	 */
	public static List<UserBookInData> getUserBookInData(String body) {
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
			// Only JSONException is caught here, so other runtime exceptions reach the caller.
			e.printStackTrace();
		}
		return list;
	}

}
