/*
 * Lists the WeiXin, QQ and Weibo bindings, with an icon, a nickname and a bind/unbind button for
 * each. Each onResume resets all three rows to unbound, then marks as bound the ones found in
 * User's bound platform list. The current text of a button decides whether a click binds or
 * unbinds. ThirdPlatformHandler performs the operation, and the activity passes onActivityResult
 * through to it. Its callback redraws the rows from User and posts REFRESH_BIND_STATE on
 * LiveEventBus.
 */
package com.tj.tjuser;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjuser.event.UserBusConstant;
import com.tj.tjuser.listeners.ThirdPlatformHandler;

import java.util.List;

public class UserThirdPlatformBindActivity extends JBaseActivity implements View.OnClickListener {
    /**
     * This label also serves as the state: onClick compares a button's text with it. Any text
     * other than this label makes the click unbind.
     */
    private static final String BIND_STR = "立即绑定";

    private WrapToolbar wrapToolbar;//标题部分

    private ImageView iconWeixin;
    private ImageView iconQQ;
    private ImageView iconWeibo;

    private TextView btnBindWeiXin;
    private TextView btnBindQQ;
    private TextView btnBindWeibo;

    private TextView tvWeiXinNick;
    private TextView tvQQNick;
    private TextView tvWeiboNick;

    /**
     * Created in initEventAndData. onActivityResult checks it for null before passing results to
     * it.
     */
    ThirdPlatformHandler handler;

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_third_platform_bind;
    }

    @Override
    protected void initEventAndData() {
        initView();
        initEvent();
        handler = new ThirdPlatformHandler(this);
    }

    private void initView() {
        wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle("绑定第三方平台");

        iconWeixin = findViewById(R.id.icon_weixin);
        iconQQ = findViewById(R.id.icon_qq);
        iconWeibo = findViewById(R.id.icon_weibo);

        btnBindWeiXin = findViewById(R.id.btn_bind_weixin);
        btnBindQQ = findViewById(R.id.btn_bind_qq);
        btnBindWeibo = findViewById(R.id.btn_bind_weibo);

        tvWeiXinNick = findViewById(R.id.text_weixin_nickname);
        tvQQNick = findViewById(R.id.text_qq_nickname);
        tvWeiboNick = findViewById(R.id.text_weibo_nickname);

    }

    private void initEvent() {
        btnBindWeiXin.setOnClickListener(this);
        btnBindQQ.setOnClickListener(this);
        btnBindWeibo.setOnClickListener(this);

        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 初始化绑定状态
        initBindData();
    }

    private void initBindData() {
        // Every row is reset first, so a platform that has left the bound list goes back to grey
        // on the next onResume.
        setBindState(tvWeiXinNick, btnBindWeiXin, false, ThirdPlatform.PlatformType.WeiXin,null);
        setBindState(tvQQNick, btnBindQQ, false, ThirdPlatform.PlatformType.QQ,null);
        setBindState(tvWeiboNick, btnBindWeibo, false, ThirdPlatform.PlatformType.Weibo,null);

        List<ThirdPlatform> bindings = User.getInstance().getBindThirdPlatforms();
        // With no list, all three rows stay unbound.
        if(bindings == null){
            return;
        }

        for (int i = 0; i < bindings.size(); i++) {
            ThirdPlatform binding = bindings.get(i);
            // Entries with no platform type are skipped. If two entries share a type, the later
            // one wins and its nickname is the one shown.
            if (binding == null || binding.getPlatformType() == null) {
                continue;
            }

            // 已经绑定
            TextView nickView;
            TextView button;
            switch (binding.getPlatformType()) {
                case WeiXin:
                    nickView = tvWeiXinNick;
                    button = btnBindWeiXin;
                    setBindState(nickView, button, true, binding.getPlatformType(),binding);
                    break;
                case QQ:
                    nickView = tvQQNick;
                    button = btnBindQQ;
                    setBindState(nickView, button, true, binding.getPlatformType(),binding);
                    break;
                case Weibo:
                    nickView = tvWeiboNick;
                    button = btnBindWeibo;
                    setBindState(nickView, button, true, binding.getPlatformType(),binding);
                    break;
            }


        }
    }

    /**
     * 设置背景绑定状态
     *
     * @param nickView 昵称
     * @param button   操作组件
     * @param isBound  是否绑定
     * @param type     平台
     */
    private void setBindState(TextView nickView, TextView button, boolean isBound,
                              ThirdPlatform.PlatformType type,ThirdPlatform binding) {
        if (isBound) {
            button.setText("解除绑定");
            button.setTextColor(SkinWrapper.getInstance().getSkinColor(R.color.color_theme));
            // If no binding is passed, the nickname text is left unchanged. Both states use the
            // same theme color, so only the text and the icon show the difference.
            if (binding != null) {
                nickView.setText("("+binding.getNickname()+")");
            }
            switch (type) {
                case WeiXin:
                    iconWeixin.setImageResource(R.mipmap.tjuser_icon_weixin);
                    break;
                case QQ:
                    iconQQ.setImageResource(R.mipmap.tjuser_icon_qq);
                    break;
                case Weibo:
                    iconWeibo.setImageResource(R.mipmap.tjuser_icon_weibo);
                    break;
            }
        } else {
            // Clears any nickname left over from an earlier bound state.
            nickView.setText("");
            button.setText(BIND_STR);
            button.setTextColor(SkinWrapper.getInstance().getSkinColor(R.color.color_theme));
            switch (type) {
                case WeiXin:
                    iconWeixin.setImageResource(R.mipmap.tjuser_icon_weixin_grey);
                    break;
                case QQ:
                    iconQQ.setImageResource(R.mipmap.tjuser_icon_qq_grey);
                    break;
                case Weibo:
                    iconWeibo.setImageResource(R.mipmap.tjuser_icon_weibo_grey);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        AutoTrackerAgent.onViewClick(v);
        if (v.getId() == R.id.btn_bind_weixin) {
            // The text comparison works only because setBindState writes BIND_STR for unbound rows
            // and "解除绑定" for bound ones.
            if (btnBindWeiXin.getText().equals(BIND_STR)) {//立即绑定
                handler.bind(ThirdPlatform.PlatformType.WeiXin, onBindResultCallback);
            } else {
                handler.unbind(ThirdPlatform.PlatformType.WeiXin, onBindResultCallback);
            }
        } else if (v.getId() == R.id.btn_bind_qq) {
            if (btnBindQQ.getText().equals(BIND_STR)) {//立即绑定
                handler.bind(ThirdPlatform.PlatformType.QQ, onBindResultCallback);
            } else {
                handler.unbind(ThirdPlatform.PlatformType.QQ, onBindResultCallback);
            }
        } else if (v.getId() == R.id.btn_bind_weibo) {
            if (btnBindWeibo.getText().equals(BIND_STR)) {//立即绑定
                handler.bind(ThirdPlatform.PlatformType.Weibo, onBindResultCallback);
            } else {
                handler.unbind(ThirdPlatform.PlatformType.Weibo, onBindResultCallback);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (handler != null) {
            // Passes the result on so ThirdPlatformHandler can finish a bind or unbind that was
            // started in another activity.
            handler.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * The boolean result is ignored. After every operation, whether it succeeded or failed, the
     * rows are redrawn from User and the refresh event is posted.
     */
    private ThirdPlatformHandler.Callback onBindResultCallback = new ThirdPlatformHandler.Callback() {
        @Override
        public void onResultReturn(boolean result) {
            initBindData();
            LiveEventBus.get(UserBusConstant.REFRESH_BIND_STATE, String.class)
                    .post("刷新绑定状态");
        }
    };
}
