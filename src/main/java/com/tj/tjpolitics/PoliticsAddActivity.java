/*
 * Lets a logged-in user write a submission, attach pictures and a video, choose whether it is
 * public and whether it is anonymous, and post it. The picture and video grids each use a
 * PoliticsFileAdapter whose add tile opens the picture selector, limited to the slots the adapter
 * still reports as free. On submit, handleUploadClick checks login, a bound phone and non-empty
 * text, then uploads any chosen files through PushFileManager with a progress dialog.
 * submitPoliticsData builds a JSON body from the upload results and the form state and sends it
 * through PoliticsApi. The screen closes only when the server reports success.
 */
package com.tj.tjpolitics;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.picchoosetools.PictureSelectorUtils;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.upfile.PushFileManager;
import com.tj.tjbase.upfile.UpFile;
import com.tj.tjbase.upfile.ben.UpFileCallBean;
import com.tj.tjbase.upfile.callback.PushFilesCallback;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjpolitics.adapter.PoliticsFileAdapter;
import com.tj.tjpolitics.http.PoliticsApi;
import com.tj.tjpolitics.http.PoliticsJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class PoliticsAddActivity extends JBaseActivity implements View.OnClickListener {

    /**
     * Character cap for the content box: afterTextChanged trims anything past it, and the counter
     * shows the current length against it, e.g. "120/2000".
     */
    private static final int MAX_NUM = 2000;
    private WrapToolbar mToolbar;
    private PoliticsFileAdapter mVideoAdapter;
    private PoliticsFileAdapter mPictureAdapter;
    private RecyclerView mRecyclerVideo;
    private RecyclerView mRecyclerPicture;
    private View mBtnIsPublish;
    /**
     * Flipped by politics_type_btn and sent as isPublic; updatePoliticsTypeView mirrors it onto
     * the two option views.
     */
    private boolean isPoliticsPublish = true; // 是否公开 默认为公开
    private View mViewPrivacy; // 仅依申请公开
    private View mViewPublish; //  主动公开
    private CheckBox mCheckBoxAnonymous;
    private EditText mEditContent;
    private TextView mTxtCount;

    /**
     * No extras are passed, because the screen starts from an empty form.
     */
    public static void launchPoliticsAddActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PoliticsAddActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.tjpolitics_activity_politics_add_layout;
    }

    @Override
    protected void initEventAndData() {
        initView();
    }

    private void initView() {
        mToolbar = findViewById(R.id.wrapToolbar);
        mToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        mRecyclerPicture = findViewById(R.id.rv_list_picture);
        // 设置布局管理器
        GridLayoutManager pictureLayoutManager = new GridLayoutManager(getBaseContext(), 4);
        mRecyclerPicture.setLayoutManager(pictureLayoutManager);
        mRecyclerVideo = findViewById(R.id.rv_list_video);
        // 设置布局管理器
        GridLayoutManager videoLayoutManager = new GridLayoutManager(getBaseContext(), 4);
        mRecyclerVideo.setLayoutManager(videoLayoutManager);
        // 设置适配器
        mPictureAdapter = new PoliticsFileAdapter(1, 9);
        mPictureAdapter.setSupportAdd(true);
        mPictureAdapter.setSupportDelete(true);
        mRecyclerPicture.setAdapter(mPictureAdapter);
        mPictureAdapter.setOnItemClickListener(new PoliticsFileAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onItemAddClick() {
                chooseImg();
            }
        });

        // The video grid is wired the same way, but its add tile opens the video chooser instead.
        mVideoAdapter = new PoliticsFileAdapter(2, 1);
        mVideoAdapter.setSupportAdd(true);
        mVideoAdapter.setSupportDelete(true);
        mRecyclerVideo.setAdapter(mVideoAdapter);
        mVideoAdapter.setOnItemClickListener(new PoliticsFileAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onItemAddClick() {
                chooseVideo();
            }
        });
        mBtnIsPublish = findViewById(R.id.politics_type_btn);
        mViewPrivacy = findViewById(R.id.politics_type_privacy);
        mViewPublish = findViewById(R.id.politics_type_public);
        mBtnIsPublish.setOnClickListener(this);
        updatePoliticsTypeView();
        mCheckBoxAnonymous = findViewById(R.id.politics_checkbox_anonymous);
        findViewById(R.id.politics_uploading_btn).setOnClickListener(this);
        mEditContent = findViewById(R.id.politics_content_edit);
        mTxtCount = findViewById(R.id.tv_sum);
        mEditContent.addTextChangedListener(mEditTextWatcher);
        // When the content box can scroll either way, the parent is told not to intercept, so a
        // drag scrolls the text instead of the enclosing container. The hold is released on
        // ACTION_UP, and returning false lets the EditText still handle the touch for cursor and
        // focus.
        mEditContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mEditContent.canScrollVertically(1) || mEditContent.canScrollVertically(-1)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }

                return false;
            }
        });
    }

    /**
     * Keeps exactly one of the two option views selected at any time.
     */
    private void updatePoliticsTypeView() {
        mViewPublish.setSelected(isPoliticsPublish);
        mViewPrivacy.setSelected(!isPoliticsPublish);
    }

    private void chooseImg() {
        // The remaining slot count becomes the selector's limit, so one pick cannot push the
        // adapter past its capacity.
        int num = mPictureAdapter.getCanSelectSize();
        PictureSelectorUtils.getInstance().seletImageWithCompress(this, num, new OnResultCallbackListener<LocalMedia>() {

            @Override
            public void onResult(List<LocalMedia> result) {

                // Picked media are appended to what the grid already holds.
                mPictureAdapter.addContent(result);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private void chooseVideo() {
        int num = mVideoAdapter.getCanSelectSize();
        PictureSelectorUtils.getInstance().seletVideoWithCompress(this, num, new OnResultCallbackListener<LocalMedia>() {

            @Override
            public void onResult(List<LocalMedia> result) {

                mVideoAdapter.addContent(result);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Both clickable buttons register this activity as listener; the click is tracked first, then
     * dispatched by view id.
     */
    @Override
    public void onClick(View v) {
        AutoTrackerAgent.onViewClick(v);
        if (v.getId() == R.id.politics_type_btn) {
            isPoliticsPublish = !isPoliticsPublish;
            updatePoliticsTypeView();
        } else if (v.getId() == R.id.politics_uploading_btn) {
            handleUploadClick();
        }
    }

    /**
     * Checks run in order: login, then bound phone, then non-empty content. The first failing
     * check stops the flow, so nothing is uploaded.
     */
    private void handleUploadClick() {
        if (!User.isAlreadyLogined()) {
            TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
        } else if (TextUtils.isEmpty(User.getInstance().getPhone())) {
            ToastUtils.showToast("请先绑定手机号");
            TJUserProviderImplWrap.getInstance().launchUserInfo(mContext);
        } else if (StringUtil.isEmpty(mEditContent.getText().toString())) {
            ToastUtils.showToast("内容不能为空");
        } else {
            List<UpFile> upFiles = new ArrayList<>();
            upFiles.addAll(mPictureAdapter.getUploadFile());
            upFiles.addAll(mVideoAdapter.getUploadFile());
            // With no attachments the upload step is skipped and null is passed, so the JSON omits
            // pictureList and streamId.
            if (upFiles.size() == 0) {
                submitPoliticsData(null);
            } else {
                final ProgressDialog progressDialog = PushFileManager.getInstance(mContext).getProgressDialog(mContext);
                PushFileManager.getInstance(mContext).pushFileList(upFiles, mContext, new PushFilesCallback() {
                    @Override
                    public void onLoading(long total, long current) {
                        // Percentage of bytes sent, e.g. current 512 of total 2048 gives 25.
                        progressDialog.setProgress((int) (current * 100.0F / total));
                    }

                    @Override
                    public void onSucess(List<UpFileCallBean> datas) {
                        progressDialog.dismiss();
                        submitPoliticsData(datas);
                    }

                    @Override
                    public void onFail(String why) {
                        // On upload failure the reason is shown and nothing is submitted, so the
                        // user can press the button again.
                        progressDialog.dismiss();
                        ToastUtils.showToast(why);
                    }
                });
            }
        }
    }

    /**
     * The source field is always 3. Pictures and video come only from the upload results, and
     * visibility and anonymity come from the form.
     */
    private void submitPoliticsData(List<UpFileCallBean> datas) {
        boolean isAnonymous = mCheckBoxAnonymous.isChecked();
        String content = mEditContent.getText().toString();
        // The loading dialog opened here is closed in the request's onFinished.
        showDialog("开始提交");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("description", content);
            jsonObject.put("source", 3);
            JSONArray jsonArray = new JSONArray();

            if (datas != null) {
                // Pictures are the results of type 1, and picSort is the position within that
                // filtered list. For example, results [picture A, video V, picture B] give A sort
                // 0 and B sort 1, while V, of type 3, goes to streamId.
                List<UpFileCallBean> pictures = getUpFileListByFileType(datas, 1);
                for (int index = 0; index < pictures.size(); index++) {
                    JSONObject jsonObjectElement = new JSONObject();
                    jsonObjectElement.put("picId", pictures.get(index).getId());
                    jsonObjectElement.put("picSort", index);
                    jsonArray.put(jsonObjectElement);
                }
                List<UpFileCallBean> videos = getUpFileListByFileType(datas, 3);
                // Only the first type-3 result is sent, as a single streamId.
                if (videos.size() > 0) {
                    jsonObject.put("streamId", videos.get(0).getId());
                }

                // Whenever upload results exist, pictureList is sent, even when it is empty
                // because only a video was uploaded.
                jsonObject.put("pictureList", jsonArray);
            }
            jsonObject.put("isPublic", isPoliticsPublish);
            jsonObject.put("isAnonymous", isAnonymous);
            PoliticsApi.addDiscloseMaterial(jsonObject.toString(), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Result result1 = PoliticsJsonParser.getResult(result);
                    // The screen closes on server success; otherwise the server's message is shown
                    // and the form stays filled for another attempt.
                    if (result1.isSuccess()) {
                        finish();
                    } else {
                        ToastUtils.showToast(result1.getMsg());
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtils.showToast("提交失败");
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    dismissDialog();
                }
            });
        } catch (JSONException e) {
            // A JSON error is only logged, and the request is not sent.
            e.printStackTrace();
        }

    }


    /**
     * Returns the results whose type equals the given code, in their original order; the list is
     * empty when none match.
     */
    private List<UpFileCallBean> getUpFileListByFileType(List<UpFileCallBean> datas, int type) {
        List<UpFileCallBean> list = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            UpFileCallBean upFileCallBean = datas.get(i);
            if (upFileCallBean.getType() == type) {
                list.add(upFileCallBean);
            }
        }
        return list;
    }

    TextWatcher mEditTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.i("onTextChanged", s.toString());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            Log.i("beforeTextChanged", s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Input beyond the cap is cut off, e.g. pasting to 2005 characters keeps the first
            // 2000. The delete fires the watcher again, but that pass sees exactly MAX_NUM and
            // stops.
            if (s.length() > MAX_NUM) {
                s.delete(MAX_NUM, s.length());
            }
            int length = s.length();
            mTxtCount.setText(String.valueOf(length) + "/" + MAX_NUM);
        }
    };
}
