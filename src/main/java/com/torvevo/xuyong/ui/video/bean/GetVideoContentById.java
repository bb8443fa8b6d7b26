package com.torvevo.xuyong.ui.video.bean;

import java.io.Serializable;

/**
 * A video content as JsonParser.parseGetVideoContentById reads it with Gson. Its members (AD, Ads,
 * VideoListBean and the getters) are those the video detail screens call; none of them is built
 * yet, so none is written here.
 */
public class GetVideoContentById implements Serializable {
}
