/*
 * Immutable pairing of a keyword's numeric ID with its text; the lowercase constructor parameter
 * fills the capitalized field.
 */
package com.cmcc.hinton.recommend.entity;

public class Keyword {
    private int KeywordID;//关键词ID编号
    private String Keyword;//关键词内容

    public Keyword(int KeywordID, String keyword) {
        this.KeywordID = KeywordID;
        this.Keyword = keyword;
    }

    public int getKeywordID() {
        return KeywordID;
    }

    public String getKeyword() {
        return Keyword;
    }
}
