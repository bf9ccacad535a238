/*
 * Associates one user ID with a list of keyword IDs.
 */
package com.cmcc.hinton.recommend.entity;

import java.util.List;

public class UserIdKeywordIdList {
    private int UserId;
    private List<Integer> KeywordIdList;

    public UserIdKeywordIdList(int UserId, List<Integer> KeywordIdList) {
        this.UserId = UserId;
        this.KeywordIdList = KeywordIdList;
    }

    public int getUserId() {
        return UserId;
    }

    /**
     * Returns the same list object given to the constructor, not a copy, so edits through either
     * reference are shared.
     */
    public List<Integer> getKeywordIdList() {
        return KeywordIdList;
    }
}
