package com.velvenia.neets.module.detail.bean;

/**
 * Sort orders of an episode list, sent as the "order" parameter: ASC from the first episode,
 * DESC from the latest.
 */
public class Order {

    public static final String ASC = "asc";
    public static final String DESC = "desc";
}
