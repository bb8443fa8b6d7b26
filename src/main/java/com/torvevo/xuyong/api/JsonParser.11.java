package com.torvevo.xuyong.api;

import android.text.TextUtils;
import android.util.SparseArray;
import com.torvevo.xuyong.bean.Comment;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.ui.baoliao.bean.BaoLVideo;
import com.torvevo.xuyong.ui.baoliao.bean.BaoliaoContent;
import com.torvevo.xuyong.ui.baoliao.bean.SocketConfig;
import com.torvevo.xuyong.ui.integral.bean.Category;
import com.torvevo.xuyong.ui.integral.bean.Order;
import com.torvevo.xuyong.ui.integral.bean.Product;
import com.torvevo.xuyong.ui.liveroom.bean.Flower;
import com.torvevo.xuyong.utils.JSONArray;
import com.torvevo.xuyong.utils.JSONObject;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserReceiveAddress;
import com.tj.tjbase.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class JsonParser {

	/**
	 * 获取节目信息
	 * 
	 * @param json
	 * @return BaoliaoContent
	 */
	public static BaoliaoContent getProgram(String json) {
		// The result is created before the empty check. Empty json gives a blank BaoliaoContent, a
		// JSONException gives null, so callers must handle both.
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
			String usernickname = jo.getString("discloseMember");
			String videoScreenshot = jo.has("videoScreenshot") ? jo
					.getString("videoScreenshot") : "";
			int commentTotal = jo.getInt("commentTotal");
			// 获取节目视频列表并遍历，放入集合中
			JSONArray videoUrls = jo.has("videos") ? jo.getJSONArray("videos")
					: null;
			// videoList is never null here: it is empty when "videos" is absent or empty.
			// imgUrlList below stays null in that case instead.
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
			// An empty longitude or latitude maps to 0.0. Non-numeric text makes
			// Double.parseDouble throw NumberFormatException, which the JSONException catch does
			// not handle.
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
		// Empty json returns null. A parse failure returns the list holding the comments added
		// before the failure.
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
				// An empty commentTime leaves createTime unset. Any other value must parse as a
				// long, or NumberFormatException escapes this method.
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
		// The keys follow the puts below: 2 holds the video config, 1 the picture config.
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
				// A config is built only when serverIp is non-empty and port is non-zero.
				// Otherwise that slot holds null.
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
			// Both keys are put even when their config is null, so callers must null-check each
			// entry. If parsing fails before this, the array comes back with no entries.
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
		// "0" is what callers get when the json cannot be parsed or has no "result".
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
		// "1" is what callers get when the json cannot be parsed or has no "daffleForm".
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
		String resultCode = "0";
		try {
			// Unlike getResultCode, this reads "result" from the top level of the raw json, not
			// through filterData.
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
		// This fills the shared User.getInstance() in place. All fields are read before any setter
		// runs, so a missing or mistyped profile field leaves the user unchanged. A failure in the
		// thirdPlatform part comes after the profile is already updated.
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
			// When the array is empty, setBindThirdPlatforms is not called, so the user keeps
			// whatever bound list it already had.
			if (!isEmptyJSONArray(thirdPlatforms)) {
				List<ThirdPlatform> bindThirdPlatforms = new ArrayList<ThirdPlatform>();
				// The list is attached before it is filled, so a failure partway through leaves
				// the entries added so far on the user.
				user.setBindThirdPlatforms(bindThirdPlatforms);
				for (int i = 0; i < thirdPlatforms.length(); i++) {
					JSONObject object = thirdPlatforms.getJSONObject(i);
					ThirdPlatform.PlatformType flag = ThirdPlatform.PlatformType
							.parseValue(object.getInt("platformFlag"));
					// Entries whose platformFlag is not mapped by PlatformType.parseValue (it
					// returns null) are skipped rather than failing the parse.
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
		// This is the same as memberLogin except that anchorId is not read, so the singleton keeps
		// its previous anchorId.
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

	/**
	 * The value of data.suc is returned. Empty json and every failure also return 0, so 0 cannot
	 * tell a failure from suc 0.
	 */
	public static int boundOrRemoveBoundOpenid(String json) {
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
		// The list is never null. On a parse failure it holds the addresses read before the
		// failure.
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
				// Only the value 1 marks the default address; any other number is false.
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
		// Empty json gives an empty list, but any exception gives null, so callers must handle
		// both.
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
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		List<Comment> list = new ArrayList<Comment>();
		try {
			JSONObject jo = new JSONObject(json);
			// "list" is read from the raw json here, not through filterData as in the other list
			// parsers.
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
				// The server already sends a display string here, so it is stored as is.
				// getComments instead formats a numeric time.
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
					// Top-level categories take their count from "commodityTotal", while children
					// use "commodityCount".
					ctg.setCommodityCount(cgObject.getInt("commodityTotal"));
					JSONArray cArray = cgObject.getJSONArray("children");
					// childCg is always set to a list, empty when "children" has no entries.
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

	public static Product getCommodityDetailed(String json) {
		if (TextUtils.isEmpty(json)) {
			// A Product is always returned. After a failure it keeps only the fields set before
			// that point.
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
			// These three reads come before setPics. If one of them is missing, only the name is
			// set, even though the pics were parsed.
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
		if (TextUtils.isEmpty(json)) {
			return new Order();
		}
		// An Order is always returned. The setters run in sequence, so a missing field leaves
		// every field after it unset.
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
				// A flower type is read as an int only when its string form is non-empty;
				// otherwise the Flower keeps its default type.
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

}
