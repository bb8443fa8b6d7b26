/*
 * Shows whether WeiXin, QQ and Weibo accounts are bound and lets the user bind or unbind each one
 * through ThirdPlatformHandler. initBindData first resets all three rows to the unbound look. It
 * then marks each platform found in User.getInstance().getBindThirdPlatforms() as bound and shows
 * its nickname. The rows are rebuilt on each onResume and whenever the handler reports a result,
 * and the button's own text decides whether a tap binds or unbinds. Activity results are forwarded
 * to the handler.
 */
package com.tj.tjuser;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.ThirdPlatform.PlatformType;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjuser.listeners.ThirdPlatformHandler;

import java.util.List;

public class ThirdPlatformBindActivity extends JBaseActivity implements View.OnClickListener {
    /**
     * Label of an unbound button; onClick compares the button text with this value, so the bound
     * and unbound labels must stay different.
     */
    private static final String BIND_STR = "立即绑定";
    private WrapToolbar wrapToolbar;

    private ImageView iconWeixin;
    private ImageView iconQQ;
    private ImageView iconWeibo;

    private TextView btnBindQQ;
    private TextView btnBindWeiXin;
    private TextView btnBindWeibo;

    private TextView tvWeiXinNick;
    private TextView tvQQNick;
    private TextView tvWeiboNick;

    ThirdPlatformHandler handler;

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_third_platform_bind;
    }


    @Override
    protected void initEventAndData() {
        initView();
        initEvent();
        // handler is assigned only here, after the click listeners are set, which is why
        // onActivityResult checks it for null.
        handler = new ThirdPlatformHandler(this);
    }

    private void initView() {
        wrapToolbar = this.findViewById(R.id.wrapToolbar);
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
        initBindData();
    }


    private void initBindData() {
        // Resetting all rows first means a platform missing from the list shows as unbound, even
        // if it was shown as bound the last time the rows were drawn.
        setBindState(tvWeiXinNick, btnBindWeiXin, false, PlatformType.WeiXin,null);
        setBindState(tvQQNick, btnBindQQ, false, PlatformType.QQ,null);
        setBindState(tvWeiboNick, btnBindWeibo, false, PlatformType.Weibo,null);

        List<ThirdPlatform> thirdPlatforms = User.getInstance().getBindThirdPlatforms();
        // A null list leaves all three rows in the unbound state set above.
        if (thirdPlatforms == null) {
            return;
        }

        for (int i = 0; i < thirdPlatforms.size(); i++) {
            ThirdPlatform item = thirdPlatforms.get(i);
            // Entries without a platform type are skipped; if a type appears twice, the later
            // entry's nickname is the one shown.
            if (item == null || item.getPlatformType() == null) {
                continue;
            }
            switch (item.getPlatformType()) {
                case QQ:
                    setBindState(tvQQNick, btnBindQQ, true, item.getPlatformType(),item);
                    break;
                case Weibo:
                    setBindState(tvWeiboNick, btnBindWeibo, true, item.getPlatformType(),item);
                    break;
                case WeiXin:
                    setBindState(tvWeiXinNick, btnBindWeiXin, true, item.getPlatformType(),item);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sets the label, colour, nickname and icon for one row; type selects which icon field
     * changes, so nickView and bindButton must belong to the same platform as type.
     */
    private void setBindState(TextView nickView, TextView bindButton, boolean isBind, PlatformType type, ThirdPlatform item) {
        if (isBind) {
            bindButton.setText("解除绑定");
            bindButton.setTextColor(SkinWrapper.getInstance().getSkinColor(R.color.color_theme));
            // With a null item the nickname is left unchanged, and after initBindData's reset that
            // means it stays empty.
            if (item != null){
                nickView.setText("(" + item.getNickname() + ")");
            }

            switch (type) {
                case QQ:
                    iconQQ.setImageResource(R.mipmap.tjuser_icon_qq);
                    break;
                case Weibo:
                    iconWeibo.setImageResource(R.mipmap.tjuser_icon_weibo);
                    break;
                case WeiXin:
                    iconWeixin.setImageResource(R.mipmap.tjuser_icon_weixin);
                    break;
                default:
                    break;
            }
        } else {
            nickView.setText("");
            bindButton.setText(BIND_STR);
            // Both states use the theme colour, so only the text and the grey or coloured icon
            // tell them apart.
            bindButton.setTextColor(SkinWrapper.getInstance().getSkinColor(R.color.color_theme));

            switch (type) {
                case QQ:
                    iconQQ.setImageResource(R.mipmap.tjuser_icon_qq_grey);
                    break;
                case Weibo:
                    iconWeibo.setImageResource(R.mipmap.tjuser_icon_weibo_grey);
                    break;
                case WeiXin:
                    iconWeixin.setImageResource(R.mipmap.tjuser_icon_weixin_grey);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The result flag is ignored; the rows are redrawn from the stored platform list whether the
     * operation succeeded or not.
     */
    private ThirdPlatformHandler.Callback onBindResultCallback = new ThirdPlatformHandler.Callback() {
        @Override
        public void onResultReturn(boolean result) {
            initBindData();
        }
    };

    @Override
    public void onClick(View v) {
        AutoTrackerAgent.onViewClick(v);
        if (v.getId() == R.id.btn_bind_weixin) {
            // For example, a WeiXin button reading "解除绑定" does not equal BIND_STR, so tapping it
            // unbinds.
            if (btnBindWeiXin.getText().equals(BIND_STR)) {
                handler.bind(PlatformType.WeiXin, onBindResultCallback);
            } else {
                handler.unbind(PlatformType.WeiXin, onBindResultCallback);
            }
        } else if (v.getId() == R.id.btn_bind_qq) {
            if (btnBindQQ.getText().equals(BIND_STR)) {
                handler.bind(PlatformType.QQ, onBindResultCallback);
            } else {
                handler.unbind(PlatformType.QQ, onBindResultCallback);
            }
        } else if (v.getId() == R.id.btn_bind_weibo) {
            if (btnBindWeibo.getText().equals(BIND_STR)) {
                handler.bind(PlatformType.Weibo, onBindResultCallback);
            } else {
                handler.unbind(PlatformType.Weibo, onBindResultCallback);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on regardless of requestCode; handler is null only until
        // initEventAndData has run.
        if (handler != null) {
            handler.onActivityResult(requestCode, resultCode, data);
        }
    }
}
