/*
 * Turns the JSON response strings of the user-centre requests into app beans and simple values.
 * Most methods first call filterData to unwrap the top-level "data" object, then either read fixed
 * keys field by field or pass a sub-array's text to GsonTool. The two login parsers and
 * parseMemberInfo write into the object from User.getInstance() rather than building a new one,
 * and parseMemberInfo also saves it through SharedUser. Parse errors are caught and printed, so a
 * caller gets a default, a partial result or null instead of an exception, depending on the
 * method.
 */
package com.tj.tjuser.http;

import android.content.Context;
import android.text.TextUtils;

import com.tj.tjbase.bean.JSONArray;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserReceiveAddress;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.rainbow.bean.RainbowActivityBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjuser.bean.UserBookInData;
import com.tj.tjuser.bean.UserCollectBean;
import com.tj.tjuser.bean.UserCommentBean;
import com.tj.tjuser.bean.UserHuodong;
import com.tj.tjuser.bean.UserHuodongEntitytem;
import com.tj.tjuser.bean.UserIntegralBean;
import com.tj.tjuser.bean.UserLotteryRecordBean;
import com.tj.tjuser.bean.UserSponsorUrlListItem;
import com.tj.tjhuodong.bean.ApplyFormListItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Holds only static helpers and keeps no fields; the only state they touch is the User object that
 * the login and profile parsers update.
 */
public class UserJsonParser extends BaseJsonParser {
	/**
	 * 第三方平台登录
	 */
	public static User thirdPlatformLogin(String str) {
		// The returned object is the one from User.getInstance(), filled in place; nothing is
		// cleared first, so any field not set below keeps its earlier value.
		User user = User.getInstance();

		try {
			// Every profile field is read before any setter runs, so a missing required key throws
			// here and leaves the user untouched; only anchorId and invitationUrl are optional,
			// defaulting to 0 and an empty string.
			JSONObject data = filterData(str);
			JSONObject memberInfo = data.getJSONObject("memberInfo");
			int id = memberInfo.getInt("id");
			String mobilePhone = memberInfo.getString("mobilePhone");
			String nickName = memberInfo.getString("nickName");
			int sex = memberInfo.getInt("sex");
			String resourceUrl = memberInfo.getString("resourceUrl");
			String email = memberInfo.getString("email");
			String province = memberInfo.getString("province");
			String city = memberInfo.getString("city");
			String county = memberInfo.getString("county");
			String inviterInvitationCode = memberInfo
					.getString("invitationCode");
			String bindedInviterInvitationCode = memberInfo
					.getString("inviterInvitationCode");
			int anchorId = 0;
			if (memberInfo.has("anchorId")) {
				anchorId = memberInfo.getInt("anchorId");
			}
			String shareUrl = memberInfo.getString("shareUlr");
			String invitationUrl = "";
			if(memberInfo.has("invitationUrl")){
				invitationUrl = memberInfo.getString("invitationUrl");
			}

			user.setUserId(id);
			// The literal text "null" is stored as an empty string, so it never reaches the user
			// object as a word.
			user.setPhone(mobilePhone.equals("null") ? "" : mobilePhone);
			user.setUsername(nickName.equals("null") ? "" : nickName);
			user.setGender(sex + "");
			user.setPhotoUrl(resourceUrl);
			user.setEmail(email.equals("null") ? "" : email);
			// Area fields also treat "0" as empty: "null" or "0" gives "", while a value such as
			// "12" is kept as is.
			user.setProvince((province.equals("null") ? ""
					: (province.equals("0") ? "" : province)));
			user.setCity(city.equals("null") ? "" : (city.equals("0") ? ""
					: city));
			user.setCounty(county.equals("null") ? "" : (county.equals("0") ? ""
					: county));
			user.setInvitationCode(inviterInvitationCode);
			user.setInviterInvitationCode(bindedInviterInvitationCode);
			user.setShareUlr(shareUrl);
			user.setInvitationUrl(invitationUrl);
			user.setAnchorId(anchorId);

			// This read comes after the profile setters, so if the key is missing the profile is
			// already updated when the exception skips the platform list.
			JSONArray thirdPlatformArray = memberInfo
					.getJSONArray("thirdPlatform");
			// With an empty array setBindThirdPlatforms is never called and the user keeps its
			// earlier list; otherwise the new list is attached first and then filled.
			if (!isEmptyJSONArray(thirdPlatformArray)) {
				List<ThirdPlatform> thirdPlatforms = new ArrayList<ThirdPlatform>();
				user.setBindThirdPlatforms(thirdPlatforms);
				for (int i = 0; i < thirdPlatformArray.length(); i++) {
					JSONObject temp = thirdPlatformArray.getJSONObject(i);
					ThirdPlatform.PlatformType platformType = ThirdPlatform.PlatformType.parseValue(temp
							.getInt("platformFlag"));
					// An entry whose platformFlag parseValue does not map (a null result) is
					// skipped rather than stored.
					if (null != platformType) {
						ThirdPlatform thirdPlatform = new ThirdPlatform();
						thirdPlatform.setOpenid(temp.getString("openid"));
						thirdPlatform.setNickname(temp.getString("nickName"));
						thirdPlatform.setPlatformType(platformType);
						thirdPlatforms.add(thirdPlatform);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return user;
	}

	/**
	 *  登录       memberLogin
	 */
	public static User memberLogin(String str) {
		// Same mapping as thirdPlatformLogin, except that anchorId is required here: a response
		// without it throws before any setter and the user is returned unchanged.
		User user = User.getInstance();

		try {
			JSONObject data = filterData(str);
			JSONObject memberInfo = data.getJSONObject("memberInfo");
			int id = memberInfo.getInt("id");
			int anchorId = memberInfo.getInt("anchorId");
			String mobilePhone = memberInfo.getString("mobilePhone");
			String nickName = memberInfo.getString("nickName");
			int sex = memberInfo.getInt("sex");
			String resourceUrl = memberInfo.getString("resourceUrl");
			String email = memberInfo.getString("email");
			String province = memberInfo.getString("province");
			String city = memberInfo.getString("city");
			String county = memberInfo.getString("county");
			String inviterInvitationCode = memberInfo
					.getString("invitationCode");
			/**
			 * 邀请你的人的邀请码
			 */
			String bindedInviterInvitationCode = memberInfo.getString("inviterInvitationCode");
			String shareUrl = memberInfo.getString("shareUlr");
			String invitationUrl = "";
			if(memberInfo.has("invitationUrl")){
				invitationUrl = memberInfo.getString("invitationUrl");
			}

			user.setUserId(id);
			user.setAnchorId(anchorId);
			user.setPhone(mobilePhone.equals("null") ? "" : mobilePhone);
			user.setUsername(nickName.equals("null") ? "" : nickName);
			user.setGender(sex + "");
			user.setPhotoUrl(resourceUrl);
			user.setEmail(email.equals("null") ? "" : email);
			user.setProvince((province.equals("null") ? ""
					: (province.equals("0") ? "" : province)));
			user.setCity(city.equals("null") ? "" : (city.equals("0") ? ""
					: city));
			user.setCounty(county.equals("null") ? "" : (county.equals("0") ? ""
					: county));
			user.setInvitationCode(inviterInvitationCode);
			user.setInviterInvitationCode(bindedInviterInvitationCode);
			user.setShareUlr(shareUrl);
			user.setInvitationUrl(invitationUrl);

			JSONArray thirdPlatformArray = memberInfo
					.getJSONArray("thirdPlatform");
			if (!isEmptyJSONArray(thirdPlatformArray)) {
				List<ThirdPlatform> thirdPlatforms = new ArrayList<ThirdPlatform>();
				user.setBindThirdPlatforms(thirdPlatforms);
				for (int i = 0; i < thirdPlatformArray.length(); i++) {
					JSONObject temp = thirdPlatformArray.getJSONObject(i);
					ThirdPlatform.PlatformType platformType = ThirdPlatform.PlatformType.parseValue(temp
							.getInt("platformFlag"));
					if (null != platformType) {
						ThirdPlatform thirdPlatform = new ThirdPlatform();
						thirdPlatform.setOpenid(temp.getString("openid"));
						thirdPlatform.setNickname(temp.getString("nickName"));
						thirdPlatform.setPlatformType(platformType);
						thirdPlatforms.add(thirdPlatform);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return user;
	}

	/**
	 * Returns the points only when the top-level suc is 1; empty input, another suc value or any
	 * parse error all give 0, so a result of 0 does not tell a failure from a zero balance.
	 */
	public static int getPoints(String json) {
		if (TextUtils.isEmpty(json)) {
			return 0;
		} else {
			try {
				JSONObject obj = new JSONObject(json);
				int suc = obj.getInt("suc");
				if (suc == 1) {
					obj = filterData(json);
					return obj.getInt("points");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return 0;
		}
	}

	/**
	 * Unlike getPoints and isSuccess, the suc flag is read from inside the data object, not from
	 * the top level; empty input or any error gives 0.
	 */
	public static int boundOrRemoveBoundOpenid(String json) {
		if (TextUtils.isEmpty(json)) {
			return 0;
		} else {
			try {
				JSONObject obj = new JSONObject(json);
				JSONObject data = obj.getJSONObject("data");
				return data.getInt("suc");
			} catch (Exception e) {
				e.printStackTrace();
			}
			return 0;
		}
	}

	/**
	 * Each list entry becomes one address, with the receiver name taken from the "nice" key.
	 */
	public static List<UserReceiveAddress> getAddresses(String str) {
		List<UserReceiveAddress> addresses = new ArrayList<UserReceiveAddress>();
		try {
			JSONObject data = filterData(str);
			JSONArray addressesArr = data.getJSONArray("list");
			UserReceiveAddress address;
			JSONObject add;
			String addressId, receiverName, phone, province, city, county, detailAddress;
			int temp;
			boolean isDefaultAddress;
			// Only JSONException is caught, and it ends the loop with the addresses built so far,
			// so a bad third entry returns a list of two.
			for (int i = 0; i < addressesArr.length(); i++) {
				address = new UserReceiveAddress();
				add = addressesArr.getJSONObject(i);
				addressId = add.getString("id");
				receiverName = add.getString("nice");
				phone = add.getString("phone");
				province = add.getString("province");
				city = add.getString("city");
				county = add.getString("county");
				detailAddress = add.getString("address");
				temp = add.getInt("isDefaultAddress");
				// Only 1 marks the default address; 0, 2 or any other number gives false.
				isDefaultAddress = 1 == temp ? true : false;

				address.setAddressId(addressId);
				address.setReceiverName(receiverName);
				address.setPhone(phone);
				address.setProvince(province);
				address.setCity(city);
				address.setCounty(county);
				address.setDetailAddress(detailAddress);
				address.setIsDefaultAddress(isDefaultAddress);

				addresses.add(address);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return addresses;
	}

	public static List<String> getSignedDates(String str) {
		List<String> list = new ArrayList<String>();

		try {
			// Returns the raw signtime strings in array order; on a parse error the list holds
			// only the dates read before it.
			JSONObject data = filterData(str);
			JSONArray dataArr = data.getJSONArray("list");
			for (int i = 0; i < dataArr.length(); i++) {
				JSONObject temp = dataArr.getJSONObject(i);
				String date = temp.getString("signtime");
				list.add(date);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return list;
	}

	public static List<UserBookInData> getUserBookInData(String str) {
		List<UserBookInData> userBookInDataList = new ArrayList<UserBookInData>();
		// Empty input gives null, while a response whose list is empty gives an empty list, so
		// callers need to handle both.
		if (TextUtils.isEmpty(str)) {
			return null;
		}
		try {
			JSONObject data = filterData(str);
			JSONArray dataArr = data.getJSONArray("list");
			if (!isEmptyJSONArray(dataArr)) {
				for (int i = 0; i < dataArr.length(); i++) {
					UserBookInData userBookInData = new UserBookInData();
					JSONObject temp = dataArr.getJSONObject(i);
					String signtime = temp.getString("signtime");
					userBookInData.setSigntime(signtime);
					userBookInDataList.add(userBookInData);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return userBookInDataList;
	}

	/**
	 * Parses the whole response and returns its "data" object; when that key is absent it returns
	 * null instead of throwing.
	 */
	public static JSONObject filterData(String str) throws JSONException {
		JSONObject json = new JSONObject(str);
		if (json.has("data")) {
			return json.getJSONObject("data");
		} else {
			return null;
		}
	}

	public static List<UserIntegralBean> getIntegralData(String str) {
		List<UserIntegralBean> userIntegralBeanList = new ArrayList<UserIntegralBean>();
		// Empty input gives null; a parse error gives the entries read so far. The server's
		// createdTime value is stored through setCreation_time.
		if (TextUtils.isEmpty(str)) {
			return null;
		}
		try {

			JSONObject data = filterData(str);
			JSONArray dataArr = data.getJSONArray("list");
			if (!isEmptyJSONArray(dataArr)) {
				for (int i = 0; i < dataArr.length(); i++) {
					UserIntegralBean userIntegralBean = new UserIntegralBean();
					JSONObject json = dataArr.getJSONObject(i);
					String content = json.getString("content"), score = json
							.getString("score"), creationTime = json
							.getString("createdTime");

					userIntegralBean.setContent(content);
					userIntegralBean.setCreation_time(creationTime);
					userIntegralBean.setScore(score);
					userIntegralBeanList.add(userIntegralBean);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return userIntegralBeanList;
	}

	public static List<UserLotteryRecordBean> listAwardLogsByMemberId(String str) {
		// Empty input gives an empty list, but any failure, even on a later entry, returns null
		// and drops the entries already parsed, because the list is returned only from inside the
		// try.
		if (TextUtils.isEmpty(str)) {
			return new ArrayList<UserLotteryRecordBean>();
		} else {
			try {
				List<UserLotteryRecordBean> userLotteryRecordBeanList = new ArrayList<UserLotteryRecordBean>();
				JSONObject data = filterData(str);
				JSONArray dataArr = data.getJSONArray("list");
				if (!isEmptyJSONArray(dataArr)) {
					for (int i = 0; i < dataArr.length(); i++) {
						UserLotteryRecordBean lottery = new UserLotteryRecordBean();
						JSONObject object = dataArr.getJSONObject(i);
						lottery.setId(object.getInt("id"));
						lottery.setTitle(object.getString("raffleName"));
						lottery.setStartTime(object.getString("drawTime"));
						lottery.setAwardid(object.getString("awardId"));
						lottery.setAwardName(object.getString("awardName"));
						lottery.setAward(object.getString("award"));
						lottery.setResourceUrl(object.getString("resourceUrl"));
						lottery.setStatus(object.getInt("luckerStatus"));
						lottery.setAwardRule(object.getString("awardRule"));
						userLotteryRecordBeanList.add(lottery);

					}
				}
				return userLotteryRecordBeanList;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public static UserHuodong getHuodongData(String str) {
		UserHuodong userHuodong = new UserHuodong();
		// Empty input gives null; otherwise a UserHuodong is always returned, even after an error.
		if (TextUtils.isEmpty(str)) {
			return null;
		}
		// On a parse error the returned object keeps total, pageNo and count if they were read,
		// but setActivityList runs only after every activity parses, so one bad activity leaves
		// the list unset.
		try {
			JSONObject data = filterData(str);
			int total = data.getInt("total");
			int pageNo = data.getInt("pageNo");
			int count = data.getInt("count");

			userHuodong.setTotal(total);
			userHuodong.setPageNo(pageNo);
			userHuodong.setCount(count);

			JSONArray activityList = data.getJSONArray("activityList");
			List<UserHuodongEntitytem> userHuodongEntitytemList = new ArrayList<UserHuodongEntitytem>();
			// Each activity must carry every key read below, including numeric id and
			// participantsNumber; one missing key stops the whole parse.
			for (int j = 0; j < activityList.length(); j++) {
				UserHuodongEntitytem userHuodongEntitytem = new UserHuodongEntitytem();
				JSONObject activity = activityList.getJSONObject(j);
				int id = activity.getInt("id");
				String activityName = activity.getString("activityName"), activityTime = activity
						.getString("startTime"), endTime = activity
						.getString("endTime"), subject = activity
						.getString("subject"), form = activity
						.getString("form"), pictureUrl = activity
						.getString("pictureUrl"), status = activity
						.getString("status"), description = activity
						.getString("description"), address = activity
						.getString("address"), city = activity
						.getString("city");
				int participantsNumber = activity
						.getInt("participantsNumber");
				String shareUrl = activity.getString("shareUrl");
				userHuodongEntitytem.setActivityName(activityName);
				userHuodongEntitytem.setId(id);
				userHuodongEntitytem.setStartTime(activityTime);
				userHuodongEntitytem.setEndTime(endTime);
				userHuodongEntitytem.setSubject(subject);
				userHuodongEntitytem.setForm(form);
				userHuodongEntitytem.setPictureUrl(pictureUrl);
				userHuodongEntitytem.setStatus(status);
				userHuodongEntitytem.setDescription(description);
				userHuodongEntitytem.setAddress(address);
				userHuodongEntitytem.setCity(city);
				userHuodongEntitytem.setParticipantsNumber(participantsNumber);
				userHuodongEntitytem.setShareUrl(shareUrl);

				JSONArray sponsorUrlList = activity
						.getJSONArray("sponsorUrlList");
				List<UserSponsorUrlListItem> userSponsorUrlListItemList = new ArrayList<UserSponsorUrlListItem>();
				// Each activity needs a sponsorUrlList array, even an empty one; without it the
				// parse stops for all activities.
				for (int k = 0; k < sponsorUrlList.length(); k++) {
					UserSponsorUrlListItem userSponsorUrlListItem = new UserSponsorUrlListItem();
					JSONObject sponsor = sponsorUrlList.getJSONObject(k);
					String sponSor = sponsor.getString("sponsor");
					String linkAddress = sponsor.getString("linkAddress");
					userSponsorUrlListItem.setSponsor(sponSor);
					userSponsorUrlListItem.setLinkAddress(linkAddress);
					userSponsorUrlListItemList.add(userSponsorUrlListItem);
				}
				userHuodongEntitytem
						.setSponsorUrlList(userSponsorUrlListItemList);
				userHuodongEntitytemList.add(userHuodongEntitytem);
			}
			userHuodong.setActivityList(userHuodongEntitytemList);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return userHuodong;
	}

	public static List<RainbowBean> getHuodongDataFromUserCenter(String str) {
		try {
			// Null for empty input or any parse error, otherwise one bean per activity.
			List<RainbowBean> rainbowBeanList = null, list;
			if (TextUtils.isEmpty(str)) {
				return null;
			} else {
				JSONObject data = filterData(str);
				JSONArray dataArr = data.getJSONArray("list");
				JSONObject templateStyle = null;
				list = new ArrayList<RainbowBean>();
				// templateStyle is optional; its style string is the fallback for activities that
				// have no style of their own.
				if (data.has("templateStyle")){
					templateStyle = data.getJSONObject("templateStyle");
				}
				String style = RainbowContentTypeFactory.ACTIVITY_DEFAULT_STYLE;
				if (null != templateStyle
						&& !TextUtils.isEmpty(templateStyle.getString("style"))) {
					style = templateStyle.getString("style");
				}
				for (int i = 0; i < dataArr.length(); i++) {
					JSONObject activity = dataArr.getJSONObject(i);
					int id = activity.getInt("id");
					String activityName = activity.getString("activityName"), activityTime = activity
							.getString("activityTime");
					// activityTime has the form "start~end"
					int index = activityTime.indexOf('~');
					// Requires a '~' in the string. For "9:00~18:00" this gives start "9:00" and
					// end "18:00". Without a '~', indexOf returns -1 and substring(0, -1) throws
					// StringIndexOutOfBoundsException, and the method returns null.
					String activityStartTime = activityTime.substring(0,index);
					String activityEndTime = activityTime.substring(index+1);
					String status = activity.getString("status");
					// The value is not kept, but the read still throws when checkStatus is
					// missing, which makes the whole method return null.
					activity.getInt("checkStatus");
					String pictureUrl = activity.getString("pictureUrl");
					String rsStyle = "";
					if(activity.has("style")) {
						rsStyle = activity.getString("style");
					}
					// Style is chosen in order: the activity's own style, else templateStyle's
					// style, else ACTIVITY_DEFAULT_STYLE.
					rsStyle = TextUtils.isEmpty(rsStyle) ? style : rsStyle;
					
					int sourceType = 1;
					if(activity.has("sourceType")){
						sourceType = activity.getInt("sourceType");
					}
					// Only 2 survives; every other value becomes 0, including the default 1 used
					// when the key is absent, so absent gives 1 then 0, and 3 gives 0.
					sourceType = sourceType == 2 ? 2 : 0;

					RainbowBean rainbowBean = RainbowContentTypeFactory
							.getRainbowBean(id, id,
									TypeContent.ACTIVITY.value(), sourceType, rsStyle);
					rainbowBean.setTitle(activityName);
					List<String> imgs = new ArrayList<String>();
					// The image list always has exactly one entry, an empty string when the
					// activity has no picture.
					pictureUrl = TextUtils.isEmpty(pictureUrl) ? "" : pictureUrl;
					imgs.add(pictureUrl);
					rainbowBean.setImgList(imgs);
					// Only beans the factory returns as RainbowActivityBean get the status and the
					// split start and end times; other bean types keep just the title and the
					// image.
					if(rainbowBean instanceof RainbowActivityBean) {
						((RainbowActivityBean)rainbowBean).setState(status+"");
						((RainbowActivityBean)rainbowBean).setStartTime(activityStartTime);
						((RainbowActivityBean)rainbowBean).setEndTime(activityEndTime);
					}
					list.add(rainbowBean);
				}
				rainbowBeanList = list;
			}
			return rainbowBeanList;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * True only when the top-level suc is exactly 1; empty input, another value, a missing key or
	 * malformed JSON all give false.
	 */
	public static boolean isSuccess(String json) {
		if (TextUtils.isEmpty(json)) {
			return false;
		} else {
			try {
				JSONObject obj = new JSONObject(json);
				int suc = obj.getInt("suc");
				if (suc == 1) {
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}
	}

	public static List<UserCommentBean> getListMyComment(String json) {
		if (TextUtils.isEmpty(json)) {
			return new ArrayList<UserCommentBean>();
		} else {
			List<UserCommentBean> list = null;
			try {
				// Empty input gives an empty list, but any failure gives null. The list array is
				// turned back into text so GsonTool can map it to UserCommentBean objects.
				JSONObject obj = filterData(json);
				JSONArray array = obj.getJSONArray("list");
				list = GsonTool.fromJsonList(array.toString(),
						UserCommentBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return list;
		}
	}

	public static List<ApplyFormListItem> listApplyFormByMemberId(String json) {
		if (TextUtils.isEmpty(json)) {
			return new ArrayList<ApplyFormListItem>();
		} else {
			List<ApplyFormListItem> list = null;
			try {
				JSONObject obj = filterData(json);
				// Same pattern as getListMyComment, reading the applyFormList array instead.
				JSONArray array = obj.getJSONArray("applyFormList");
				list = GsonTool.fromJsonList(array.toString(),
						ApplyFormListItem.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return list;
		}
	}

	public static List<UserCollectBean> listMemberCollect(String json) {
		if (TextUtils.isEmpty(json)) {
			return new ArrayList<UserCollectBean>();
		} else {
			try {
				JSONObject obj = filterData(json);
				// Reads the collectArray array; a failure falls through to the null after the else
				// block, while empty input gives an empty list.
				JSONArray array = obj.getJSONArray("collectArray");
				return GsonTool.fromJsonList(array.toString(),
						UserCollectBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	public static User parseMemberInfo(Context context, String json) {
		// Only nickname, audit flag, department and photo are updated on the object from
		// User.getInstance(); every other field keeps what the login parsers set.
		User user = User.getInstance();

		try {
			JSONObject obj = filterData(json);
			JSONObject memberInfo = obj.getJSONObject("memberInfo");
			String nickname = memberInfo.getString("nickName");
			// These two reads take a default, so a missing state key counts as 0, whereas
			// nickName, departmentName and photoUrl are read without one.
			int nicknameState = memberInfo.getInt("nicknameState", 0);
			int profileState = memberInfo.getInt("profileState", 0);
			String department = memberInfo.getString("departmentName");
			String photoUrl = memberInfo.getString("photoUrl");
			
			user.setUsername(nickname);
			// The profile counts as under review when either state equals 1, e.g. nicknameState 0
			// and profileState 1 gives true.
			user.setInfoAuditing(nicknameState == 1 || profileState == 1);
			user.setDepartment(department);
			user.setPhotoUrl(photoUrl);
			
			// Saving comes last, so it runs only after every read above has succeeded; on a
			// JSONException nothing is written and no setter has run.
			new SharedUser(context).writeUserInfo(user);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return user;
	}
}
