/*
 * Pairs a date string with a reminder count, as a row of a statistics query.
 */
package com.jaltavel.v1.vo;

public class SimpleRemindStaticsModel {
    public int count;
    public String date;
}
