package com.jalrotro.manyidai.vo;

import java.util.List;

/**
 * One page of a list answer.
 */
public class ResultList<T> {
    /**
     * Null, not empty, when the answer has no list key.
     */
    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
