package com.jalrotro.manyidai.vo;

/**
 * One choice of a picker: the name shown and the value sent.
 */
public class RadioVo {
    private String name;
    private Integer value;

    public RadioVo(String name, Integer value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        // Unboxes value; a null passed to the constructor throws NullPointerException here.
        return value;
    }
}
