package com.torvevo.xuyong.api;

import android.text.TextUtils;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.bean.Image;
import com.torvevo.xuyong.utils.JSONArray;
import com.torvevo.xuyong.utils.JSONObject;
import com.tj.tjbase.bean.ServiceDetail;
import com.tj.tjbase.bean.ServiceUserDetail;
import com.tj.tjbase.rainbow.bean.RainbowActivityBean;
import com.tj.tjbase.rainbow.bean.RainbowAdBean;
import com.tj.tjbase.rainbow.bean.RainbowAudioBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowImageListBean;
import com.tj.tjbase.rainbow.bean.RainbowLiveBean;
import com.tj.tjbase.rainbow.bean.RainbowQueationnaireBean;
import com.tj.tjbase.rainbow.bean.RainbowServicesBean;
import com.tj.tjbase.rainbow.bean.RainbowSpecialBean;
import com.tj.tjbase.rainbow.bean.RainbowVideoBean;
import com.tj.tjbase.rainbow.bean.RainbowVoteBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class JsonParser {

	/**
	 * Parses "contentList" into RainbowBean items, with subclass fields filled by runtime type.
	 * Empty input or a parse error yields a list, never null.
	 */
	public static List<RainbowBean> getColumnRainbowData(String json) {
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
					// Items may carry the share link under either "shareUrl" or "shareUlr".
					// "shareUrl" wins when both are present.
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
					if (object.has("playCount")){
						playNum=object.getInt("playCount");
					}

					// Level 0 marks a top-level item. Nested special entries below use level 1 and
					// an empty style.
					RainbowBean bean= RainbowContentTypeFactory.getRainbowBean(id,contentId, contenttype, 0, style);
					bean.setTitle(title);
					bean.setTime(time);
					bean.setSource(source);
					bean.setCommentNum(commentNum+"");
					bean.setPlayCount(playNum);
					// An empty share link is not written, so the bean keeps whatever value the
					// factory gave it.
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
							// Thumbnail choice per image: url if non-empty, else bigUrl, else "".
							// For example, url "" and bigUrl "b.jpg" gives "b.jpg".
							imgList.add(TextUtils.isEmpty(url) ? (TextUtils.isEmpty(bigUrl)?"":bigUrl):url);
							RainbowImageListBean bean1=new RainbowImageListBean();
							bean1.setUrl(url);
							bean1.setBigUrl(bigUrl);
							bean1.setLongUrl(imgListJSONObject.getString("longUrl"));
							bean1.setLongUrlHigh(imgListJSONObject.has("longUrlHigh")?imgListJSONObject.getInt("longUrlHigh"):0);
							bean1.setLongUrlWidth(imgListJSONObject.has("longUrlWidth")?imgListJSONObject.getInt("longUrlWidth"):0);
							imgBeanList.add(bean1);
						}
					} else {
						imgList.add(object.getString("imgUrl"));
					}
					bean.setImgList(imgList);
					bean.setImageListBeans(imgBeanList);

					if(bean instanceof RainbowVideoBean){
						((RainbowVideoBean) bean).setDuration(object.getString("duration"));
						JSONObject playInfo=object.getJSONObject("playInfo");
						// The play URL is set to "" rather than left unset when playInfo or its
						// playUrl is missing.
						if (playInfo!=null&&!TextUtils.isEmpty(playInfo.getString("playUrl"))){
							((RainbowVideoBean) bean).setPlayUrl(playInfo.getString("playUrl"));
							int videoWidth= playInfo.getInt("videoWidth");
							int videoHeight= playInfo.getInt("videoHeight");
							((RainbowVideoBean) bean).setVideoWidth(videoWidth);
							((RainbowVideoBean) bean).setVideoHeight(videoHeight);
							// Only a strictly taller frame counts as vertical. 720x1280 is
							// vertical; 1080x1080 is not.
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
						// The participant count defaults to 0 and is stored as text, as are status
						// and the comment count.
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
						// Missing numeric service fields default to 0 and missing text fields to
						// "". Nothing here throws on an absent key.
						int serviceContentId=object.has("serviceContentId")?object.getInt("serviceContentId"):0;
						int originalContentId=object.has("originalContentId")?object.getInt("originalContentId"):0;
						String categoryType=object.has("categoryType")?object.getString("categoryType"):"";
						String channelIds=object.has("channelIds")?object.getString("channelIds"):"";
						String customCode=object.has("customCode")?object.getString("customCode"):"";
						String enctype=object.has("enctype")?object.getString("enctype"):"";
						String weixinAppletGhid=object.has("weixinAppletGhid")?object.getString("weixinAppletGhid"):"";
						String aliAppletUrl=object.has("aliAppletUrl")?object.getString("aliAppletUrl"):"";
						// The user detail is attached to the service even when "urlMemberParam" is
						// absent. In that case its fields stay unset.
						JSONObject jsonObject1= object.getJSONObject("urlMemberParam");
						ServiceUserDetail userDetail=new ServiceUserDetail();
						if(jsonObject1!=null){
							String userId=object.has("userId")?object.getString("userId"):"";
							String userName=object.has("userName")?object.getString("userName"):"";
							String mobile=object.has("mobile")?object.getString("mobile"):"";
							userDetail.setUserId(userId);
							userDetail.setUserName(userName);
							userDetail.setMobile(mobile);
						}

						// One entry per image, "" when it has no listThumbnail, so this list keeps
						// the same length and order as "imgList".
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
                                     // Unlike the outer item, a nested special item's parent id
                                     // has no default.
                                     int specialParentId=special.getInt("parentSpecialId");
									((RainbowSpecialBean)specialBean).setSpecialParentId(specialParentId);
								}
								// A nested item without a thumbnail gets no image list at all, not
								// an empty one.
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


	/**
	 * Reads "contentList" in one of three layouts picked by the top-level "style" (1, 2 or 3).
	 * Returns null for empty input, any other style, an empty list, or an error before the first
	 * item. A later error returns the items parsed so far.
	 */
	public static List<Content> getColumnHomePageData(String json) {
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
						// In this layout the share link is read only from "shareUlr". Layout 1
						// reads it from "shareUrl".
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
						// These reread the same keys read above, so the values set a few lines
						// earlier are overwritten with identical ones.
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
						// The participant count fills two fields with the same number.
						content.setPartCount(participantsNum);
						// The array is turned back into text and parsed again by parseImgList.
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

	/**
	 * Maps each entry's "url" and "bigUrl" to an Image. Returns null for empty input or an empty
	 * array. A parse error keeps the entries read before it.
	 */
	private static List<Image> parseImgList(String str) {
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

	/**
	 * Turns a JSON array of strings into a list. Returns null for empty input or an empty array.
	 * Any exception is caught, so an invalid array gives null, and a bad element keeps the strings
	 * read before it.
	 */
	public static ArrayList<String> parseImgsArray(String str) {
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

}
