/*
 * Routes calls from other modules into the media-subscription screens. The ARouter annotation
 * registers this class under RoutePath.TJ_MEDIASUB. Each launch method builds an explicit Intent
 * for one activity, adds its extras and starts it from the given context. Four of the launches
 * first check User.isAlreadyLogined() and send the user to the login screen instead. The fragment
 * and view-holder methods just return new instances.
 */
package com.tj.tjmediasub.impl;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.RoutePath;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjmediasub.TJMediaSubProvider;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjmediasub.MediaDetailActivity;
import com.tj.tjmediasub.MediaHomeSubActivity;
import com.tj.tjmediasub.MediaLeavingMessageActivity;
import com.tj.tjmediasub.MediaMessageBoardActivity;
import com.tj.tjmediasub.MediaMoreSubActivity;
import com.tj.tjmediasub.MediaMyLamActivity;
import com.tj.tjmediasub.MediaMySubscribeActivity;
import com.tj.tjmediasub.NewsListMediaRecommendHolder;
import com.tj.tjmediasub.fragment.MediaFollowListFragment;
import com.tj.tjmediasub.fragment.MediaHomeFragment;

@Route(path = RoutePath.TJ_MEDIASUB)
public class TJMediaSubProviderImpl implements TJMediaSubProvider {
    /**
     * Empty: this provider keeps no state to set up.
     */
    @Override
    public void init(Context application) {

    }

    @Override
    public void launchMySubscribeActivity(Context context) {
        // 检验是否已经登录
        if (!User.isAlreadyLogined()) {
            // Without a login the user goes to the login screen and the target activity is not
            // started, so the caller has to launch again afterwards.
            TJUserProviderImplWrap.getInstance().launchUserLogin(context);
            return;
        }
        Intent intent = new Intent(context, MediaMySubscribeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public Fragment getMediaHomeFragment(Context context) {

        // Each call returns a fresh fragment, and the context argument is not used.
        return MediaHomeFragment.newInstance();
    }

    @Override
    public Fragment getMediaHomeAttentionFragment(Context context) {
        return MediaFollowListFragment.newInstance();
    }

    @Override
    public void launchMediaDetailActivity(Context context, int id, int position) {
        Intent intent = new Intent(context, MediaDetailActivity.class);
        // Extras are keyed by plain strings, so renaming a key here needs the same change where
        // the activity reads it.
        intent.putExtra("id", id);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public void launchMediaMoreSubActivity(Context context) {
        Intent intent = new Intent(context, MediaMoreSubActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void launchNewsDetailActivity(Context context, BaseContent baseContent) {
        // Opening a piece of content is handled by the app module's provider, not by an activity
        // in this module.
        TJAppProviderImplWrap.getInstance().handleOpenContent(context, baseContent);
    }

    @Override
    public void launchMediaSubHomeActivity(Context context, String unitTitle) {
        // 检验是否已经登录
        if (!User.isAlreadyLogined()) {
            TJUserProviderImplWrap.getInstance().launchUserLogin(context);
            return;
        }
        Intent intent = new Intent(context, MediaHomeSubActivity.class);
        // The unit title travels under the key "title".
        intent.putExtra("title", unitTitle);
        context.startActivity(intent);
    }

    @Override
    public void launchMediaMyLamActivity(Context context) {
        // 检验是否已经登录
        if (!User.isAlreadyLogined()) {
            TJUserProviderImplWrap.getInstance().launchUserLogin(context);
            return;
        }
        Intent intent = new Intent(context, MediaMyLamActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void launchMediaLeavingMessageActivity(Context context, int id, String name, String url) {
        // 检验是否已经登录
        if (!User.isAlreadyLogined()) {
            TJUserProviderImplWrap.getInstance().launchUserLogin(context);
            return;
        }
        Intent intent = new Intent(context, MediaLeavingMessageActivity.class);
        // Carries the media account's id, name and url, and requires a login first, unlike the
        // message-board launch below.
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public RecyclerView.ViewHolder getNewsListMediaRecommendHolder(LayoutInflater inflater, ViewGroup parent) {
        return new NewsListMediaRecommendHolder(inflater, parent);
    }

    @Override
    public void launchMediaMessageBoardActivity(Context context, int id, String name, String url) {
        // Sends the same three extras as the leave-message screen, but opens without a login
        // check.
        Intent intent = new Intent(context, MediaMessageBoardActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

}
