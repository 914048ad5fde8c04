/*
 * Data holder for a response whose data object lists one video address per game scene. The fields
 * keep snake_case names and have getters only; there are no setters or constructor, so values
 * arrive only by something writing the private fields directly.
 */
package com.dalnora.pack.config;

/**
 * game/verse_info 返回的各场景视频地址
 */
public class VerseInfoEntity {
    /**
     * Null when nothing filled it, for example when the response had no data object. Callers
     * should check for null before reading any scene.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Each field holds one scene's video address as a string. A field stays null when the
         * response leaves that scene out.
         */
        private String verse_wait, verse_right, verse_right_next_reward, verse_right_force, verse_fail,
                verse_relive, verse_relive_next_reward, verse_double, verse_double_next_reward,
                verse_extract_pre, verse_new_redpackage, verse_new_right;

        public String getVerse_wait() {
            return verse_wait;
        }

        public String getVerse_right() {
            return verse_right;
        }

        public String getVerse_right_next_reward() {
            return verse_right_next_reward;
        }

        public String getVerse_right_force() {
            return verse_right_force;
        }

        public String getVerse_fail() {
            return verse_fail;
        }

        public String getVerse_relive() {
            return verse_relive;
        }

        public String getVerse_relive_next_reward() {
            return verse_relive_next_reward;
        }

        public String getVerse_double() {
            return verse_double;
        }

        public String getVerse_double_next_reward() {
            return verse_double_next_reward;
        }

        public String getVerse_extract_pre() {
            return verse_extract_pre;
        }

        public String getVerse_new_redpackage() {
            return verse_new_redpackage;
        }

        public String getVerse_new_right() {
            return verse_new_right;
        }
    }
}
