/*
 * Holds one row of mood statistics keyed by a dash-separated date string.
 */
package com.jaltavel.v1.vo;

public class StatsMoodModel {
    public int count;
    public int mood;
    public float avgMood;
    public String createDate;
    public String date;

    /**
     * Parses the text after the last dash as the day number. A date ending in "-15" gives 15. A
     * null date or a non-numeric last part gives 1.
     */
    public int getDay() {
        if (date == null) {
            return 1;
        }
        String[] parts = date.split("-");
        try {
            return Integer.parseInt(parts[parts.length - 1].trim());
        } catch (NumberFormatException e) {
            return 1;
        }
    }
}
