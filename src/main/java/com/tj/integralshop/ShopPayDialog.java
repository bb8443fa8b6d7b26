/*
 * Shows a bottom-anchored payment dialog with the amount, a choice of three payment types and a
 * countdown, and reports the outcome through ShopPayDialogCallback. The main constructor builds
 * the views, then starts the timer, so the countdown starts as soon as the object exists, not when
 * showPayDialog displays it. The chosen radio button sets payType, which the pay button passes to
 * payWay. A back-press cancel stops the timer and calls cancelPay. If the countdown reaches zero,
 * it calls cancelOrderCallback and closes the dialog.
 */
package com.tj.integralshop;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.basesharelibrary.ToastTools;

public class ShopPayDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private TextView tv_remaining_time, tvpay_money;
    private RadioButton rb_pay_wx, rb_pay_zhifb,rb_pay_qb;
    private Button pay_dialog;
    private RadioGroup radioGroup;
    /**
     * The value -1 means no payment type has been chosen yet. The radio listener sets it to 0, 1
     * or 2.
     */
    private int payType = -1;
    public static final int PAY_QB = 2;
    private String money;
    private ShopPayDialogCallback shopPayDialogCallback;
    private CountDownTimer timer;
    private int mOrderId;

    public interface ShopPayDialogCallback {
        /**
         * 点击了支付按钮
         */
        public void payWay(int payway);

        /**
         * 点击了取消按钮
         */
        public void cancelPay();

        /**
         * 取消订单回调
         */
        public void cancelOrderCallback();
    }

    /**
     * The argument s is the countdown length in seconds. initview must run before timerStart,
     * because onTick writes to tv_remaining_time, which initview looks up.
     */
    public ShopPayDialog(Context context, String money, int s, int mOrderId, ShopPayDialogCallback shopPayDialogCallback) {
        this(context, 0);
        this.context = context;
        this.mOrderId = mOrderId;
        this.money = money;
        this.shopPayDialogCallback = shopPayDialogCallback;
        initview();
        timerStart((int) s);
    }

    public ShopPayDialog(Context context, int themeResId) {
        // The dialog always uses R.style.PayDialogStyle, whatever theme id is passed in.
        super(context, R.style.PayDialogStyle);
    }

    private void initview() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.shop_pay_dialog);
        // The dialog can still be cancelled with back, which runs the OnCancelListener below, but
        // not by a touch outside it.
        setCanceledOnTouchOutside(false);
        tvpay_money = (TextView) findViewById(R.id.pay_money);
        rb_pay_zhifb = (RadioButton) findViewById(R.id.rb_pay_zhifb);
        tv_remaining_time = (TextView) findViewById(R.id.tv_pay_time);
        rb_pay_wx = (RadioButton) findViewById(R.id.rb_pay_wx);
        rb_pay_zhifb = (RadioButton) findViewById(R.id.rb_pay_zhifb);
        rb_pay_qb = (RadioButton) findViewById(R.id.rb_pay_qb);
        pay_dialog = (Button) findViewById(R.id.pay_dialog);
        radioGroup = (RadioGroup) findViewById(R.id.rg_choose);
        tvpay_money.setText("￥"+money);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rb_pay_zhifb) {
                    payType = 1;
                } else if (i == R.id.rb_pay_wx) {
                    payType = 0;
                } else if (i == R.id.rb_pay_qb) {
                    payType = 2;
                }
            }
        });
        pay_dialog.setOnClickListener(this);
        // Runs only for cancel(), such as a back press, not for dismiss(). So the pay and timeout
        // paths, which call dismiss(), never trigger cancelPay.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (timer!=null){
                    timer.cancel();
                    timer=null;
                }
                if (shopPayDialogCallback != null) {
                    shopPayDialogCallback.cancelPay();
                }
            }

        });
    }

    /**
     * Call this rather than show() directly so the window sits at the bottom of the screen, spans
     * the full width with no decor padding, and wraps its content height.
     */
    public void showPayDialog() {
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        show();
    }

    @Override
    public void onClick(View view) {
        AutoTrackerAgent.onViewClick(view);
        // With no type chosen, a toast asks the user to choose, and the dialog stays open.
        if (payType == -1) {
            ToastTools.showToast(context, "请选择支付方式");
            return;
        } else {
            dismiss();
            if (shopPayDialogCallback != null) {
                shopPayDialogCallback.payWay(payType);
            }
        }
    }

    /**
     * Turns milliseconds into a zero-padded "mm:ss" string. For example, 125000 ms is 125 s, which
     * gives 2 minutes and 5 seconds, shown as "02:05". Minutes are not limited to 59, so 6000 s
     * shows as "100:00".
     */
    public String formatTime(long time) {
        String min, ss;
        long second = time / 1000;
        int ihour = (int) (second / 60);
        int isecond = (int) (second % 60);
        if (ihour < 10) {
            min = "0" + ihour;
        } else {
            min = "" + ihour;
        }
        if (isecond < 10) {
            ss = "0" + isecond;
        } else {
            ss = "" + isecond;
        }
        return min + ":" + ss;
    }

    public void timerCancel(){
        timer.cancel();
    }

    public void timerStart(int s) {
        // Multiplying by 1000L keeps the millisecond total in a long, so a large s does not
        // overflow int. Ticks arrive once a second.
        timer = new CountDownTimer(s * 1000L, 1 * 1000) {

            @Override
            public void onTick(long l) {
                tv_remaining_time.setText("支付剩余时间 " + formatTime(l));
            }

            @Override
            public void onFinish() {
                // The label is forced to "00:00" because the last tick may have shown a second or
                // more left. The dialog is dismissed only when a callback is set.
                timerCancel();
                tv_remaining_time.setText("支付剩余时间 00:00");
                if (shopPayDialogCallback!=null){
                    shopPayDialogCallback.cancelOrderCallback();
                    dismiss();
                }

            }
        }.start();
    }

}
