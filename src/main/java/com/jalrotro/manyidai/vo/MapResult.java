package com.jalrotro.manyidai.vo;

/**
 * Wrapper of answers that put their data under a "map" key.
 */
public class MapResult<T> {
    /**
     * T is the type of the "map" value; Gson needs the full generic type to fill it.
     */
    private T map;

    public T getMap() {
        return map;
    }
}
