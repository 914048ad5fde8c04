/*
 * Data holders for the question response, nested the same way the JSON is nested. The data object
 * holds dialog, lottery, novice and game sections. The game section holds the current question,
 * with its video, cover and answers, and the cover of the next question. Fields keep the
 * response's snake_case names and have only getters. The flags force_video, is_novice and is_right
 * are ints, not booleans.
 */
package com.dalnora.pack.fragment.video.entity;

import java.util.List;

/**
 * game/get_question 返回的题目数据
 */
public class GetQuestionEntity {
    /**
     * Null if the response had no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Any section stays null when the response leaves it out, and its getter returns that null as
     * is.
     */
    public static class DataBean {
        private DialogInfoBean dialog_info;
        /**
         * Lottery state with the same three values that DialogHelper.LotteryResultListener reports
         * after a draw: the count, the interval and the level.
         */
        private LottoInfoBean lotto_info;
        private NoviceInfoBean novice_info;
        private GameInfoBean game_info;

        public DialogInfoBean getDialog_info() {
            return dialog_info;
        }

        public LottoInfoBean getLotto_info() {
            return lotto_info;
        }

        public NoviceInfoBean getNovice_info() {
            return novice_info;
        }

        public GameInfoBean getGame_info() {
            return game_info;
        }

        public static class DialogInfoBean {
            /**
             * An int flag; this class holds the value without interpreting it.
             */
            private int force_video;

            public int getForce_video() {
                return force_video;
            }
        }

        public static class LottoInfoBean {
            /**
             * An int field that is never written reads 0, so a missing key cannot be told apart
             * from a real 0.
             */
            private int lotto_count, next_lotto_interval, next_lotto_level;

            public int getLotto_count() {
                return lotto_count;
            }

            public int getNext_lotto_interval() {
                return next_lotto_interval;
            }

            public int getNext_lotto_level() {
                return next_lotto_level;
            }
        }

        public static class NoviceInfoBean {
            private int is_novice;

            public int getIs_novice() {
                return is_novice;
            }
        }

        public static class GameInfoBean {
            /**
             * question_id is a string, unlike the int counters declared next to it.
             */
            private String question_id;
            private int total_correct, continuous_correct;
            /**
             * this_question carries the full question, while next_question holds only a cover URL.
             */
            private ThisQuestionBean this_question;
            private NextQuestionBean next_question;

            public String getQuestion_id() {
                return question_id;
            }

            public int getTotal_correct() {
                return total_correct;
            }

            public int getContinuous_correct() {
                return continuous_correct;
            }

            public ThisQuestionBean getThis_question() {
                return this_question;
            }

            public NextQuestionBean getNext_question() {
                return next_question;
            }

            public static class ThisQuestionBean {
                private String play_url, cover_url, subject_id;
                /**
                 * An int count; a missing value reads 0.
                 */
                private int total_game_count;
                private GameDataBean game_data;

                public String getPlay_url() {
                    return play_url;
                }

                public String getCover_url() {
                    return cover_url;
                }

                public String getSubject_id() {
                    return subject_id;
                }

                public int getTotal_game_count() {
                    return total_game_count;
                }

                public GameDataBean getGame_data() {
                    return game_data;
                }

                public static class GameDataBean {
                    private String question;
                    /**
                     * Answers keep the order of the JSON array. The list is null when the key is
                     * absent.
                     */
                    private List<AnswerBean> answer;

                    public String getQuestion() {
                        return question;
                    }

                    public List<AnswerBean> getAnswer() {
                        return answer;
                    }

                    public static class AnswerBean {
                        private String answer_name;
                        /**
                         * Here is_right is an int, whereas is_right in SubmitAnswerEntity's game
                         * info is a boolean.
                         */
                        private int is_right;

                        public String getAnswer_name() {
                            return answer_name;
                        }

                        public int getIs_right() {
                            return is_right;
                        }
                    }
                }
            }

            /**
             * The only thing given for the next question is its cover.
             */
            public static class NextQuestionBean {
                private String cover_url;

                public String getCover_url() {
                    return cover_url;
                }
            }
        }
    }
}
