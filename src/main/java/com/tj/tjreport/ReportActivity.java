/*
 * Shows a screen where a signed-in user reports a piece of content: fixed reasons appear as rows
 * that can be toggled, a description is required, and both are posted to the server. The content
 * id, type and title arrive as intent extras and are checked once in initEventAndData. The adapter
 * writes the chosen row indexes into selectSet, and commit later turns them into the reason field.
 * Submitting runs the checks in a fixed order before commit builds the JSON body and hands it to
 * ReportApi.addContentReport. That call's callback shows the outcome and closes the screen on
 * success.
 */
package com.tj.tjreport;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONObject;
import org.xutils.common.Callback;

public class ReportActivity extends JBaseActivity {
    private WrapToolbar wrapToolbar;
    private TextView tv_commit;
    private TextView tv_cancel;
    private TextView tv_content_title;
    private RecyclerView recyclerview;
    private EditText et_content;
    /**
     * Starts empty but is replaced by the title extra, which is null when the caller sent none;
     * the value is shown in the header and also sent as the report title.
     */
    private String contentTitle="";
    private int contentId;
    private int contentType;
    //举报原因
    private String[] reasons = new String[]{"低俗色情", "广告", "题文不符/图文不符", "有错别字", "排版错乱", "标题夸张", "老旧重复内容", "虚假新闻", "恐怖恶心", "涉嫌违法犯罪/传播反动思想", "涉嫌侵权/抄袭", "其他(输入纠错内容)"};
    //已选择的原因
    private Set<Integer> selectSet = new HashSet<>();

    @Override
    protected int getLayout() {
        return R.layout.tjreport_acitivity_report;
    }

    @Override
    protected void initEventAndData() {
        // Both values must be positive, and a missing extra reads as 0, so either case shows the
        // missing-parameter toast and closes the screen before any view is bound.
        if (getIntent().getIntExtra("contentType", 0)<=0||getIntent().getIntExtra("contentId", 0)<=0){
            ToastTools.showToast(mContext,"缺少必要参数");
            finish();
            return;
        }
        contentId = getIntent().getIntExtra("contentId", 0);
        contentType = getIntent().getIntExtra("contentType", 0);
        contentTitle = getIntent().getStringExtra("title");
        wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        tv_content_title=findViewById(R.id.tv_content_title);
        recyclerview = findViewById(R.id.recyclerview);
        et_content = findViewById(R.id.et_content);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_commit = findViewById(R.id.tv_commit);
        tv_content_title.setText(contentTitle);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                finish();
            }
        });
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        // The adapter is an inner class, so it reads reasons and selectSet of this activity
        // directly instead of holding its own copies.
        recyclerview.setAdapter(new ReportReasonAdapter());

        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                // Checks run in this order: at least one reason, then a non-blank description
                // (whitespace alone counts as blank), then login; each failure shows a toast and
                // stops without sending.
                if (selectSet.size()<=0){
                    ToastTools.showToast(mContext,"请选择原因");
                    return;
                }
                if (TextUtils.isEmpty(et_content.getText().toString().trim())){
                    ToastTools.showToast(mContext,"请填写原因描述");
                    return;
                }
                // The keyboard is hidden before the login check, so it also closes when the login
                // screen opens instead of a request being sent.
                closeInputSort();
                if (!User.isAlreadyLogined()){
                    ToastTools.showToast(mContext,"请先登录");
                    // Opening login does not resume the submission; the user comes back here and
                    // taps commit again.
                    TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
                    return;
                }
                commit(et_content.getText().toString().trim());
            }
        });
    }


    /**
     * 关闭输入法
     */
    private void closeInputSort() {
        // Acts only when some view in the window has focus and an attached window token;
        // HIDE_NOT_ALWAYS leaves a keyboard that was forced open on screen.
        if (getCurrentFocus()!=null&&getCurrentFocus().getWindowToken()!=null){
            InputMethodManager iiMethodManager = (InputMethodManager) et_content.getContext()
                    .getSystemService(INPUT_METHOD_SERVICE);
            iiMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 提交
     */
    private void commit(String content){
        // showDialog is paired with dismissDialog in onFinished, which xUtils calls after success,
        // error or cancel alike.
        showDialog("正在提交");
        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("memberId",User.getInstance().getUserId());
        jsonObject.addProperty("title",contentTitle);
        jsonObject.addProperty("contentId",contentId);
        jsonObject.addProperty("contentType",contentType);
        jsonObject.addProperty("reasonExplain",content);
        // Stored indexes are 0-based row positions, but the reason list is sent 1-based, so rows 0
        // and 11 become "1,12," and the trailing comma is cut below; the order follows HashSet
        // iteration, not the order of taps.
        StringBuffer stringBuffer=new StringBuffer();
        Iterator<Integer> iterator = selectSet.iterator();
        while (iterator.hasNext()){
            stringBuffer.append((iterator.next()+1)+",");
        }
        String s = stringBuffer.toString();
        // commit is reached only with a non-empty selectSet, so the string here ends with a comma
        // that must be removed.
        if (!TextUtils.isEmpty(s)&&s.endsWith(",")){
            s=s.substring(0,s.length()-1);
        }
        jsonObject.addProperty("reason",s);
        ReportApi.addContentReport(jsonObject.toString(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // An empty body counts as a failure and is not parsed.
                if (TextUtils.isEmpty(result)){
                    ToastTools.showToast(mContext,"提交失败");
                    return;
                }
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    // getInt and getString throw when a key is missing, which lands in the catch
                    // and shows the generic failure toast; suc 1 means accepted, and any other
                    // value shows the server message or the fallback text.
                    int suc = jsonObject.getInt("suc");
                    String message = jsonObject.getString("message");
                    if (suc==1){
                        ToastTools.showToast(mContext,"提交成功");
                        finish();
                    }else {
                        ToastTools.showToast(mContext,TextUtils.isEmpty(message)?"提交失败":message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastTools.showToast(mContext,"提交失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastTools.showToast(mContext,"提交失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                dismissDialog();
            }
        });
    }



    public class ReportReasonAdapter extends RecyclerView.Adapter {


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.tjreport_item_reson_layout,parent,false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // onCreateViewHolder only creates this ViewHolder type, so the check just guards the
            // cast.
            if (holder instanceof ViewHolder){
                ViewHolder viewHolder= (ViewHolder) holder;
                viewHolder.tvName.setText(reasons[position]);
                // Selection is read from selectSet on every bind, so a recycled row shows the tick
                // for its current position and not for an old one.
                viewHolder.tvOpinion.setSelected(selectSet.contains(position));
                viewHolder.tvOpinion.setText(selectSet.contains(position)?"√":"");
                viewHolder.llOpinion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AutoTrackerAgent.onViewClick(v);
                        // Set.remove returns false when the index was absent, so one tap toggles
                        // the row: a selected row is removed and an unselected one is added.
                        // notifyItemChanged then rebinds only that row to update its tick.
                        if (!selectSet.remove(position))
                            selectSet.add(position);
                        notifyItemChanged(position);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return reasons.length;
        }

    }

    /**
     * Holds the tick view, the name label and the clickable row container from the item layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tvOpinion,tvName;
        private View llOpinion;
        public ViewHolder(View v) {
            super(v);
            tvOpinion = v.findViewById(R.id.tv_opinion);
            tvName = v.findViewById(R.id.tv_name);
            llOpinion = v.findViewById(R.id.ll_opinion);

        }
    }
}
