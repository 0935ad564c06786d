/*
 * Groups a list of Produce items with a page count, a code and a message.
 */
package com.uu.common.bean.main;

import java.util.ArrayList;

public class Instruments{
    public int totalPages;
    public int code;
    public String msg;
    public ArrayList<Produce> tools;
}
