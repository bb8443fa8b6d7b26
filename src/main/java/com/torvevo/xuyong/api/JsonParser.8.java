package com.torvevo.xuyong.api;

import android.text.TextUtils;
import com.torvevo.xuyong.bean.Ad;
import com.torvevo.xuyong.bean.Comment;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.ui.liveroom.bean.CameraPositionContent;
import com.torvevo.xuyong.ui.liveroom.bean.Flower;
import com.torvevo.xuyong.ui.liveroom.bean.LiveComment;
import com.torvevo.xuyong.ui.liveroom.bean.LiveTabBean;
import com.torvevo.xuyong.ui.liveroom.bean.Reward;
import com.torvevo.xuyong.utils.JSONArray;
import com.torvevo.xuyong.utils.JSONObject;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowLiveBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Parsers for live-room and raffle responses. Each runs the raw text through filterData first.
 * Most methods share three outcomes: an empty input gives an empty list or a blank bean, a parsed
 * response gives the filled result, and any exception gives null. Callers must handle all three.
 */
public class JsonParser {

	/**
	 * 直播间列表
	 * 
	 * @param str
	 * @return
	 */
	public static List<Content> listLiveroom(String str) {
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
		// Reached only when an exception was thrown. One bad item discards the whole list, not
		// just that entry.
		return null;
	}

	/**
	 * 直播间列表（彩虹样式）
	 * 
	 * @param str
	 * @return
	 */
	public static List<RainbowBean> listRainbowLiveRoom(String str) {
		if (TextUtils.isEmpty(str)) {
			return new ArrayList<RainbowBean>();
		}
		try {

			List<RainbowBean> listcontent = new ArrayList<RainbowBean>();
			RainbowBean content = null;

			JSONObject jsonObject = filterData(str);
			// The list-level templateStyle is only a fallback. An item's own non-empty style wins
			// when the factory is called.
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
					// The commentCount value falls back to 0 and is stored as the comment number,
					// despite the local's name.
					int praiseCount = jo.getInt("commentCount", 0);

					int contentId = jo.getInt("contentId");
					int contentType = TypeContent.LIVEROOM.value();

					String style = jo.getString("style");
					String source = jo.getString("source");
					int sourceType = jo.getInt("sourceType");
					int liveRoomType = jo.has("liveRoomType") ? jo.getInt("liveRoomType") : 0;
					String thirdPartyUrl = jo.has("thirdPartyUrl") ? jo.getString("thirdPartyUrl") : "";

					// Only sourceType 2 maps to factory type 2. Every other sourceType, including
					// unknown ones, maps to 0.
					int type = 0;
					if (sourceType == 2) {
						type = 2;
					}

					// The factory chooses the bean class from these values. Live-only fields
					// further down depend on it returning a RainbowLiveBean.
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
					if (!isEmptyJSONArray(imgArray)) {
						String url;
						String bigUrl;
						// There is exactly one entry per image object, so indexes line up with
						// imgList. Each entry prefers url, then bigUrl, then "".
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
						// With no imgList array, the single top-level imgUrl is used, even if it
						// is empty.
						String imgUrl = jo.getString("imgUrl");
						imgList.add(imgUrl);
					}
					content.setImgList(imgList);

					// The partCount key is read only inside this branch. It matters only for beans
					// the factory made live.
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
					// The tag's label becomes the title.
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
		// Reached only on an exception. An empty input instead returns a blank Comment, not null.
		return null;
	}

	/**
	 * 嘉宾发言列表
	 * 
	 * @param str
	 * @return
	 */
	public static List<LiveComment> listGuestReviewByLiveroomid(String str) {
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
					// Pictures keep server order. An absent or empty pictureList still sets an
					// empty list, never null.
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
		if (TextUtils.isEmpty(str)) {
			return new Content();
		}
		try {
			Content content = new Content();

			JSONObject jsonObject = filterData(str);
			// This parses the full room detail. Any missing field below, including nested options,
			// makes the whole method return null.
			content.setId(jsonObject.getInt("id"));
			content.setCode(jsonObject.getString("code"));
			content.setTitle(jsonObject.getString("title"));
			content.setStartTime(jsonObject.getString("startTime"));
			content.setStatus(jsonObject.getInt("status"));
			content.setImgUrl(jsonObject.getString("imgUrl"));
			content.setPartCount(jsonObject.getInt("partCount"));
			// Status 3 points the playable URL at replayUrl. Any other status uses playUrl and
			// leaves the replay URL unset.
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
			// The backer list is set only when the backers array exists. Otherwise the bean keeps
			// whatever default it has.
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
			// The flower and donation lists are always set, even as empty lists, so consumers can
			// iterate without a null check.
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
			// Donation settings are read from the nested donationOption object, not the top level.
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

			// Camera entries keep server order. The isDefault flag is copied as an int and not
			// interpreted here.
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
					// The key is read as spelled, "shareUlr". The share URL comes from this key
					// only.
					ad.setShareUrl(ad_jo.getString("shareUlr"));
					ad.setType(ad_jo.getInt("type"));
					// The link and adText keys are optional and default to "". All other ad keys
					// are read unconditionally.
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
		// Unlike the other parsers, this one always returns a list. On a JSONException it returns
		// the tabs collected before the failure. Other exception types are not caught here.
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
					// The name is trimmed only after this check. A whitespace-only name therefore
					// still adds a tab, with an empty title.
					if (!TextUtils.isEmpty(title)) {
						title = title.trim();
						LiveTabBean bean;
						// Only type 3 carries introductionHtml as its content. The other tab types
						// get "".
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
					// The startDate value goes into the start-time field. Each item is tagged
					// LOTTERY with lottery type 1.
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
		// There is no empty-input shortcut here. The text always goes to filterData, and any
		// failure returns null.
		try {
			Content content = new Content();
			JSONObject jsonObject = filterData(str);
			int id = jsonObject.getInt("id");
			content.setId(id);
			// The raffle id fills both id and contentId, so code keyed on either field finds this
			// item.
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
			// The award count comes from the coins key.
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
		if (TextUtils.isEmpty(str)) {
			return new ArrayList<Content>();
		}
		try {
			List<Content> listcontent = new ArrayList<Content>();
			Content content;
			JSONObject jo;

			JSONObject jssObj = filterData(str);
			// Awards are read from the "awards" key rather than "list". Only image, details and
			// name are kept.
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
		if (TextUtils.isEmpty(str)) {
			return new Content();
		}
		try {
			Content content = new Content();
			JSONObject jsOb = filterData(str);

			// This keeps just the raffle id and remaining draws. Other Content fields stay at
			// their defaults.
			content.setId(jsOb.getInt("drawRaffleId"));
			content.setSurplusTimes(jsOb.getInt("surplusTimes"));

			return content;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
