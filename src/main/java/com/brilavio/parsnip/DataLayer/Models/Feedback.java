/*
 * Bundles one feedback entry: a creation time, level id, question, source, text and user id, all
 * held in public fields with matching getters and setters. It has an empty constructor and a full
 * six-argument one, and unlike the other models it does not implement Parcelable.
 */
package com.brilavio.parsnip.DataLayer.Models;

import androidx.annotation.Keep;

@Keep
public class Feedback {

    /**
     * A boxed Long, so it stays null when the empty constructor is used and no value is set.
     */
    public Long createdAt;
    public String levelId;
    public String question;
    public String source;
    public String text;
    public String userId;


    /**
     * Leaves every field null; values go in through the setters or the public fields.
     */
    public Feedback(){
    }

    /**
     * Stores all six values as given, with no checks, so any of them may be null.
     */
    public Feedback(Long createdAt, String levelId, String question, String source, String text, String userId) {
        this.createdAt = createdAt;
        this.levelId = levelId;
        this.question = question;
        this.source = source;
        this.text = text;
        this.userId = userId;
    }


    public Long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public String getLevelId() {
        return levelId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


}
