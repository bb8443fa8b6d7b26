package com.torvevo.xuyong.api;

import android.text.TextUtils;
import com.torvevo.xuyong.utils.JSONArray;
import com.torvevo.xuyong.utils.JSONObject;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.rainbow.bean.RainbowActivityBean;
import com.tj.tjbase.rainbow.bean.RainbowAdBean;
import com.tj.tjbase.rainbow.bean.RainbowAudioBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowColumnBean;
import com.tj.tjbase.rainbow.bean.RainbowHomeItemType;
import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.bean.RainbowLiveBean;
import com.tj.tjbase.rainbow.bean.RainbowQueationnaireBean;
import com.tj.tjbase.rainbow.bean.RainbowRecommendBean;
import com.tj.tjbase.rainbow.bean.RainbowVideoBean;
import com.tj.tjbase.rainbow.bean.RainbowVoteBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Builds the flat list of beans that the rainbow home page renders, one column after another, in
 * JSON order.
 */
public class JsonParser {

	/**
	 * 彩虹云页面解析
	 */
	public static List<RainbowBean> getHomeRainbowPageData(String str){
		// The same list is returned on every path. Empty input gives an empty list. If a
		// JSONException is thrown partway through, the beans added before it are kept and
		// returned.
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
					// A column with no templateStyle, or an empty one, is skipped entirely. It
					// adds neither a header nor items.
					if(templateStyleObject == null || templateStyleObject.toString().equals("{}")){
						continue;
					}
					String styleString = templateStyleObject.getString("style");
					// isDisplayTitle defaults to true and isDisplayMore to false when the keys are
					// absent.
					boolean isDisplayTitle = templateStyleObject.getBoolean("isDisplayTitle", true);
					boolean isDisplayMore =templateStyleObject.getBoolean("isDisplayMore", false);
					//推荐栏目
					if(styleString.equals("0_1_0") || styleString.equals("0_1_1")){
						String recommendType = "";
						if(styleString.equals("0_1_1")){
							recommendType = RainbowItemType.RECOMMEND_102.getType();
						}else if(styleString.equals("0_1_0")){
							recommendType = RainbowItemType.RECOMMEND_101.getType();
						}
						RainbowRecommendBean rainbowRecommendBean = new RainbowRecommendBean(0, 0, 0, 0, recommendType);
						// This stores the raw style string as the column type, unlike the enum
						// types used for the other beans.
						rainbowRecommendBean.setItemColumnType(styleString);
						JSONArray innArray = columnObject.getJSONArray("contentList");
						if(!isEmptyJSONArray(innArray)){
							List<RainbowBean> recommendList = new ArrayList<RainbowBean>();
							for (int j = 0; j < innArray.length(); j++) {
								JSONObject inColumnObject = innArray.getJSONObject(j);
								int contentType = inColumnObject.getInt("contentType");
								int id = inColumnObject.getInt("id");
								int contentId = inColumnObject.getInt("contentId");
								// Recommend items read fromFlag straight from the JSON. Plain
								// items derive it from sourceType further down.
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
										// The URL is taken from url, then bigUrl, then "". For
										// example, url "" with bigUrl "b.jpg" gives "b.jpg". Every
										// entry adds one string, even an empty one, so the list
										// stays as long as imgList.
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
									// A recommend item without imgList gets a one-entry list from
									// imgUrl. Plain items in the same case keep whatever image
									// list the bean already had.
									imgList.add(inColumnObject.getString("imgUrl"));
								}
								rainbowBean.setImgList(imgList);
								recommendList.add(rainbowBean);
							}
							rainbowRecommendBean.setRecommendList(recommendList);
						}
						// The recommend bean is added even when contentList is empty. In that case
						// its recommend list is never set.
						list.add(rainbowRecommendBean);
					}else{
						//文章普通列表
						if(isDisplayTitle){
							// The header is added before the items so it comes first in the flat
							// list. It is only added when isDisplayTitle is true, which is the
							// default.
							RainbowColumnBean rainbowColumnBean = new RainbowColumnBean(0, 0, 0, 0);
							//添加栏目实体
							rainbowColumnBean.setColumnId(columnId);
							rainbowColumnBean.setColumnName(columnName);
							rainbowColumnBean.setDisplayMore(isDisplayMore);
							// Header beans use COLUMN_ITEM as their column type, which keeps them
							// apart from the content item types set by setRainbowBeanItemType.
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
								// commentCount defaults to 0 when absent.
								int commentCount = inColumnObject.getInt("commentCount",0);
								String source = inColumnObject.getString("source");
								String contentStyle = inColumnObject.getString("style");
								int sourceType=inColumnObject.getInt("sourceType");
								// Only sourceType 2 maps to fromFlag 2. Every other value gives 0.
								int fromFlag=0;
								if(sourceType==2){//第三方源
									fromFlag=2;
								}
								
								int liveRoomType = 0;
								// Both fields are optional. When absent they default to 0 and "".
								if(inColumnObject.has("liveRoomType")){
									liveRoomType = inColumnObject.getInt("liveRoomType");
								}
								
								String thirdPartyUrl = "";
								if(inColumnObject.has("thirdPartyUrl")){
									thirdPartyUrl = inColumnObject.getString("thirdPartyUrl");
								}

								// The factory picks the bean subclass from contentType and style.
								// The instanceof blocks below rely on that choice.
								RainbowBean rainbowBean = RainbowContentTypeFactory.getRainbowBean(id, contentId, contentType,fromFlag,contentStyle);
								//设置对应的item type
								setRainbowBeanItemType(rainbowBean,j,styleString,contentType);
								//公共属性设置
								rainbowBean.setTitle(title);
								rainbowBean.setTime(appPublishTime);
								rainbowBean.setSource(source);
								// The count is stored as text, so a missing commentCount becomes
								// "0".
								rainbowBean.setCommentNum("" + commentCount);
								rainbowBean.setLiveRoomType(liveRoomType);
								rainbowBean.setThirdPartyUrl(thirdPartyUrl);
								//解析imgList
								JSONArray imgListArray = inColumnObject.getJSONArray("imgList");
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
									JSONObject playInfoObj = inColumnObject.getJSONObject("playInfo");
									// When there is no playInfo or its playUrl is empty, the play
									// URL becomes "" and the size check is skipped.
									if(playInfoObj == null || TextUtils.isEmpty(playInfoObj.getString("playUrl"))){
										((RainbowVideoBean) rainbowBean).setPlayUrl("");
										
									}else {
										((RainbowVideoBean) rainbowBean).setPlayUrl(playInfoObj.getString("playUrl"));

										int videoWidth = playInfoObj.getInt("videoWidth");
										int videoHeight = playInfoObj.getInt("videoHeight");
										// The video is vertical only when the height is strictly
										// greater than the width. For example, 720x1280 is
										// vertical, while a square 720x720 is not. Nothing here
										// ever sets the flag back to false.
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
									// A missing participantsNumber shows as "0" joined.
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
									// A missing participantsNumber shows as "0" joined, the same
									// as for live items.
									int participantsNumber = inColumnObject.getInt("participantsNumber",0);
									((RainbowVoteBean)rainbowBean).setJoinNum(participantsNumber + "");
								}
								// 问卷item
								if(rainbowBean instanceof RainbowQueationnaireBean){
									((RainbowQueationnaireBean)rainbowBean).setState(status + "");
									((RainbowQueationnaireBean)rainbowBean).setStartTime(startDate);
									((RainbowQueationnaireBean)rainbowBean).setEndTime(endDate);
									// Without the key the questionnaire is treated as having no
									// prize.
									boolean isRelatedDrawRaffle = inColumnObject.getBoolean("isRelatedDrawRaffle",false);
									((RainbowQueationnaireBean)rainbowBean).setHasPrize(isRelatedDrawRaffle);
								}
								//广告 item
								if(rainbowBean instanceof RainbowAdBean){
								}
								// Every content is appended, whatever its subclass. Ad beans get
								// only the common fields set above.
								list.add(rainbowBean);
							}
						}
					}
				}
			}
		} catch (JSONException e) {
			// The error is only printed, so the caller cannot tell a partial list from a complete
			// one.
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * 设置item type
	 */
	public static void setRainbowBeanItemType(RainbowBean rainbowBean,int position,String styleString,int contentType){
		// Only COMMON_021 and COMMON_023 depend on position. The first item gets COMMON_022 and
		// the rest get 024 or 025. For example, three items in a 021 column become 022, 024, 024.
		if(RainbowHomeItemType.typeValueOf(styleString) == RainbowHomeItemType.COMMON_021){
			if(position == 0){
				rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_022.getType());
			}else{
				rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
			}
		}else if(RainbowHomeItemType.typeValueOf(styleString) == RainbowHomeItemType.COMMON_022){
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
			// LIVE_080 is paired with item type LIVE_141, and LIVE_081 below is paired with
			// LIVE_140. The numbers do not run in the same order here.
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
			// A style that is not listed, including any style typeValueOf cannot match, ends up as
			// COMMON_024 with its item type left unchanged.
			rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
		}
	}
}
