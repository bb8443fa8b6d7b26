/*
 * Shows a collect toggle icon for one content item and keeps its selected state in step with the
 * server's member collection record. setCollectionBean and setIsCollectionBean paint the bean's
 * local state at once, then query BaseApi.checkMemberCollect and repaint with the answer. A tap
 * runs the same query first, stores the answer in the bean, and passes the bean to
 * CollectionHandler.isCollection, which reports back through onComplete. onComplete repaints and
 * passes the new state to the app provider, the optional CollectionListener and a sticky EventBus
 * message.
 */
package com.tj.tjbase.function.collection;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.R;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.even.EventBusUtil;
import com.tj.tjbase.utils.even.EventMessage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 收藏布局
 */
public class CollectionLayout extends ConstraintLayout implements CallbackInterfaceCollection {


    private Context mContext;
    /**
     * Shared by the tap flow, the refresh flow and onComplete. While it is null, taps and
     * refreshes do nothing.
     */
    private CollectionBean mCollectionBean;
    private CollectionListener collectionListener;
    private ImageView ivCollection;


    public CollectionLayout(Context context) {
        this(context, null);
    }

    public CollectionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // With attachToRoot set to true, inflate returns the root, so view is this layout itself
        // and the cast holds.
        ConstraintLayout view = (ConstraintLayout) LayoutInflater.from(mContext).inflate(R.layout.tjbase_layout_collection, this, true);


        ivCollection = view.findViewById(R.id.iv_collect);
        ivCollection.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackerAgent.onViewClick(view);
                checkMemberCollect();
            }
        });

        // 获取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Collectionlayout);
        if (typedArray != null) {
            // Falls back to tjbase_selector_collection when the collection_bg attribute is not
            // set.
            ivCollection.setBackgroundResource(typedArray.getResourceId(R.styleable.Collectionlayout_collection_bg, R.drawable.tjbase_selector_collection));
        }
    }

    /**
     * 内容的收藏状态
     */
    private void initContentCollectState() {
        if (mCollectionBean == null) {
            return;
        }
        // Paints the local state right away, so the icon is correct before the network reply
        // arrives.
        setCollectBg(mCollectionBean.getIsCollection());
        // checkMemberCollectState reads mCollectionBean without its own null check and relies on
        // the guard above.
        checkMemberCollectState();
    }

    /**
     * 收藏
     */
    private void clickCollection() {
        if (mCollectionBean == null) {
            return;
        }
        // Passes this as the callback, so the result comes back through onComplete.
        CollectionHandler.isCollection(mContext, mCollectionBean, this);
    }

    public void setCollectionBean(CollectionBean collectionBean) {
        mCollectionBean = collectionBean;
        //取出收藏状态
        initContentCollectState();
    }

    public void setIsCollectionBean(boolean isCollect) {
        if (mCollectionBean != null) {
            mCollectionBean.setCollection(isCollect);
        }
        // Runs even with a null bean, in which case initContentCollectState returns at once.
        initContentCollectState();
    }

    /**
     * 根据收藏状态进行设置bg
     *
     * @param isCollect 是否收藏<p>
     *                  true  ：已收藏<p/>
     *                  false :未收藏
     */
    private void setCollectBg(boolean isCollect) {
        // The icon's background follows the view's selected state, so this is the only place the
        // visual state changes.
        ivCollection.setSelected(isCollect);
    }

    /**
     * 收藏监听
     */
    public void setCollectionListener(CollectionListener collectionListener) {
        this.collectionListener = collectionListener;
    }

    @Override
    public void onComplete(int status) {
        //更新最新状态
        setCollectBg(status == 1);
        // A status of 1 means collected, and any other value means not collected. The bean is
        // updated only when it exists.
        if (mCollectionBean != null) {
            //收藏
            int inValue = mCollectionBean.getTypeContent().value();//类型
            // Maps the content type value to the provider's type code. For example, 5 or 6 gives
            // "4", 9 gives "0", 11 gives "4", and any other value such as 7 gives "12". The single
            // | evaluates both comparisons but gives the same result as ||.
            String toCollectType = "";
            if (inValue == 5 | inValue == 6) {
                toCollectType = "4";
            } else if (inValue == 9) {
                toCollectType = "0";
            } else if (inValue == 11) {
                toCollectType = "4";
            } else {
                toCollectType = "12";
            }
            // The content id is turned into a string by concatenation. The current user's phone is
            // sent along with the title and the new state.
            TJAppProviderImplWrap.getInstance().newsInfoCollect(User.getInstance().getPhone(), mCollectionBean.getContentId() + "", toCollectType, mCollectionBean.getTitle(), status == 1);
            mCollectionBean.setCollection(status == 1);
        }
        if (collectionListener != null) {
            collectionListener.collectionStatus(status == 1);
        }
        //通过eventBus把最新收藏传递出去
        EventBusUtil.postStickyEvent(new EventMessage<>(1000, status == 1));
    }


    /**
     * 会员：检测是否已经收藏，再切换收藏状态
     */
    private void checkMemberCollect() {
        // A tap with no bean does nothing, and neither the server check nor the toggle runs.
        if (mContext == null || mCollectionBean == null) {
            return;
        }
        HashMap<String, Object> stringObjectMap = new HashMap<>();
        // The query uses getId, while onComplete sends getContentId to the provider.
        stringObjectMap.put("rId", mCollectionBean.getId());
        stringObjectMap.put("contentType", mCollectionBean.getTypeContent().value());
        BaseApi.checkMemberCollect(mContext, stringObjectMap, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {

                    Result r = BaseJsonParser.getResult(result);
                    if (r != null && r.isSuccess()) {
                        boolean isCollect = false;
                        JSONObject jsonObject = new JSONObject(result);
                        // A missing data field counts as not collected. A non-boolean data field
                        // throws JSONException, which is caught, and then no toggle happens.
                        if (jsonObject.has("data")) {
                            isCollect = jsonObject.getBoolean("data");
                        } else {
                            isCollect = false;
                        }
                        mCollectionBean.setCollection(isCollect);
                        // The toggle runs only after a successful check, so the handler always
                        // starts from the server's current state.
                        clickCollection();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                // Failures are only printed; the icon and the bean stay as they were.
                e.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }


    /**
     * 会员，检测是否已经收藏，并还原状态
     */
    private void checkMemberCollectState() {
        // Unlike checkMemberCollect, there is no bean check here. Callers must ensure
        // mCollectionBean is non-null.
        if (mContext == null) {
            return;
        }
        HashMap<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("rId", mCollectionBean.getId());
        stringObjectMap.put("contentType", mCollectionBean.getTypeContent().value());
        BaseApi.checkMemberCollect(mContext, stringObjectMap, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {

                    Result r = BaseJsonParser.getResult(result);
                    if (r != null && r.isSuccess()) {
                        boolean isCollect = false;
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.has("data")) {
                            isCollect = jsonObject.getBoolean("data");
                        } else {
                            isCollect = false;
                        }
                        mCollectionBean.setCollection(isCollect);
                        // Only repaints. It does not toggle, so a refresh never changes the server
                        // record.
                        setCollectBg(isCollect);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                e.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

}
