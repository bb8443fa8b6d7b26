/*
 * Runs one shake-to-draw lottery screen: ShakeHandler reports shakes, and each accepted shake
 * starts a GIF and a sound, sends a draw request and shows the outcome 3000 ms later. Loading
 * starts with loadGetDetail, which fills the title and rules text. It then either asks
 * loadDateTime for the remaining count or, for lotteyr_type 2, grants one local try. The paused
 * state of the GIF doubles as the busy flag, so a shake while it plays is refused. loadDate and
 * the delayed display task share mContentResult, suc, message, drawFinished and pendingShow, and
 * whichever of the two finishes last triggers the display.
 */
package com.tj.tjshake;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjshake.bean.DrawRaffle;
import com.tj.tjshake.dialog.DialogAwardWinActivity;
import com.tj.tjshake.dialog.DialogNoWinActivity;
import com.tj.tjshake.dialog.DialogWinActivity;
import com.tj.tjshake.dialog.ShowGoldActivity;
import com.tj.tjshake.http.ShakeApi;
import com.tj.tjshake.http.ShakeParse;
import com.tj.tjshake.listener.ShakeHandler;
import com.tj.tjshake.view.GifView;

import org.json.JSONException;
import org.xutils.common.Callback;

/**
 * 摇一摇页面
 */
public class ShakeActivity extends JBaseActivity {
    /**
     * Intent extra keys read in findview; the id is the draw id, and countID is sent along with it
     * in the detail request.
     */
    public static final String EXTRA_ID = "id"; // 活动ID

    public static final String EXTRA_COUNTID = "countID";

    public static final String EXTRA_TITLE = "title";
	/**
	 * Parsed result of the latest draw request; it is cleared at the start of each draw, so the
	 * display task never shows an older result.
	 */
	private DrawRaffle mContentResult;
	/**
	 * Parsed activity detail, the source of the toolbar title and the rules text.
	 */
	private DrawRaffle mGetRaffleResult;
	private RelativeLayout progress;
    public static final String EXTRA_DTEAIl = "detail";
    public static final String EXTRA_LOTTERY_TYPE = "lotteyr_type";
    /**
     * Set when a draw sent with freeFlag 1 gets a response; later lotteyr_type 2 draws would then
     * send freeFlag 0.
     */
    private boolean isFreeShakeUsed = false;
    /**
     * Set by the display task only after the gift draw's result is shown; from then on, shakes
     * stop at the used-up toast.
     */
    private boolean isFreeShakeUsedNotShowState = false;
    /**
     * Raw detail response, later passed to BaseJsonParser.getPoints for the toast in
     * loadGetDetail's onFinished.
     */
    private String json;
    private String title = "";
    private String message = "";
    private String detail = "";
    private GifView mGifView;
	/**
	 * 声音池
	 */
	private SoundPool sp;
	/**
	 * 声音资源
	 */
	private int music,musicgold;
	private int raffleType;
	/**
	 * 播放标志
	 */
	private boolean flagPaused = true;
	/**
	 * 震动器
	 */
	private Vibrator mVibrator;
	/**
	 * listener
	 */
	private ShakeHandler shakeHandler;
	private Handler handleryao= new Handler();
	/**
	 * False while a draw request is in flight; it starts true because no request is pending yet.
	 */
	private boolean drawFinished = true;
	/**
	 * Holds the display task when its 3000 ms delay ends before the draw response arrives;
	 * onFinished runs it once and clears it.
	 */
	private Runnable pendingShow;
	/**
	 * 抽奖id
	 */
	private int drawRaffleId;
    private int countId;
	/**
	 * 摇一摇数量
	 */
	private TextView tvNum;
	/**
	 * Remaining draws as last known, and 0 blocks shaking; it is set by loadDateTime, by each draw
	 * response, or to 1 for lotteyr_type 2.
	 */
	private int surplusTimes;
	private LinearLayout showNumLayout;
    private WrapToolbar wrapToolbar;
    private int lotteyr_type; //抽奖类型（2：赠送一次摇奖机会）

    User user=null;
    /**
     * Whether the latest draw response reported success; the display task needs both this and a
     * parsed result before it shows an outcome.
     */
    private boolean suc = false;

    @Override
    protected int getLayout() {
        return R.layout.tjshake_activity_shake;
    }

    @Override
    protected void initEventAndData() {
        // initview must run first because findview and the requests it starts use the views bound
        // there; the toolbar title set in initview still sees the empty title field, and
        // loadGetDetail sets the real one later.
        initview();
		findview();
    }

	@Override
	protected void initStatusBar() {
		ImmersionBar.with(this).statusBarColor(R.color.tjshake_drak_red_color).statusBarDarkFont(false).fitsSystemWindows(true).init();
	}

    private void findview() {
        user =User.getInstance();
        drawRaffleId = getIntent().getIntExtra(EXTRA_ID, 0);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        countId = getIntent().getIntExtra(EXTRA_COUNTID, 0);
        detail = getIntent().getStringExtra(EXTRA_DTEAIl);
        lotteyr_type = getIntent().getIntExtra(EXTRA_LOTTERY_TYPE,1);
		mGifView.setMovieResource(R.raw.shake_yaoyao);
		mGifView.setPaused(flagPaused);
		// SoundPool allows up to 10 streams on the system stream, with 5 as srcQuality; each load
		// returns an id that sp.play uses later.
		sp = new SoundPool(10, AudioManager.STREAM_SYSTEM,5);
		music = sp.load(this, R.raw.shake_sound_male, 1);
		musicgold = sp.load(this, R.raw.shake_sound_gold, 1);
        loadGetDetail();
        // For lotteyr_type 2 the count row starts hidden, and loadDate shows it again only after a
        // draw sent with freeFlag 0.
        if(lotteyr_type==2){
            showNumLayout.setVisibility(View.GONE);
        }
	}

    /**
     * freeFlag 1 spends the gift shake. The delayed task in onShake reads mContentResult and suc;
     * if this response arrives after that delay, the task waits for it.
     */
    private void loadDate(int freeFlag) {
        // These fields are reset before sending because the display task reads them, and values
        // from the previous shake must not survive.
        mContentResult = null;
        suc = false;
        message = "";
        drawFinished = false;
        try {
            ShakeApi.doDrawRaffle(surplusTimes, drawRaffleId, user.getUserId(),freeFlag,
                    new Callback.CommonCallback<String>() {

                        @Override
						public void onFinished() {
							// With no parsed result, message holds the retry text that the display
							// task shows in its else branch.
							if (mContentResult == null) {
								message = "摇奖失败，请稍后重试";
							}
							drawFinished = true;
							// The task is copied and cleared before it runs, so it runs only once;
							// drawFinished is already true, so it goes straight to showing the
							// result.
							if (pendingShow != null) {
								Runnable show = pendingShow;
								pendingShow = null;
								show.run();
							}
						}

                        @Override
						public void onSuccess(String result) {

                            Result objResult = BaseJsonParser.getResult(result);
                            suc = objResult.isSuccess();
                            mContentResult = ShakeParse.doDrawRaffle(result);
                            // The response carries the new remaining count, which replaces the
                            // local one and gates the next shake.
                            surplusTimes = mContentResult.getSurplusTimes();
                            tvNum.setText("" + mContentResult.getSurplusTimes());
                            if (1 == freeFlag) {
                                isFreeShakeUsed = true;
                                showNumLayout.setVisibility((View.GONE));
                            } else {
                                showNumLayout.setVisibility((View.VISIBLE));
                            }
						}
						
						@Override
						public void onError(Throwable ex, boolean isOnCallback) {
							
						}
						
						@Override
						public void onCancelled(CancelledException cex) {
							
						}
					});
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 查询剩余次数
	 */
    private void loadDateTime(int freeFlag) {
        try {
            user = User.getInstance();

            ShakeApi.getDrawRaffleTimes(drawRaffleId, user.getUserId(), freeFlag,
                    new Callback.CommonCallback<String>() {
                        @Override
						public void onFinished() {
							// Hides the loading layout once the count request ends, whatever its
							// outcome.
							progress.setVisibility(View.GONE);
						}
						@Override
						public void onSuccess(String result) {
							try {
                                JSONObject object = BaseJsonParser.filterData(result);
                                // surplusTimes and message come from the filtered data object, and
                                // the message toast appears only when no draws remain; a
                                // JSONException leaves the previous count in place.
                                surplusTimes = object.getInt("surplusTimes");
								String msg = object.getString("message");
								if (tvNum!=null) {
									tvNum.setText("" + surplusTimes);
								}
								if(surplusTimes==0){
									ToastUtils.showToast(msg);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						
						@Override
						public void onError(Throwable ex, boolean isOnCallback) {
							
						}
						
						@Override
						public void onCancelled(CancelledException cex) {
							
						}
					});
		} catch (Throwable e) {
			e.printStackTrace();
		}
    }

    private void initview(){
		progress = (RelativeLayout) findViewById(R.id.loading_layout);
        wrapToolbar = findViewById(R.id.wrapToolbar);
        showNumLayout = findViewById(R.id.rel_shake_num);
		mGifView = (GifView) findViewById(R.id.gifview_shake);
		tvNum = (TextView) findViewById(R.id.tv_shake_num);
		wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
			@Override
			public void LeftImageclick() {
				finish();
			}
		});
		wrapToolbar.setRightTextClickListenter(new WrapToolbar.rightTextClickListenter() {
			@Override
			public void rightTextclick() {
				TJWebProviderImplWrap.getInstance().launchWebBox(mContext,"活动规则",detail);
			}
		});

        if (TextUtils.isEmpty(title)) {
            wrapToolbar.setMainTitle("摇一摇");
        } else {
            wrapToolbar.setMainTitle(title + "");
        }
        mVibrator = (Vibrator) getApplication().getSystemService(Service.VIBRATOR_SERVICE);
		shakeHandler = new ShakeHandler(mContext);
		shakeHandler.setOnShakeListener(new ShakeHandler.OnShakeListener() {
			
			@Override
			public void onShake() {
				// Gates run in this order: login, gift already used, remaining count, then the GIF
				// busy check; only a shake that passes all four sends a draw.
				if (!User.isAlreadyLogined()){
                    ToastUtils.showToast("请先登录");
                    TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
					return;
				}
                if (isFreeShakeUsedNotShowState) {
                    ToastUtils.showToast("赠送摇奖次数已用完哦");
                    return;
                }
                if (surplusTimes != 0) {
                    // A paused GIF means no draw is running; toggling it starts the animation, and
                    // the display task toggles it back.
                    if (mGifView.isPaused()) {
                        mGifView.setPaused(!mGifView.isPaused()); // 播放动画
                        sp.play(music, 1, 1, 0, 0, 1);
                        // Gift mode spends its try with freeFlag 1 until a gift draw responds;
                        // after that, and in every other mode, freeFlag 0 is sent.
                        if (lotteyr_type == 2 && !isFreeShakeUsed) {
                            loadDate(1); //传1表示使用赠送的摇奖次数
                        } else {
                            loadDate(0);
                        }
						// After 3000 ms, or once a later draw response arrives, the animation stops
						// and the result shows. Codes: 0 no win,
						// 1 win (award dialog when awardType is 1, otherwise gold), 2 outside draw
						// hours, 3 no shakes left.
						handleryao.postDelayed(new Runnable() {
							
							@Override
							public void run() {
								// If the response is not in yet, this task parks itself in
								// pendingShow so that onFinished runs it, instead of showing an
								// empty result.
								if (!drawFinished) {
									pendingShow = this;
									return;
								}
								mGifView.setPaused(!mGifView.isPaused());
								// Example: suc true with result 1 and awardType 2 opens
								// ShowGoldActivity, while a request that left no parsed result
								// shows the retry text set in onFinished.
								if (mContentResult != null && suc) {
									final int result = mContentResult.getResult();
									switch (result) {
									case 0:
										showNoWinning();
										break;
									case 1:
										if(mContentResult.getAwardType() == 1){
											showAward();
										}else{
											showGold();
										}
										break;
									case 2:
										ToastUtils.showToast("未到摇奖时段");
										break;
									case 3:
										ToastUtils.showToast("摇奖次数已用完");
										break;
									}
								} else {
                                    ToastUtils.showToast(message);
                                }
                                if (lotteyr_type == 2 && isFreeShakeUsed) {
                                    isFreeShakeUsedNotShowState = true;
                                }
                            }

                        }, 3000);
                    } else {
                        ToastUtils.showToast("正在摇奖中，请稍等。。。");
                        // Shaking while a draw runs only shows a toast and cancels any vibration;
                        // no second request is sent.
                        mVibrator.cancel();
                    }
                } else {
                    ToastUtils.showToast("暂无摇奖次数,暂不能摇奖!");
                }
            }
        });
    }

	private void showNoWinning(){
        Intent intent=new Intent(mContext, DialogNoWinActivity.class);
        startActivity(intent);
	}
	
	/**
	 * Passes the raffle type, amount and award name to the gold screen; showAward below sends the
	 * award name under the key avName.
	 */
	private void showGold() {
        Intent intent=new Intent(mContext, ShowGoldActivity.class);
        intent.putExtra("raffleType",mContentResult.getRaffleType());
        intent.putExtra("awardNum",mContentResult.getAwardNum());
        intent.putExtra("awardName",mContentResult.getAwardName());
		startActivity(intent);
	}

	private void showAward() {
        Intent intent=new Intent(mContext, DialogAwardWinActivity.class);
        intent.putExtra("raffleType",mContentResult.getRaffleType());
        intent.putExtra("avName",mContentResult.getAwardName());
        startActivity(intent);
	}

	private void showWinning(){
        Intent intent=new Intent(mContext, DialogWinActivity.class);
        startActivity(intent);
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// shakeHandler is created in initview, which runs from initEventAndData, so the check
		// covers a destroy that happens before that.
		if (null != shakeHandler){
			shakeHandler.stop();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onPause() {
		super.onPause();
	}

    /**
     * Fetches the activity by drawRaffleId and countId; on success it refreshes the title and
     * rules text and, for a logged-in user, goes on to the count request or grants the single gift
     * try.
     */
    private void loadGetDetail() {
        try {
            ShakeApi.findOneDrawRaffleById(drawRaffleId, countId,
                    new Callback.CommonCallback<String>() {

                        @Override
						public void onFinished() {
							progress.setVisibility(View.GONE);
                            // Runs after either outcome and shows the string resource together
                            // with the value BaseJsonParser.getPoints derives from the stored
                            // response.
                            ToastUtils.showToastCustom(mContext.getString(R.string.tjshake_look_content), BaseJsonParser.getPoints(json));
						}

                        @Override
						public void onSuccess(final String result) {
                            json = (result);
                            mGetRaffleResult = ShakeParse.getDrawRaffleItem(result);
                            title = mGetRaffleResult.getTitle();
                            detail = mGetRaffleResult.getDetails();
                            // Shows 0 until a count arrives from loadDateTime or from a draw.
                            if (surplusTimes == 0) {
							tvNum.setText("0");
                            }
                            if (TextUtils.isEmpty(title)) {
                                wrapToolbar.setMainTitle("摇一摇");
                            } else {
                                wrapToolbar.setMainTitle(title + "");
                            }
                            // Logged-out users get no count request, and their shakes stop at the
                            // login check.
                            if (User.isAlreadyLogined()) {
                                if (lotteyr_type == 2) {
                                    // Gift mode sets one try locally without a count request, so
                                    // the surplusTimes check in onShake lets the first shake
                                    // through.
                                    surplusTimes = 1;
                                } else {
                                    loadDateTime(0);
                                }
                            }
                        }

						@Override
						public void onError(Throwable ex, boolean isOnCallback) {
							
						}
						
						@Override
						public void onCancelled(CancelledException cex) {
							
						}
					});
		} catch (Throwable e) {
			e.printStackTrace();
		}

	}
}
