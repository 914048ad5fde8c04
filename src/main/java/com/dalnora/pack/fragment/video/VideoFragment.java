/*
 * Runs a quiz screen in which the host plays video clips and the user picks one of two answers. On
 * creation it registers with UserInfoManager and EventBus, then loads the reaction clip URLs
 * (verseData) and the first question, and plays that question's clip. Tapping an answer colours
 * the button by its stored is_right tag, switches to a reaction clip and posts the answer; the
 * server's result updates the streak digits, lottery progress and rewards, or opens a revive
 * dialog. The player's clip-end callback acts as the state machine: newUser, completeType,
 * isClickAnswer and subIsRight decide whether to loop the waiting clip, fetch the next question or
 * continue the novice guide. Rewarded ads end in adReward, which credits money and sets
 * completeType so the next clip end fetches a question.
 */
package com.dalnora.pack.fragment.video;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.HighlightOptions;
import com.appbox.baseutils.AesUtils;
import com.appbox.baseutils.ClickUtils;
import com.appbox.baseutils.DensityUtils;
import com.appbox.baseutils.ImageUtils;
import com.appbox.baseutils.SPUtils;
import com.appbox.retrofithttp.GsonUtils;
import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.dalnora.pack.BaseApplication;
import com.dalnora.pack.R;
import com.dalnora.pack.ad.AdManager;
import com.dalnora.pack.analytics.EventTracker;
import com.dalnora.pack.base.BaseFragment;
import com.dalnora.pack.config.AppConfig;
import com.dalnora.pack.config.VerseInfoEntity;
import com.dalnora.pack.dialog.DialogHelper;
import com.dalnora.pack.fragment.video.entity.GetQuestionEntity;
import com.dalnora.pack.fragment.video.entity.SubmitAnswerEntity;
import com.dalnora.pack.manager.UserInfoManager;
import com.dalnora.pack.message.BarrageMessageEvent;
import com.dalnora.pack.message.ControlVideoMessageEvent;
import com.dalnora.pack.message.MessageEvent;
import com.dalnora.pack.sound.SoundPlayer;
import com.dalnora.pack.utils.DisplayUtils;
import com.dalnora.pack.utils.ImageLoader;
import com.dalnora.pack.utils.JZIjkMediaPlayer;
import com.dalnora.pack.utils.LotteryAnimUtils;
import com.dalnora.pack.utils.TimeFormatUtils;
import com.dalnora.pack.view.BarrageView;
import com.dalnora.pack.view.StrokeTextView;
import com.dalnora.pack.view.VideoPlayer;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 主视频页面
 */
public class VideoFragment extends BaseFragment implements View.OnClickListener, UserInfoManager.UserInfoListener {

    /**
     * Inflated layout of the screen; initView and every findViewById read from it, so it must be
     * set before initView runs.
     */
    private View rootView;
    private VideoPlayer videoLayout;
    private RelativeLayout rlQuestion,rlLottery,rlLotteryTxt,rlReceiveDouble,rlCashAnim;
    private ImageView ivLotteryIcon,ivLotteryPro,ivLotteryBg,ivAnswerOneRed,ivAnswerTwoRed,posterBg;
    private ImageView ivAnswerOneDown,ivAnswerTwoDown,ivReceive,ivReceiveDouble;
    private StrokeTextView tvAnswerOne,tvAnswerTwo,tvAnswer,tvAnswerCount,tvRightCount,tvLotteryTitle,tvAnswerTime;
    private StrokeTextView tvLotteryEnd,tvLottery;
    private TextView tvDoubleCash,tvLotteryPor,tvToast,tvToastCash;
    /**
     * Holds the current question's total_game_count, which is sent as answerCount by subEvent.
     */
    private int currentAnswer = 0;
    /**
     * isClickAnswer is true from an answer tap until a question or revive path resets it, and
     * stops the clip end from looping the waiting clip. subIsRight records whether the last
     * submitted answer was right and is read at clip end. isVisibleHint mirrors
     * setUserVisibleHint. isFirstStart chooses between a full player setUp and a changeUrl in
     * toAnswerVideo.
     */
    private boolean isClickAnswer = false,subIsRight = false,isVisibleHint = true,isFirstStart = true;
    /**
     * Data source of the clip now playing; it is replaced each time the screen switches to another
     * clip.
     */
    private JZDataSource mJzDataSource;
    private UserInfoManager instance;
    private BarrageView barrageView;
    /**
     * mPlayUrl is the current question's clip, which novice step 2 plays again; mQuestionId is the
     * current question id, which clip end sends when refetching after a double reward or a revive.
     */
    private String mPlayUrl,mQuestionId;
    /**
     * Last question response, filled either by get_question or by the prefetch in bringRequest.
     */
    private GetQuestionEntity getQuestionEntity;
    private LinearLayout pairdNum;
    /**
     * Game info of the current question; answerGuide reads its question id and covers when the
     * novice guide opens.
     */
    private GetQuestionEntity.DataBean.GameInfoBean game_info;
    /**
     * Digit images indexed 0 to 9; setNums looks up each decimal digit here.
     */
    private int[] numImgs = {R.drawable.zero,R.drawable.one,R.drawable.two,R.drawable.three,R.drawable.four,R.drawable.five,R.drawable.six,
            R.drawable.seven,R.drawable.eight,R.drawable.nine};
    /**
     * lotteryCount is the number of draws available. lotteryQuestionCount is the number of correct
     * answers still needed for the next draw and selects special reaction clips. isForce is the
     * force_video flag of the current question. completeType is 0 normally, 1 after a
     * double-reward ad and 2 after a revive ad. newUser is the novice step: 0 means off, then 1, 2
     * and 3.
     */
    private int lotteryCount = 0,lotteryQuestionCount = 0,isForce = 0,completeType = 0,newUser = 0;
    private Controller answerGuide,submitGuide;
    private View guideQuestionView,flyRedLocation;
    /**
     * Main-looper handler used for the 3 s request retries and every delayed UI step, so those
     * runnables run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private VerseInfoEntity.DataBean verseData;
    private CountDownTimer answerTimer;
    private RelativeLayout rewardCashToast;
    /**
     * playTime is the start of the current visible interval; pausePlayTime adds up the visible
     * time of earlier intervals. Together they give the answer time that subEvent reports.
     */
    private long playTime = 0,pausePlayTime = 0;
    /**
     * bringRequest is true while a prefetched question waits to be used. isSetLotteryData lets
     * lotto_info from get_question be applied only once, on the first response.
     */
    private boolean bringRequest = false,isSetLotteryData = true;

    /**
     * Pauses or resumes the clip when the fragment is shown or hidden, and splits answer time into
     * visible intervals. For example, if it is shown at t=1000 and hidden at t=4000, pausePlayTime
     * grows by 3000 ms.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisibleHint = isVisibleToUser;
        playPauseVideo(isVisibleToUser);
        if (isVisibleToUser){
            playTime = System.currentTimeMillis();
        }else {
            pausePlayTime = pausePlayTime + (System.currentTimeMillis()-playTime);
        }
        // Before the first question clip has started, no elapsed time is kept.
        if (isFirstStart)pausePlayTime = 0;
    }

    /**
     * Order matters here: initView must bind the views before anything touches them, and the
     * instance field must be set before getQuestion, whose payload reads instance.getVerseId().
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_customer_video, container, false);
        UserInfoManager.getInstance().addListener(this);
        EventBus.getDefault().register(this);
        initView();
        instance = UserInfoManager.getInstance();
        // For userType 1, a clip from getHdUrl is set up and started at once, before any question
        // has arrived; onVideoStart then shows the two welcome toasts.
        if (instance.userType == 1){
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("高清", instance.getHdUrl());
            mJzDataSource = new JZDataSource(map, "");
            mJzDataSource.looping = false;
            videoLayout.setUp(mJzDataSource, 0, JZIjkMediaPlayer.class);
            videoLayout.startVideo();
        }
        // The two requests run in parallel; the first question does not wait for verseData, but
        // every reaction clip after it does read verseData.
        getVerseData();
        // First load: no question id, not a revive, and animate=true, so the question area appears
        // without the slide-in.
        getQuestion(0, null,true);
        return rootView;
    }

    /**
     * 获取视频数据
     */
    private void getVerseData() {
        // Posts with no parameters. Only a response with code 1 is parsed into verseData; any
        // other code goes to onError and takes the same retry path as a network failure.
        RetrofitHttpManager.post("https://api.quizgame.example/game/verse_info")
                .execute(new SimpleCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        String res = (String) o;
                        super.onSuccess(res);
                        try {
                            JSONObject jsonObject = new JSONObject(res);
                            if (jsonObject.optInt("code") == 1) {
                                VerseInfoEntity verseInfoEntity = GsonUtils.getGson().fromJson(res, VerseInfoEntity.class);
                                if (verseInfoEntity != null) {
                                    verseData = verseInfoEntity.getData();
                                }
                            } else {
                                onError(null);
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Every clip after the first is chosen from verseData, so a failed
                        // request is made again 3 s later.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getVerseData();
                            }
                        }, 3000);
                    }
                });
    }


    /**
     * Binds every view and installs the listeners. The clip-end listener set here drives the whole
     * question flow, so each clip switch that follows ends up back in onVideoEnd.
     */
    private void initView() {
        rlQuestion = rootView.findViewById(R.id.rl_question);
        posterBg = rootView.findViewById(R.id.poster_bg);
        videoLayout = rootView.findViewById(R.id.video_layout);
        // Every clip is started with looping off, except the waiting clip, so the end of each one
        // comes back here to pick what plays next.
        videoLayout.setOnVideoComplete(new VideoPlayer.VideoCompleteListener() {
            @Override
            public void onVideoEnd() {
                // The novice steps run first and skip the normal flow entirely until newUser is
                // set back to 0 by the guide tap.
                if (newUser > 0) {
                    // Step 1: the first question's clip has ended, so the new-user dialog opens.
                    // Dismissing it moves to step 2 and plays the red-packet clip from verseData,
                    // which must already be loaded by then.
                    if (newUser == 1) {
                        DialogHelper.showNewUserDialog(getActivity()).setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                newUser = 2;
                                mJzDataSource = new JZDataSource(verseData.getVerse_new_redpackage(), "");
                                mJzDataSource.looping = false;
                                videoLayout.changeUrl(mJzDataSource,0);
                                showToast("继续答题可以<br>领取红包");
                            }
                        });

                    } else if (newUser == 2) {
                        newUser = 3;
                        rlQuestion.setVisibility(View.VISIBLE);
                        tvAnswerOne.setVisibility(View.VISIBLE);
                        tvAnswerTwo.setVisibility(View.VISIBLE);
                        tvAnswerOne.setEnabled(true);
                        tvAnswerTwo.setEnabled(true);
                        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.item_animation_from_right);
                        rlQuestion.setAnimation(animation);
                        tvAnswerOne.setAnimation(animation);
                        tvAnswerTwo.setAnimation(animation);
                        // answerGuide measures guideQuestionView's position on screen at the
                        // moment it runs, which here is 500 ms after the buttons were made
                        // visible.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                answerGuide(game_info.getNext_question().getCover_url(),game_info.getQuestion_id(),game_info.getThis_question().getSubject_id());
                            }
                        },500);
                        mJzDataSource = new JZDataSource(mPlayUrl, "");
                        mJzDataSource.looping = false;
                        videoLayout.changeUrl(mJzDataSource,0);

                    } else if (newUser == 3) {
                        mJzDataSource = new JZDataSource(verseData.getVerse_wait(), "");
                        mJzDataSource.looping = false;
                        videoLayout.changeUrl(mJzDataSource,0);
                    }

                }else {
                    // After a double reward (1), the same question id is requested without
                    // is_relive; after a revive (2), isClickAgain 1 adds is_relive=1. completeType
                    // goes back to 0 so the clip that follows does not trigger the request again.
                    if (completeType == 1 || completeType == 2){
                        isClickAnswer = false;
                        getQuestion(completeType == 1 ? 0 : 1, mQuestionId,false);
                        completeType = 0;
                    }else {
                        // No answer tapped yet: the waiting clip loops, so the player keeps
                        // showing the host until a tap switches clips.
                        if (!isClickAnswer) {
                            mJzDataSource = new JZDataSource(verseData.getVerse_wait(), "");
                            mJzDataSource.looping = true;
                            videoLayout.changeUrl(mJzDataSource,0);
                        } else {
                            //判断是否为答题正确
                            if (subIsRight) {
                                isClickAnswer = false;
                                getQuestion(0, null,false);
                            }
                        }
                    }

                }
            }

            @Override
            public void onVideoStart() {
                // The poster covers the player until the first clip actually starts, and this
                // branch runs only on that first start.
                if (posterBg.getVisibility() == View.VISIBLE){
                    posterBg.setVisibility(View.GONE);
                    // Welcome toasts for userType 1, the second one 3 s after the first, timed to
                    // match the toast's own 3 s hide.
                    if (instance.userType == 1){
                        showToast("欢迎来到答题高手<br>我是你的主播莹莹");
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showToast("领取你的幸运<br>红包吧");
                            }
                        },3000);
                    }
                }
            }
        });
        rootView.findViewById(R.id.iv_settings).setOnClickListener(this);
        rlLottery = rootView.findViewById(R.id.rl_lottery);
        rlLottery.setOnClickListener(this);
        ivLotteryIcon = rootView.findViewById(R.id.iv_lottery_icon);
        rlLotteryTxt = rootView.findViewById(R.id.rl_lottery_txt);
        tvLottery = rootView.findViewById(R.id.tv_lottery);
        tvLotteryTitle = rootView.findViewById(R.id.tv_lottery_title);
        tvLotteryEnd = rootView.findViewById(R.id.tv_lottery_end);
        ivLotteryPro = rootView.findViewById(R.id.iv_lottery_pro);
        ivLotteryBg = rootView.findViewById(R.id.iv_lottery_bg);
        tvLotteryPor = rootView.findViewById(R.id.tv_lottery_pro);
        tvAnswerOne = rootView.findViewById(R.id.tv_answer_one);
        ivAnswerOneDown = rootView.findViewById(R.id.iv_answer_one_down);
        tvAnswerTwo = rootView.findViewById(R.id.tv_answer_two);
        ivAnswerTwoDown = rootView.findViewById(R.id.iv_answer_two_down);
        // Shows a pressed overlay while the finger is down. Returning false leaves the event
        // unconsumed, so the click listener set in toAnswerVideo still fires.
        tvAnswerOne.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        ivAnswerOneDown.setVisibility(View.VISIBLE);
                        break;
                    case MotionEvent.ACTION_UP:
                        ivAnswerOneDown.setVisibility(View.GONE);
                        break;
                }
                return false;
            }
        });
        // Same pressed overlay for the second answer button.
        tvAnswerTwo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        ivAnswerTwoDown.setVisibility(View.VISIBLE);
                        break;
                    case MotionEvent.ACTION_UP:
                        ivAnswerTwoDown.setVisibility(View.GONE);
                        break;
                }
                return false;
            }
        });
        ivAnswerOneRed = rootView.findViewById(R.id.iv_answer_one_red);
        ivAnswerTwoRed = rootView.findViewById(R.id.iv_answer_tow_red);
        tvAnswer = rootView.findViewById(R.id.tv_answer);
        tvAnswer.textView.setTextColor(getResources().getColor(R.color.home_answer));
        tvAnswerCount = rootView.findViewById(R.id.tv_answer_count);
        tvAnswerCount.textView.setTextColor(getResources().getColor(R.color.home_answer_count));
        pairdNum = rootView.findViewById(R.id.liandui_num);
        tvRightCount = rootView.findViewById(R.id.tv_right_count);
        barrageView = rootView.findViewById(R.id.barrage_view);
        rlReceiveDouble = rootView.findViewById(R.id.rl_receive_double);
        rlReceiveDouble.setOnClickListener(this);
        tvDoubleCash = rootView.findViewById(R.id.tv_double_cash);
        tvAnswerTime = rootView.findViewById(R.id.tv_answer_time);
        rootView.findViewById(R.id.rl_anchor).setOnClickListener(this);
        guideQuestionView = rootView.findViewById(R.id.guide_question_view);
        tvToast = rootView.findViewById(R.id.tv_toast);
        rlCashAnim = rootView.findViewById(R.id.rl_cash_anim);
        flyRedLocation = rootView.findViewById(R.id.fly_red_location);
        tvToastCash = rootView.findViewById(R.id.tv_toast_cash);
        rewardCashToast = rootView.findViewById(R.id.reward_cash_toast);
        ivReceive = rootView.findViewById(R.id.iv_receive);
        ivReceiveDouble = rootView.findViewById(R.id.iv_receive_double);
        initBarrageView();
    }

    /**
     * 设置弹幕显示
     */
    private void initBarrageView() {
        // The barrage preference is on by default; the settings dialog in onClick switches it at
        // run time.
        if (SPUtils.getBoolean("key_barrage_status", true)) {
            barrageView.start();
        }
    }

    /**
     * 获取题目
     *
     * @param isClickAgain 是否为复活后重新答题
     * @param questionId   题目ID
     * @param animate      为true时不播放入场动画
     */
    private void getQuestion(int isClickAgain, String questionId,boolean animate) {
        // Resets both buttons to enabled and hides both right-answer hints before the request, so
        // a stale forced hint never shows on the new question.
        tvAnswerOne.setEnabled(true);
        tvAnswerTwo.setEnabled(true);
        ivAnswerOneRed.setVisibility(View.GONE);
        ivAnswerTwoRed.setVisibility(View.GONE);
        Map<String, Object> maps = new HashMap<>();
        // Payload: verse_id always, question_id only when given, and is_relive only when it is 1.
        // For example, a revive sends verse_id, question_id = mQuestionId and is_relive = 1.
        maps.put("verse_id",instance.getVerseId());
        if (questionId != null) {
            maps.put("question_id",questionId);
        }
        if (isClickAgain == 1){
            maps.put("is_relive", isClickAgain);
        }
        // The JSON is AES-encrypted by AesUtils only when AppConfig.useEncrypt is set; either way
        // it is sent as the business_data form field.
        String strEntity = AppConfig.useEncrypt ? AesUtils.encrypt(new Gson().toJson(maps)) : new Gson().toJson(maps);
        // A prefetched response is used once and the flag is cleared, so the next call goes to the
        // network. On this path the payload built above is not sent; the entity came from
        // bringRequest, which used the submitted answer's payload.
        if (bringRequest){
            bringRequest = false;
            setQuestionData(getQuestionEntity,animate);
        }else {
            RetrofitHttpManager.post("https://api.quizgame.example/game/get_question")
                    .params("business_data", strEntity)
                    .execute(new SimpleCallBack() {
                        @Override
                        public void onSuccess(Object o) {
                            String res = (String) o;
                            super.onSuccess(res);
                            try {
                                JSONObject jsonObject = new JSONObject(res);
                                // Only code 1 is parsed; any other code takes the 3 s retry path
                                // with the same arguments.
                                if (jsonObject.optInt("code") == 1) {
                                    getQuestionEntity = GsonUtils.getGson().fromJson(res, GetQuestionEntity.class);
                                    if (getQuestionEntity != null) {
                                        setQuestionData(getQuestionEntity,animate);
                                    }
                                } else {
                                    onError(null);
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onError(ApiException e) {
                            // Nothing else brings the question, so a failed request is made again
                            // 3 s later.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getQuestion(isClickAgain, questionId, animate);
                                }
                            }, 3000);
                        }
                    });
        }
    }

    /**
     * 设置题目数据
     */
    private void setQuestionData(GetQuestionEntity getQuestionEntity,boolean animate) {
        // Answer timing restarts when a question is shown: pausePlayTime is cleared and the
        // visible interval begins now.
        pausePlayTime = 0;
        playTime = System.currentTimeMillis();
        GetQuestionEntity.DataBean dataBean = getQuestionEntity.getData();
        //  视频强制播放设置
        GetQuestionEntity.DataBean.DialogInfoBean dialogInfoBean = dataBean.getDialog_info();
        // isForce changes only when dialog_info is present; when it is absent, the flag from the
        // previous question stays in force.
        if (dialogInfoBean != null) {
            isForce = dialogInfoBean.getForce_video();
        }
        //抽奖数据设置
        GetQuestionEntity.DataBean.LottoInfoBean lottoInfoBean = dataBean.getLotto_info();
        // lotto_info in a question response is applied only the first time; after that the lottery
        // state comes from submit_answer and from the lottery dialog result.
        if (lottoInfoBean != null && isSetLotteryData) {
            isSetLotteryData = false;
            int nextInterval = lottoInfoBean.getNext_lotto_interval();
            int nextLevel = lottoInfoBean.getNext_lotto_level();
            lotteryCount = lottoInfoBean.getLotto_count();
            lotteryData(lotteryCount, nextInterval, nextLevel);
        }
        //设置问题数据
        game_info = dataBean.getGame_info();
        GetQuestionEntity.DataBean.GameInfoBean.ThisQuestionBean thisQuestionBean = game_info.getThis_question();
        GetQuestionEntity.DataBean.GameInfoBean.NextQuestionBean nextQuestionBean = game_info.getNext_question();
        if (thisQuestionBean != null) {
            GetQuestionEntity.DataBean.GameInfoBean.ThisQuestionBean.GameDataBean gameDataBean = thisQuestionBean.getGame_data();
            List<GetQuestionEntity.DataBean.GameInfoBean.ThisQuestionBean.GameDataBean.AnswerBean> answerList = gameDataBean.getAnswer();
            // The buttons are filled only when there are exactly two answers; with any other count
            // they keep the previous question's text and tags.
            if (answerList != null && answerList.size() == 2) {
                tvAnswerOne.setText(answerList.get(0).getAnswer_name());
                // The tag holds is_right as an Integer; submitAnswer and the guide tap read it to
                // decide right or wrong locally.
                tvAnswerOne.setTag(answerList.get(0).getIs_right());
                tvAnswerOne.textView.setTextColor(getResources().getColor(R.color.answer_wait_color));
                tvAnswerOne.setBackgroundResource(R.drawable.answer_wait_btn_bg);
                tvAnswerTwo.setText(answerList.get(1).getAnswer_name());
                tvAnswerTwo.setTag(answerList.get(1).getIs_right());
                tvAnswerTwo.textView.setTextColor(getResources().getColor(R.color.answer_wait_color));
                tvAnswerTwo.setBackgroundResource(R.drawable.answer_wait_btn_bg);
                //是否是强制看视频答案
                if (isForce == 1){
                    //在正确答案上显示提示
                    Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.item_animation_from_right);
                    // The hint goes on the first answer when its is_right is 1, otherwise on the
                    // second one.
                    if (answerList.get(0).getIs_right() == 1){
                        ivAnswerOneRed.setVisibility(View.VISIBLE);
                        ivAnswerOneRed.setAnimation(animation);
                    }else {
                        ivAnswerTwoRed.setVisibility(View.VISIBLE);
                        ivAnswerTwoRed.setAnimation(animation);
                    }
                }
            }
            mPlayUrl = thisQuestionBean.getPlay_url();
            mQuestionId = game_info.getQuestion_id();
            tvAnswer.setText(gameDataBean.getQuestion());
            // Stored so that subEvent can report which question number was answered.
            currentAnswer = thisQuestionBean.getTotal_game_count();
            tvAnswerCount.setText("第" + thisQuestionBean.getTotal_game_count() + "题");
            tvRightCount.setText(game_info.getTotal_correct() + "题");
            //判断是否显示新用户引导问题
            GetQuestionEntity.DataBean.NoviceInfoBean noviceInfoBean = dataBean.getNovice_info();
            // Novice start: the poster shows the question cover, both buttons stay disabled, step
            // 1 begins and the novice right-answer clip is preloaded. The question area stays
            // hidden and toAnswerVideo is not called, so clicks come only through the guide.
            if (noviceInfoBean != null && noviceInfoBean.getIs_novice() == 1) {
                isFirstStart = false;
                ImageUtils.loadImage(videoLayout.findViewById(R.id.poster),thisQuestionBean.getCover_url());
                tvAnswerOne.setEnabled(false);
                tvAnswerTwo.setEnabled(false);
                newUser = 1;
                ImageLoader.getInstance().preload(BaseApplication.getInstance().getProxyUrl(verseData.getVerse_new_right()));
            } else {
                rlQuestion.setVisibility(View.VISIBLE);
                tvAnswerOne.setVisibility(View.VISIBLE);
                tvAnswerTwo.setVisibility(View.VISIBLE);
                // animate=false plays the right-to-left entrance on the question box and both
                // buttons; the first load passes true and skips it.
                if (!animate) {
                    //加载右到左动画
                    Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.item_animation_from_right);
                    rlQuestion.setAnimation(animation);
                    tvAnswerOne.setAnimation(animation);
                    tvAnswerTwo.setAnimation(animation);
                }
                // Starts the question clip and sets the answer clicks; it reads nextQuestionBean's
                // cover for preloading and for the submit call.
                toAnswerVideo(thisQuestionBean.getPlay_url(),thisQuestionBean.getCover_url(),nextQuestionBean.getCover_url(),game_info.getQuestion_id(),thisQuestionBean.getSubject_id());
            }
        }
        // The streak digits are refreshed even when this_question is missing.
        setNums(game_info.getContinuous_correct(), pairdNum);
    }

    /**
     * 设置抽奖数据
     */
    private void lotteryData(int lotteryCount, int nextInterval, int nextLevel) {
        // A level of 0 falls back to 20. The number still needed is level minus interval; for
        // example, interval 7 and level 10 give 3 more correct answers.
        nextLevel = nextLevel == 0 ? 20 : nextLevel;
        lotteryQuestionCount = nextLevel - nextInterval;
        // With a draw available, the counter texts are cleared and the hint animations stop;
        // otherwise the texts show the count, such as 3 left and 7/10, and the icon and text
        // animate.
        if (lotteryCount > 0) {
            tvLottery.setText("点击抽奖");
            tvLotteryTitle.setText("");
            tvLotteryEnd.setText("");
            tvLotteryPor.setText("");
            LotteryAnimUtils.stopIconAnim(ivLotteryIcon);
            LotteryAnimUtils.hideTxtAnim(rlLotteryTxt);
        } else {
            tvLottery.setText("再答对");
            tvLotteryTitle.setText(String.valueOf(nextLevel - nextInterval));
            tvLotteryEnd.setText("题可抽奖");
            tvLotteryPor.setText(nextInterval + "/" + nextLevel);
            LotteryAnimUtils.startIconAnim(ivLotteryIcon);
            LotteryAnimUtils.showTxtAnim(rlLotteryTxt);
        }
        // The progress bar's width is a fraction of 210 dp: interval divided by level, multiplied
        // by that width in pixels.
        RelativeLayout.LayoutParams proParams = (RelativeLayout.LayoutParams) ivLotteryPro.getLayoutParams();
        if (nextInterval == 0) {
            proParams.width = 0;
        } else {
            BigDecimal bgNext = new BigDecimal(nextInterval);
            BigDecimal bgLevel = new BigDecimal(nextLevel);
            BigDecimal bgDivide = new BigDecimal(DisplayUtils.dpToPx(getActivity(), 210.0F));
            // The ratio is rounded to 10 decimals and intValue truncates the product. For example,
            // 1/10 at 630 px (210 dp at density 3) gives 63; 1/3 gives 0.3333333333 times 630,
            // which is 209.99999979, so the width is 209.
            BigDecimal bgPro = bgDivide.multiply(bgNext.divide(bgLevel, 10, RoundingMode.HALF_UP));
            proParams.width = bgPro.intValue();
        }
        ivLotteryPro.setLayoutParams(proParams);
    }

    /**
     * 设置数字布局数据
     */
    public void setNums(int conutRight, LinearLayout pairdNum) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = -10;
        if (conutRight > 9999) {
            conutRight = 9999;
        }
        // The old digits are removed first, because each call rebuilds the row from scratch.
        pairdNum.removeAllViews();
        if (conutRight < 10) {
            ImageView numIV = new ImageView(getContext());
            // One digit for 0 to 9, two for 10 to 99, three for 100 to 999 and four otherwise. For
            // example, 123 gives numImgs[1], numImgs[2] and numImgs[3].
            numIV.setBackgroundResource(numImgs[conutRight%10]);
            pairdNum.addView(numIV);
        } else if (conutRight < 100) {
            ImageView numIV = new ImageView(getContext());
            numIV.setBackgroundResource(numImgs[(conutRight / 10)%10]);
            ImageView numIV1 = new ImageView(getContext());
            numIV1.setBackgroundResource(numImgs[(conutRight % 10)%10]);
            pairdNum.addView(numIV);
            pairdNum.addView(numIV1, params);
        } else if (conutRight < 1000) {
            ImageView numIV = new ImageView(getContext());
            numIV.setBackgroundResource(numImgs[(conutRight / 100)%10]);
            ImageView numIV1 = new ImageView(getContext());
            numIV1.setBackgroundResource(numImgs[((conutRight / 10) % 10)%10]);
            ImageView numIV2 = new ImageView(getContext());
            numIV2.setBackgroundResource(numImgs[(conutRight % 10)%10]);
            pairdNum.addView(numIV);
            pairdNum.addView(numIV1, params);
            pairdNum.addView(numIV2, params);
        } else {
            ImageView numIV = new ImageView(getContext());
            numIV.setBackgroundResource(numImgs[(conutRight / 1000)%10]);
            ImageView numIV1 = new ImageView(getContext());
            numIV1.setBackgroundResource(numImgs[((conutRight / 100) % 10)%10]);
            ImageView numIV2 = new ImageView(getContext());
            numIV2.setBackgroundResource(numImgs[((conutRight / 10) % 10)%10]);
            ImageView numIV3 = new ImageView(getContext());
            numIV3.setBackgroundResource(numImgs[(conutRight % 10)%10]);
            pairdNum.addView(numIV);
            pairdNum.addView(numIV1, params);
            pairdNum.addView(numIV2, params);
            pairdNum.addView(numIV3, params);
        }


    }

    /**
     * 播放题目视频并设置答案点击
     *
     * @param playUrl       题目视频地址
     * @param cover_url     题目封面
     * @param nextCover_url 下一题的封面
     * @param questionId    题目ID
     * @param subjectId     视频ID
     */
    private void toAnswerVideo(String playUrl, String cover_url, String nextCover_url, String questionId, String subjectId) {
        // The first question clip gets a full setUp with the poster; every later one only swaps
        // the URL on the existing player.
        if (isFirstStart){
            isFirstStart = false;
            ImageUtils.loadImage(videoLayout.findViewById(R.id.poster),cover_url);
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("高清", playUrl);
            mJzDataSource = new JZDataSource(map, "");
            mJzDataSource.looping = false;
            videoLayout.setUp(mJzDataSource, 0, JZIjkMediaPlayer.class);
            videoLayout.startVideo();
        }else {
            mJzDataSource = new JZDataSource(playUrl, "");
            mJzDataSource.looping = false;
            videoLayout.changeUrl(mJzDataSource,0);
        }

        // The listeners are installed again for each question so that they capture that question's
        // id, subject id and next cover.
        tvAnswerOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons are disabled before submitting so that only one answer is sent;
                // getQuestion enables them again for the next question.
                tvAnswerOne.setEnabled(false);
                tvAnswerTwo.setEnabled(false);
                submitAnswer(tvAnswerOne, questionId, subjectId, nextCover_url,false);
            }
        });
        tvAnswerTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the second answer also restarts the lottery icon and text animations
                // when no draw is available.
                if (lotteryCount <= 0) {
                    LotteryAnimUtils.startIconAnim(ivLotteryIcon);
                    LotteryAnimUtils.showTxtAnim(rlLotteryTxt);
                }
                tvAnswerOne.setEnabled(false);
                tvAnswerTwo.setEnabled(false);
                submitAnswer(tvAnswerTwo, questionId, subjectId, nextCover_url,false);
            }
        });
        // Preloads the next question's cover through the proxy URL so it is cached before that
        // question arrives.
        ImageLoader.getInstance().preload(BaseApplication.getInstance().getProxyUrl(nextCover_url));
    }

    /**
     * 提交答案
     *
     * @param answerButton  答题按钮
     * @param questionId    题目ID
     * @param vId           视频ID
     * @param next_cover    下一题的封面
     * @param isFromGuide   是否是从新人引导说点击了答案
     */
    private void submitAnswer(StrokeTextView answerButton, String questionId, String vId, String next_cover,boolean isFromGuide) {
        // Marks the question as answered, so that the end of the reaction clip does not fall back
        // to the waiting loop.
        isClickAnswer = true;
        // The Integer tag is set in setQuestionData, or left over from an earlier question when
        // the answer list did not have two entries.
        Integer isRight = (Integer) answerButton.getTag();
        // The click is tracked with the local right/wrong result before the server has confirmed
        // it.
        subEvent(questionId, isRight == 1);
        if (isRight == 1) {
            subIsRight = true;
            //回答正确
            answerButton.textView.setTextColor(getResources().getColor(R.color.answer_right_color));
            answerButton.setBackgroundResource(R.drawable.answer_right_btn_bg);
            // Order of clip choice for a right answer: the guide tap uses the novice clip;
            // otherwise lotteryQuestionCount 2 uses the next-reward clip, then isForce 1 uses the
            // forced clip, else the plain right clip. For example, with lotteryQuestionCount 2 and
            // isForce 1, the next-reward clip wins.
            String verseUrl = verseData.getVerse_right();
            //根据答题内容播放相应视频
            if (isFromGuide){
                verseUrl = verseData.getVerse_new_right();
            }else {
                if (lotteryQuestionCount == 2){
                    verseUrl = verseData.getVerse_right_next_reward();
                }else {
                    if (isForce == 1){
                        verseUrl = verseData.getVerse_right_force();
                    }
                }
            }
            mJzDataSource = new JZDataSource(verseUrl, "");
        } else {
            subIsRight = false;
            //回答错误
            answerButton.textView.setTextColor(getResources().getColor(R.color.answer_error_color));
            answerButton.setBackgroundResource(R.drawable.answer_error_btn_bg);
            mJzDataSource = new JZDataSource(verseData.getVerse_fail(), "");
        }
        // The reaction clip does not loop, so when it ends onVideoEnd decides what follows using
        // subIsRight.
        mJzDataSource.looping = false;
        videoLayout.changeUrl(mJzDataSource,0);

        // Payload of the answer: question id, video id, and the tapped button's text as the user's
        // answer.
        Map<String, Object> maps = new HashMap<>();
        maps.put("question_id",questionId);
        maps.put("vid", vId);
        maps.put("user_answer", answerButton.getText().toString());
        String strEntity = AppConfig.useEncrypt ? AesUtils.encrypt(new Gson().toJson(maps)) : new Gson().toJson(maps);
        RetrofitHttpManager.post("https://api.quizgame.example/game/submit_answer")
                .params("business_data", strEntity)
                .execute(new SimpleCallBack() {
                    // Kept on the callback object, which the retry in onError reuses.
                    private SubmitAnswerEntity answerEntity;
                    @Override
                    public void onSuccess(Object o) {
                        String res = (String) o;
                        super.onSuccess(res);
                        try {
                            JSONObject jsonObject = new JSONObject(res);
                            if (jsonObject.optInt("code") == 1) {
                                answerEntity = GsonUtils.getGson().fromJson(res, SubmitAnswerEntity.class);
                                if (answerEntity != null) {
                                    SubmitAnswerEntity.DataBean dataBean = answerEntity.getData();
                                    SubmitAnswerEntity.DataBean.GameInfoBean gameInfoBean = dataBean.getGame_info();
                                    if (gameInfoBean != null) {
                                        // Streak and total correct come from the server's
                                        // response, not from the local count.
                                        setNums(gameInfoBean.getContinuous_correct(), pairdNum);
                                        tvRightCount.setText(gameInfoBean.getTotal_correct() + "题");
                                    }
                                    // The server's is_right decides which branch runs, whatever
                                    // the local tag said.
                                    if (dataBean.getGame_info().getIs_right()) {
                                        double reward = dataBean.getReward_info().getReward();

                                        //答题奖励视频
                                        if (dataBean.getDialog_info() != null && dataBean.getDialog_info().getForce_video() == 1) {
                                            showToast("看完视频<br>翻倍领奖");
                                            subIsRight = false;
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    adVideo("win_game", questionId, reward);
                                                }
                                            }, 4200);
                                        } else {
                                            // Without a forced video, the reward is credited at
                                            // once. A whole amount is shown without decimals, so
                                            // 2.0 shows as 2 and 0.5 stays 0.5.
                                            if (reward > 0) {
                                                SoundPlayer.getInstance().play(getActivity(), R.raw.answer_right);
                                                instance.addReward(reward);
                                                String amount = Math.ceil(reward) == Math.floor(reward) ? (int) reward + "" : reward + "";
                                                showFlyRedLottie(amount);
                                            }
                                            if (isFromGuide){
                                                showToast("再对4题<br>即可提现哦");
                                            }else {
                                                showToast("答对了");
                                            }
                                            //红包
                                            if (dataBean.getReward_info().getShow_reward() == 0.01) {
                                                ivReceive.setVisibility(View.VISIBLE);
                                                ivReceiveDouble.setVisibility(View.INVISIBLE);
                                            } else {
                                                ivReceive.setVisibility(View.GONE);
                                                ivReceiveDouble.setVisibility(View.VISIBLE);
                                            }
                                            rlReceiveDouble.setVisibility(View.VISIBLE);
                                            // The question id is stored on the double button;
                                            // onClick reads it back when the button is tapped.
                                            rlReceiveDouble.setTag(questionId);
                                            double showReward = dataBean.getReward_info().getShow_reward();
                                            String txt = Math.ceil(showReward) == Math.floor(showReward) ? (int) showReward + "" : showReward + "";
                                            tvDoubleCash.setText(txt);
                                            // The double offer lasts 6 s with a tick each second;
                                            // the first tick gets about 5999 ms, which shows as 5
                                            // seconds. When the timer ends, the button hides.
                                            cancelAnswerTime();
                                            answerTimer = new CountDownTimer(6 * 1000, 1000) {
                                                @Override
                                                public void onTick(long millisUntilFinished) {
                                                    tvAnswerTime.setText(TimeFormatUtils.format(millisUntilFinished / 1000));
                                                }

                                                @Override
                                                public void onFinish() {
                                                    rlReceiveDouble.setVisibility(View.GONE);
                                                    cancelAnswerTime();
                                                }
                                            }.start();

                                        }
                                        //更新抽奖数据
                                        SubmitAnswerEntity.DataBean.LottoInfoBean lottoInfoBean = dataBean.getLotto_info();
                                        if (lottoInfoBean != null) {
                                            int nextInterval = lottoInfoBean.getNext_lotto_interval();
                                            int nextLevel = lottoInfoBean.getNext_lotto_level();
                                            lotteryCount = lottoInfoBean.getLotto_count();
                                            lotteryData(lotteryCount, nextInterval, nextLevel);
                                        }
                                        //回答正确后预先请求下一个问题
                                        bringRequest(strEntity);
                                        
                                    } else {
                                        // Wrong answer: the revive dialog opens. Reviving plays a
                                        // relive ad with no reward; cancelling fetches a fresh
                                        // question.
                                        SoundPlayer.getInstance().play(getActivity(), R.raw.answer_error);
                                        //答错复活
                                        DialogHelper.showReviveDialog(getActivity(), new DialogHelper.ReviveListener() {
                                            @Override
                                            public void onRevive() {
                                                isClickAnswer = false;
                                                showToast("看完视频<br>立即复活");
                                                adVideo("relive", questionId, 0);
                                                
                                            }

                                            @Override
                                            public void onCancel() {
                                                isClickAnswer = false;
                                                getQuestion(0, null,false);
                                            }
                                        });

                                    }
                                    //更新标题
                                    SubmitAnswerEntity.DataBean.PopupInfoBean popupInfoBean = dataBean.getPopup_info();
                                    if (popupInfoBean != null) {
                                        instance.updateTitle(popupInfoBean.getTitle_popup());
                                    }
                                    SubmitAnswerEntity.DataBean.TaskInfoBean taskInfoBean = dataBean.getTask_info();
                                    if (taskInfoBean != null) {
                                        instance.updateTaskCount(taskInfoBean.getTask_wait_count());
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }

                    }

                    @Override
                    public void onError(ApiException e) {
                        // The answer is sent again 3 s later: only its result brings the reward
                        // or the revive dialog, and the clip end waits for them.
                        SimpleCallBack callBack = this;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                RetrofitHttpManager.post("https://api.quizgame.example/game/submit_answer")
                                        .params("business_data", strEntity)
                                        .execute(callBack);
                            }
                        }, 3000);
                    }
                });
    }

    /**
     * 回答正确后预先请求下一个问题，结果在下次获取题目时使用
     */
    private void bringRequest(String strEntity) {
        // Prefetches with the given payload. bringRequest is set only on code 1; on any failure
        // the flag stays false and getQuestion makes a normal request.
        RetrofitHttpManager.post("https://api.quizgame.example/game/get_question")
                .params("business_data", strEntity)
                .execute(new SimpleCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        String res = (String) o;
                        super.onSuccess(res);
                        try {
                            JSONObject jsonObject = new JSONObject(res);
                            if (jsonObject.optInt("code") == 1) {
                                getQuestionEntity = GsonUtils.getGson().fromJson(res, GetQuestionEntity.class);
                                bringRequest = true;
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                });
    }

    /**
     * Sets the field to null after cancelling, so calling this again is a no-op.
     */
    private void cancelAnswerTime() {
        if (answerTimer != null) {
            answerTimer.cancel();
            answerTimer = null;
        }
    }

    /**
     * 答题点击事件数据统计
     */
    private void subEvent(String questionId, boolean isRight) {
        // Sends the click event to EventTracker. answerTime is the current visible interval plus
        // the earlier ones: for example, 1500 ms since playTime plus 2000 ms from before a hide
        // gives 3500.
        Map<String, String> params = new HashMap<>();
        params.put("isRight", isRight ? "1" : "0");
        params.put("answerCount", "" + currentAnswer);
        params.put("questionId", questionId);
        params.put("verseId", "" + instance.getVerseId());
        params.put("answerTime", "" + ((System.currentTimeMillis() - playTime) + pausePlayTime));
        EventTracker.track("b_click_answer", params);
    }

    /**
     * Code 4 resumes the clip and, only while this page is visible and a value is present, plays
     * the cash animation with that amount.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.messageCode == 4) {
            playPauseVideo(true);
            if (isVisibleHint && event.value != null) {
                showFlyRedLottie(event.value);
            }
        }
    }

    /**
     * Only code 1 barrage events are added, and only once the view is bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BarrageMessageEvent event) {
        if (event.code == 1) {
            if (barrageView != null) {
                barrageView.addMessage(event);
            }

        }
    }

    /**
     * Code 1 resumes the clip only while the page is the visible one; code 2 pauses it in every
     * case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ControlVideoMessageEvent event) {
        switch (event.messageCode) {
            case 1://播放
                if (getUserVisibleHint()) {
                    playPauseVideo(true);
                }
                break;
            case 2://暂停
                playPauseVideo(false);
                break;
        }

    }

    /**
     * Resumes playback and, when the page is visible, starts a new timing interval, mirroring
     * setUserVisibleHint.
     */
    @Override
    public void onResume() {
        super.onResume();
        playPauseVideo(true);
        if (getUserVisibleHint()){
            playTime = System.currentTimeMillis();
        }
    }

    /**
     * Pauses playback and adds the visible time since playTime to pausePlayTime; before the first
     * question clip, the total is kept at 0.
     */
    @Override
    public void onPause() {
        super.onPause();
        playPauseVideo(false);
        if (getUserVisibleHint()){
            pausePlayTime = pausePlayTime + (System.currentTimeMillis()-playTime);
        }
        if (isFirstStart)pausePlayTime = 0;
    }

    /**
     * 视频播放暂停操作
     */
    private void playPauseVideo(boolean isPlay) {
        if (getActivity() != null && !getActivity().isFinishing() && videoLayout != null) {
            try {
                if (isPlay) {
                    Jzvd.goOnPlayOnResume();
                } else {
                    Jzvd.goOnPlayOnPause();
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Handles clicks on settings, lottery, the host icon and the timed double-reward button.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_settings:
                // The settings dialog's barrage switch starts or stops the scroll and toggles its
                // visibility here.
                DialogHelper.showSettingsDialog(getActivity(), new DialogHelper.BarrageSwitchListener() {
                    @Override
                    public void onShow() {
                        barrageView.start();
                        barrageView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onHide() {
                        barrageView.stop();
                        barrageView.setVisibility(View.INVISIBLE);
                    }
                });

                break;
            case R.id.rl_lottery:
                lottery();

                break;
            case R.id.rl_anchor:
                DialogHelper.showMessageDialog("敬请期待");
                break;
            case R.id.rl_receive_double:
                //防快速点击
                if (ClickUtils.isFastClick(v.getId())) {
                    return;
                }
                //翻倍视频
                EventTracker.track("b_click_double_video",null);
                // The reward is 0 because the answer's reward was already credited when the button
                // appeared; adReward then adds only the ad's amount.
                adVideo("win_game", (String) rlReceiveDouble.getTag(), 0);

                break;
        }
    }

    /**
     * 抽奖
     */
    private void lottery() {
        // The clip is paused while the lottery dialog is open. An all-zero result means no draw
        // took place and playback resumes; otherwise the count and progress are updated, and the
        // clip is not resumed here.
        playPauseVideo(false);
        DialogHelper.showLotteryDialog(getActivity(), lotteryCount,lotteryQuestionCount, new DialogHelper.LotteryResultListener() {
            @Override
            public void onResult(int lotteryCount, int nextInterval, int nextLevel) {
                if (lotteryCount == 0 && nextInterval == 0 && nextLevel == 0) {//无抽奖结果，恢复播放
                    playPauseVideo(true);
                } else {
                    VideoFragment.this.lotteryCount = lotteryCount;
                    lotteryData(lotteryCount, nextInterval, nextLevel);
                }
            }
        });
    }

    /**
     * 激励视频广告
     */
    private void adVideo(String adType, String questionId, double reward) {
        // Only win_game ads show the double-reward notice first; relive ads show the toast set by
        // the revive callback.
        if (adType.equals("win_game")) {
            DialogHelper.showMessageDialog("看完视频<br>翻倍领奖");
        }
        AdManager.getInstance().showAd(new AdManager.AdListener() {
            @Override
            public void onAdShow(String adId) {
                // Once the ad shows, the double button and its countdown are removed so they
                // cannot be used again.
                if (rlReceiveDouble != null) {
                    rlReceiveDouble.setVisibility(View.GONE);
                }
                cancelAnswerTime();
                HashMap<String, String> param = new HashMap<>();
                param.put("ad_type",adType);
                EventTracker.track("b_ad_show",param);
            }

            @Override
            public void onAdFail(String adId) {

            }

            @Override
            public void onAdFinished(String adId, boolean isComplete, String cpm,
                                     String unitId, String platform,
                                     boolean isClick, boolean isInstallApp) {
                // An ad closed early still credits the reward passed in (0 for a relive or a
                // double-button tap), plus a failure notice 800 ms later. A fresh question is
                // fetched straight away instead of waiting for a clip end.
                if (!isComplete) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //视频播放未完成发放答题时的奖励
                            instance.addReward(reward);
                            DialogHelper.showMessageDialog("<font color='#FE4D5D'>广告中断<br>领取失败</font>");
                        }
                    }, 800);
                    isClickAnswer = false;
                    getQuestion(0, null,false);
                } else {
                    Map<String, String> param = new HashMap<>();
                    param.put("ad_type",adType);
                    EventTracker.track("b_ad_complete",param);
                    //视频播放完成领取奖励
                    adReward(adType, questionId, cpm, unitId, platform, isClick, isInstallApp, reward);
                }

            }

            @Override
            public void onAdClick(String adId) {

            }
        }, AdManager.getAdId(), false, null, "");
    }

    /**
     * 看完视频奖励
     */
    private void adReward(String adType, String questionId, String cpm, String unitId, String platform, boolean isClick, boolean isInstallApp, double reward) {
        // Payload reporting the watched ad: question id, ad type, price, unit, source, and the
        // click and install flags.
        Map<String, Object> maps = new HashMap<>();
        maps.put("question_id",questionId);
        maps.put("ad_type",adType);
        maps.put("cpm",cpm);
        maps.put("ad_id",unitId);
        maps.put("ad_source",platform);
        maps.put("ad_close",isClick);
        maps.put("is_app",isInstallApp);
        String strEntity = AppConfig.useEncrypt ? AesUtils.encrypt(new Gson().toJson(maps)) : new Gson().toJson(maps);
        RetrofitHttpManager.post("https://api.quizgame.example/game/ad_reward")
                .params("business_data", strEntity)
                .execute(new SimpleCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        String res = (String) o;
                        super.onSuccess(res);
                        try {
                            JSONObject jsonObject = new JSONObject(res);
                            if (jsonObject.optInt("code") == 1) {
                                JSONObject data = jsonObject.optJSONObject("data");
                                double aReward = data.optDouble("ad_reward");
                                int showNoviceExtract = data.optInt("show_novice_extract");
                                // The ad reward and the carried answer reward are credited
                                // together. For example, 0.5 plus 0.3 gives 0.8; 1.0 plus 0 shows
                                // as 1.
                                double totalReward = aReward + reward;
                                instance.addReward(totalReward);//更新余额
                                String amount = Math.ceil(totalReward) == Math.floor(totalReward) ? (int) totalReward + "" : totalReward + "";
                                showFlyRedLottie(amount);
                                // After a revive, both buttons stay disabled and completeType 2
                                // makes the clip end request the same question with is_relive. The
                                // relive-next-reward clip plays when one correct answer remains
                                // before a draw.
                                if (adType.equals("relive")) {
                                    tvAnswerOne.setEnabled(false);
                                    tvAnswerTwo.setEnabled(false);
                                    showToast("恭喜你<br>复活成功");
                                    completeType = 2;
                                    mJzDataSource = new JZDataSource(lotteryQuestionCount == 1 ? verseData.getVerse_relive_next_reward() : verseData.getVerse_relive(), "");
                                } else {
                                    showToast("恭喜你<br>领奖翻倍");
                                    // After a double reward, completeType 1 makes the clip end
                                    // request the same question id. When show_novice_extract is 1
                                    // the extract clip plays; otherwise the clip is chosen by
                                    // lotteryQuestionCount as above.
                                    completeType = 1;
                                    if (showNoviceExtract == 1) {
                                        mJzDataSource = new JZDataSource(verseData.getVerse_extract_pre(), "");
                                    } else {
                                        mJzDataSource = new JZDataSource(lotteryQuestionCount == 1 ? verseData.getVerse_double_next_reward() : verseData.getVerse_double(), "");
                                    }
                                }
                                // The chosen clip does not loop, so its end reaches onVideoEnd,
                                // which reads completeType.
                                mJzDataSource.looping = false;
                                videoLayout.changeUrl(mJzDataSource,0);
                                // For the novice extract, the clip is paused 3.5 s in and a reward
                                // dialog with the total amount opens; playback resumes when it is
                                // dismissed.
                                if (showNoviceExtract == 1) {
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            playPauseVideo(false);
                                            DialogHelper.showRewardDialog(getActivity(), totalReward, new DialogHelper.ResumeListener() {
                                                @Override
                                                public void onDismiss() {
                                                    playPauseVideo(true);
                                                }
                                            });
                                        }
                                    }, 3500);
                                }
                                // A title from popup_info, when present, is passed to the user
                                // info manager.
                                JSONObject popup_info = data.optJSONObject("popup_info");
                                if (popup_info != null) {
                                    String titleMsg = popup_info.optString("title_popup");
                                    instance.updateTitle(titleMsg);//更新标题
                                }
                            }
                        } catch (Exception e) {
                        }

                    }

                    @Override
                    public void onError(ApiException e) {
                        // The watched ad is reported again 3 s later: its result credits the reward
                        // and, after a revive or a forced video, moves the game on.
                        SimpleCallBack callBack = this;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                RetrofitHttpManager.post("https://api.quizgame.example/game/ad_reward")
                                        .params("business_data", strEntity)
                                        .execute(callBack);
                            }
                        }, 3000);
                    }
                });
    }


    /**
     * Undoes both registrations made in onCreateView, so events stop reaching this view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        UserInfoManager.getInstance().removeListener(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * A dark status-bar font is applied only while this page is the visible one.
     */
    @Override
    public void initImmersionBar() {
        if (getUserVisibleHint())
            ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected String getPageId() {
        // Page id used by the base fragment.
        return "p_video";
    }
    
    /**
     * Highlights the question box for a novice. The question box's screen position is read once,
     * when this is called, and the pointer image is placed from it.
     */
    private void answerGuide(String nextCover,String questionId, String subjectId){
        int[] location = new int[2];
        guideQuestionView.getLocationOnScreen(location);
        //构建界面高亮显示
        HighlightOptions lightPage = new HighlightOptions.Builder()
                .setOnClickListener(new View.OnClickListener() {
                    // Tapping the highlight removes the guide, ends the novice steps and submits
                    // whichever button is tagged right: the first when its tag is 1, otherwise the
                    // second. isFromGuide true picks the novice clip and the guide toast.
                    @Override
                    public void onClick(View v) {
                        if (answerGuide != null){
                            answerGuide.remove();
                        }
                        isClickAnswer = true;
                        newUser = 0;
                        int isRightFlag = (int) tvAnswerOne.getTag();
                        StrokeTextView answerButton = tvAnswerOne;
                        if (isRightFlag != 1)answerButton = tvAnswerTwo;
                        submitAnswer(answerButton, questionId, subjectId, nextCover,true);
                    }
                })
                .build();
        // The guide is labelled and set to show every time; setEverywhereCancelable(false) keeps
        // taps outside the highlight from closing it, so the highlight tap is the way forward.
        answerGuide = NewbieGuide.with(getActivity())
                .setLabel("answerGuide")//标识
                .alwaysShow(true)//每次都显示
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(guideQuestionView, HighLight.Shape.ROUND_RECTANGLE, 55, 0, lightPage)
                        .setEverywhereCancelable(false)
                        .setLayoutRes(R.layout.answer_guide_layout)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, Controller controller) {
                                ImageView ivDraw = view.findViewById(R.id.iv_guide);
                                LotteryAnimUtils.playGuideAnim(ivDraw);
                                // The pointer image sits at the bottom edge of the question box,
                                // raised by 20 dp.
                                ivDraw.setY(location[1]+ guideQuestionView.getHeight() - DensityUtils.dp2px(getActivity(),20.0F));
                            }
                        })
                ).show();
    }

    /**
     * Shows a message in the toast view for 3 s. The HTML string's length, including any br tags,
     * picks the size: more than 12 characters gives 14, otherwise 20. A 3-character message shows
     * at 20.
     */
    private void showToast(String toastStr){
        tvToast.setVisibility(View.VISIBLE);
        if (toastStr.length() > 12){
            tvToast.setTextSize(14);
        }else {
            tvToast.setTextSize(20);
        }
        tvToast.setText(Html.fromHtml(toastStr));
        // Each call schedules its own hide on the view 3 s later.
        tvToast.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvToast.setVisibility(View.GONE);
            }
        },3000);
    }
    
    /**
     * Plays the cash sound, pops the amount label with a scale-and-fade animation, then flies 10
     * red-packet icons from that label to flyRedLocation.
     */
    private void showFlyRedLottie(String value) {
        // 播放得奖提示音
        SoundPlayer.getInstance().play(getActivity(), R.raw.get_red_cash);
        tvToastCash.setText(" +"+value+"元");
        rewardCashToast.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.scale_alpha_redview);
        rewardCashToast.startAnimation(animation); //开始动画
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The amount label stays visible for 1.5 s after its pop animation ends, then
                // hides.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //切换回原来的样子
                        rewardCashToast.setVisibility(View.INVISIBLE);
                    }
                }, 1500);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // 动画元素红包布局
        rlCashAnim.removeAllViews();
        int[] location = new int[2];
        // The start point is the amount label's position on screen; every icon is placed there.
        tvToastCash.getLocationOnScreen(location);//获取在整个屏幕内的绝对坐标
        // 创建红包模式
        for (int i = 0; i < 10; i++) {
            ImageView image = new ImageView(getActivity());
            image.setBackgroundResource(R.drawable.red_icon);
            image.setX(location[0]);
            image.setY(location[1]);
            rlCashAnim.addView(image);
        }
        //显示动画层

        rlCashAnim.setVisibility(View.VISIBLE);

        try {

            // The 120 ms ticks launch one icon each, from the last child back to the first; all 10
            // leave within about 1.2 s, and the layer hides at 2.6 s.
            new CountDownTimer(2600, 120) {
                int remainingChildren = rlCashAnim.getChildCount() - 1;//轨迹的子元素的访问是按顺序加入的，为了动画效果，需要倒过来取。
                @Override
                public void onTick(long millisUntilFinished) {
                    if (remainingChildren >=0){
                        ImageView rdImg = (ImageView) rlCashAnim.getChildAt(remainingChildren);
                        setLottieViewAnim(rlCashAnim,rdImg, flyRedLocation);
                        remainingChildren--;

                    }
                }
                @Override
                public void onFinish() {
                    //隐藏动画层
                    rlCashAnim.setVisibility(View.GONE);
                }
            }.start();
        } catch (Exception e) {

        }

    }
    
    /**
     * Moves one icon by translation from its screen position to the target's screen position over
     * 1200 ms, and removes it from the layer when the move ends.
     */
    private void setLottieViewAnim(final RelativeLayout parent, final ImageView img, View targetView) {
        int[] startLocation = getViewLocation(img);
        int[] endLocation = getViewLocation(targetView);

        ObjectAnimator lottieObjectX = ObjectAnimator.ofFloat(img, "translationX",
                startLocation[0], endLocation[0]);
        lottieObjectX.setDuration(1200);

        ObjectAnimator lottieObjectY = ObjectAnimator.ofFloat(img, "translationY",
                startLocation[1], endLocation[1]);
        lottieObjectY.setDuration(1200);

        AnimatorSet animSet = new AnimatorSet();

        animSet.playTogether(lottieObjectX, lottieObjectY);

        animSet.start();
        //动画监听
        animSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }
            @Override
            public void onAnimationEnd(Animator animation) {

                // Removing each icon as it lands empties the layer before the next burst.
                if (parent != null && parent.getChildCount() > 0) {
                    parent.removeView(img);
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * 获取指定控件在屏幕的坐标位置
     */
    private int[] getViewLocation(View view) {

        // Returns the view's top-left corner in screen pixels as x and y.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;

    }


    /**
     * This callback from UserInfoManager is left empty: account updates do not change this screen.
     */
    @Override
    public void updateAccountInfo() {

    }

    /**
     * No action is taken when the account state changes.
     */
    @Override
    public void accountStateChange() {

    }

    /**
     * Public message updates are not shown on this screen.
     */
    @Override
    public void updatePublicMsg() {

    }

    /**
     * Money-added callbacks are ignored here; the cash animation on this screen is started by
     * submitAnswer, adReward or a code-4 MessageEvent instead.
     */
    @Override
    public void addMoneyListener(String value) {

    }
}
