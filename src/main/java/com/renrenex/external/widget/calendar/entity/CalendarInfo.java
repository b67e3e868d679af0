package com.renrenex.external.widget.calendar.entity;

/**
 * Marks for one day of a MonthView: a label under the date and the rest/work day flag.
 */
public class CalendarInfo {
    public int year;
    /**
     * 1-12.
     */
    public int month;
    public int day;
    /**
     * 1 rest day ("休"), 2 work day ("班"), anything else none.
     */
    public int rest;
    public String label;
}
