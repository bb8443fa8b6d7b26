/*
 * Holds one item of content, such as an article, live stream, raffle, vote, survey or
 * questionnaire question, as one flat bean with a getter and setter for nearly every field and a
 * few derived views. Which id the item reports depends on its kind: getId and getCountID choose
 * between the id inherited from BaseContent, contentId and countId based on typeContent and
 * fromFlag. The numeric contentType and the typeContent object are written together by
 * setTypeContent, setType and setContentType, so callers should set the type only through them.
 * Image, share, payment and live-status helpers read stored fields on each call. setIconType and
 * setIconTypeWhite copy the type's label and style into a TextView.
 */
package com.torvevo.xuyong.bean;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.styletype.TemplateStyle;
import com.torvevo.xuyong.ui.liveroom.bean.CameraPositionContent;
import com.torvevo.xuyong.ui.liveroom.bean.Flower;
import com.torvevo.xuyong.ui.liveroom.bean.Reward;
import com.tj.tjbase.bean.ServiceDetail;
import com.tj.tjbase.bean.Top;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.TypeFlag;

import java.io.Serializable;
import java.util.List;

import org.xutils.x;

/**
 * Share title, image and subtitle are mapped onto the title, image URL and subtitle getters
 * further down. Being Serializable means every field type held here must also be serializable for
 * the whole object to be written out.
 */
public class Content extends BaseContent implements Shareable, Serializable {


    /**
     * statusNotStart : 1
     * InProgress = 2;
     */
    public static final int statusNotStart = 1;
    /**
     * With statusNotStart, these values 1, 2 and 3 are what iSLiveNotStart, iSLivePlay and
     * iSLiveComplete compare with the status field.
     */
    public static final int statusLive = 2;
    public static final int statusComplete = 3;
    /**
     * A second set of names for the same 1, 2 and 3; nothing in this class reads them, and
     * comparing status to them gives the same answers as the status* constants.
     */
    public static final int NotStarted = 1;
    public static final int InProgress = 2;
    public static final int AlreadyOver = 3;

    /**
     * SingleSelect :1
     * MultiSelect :2
     * Fill :3
     * Ask :4
     * Judge :5
     */
    public static final int SingleSelect = 1;
    public static final int MultiSelect = 2;
    /**
     * Declared out of numeric order: Ask is 4 and Fill is 3, matching the list in the comment
     * above.
     */
    public static final int Ask = 4;
    public static final int Fill = 3;
    public static final int Judge = 5;


    /**
     * WeiZhang_Chek = 6;
     * FLASH_SALE = 7;
     * RAFFLE摇摇 = 1;
     * RAFFLE刮= 2;
     * RAFFLE转 = 3;
     * RAFFLE砸金蛋 = 4;
     * Style Type= 1,2,3;
     */
    public static final int EC = 1;
    /**
     * These activity codes reuse the numbers of the raffle-form and style-type constants below, so
     * a bare 1 means EC, the first raffle form or style type 1 depending on which field it came
     * from.
     */
    public static final int EVEN_SQUARE = 2;
    public static final int SHAKE = 3;
    public static final int POINT_SHOP = 4;
    public static final int TRIP = 5;
    public static final int WEIZHANG_CHECK = 6;
    public static final int FLASH_SALE = 7;
    /**
     * VOTE = 8;
     */
    public static final int VOTE = 8;
    /**
     * SURVEY = 9;
     */
    public static final int SURVEY = 9;
    /**
     * Match the four codes listed on the raffleForm field, 1 to 4 in the same order.
     */
    public static final int RAFFlEFORM_YAOYAO = 1;
    public static final int RAFFlEFORM_GUA = 2;
    public static final int RAFFlEFORM_ZHUAN = 3;
    public static final int RAFFlEFORM_ZA = 4;
    /**
     * Candidate styleType values; the raffleForm field's comment ties its codes to styleType 3.
     */
    public static final int style_type_1 = 1;
    public static final int style_type_2 = 2;
    public static final int style_type_3 = 3;

    private int styleType;
    private int style;
    /**
     * Its setter is named setIsHasTopView, not setHasTopView.
     */
    private boolean isHasTopView;
    private String code;
    /**
     * getId and getCountID both fall back to this value when their special case does not apply.
     */
    private int contentId;
    /**
     * Returned by getCountID only when fromFlag equals the SPECIAL flag; otherwise it is never
     * used as an id.
     */
    private int countId;
    /**
     * Public and also exposed through getPoints and setPoints, so writes may bypass the setter.
     */
    public int points;
    private int coins;
    private int bindRaffleId;
    private int bindRaffleForm;
    /**
     * 直播地址
     */
    public String replayUrl;
    /**
     * 介绍
     */
    private String introduction;
    private String source;
    private String text;
    private String relatedVideoPlayUrl;
    private List<CameraPositionContent> playStreamInfo;

    /**
     * 删除contentType，统一getTypeContent().value();
     */
    @Deprecated
    private int contentType;

    /**
     * Drives getId and both icon helpers; when it is null, getId falls back to contentId and the
     * icon helpers leave the view unchanged.
     */
    private TypeContent typeContent;//TypeContent是个枚举值

    private ServiceDetail serviceDetail;

    /**
     * The first entry supplies fallback URLs for getImgUrl and getImgUrlBig, and getImgUrl(int)
     * indexes into the list.
     */
    private List<Image> images;

    private String duration;
    private int playCount;
    private int topCount;
    private int commentCount;
    private String startTime;
    private String endTime;


    /**
     * Compared against statusNotStart, statusLive and statusComplete by the three iSLive checks;
     * it stays 0 until set.
     */
    private int status;

    /**
     * 投票结果列表
     */
    private List<Vote> votes;
    //广告
    private List<Ad> ads;
    //问卷
    private Survey survey;

    /**
     * 推荐评论列表
     */
    private List<Comment> topComments;
    /**
     * 同名-有相关直播的数据
     */
    private List<Content> relatedContents;

    private String rootJson;
    /**
     * @see com.tj.tjbase.bean.TypeFlag
     */
    private int fromFlag;
    /**
     * Separate from the single-backer fields near the end of the class; nothing here links the
     * two.
     */
    private List<Content> mBackersList;
    /**
     * Public, and also reachable through isAllowComment and setIsAllowComment.
     */
    public boolean allowComment;
    /**
     * These five flags are ints defaulting to 0, not booleans; no value range is checked here.
     */
    private int isMemberName = 0;
    private int isMemberPhone = 0;
    private int isOrganization = 0;
    private int isDepartment = 0;
    private int isOrganizationCode = 0;

    public int getStyleType() {
        return styleType;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public List<Content> getmBackersList() {
        return mBackersList;
    }

    public void setmBackersList(List<Content> mBackersList) {
        this.mBackersList = mBackersList;
    }

    /**
     * Its backing field singleStyle is declared just below the setter.
     */
    public String getSingleStyle() {
        return singleStyle;
    }

    public void setSingleStyle(String singleStyle) {
        this.singleStyle = singleStyle;
    }

    private String singleStyle;

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    private boolean supportFlowers;

    private List<Flower> flowersOption;
    private List<Reward> donationOption;

    /**
     * 关联抽奖下单用户记录数
     */
    private int participantsNumber;

    private boolean supportBarrage;
    private String barrageServerUrl;

    private boolean supportCustom;

    public boolean isSupportFlowers() {
        return supportFlowers;
    }

    public void setSupportFlowers(boolean supportFlowers) {
        this.supportFlowers = supportFlowers;
    }

    public List<Flower> getFlowersOption() {
        return flowersOption;
    }

    public void setFlowersOption(List<Flower> flowersOption) {
        this.flowersOption = flowersOption;
    }

    public List<Reward> getDonationOption() {
        return donationOption;
    }

    public void setDonationOption(List<Reward> donationOption) {
        this.donationOption = donationOption;
    }

    /**
     * The payment checks further down compare this string exactly, so its value must be one of the
     * three forms they test.
     */
    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public boolean isSupportBarrage() {
        return supportBarrage;
    }

    public void setSupportBarrage(boolean supportBarrage) {
        this.supportBarrage = supportBarrage;
    }

    public String getBarrageServerUrl() {
        return barrageServerUrl;
    }

    public void setBarrageServerUrl(String barrageServerUrl) {
        this.barrageServerUrl = barrageServerUrl;
    }

    public boolean isSupportCustom() {
        return supportCustom;
    }

    public void setSupportCustom(boolean supportCustom) {
        this.supportCustom = supportCustom;
    }

    public boolean isSupportDonation() {
        return supportDonation;
    }

    public void setSupportDonation(boolean supportDonation) {
        this.supportDonation = supportDonation;
    }

    public String getReplayUrl() {
        return replayUrl;
    }

    public void setReplayUrl(String replayUrl) {
        this.replayUrl = replayUrl;
    }

    /**
     * 是否支持大额放入
     */
    private boolean supportDonation;

    private String payType;

    private String city;

    public boolean isHasTopView() {
        return isHasTopView;
    }

    public void setIsHasTopView(boolean isHasTopView) {
        this.isHasTopView = isHasTopView;
    }

    public int getBindRaffleId() {
        return bindRaffleId;
    }

    public void setBindRaffleId(int bindRaffleId) {
        this.bindRaffleId = bindRaffleId;
    }

    public int getBindRaffleForm() {
        return bindRaffleForm;
    }

    public void setBindRaffleForm(int bindRaffleForm) {
        this.bindRaffleForm = bindRaffleForm;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getCountId() {
        return countId;
    }

    public void setCountId(int countId) {
        this.countId = countId;
    }

    /**
     * Returns the BaseContent id only when typeContent is set and reports isUseRealId(); otherwise
     * it returns contentId, even if BaseContent holds a different value. getRelatedContentById
     * matches on this result, so the two must agree on which id is in use.
     */
    @Override
    public int getId() {


        // The null test comes first so content without a type never calls isUseRealId on null.
        if (getTypeContent() != null
                && getTypeContent().isUseRealId()) {
            return super.getId();
        }
        return getContentId();
    }

    /**
     * Differs from getCountId only in letter case: getCountId returns the raw field, while this
     * override picks one. With fromFlag equal to TypeFlag.SPECIAL.getmFromFlag(), countId 12 and
     * contentId 34, it returns 12; any other fromFlag returns 34.
     */
    @Override
    public int getCountID() {

        if (getFromFlag() == TypeFlag.SPECIAL.getmFromFlag()) {
            return getCountId();
        }
        return getContentId();
    }

    public int getParticipantsNumber() {
        return participantsNumber;
    }

    public void setParticipantsNumber(int participantsNumber) {
        this.participantsNumber = participantsNumber;
    }

    /**
     * 真实id
     */
    public int getRealId() {
        // Calls super directly to skip this class's getId override, so the result never depends on
        // typeContent; toTop relies on that.
        return super.getId();
    }


    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * 相关图集合包含或几张
     */
    private int imgCount;

    public int getImgCount() {
        return imgCount;
    }

    public void setImgCount(int imgCount) {
        this.imgCount = imgCount;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getRelatedVideoPlayUrl() {
        return relatedVideoPlayUrl;
    }

    public void setRelatedVideoPlayUrl(String relatedVideoPlayUrl) {
        this.relatedVideoPlayUrl = relatedVideoPlayUrl;
    }

    public List<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }


    public List<Vote> getVotes() {
        return votes;
    }

    public void setVotes(List<Vote> votes) {
        this.votes = votes;
    }

    public List<Ad> getAds() {
        return ads;
    }

    public void setAds(List<Ad> ads) {
        this.ads = ads;
    }

    private Ad ad;

    public Ad getAd() {
        return ad;
    }

    public void setAd(Ad ad) {
        this.ad = ad;
    }

    public Survey getSurvey() {
        return survey;
    }

    public void setSurvey(Survey survey) {
        this.survey = survey;
    }

    /**
     * Linear search of topComments for the first comment whose id equals the argument. A null or
     * empty id and a null list both give null, and with duplicate ids the earliest entry wins.
     */
    public Comment getCommentById(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        List<Comment> comments = getTopComments();
        if (comments != null) {
            for (int i = 0; i < comments.size(); i++) {
                Comment comment = comments.get(i);
                // The argument is the receiver of equals, so a comment with a null id simply does
                // not match.
                if (id.equals(comment.getId())) {
                    return comment;
                }
            }
        }
        return null;
    }

    public List<Comment> getTopComments() {
        return topComments;
    }

    public void setTopComments(List<Comment> topComments) {
        this.topComments = topComments;
    }

    /**
     * Compares with each related item's getId, which depends on that item's typeContent, so the
     * caller must pass an id of the same kind, for example contentId for types that do not use the
     * real id. The first match wins, and a null list gives null.
     */
    public Content getRelatedContentById(int id) {
        if (relatedContents != null) {
            for (int i = 0; i < relatedContents.size(); i++) {
                Content comment = relatedContents.get(i);
                if (comment.getId() == id) {
                    return comment;
                }
            }
        }
        return null;
    }

    public List<Content> getRelatedContents() {
        return relatedContents;
    }

    public void setRelatedContents(List<Content> relatedContents) {
        this.relatedContents = relatedContents;
    }

    /**
     * Returns the int code last written by one of the three type setters; it stays 0 if none has
     * run.
     */
    @Override
    public int getContentType() {
        return contentType;
    }


    public TypeContent getTypeContent() {
        return typeContent;
    }

    /**
     * Writes both type fields so getTypeContent and getContentType agree. The argument must be
     * non-null, because value() is called on it after typeContent has already been assigned.
     */
    public void setTypeContent(TypeContent typeContent) {
        this.typeContent = typeContent;
        this.contentType = typeContent.value();
    }

    /**
     * Same effect as setContentType: stores the code, then replaces typeContent with whatever
     * TypeContent.valueOf returns for it.
     */
    public void setType(int type) {
        this.contentType = type;
        this.typeContent = TypeContent.valueOf(this.contentType);
    }

    /**
     * The code is stored first and the TypeContent lookup uses that stored value, so both fields
     * describe the same type afterwards.
     */
    public void setContentType(int type) {
        this.contentType = type;
        this.typeContent = TypeContent.valueOf(this.contentType);
    }

    /**
     * Shows a type badge when typeContent has a positive icon resource and is not NEWS: label,
     * icon background and colour are applied and the view is made visible; any other type hides
     * it. With a null typeContent the view's text, background and visibility are not touched at
     * all.
     */
    public void setIconType(TextView textView) {
        TypeContent type = getTypeContent();
        if (type != null) {
            if (type.getIconResId() > 0
                    && type != TypeContent.NEWS) {
                textView.setText(type.label());
                textView.setBackgroundResource(type.getIconResId());
                textView.setTextColor(type.getColorResId());
                // This later call's colour is the one the view keeps, since it replaces what the
                // line above set.
                textView.setTextColor(x.app().getResources().getColor(type.getColorResId()));
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Uses the same show/hide rule as setIconType but always applies the white badge drawable and
     * white text, ignoring the type's own icon and colour resources; a null typeContent again
     * leaves the view untouched.
     */
    public void setIconTypeWhite(TextView textView) {
        TypeContent type = getTypeContent();
        if (type != null) {
            if (type.getIconResId() > 0
                    && type != TypeContent.NEWS) {
                textView.setText(type.label());
                textView.setBackgroundResource(R.drawable.tjuser_shape_icon_type_white);
                textView.setTextColor(x.app().getResources().getColor(R.color.white));
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
        }

    }

    public String getRootJson() {
        return rootJson;
    }

    public void setRootJson(String rootJson) {
        this.rootJson = rootJson;
    }

    public int getFromFlag() {
        return fromFlag;
    }

    public void setFromFlag(int fromFlag) {
        this.fromFlag = fromFlag;
    }


    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private int partCount;

    public int getPartCount() {
        return partCount;
    }

    public void setPartCount(int partCount) {
        this.partCount = partCount;
    }

    /**
     * Exact comparison with "WeChat" only, so a combined "WeChat,Alipay" returns false here and is
     * reported by isBothPay instead. payType must be set first, because equals is called on it.
     */
    public boolean isWeChatPay() {
        if (payType.equals("WeChat")) {
            return true;
        }
        return false;
    }

    /**
     * True only for exactly "Alipay"; the combined string "WeChat,Alipay" gives false, and payType
     * must be non-null.
     */
    public boolean isAlipay() {
        if (payType.equals("Alipay")) {
            return true;
        }
        return false;
    }

    /**
     * Matches only the exact string "WeChat,Alipay"; the reverse order "Alipay,WeChat" or added
     * spaces give false.
     */
    public boolean isBothPay() {
        if (payType.equals("WeChat,Alipay")) {
            return true;
        }
        return false;
    }


    /**
     * The three live checks exclude one another; a status outside 1 to 3, including the unset 0,
     * makes all of them false.
     */
    public boolean iSLiveNotStart() {
        return status == statusNotStart;
    }

    public boolean iSLivePlay() {
        return status == statusLive;
    }

    public boolean iSLiveComplete() {
        return status == statusComplete;
    }

    @Override
    public String getShareTitle() {
        return getTitle();
    }

    /**
     * Goes through this class's getImgUrl override, so a shared image falls back to the first
     * entry of images when the base URL is empty.
     */
    @Override
    public String getShareImg() {
        return getImgUrl();
    }

    /**
     * Adds nothing and delegates straight to BaseContent.
     */
    @Override
    public String getShareUrl() {
        return super.getShareUrl();
    }

    @Override
    public String getShareSubTitle() {
        return getSubtitle();
    }

    /**
     * Prefers the first image's big URL; when there are no images or that URL is empty, it falls
     * back to getImgUrl, which tries the base URL and then the first image's normal URL. With
     * images holding one entry whose big URL is empty and normal URL is "a.jpg", and no base URL,
     * the result is "a.jpg".
     */
    public String getImgUrlBig() {
        String imgUrl = null;
        if (nonEmptyList(getImages())) {
            imgUrl = getImages().get(0).getImgUrlBig();
        }
        if (TextUtils.isEmpty(imgUrl)) {
            imgUrl = getImgUrl();
        }
        return imgUrl;
    }

    /**
     * Takes a raw List so it can serve any element type; true only for a non-null list with at
     * least one element.
     */
    private boolean nonEmptyList(List mList) {
        return mList != null
                && mList.size() > 0;
    }

    /**
     * The base URL wins whenever it is non-empty; the first image's URL is used only when the base
     * is null or empty and images has entries. The result can still be null.
     */
    @Override
    public String getImgUrl() {
        String imgUrl = super.getImgUrl();
        if (TextUtils.isEmpty(imgUrl)
                && nonEmptyList(getImages())) {
            imgUrl = getImages().get(0).getImgUrl();
        }
        return imgUrl;
    }

    /**
     * Bounds-checked access to one image's URL: a null or empty list, a negative index or an index
     * at or past the size gives null. With three images, index 2 is the last valid one and index 3
     * returns null. Unlike getImgUrl(), it never falls back to the base URL.
     */
    public String getImgUrl(int i) {

        if (getImages() != null && !getImages().isEmpty() && getImages().size() > i && i >= 0) {
            return getImages().get(i).getImgUrl();
        }
        return null;
    }

    /**
     * Builds a Top from the real id and the int content code. It uses getRealId, not getId, so for
     * types that do not use the real id the Top carries BaseContent's id rather than contentId.
     */
    public Top toTop() {
        Top top = new Top();
        // Appending an empty string turns the int into its decimal text, so a real id of 7 becomes
        // "7".
        top.setContentId(getRealId() + "");
        top.setContentType(getContentType());
        return top;
    }

    /**
     * 活动开始时间
     */
    private String startDate;
    /**
     * 活动结束时间
     */
    private String endDate;
    private String awardRule;
    /**
     * 活动类型，EC为1，多抽多中为2
     */
    private int raffleType;
    /**
     * StyleType为3的时候领取奖品的类型，1：摇摇乐 2：刮刮乐 3：大转盘 4：砸金蛋
     */
    private int raffleForm;
    /**
     * 门店id
     */
    private String nodeCode;
    private int nodeUserId;
    /**
     * 分享的图片id
     */
    private int resourceId;
    /**
     * 分享的图片url
     */
    private String resourceUrl;
    /**
     * 背景Id
     */
    private int backgroundMusicId;
    /**
     * 活动详情
     */
    private String details;
    @Deprecated
    private int surplusTimes;
    @Deprecated
    private int result;
    /**
     * awardid and awardId are two separate fields with their own accessors; setting one leaves the
     * other unchanged.
     */
    @Deprecated
    private String awardid;
    @Deprecated
    private String awardId;
    @Deprecated
    private String awardName;
    @Deprecated
    private int awardNum;
    @Deprecated
    private int awardType;
    @Deprecated
    private String award;


    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getAwardRule() {
        return awardRule;
    }

    public void setAwardRule(String awardRule) {
        this.awardRule = awardRule;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getRaffleType() {
        return raffleType;
    }

    public void setRaffleType(int raffleType) {
        this.raffleType = raffleType;
    }

    public int getRaffleForm() {
        return raffleForm;
    }

    public void setRaffleForm(int raffleForm) {
        this.raffleForm = raffleForm;
    }

    public String getNodeCode() {
        return nodeCode;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public int getNodeUserId() {
        return nodeUserId;
    }

    public void setNodeUserId(int nodeUserId) {
        this.nodeUserId = nodeUserId;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public int getBackgroundMusicId() {
        return backgroundMusicId;
    }

    public void setBackgroundMusicId(int backgroundMusicId) {
        this.backgroundMusicId = backgroundMusicId;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public int getSurplusTimes() {
        return surplusTimes;
    }

    public void setSurplusTimes(int surplusTimes) {
        this.surplusTimes = surplusTimes;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getAwardid() {
        return awardid;
    }

    public void setAwardid(String awardid) {
        this.awardid = awardid;
    }

    public String getAwardId() {
        return awardId;
    }

    public void setAwardId(String awardId) {
        this.awardId = awardId;
    }

    public String getAwardName() {
        return awardName;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    public int getAwardNum() {
        return awardNum;
    }

    public void setAwardNum(int awardNum) {
        this.awardNum = awardNum;
    }

    public int getAwardType() {
        return awardType;
    }

    public void setAwardType(int awardType) {
        this.awardType = awardType;
    }

    public String getAward() {
        return award;
    }

    public void setAward(String award) {
        this.award = award;
    }

    /**
     * Static helper that is true only for a non-null list with at least one element; it does not
     * look at the elements themselves.
     */
    public static boolean notNullContent(List<Content> data) {
        return data != null && data.size() > 0;
    }

    /**
     * 文章分段
     */
    private List<Segment> segments;

    public List<Segment> getSegments() {
        return segments;
    }

    public void setSegments(List<Segment> segments) {
        this.segments = segments;
    }

    /**
     * Same emptiness rule as notNullContent, applied to the segments field.
     */
    public boolean hasSegments() {
        return this.segments != null
                && this.segments.size() > 0;
    }

    /**
     * 可再抽奖的次数
     */
    private int relatedRaffleChance;

    public int getRelatedRaffleChance() {
        return relatedRaffleChance;
    }

    public void setRelatedRaffleChance(int relatedRaffleChance) {
        this.relatedRaffleChance = relatedRaffleChance;
    }

    /**
     * 主题关联的问卷ID
     */
    private int relatedVoteId;

    public int getRelatedVoteId() {
        return relatedVoteId;
    }

    public void setRelatedVoteId(int relatedVoteId) {
        this.relatedVoteId = relatedVoteId;
    }

    /**
     * 问卷抽奖请求参数
     */
    private int relatedVoteRaffleId;

    public int getRelatedVoteRaffleId() {
        return relatedVoteRaffleId;
    }

    public void setRelatedVoteRaffleId(int relatedVoteRaffleId) {
        this.relatedVoteRaffleId = relatedVoteRaffleId;
    }

    /**
     * 是否关联抽奖主题
     */
    private int relatedRaffleId;

    public int getRelatedRaffleId() {
        return relatedRaffleId;
    }

    public void setRelatedRaffleId(int relatedRaffleId) {
        this.relatedRaffleId = relatedRaffleId;
    }

    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    private TemplateStyle templateStyle;

    public TemplateStyle getTemplateStyle() {
        return templateStyle;
    }

    public void setTemplateStyle(TemplateStyle templateStyle) {
        this.templateStyle = templateStyle;
    }

    /**
     * Starts false, and only setIsDraw changes it; none of the raffle or vote fields feed into it.
     */
    private boolean isDraw = false;

    public boolean isDraw() {
        return isDraw;
    }

    public void setIsDraw(boolean draw) {
        isDraw = draw;
    }

    private String mainbodyName;

    public String getMainbodyName() {
        return mainbodyName;
    }

    public void setMainbodyName(String mainbodyName) {
        this.mainbodyName = mainbodyName;
    }

    private List<Content> classifyContents;

    public List<Content> getClassifyContents() {
        return classifyContents;
    }

    public void setClassifyContents(List<Content> classifyContents) {
        this.classifyContents = classifyContents;
    }

    private int focusPictureId;
    private String focusPicUrl;

    public int getFocusPictureId() {
        return focusPictureId;
    }

    public void setFocusPictureId(int focusPictureId) {
        this.focusPictureId = focusPictureId;
    }

    public String getFocusPicUrl() {
        return focusPicUrl;
    }

    public void setFocusPicUrl(String focusPicUrl) {
        this.focusPicUrl = focusPicUrl;
    }

    /**
     * 参与数量
     */
    private int involvementNumber;

    public int getInvolvementNumber() {
        return involvementNumber;
    }

    public void setInvolvementNumber(int involvementNumber) {
        this.involvementNumber = involvementNumber;
    }

    /**
     * 是否多次参与
     */
    private boolean isMultiagent;

    public boolean isMultiagent() {
        return isMultiagent;
    }

    public void setIsMultiagent(boolean multiagent) {
        isMultiagent = multiagent;
    }

    /**
     * 是否提交抽奖
     */
    private boolean isSubmitDraw;

    public boolean isSubmitDraw() {
        return isSubmitDraw;
    }

    public void setIsSubmitDraw(boolean submitDraw) {
        isSubmitDraw = submitDraw;
    }

    /**
     * 提交抽奖的抽奖id
     */
    private int relatedSubmitDrawid;
    /**
     * 提交抽奖的抽奖名称
     */
    private String relatedSubmitDrawName;
    /**
     * 提交抽奖抽奖类型
     */
    private int submitRaffleType;

    public int getRelatedSubmitDrawid() {
        return relatedSubmitDrawid;
    }

    public void setRelatedSubmitDrawid(int relatedSubmitDrawid) {
        this.relatedSubmitDrawid = relatedSubmitDrawid;
    }

    public String getRelatedSubmitDrawName() {
        return relatedSubmitDrawName;
    }

    public void setRelatedSubmitDrawName(String relatedSubmitDrawName) {
        this.relatedSubmitDrawName = relatedSubmitDrawName;
    }

    public int getSubmitRaffleType() {
        return submitRaffleType;
    }

    public void setSubmitRaffleType(int submitRaffleType) {
        this.submitRaffleType = submitRaffleType;
    }

    /**
     * 是否能得分
     */
    private boolean isGrade;

    public boolean isGrade() {
        return isGrade;
    }

    public void setIsGrade(boolean grade) {
        isGrade = grade;
    }

    /**
     * 是否评分抽奖
     */
    private boolean isGradeDraw;

    public boolean isGradeDraw() {
        return isGradeDraw;
    }

    public void setIsGradeDraw(boolean gradeDraw) {
        isGradeDraw = gradeDraw;
    }

    /**
     * 最低分数
     */
    private int drawMingrade;

    public int getDrawMingrade() {
        return drawMingrade;
    }

    public void setDrawMingrade(int drawMingrade) {
        this.drawMingrade = drawMingrade;
    }

    /**
     * 抽奖id
     */
    private int relatedGradeDrawid;

    public int getRelatedGradeDrawid() {
        return relatedGradeDrawid;
    }

    public void setRelatedGradeDrawid(int relatedGradeDrawid) {
        this.relatedGradeDrawid = relatedGradeDrawid;
    }

    /**
     * 抽奖名称
     */
    private String relatedGradeDrawName;

    public String getRelatedGradeDrawName() {
        return relatedGradeDrawName;
    }

    /**
     * The parameter name differs from the field name, so the assignment needs no this qualifier.
     */
    public void setRelatedGradeDrawName(String gradeDrawName) {
        relatedGradeDrawName = gradeDrawName;
    }

    /**
     * 评分抽奖类型
     */
    private int gradeRaffleType;

    public int getGradeRaffleType() {
        return gradeRaffleType;
    }

    public void setGradeRaffleType(int gradeRaffleType) {
        this.gradeRaffleType = gradeRaffleType;
    }

    /**
     * 是否提交过答案
     */
    private boolean isSubmittedAnswer;

    public boolean isSubmittedAnswer() {
        return isSubmittedAnswer;
    }

    public void setIsSubmittedAnswer(boolean submittedAnswer) {
        isSubmittedAnswer = submittedAnswer;
    }

    /**
     * 是否回答正确
     */
    private boolean isdefult = false;

    /**
     * Starts false; as with the other question flags, only the setter changes it.
     */
    public boolean isdefult() {
        return isdefult;
    }

    public void setIsdefult(boolean defult) {
        isdefult = defult;
    }

    /**
     * 问卷id
     */
    private int questionnaireId;

    public int getQuestionnaireId() {
        return questionnaireId;
    }

    public void setQuestionnaireId(int questionnaireId) {
        this.questionnaireId = questionnaireId;
    }

    /**
     * 是否支持图片
     */
    private boolean supportPicture;

    public boolean isSupportPicture() {
        return supportPicture;
    }

    public void setSupportPicture(boolean supportPicture) {
        this.supportPicture = supportPicture;
    }

    /**
     * 是否回答
     */
    private boolean isAnswer;

    public boolean isAnswer() {
        return isAnswer;
    }

    public void setIsAnswer(boolean answer) {
        isAnswer = answer;
    }

    private int mostOptions;

    public int getMostOptions() {
        return mostOptions;
    }

    public void setMostOptions(int mostOptions) {
        this.mostOptions = mostOptions;
    }

    /**
     * No check keeps minWordcount at or below maxWordcount; both are stored as given.
     */
    private int maxWordcount;

    public int getMaxWordcount() {
        return maxWordcount;
    }

    public void setMaxWordcount(int maxWordcount) {
        this.maxWordcount = maxWordcount;
    }

    private int minWordcount;

    public int getMinWordcount() {
        return minWordcount;
    }

    public void setMinWordcount(int minWordcount) {
        this.minWordcount = minWordcount;
    }

    private int dataResourceid;

    public int getDataResourceid() {
        return dataResourceid;
    }

    public void setDataResourceid(int dataResourceid) {
        this.dataResourceid = dataResourceid;
    }

    private String dataPath;

    public String getDataPath() {
        return dataPath;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    private int score;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    private String fillingTitle;

    public String getFillingTitle() {
        return fillingTitle;
    }

    public void setFillingTitle(String fillingTitle) {
        this.fillingTitle = fillingTitle;
    }

    private String fillingJson;

    public String getFillingJson() {
        return fillingJson;
    }

    public void setFillingJson(String fillingJson) {
        this.fillingJson = fillingJson;
    }

    private String questChar;

    public String getQuestChar() {
        return questChar;
    }

    public void setQuestChar(String questChar) {
        this.questChar = questChar;
    }

    private int anwserNum;

    public int getAnwserNum() {
        return anwserNum;
    }

    public void setAnwserNum(int anwserNum) {
        this.anwserNum = anwserNum;
    }

    /**
     * 是否需要上传用户信息
     */
    private boolean isMemberInfo = false;

    public boolean isMemberInfo() {
        return isMemberInfo;
    }

    public void setIsMemberInfo(boolean memberInfo) {
        isMemberInfo = memberInfo;
    }

    /**
     * 填空题答案的类型
     */
    private int questionAnswerId;

    public int getQuestionAnswerId() {
        return questionAnswerId;
    }

    public void setQuestionAnswerId(int questionAnswerId) {
        this.questionAnswerId = questionAnswerId;
    }

    /**
     * 根据提交自动参与抽奖的抽奖id
     */
    private int raffleId;

    public int getRaffleId() {
        return raffleId;
    }

    public void setRaffleId(int raffleId) {
        this.raffleId = raffleId;
    }

    /**
     * 是否需要抽奖
     */
    private boolean isDrawRaffle;

    public boolean isDrawRaffle() {
        return isDrawRaffle;
    }

    public void setIsDrawRaffle(boolean drawRaffle) {
        isDrawRaffle = drawRaffle;
    }

    public int getIsMemberName() {
        return isMemberName;
    }

    public void setIsMemberName(int isMemberName) {
        this.isMemberName = isMemberName;
    }

    public int getIsMemberPhone() {
        return isMemberPhone;
    }

    public void setIsMemberPhone(int isMemberPhone) {
        this.isMemberPhone = isMemberPhone;
    }


    public int getIsOrganization() {
        return isOrganization;
    }

    public void setIsOrganization(int isOrganization) {
        this.isOrganization = isOrganization;
    }

    public int getIsDepartment() {
        return isDepartment;
    }

    public void setIsDepartment(int isDepartment) {
        this.isDepartment = isDepartment;
    }

    public int getIsOrganizationCode() {
        return isOrganizationCode;
    }

    public void setIsOrganizationCode(int isOrganizationCode) {
        this.isOrganizationCode = isOrganizationCode;
    }


    private String linkUrl;
    private int lottery_type;

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getLottery_type() {
        return lottery_type;
    }

    public void setLottery_type(int lottery_type) {
        this.lottery_type = lottery_type;
    }


    /**
     * 是否限制参与次数
     */
    public boolean IsFlagInvolvement() {
        // An involvementNumber of 0 means no limit, so the result is false. Otherwise it is true
        // once participantsNumber has reached that limit: with a limit of 3, 3 or more
        // participants give true and 2 give false.
        if (getInvolvementNumber() == 0) {
            return false;
        }
        if (getInvolvementNumber() <= getParticipantsNumber()) {
            return true;
        }
        return false;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getPoints() {
        return points;
    }

    public boolean isAllowComment() {
        return allowComment;
    }

    public void setIsAllowComment(boolean allowComment) {
        this.allowComment = allowComment;
    }

    public List<CameraPositionContent> getPlayStreamInfo() {
        return playStreamInfo;
    }

    public void setPlayStreamInfo(List<CameraPositionContent> playStreamInfo) {
        this.playStreamInfo = playStreamInfo;
    }

    private SelfMediaFre selfMediaFre;

    public SelfMediaFre getSelfMediaFre() {
        return selfMediaFre;
    }

    public void setSelfMediaFre(SelfMediaFre selfMediaFre) {
        this.selfMediaFre = selfMediaFre;
    }

    //width, height
    private String videoRation;

    /*
    竖屏视频
    */
    private boolean isVerticalVideo = false;

    /**
     * Per the field's note it holds width and height as one string; it is not parsed here, and
     * isVerticalVideo is set independently of it.
     */
    public String getVideoRation() {
        return videoRation;
    }

    public void setVideoRation(String videoRation) {
        this.videoRation = videoRation;
    }

    public boolean isVerticalVideo() {
        return isVerticalVideo;
    }

    public void setVerticalVideo(boolean verticalVideo) {
        isVerticalVideo = verticalVideo;
    }

    /**
     * Uses no instance state: it returns true only for an argument of exactly 1, and false for 0,
     * negatives and every other value.
     */
    public boolean isTrueShowView(int type) {
        if (type == 1) {
            return true;
        }
        return false;
    }

    public ServiceDetail getServiceDetail() {
        return serviceDetail;
    }

    public void setServiceDetail(ServiceDetail serviceDetail) {
        this.serviceDetail = serviceDetail;
    }

    private boolean collect;

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    /**
     * backerName, backerURL, backerThumbnail and backerResourceId describe one backer and are each
     * set on their own, apart from mBackersList.
     */
    private String backerName;

    public String getBackerName() {
        return backerName;
    }

    public void setBackerName(String backerName) {
        this.backerName = backerName;
    }

    private String backerURL;

    public String getBackerURL() {
        return backerURL;
    }

    public void setBackerURL(String backerURL) {
        this.backerURL = backerURL;
    }

    private String backerThumbnail;

    public String getBackerThumbnail() {
        return backerThumbnail;
    }

    public void setBackerThumbnail(String backerThumbnail) {
        this.backerThumbnail = backerThumbnail;
    }

    private int backerResourceId;

    public int getBackerResourceId() {
        return backerResourceId;
    }

    public void setBackerResourceId(int backerResourceId) {
        this.backerResourceId = backerResourceId;
    }
}
