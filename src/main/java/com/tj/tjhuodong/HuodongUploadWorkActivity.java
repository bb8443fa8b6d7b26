/*
 * Builds an activity-entry form from a server model, lets the user fill it and attach photos or
 * videos, then uploads the files and posts the answers. loadUpload fetches the model, and
 * initFormModel turns it into beans that one BaseBinderAdapter shows as typed rows. Row listeners
 * and the picker dialogs change those beans in place and redraw them by position through
 * getPosition and inRange. On submit, checkNotNullData runs first. Files then upload one at a time
 * in the order photo, picture, video, and each upload id is written back onto its bean.
 * postUploadData then reads every row into an encoded list and posts it.
 */
package com.tj.tjhuodong;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.picchoosetools.ImageSelectResutStringListListener;
import com.tj.picchoosetools.PictureSelectorUtils;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.customview.dialog.ObtainRaffleDialog;
import com.tj.tjbase.function.shakes.CallbackInterface1;
import com.tj.tjbase.function.shakes.RaffleHandler;
import com.tj.tjbase.function.shakes.ShakeChanceHandler;
import com.tj.tjbase.function.shakes.ShakeRaffleBean;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.upfile.PushFileManager;
import com.tj.tjbase.upfile.UpFile;
import com.tj.tjbase.upfile.ben.UpFileCallBean;
import com.tj.tjbase.upfile.callback.PushFileCallback;
import com.tj.tjbase.utils.Base64Coder;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.permission.PermissionCallBack;
import com.tj.tjbase.utils.permission.PermissionManager;
import com.tj.tjhuodong.bean.GetCansaiFormData;
import com.tj.tjhuodong.binder.HuodongUploadCheckBoxBinder;
import com.tj.tjhuodong.binder.HuodongUploadMultiTextBinder;
import com.tj.tjhuodong.binder.HuodongUploadRadioBinder;
import com.tj.tjhuodong.binder.HuodongUploadSourceBinder;
import com.tj.tjhuodong.binder.HuodongUploadSpannerBinder;
import com.tj.tjhuodong.binder.HuodongUploadTextBinder;
import com.tj.tjhuodong.binder.bean.HuodongCheckBoxBean;
import com.tj.tjhuodong.binder.bean.HuodongCheckBoxContainerBean;
import com.tj.tjhuodong.binder.bean.HuodongMultiTextBean;
import com.tj.tjhuodong.binder.bean.HuodongPhoneBean;
import com.tj.tjhuodong.binder.bean.HuodongRadioBean;
import com.tj.tjhuodong.binder.bean.HuodongRadioContainerBean;
import com.tj.tjhuodong.binder.bean.HuodongSourceAddBean;
import com.tj.tjhuodong.binder.bean.HuodongSourceBean;
import com.tj.tjhuodong.binder.bean.HuodongSourceContainerBean;
import com.tj.tjhuodong.binder.bean.HuodongSpannerBean;
import com.tj.tjhuodong.binder.bean.HuodongSpannerOptions;
import com.tj.tjhuodong.binder.bean.HuodongTextBean;
import com.tj.tjhuodong.binder.bean.UploadCustomType;
import com.tj.tjhuodong.binder.bean.UploadSourceType;
import com.tj.tjhuodong.binder.bean.UploadTargetType;
import com.tj.tjhuodong.binder.listener.HuodongCheckBoxListener;
import com.tj.tjhuodong.binder.listener.HuodongRadioListener;
import com.tj.tjhuodong.binder.listener.HuodongSourceListener;
import com.tj.tjhuodong.binder.listener.HuodongUploadListener;
import com.tj.tjhuodong.dialogs.DialogFragmentProgress;
import com.tj.tjhuodong.dialogs.SourceDialog;
import com.tj.tjhuodong.dialogs.SourceListener;
import com.tj.tjhuodong.http.HuodongApi;
import com.tj.tjhuodong.http.HuodongJsonParser;
import com.tj.tjhuodong.http.requests.ValueListItem;
import com.tj.tjhuodong.view.PickCustomOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;

/**
 * Form screen for one activity. The adapter's data list is the only store of the user's answers
 * and chosen files, so every handler reads and writes the row beans there rather than keeping
 * copies.
 */
public class HuodongUploadWorkActivity extends JBaseActivity {
    /**
     * Fixed customId for the avatar container, which has no server id. getPosition finds this row
     * through the same id lookup as the server-defined rows.
     */
    public static final int ID_SOURCE_CONTAINER_PEOPLE = Integer.MAX_VALUE;
    private WrapToolbar mWrapToolbar;
    private TextView tvUpload;
    /**
     * Read from the launch intent. It is sent with both the form request and the submission.
     */
    private int activityId;
    /**
     * Read from the launch intent. A value above zero makes a successful submission ask for a
     * raffle chance, and it also feeds the raffle bean that gets opened.
     */
    private int applyRaffleId;
    private String actName;
    private SmartRefreshView mSrlRefresh;
    private BaseBinderAdapter baseBinderAdapter;
    private TextView tvActName;
    /**
     * Progress dialog shared by the upload callbacks and postUploadData. It is created on each
     * submit tap and dismissed on upload failure or when the post finishes.
     */
    private DialogFragmentProgress dialogProgress;

    /**
     * Starts the screen with the three extras. The keys must match the ones initEventAndData
     * reads, and a missing id reads back as 0.
     */
    public static void newInstance(Context context, int activityId, int applyRaffleId, String actName) {
        Intent intent = new Intent(context, HuodongUploadWorkActivity.class);
        intent.putExtra("ACTIVITY_ID", activityId);
        intent.putExtra("APPLY_RAFFLE_ID", applyRaffleId);
        intent.putExtra("ACTIVITY_NAME", actName);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.tjhuodong_activity_huodong_upload_work;
    }

    @Override
    protected void initEventAndData() {
        // Missing extras fall back to 0, or to null for the name. A null or empty name hides the
        // name label further down.
        activityId = getIntent().getIntExtra("ACTIVITY_ID", 0);
        applyRaffleId = getIntent().getIntExtra("APPLY_RAFFLE_ID", 0);
        actName = getIntent().getStringExtra("ACTIVITY_NAME");
        mWrapToolbar = findViewById(R.id.wrapToolbar);
        mWrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        mSrlRefresh = findViewById(R.id.srl_refresh);
        tvActName = findViewById(R.id.tv_act_title);
        tvUpload = findViewById(R.id.tv_upload);
        tvUpload.setText("提交作品");
        tvUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                // checkNotNullData returns true when a required field is unfilled; it has already
                // shown a toast, so the tap ends before any dialog or upload.
                if (checkNotNullData()) return;
                // The dialog is shown before any upload starts, so the first onLoading callback
                // has something to update.
                dialogProgress = DialogFragmentProgress.Companion.init(getSupportFragmentManager()).show();
                // The three maps are built before any upload and keyed by the very beans held in
                // the adapter. Upload ids written to those keys therefore show up when
                // postUploadData later reads the list.
                final Map<HuodongSourceBean, UpFile> photoMap = getUploadSource(UploadSourceType.PHOTO);
                final Map<HuodongSourceBean, UpFile> picMap = getUploadSource(UploadSourceType.PIC);
                final Map<HuodongSourceBean, UpFile> videoMap = getUploadSource(UploadSourceType.VIDEO);
                // Every branch below gives the same order: photos, then pictures, then videos,
                // skipping any empty stage, and postUploadData only after the last non-empty stage
                // succeeds. For example, with no photos and two videos, only the video chain runs
                // and then the post.
                if (photoMap.size() > 0) {
                    uploadListener(photoMap, new HuodongUploadListener() {
                        @Override
                        public void onSuccessListener() {
                            if (picMap.size() > 0) {
                                uploadListener(picMap, new HuodongUploadListener() {
                                    @Override
                                    public void onSuccessListener() {
                                        if (videoMap.size() > 0) {
                                            uploadListener(videoMap, new HuodongUploadListener() {
                                                @Override
                                                public void onSuccessListener() {
                                                    postUploadData();
                                                }
                                            });
                                        } else {
                                            postUploadData();
                                        }
                                    }
                                });
                            } else {
                                if (videoMap.size() > 0) {
                                    uploadListener(videoMap, new HuodongUploadListener() {
                                        @Override
                                        public void onSuccessListener() {
                                            postUploadData();
                                        }
                                    });
                                } else {
                                    postUploadData();
                                }
                            }
                        }
                    });
                } else {
                    if (picMap.size() > 0) {
                        uploadListener(picMap, new HuodongUploadListener() {
                            @Override
                            public void onSuccessListener() {
                                if (videoMap.size() > 0) {
                                    uploadListener(videoMap, new HuodongUploadListener() {
                                        @Override
                                        public void onSuccessListener() {
                                            postUploadData();
                                        }
                                    });
                                } else {
                                    postUploadData();
                                }
                            }
                        });
                    } else {
                        if (videoMap.size() > 0) {
                            uploadListener(videoMap, new HuodongUploadListener() {
                                @Override
                                public void onSuccessListener() {
                                    postUploadData();
                                }
                            });
                        } else {
                            postUploadData();
                        }
                    }
                }
            }
        });

        // The activity name line is shown only when the launch intent carried a non-empty name.
        if (TextUtils.isEmpty(actName)) {
            tvActName.setVisibility(View.GONE);
        } else {
            tvActName.setText("参与活动：" + actName);
            tvActName.setVisibility(View.VISIBLE);
        }
        // The adapter is set up before loadUpload, so the async response always has an adapter to
        // fill.
        initRvAdapter();
        // The list starts in its loading state. Refresh and load-more are turned off because the
        // form is fetched once, here.
        mSrlRefresh.showLoading();
        mSrlRefresh.setRefreshEnabled(false);
        mSrlRefresh.setLoadMoreEnabled(false);
        mWrapToolbar.setMainTitle("上传作品");
        loadUpload();
    }

    /**
     * Registers one binder per row bean class, so the data list's bean types decide how each row
     * looks. Radio, checkbox and source events are sent back into this activity. Item clicks open
     * pickers, but only for dropdown rows.
     */
    private void initRvAdapter() {
        baseBinderAdapter = new BaseBinderAdapter();
        baseBinderAdapter
                .addItemBinder(HuodongTextBean.class, new HuodongUploadTextBinder())
                .addItemBinder(HuodongMultiTextBean.class, new HuodongUploadMultiTextBinder())
                .addItemBinder(HuodongRadioContainerBean.class, new HuodongUploadRadioBinder(new HuodongRadioListener() {
                    @Override
                    public void radioSelectListener(HuodongRadioContainerBean bean, HuodongRadioBean radioBean) {
                        // Selection state is kept on the beans, so handleRadio rewrites the flags
                        // and then redraws the row.
                        handleRadio(bean, radioBean);
                    }
                }))
                .addItemBinder(HuodongCheckBoxContainerBean.class, new HuodongUploadCheckBoxBinder(new HuodongCheckBoxListener() {
                    @Override
                    public void checkboxSelectListener(HuodongCheckBoxContainerBean bean, HuodongCheckBoxBean checkBoxBean) {
                        handleCheckBox(bean, checkBoxBean);
                    }
                }))
                .addItemBinder(HuodongSourceContainerBean.class, new HuodongUploadSourceBinder(new HuodongSourceListener() {
                    @Override
                    public void onAddSourceListener(final int customId) {
                        // The binder reports only the customId. The current position is looked up
                        // again here because rows can be at any index, and the bean there is
                        // checked before it is cast.
                        int position = getPosition(customId);
                        if (inRange(position)) {
                            List data = baseBinderAdapter.getData();
                            Object obj = data.get(position);
                            if (obj instanceof HuodongSourceContainerBean) {
                                HuodongSourceContainerBean huodongSourceContainerBean = (HuodongSourceContainerBean) obj;
                                handleAddSource(position, huodongSourceContainerBean);
                            }
                        }
                    }

                    @Override
                    public void onDelSourceListener(final int customId, final String sourcePath) {
                        // Deleting asks for confirmation first. The position is worked out only
                        // after OK, so it matches the list as it stands at that moment.
                        SourceDialog.Companion.init(getSupportFragmentManager())
                                .setSourceListener(new SourceListener() {
                                    @Override
                                    public void OnOkListener() {
                                        int position = getPosition(customId);
                                        if (inRange(position)) {
                                            List data = baseBinderAdapter.getData();
                                            Object obj = data.get(position);
                                            if (obj instanceof HuodongSourceContainerBean) {
                                                HuodongSourceContainerBean huodongSourceContainerBean = (HuodongSourceContainerBean) obj;
                                                handleDelSource(position, sourcePath, huodongSourceContainerBean);
                                            }
                                        }
                                    }

                                    @Override
                                    public void OnCancelListener() {

                                    }
                                })
                                .show();
                    }

                }))
                .addItemBinder(HuodongSpannerBean.class, new HuodongUploadSpannerBinder());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mSrlRefresh.setLayoutManager(linearLayoutManager);
        mSrlRefresh.setAdapter(baseBinderAdapter);
        baseBinderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only dropdown rows react to a tap. Every other row type handles its own input
                // inside its binder.
                Object data = adapter.getData().get(position);
                if (data instanceof HuodongSpannerBean) {
                    final HuodongSpannerBean huodongSpannerBean = (HuodongSpannerBean) data;
                    final int pos = huodongSpannerBean.getCustomId();
                    // The position is captured when the picker opens, and the selection callback
                    // uses it later to redraw this row.
                    final int spannerPosition = getPosition(pos);
                    // Level 1 rows use a flat option list, and only the label is kept. Other
                    // levels use paired title lists, and the two picked titles are stored joined.
                    if (huodongSpannerBean.getLevel() == 1) {
                        final List<HuodongSpannerOptions> spannerOptions = huodongSpannerBean.getSpannerOptions();
                        OnOptionsSelectListener selectListener = new OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                // The picked label is stored as the row's value, and the row is
                                // redrawn.
                                HuodongSpannerOptions huodongSpannerOptions = spannerOptions.get(options1);
                                if (huodongSpannerOptions == null) return;
                                String startLabel = huodongSpannerOptions.getLabel();
                                ToastUtils.showToast(startLabel);
                                huodongSpannerBean.setDefualtValue(startLabel);
                                if (inRange(spannerPosition)) {
                                    baseBinderAdapter.setData(spannerPosition, huodongSpannerBean);
                                }
                            }
                        };
                        PickCustomOptions.showPickView(mContext, selectListener, spannerOptions);
                    } else {
                        final List<String> level1 = huodongSpannerBean.getLevel1();
                        final List<ArrayList<String>> level2 = huodongSpannerBean.getLevel2();
                        PickCustomOptions.showPickView(mContext, new OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                // level2 is indexed by the first-column choice, in step with
                                // level1, because initFormModel appends one child list for each
                                // level1 title. Picking "A" and then "a1" stores "Aa1", with no
                                // separator.
                                String title1 = level1.get(options1);
                                String title2 = level2.get(options1).get(options2);
                                String showTitle = title1 + title2;
                                ToastUtils.showToast(showTitle);
                                huodongSpannerBean.setDefualtValue(showTitle);
                                if (inRange(spannerPosition)) {
                                    baseBinderAdapter.setData(spannerPosition, huodongSpannerBean);
                                }
                            }
                        }, level1, level2);
                    }
                }
            }
        });
    }

    /**
     * Returns true at the first row that fails, after it has shown a toast naming the problem;
     * false means every row passed. The avatar container is always checked, whatever its required
     * flag, while picture and video containers are checked only when required.
     */
    private boolean checkNotNullData() {
        List<?> list = baseBinderAdapter.getData();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                Object obj = list.get(i);
                if (obj instanceof HuodongSourceContainerBean) {
                    HuodongSourceContainerBean sourceContainerBean = (HuodongSourceContainerBean) obj;
                    UploadSourceType sourceType = sourceContainerBean.getUploadSourceType();
                    boolean required = sourceContainerBean.isRequired();
                    // Only real source beans are counted. The add placeholder that sits in the
                    // list is left out, so a container showing just the placeholder counts as
                    // empty.
                    final List<Object> uploadSourceMap = numberUploadSource(sourceContainerBean);
                    if (sourceType == UploadSourceType.PHOTO) {
                        if (uploadSourceMap.size() <= 0) {
                            ToastUtils.showToast("请上传头像");
                            return true;
                        }
                    } else if (sourceType == UploadSourceType.PIC) {
                        if (required && uploadSourceMap.size() <= 0) {
                            ToastUtils.showToast("请上传图片");
                            return true;
                        }
                    } else if (sourceType == UploadSourceType.VIDEO) {
                        if (required && uploadSourceMap.size() <= 0) {
                            ToastUtils.showToast("请上传视频");
                            return true;
                        }
                    }
                } else if (obj instanceof HuodongTextBean) {
                    HuodongTextBean huodongTextBean = (HuodongTextBean) obj;
                    // Custom text rows show their own display name in the message. The title row
                    // made in initFormModel uses a generic message instead.
                    if (!(huodongTextBean.getTargetType() == UploadTargetType.PEOPLE || huodongTextBean.getTargetType() == UploadTargetType.MATTER)) {
                        String defualtValue = huodongTextBean.getDefualtValue();
                        boolean required = huodongTextBean.isRequired();
                        String displayName = huodongTextBean.getDisplayName();
                        if (required && TextUtils.isEmpty(defualtValue)) {
                            ToastUtils.showToast(displayName + "必填");
                            return true;
                        }
                    } else {
                        String defualtValue = huodongTextBean.getDefualtValue();
                        boolean required = huodongTextBean.isRequired();
                        Log.e("TAG", "title==>" + defualtValue);
                        if (required && TextUtils.isEmpty(defualtValue)) {
                            ToastUtils.showToast("必填不能为空");
                            return true;
                        }
                    }

                } else if (obj instanceof HuodongMultiTextBean) {
                    HuodongMultiTextBean huodongTextBean = (HuodongMultiTextBean) obj;
                    String displayName = huodongTextBean.getDisplayName();
                    boolean required = huodongTextBean.isRequired();
                    String defualtValue = huodongTextBean.getDefualtValue();
                    if (required && TextUtils.isEmpty(defualtValue)) {
                        ToastUtils.showToast(displayName + "必填");
                        return true;
                    }
                } else if (obj instanceof HuodongCheckBoxContainerBean) {
                    // A checkbox counts as ticked when isDefault is 1. That is the same flag
                    // handleCheckBox toggles and postUploadData reads.
                    HuodongCheckBoxContainerBean checkBoxContainerBean = (HuodongCheckBoxContainerBean) obj;
                    List<HuodongCheckBoxBean> huodongCheckBoxBeanList = checkBoxContainerBean.getHuodongCheckBoxBeanList();
                    if (huodongCheckBoxBeanList != null && huodongCheckBoxBeanList.size() > 0) {
                        List<String> valueList = new ArrayList<>();
                        for (int j = 0; j < huodongCheckBoxBeanList.size(); j++) {
                            HuodongCheckBoxBean checkBoxBean = huodongCheckBoxBeanList.get(j);
                            int isDefault = checkBoxBean.getIsDefault();
                            if (isDefault == 1) {
                                valueList.add(checkBoxBean.getLabel());
                            }
                        }
                        if (checkBoxContainerBean.isRequired() && valueList.size() <= 0) {
                            ToastUtils.showToast("请至少选择一个" + checkBoxContainerBean.getDisplayName());
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    private boolean checkSourceNull(HuodongSourceContainerBean huodongSourceContainerBean) {
        if (huodongSourceContainerBean == null) return true;
        List<Object> huodongUploadSourceBeans = huodongSourceContainerBean.getHuodongUploadSourceBeans();
        if (huodongUploadSourceBeans == null || huodongUploadSourceBeans.size() <= 0) return true;
        List<Object> huodongUploadSourceBeans1 = huodongSourceContainerBean.getHuodongUploadSourceBeans();
        if (huodongUploadSourceBeans1 == null || huodongUploadSourceBeans1.size() <= 0) return true;
        List<String> pathList = new ArrayList<>();
        for (int i = 0; i < huodongUploadSourceBeans1.size(); i++) {
            Object obj = huodongUploadSourceBeans1.get(i);
            if (obj instanceof HuodongSourceBean) {
                HuodongSourceBean huodongSourceBean = (HuodongSourceBean) obj;
                if (huodongSourceBean == null) continue;
                String filePath = huodongSourceBean.getSourcePath();
                if (!TextUtils.isEmpty(filePath)) {
                    pathList.add(filePath);
                }
            }
        }
        return pathList.size() > 0;
    }

    /**
     * @param map      需要上传的数据
     * @param listener 回调
     */
    private void uploadListener(Map<HuodongSourceBean, UpFile> map, HuodongUploadListener listener) {
        // The same map is passed twice. The first copy stays whole, so uploadFile can count files
        // and find the bean to give an id. The second copy shrinks as each file finishes.
        uploadFile(map, map, listener);
    }

    /**
     * Uploads one file per call and recurses on success. Each call copies the pending map, uploads
     * the first entry whose key and value are both non-null, and then leaves the loop. When no
     * entries remain, the listener fires and the caller's next stage can start.
     */
    private void uploadFile(final Map<HuodongSourceBean, UpFile> allData, final Map<HuodongSourceBean, UpFile> map, final HuodongUploadListener huodongUploadListener) {
        if (map != null && map.size() > 0) {
            // Working on a copy means that removing the finished entry never touches allData,
            // which the progress counter and the id lookup still need whole.
            final Map<HuodongSourceBean, UpFile> templateMap = new LinkedHashMap<>(map);
            for (final Map.Entry<HuodongSourceBean, UpFile> entry : templateMap.entrySet()) {
                final HuodongSourceBean templateHuodongSourceBean = entry.getKey();
                UpFile value = entry.getValue();
                if (templateHuodongSourceBean != null && value != null) {
                    final UploadSourceType sourceType = templateHuodongSourceBean.getSourceType();
                    final int totalSourceSize = allData.size();
                    // This is the 1-based index of the file now uploading. With 3 files in
                    // allData, it reads 1 while 3 are pending, 2 once one is done, and 3 for the
                    // last.
                    final int currentPosition = allData.size() - templateMap.size() + 1;
                    // The upload type comes from the UpFile built in getUploadSource, where videos
                    // get one code and all other files another.
                    PushFileManager.getInstance(mContext).pushFile(value.getType(), value, mContext, new PushFileCallback() {
                        @Override
                        public void onLoading(long total, long current) {
                            String title = "";
                            if (sourceType == UploadSourceType.PHOTO) {
                                title = "上传头像(" + currentPosition + "/" + totalSourceSize + ")";
                            } else if (sourceType == UploadSourceType.VIDEO) {
                                title = "上传视频(" + currentPosition + "/" + totalSourceSize + ")";
                            } else if (sourceType == UploadSourceType.PIC) {
                                title = "上传图片(" + currentPosition + "/" + totalSourceSize + ")";
                            } else {
                                title = "正在上传";
                            }
                            // Percent of this file alone, not of the whole batch. Sending 512 of
                            // 2048 bytes gives 25. The title carries the position across files.
                            int progress = (int) (current * 100.0f / total);
                            Log.e("TAG", "currentPosition==>" + currentPosition + "progress==>" + progress);
                            if (dialogProgress != null) {
                                dialogProgress.setTitle(title);
                                dialogProgress.setProgress(progress);
                            }
                        }

                        @Override
                        public void onSucess(int code, UpFileCallBean bean) {
                            if (bean != null) {
                                int id = bean.getId();
                                Log.e("TAG", "上传完的id" + id);
                                //设置uploadid
                                Iterator<Map.Entry<HuodongSourceBean, UpFile>> it = allData.entrySet().iterator();
                                while (it.hasNext()) {
                                    Map.Entry<HuodongSourceBean, UpFile> next = it.next();
                                    HuodongSourceBean key = next.getKey();
                                    if (key.equals(templateHuodongSourceBean)) {
                                        Log.e("TAG", "设置的id" + id);
                                        key.setUploadId(id);
                                        break;
                                    }
                                }
                                // Removing the finished entry before recursing makes each later
                                // call start from the next pending file, in insertion order.
                                templateMap.remove(templateHuodongSourceBean);
                                Log.e("TAG", "移除后==>" + templateMap.size());
                                uploadFile(allData, templateMap, huodongUploadListener);
                                Log.e("TAG", "递归执行==>" + templateMap.size());
                            }
                        }

                        @Override
                        public void onFail(String error) {
                            // A failed file ends the chain. The listener does not fire, so nothing
                            // is posted.
                            if (dialogProgress != null) {
                                dialogProgress.dismiss();
                            }
                            ToastUtils.showToast("上传失败");
                        }
                    });
                    // Only one file is in flight at a time. The next upload starts from onSucess
                    // through the recursive call, not from this loop.
                    break;
                }
            }
        } else {
            // Reached once the recursion has emptied the pending map. It is also reached at once
            // for a null or empty map.
            if (huodongUploadListener != null) {
                huodongUploadListener.onSuccessListener();
            }
        }
    }

    /**
     * Collects the files of every container whose source type matches, in list order. Each
     * file is keyed by the bean its upload id will be written to. Beans without a path, such as
     * the add placeholder, are left out, so an untouched container yields an empty map.
     */
    private Map<HuodongSourceBean, UpFile> getUploadSource(UploadSourceType sourceType) {
        Map<HuodongSourceBean, UpFile> map = new LinkedHashMap<>();
        List<?> list = baseBinderAdapter.getData();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                Object obj = list.get(i);
                if (obj instanceof HuodongSourceContainerBean) {
                    HuodongSourceContainerBean sourceContainerBean = (HuodongSourceContainerBean) obj;
                    UploadSourceType type = sourceContainerBean.getUploadSourceType();
                    if (type == sourceType) {
                        List<Object> huodongUploadSourceBeans = sourceContainerBean.getHuodongUploadSourceBeans();
                        if (huodongUploadSourceBeans != null && huodongUploadSourceBeans.size() > 0) {
                            for (int j = 0; j < huodongUploadSourceBeans.size(); j++) {
                                Object sourceObj = huodongUploadSourceBeans.get(j);
                                if (sourceObj instanceof HuodongSourceBean) {
                                    HuodongSourceBean huodongSourceBean = (HuodongSourceBean) sourceObj;
                                    String sourcePath = huodongSourceBean.getSourcePath();
                                    if (!TextUtils.isEmpty(sourcePath)) {
                                        // The path picked by the user becomes the file to send. A
                                        // video container gets one type code and every other type
                                        // gets the other.
                                        File file = new File(sourcePath);
                                        UpFile upFile;
                                        if (type == UploadSourceType.VIDEO) {
                                            upFile = new UpFile(file, 3);
                                        } else {
                                            upFile = new UpFile(file, 1);
                                        }
                                        // LinkedHashMap keeps list order, so files upload in the
                                        // order they appear in the form.
                                        map.put(huodongSourceBean, upFile);
                                    }
                                }
                            }
                        }
                        // Every container of the same source type is read.
                    }
                }
            }
        }
        return map;
    }

    /**
     * Turns every row into the request and posts it. Uploads must already have finished, because
     * file rows are sent as the upload ids stored on their beans. Title and avatar go as separate
     * parameters, and all other answers go in one Base64-encoded JSON list.
     */
    private void postUploadData() {
        int userId = User.getInstance().getUserId();
        // Stays empty unless an avatar bean sits first in the photo container.
        String photoId = "";
        List<ValueListItem> additionFileds = new ArrayList<>();

        List<?> list = baseBinderAdapter.getData();
        // Filled from the title row, the text bean whose target type is PEOPLE or MATTER. It goes
        // out as its own parameter, not in the list.
        String title = "";
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                Object obj = list.get(i);
                if (obj instanceof HuodongSourceContainerBean) {
                    HuodongSourceContainerBean sourceContainerBean = (HuodongSourceContainerBean) obj;
                    UploadSourceType type = sourceContainerBean.getUploadSourceType();
                    if (type == UploadSourceType.PHOTO) {
                        List<Object> huodongUploadSourceBeans = sourceContainerBean.getHuodongUploadSourceBeans();
                        if (huodongUploadSourceBeans != null && huodongUploadSourceBeans.size() > 0) {
                            // The avatar is read from index 0 only. If that slot holds the add
                            // placeholder, the instanceof check fails and photoId stays empty.
                            Object photoObj = huodongUploadSourceBeans.get(0);
                            if (photoObj instanceof HuodongSourceBean) {
                                HuodongSourceBean huodongSourceBean = (HuodongSourceBean) photoObj;
                                photoId = huodongSourceBean.getUploadId() + "";
                            }
                        }
                    } else {
                        List<Object> huodongUploadSourceBeans = sourceContainerBean.getHuodongUploadSourceBeans();
                        if (huodongUploadSourceBeans != null && huodongUploadSourceBeans.size() > 0) {
                            List<Integer> uploadIds = new ArrayList<>();
                            for (int j = 0; j < huodongUploadSourceBeans.size(); j++) {
                                Object sourceObj = huodongUploadSourceBeans.get(j);
                                if (sourceObj instanceof HuodongSourceBean) {
                                    HuodongSourceBean huodongSourceBean = (HuodongSourceBean) sourceObj;
                                    int uploadId = huodongSourceBean.getUploadId();
                                    uploadIds.add(uploadId);
                                }
                            }
                            // Containers that hold only the placeholder add nothing, so an unused
                            // optional picture or video field is left out of the list.
                            if (uploadIds.size() > 0) {
                                ValueListItem valueListItem = new ValueListItem();
                                String json1 = new Gson().toJson(uploadIds);
                                // Gson turns the ids into a JSON array, and the brackets are cut
                                // off to leave a comma-separated string. For example, [12, 34]
                                // gives "[12,34]", which becomes "12,34".
                                String valueData = json1.substring(json1.indexOf('[') + 1, json1.indexOf(']'));
                                Log.e("TAG", "valueData==>" + valueData);
                                valueListItem.setValue(valueData);
                                valueListItem.setType(UploadCustomType.TYPE_FILE.value);
                                valueListItem.setCustomUUID(sourceContainerBean.getCustomUUID());
                                additionFileds.add(valueListItem);
                            }
                        }
                    }
                } else if (obj instanceof HuodongTextBean) {
                    HuodongTextBean huodongTextBean = (HuodongTextBean) obj;
                    // The title row goes to the title parameter. Other single-line text rows are
                    // added to the list only when they hold text.
                    if (huodongTextBean.getTargetType() == UploadTargetType.PEOPLE || huodongTextBean.getTargetType() == UploadTargetType.MATTER) {
                        title = huodongTextBean.getDefualtValue();
                    } else {
                        String defualtValue = huodongTextBean.getDefualtValue();
                        if (!TextUtils.isEmpty(defualtValue)) {
                            ValueListItem valueListItem = new ValueListItem();
                            valueListItem.setType(UploadCustomType.TYPE_SINGLE_TEXT.value);
                            valueListItem.setValue(defualtValue);
                            valueListItem.setCustomUUID(huodongTextBean.getCustomUUID());
                            additionFileds.add(valueListItem);
                        }
                    }
                } else if (obj instanceof HuodongMultiTextBean) {
                    HuodongMultiTextBean huodongTextBean = (HuodongMultiTextBean) obj;
                    String defualtValue = huodongTextBean.getDefualtValue();
                    if (!TextUtils.isEmpty(defualtValue)) {
                        ValueListItem valueListItem = new ValueListItem();
                        valueListItem.setType(UploadCustomType.TYPE_MULTI_TEXT.value);
                        valueListItem.setValue(defualtValue);
                        valueListItem.setCustomUUID(huodongTextBean.getCustomUUID());
                        additionFileds.add(valueListItem);
                    }
                } else if (obj instanceof HuodongRadioContainerBean) {
                    HuodongRadioContainerBean radioContainerBean = (HuodongRadioContainerBean) obj;
                    List<HuodongRadioBean> huodongRadioBeanList = radioContainerBean.getHuodongRadioBeanList();
                    if (huodongRadioBeanList != null && huodongRadioBeanList.size() > 0) {
                        ValueListItem valueListItem = new ValueListItem();
                        valueListItem.setType(UploadCustomType.TYPE_SINGLE_SELECT.value);
                        valueListItem.setCustomUUID(radioContainerBean.getCustomUUID());
                        // The first option flagged 1 supplies the value. If none is flagged, the
                        // item is still added with its type and UUID but with no value set.
                        for (int j = 0; j < huodongRadioBeanList.size(); j++) {
                            HuodongRadioBean huodongRadioBean = huodongRadioBeanList.get(j);
                            int isDefault = huodongRadioBean.getIsDefault();
                            if (isDefault == 1) {
                                valueListItem.setValue(huodongRadioBean.getLabel());
                                break;
                            }
                        }
                        additionFileds.add(valueListItem);
                    }
                } else if (obj instanceof HuodongCheckBoxContainerBean) {
                    HuodongCheckBoxContainerBean checkBoxContainerBean = (HuodongCheckBoxContainerBean) obj;
                    List<HuodongCheckBoxBean> huodongCheckBoxBeanList = checkBoxContainerBean.getHuodongCheckBoxBeanList();
                    if (huodongCheckBoxBeanList != null && huodongCheckBoxBeanList.size() > 0) {
                        ValueListItem valueListItem = new ValueListItem();
                        valueListItem.setType(UploadCustomType.TYPE_MULTI_SELECT.value);
                        valueListItem.setCustomUUID(checkBoxContainerBean.getCustomUUID());
                        List<String> valueList = new ArrayList<>();
                        for (int j = 0; j < huodongCheckBoxBeanList.size(); j++) {
                            HuodongCheckBoxBean checkBoxBean = huodongCheckBoxBeanList.get(j);
                            int isDefault = checkBoxBean.getIsDefault();
                            if (isDefault == 1) {
                                valueList.add(checkBoxBean.getLabel());
                            }
                        }
                        if (checkBoxContainerBean.isRequired() && valueList.size() <= 0) {
                            ToastUtils.showToast("请至少选择一个" + checkBoxContainerBean.getDisplayName());
                            return;
                        }
                        // Unlike the other answers, a multi-select value is the list of ticked
                        // labels, so it serializes as a JSON array.
                        valueListItem.setValue(valueList);
                        additionFileds.add(valueListItem);
                    }
                } else if (obj instanceof HuodongSpannerBean) {
                    HuodongSpannerBean spannerBean = (HuodongSpannerBean) obj;
                    String help = spannerBean.getDefualtValue();
                    if (!TextUtils.isEmpty(help)) {
                        ValueListItem valueListItem = new ValueListItem();
                        valueListItem.setCustomUUID(spannerBean.getCustomUUID());
                        // Both dropdown kinds send their stored display string. The type is set
                        // only when it matches one of the two dropdown kinds.
                        UploadCustomType uploadCustomType = spannerBean.getUploadCustomType();
                        if (uploadCustomType == UploadCustomType.TYPE_DROPDOWN) {
                            valueListItem.setValue(help);
                            valueListItem.setType(UploadCustomType.TYPE_DROPDOWN.value);
                        } else if (uploadCustomType == UploadCustomType.TYPE_DROPDOWN_LEVEL) {
                            valueListItem.setValue(help);
                            valueListItem.setType(UploadCustomType.TYPE_DROPDOWN_LEVEL.value);
                        }
                        additionFileds.add(valueListItem);
                    }
                }
            }
        }
        // The whole list becomes JSON and then Base64 text, sent as one parameter.
        String encodeString = Base64Coder.encodeString(new Gson().toJson(additionFileds));
        Log.e("TAG", "valueListStr==>" + encodeString);
        // Switches the upload progress dialog to an indeterminate state while the form post runs.
        if (dialogProgress != null) {
            dialogProgress.setTitle("请稍后...");
            dialogProgress.setIndeterminateMode();
        }
        HuodongApi.sendToJoinDataPost(userId + "", activityId + "", title, photoId, encodeString, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Result resultBean = HuodongJsonParser.getResult(result);
                // Points from the response are shown in the success toast. A failed result shows
                // the server message and keeps the page open so the user can try again.
                if (resultBean.isSuccess()) {
                    ToastUtils.showToastCustom(mContext.getString(R.string.tjhuodong_upwork_success), HuodongJsonParser.getPoints(result));
                    // A raffle id above zero makes the app ask for a draw chance. Each path after
                    // that closes the page, whether the chance is granted or not.
                    if (applyRaffleId > 0) {
                        //有摇奖 获取一次摇奖机会
                        ShakeChanceHandler.getDrawRaffleChance(mContext, applyRaffleId, activityId, 5, new CallbackInterface1() {
                            @Override
                            public void onComplete(boolean b, final int daffleForm) {
                                if (b) {
                                    // Every way out of the raffle dialog (cancel, confirm, close)
                                    // finishes the page. Confirm first opens the lottery content.
                                    RaffleHandler.openObtainRaffleDialogFromHuodongSignup(mContext, "上传成功,恭喜您获得一次抽奖机会~", new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            finish();
                                        }
                                    }, new ObtainRaffleDialog.OnClickPositiveListener() {
                                        @Override
                                        public void onClickPositive() {
                                            // The form value returned by the chance request is
                                            // copied onto the raffle bean before the bean is
                                            // opened.
                                            ShakeRaffleBean shakeRaffleBean = new ShakeRaffleBean(applyRaffleId, applyRaffleId, TypeContent.LOTTERY.value(), 0);
                                            shakeRaffleBean.setDaffleForm(daffleForm);
                                            shakeRaffleBean.setLotteryType(2);
                                            TJAppProviderImplWrap.getInstance().handleOpenContent(mContext, shakeRaffleBean);
                                            finish();
                                        }
                                    }, new ObtainRaffleDialog.OnClickCloseListener() {
                                        @Override
                                        public void onClickClose() {
                                            finish();
                                        }
                                    });
                                } else {
                                    ToastUtils.showToast("上传成功");
                                    // The page closes 800 ms later instead of at once.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            finish();
                                        }
                                    }, 800);
                                }
                            }
                        });
                    } else {
                        ToastUtils.showToast("上传成功");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 800);
                    }
                } else {
                    ToastUtils.showToast(resultBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after success and after error alike, so the dialog is always dismissed once
                // the post ends.
                if (dialogProgress != null) {
                    dialogProgress.dismiss();
                }
            }
        });
    }

    private void loadUpload() {
        // Fetches the form model for activityId. A successful result is parsed and built into
        // rows; a failed one shows the error state and the server message.
        HuodongApi.getApplyFormModelByActivityId(activityId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Parsing and row building run inside this try, so an exception thrown anywhere in
                // initFormModel is caught and printed here.
                try {
                    Result result = BaseJsonParser.getResult(s);
                    if (result.isSuccess()) {
                        GetCansaiFormData castFormData = HuodongJsonParser.parseGetCansaiFormData(s);
                        initFormModel(castFormData);
                    } else {
                        String msg = result.getMsg();
                        mSrlRefresh.showNetError();
                        ToastUtils.showToast(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                mSrlRefresh.showNetError();
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {
                // Ends the refresh state once the request finishes, whatever the outcome.
                SmartRefreshHelp.finishRefresh(mSrlRefresh);
            }
        });
    }

    /**
     * Builds the full row list and replaces the adapter data in one step. The title row always
     * comes first. A PEOPLE target also adds a required avatar container. After those, each custom
     * item becomes a row chosen by its custom type, and null items or unknown types are skipped. A
     * null model leaves the list empty.
     */
    private void initFormModel(GetCansaiFormData model) {
        List<Object> allData = new ArrayList<>();
        if (model != null) {
            int targetType = model.getTargetType();
            String title = model.getTitle();
            // For a PEOPLE target, the title label is fixed and the avatar row uses the fixed
            // container id. For any other target, the server title is used as the label when it is
            // non-empty.
            if (targetType == UploadTargetType.PEOPLE.value) {
                //作品标题
                HuodongTextBean huodongTextBean = new HuodongTextBean(UploadTargetType.PEOPLE, true);
                huodongTextBean.setDisplayName("参选作品标题");
                huodongTextBean.setInputType(1);
                allData.add(huodongTextBean);

                //头像
                HuodongSourceContainerBean sourceBean = new HuodongSourceContainerBean(ID_SOURCE_CONTAINER_PEOPLE, UploadSourceType.PHOTO, true);
                ArrayList<Object> list = new ArrayList<>();
                list.add(new HuodongSourceAddBean());
                sourceBean.setDisplayName("参选人物头像");
                sourceBean.setTargetType(UploadTargetType.PEOPLE);
                sourceBean.setHuodongUploadSourceBeans(list);
                allData.add(sourceBean);
            } else {
                //作品标题
                HuodongTextBean huodongTextBean = new HuodongTextBean(UploadTargetType.MATTER, true);
                if (!TextUtils.isEmpty(title)) {
                    huodongTextBean.setDisplayName(title);
                } else {
                    huodongTextBean.setDisplayName("参选作品标题");
                }
                huodongTextBean.setInputType(1);
                allData.add(huodongTextBean);
            }

            List<GetCansaiFormData.CustomItem> custom = model.getCustom();
            if (custom != null && custom.size() > 0) {
                for (int i = 0; i < custom.size(); i++) {
                    GetCansaiFormData.CustomItem customItem = custom.get(i);
                    if (customItem != null) {
                        if (customItem.getCustomType() == UploadCustomType.TYPE_SINGLE_TEXT.value) {
                            // allowNull of 0 marks the field as required. The same rule is used
                            // for every custom row type below.
                            HuodongTextBean huodongTextBean = new HuodongTextBean(UploadCustomType.TYPE_SINGLE_TEXT, customItem.getAllowNull() == 0, customItem.getCustomUUID());
                            huodongTextBean.setDisplayName(customItem.getDisplayName());
                            huodongTextBean.setHint(customItem.getHelp());
                            huodongTextBean.setDefualtValue(customItem.getDefaultValue());
                            // Numeric fields get a regex for a whole number with a non-zero first
                            // digit, such as 7 or 120, along with input type 2.
                            if ("1".equals(customItem.getNumerical())) {//只能输入数字
                                huodongTextBean.setRegex("[1-9]\\d*");
                                huodongTextBean.setInputType(2);
                            } else {
                                huodongTextBean.setInputType(1);
                            }
                            String textLength = customItem.getTextLength();
                            if (!TextUtils.isEmpty(textLength)) {
                                // The length arrives as a string and is parsed here. Text that is
                                // not a number throws NumberFormatException.
                                huodongTextBean.setTextLength(Integer.parseInt(textLength));
                            }
                            allData.add(huodongTextBean);
                        } else if (customItem.getCustomType() == UploadCustomType.TYPE_MULTI_TEXT.value) {
                            HuodongMultiTextBean huodongTextBean = new HuodongMultiTextBean(UploadCustomType.TYPE_MULTI_TEXT, customItem.getAllowNull() == 0, customItem.getCustomUUID());
                            huodongTextBean.setDisplayName(customItem.getDisplayName());
                            huodongTextBean.setHint(customItem.getHelp());
                            huodongTextBean.setDefualtValue(customItem.getDefaultValue());
                            if ("1".equals(customItem.getNumerical())) {//只能输入数字
                                huodongTextBean.setRegex("[1-9]\\d*");
                                huodongTextBean.setInputType(2);
                            } else {
                                huodongTextBean.setInputType(1);
                            }
                            String textLength = customItem.getTextLength();
                            if (!TextUtils.isEmpty(textLength)) {
                                huodongTextBean.setTextLength(Integer.parseInt(textLength));
                            }
                            allData.add(huodongTextBean);
                        } else if (customItem.getCustomType() == UploadCustomType.TYPE_SINGLE_SELECT.value) {
                            // Radio and checkbox rows keep the server customId, which getPosition
                            // uses later to find them again when a selection changes.
                            HuodongRadioContainerBean huodongRadioContainerBean = new HuodongRadioContainerBean(customItem.getCustomId(), UploadCustomType.TYPE_SINGLE_SELECT, customItem.getAllowNull() == 0, customItem.getCustomUUID());
                            huodongRadioContainerBean.setDisplayName(customItem.getDisplayName());
                            List<GetCansaiFormData.OptionItem> options = customItem.getOptions();
                            ArrayList<HuodongRadioBean> radioBeanList = new ArrayList<>();
                            if (options != null && options.size() > 0) {
                                for (int j = 0; j < options.size(); j++) {
                                    GetCansaiFormData.OptionItem optionItem = options.get(j);
                                    if (optionItem != null) {
                                        HuodongRadioBean huodongRadioBean = new HuodongRadioBean();
                                        // Option ids are 1-based positions within this field.
                                        huodongRadioBean.setId(j + 1);
                                        huodongRadioBean.setLabel(optionItem.getLabel());
                                        huodongRadioBean.setIsDefault(optionItem.getIsDefault());
                                        radioBeanList.add(huodongRadioBean);
                                    }
                                }
                            }
                            huodongRadioContainerBean.setHuodongRadioBeanList(radioBeanList);
                            allData.add(huodongRadioContainerBean);
                        } else if (customItem.getCustomType() == UploadCustomType.TYPE_MULTI_SELECT.value) {
                            HuodongCheckBoxContainerBean huodongCheckBoxContainerBean = new HuodongCheckBoxContainerBean(customItem.getCustomId(), UploadCustomType.TYPE_MULTI_SELECT, customItem.getAllowNull() == 0, customItem.getCustomUUID());
                            huodongCheckBoxContainerBean.setDisplayName(customItem.getDisplayName());
                            List<GetCansaiFormData.OptionItem> options = customItem.getOptions();
                            ArrayList<HuodongCheckBoxBean> checkBoxBeanList = new ArrayList<>();
                            if (options != null && options.size() > 0) {
                                for (int j = 0; j < options.size(); j++) {
                                    GetCansaiFormData.OptionItem optionItem = options.get(j);
                                    if (optionItem != null) {
                                        HuodongCheckBoxBean huodongCheckBoxBean = new HuodongCheckBoxBean();
                                        huodongCheckBoxBean.setLabel(optionItem.getLabel());
                                        huodongCheckBoxBean.setIsDefault(optionItem.getIsDefault());
                                        checkBoxBeanList.add(huodongCheckBoxBean);
                                    }
                                }
                            }
                            huodongCheckBoxContainerBean.setHuodongCheckBoxBeanList(checkBoxBeanList);
                            allData.add(huodongCheckBoxContainerBean);
                        } else if (customItem.getCustomType() == UploadCustomType.TYPE_FILE.value && customItem.getFileType() == 3) {//图片
                            HuodongSourceContainerBean huodongSourceContainerBean = new HuodongSourceContainerBean(customItem.getCustomId(), UploadSourceType.PIC, customItem.getAllowNull() == 0, customItem.getCustomUUID());
                            huodongSourceContainerBean.setDisplayName("图片上传");
                            // The server upload length becomes the container's maximum, which
                            // limits how many files the picker may return and when the placeholder
                            // comes back.
                            huodongSourceContainerBean.setSourceNumber(customItem.getUploadLength());
                            ArrayList<Object> list = new ArrayList<>();
                            list.add(new HuodongSourceAddBean());
                            huodongSourceContainerBean.setHuodongUploadSourceBeans(list);
                            huodongSourceContainerBean.setUploadCustomType(UploadCustomType.TYPE_FILE);
                            allData.add(huodongSourceContainerBean);
                        } else if (customItem.getCustomType() == UploadCustomType.TYPE_FILE.value && customItem.getFileType() == 1) {//视频
                            HuodongSourceContainerBean huodongSourceContainerBean = new HuodongSourceContainerBean(customItem.getCustomId(), UploadSourceType.VIDEO, customItem.getAllowNull() == 0, customItem.getCustomUUID());
                            huodongSourceContainerBean.setSourceNumber(customItem.getUploadLength());
                            huodongSourceContainerBean.setDisplayName("媒体上传");
                            ArrayList<Object> list = new ArrayList<>();
                            list.add(new HuodongSourceAddBean());
                            huodongSourceContainerBean.setHuodongUploadSourceBeans(list);
                            huodongSourceContainerBean.setUploadCustomType(UploadCustomType.TYPE_FILE);
                            allData.add(huodongSourceContainerBean);
                        } else if (customItem.getCustomType() == UploadCustomType.TYPE_DROPDOWN_LEVEL.value) {//一级二级联动
                            // Two-level dropdowns store paired lists, one title for each
                            // first-level option and a matching list of child options.
                            HuodongSpannerBean huodongSpannerBean = new HuodongSpannerBean(customItem.getCustomId(), 2, UploadCustomType.TYPE_DROPDOWN_LEVEL, customItem.getCustomUUID());
                            huodongSpannerBean.setDisplayName(customItem.getDisplayName());
                            huodongSpannerBean.setHelp(customItem.getHelp());
                            List<GetCansaiFormData.OptionItem> options = customItem.getOptions();
                            List<String> level1 = new ArrayList<>();
                            List<ArrayList<String>> level2 = new ArrayList<>();
                            if (options != null && options.size() > 0) {
                                for (int j = 0; j < options.size(); j++) {
                                    GetCansaiFormData.OptionItem optionItem = options.get(j);
                                    if (optionItem != null) {
                                        level1.add(optionItem.getRelatedTitle());
                                        List<GetCansaiFormData.OptionRelativeChildren> relativeChildren = optionItem.getRelativeChildren();
                                        ArrayList<String> list = new ArrayList<>();
                                        if (relativeChildren != null && relativeChildren.size() > 0) {
                                            for (int k = 0; k < relativeChildren.size(); k++) {
                                                GetCansaiFormData.OptionRelativeChildren children = relativeChildren.get(k);
                                                if (children != null) {
                                                    list.add(children.getRelatedOption());
                                                }
                                            }
                                        }
                                        // A child list is appended for every non-null option, even
                                        // one with no children, so level2 always stays the same
                                        // length as level1.
                                        level2.add(list);
                                    }
                                }
                            }
                            huodongSpannerBean.setLevel1(level1);
                            huodongSpannerBean.setLevel2(level2);
                            allData.add(huodongSpannerBean);
                        } else if (customItem.getCustomType() == UploadCustomType.TYPE_DROPDOWN.value) {//单级联动
                            // The flat dropdown's starting value is the label of the last option
                            // flagged as default. If options A and B are both flagged, the value
                            // starts as B. With none flagged, it starts empty.
                            HuodongSpannerBean huodongSpannerBean = new HuodongSpannerBean(customItem.getCustomId(), 1, UploadCustomType.TYPE_DROPDOWN, customItem.getCustomUUID());
                            huodongSpannerBean.setDisplayName(customItem.getDisplayName());
                            huodongSpannerBean.setHelp(customItem.getHelp());
                            List<GetCansaiFormData.OptionItem> options = customItem.getOptions();
                            List<HuodongSpannerOptions> huodongSpannerOptions = new ArrayList<>();
                            String defualtValue = "";
                            if (options != null && options.size() > 0) {
                                for (int j = 0; j < options.size(); j++) {
                                    GetCansaiFormData.OptionItem optionItem = options.get(j);
                                    if (optionItem != null) {
                                        String label = optionItem.getLabel();
                                        int isDefault = optionItem.getIsDefault();
                                        if (isDefault == 1) {
                                            defualtValue = label;
                                        }
                                        HuodongSpannerOptions huodongSpannerOptions1 = new HuodongSpannerOptions();
                                        huodongSpannerOptions1.setLabel(label);
                                        huodongSpannerOptions1.setIsDefault(isDefault);
                                        huodongSpannerOptions.add(huodongSpannerOptions1);
                                    }
                                }
                            }
                            huodongSpannerBean.setSpannerOptions(huodongSpannerOptions);
                            huodongSpannerBean.setDefualtValue(defualtValue);
                            allData.add(huodongSpannerBean);
                        }
                    }
                }
            }
        }
        // setList replaces every row at once. Later position lookups search this list.
        baseBinderAdapter.setList(allData);
    }

    /**
     * 处理radio选择
     */
    private void handleRadio(HuodongRadioContainerBean huodongRadioContainerBean, HuodongRadioBean huodongRadioBean) {
        // Makes the single-choice flags exclusive: the chosen option gets 1 and every other option
        // gets 0. The row is redrawn only if its container can still be found in the list.
        if (huodongRadioContainerBean == null || huodongRadioBean == null) return;
        int posItion = getPosition(huodongRadioContainerBean.getCustomId());
        if (inRange(posItion)) {
            List<HuodongRadioBean> beanList = huodongRadioContainerBean.getHuodongRadioBeanList();
            if (beanList != null && beanList.size() > 0) {
                for (HuodongRadioBean radioBean : beanList) {
                    if (radioBean.equals(huodongRadioBean)) {
                        radioBean.setIsDefault(1);
                    } else {
                        radioBean.setIsDefault(0);
                    }
                }
            }
            baseBinderAdapter.setData(posItion, huodongRadioContainerBean);
        }
    }

    /**
     * 处理checkbox选择
     */
    private void handleCheckBox(HuodongCheckBoxContainerBean huodongCheckBoxContainerBean, HuodongCheckBoxBean huodongCheckBoxBean) {
        // Flips the flag of the tapped option only, leaving the rest as they were. Tapping a
        // ticked box clears it, and tapping a clear box ticks it.
        if (huodongCheckBoxContainerBean == null || huodongCheckBoxBean == null) return;
        int posItion = getPosition(huodongCheckBoxContainerBean.getCustomId());
        if (inRange(posItion)) {
            List<HuodongCheckBoxBean> beanList = huodongCheckBoxContainerBean.getHuodongCheckBoxBeanList();
            if (beanList != null && beanList.size() > 0) {
                for (HuodongCheckBoxBean checkBoxBean : beanList) {
                    if (checkBoxBean.equals(huodongCheckBoxBean)) {
                        int isDefault = checkBoxBean.getIsDefault();
                        if (isDefault == 1) {
                            checkBoxBean.setIsDefault(0);
                        } else {
                            checkBoxBean.setIsDefault(1);
                        }
                    }
                }
                baseBinderAdapter.setData(posItion, huodongCheckBoxContainerBean);
            }
        }
    }

    /**
     * 添加图片或者视频源
     */
    private void handleAddSource(final int position, final HuodongSourceContainerBean huodongSourceContainerBean) {
        if (huodongSourceContainerBean == null) return;
        // A fresh list of the real source beans, without the placeholder. New picks are added to
        // it, and the placeholder is added back at the end when room remains.
        final List<Object> objects = numberUploadSource(huodongSourceContainerBean);

        final int currentNumber = huodongSourceContainerBean.getSourceNumber();
        // The picker is limited to the free slots. With a maximum of 9 and 4 files already chosen,
        // it allows 5 more.
        final int currentSourceNumber = currentNumber - objects.size();//总共还可以选择多少张 图片或者视频
        Log.e("TAG", "还需要上传==>" + currentSourceNumber);

        final UploadSourceType uploadSourceType = huodongSourceContainerBean.getUploadSourceType();

        // The picker opens only from onGranted, and only for picture, photo or video containers.
        // The denial callbacks do nothing, so a refused permission just leaves the form as it was.
        PermissionManager.getInstance().requestEachCombined(this, new PermissionCallBack() {
            @Override
            public void onGranted(String permission) {
                if (uploadSourceType == UploadSourceType.PHOTO || uploadSourceType == UploadSourceType.PIC) {
                    PictureSelectorUtils.getInstance().seletImage(HuodongUploadWorkActivity.this, currentSourceNumber, new ImageSelectResutStringListListener() {
                        @Override
                        public void callBack(List<String> pathList) {
                            if (pathList != null && pathList.size() > 0) {
                                for (int i = 0; i < pathList.size(); i++) {
                                    HuodongSourceBean sourceBean = new HuodongSourceBean(uploadSourceType);
                                    sourceBean.setSourcePath(pathList.get(i));
                                    objects.add(sourceBean);
                                }
                                // The add button comes back only while the count is below the
                                // maximum. At 9 of 9, no placeholder is added and no more files
                                // can be picked.
                                if (objects.size() < currentNumber) {
                                    objects.add(new HuodongSourceAddBean());
                                }
                                huodongSourceContainerBean.setHuodongUploadSourceBeans(objects);
                                // The position was found before the permission and picker steps,
                                // so it is checked again before the row is redrawn.
                                if (inRange(position)) {
                                    baseBinderAdapter.setData(position, huodongSourceContainerBean);
                                }
                            }
                        }
                    });
                } else if (uploadSourceType == UploadSourceType.VIDEO) {
                    PictureSelectorUtils.getInstance().seletVideo(HuodongUploadWorkActivity.this, currentSourceNumber, new ImageSelectResutStringListListener() {
                        @Override
                        public void callBack(List<String> pathList) {
                            if (pathList != null && pathList.size() > 0) {
                                for (int i = 0; i < pathList.size(); i++) {
                                    HuodongSourceBean sourceBean = new HuodongSourceBean(uploadSourceType);
                                    sourceBean.setSourcePath(pathList.get(i));
                                    objects.add(sourceBean);
                                }
                                if (objects.size() < currentNumber) {
                                    objects.add(new HuodongSourceAddBean());
                                }
                                huodongSourceContainerBean.setHuodongUploadSourceBeans(objects);
                                if (inRange(position)) {
                                    baseBinderAdapter.setData(position, huodongSourceContainerBean);
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onDenied(String permission) {

            }

            @Override
            public void onDeniedWithNeverAsk(String permission) {

            }
        }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 删除图片或者视频源
     */
    private void handleDelSource(final int position, String sourcePath, HuodongSourceContainerBean huodongSourceContainerBean) {
        // Removes the first bean whose path matches, then rebuilds the list. With a maximum of 3
        // and 3 files chosen (so no placeholder), deleting one leaves 2, and the add button
        // returns.
        if (huodongSourceContainerBean == null || TextUtils.isEmpty(sourcePath)) return;
        int currentSourceNumber = huodongSourceContainerBean.getSourceNumber();
        List<Object> huodongUploadSourceBeans = huodongSourceContainerBean.getHuodongUploadSourceBeans();
        if (huodongUploadSourceBeans != null && huodongUploadSourceBeans.size() > 0) {
            for (int i = 0; i < huodongUploadSourceBeans.size(); i++) {
                Object obj = huodongUploadSourceBeans.get(i);
                if (obj instanceof HuodongSourceBean) {
                    HuodongSourceBean sourceBean = (HuodongSourceBean) obj;
                    if (sourceBean != null) {
                        if (sourcePath.equals(sourceBean.getSourcePath())) {
                            // Stopping after the first match means that duplicate paths are
                            // removed one tap at a time.
                            huodongUploadSourceBeans.remove(obj);
                            break;
                        }
                    }
                }
            }
        }
        // Rebuilding through numberUploadSource drops any old placeholder, so at most one
        // placeholder is added back, always last.
        List<Object> objects = numberUploadSource(huodongSourceContainerBean);
        if (objects.size() < currentSourceNumber) {
            objects.add(new HuodongSourceAddBean());
        }
        huodongSourceContainerBean.setHuodongUploadSourceBeans(objects);
        baseBinderAdapter.setData(position, huodongSourceContainerBean);
    }

    /**
     * Returns a new list of only the real source beans, without the placeholder, in their order.
     * The container's source list must not be null, because it is read without a check.
     */
    private List<Object> numberUploadSource(HuodongSourceContainerBean huodongSourceContainerBean) {
        List<Object> objects = new ArrayList<>();
        if (huodongSourceContainerBean != null) {
            List<Object> huodongUploadSourceBeans = huodongSourceContainerBean.getHuodongUploadSourceBeans();
            for (int i = 0; i < huodongUploadSourceBeans.size(); i++) {
                Object obj = huodongUploadSourceBeans.get(i);
                if (obj instanceof HuodongSourceBean) {
                    objects.add(obj);
                }
            }
        }
        return objects;
    }

    /**
     * Checks a position against the adapter's data size before any get or setData call.
     */
    private boolean inRange(int position) {
        List<?> list = baseBinderAdapter.getData();
        return position >= 0 && position < list.size();
    }

    /**
     * Searches the data list for the row carrying this customId, checking radio, checkbox, source
     * and dropdown containers. It returns the index of that row plus the adapter's header count.
     */
    private int getPosition(int customId) {
        int headerLayoutCount = baseBinderAdapter.getHeaderLayoutCount();
        List<?> list = baseBinderAdapter.getData();
        if (list == null) return headerLayoutCount;
        for (int i = 0; i < list.size(); i++) {
            Object obj = list.get(i);
            if (obj instanceof HuodongRadioContainerBean) {
                HuodongRadioContainerBean containerBean = (HuodongRadioContainerBean) obj;
                if (customId == containerBean.getCustomId()) {
                    return headerLayoutCount + i;
                }
            } else if (obj instanceof HuodongCheckBoxContainerBean) {
                HuodongCheckBoxContainerBean huodongCheckBoxContainerBean = (HuodongCheckBoxContainerBean) obj;
                if (customId == huodongCheckBoxContainerBean.getCustomId()) {
                    return headerLayoutCount + i;
                }
            } else if (obj instanceof HuodongSourceContainerBean) {
                HuodongSourceContainerBean huodongSourceContainerBean = (HuodongSourceContainerBean) obj;
                if (customId == huodongSourceContainerBean.getCustomId()) {
                    return headerLayoutCount + i;
                }
            } else if (obj instanceof HuodongSpannerBean) {
                HuodongSpannerBean huodongSpannerBean = (HuodongSpannerBean) obj;
                if (customId == huodongSpannerBean.getCustomId()) {
                    return headerLayoutCount + i;
                }
            } else if (obj instanceof HuodongPhoneBean) {
                return headerLayoutCount + i;
            }
        }
        return headerLayoutCount;
    }
}
