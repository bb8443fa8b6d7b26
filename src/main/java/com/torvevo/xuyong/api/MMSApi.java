/*
 * Builds every request on a common base from getMmsReqParams, which points at the MMS host and
 * token of the current node, then adds the endpoint fields. Reads go out as GET with paging.
 * Publishing goes out as POST, with the user's info attached by setUserInfo.
 */
package com.torvevo.xuyong.api;

import com.tj.tjbase.bean.Node;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.common.ConfigKeep;

import org.xutils.common.Callback;

/**
 * The media server's (MMS) comment calls: the comments of a tip-off (爆料) and of a TV live
 * channel, read and published. The host is the node's mmsUrl, with the node's mmsToken as "token".
 */
public class MMSApi extends Api {

    private static ReqParams getMmsReqParams(String path) {
        // The node is read on every call, so a host or token change in ConfigKeep applies to the
        // next request.
        Node node = ConfigKeep.getNode();
        ReqParams params = new ReqParams(node.getMmsUrl() + path);
        params.addQueryStringParameter("token", node.getMmsToken());
        // No retries, so a failed POST is not repeated and cannot publish a comment twice.
        params.setMaxRetryCount(0);
        params.setConnectTimeout(TIMEOUT);
        return params;
    }

    /**
     * 爆料评论列表
     */
    public static void getComments(int baoliaoId, Page page, Callback.CommonCallback<String> callback) {
        // These methods return void, so unlike BusApi the caller cannot cancel the request.
        ReqParams params = getMmsReqParams("/commentInterface/getComments.jspa");
        params.addQueryStringParameter("id", baoliaoId);
        // pageNo and pageSize come from the caller's Page and go into the query as it holds them.
        params.addQueryStringParameter("pageNo", page.getPageNo());
        params.addQueryStringParameter("pageSize", page.getPageSize());
        get(params, callback);
    }

    /**
     * 发表爆料评论
     */
    public static void saveComment(int parentId, int baoliaoId, String comment, Callback.CommonCallback<String> callback) {
        ReqParams params = getMmsReqParams("/commentInterface/saveComment.jspa");
        params.addBodyParameter("parentId", parentId);
        params.addBodyParameter("id", baoliaoId);
        params.addBodyParameter("commentContent", comment);
        // Only the publishing calls attach the user's info. The comment lists are read without it.
        setUserInfo(params);
        post(params, callback);
    }

    /**
     * 电视直播评论列表
     */
    public static void listCommentOfLiveChannel(int channelId, Page page, Callback.CommonCallback<String> callback) {
        ReqParams params = getMmsReqParams("/videoPlayInterface/listCommentOfLiveChannel.jspa");
        params.addQueryStringParameter("channelId", channelId);
        params.addQueryStringParameter("pageNo", page.getPageNo());
        params.addQueryStringParameter("pageSize", page.getPageSize());
        get(params, callback);
    }

    /**
     * 发表电视直播评论
     */
    public static void addLiveComment(int channelId, String comment, Callback.CommonCallback<String> callback) {
        ReqParams params = getMmsReqParams("/videoPlayInterface/addLiveComment.jspa");
        params.addBodyParameter("channelId", channelId);
        params.addBodyParameter("commentContent", comment);
        setUserInfo(params);
        post(params, callback);
    }
}
