package com.evvirio.secretarylibrary.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Mutable holder for one question. It has an int type, a title, three answer strings and a list of
 * choices, all settable, so callers can build and update it as answers change.
 */
public class HealthCancer implements Serializable {

    private int type;
    private String title;
    private String answer;
    private String answerFirst;
    private String answerSecond;
    /**
     * Reuses HealthCompare.DataBean.ChoicesBean, so choices taken from a HealthCompare reply can
     * be stored here as they are.
     */
    private List<HealthCompare.DataBean.ChoicesBean> choicesBean;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnswerFirst() {
        return answerFirst;
    }

    public void setAnswerFirst(String answerFirst) {
        this.answerFirst = answerFirst;
    }

    public String getAnswerSecond() {
        return answerSecond;
    }

    public void setAnswerSecond(String answerSecond) {
        this.answerSecond = answerSecond;
    }

    public List<HealthCompare.DataBean.ChoicesBean> getChoicesBean() {
        return choicesBean;
    }

    public void setChoicesBean(List<HealthCompare.DataBean.ChoicesBean> choicesBean) {
        this.choicesBean = choicesBean;
    }
}
