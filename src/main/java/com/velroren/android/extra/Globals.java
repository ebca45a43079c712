package com.velroren.android.extra;

/**
 * Paging state of the search screens.
 */
public class Globals {

    public static int pageNumber = 1;

    public static String pageSize;
}
