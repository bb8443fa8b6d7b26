/*
 * Contract the web module implements for opening pages in an activity, a box screen, a
 * linked-content screen or for a result, and for embedding a page as a Fragment.
 */
package com.tj.tjbase.route.tjweb;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.tj.tjbase.route.IBaseProvider;

/**
 * @desc 网页模块对外提供的能力
 */

public interface TJWebProvider extends IBaseProvider {

    void launchWebActivity(Context context,String url);

    void launchWebBoxActivity(Context context,String url,String title);

    void launchWebLinkActivity(Context context,int sourceTypeId ,int type,int sourceId);

    void launchWebActivityForResult(Context context, String url,int requestCode);

    Fragment getWebFragment(Context context,String url);
}
