package com.torvevo.xuyong.api;

import android.text.TextUtils;
import com.torvevo.xuyong.bean.Column;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.utils.JSONArray;
import com.torvevo.xuyong.utils.JSONObject;
import com.tj.tjbase.bean.Node;
import com.tj.tjbase.bean.ServiceDetail;
import com.tj.tjbase.bean.ServiceUserDetail;
import com.tj.tjbase.bean.TypeColumn;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.rainbow.bean.MediaBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Static helpers that turn server JSON responses into lists of nodes, columns,
 * contents and media beans.
 */
public class JsonParser {

	/**
	 * Parses the "list" array into Nodes. It returns null, not an empty List, for an empty
	 * response or an empty array, so callers must check for null. A JSONException is logged and
	 * swallowed. It yields null if thrown before the list is created, or the nodes parsed so far
	 * if thrown mid-loop.
	 */
	public static List<Node> listNode(String response) {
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
		if (TextUtils.isEmpty(response)) {
			return null;
		}
		// JSONException is not caught here, so a malformed item aborts the whole parse and the
		// caller receives no partial list.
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
			// contentType codes 0, 6, 9 and 11 map to NEWS, GALLERY, VIDEO and AUDIO. Any other
			// code leaves setType uncalled.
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
			// Only 0, 6 and 9 are mapped here. Code 11 and any other code leave setType uncalled.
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
	 * Parses the "list" array into Columns, each with one level of children taken from its
	 * "children" array. It returns null for an empty response or an empty array, and JSONException
	 * propagates to the caller.
	 */
	public static List<Column> getChildrenByParentId(String response,
			String nodeCode) throws JSONException {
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
			// Every parent gets a non-null child list, empty when the item has no children.
			List<Column> childColumns = new ArrayList<Column>();
			JSONArray childArray = object.getJSONArray("children");
			if (!isEmptyJSONArray(childArray)) {
				for (int j = 0; j < childArray.length(); j++) {
					JSONObject childObja = childArray.getJSONObject(j);
					Column childCol = new Column();
					// Children are not scanned for their own "children", so nesting deeper than
					// one level is not kept.
					childCol.setId(childObja.getInt("columnId"));
					childCol.setName(childObja.getString("columnName"));
					childCol.setNodeCode(nodeCode);
					childCol.setColumn_img(childObja.getString("imageUrl"));
					int childContentType = childObja.getInt("contentType");
					// Uses the same mapping as the parent: 0, 6 and 9. Other codes leave setType
					// uncalled.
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
		if (TextUtils.isEmpty(response)) {
			return null;
		}
		List<Content> topContents = null;
		try {
			JSONObject jsonObject = filterData(response);
			int style = jsonObject.getInt("style");
			// Only style 1 yields banner contents. Any other style returns null, as does an empty
			// focusList.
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
		if (TextUtils.isEmpty(response)) {
			return null;
		}
		// Null is returned for an empty response, an empty focusList, or a JSONException thrown
		// before the list is created. An exception mid-loop returns the items parsed so far.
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
				// Service items build a ServiceDetail only from the keys present. An absent string
				// becomes "" and an absent id becomes 0.
				if(contentType == TypeContent.SERVICES.value()) {
					String imgUrl = "";
					if(object.has("imgUrl")) {
						imgUrl = object.getString("imgUrl");
					}
					List<String> imgList = new ArrayList<String>();
					// An absent or empty imgUrl leaves the list empty for service items, whereas
					// the other branch always adds at least one entry.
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
					// Member fields are filled only when urlMemberParam is present. Otherwise an
					// empty ServiceUserDetail is still attached, so service items never carry a
					// null urlMemberParam.
					JSONObject serviceUserDetailObject = object.getJSONObject("urlMemberParam");
					ServiceUserDetail serviceUserDetail = new ServiceUserDetail();
					if(serviceUserDetailObject != null) {
						String userId = "";
						if(object.has("userId")) {
							userId = object.getString("userId");
						}
						String userName = "";
						if(object.has("userName")) {
							userName = object.getString("userName");
						}
						String mobile = "";
						if(object.has("mobile")) {
							mobile = object.getString("mobile");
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
				JSONArray imgArray = object.getJSONArray("imgList");
				List<String> imgList = new ArrayList<String>();
				// With no imgList array the single imgUrl is used instead, so non-service items
				// always end up with exactly one entry here, even if that URL is empty.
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
						// The entry is added even when both URLs are empty, so imgList keeps one
						// slot per element of imgArray. For example, [{url:"", bigUrl:"b.jpg"},
						// {url:"s.jpg", bigUrl:"b2.jpg"}] yields ["b.jpg", "s.jpg"].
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
		if (TextUtils.isEmpty(response)) {
			return null;
		}
		// Null is returned for an empty response, an empty contentList, an unknown style, or a
		// JSONException thrown before the list is created. An exception mid-loop returns the items
		// parsed so far.
		List<Content> contents = null;
		try {
			JSONObject jsonObject = filterData(response);
			int style = jsonObject.getInt("style");
			JSONArray array = jsonObject.getJSONArray("contentList");
			// Only styles 1 to 4 build a list, and any other style returns null. Each style reads
			// a different set of fields, and hasTopView is stored only for style 1.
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
					content.setIsHasTopView(hasTopView);
					content.setContentId(contentId);
					content.setTitle(title);
					content.setContentType(contentType);
					content.setSummary(summary);
					content.setPublishTime(publishTime);
					content.setPlayCount(playCount);
					content.setCommentCount(commentCount);
					content.setSingleStyle(singleStyle);
					content.setSubtitle(object.getString("subTitle"));
					content.setDuration(object.getString("duration"));
					content.setPlayCount(object.getInt("playCount"));
					content.setTopCount(object.getInt("topCount"));
					content.setCommentCount(object.getInt("commentCount"));
					String shareUrl;
					// Style 1 prefers "shareUrl" and falls back to "shareUlr", while styles 2 and
					// 4 read only "shareUlr". The keys must match the response exactly.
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
					// Both counters receive participantsNumber, so they always match after
					// parsing.
					content.setPartCount(participantsNumber);
					JSONArray imgList = object.getJSONArray("imgList");
					// The imgList array is turned back into a string and handed to parseImgList.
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
		if(TextUtils.isEmpty(response))
			return 0;
		int totalNum = 0;
		try {
			JSONObject jsonObject = filterData(response);
			// The default of 0 applies when "total" is absent. An empty response or a
			// JSONException also yields 0.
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
		// Unlike the other parsers, this one never returns null. Empty input or an empty array
		// gives an empty list, and a JSONException mid-loop leaves the items parsed so far.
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
				// The keys "lconImagePath" and "isubscribe" are read exactly as written and must
				// match the response.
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
	
}
