package com.torvevo.xuyong.api;

import android.text.TextUtils;
import com.torvevo.xuyong.bean.Column;
import com.torvevo.xuyong.bean.Comment;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.bean.Image;
import com.torvevo.xuyong.bean.Special;
import com.torvevo.xuyong.bean.Vote;
import com.torvevo.xuyong.bean.VoteItem;
import com.torvevo.xuyong.utils.JSONArray;
import com.torvevo.xuyong.utils.JSONObject;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.rainbow.bean.RainbowActivityBean;
import com.tj.tjbase.rainbow.bean.RainbowAdBean;
import com.tj.tjbase.rainbow.bean.RainbowAudioBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowImageListBean;
import com.tj.tjbase.rainbow.bean.RainbowLiveBean;
import com.tj.tjbase.rainbow.bean.RainbowQueationnaireBean;
import com.tj.tjbase.rainbow.bean.RainbowSpecialBean;
import com.tj.tjbase.rainbow.bean.RainbowVideoBean;
import com.tj.tjbase.rainbow.bean.RainbowVoteBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Static helpers that turn response strings into beans. Every method passes its input through
 * filterData first and reads fields from the object it returns.
 */
public class JsonParser {

	public static Special getNewsSpecialContentById(String json) {
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		// special is created before the column loop, and the catch below swallows any exception. A
		// failure partway through therefore returns a Special with only the columns and contents
		// parsed so far.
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
				// Each column is added to the list before its contents are parsed. A column whose
				// "contents" array is empty never gets setNewsContents called.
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
					// Unlike the neighbouring fields, "style" is read without a has() check, so
					// the factory always receives whatever that read yields.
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

					RainbowBean content = RainbowContentTypeFactory
							.getRainbowBean(id1, code1, type,
									TypeFlag.SPECIAL.getmFromFlag(), style);
					content.setTitle(title1);
					content.setTime(publishTime1);
					content.setSource(source);
					// The count is stored as a string, so 12 becomes "12".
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
							// Prefers "url", then "bigUrl", then "". For example, url "" with
							// bigUrl "b.jpg" gives "b.jpg".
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
						// With no "imgList", the single "imgUrl" becomes the only entry, and
						// imageListBeans stays empty.
						imgList.add(joContent.getString("imgUrl"));
					}
					content.setImgList(imgList);
					content.setImageListBeans(imageListBeans);

					if (content instanceof RainbowVideoBean) {
						JSONArray videoLists = joContent
								.getJSONArray("videoList");
						// Only the first video's first play URL is used. Duration is set only when
						// that play URL object is present.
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
									// Vertical only when strictly taller than wide. 720x1280 is
									// vertical; 1280x1280 is not.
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
						// A participant count of 0, or no "participantsNumber" at all, falls back
						// to playCount as the join number.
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
								// Nested items are built with fromFlag 1 and an empty style, not
								// the SPECIAL flag and style used for the outer item.
								RainbowBean rainbowBean = RainbowContentTypeFactory
										.getRainbowBean(id2, code2, contentType1,
												1, "");
								rainbowBean.setTitle(title2);
								// For nested specials, "parentSpecialId" is read without a has()
								// check, unlike the optional read on the outer item.
								if (rainbowBean instanceof RainbowSpecialBean) {
									int parentSpecialId = joSpecialContent
											.getInt("parentSpecialId");
									((RainbowSpecialBean) rainbowBean)
											.setSpecialParentId(parentSpecialId);
								}

								// An empty or absent "listThumbnail" leaves the nested item's
								// image list unset.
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
					// The item is added only after every field is set. If any read above throws,
					// this item and everything after it are dropped by the outer catch.
					newsContents.add(content);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return special;
	}

	/**
	 * atlas is built before the picture and related lists are parsed. A failure in either list
	 * returns an atlas missing the remaining entries.
	 */
	public static Content getAtlasContentById(String json) {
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
			// "isCollect" is optional and defaults to false. The other top-level fields are read
			// unconditionally.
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
					// Each Image keeps a reference back to the atlas it belongs to.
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
					// Related items take fromFlag from the payload, not a fixed flag.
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

	/**
	 * Returns null for empty input or an empty "list", never an empty list. Only JSONException is
	 * caught here; any other exception reaches the caller.
	 */
	public static List<Comment> listCommentByContentIdAndType(String json) {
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

	/**
	 * Returns null for empty input or an empty "list", never an empty list. Any exception returns
	 * null or the votes parsed so far.
	 */
	public static List<Vote> listBallot(String json) {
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

	/**
	 * There is no empty-input check here. Bad or empty input returns null, or a partly filled Vote
	 * if parsing fails after line 518.
	 */
	public static Vote ballotDetailed(String json) {
		Vote vote = null;
		try {
			JSONObject jsonObject = filterData(json);
			JSONObject data = jsonObject.getJSONObject("data");
			int id = data.getInt("id");
			String title = data.getString("title");
			String image = data.getString("ballotImagePath");
			String desc = data.getString("description");
			String question = data.getString("subtopicTitle");
			// A missing "status" defaults to 1, which means voting is allowed.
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
			// Only a value of exactly 1 means multiple choice. Any other value is treated as
			// single.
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
					voteItem.setCount(count);
					voteItem.setIsDefault(isDefault);
					// Truncates toward zero. With itemCount 3 and count 8 this is 0.375 * 100 =
					// 37.5, stored as 37. In float math a count of 0 gives Infinity, which casts
					// to Integer.MAX_VALUE, while 0 / 0 gives NaN, which casts to 0.
					voteItem.setPercent((int) (((float) itemCount / count) * 100));

					items.add(voteItem);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vote;
	}

	/**
	 * Always returns a non-null Vote. On failure it simply carries whatever fields were set before
	 * the exception.
	 */
	public static Vote addBallotDataSucc(String json) {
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
					// The denominator is the top-level "count" held in suc, not the item's own
					// count. With count 5 and suc 20 the percent is 25. If suc is 0 the same float
					// rules apply: Infinity becomes Integer.MAX_VALUE and NaN becomes 0.
					voteItem.setPercent((int) (((float) count / suc) * 100));
					voteItems.add(voteItem);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return vote;
	}

	/**
	 * Returns 0 both for empty input and for parse failure, so callers cannot tell those cases
	 * from a real 0.
	 */
	@Deprecated
	public static int addBallotData(String json) {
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

}
