package com.jalrotro.manyidai.packing.vo;

/**
 * The variable type of the account book's record forms (RevenueBinding, PackPayFragmentBinding);
 * they read none of its members.
 */
public class IncomeVo {
}
