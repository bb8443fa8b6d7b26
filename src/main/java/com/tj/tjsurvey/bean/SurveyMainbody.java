/*
 * One survey subject as read from the response. There are only getters, so the field names are the
 * keys that get read. When type is 1, classify lists the child subjects by childId and
 * childMainbodyName.
 */
package com.tj.tjsurvey.bean;

import java.util.List;

/**
 * @category 问卷主体：type 1 是带子主体（classify）的分组，其他是单个主体
 */
public class SurveyMainbody {
    private int id;
    private int type;
    private String mainbodyName;
    private List<ClassifyBean> classify;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getMainbodyName() {
        return mainbodyName;
    }

    public List<ClassifyBean> getClassify() {
        return classify;
    }

    public static class ClassifyBean {
        private int childId;
        private String childMainbodyName;

        public int getChildId() {
            return childId;
        }

        public String getChildMainbodyName() {
            return childMainbodyName;
        }
    }
}
