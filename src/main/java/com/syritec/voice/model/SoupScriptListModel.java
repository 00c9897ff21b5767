/*
 * Holds one page of soup scripts as plain data: the list of scripts, the current page number and
 * the page count. Each SoupScript keeps its fields private and offers only getters, with no
 * setters or constructor arguments, so other code can read the values but not change them.
 */
package com.syritec.voice.model;

import java.util.List;

/**
 * A page of soup (situation puzzle) scripts.
 */
public class SoupScriptListModel {
    public List<SoupScript> list;
    public int pageNum;
    public int pages;

    public static class SoupScript {
        private int spId;//汤id
        private String storyName;
        private String storyQuestion;//汤面
        private String storyAnswer;//汤底
        private String showIcon;
        private String userId;//提供者id
        private String nick;//提供者昵称

        public int getSpId() {
            return spId;
        }

        public String getStoryName() {
            return storyName;
        }

        public String getStoryQuestion() {
            return storyQuestion;
        }

        public String getStoryAnswer() {
            return storyAnswer;
        }

        public String getShowIcon() {
            return showIcon;
        }

        public String getUserId() {
            return userId;
        }

        public String getNick() {
            return nick;
        }
    }
}
