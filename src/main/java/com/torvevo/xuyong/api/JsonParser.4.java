package com.torvevo.xuyong.api;

import android.text.TextUtils;
import com.torvevo.xuyong.ui.find.bean.AppFindButtonBean;
import com.torvevo.xuyong.utils.JSONArray;
import com.torvevo.xuyong.utils.JSONObject;
import com.tj.tjbase.bean.ServiceDetail;
import com.tj.tjbase.bean.ServiceUserDetail;
import com.tj.tjbase.rainbow.bean.RainbowActivityBean;
import com.tj.tjbase.rainbow.bean.RainbowAdBean;
import com.tj.tjbase.rainbow.bean.RainbowAudioBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowLiveBean;
import com.tj.tjbase.rainbow.bean.RainbowQueationnaireBean;
import com.tj.tjbase.rainbow.bean.RainbowServicesBean;
import com.tj.tjbase.rainbow.bean.RainbowVideoBean;
import com.tj.tjbase.rainbow.bean.RainbowVoteBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;
import com.tj.tjbase.route.tjbaoliao.bean.BaoLiaoListBean;
import com.tj.tjbase.utils.GsonTool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class JsonParser {

	/**
	 * 获取彩虹新闻列表
	 */
	public static List<RainbowBean> getRainbowNewsList(String responseStr) {
		// Created before the try, so a JSONException partway through returns the items parsed so
		// far; one malformed item ends the list rather than being skipped.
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
                    // The key is read as "shareUlr"; the setter runs only for a non-empty value,
                    // so otherwise the bean keeps whatever it already had.
                    String shareUrl = newsObj.has("shareUlr")?newsObj.getString("shareUlr") : "";
					String columnName = newsObj.has("columnName")?newsObj.getString("columnName") : "";

					// The instanceof blocks below depend on which subclass getRainbowBean returns
					// for this contentType and style.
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
					if (!isEmptyJSONArray(imgList)) {
						for (int j = 0; j < imgList.length(); j++) {
							org.json.JSONObject imgObj = imgList.getJSONObject(j);
							// Prefers "url", falls back to "bigUrl", and stores "" when both are
							// empty, so every imgList entry yields exactly one string. Example:
							// url "" and bigUrl "b.jpg" give "b.jpg".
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
						// Without imgList the list holds just the imgUrl value, so imgs always has
						// at least one entry.
						imgs.add(newsObj.getString("imgUrl"));
					}
					newsBean.setImgList(imgs);

					if (newsBean instanceof RainbowVideoBean) {
						((RainbowVideoBean)newsBean).setDuration(newsObj.getString("duration"));
						JSONObject playInfo = newsObj.getJSONObject("playInfo");
						// A missing playInfo or empty playUrl leaves the play URL as "" rather
						// than unset.
						if (playInfo != null && !TextUtils.isEmpty(playInfo.getString("playUrl"))) {
							((RainbowVideoBean)newsBean).setPlayUrl(playInfo.getString("playUrl"));
							int videoWidth = playInfo.getInt("videoWidth");
							int videoHeight = playInfo.getInt("videoHeight");
							// Strictly taller than wide counts as vertical; a 720x720 video does
							// not.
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
					if (newsBean instanceof RainbowServicesBean) {
						ServiceDetail detail = new ServiceDetail();

						// Absent optional keys fall back to "" or 0, so every ServiceDetail field
						// gets a value.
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
						// The user detail is attached to the service detail even when
						// urlMemberParam is absent, with its fields left unset.
						if (urlMemberParamObj != null) {
							String userId = newsObj.has("userId") ? newsObj.getString("userId") : "";
							String userName = newsObj.has("userName") ? newsObj.getString("userName") : "";
							String mobile = newsObj.has("mobile") ? newsObj.getString("mobile") : "";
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

					// Appended only after every field of the item has been read, so an item that
					// throws is never half-added.
					newsList.add(newsBean);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return newsList;
	}

	public static List<AppFindButtonBean> getAppFindButtonList(String responseStr) {
		List<AppFindButtonBean> buttonList = new ArrayList<AppFindButtonBean>();
		if (TextUtils.isEmpty(responseStr)) {
			return buttonList;
		}
		try {
			JSONArray defaultServiceList = filterData(responseStr).getJSONArray("defaultServiceList");
			if (!isEmptyJSONArray(defaultServiceList)) {
				// Only the first group in defaultServiceList is read; any later groups are
				// ignored.
				JSONObject defaultServiceObj = defaultServiceList.getJSONObject(0);
				JSONArray serviceInfoArray = defaultServiceObj.getJSONArray("serviceInfoArray");
				if (!isEmptyJSONArray(serviceInfoArray)) {
					String name = "";
					String pictureUrl = "";
					int id = 0;
					int classifyId = 0;
					// at most nine service buttons, followed by the "more" button
					for (int i = 0; i < serviceInfoArray.length(); i++) {
						if (i > 8) {
							break;
						}
						JSONObject serviceInfoObj = serviceInfoArray.getJSONObject(i);
						// Each absent key resets its value to the default, so nothing carries over
						// from the previous entry.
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

					// The "更多" button is added only when serviceInfoArray is non-empty, so 12
					// entries give 9 service buttons plus this one, 10 items in all.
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
		if (TextUtils.isEmpty(responseStr)) {
			return new ArrayList<BaoLiaoListBean>();
		}
		// Stays null when parsing or Gson conversion throws, so callers get null on failure but an
		// empty list for empty input and must handle both.
		List<BaoLiaoListBean> blog = null;
		try {
			JSONObject dataObj = filterData(responseStr);
			JSONArray resultList = dataObj.getJSONArray("discloseMaterialData");
			// The whole array is handed to Gson in one call, so a single bad element fails the
			// entire list.
			blog = GsonTool.fromJsonList(resultList.toString(), BaoLiaoListBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return blog;
	}

}
