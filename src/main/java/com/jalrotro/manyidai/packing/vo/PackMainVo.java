/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.jalrotro.manyidai.packing.vo;

public class PackMainVo {
}
