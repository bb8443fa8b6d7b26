/*
 * A lazily created singleton that has ARouter inject a TJAppProvider at construction and forwards
 * content, media, comment, column, service, update, network, SDK and statistics-logging calls to
 * it. Each forwarding call runs inside a try that prints and drops any Exception, so a null or
 * throwing provider never reaches the caller: void methods then simply return and boolean methods
 * return false. Callers must go through getInstance, since the constructor is private.
 */
package com.tj.tjbase.route.tjapp.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.ServiceDetail;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.route.tjapp.TJAppProvider;

import java.util.ArrayList;

public class TJAppProviderImplWrap {
    /**
     * Runs once, when the holder class is initialized, so inject fills appProvider a single time;
     * every later call reuses that reference without looking the provider up again.
     */
    private TJAppProviderImplWrap(){
        ARouter.getInstance().inject(this);
    }
    /**
     * The JVM initializes this nested class on the first getInstance call and guarantees that
     * happens once across threads, giving lazy creation without locks.
     */
    private static final class TJAppProviderImplWrapHolder{
        private static final TJAppProviderImplWrap instance = new TJAppProviderImplWrap();
    }
    public static TJAppProviderImplWrap getInstance(){
        return TJAppProviderImplWrapHolder.instance;
    }
    @Autowired
    TJAppProvider appProvider;

    /**
     * Any Exception from the provider, including a null appProvider, is printed and dropped, so
     * the caller gets no signal that the open failed.
     */
    public void handleOpenContent(Context context, BaseContent baseContent){
        try {
             appProvider.handleOpenContent(context,baseContent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void handleActShake(){
    }

    public void handleImagesActivity(Context context, ArrayList<String> images, String url) {
        try {
            appProvider.handleImagesActivity(context, images, url);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void handleVideoPlayer(Context context,String thumbnail,String mainUrl){
        try {
             appProvider.handleVideoPlayer(context,thumbnail,mainUrl);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void handleVideoPlayerAuto(Context context,String thumbnail,String mainUrl){
    }

    public void handleOpenCommentActivity(Context context,CommentBean commentBean) {
        try {
            appProvider.handleOpenCommentActivity(context,commentBean);
        }catch (Exception e){
            e.printStackTrace();

        }
    }

    public void handleOpenCommentPublish(Context context,CommentBean commentBean) {
        try {
             appProvider.handleOpenCommentPublish(context,commentBean);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 处理  进入首页某个栏目的接口
     * @param context
     * @param columnId  栏目的id
     * @param columnName 栏目的名称
     */
    public void lanuchHomeColumnActivity(Context context,int columnId, String columnName){
        try {
             appProvider.launchHomeColumnActivity(context,columnId,columnName);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Exposed as handleOpenService but forwards to the provider's handleServiceDetail with the
     * same two arguments.
     */
    public void handleOpenService(Context context, ServiceDetail serviceDetail) {
        try {
            appProvider.handleServiceDetail(context,serviceDetail);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 检查更新
     */
    public void checkAppVersionUpdate(Context context,boolean fromSetting){
        // fromSetting is handed to the provider's fromSetPage parameter unchanged.
        try {
             appProvider.checkAppVersionUpdate(context,fromSetting);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setNetType(String netType) {
        try {
             appProvider.setNetType(netType);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void SDKInit(Context context, String appId, String appKey, String appSecret, String channelId){
        try {
            appProvider.SDKInit(context,appId,appKey,appSecret,channelId);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns whatever the provider returns; false comes back both when the provider reports false
     * and when it throws or is null, so a caller cannot tell those cases apart.
     */
    public boolean appStart(String userId) {
        try {
          return appProvider.appStart(userId);
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    public boolean appStop(int activeTime, int startNum) {
        try {
            return appProvider.appStop(activeTime,startNum);
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    public boolean appLogin(String userId, int loginType) {
        try {
             return appProvider.appLogin(userId,loginType);
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    public boolean newsInfoVisit(String did, String oid, String cid, String src, String di, String keyword, int actiontype, String ck, String ref, String pk, String ext) {
        try {
            return appProvider.newsInfoVisit(did,oid,cid,src,di,keyword,actiontype,ck,ref,pk,ext);
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * actiontype is a boolean here, unlike the int actiontype of the other log calls, and is
     * passed through as is.
     */
    public boolean newsInfoCollect(String did, String oid, String cid, String src, boolean actiontype) {
        try {
            return appProvider.newsInfoCollect(did,oid,cid,src,actiontype);
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    public boolean searchLog(String keyword, String cid) {
        try {
             return appProvider.searchLog(keyword,cid);
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    public boolean newsVideoPlay(String did, String oid, String src, int actiontype, boolean actlong) {
        try {
             return appProvider.newsVideoPlay(did,oid,src,actiontype,actlong);
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    public boolean tvPlay(String did, String oid, String cid, int clickstype, int actlong) {
        try {
              return appProvider.tvPlay(did,oid,cid,clickstype,actlong);
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The seven arguments are forwarded in the same order with no checks, so null Strings reach
     * the provider as null.
     */
    public boolean livePlay(String did, String oid, String cid, int actiontype, int actlong, int ordernum, String ext) {
        try {
            return appProvider.livePlay(did,oid,cid,actiontype,actlong,ordernum,ext);
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    public boolean commentaryLog(String did, String oid, String cid, String src, String content) {
        try {
            return appProvider.commentaryLog(did,oid,cid,src,content);
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    public boolean shareLog(String did, String oid, String cid, int actiontype, String src) {
        try {
            return appProvider.shareLog(did,oid,cid,actiontype,src);
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    public boolean thumbsUpLog(String did, String oid, String cid, int actiontype, String src) {
        try {
            return appProvider.thumbsUpLog(did,oid,cid,actiontype,src);
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    public boolean reportLog(String did, String oid, String cid, String src, String imgsrc) {
        try {
             return appProvider.reportLog(did,oid,cid,src,imgsrc);
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The two int literals make this resolve to the provider's ten-argument pageInfoVisit: ck2 and
     * purl fill its purl and azimuth slots, showplate passes through, and its actlong and
     * actlongper get the fixed values 1 and 0. For example, pageInfoVisit("p", "a", "b", 2, ck,
     * pf, pt, ext) makes the same provider call as the ten-argument wrapper with pn "a", purl "b",
     * showplate 2, azimuth 1 and actlong 0.
     */
    public boolean pageInfoVisit(String pk, String ck2, String purl, int showplate, String ck, String pf, String pt, String ext) {
        try {
              return appProvider.pageInfoVisit(pk,ck2,purl,showplate,1,0,ck,pf,pt,ext);
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Forwards by position: pn lands in the provider's purl slot, purl in its azimuth slot, and
     * the int azimuth and actlong in the provider's actlong and actlongper.
     */
    public boolean pageInfoVisit(String pk, String pn, String purl, int showplate, int azimuth, int actlong, String ck, String pf, String pt, String ext) {
        try {
              return appProvider.pageInfoVisit(pk,pn,purl,showplate,azimuth,actlong,ck,pf,pt,ext);
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }


}
