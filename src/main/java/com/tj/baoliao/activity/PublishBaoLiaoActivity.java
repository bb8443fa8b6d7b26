/*
 * Lets a signed-in user write a text report of up to 200 characters, pick one channel tag, attach
 * up to nine images and one video, and optionally add the current location before submitting it.
 * initEventAndData wires the tag list, the file grid, the location lookup and the text watcher. It
 * then fetches the tags from the server, and the first tag is preselected once they arrive.
 * Publishing checks login, a bound phone number and non-empty text, then either submits at once or
 * first uploads the picked files through PushFileManager and submits only from its success
 * callback. mFileList, upSucList, selectedTagsId and the location fields are the state shared by
 * these steps, and toSubmit reads all of them when it builds the JSON body.
 */
package com.tj.baoliao.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tj.baoliao.R;
import com.tj.baoliao.adapter.DragModule;
import com.tj.baoliao.adapter.TagsListAdapter;
import com.tj.baoliao.adapter.UploadBaoLiaoPicVideoAdapter;
import com.tj.baoliao.bean.MyFile;
import com.tj.baoliao.bean.TagsBean;
import com.tj.baoliao.event.BaoLiaoBusConstant;
import com.tj.baoliao.http.BaoLiaoApi;
import com.tj.baoliao.http.BaoLiaoPaser;
import com.tj.picchoosetools.ImageSelectResutStringListListener;
import com.tj.picchoosetools.PictureSelectorUtils;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JEditText;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.route.tjbaoliao.bean.BaoLiaoListBean;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.upfile.PushFileManager;
import com.tj.tjbase.upfile.UpFile;
import com.tj.tjbase.upfile.ben.UpFileCallBean;
import com.tj.tjbase.upfile.callback.PushFilesCallback;
import com.tj.tjbase.utils.LocationUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.permission.PermissionCallBack;
import com.tj.tjbase.utils.permission.PermissionManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class PublishBaoLiaoActivity extends JBaseActivity implements View.OnClickListener {
    /**
     * Filled by the location listener and cleared, together with latitude and longitude, when the
     * address checkbox is unchecked; toSubmit sends latitude and longitude but takes the address
     * text from addressText rather than from this field.
     */
    private String localAddress;
    private double latitude;
    private double longitude;
    private CheckBox cb_address;
    /**
     * Quotas checked in chooseImg and chooseVieo against the number of entries of file type 1
     * (images) and 3 (videos) already in mFileList.
     */
    public static final int IMAGE_LIMIT_COUNT = 9;
    public static final int VIDEO_LIMIT_COUNT = 1;
    private List<TagsBean> mTagsList = new ArrayList<>();
    private List<BaoLiaoListBean> mList = new ArrayList<>();
    private static final String TAG = PublishBaoLiaoActivity.class.getSimpleName();
    private RecyclerView tagsRecyclerView;
    private RecyclerView fileRecyclerView;
    private LinearLayout ll_choose;
    private RelativeLayout rl_sum;
    private JEditText msgEdit;
    private TextView tvCurrentNum;
    private TextView tv_sum;
    private ImageView imgBtn;
    private ImageView videoBtn;
    private TextView addressText;
    private TagsListAdapter adapter;
    private WrapToolbar wrapToolbar;
    private TextView baoliao_uploading_btn;
    /**
     * Id of the chosen channel tag; 0 means none is chosen, and toSubmit then leaves channelId out
     * of the request.
     */
    private int selectedTagsId;
    private UploadBaoLiaoPicVideoAdapter fileAdapter;
    /**
     * Backing list of the file grid: file type 1 entries are images, 3 are videos and 0 is the
     * add-button entry that showAddBtn inserts; only types 1 and 3 are collected for upload.
     */
    private List<MyFile> mFileList = new ArrayList<>();
    /**
     * Results of the last successful upload; in this class it is written only in onSucess and read
     * by toSubmit to build pictureList and streamId.
     */
    List<UpFileCallBean> upSucList = new ArrayList<>();
    private boolean isUploading = false;

    @Override
    protected int getLayout() {
        return R.layout.tjbaoliao_activity_publish_baoliao;
    }


    /**
     * Maximum description length, enforced by truncation in afterTextChanged.
     */
    private static final int MAX_NUM = 200;
    private int mfrom;
    private int mto;

    @Override
    protected void initEventAndData() {
        tagsRecyclerView = findViewById(R.id.tags_listview);
        fileRecyclerView = findViewById(R.id.rv_list);
        wrapToolbar = findViewById(R.id.wrapToolbar);
        // The back arrow just closes the screen; nothing typed or picked is kept.
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                PublishBaoLiaoActivity.this.finish();
            }
        });
        imgBtn = findViewById(R.id.imgBtn);
        videoBtn = findViewById(R.id.videoBtn);
        ll_choose = findViewById(R.id.ll_choose);
        addressText = findViewById(R.id.tv_address);
        cb_address = findViewById(R.id.cb_address);
        msgEdit = findViewById(R.id.messageEdit);
        tvCurrentNum = findViewById(R.id.tv_current_num);
        tv_sum = findViewById(R.id.tv_sum);
        rl_sum = findViewById(R.id.rl_sum);

        //发布
        baoliao_uploading_btn = findViewById(R.id.baoliao_uploading_btn);

        imgBtn.setOnClickListener(this);
        videoBtn.setOnClickListener(this);
        baoliao_uploading_btn.setOnClickListener(this);
        //标签
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        tagsRecyclerView.setLayoutManager(layoutManager);
        adapter = new TagsListAdapter(mTagsList);
        tagsRecyclerView.setAdapter(adapter);
        // Acts as a single choice: every tag is unchecked, the tapped one is checked and its id
        // stored, which keeps selectedTagsId in step with the one checked tag.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                for (int i = 0; i < mTagsList.size(); i++) {
                    mTagsList.get(i).setCheck(false);
                }
                TagsBean tagsBean = mTagsList.get(position);
                tagsBean.setCheck(true);
                adapter.notifyDataSetChanged();
                selectedTagsId = tagsBean.getId();
            }
        });
        //文件
        GridLayoutManager fileLayoutManager = new GridLayoutManager(this, 3);
        fileRecyclerView.setLayoutManager(fileLayoutManager);
        fileAdapter = new UploadBaoLiaoPicVideoAdapter(mFileList);
        fileRecyclerView.setAdapter(fileAdapter);
        fileAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // The add-button entry has file type 0, so tapping it opens the image picker;
                // tapping any other entry asks for confirmation and then deletes it.
                int fileType = mFileList.get(position).getFileType();
                if (fileType == 0) {
                    //添加Item
                    chooseImg();
                } else {
                    new AlertDialog.Builder(mContext)
                            .setTitle("提示")
                            .setMessage("确定要删除吗？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // position is the index captured when the item was tapped, and
                                    // the entry at that index is removed once the user confirms.
                                    mFileList.remove(position);
                                    // After an image is removed the add-button entry is rebuilt so
                                    // it reappears when there is room; removing a video leaves the
                                    // other entries as they are.
                                    if (fileType == 1) {
                                        showAddBtn();
                                    }

                                    fileAdapter.notifyDataSetChanged();
                                    // Brings the picker buttons back only when the list has become
                                    // fully empty.
                                    showChosePicVideoLayout();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                }
            }
        });

        // item drag
        DragModule dragModule = new DragModule(fileAdapter);
        dragModule.setDragEnabled(true);
        dragModule.setOnItemDragListener(onItemDragListener);
        DragAndSwipeCallback dragCallback = new DragAndSwipeCallback(dragModule); //拖拽回调类

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(dragCallback);
        itemTouchHelper.attachToRecyclerView(fileRecyclerView);

        // Fetching tags and starting location are both asynchronous; their results arrive later in
        // callbacks.
        getTags();//获取标签

        location();//定位

        cb_address.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box only prompts for GPS when it is off; the location lookup itself
                // was already started by location() during setup.
                if (isChecked) {
                    //打开
                    boolean gpsEnabled = LocationUtils.isGpsEnabled(mContext);
                    if (!gpsEnabled) {
                        ToastUtils.showToast("请打开GPS");
                        LocationUtils.openGpsSettings(mContext);
                    }


                }
                // Unchecking clears the stored coordinates and address so a later submit sends
                // empty values; the address label keeps whatever text it shows.
                if (!cb_address.isChecked()) {
                    //关闭
                    localAddress = "";
                    latitude = 0;
                    longitude = 0;
                }


            }
        });
        msgEdit.addTextChangedListener(watcher);
    }

    /**
     * True for any valid index into mFileList, 0 through size - 1, and false for every index when
     * the list is empty.
     */
    private boolean inRange(int position) {
        if (position >= 0 && position < mFileList.size()) {
            return true;
        }
        return false;
    }

    /**
     * These callbacks only log the positions involved in a drag.
     */
    OnItemDragListener onItemDragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            Log.e(TAG, "onItemDragStart: " + pos);
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            Log.e(TAG, "onItemDragMoving: " + "from==" + from + "  " + "to==" + to);
        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            Log.e(TAG, "onItemDragEnd: " + "pos=" + pos);
        }
    };

    /**
     * Receives fixes from the shared location service. A null fix or a nonzero error code is
     * ignored, and only the location types listed in the switch update the fields.
     */
    private AMapLocationListener mListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation == null) {
                return;
            }

            int errorCode = amapLocation.getErrorCode();
            //定位成功回调信息，设置相关消息
            if (errorCode == 0) {
                int locationType = amapLocation.getLocationType();
                switch (locationType) {
                    case 1:
                    case 8:
                    case 4:
                    case 5:
                    case 6:

                        latitude = amapLocation.getLatitude();//获取纬度
                        longitude = amapLocation.getLongitude();//获取经度
                        localAddress = amapLocation.getAddress();

                        Log.e("++++++++++++++++", "发布latitude==>" + latitude + "longitude===>" + longitude + "localAddress=====>" + localAddress);
                        // The service is stopped once a non-empty address has been shown, so no
                        // further fixes arrive; with an empty address the service keeps running
                        // and later fixes are tried again.
                        if (!TextUtils.isEmpty(localAddress)) {
                            addressText.setText(localAddress);
                            TJBase.getInstance().getLocationService().stop();

                        }
                        break;
                }

            }
        }
    };

    /**
     * Asks for fine location permission, and only on grant registers the listener and starts the
     * service. Denials are ignored, so the address label is never updated.
     */
    private void location() {
        PermissionManager.getInstance().requestEachCombined(this, new PermissionCallBack() {
            @Override
            public void onGranted(String permission) {
                TJBase.getInstance().getLocationService().registerListener(mListener);
                TJBase.getInstance().getLocationService().start();
            }

            @Override
            public void onDenied(String permission) {

            }

            @Override
            public void onDeniedWithNeverAsk(String permission) {
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Loads the channel tags. On a successful result the contents of mTagsList are replaced in
     * place rather than the field being reassigned, keeping the list the adapter was built with.
     */
    private void getTags() {
        BaoLiaoApi.listDiscloseChannel(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Result response = BaoLiaoPaser.getResult(result);
                if (response.isSuccess()) {
                    List<TagsBean> tagsList = BaoLiaoPaser.getTagsList(result);
                    mTagsList.clear();
                    mTagsList.addAll(tagsList);
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            // Runs once the request ends. If any tags are present, the first is checked and its id
            // becomes the default selectedTagsId; after a failed first load the list is empty and
            // selectedTagsId stays 0.
            @Override
            public void onFinished() {
                if (mTagsList.size() > 0) {
                    TagsBean tagsBean = mTagsList.get(0);
                    tagsBean.setCheck(true);
                    adapter.notifyDataSetChanged();
                    selectedTagsId = tagsBean.getId();
                }

            }
        });
    }

    /**
     * Dispatches by view id. A new RxPermissions is made on each click, and its request emits one
     * Boolean that is true only when all three permissions are granted.
     */
    @Override
    public void onClick(View v) {
        AutoTrackerAgent.onViewClick(v);
        RxPermissions rxPermission = new RxPermissions(this);

        // The image and video buttons both need camera and storage permissions before a picker
        // opens; a refusal shows a toast and nothing else happens.
        if (v.getId() == R.id.imgBtn) {
            //图片
            rxPermission.request(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).subscribe(new Observer<Boolean>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(Boolean aBoolean) {
                    if (aBoolean) {
                        chooseImg();

                    } else {
                        Toast.makeText(mContext, "权限被拒绝", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Toast.makeText(mContext, "请开启相关权限", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onComplete() {
                }
            });
        }

        if (v.getId() == R.id.videoBtn) {
            //小视频
            rxPermission.request(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).subscribe(new Observer<Boolean>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(Boolean aBoolean) {
                    if (aBoolean) {
                        chooseVieo();
                    } else {
                        Toast.makeText(mContext, "权限被拒绝", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Toast.makeText(mContext, "请开启相关权限", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onComplete() {
                }
            });
        }

        // Publishing checks login, then a bound phone number, then non-empty text, in that order.
        // Each failed check returns before anything is sent, and the user has to press publish
        // again afterwards.
        if (v.getId() == R.id.baoliao_uploading_btn) {
            //发布

            if (!User.isAlreadyLogined()) {
                //未登录调起登录
                TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
                return;
            } else {
                //校验是否绑定手机号
                String phoneNum = User.getInstance().getPhone();
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtils.showToast("请先绑定手机号");
                    TJUserProviderImplWrap.getInstance().launchUserInfo(mContext);
                    return;
                }
            }

            // toSubmit reads the text box again later, so edits made while files upload end up in
            // the request.
            String descriptionText = msgEdit.getText().toString();
            if (StringUtil.isEmpty(descriptionText)) {
                ToastUtils.showToast("爆料内容不能为空");
                return;
            }
            if (isUploading) {
                return;
            }

            //判断上传
            if (mFileList.size() == 0) {
                //纯文字
                toSubmit();
            } else {
                //拼接pic和video
                List<MyFile> picList = getSelectedFileByFileType(1);
                // An empty mFileList submits the text alone. Otherwise images are placed before
                // the video, and the add-button entry of type 0 is left out because only types 1
                // and 3 are collected.
                List<MyFile> videoList = getSelectedFileByFileType(3);
                List<MyFile> totalList = new ArrayList<>();
                totalList.addAll(picList);
                totalList.addAll(videoList);


                // Each picked file is wrapped with its own file type; toSubmit later splits the
                // upload results by getType using the same values 1 and 3.
                List<UpFile> upFileList = getUpFilesByMyFiles(totalList);

                //有文件展示
                final ProgressDialog progressDialog = PushFileManager.getInstance(mContext).getProgressDialog(mContext);
                //开始上传

                PushFileManager.getInstance(mContext).pushFileList(upFileList, mContext, new PushFilesCallback() {
                    @Override
                    public void onLoading(long total, long current) {
                        // Percent of bytes sent, so 512 of 2048 gives 25. With a total of 0 the
                        // float division yields NaN or infinity, which the int cast turns into 0
                        // or Integer.MAX_VALUE.
                        int round = (int) (current * 100.0f / total);
                        Log.e(TAG, "onLoading__current=" + current);
                        Log.e(TAG, "onLoading__total=" + total);
                        Log.e(TAG, "onLoading__progress=" + round);
                        progressDialog.setProgress(round);
                    }

                    @Override
                    public void onSucess(List<UpFileCallBean> upFileList) {

                        for (int i = 0; i < upFileList.size(); i++) {
                            Log.e(TAG, "文件列表上传成功 onSucess:url== " + upFileList.get(i).getUrl());
                            Log.e(TAG, "文件列表上传成功 onSucess:id== " + upFileList.get(i).getId());
                        }
                        //提交
                        progressDialog.dismiss();
                        // Earlier results are replaced, not appended, so toSubmit sees only this
                        // upload's files; submission starts here, only after the upload reports
                        // success.
                        upSucList.clear();
                        upSucList.addAll(upFileList);
                        toSubmit();

                    }

                    // On failure the dialog closes and the reason is shown; nothing is submitted.
                    @Override
                    public void onFail(String errorMessage) {
                        progressDialog.dismiss();
                        ToastUtils.showToast(errorMessage);
                    }
                });


            }
            //上传成功回调之后再去提交
        }

    }

    /**
     * Builds the JSON body from the current form state and posts it. The dialog shown first is
     * closed in the request's onFinished.
     */
    private void toSubmit() {

        showDialog("开始提交");
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("description", msgEdit.getText().toString());

            // A selectedTagsId of 0 means no tag was picked, so channelId is left out.
            if (selectedTagsId != 0) {
                jsonObject.put("channelId", selectedTagsId);
            }

            boolean checked = cb_address.isChecked();
            String address = "";
            String longitudetestr = "";
            String latitudetestr = "";

            // With the box checked the address comes from the label, and the two placeholder texts
            // become an empty string. The coordinates are sent as decimal strings, for example
            // "0.0" when no fix has arrived yet. With the box unchecked all three stay empty
            // strings.
            if (checked) {
                //校验
                address = addressText.getText().toString().trim();
                if ("正在定位...".equals(address)) {
                    address = "";
                }
                if ("未知位置".equals(address)) {
                    address = "";
                }
                latitudetestr = String.valueOf(latitude);
                longitudetestr = String.valueOf(longitude);
            }

            jsonObject.put("address", address);
            jsonObject.put("longitude", longitudetestr);
            jsonObject.put("latitude", latitudetestr);

            jsonObject.put("source", 3);

            JSONArray jsonArray = new JSONArray();
            //得到所有图片
            List<UpFileCallBean> picList = getUpFileListByFileType(upSucList, 1);
            for (int i = 0; i < picList.size(); i++) {
                JSONObject picO = new JSONObject();
                picO.put("picId", picList.get(i).getId());
                picO.put("picSort", i);
                jsonArray.put(picO);
                Log.e("TAG", "上传服务器的" + picList.get(i).getId());
            }
            //得到视频
            List<UpFileCallBean> videoList = getUpFileListByFileType(upSucList, 3);
            // Only the first video result is sent as streamId; the picker is asked for at most
            // VIDEO_LIMIT_COUNT minus the videos already picked.
            if (videoList.size() > 0) {
                jsonObject.put("streamId", videoList.get(0).getId());
            }

            jsonObject.put("pictureList", jsonArray);

            BaoLiaoApi.addDiscloseMaterial(jsonObject.toString(), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.e(TAG, "onSuccess:result= " + result);
                    Result response = BaoLiaoPaser.getResult(result);
                    // On success, listeners on the refresh key are told to reload, then the screen
                    // closes; a server failure shows its message and leaves the form for another
                    // try.
                    if (response.isSuccess()) {
                        //发送广播刷新爆料我的爆料列表
                        LiveEventBus.get(BaoLiaoBusConstant.REFRESH_MINE_BAOLIAO_LIST).post("刷新的的爆料和爆料列表");

                        ToastUtils.showToast("保存成功!");
                        finish();


                    } else {
                        ToastUtils.showToast(response.getMsg());
                    }

                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }

                @Override
                public void onFinished() {
                    // Closes the dialog from showDialog whatever the outcome.
                    dismissDialog();
                }

            });

        } catch (JSONException e) {
            // A JSON error is only printed, and no request is sent.
            e.printStackTrace();
        }

    }

    /**
     * The remaining quota is VIDEO_LIMIT_COUNT minus the videos already in mFileList: with none
     * picked it is 1, and with one picked the limit toast is shown instead of the picker.
     */
    private void chooseVieo() {
        //视频
        int selectedVideoCount = getSelectedFileCountByFileType(3);
        int canPickVideoCount = VIDEO_LIMIT_COUNT - selectedVideoCount;
        if (selectedVideoCount >= VIDEO_LIMIT_COUNT) {
            ToastUtils.showToast("最多可添加" + VIDEO_LIMIT_COUNT + "个视频");
        } else {
            ToastUtils.showToast("还可添加" + canPickVideoCount + "个视频");
            //压缩视频
            PictureSelectorUtils.getInstance().seletVideoWithCompress(this, canPickVideoCount, new ImageSelectResutStringListListener() {
                @Override
                public void callBack(List<String> result) {
                    // Each returned path becomes a type 3 entry with span size 1; unlike with
                    // images, the add-button entry is not rebuilt here.
                    if (result != null && result.size() > 0) {
                        for (int i = 0; i < result.size(); i++) {
                            String videoPath = result.get(i).trim();
                            MyFile myFile = new MyFile(videoPath, 3);
                            myFile.setSpanSize(1);
                            mFileList.add(myFile);
                            fileAdapter.notifyDataSetChanged();
                            hideChosePicVideoLayout();
                        }

                    }
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    /**
     * Hides the picker buttons once the grid has any entry, the add-button entry included.
     */
    private void hideChosePicVideoLayout() {
        if (mFileList.size() > 0) {
            //隐藏
            ll_choose.setVisibility(View.GONE);
        }
    }


    /**
     * Shows them again only when mFileList has no entries at all.
     */
    private void showChosePicVideoLayout() {
        if (mFileList.size() == 0) {
            //显示
            ll_choose.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the same quota scheme as chooseVieo: with 3 images picked, canPickImgCount is 9 - 3 = 6
     * and the picker is asked for at most 6.
     */
    private void chooseImg() {
        //图片
        int selectedImgCount = getSelectedFileCountByFileType(1);
        int canPickImgCount = IMAGE_LIMIT_COUNT - selectedImgCount;
        if (selectedImgCount >= IMAGE_LIMIT_COUNT) {
            ToastUtils.showToast("最多可添加" + IMAGE_LIMIT_COUNT + "张图片");
        } else {
            ToastUtils.showToast("还可添加" + canPickImgCount + "张图片");

            PictureSelectorUtils.getInstance().seletImageWithCompress(this, canPickImgCount, new ImageSelectResutStringListListener() {
                @Override
                public void callBack(List<String> result) {
                    if (result != null && result.size() > 0) {
                        for (int i = 0; i < result.size(); i++) {
                            String imgPath = result.get(i).trim();
                            // Each path is trimmed and added as a type 1 entry with span size 2;
                            // calling showAddBtn after each add moves the add-button entry back to
                            // the end of the list.
                            MyFile myFile = new MyFile(imgPath, 1);
                            myFile.setSpanSize(2);
                            mFileList.add(myFile);

                            showAddBtn();
                            fileAdapter.notifyDataSetChanged();
                            hideChosePicVideoLayout();
                        }
                    }

                }

                @Override
                public void onCancel() {

                }

            });

        }
    }

    /**
     * Removes add-button entries (item type 0) and appends a fresh one at the end while the list
     * has fewer than 9 entries. The count covers every entry, videos included, so 8 images plus a
     * video leave no add-button.
     */
    private void showAddBtn() {

        //先把添加按钮删除     然后 根据当前集合的长度觉得是否加上去

        for (int i = 0; i < mFileList.size(); i++) {

            if (mFileList.get(i).getItemType() == 0) {
                mFileList.remove(i);
            }
        }


        if (mFileList.size() < 9) {
            MyFile addbutton = new MyFile("", 0);
            addbutton.setSpanSize(2);
            mFileList.add(addbutton);
        }
    }

    /**
     * Builds the filtered list for the given file type and returns its size.
     */
    private int getSelectedFileCountByFileType(int fileType) {
        return getSelectedFileByFileType(fileType).size();
    }

    /**
     * Filters mFileList by file type and keeps the list order.
     */
    private List<MyFile> getSelectedFileByFileType(int fileType) {
        List<MyFile> reList = new ArrayList<>();
        for (int i = 0; i < mFileList.size(); i++) {
            MyFile myFile = mFileList.get(i);
            if (myFile.getFileType() == fileType) {
                reList.add(myFile);
            }
        }
        return reList;
    }

    /**
     * Wraps each MyFile in an UpFile carrying its own file type, keeping the input order.
     */
    private List<UpFile> getUpFilesByMyFiles(List<MyFile> myFiles) {
        List<UpFile> list = new ArrayList<>();
        for (int i = 0; i < myFiles.size(); i++) {
            MyFile myFile = myFiles.get(i);
            UpFile upFile = new UpFile(myFile, myFile.getFileType());
            list.add(upFile);
        }

        return list;
    }

    /**
     * Filters the upload results by their getType value and keeps their order.
     */
    private List<UpFileCallBean> getUpFileListByFileType(List<UpFileCallBean> upScList, int fileType) {
        List<UpFileCallBean> reList = new ArrayList<>();
        for (int i = 0; i < upScList.size(); i++) {
            UpFileCallBean upFileCallBean = upScList.get(i);
            if (upFileCallBean.getType() == fileType) {
                reList.add(upFileCallBean);
            }
        }
        return reList;
    }

    /**
     * Collects the entries of type 1 or 3, that is all picked images and videos, without the
     * add-button entry.
     */
    private List<MyFile> getSelectedTotalFileList() {
        List<MyFile> reList = new ArrayList<>();
        for (int i = 0; i < mFileList.size(); i++) {
            MyFile myFile = mFileList.get(i);
            if (myFile.getFileType() == 1 || myFile.getFileType() == 3) {
                reList.add(myFile);
            }
        }
        return reList;
    }

    /**
     * Compares the number of picked images and videos with how many of them have a nonzero result
     * id. It is true only when every one has, and also true when nothing is picked, since 0 equals
     * 0.
     */
    private boolean allFileisUploadFinish() {

        int totalLength = getSelectedFileCountByFileType(1) + getSelectedFileCountByFileType(3);
        boolean flag = true;

        Log.e(TAG, "allFileisUploadFinish -->needuploadCount=" + totalLength);

        List<MyFile> fileList = getSelectedTotalFileList();
        int realUpCount = 0;
        for (int i = 0; i < fileList.size(); i++) {
            MyFile myFile = fileList.get(i);

            if (myFile.getResultId() != 0) {
                realUpCount++;
            }

        }

        if (realUpCount != totalLength) {
            flag = false;
        }
        return flag;
    }

    /**
     * Only afterTextChanged changes anything; the other two callbacks just log.
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.i("onTextChanged", s.toString());

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Log.i("beforeTextChanged", s.toString());

        }

        @Override
        public void afterTextChanged(Editable s) {
            Log.i("afterTextChanged", s.toString());
            //控制edittext输入字符
            if (s.length() > MAX_NUM) {

                s.delete(MAX_NUM, s.length());
            }
            int length = s.length();
            // An empty box shows tv_sum and hides the counter row, and any text swaps the two.
            if (length > 0) {
                tv_sum.setVisibility(View.GONE);
                rl_sum.setVisibility(View.VISIBLE);
            } else {
                tv_sum.setVisibility(View.VISIBLE);
                rl_sum.setVisibility(View.GONE);
            }

            //更改当前字数
            tvCurrentNum.setText(String.valueOf(length));
        }
    };

    /**
     * The listener refers to this activity's views, so it is unregistered and the service stopped
     * when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        TJBase.getInstance().getLocationService().unregisterListener(mListener);
        TJBase.getInstance().getLocationService().stop();
    }
}
