/*
 * Builds the game's dialogs on a given activity, or, for the timed message, on the current
 * activity from BaseApplication. Every dialog goes through create, which makes an untitled dialog
 * that cannot be cancelled; the settings and message dialogs turn cancelling back on. Choices
 * reach callers through the small listener interfaces at the end of the file. The lottery dialog
 * posts a draw request, credits the reward to UserInfoManager, reports the new lottery state and
 * posts a MessageEvent carrying the amount.
 */
package com.dalnora.pack.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.appbox.baseutils.SPUtils;
import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.dalnora.pack.BaseApplication;
import com.dalnora.pack.databinding.DialogAnswerReliveBinding;
import com.dalnora.pack.databinding.DialogLotteryBinding;
import com.dalnora.pack.databinding.DialogNewGuideBinding;
import com.dalnora.pack.manager.UserInfoManager;
import com.dalnora.pack.message.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;

/**
 * 各种弹窗
 */
public class DialogHelper {
    /**
     * Preference key for the barrage switch. A value that was never written counts as on.
     */
    public static final String KEY_BARRAGE_STATUS = "key_barrage_status";

    /**
     * Common builder for all dialogs in this class. It returns the dialog unshown, so callers can
     * adjust it before calling show.
     */
    private static Dialog create(Activity activity, View view) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // The dialog is not cancellable so the user must press its own buttons, which run the
        // listeners. A back press would close the dialog without running them.
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * 金额去掉多余的 0：2.0 显示为 2，0.50 显示为 0.5
     */
    private static String amount(double value) {
        // Going through String.valueOf avoids the long binary expansion that new
        // BigDecimal(double) gives, so 0.1 stays 0.1. stripTrailingZeros then drops the trailing
        // zeros, and toPlainString avoids scientific form: 10.0 strips to 1E+1, which
        // toPlainString prints as 10.
        return new BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString();
    }

    /**
     * Shared by the new-user and reward dialogs. It returns the dialog already shown, so callers
     * can still attach a dismiss listener.
     */
    private static Dialog showGuideDialog(Activity activity, String cash, String btn) {
        DialogNewGuideBinding binding = DialogNewGuideBinding.inflate(activity.getLayoutInflater());
        final Dialog dialog = create(activity, binding.getRoot());
        binding.tvCash.setText(cash);
        binding.tvBtn.setText(btn);
        binding.tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * 新用户欢迎弹窗
     */
    public static Dialog showNewUserDialog(Activity activity) {
        return showGuideDialog(activity, "新人红包", "开心收下");
    }

    /**
     * 奖励弹窗，关闭后回调
     */
    public static void showRewardDialog(Activity activity, double reward, final ResumeListener listener) {
        // The listener is attached after show, but before any tap can dismiss the dialog, so
        // onDismiss runs when the button closes it. A reward of 2.0 is shown as 2元.
        showGuideDialog(activity, amount(reward) + "元", "继续答题").setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listener.onDismiss();
            }
        });
    }

    /**
     * 答错复活弹窗
     */
    public static void showReviveDialog(Activity activity, final ReviveListener listener) {
        DialogAnswerReliveBinding binding = DialogAnswerReliveBinding.inflate(activity.getLayoutInflater());
        final Dialog dialog = create(activity, binding.getRoot());
        binding.ivBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before onRevive runs, so anything the listener opens next
                // is not layered under it.
                dialog.dismiss();
                listener.onRevive();
            }
        });
        // The close icon and the decline text share this one handler, so both end in onCancel.
        View.OnClickListener cancel = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onCancel();
            }
        };
        binding.ivClose.setOnClickListener(cancel);
        binding.tvNotRelive.setOnClickListener(cancel);
        dialog.show();
    }

    /**
     * 设置弹窗：弹幕开关
     */
    public static void showSettingsDialog(Activity activity, final BarrageSwitchListener listener) {
        Switch barrage = new Switch(activity);
        barrage.setText("弹幕");
        barrage.setPadding(60, 40, 60, 40);
        // Defaults to on when the preference was never written.
        barrage.setChecked(SPUtils.getBoolean(KEY_BARRAGE_STATUS, true));
        barrage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The choice is saved before the listener runs, so it persists even if the dialog
                // is closed right after.
                SPUtils.putBoolean(KEY_BARRAGE_STATUS, isChecked);
                if (isChecked) {
                    listener.onShow();
                } else {
                    listener.onHide();
                }
            }
        });
        Dialog dialog = create(activity, barrage);
        // Unlike the other dialogs, this one can be closed with back or an outside tap, because
        // the switch applies each change immediately.
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * 在当前页面显示 2 秒的提示
     */
    public static void showMessageDialog(String html) {
        Activity activity = BaseApplication.getInstance().getCurrentActivity();
        // With no resumed activity, the message is dropped without showing anything.
        if (activity == null) {
            return;
        }
        TextView text = new TextView(activity);
        // The text is parsed as HTML, so callers can use <br> for line breaks, as the lottery
        // prompt does.
        text.setText(Html.fromHtml(html));
        text.setTextSize(18);
        text.setGravity(Gravity.CENTER);
        text.setPadding(60, 40, 60, 40);
        final Dialog dialog = create(activity, text);
        dialog.setCancelable(true);
        dialog.show();
        // The dismiss is posted on the text view, so it runs on the UI thread 2000 ms later. If
        // the user already closed the dialog, this dismiss finds it closed.
        text.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 2000);
    }

    /**
     * 抽奖弹窗：有抽奖次数时抽奖并发放奖励，关闭时未抽奖返回 0, 0, 0
     */
    public static void showLotteryDialog(Activity activity, final int lotteryCount, final int lotteryQuestionCount,
                                         final LotteryResultListener listener) {
        DialogLotteryBinding binding = DialogLotteryBinding.inflate(activity.getLayoutInflater());
        final Dialog dialog = create(activity, binding.getRoot());
        // For example, lotteryCount 3 shows three draws remaining, while lotteryCount 0 with
        // lotteryQuestionCount 5 asks for 5 more correct answers.
        binding.tvSlotCount.setText(lotteryCount > 0 ? "剩余抽奖次数：" + lotteryCount : "再答对" + lotteryQuestionCount + "题可抽奖");
        binding.clickSlotIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no draws left, a short message repeats the requirement and no request is
                // made. The lottery dialog stays open.
                if (lotteryCount <= 0) {
                    showMessageDialog("再答对" + lotteryQuestionCount + "题<br>即可抽奖");
                    return;
                }
                RetrofitHttpManager.post("https://api.quizgame.example/game/lotto")
                        .execute(new SimpleCallBack() {
                            @Override
                            public void onSuccess(Object o) {
                                // The callback delivers the raw body as an Object, so it is cast
                                // to String and parsed by hand.
                                String res = (String) o;
                                super.onSuccess(res);
                                try {
                                    JSONObject jsonObject = new JSONObject(res);
                                    // Only code 1 counts as success. Any other code, or a missing
                                    // data, lotto_info or reward key (which throws JSONException),
                                    // leaves the dialog open with no reward given.
                                    if (jsonObject.optInt("code") == 1) {
                                        JSONObject data = jsonObject.getJSONObject("data");
                                        JSONObject lotto = data.getJSONObject("lotto_info");
                                        double reward = data.getDouble("reward");
                                        // The reward is credited locally before the dialog closes,
                                        // so UserInfoManager listeners have the new balance by the
                                        // time onResult runs.
                                        UserInfoManager.getInstance().addReward(reward);
                                        dialog.dismiss();
                                        listener.onResult(lotto.optInt("lotto_count"), lotto.optInt("next_lotto_interval"),
                                                lotto.optInt("next_lotto_level"));
                                        // Posted after onResult, with the amount formatted as in
                                        // the dialogs; for example, a reward of 0.30 is sent as
                                        // 0.3.
                                        EventBus.getDefault().post(new MessageEvent(4, amount(reward)));
                                    }
                                } catch (JSONException e) {
                                }
                            }

                            @Override
                            public void onError(ApiException e) {
                            }
                        });
            }
        });
        binding.closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The listener runs after dismiss, in both this path and the successful-draw path.
                listener.onResult(0, 0, 0);
            }
        });
        dialog.show();
    }

    public interface ReviveListener {
        void onRevive();

        void onCancel();
    }

    public interface BarrageSwitchListener {
        void onShow();

        void onHide();
    }

    /**
     * Receives lotto_count, next_lotto_interval and next_lotto_level from the draw response, in
     * that order.
     */
    public interface LotteryResultListener {
        void onResult(int lotteryCount, int nextInterval, int nextLevel);
    }

    public interface ResumeListener {
        void onDismiss();
    }
}
