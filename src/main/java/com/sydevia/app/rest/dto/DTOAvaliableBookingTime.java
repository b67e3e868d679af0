/*
 * Holds an available-booking-time response in three nested levels: a top object with a currency
 * string and a list of days, each day with display strings and a list of time slots, and each slot
 * with int start and end values, a label and a boolean flag. Every field is plain state behind its
 * own getter and setter, with no checks, so callers must handle null lists and strings when a key
 * was absent. Field names keep the snake_case keys of the sample JSON in the comments.
 */
package com.sydevia.app.rest.dto;

import com.renrenex.core.base.BaseDataTransferObject;
import com.renrenex.core.base.BaseSelectedDataTransferObject;

import java.util.List;

public class DTOAvaliableBookingTime extends BaseDataTransferObject {

    /**
     * curr : 日元
     * services : [{"day":"12.08","day_str":"明天","hours":[{"start":1039200,"end":1039800,"time_str":"10:00-10:10","flag":false},{"start":1039200,"end":1040400,"time_str":"10:00-10:20","flag":true}],"short_day":"明日"}]
     */

    private String curr;
    /**
     * Null until set, so a missing key gives null while an empty JSON array gives an empty list;
     * callers must check both.
     */
    private List<ServicesBean> services;

    public String getCurr() {
        return curr;
    }

    public List<ServicesBean> getServices() {
        return services;
    }

    public void setCurr(String curr) {
        this.curr = curr;
    }

    public void setServices(List<ServicesBean> services) {
        this.services = services;
    }

    public static class ServicesBean extends BaseDataTransferObject{
        /**
         * day : 12.08
         * day_str : 明天
         * hours : [{"start":1039200,"end":1039800,"time_str":"10:00-10:10","flag":false},{"start":1039200,"end":1040400,"time_str":"10:00-10:20","flag":true}]
         * short_day : 明日
         */

        private String day;
        private String day_str;
        private String short_day;
        private List<HoursBean> hours;

        public String getDay() {
            return day;
        }

        public String getDay_str() {
            return day_str;
        }

        public List<HoursBean> getHours() {
            return hours;
        }

        public String getShort_day() {
            return short_day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public void setDay_str(String day_str) {
            this.day_str = day_str;
        }

        public void setHours(List<HoursBean> hours) {
            this.hours = hours;
        }

        public void setShort_day(String short_day) {
            this.short_day = short_day;
        }

        /**
         * In the sample, two slots share the start 1039200 and end at 1039800 and 1040400, so
         * start alone does not tell slots apart; compare both bounds.
         */
        public static class HoursBean extends BaseSelectedDataTransferObject{
            /**
             * start : 1039200
             * end : 1039800
             * time_str : 10:00-10:10
             * flag : false
             */

            private int start;
            /**
             * An int caps start and end at 2,147,483,647; the sample values are far below that.
             */
            private int end;
            private String time_str;
            private boolean flag;

            public int getEnd() {
                return end;
            }

            public int getStart() {
                return start;
            }

            public String getTime_str() {
                return time_str;
            }

            public boolean isFlag() {
                return flag;
            }

            public void setEnd(int end) {
                this.end = end;
            }

            public void setFlag(boolean flag) {
                this.flag = flag;
            }

            public void setStart(int start) {
                this.start = start;
            }

            public void setTime_str(String time_str) {
                this.time_str = time_str;
            }
        }
    }
}
