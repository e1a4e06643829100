/*
 * Read-only question and answer text pair; both are null until filled by direct field writes.
 */
package com.library.secretary.entity;

import java.io.Serializable;
import java.util.List;

public class QuestionBean implements Serializable {
    private String question;
    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
