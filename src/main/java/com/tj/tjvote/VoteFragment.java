/*
 * Loads one ballot by voteId and countId, shows its question, description and options as check
 * boxes, and sends the checked item ids as one comma-separated string. The ids and listener must
 * be set before initEventAndData, which starts the load. vote is shared by the load, showOptions
 * and submit: it stays null until the first answer parses, and after a successful submit it takes
 * the new counts and is marked voted, so showOptions rebuilds every box disabled.
 */
package com.tj.tjvote;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.function.shakes.ShakeChanceHandler;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.torvevo.xuyong.api.Api;
import com.torvevo.xuyong.api.JsonParser;
import com.torvevo.xuyong.bean.Vote;
import com.torvevo.xuyong.bean.VoteItem;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * 投票详情：题目、选项和各选项票数；单选时选一个会取消其他选项，多选时可选多个。提交后显示新的票数，投票带抽奖时领取一次抽奖机会。
 */
public class VoteFragment extends JBaseFragment {

    /**
     * Lets the host show the ballot's title; called once per successful load, and not at all if
     * the answer fails to parse or the fragment is no longer usable.
     */
    public interface OnVoteTitleListener {
        void onVoteTitle(String title);
    }

    /**
     * countId goes only to the load request; a raffleId of 0 means no raffle chance is claimed
     * after voting.
     */
    private int voteId, countId, raffleId;
    private boolean isFromHD;
    private OnVoteTitleListener onVoteTitleListener;
    private Vote vote;
    private LinearLayout optionsLayout;
    private TextView tvSubmit;
    /**
     * Parallel to the children of optionsLayout; each box's tag is its VoteItem, which submit
     * reads back for the item id.
     */
    private final List<CheckBox> optionViews = new ArrayList<>();

    public void setVoteId(int voteId) {
        this.voteId = voteId;
    }

    public void setCountId(int countId) {
        this.countId = countId;
    }

    public void setRaffleId(int raffleId) {
        this.raffleId = raffleId;
    }

    public void setIsFromHD(boolean isFromHD) {
        this.isFromHD = isFromHD;
    }

    public void setOnVoteTitleListener(OnVoteTitleListener onVoteTitleListener) {
        this.onVoteTitleListener = onVoteTitleListener;
    }

    @Override
    protected int getLayout() {
        return R.layout.tjvote_fragment_vote;
    }

    @Override
    protected void initEventAndData() {
        optionsLayout = findViewById(R.id.ll_vote_options);
        tvSubmit = findViewById(R.id.tv_vote_submit);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        loadVote();
    }

    private void loadVote() {
        Api.ballotDetailed(voteId, countId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // vote is assigned before the state check, so a parsed ballot is kept even when
                // the fragment can no longer show it.
                vote = JsonParser.ballotDetailed(result);
                if (vote == null || !isFragmentStateAvailable()) {
                    return;
                }
                if (onVoteTitleListener != null) {
                    onVoteTitleListener.onVoteTitle(vote.getTitle());
                }
                ((TextView) findViewById(R.id.tv_vote_question)).setText(vote.getQuestion());
                ((TextView) findViewById(R.id.tv_vote_desc)).setText(vote.getDesc());
                showOptions();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("投票加载失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void showOptions() {
        // Rebuilds from scratch, both after the load and after a vote, so old boxes and their tags
        // never mix with new ones.
        optionsLayout.removeAllViews();
        optionViews.clear();
        List<VoteItem> items = vote.getVoteItems();
        if (items == null) {
            return;
        }
        // Voting needs an open ballot the member has not voted in; otherwise every box is disabled
        // and left unchecked, defaults included.
        boolean canVote = vote.isAllowVote() && !vote.isUserVoted();
        for (VoteItem item : items) {
            CheckBox option = new CheckBox(mContext);
            option.setTag(item);
            // For example, title A with 12 votes at 30 percent reads "A  12票  30%".
            option.setText(item.getTitle() + "  " + item.getCount() + "票  " + item.getPercent() + "%");
            option.setChecked(canVote && item.isDefault());
            option.setEnabled(canVote);
            option.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Single choice: checking one option clears the others.
                    if (isChecked && vote.getType() == Vote.Type.single) {
                        // Clearing the others fires their own listeners with isChecked false,
                        // which do nothing, so this never recurses.
                        for (CheckBox other : optionViews) {
                            if (other != buttonView) {
                                other.setChecked(false);
                            }
                        }
                    }
                }
            });
            optionViews.add(option);
            optionsLayout.addView(option);
        }
        ((TextView) findViewById(R.id.tv_vote_total)).setText("共" + vote.getCount() + "票");
        tvSubmit.setEnabled(canVote);
        // Three labels: already voted, open for voting, or ended; only the middle case is the one
        // where canVote leaves the button enabled.
        tvSubmit.setText(vote.isUserVoted() ? "已投票" : (vote.isAllowVote() ? "投票" : "投票已结束"));
    }

    private void submit() {
        if (vote == null) {
            return;
        }
        // Nothing is sent for a member who is not logged in; after logging in the member has to
        // tap submit again.
        if (!User.isAlreadyLogined()) {
            TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
            return;
        }
        StringBuilder itemIds = new StringBuilder();
        // Ids are joined in box order: with the first and third boxes checked and item ids 5 and
        // 9, the request gets "5,9".
        for (CheckBox option : optionViews) {
            if (option.isChecked()) {
                if (itemIds.length() > 0) {
                    itemIds.append(",");
                }
                itemIds.append(((VoteItem) option.getTag()).getItemId());
            }
        }
        // Nothing checked means no request, only a prompt to choose.
        if (TextUtils.isEmpty(itemIds)) {
            ToastUtils.showToast("请选择投票选项");
            return;
        }
        Api.addBallotData(User.getInstance().getUserId(), String.valueOf(voteId), itemIds.toString(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Any code other than 1 shows the server's own message and leaves the ballot as it
                // was.
                if (JsonParser.addBallotData(result) != 1) {
                    ToastUtils.showToast(JsonParser.getResult(result).getMsg());
                    return;
                }
                Vote counted = JsonParser.addBallotDataSucc(result);
                // The answer carries the new counts; the vote is closed for this member.
                if (counted.getVoteItems() != null) {
                    // Replaced only when the answer lists items, so the old options survive an
                    // answer that carries only the total.
                    vote.setVoteItems(counted.getVoteItems());
                }
                vote.setCount(counted.getTotal());
                vote.setIsUserVoted(true);
                // The counts are stored even when the fragment is no longer usable; only the
                // redraw is skipped.
                if (isFragmentStateAvailable()) {
                    showOptions();
                }
                ToastUtils.showToast("投票成功");
                // The raffle chance is claimed after the success toast, and only when a raffleId
                // was set.
                if (raffleId != 0) {
                    ShakeChanceHandler.getDrawRaffleChance(mContext, raffleId, voteId, 3, null);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("投票失败");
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
