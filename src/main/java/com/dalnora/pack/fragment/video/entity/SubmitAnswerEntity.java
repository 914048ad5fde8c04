/*
 * Data holders for the answer-submit response. It carries the graded result with updated counters,
 * the reward, dialog and lottery info, a title popup and a pending task count. DialogInfoBean and
 * LottoInfoBean subclass the question response's classes without adding fields, so both responses
 * share one shape and one set of getters for those sections.
 */
package com.dalnora.pack.fragment.video.entity;

/**
 * game/submit_answer 返回的答题结果
 */
public class SubmitAnswerEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private GameInfoBean game_info;
        private RewardInfoBean reward_info;
        private DialogInfoBean dialog_info;
        private LottoInfoBean lotto_info;
        private PopupInfoBean popup_info;
        private TaskInfoBean task_info;

        public GameInfoBean getGame_info() {
            return game_info;
        }

        public RewardInfoBean getReward_info() {
            return reward_info;
        }

        public DialogInfoBean getDialog_info() {
            return dialog_info;
        }

        public LottoInfoBean getLotto_info() {
            return lotto_info;
        }

        public PopupInfoBean getPopup_info() {
            return popup_info;
        }

        public TaskInfoBean getTask_info() {
            return task_info;
        }

        public static class GameInfoBean {
            /**
             * A boolean, unlike the int is_right on answers in GetQuestionEntity. Its getter is
             * getIs_right rather than isIs_right.
             */
            private boolean is_right;
            private int total_correct, continuous_correct;

            public boolean getIs_right() {
                return is_right;
            }

            public int getTotal_correct() {
                return total_correct;
            }

            public int getContinuous_correct() {
                return continuous_correct;
            }
        }

        public static class RewardInfoBean {
            /**
             * Two separate doubles; this class does not relate them to each other.
             */
            private double reward, show_reward;

            public double getReward() {
                return reward;
            }

            public double getShow_reward() {
                return show_reward;
            }
        }

        /**
         * An empty subclass that inherits force_video and its getter, so code written against the
         * parent type also accepts this one.
         */
        public static class DialogInfoBean extends GetQuestionEntity.DataBean.DialogInfoBean {
        }

        /**
         * Inherits lotto_count, next_lotto_interval and next_lotto_level unchanged.
         */
        public static class LottoInfoBean extends GetQuestionEntity.DataBean.LottoInfoBean {
        }

        public static class PopupInfoBean {
            private String title_popup;

            public String getTitle_popup() {
                return title_popup;
            }
        }

        public static class TaskInfoBean {
            /**
             * An int, the same type that UserInfoManager.updateTaskCount takes.
             */
            private int task_wait_count;

            public int getTask_wait_count() {
                return task_wait_count;
            }
        }
    }
}
