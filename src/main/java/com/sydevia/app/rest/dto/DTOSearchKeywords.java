/*
 * Carries the two groups of search tags. Both bean types implement SearchableInterface, so code
 * that needs only a tag's text can treat either kind alike through getValue.
 */
package com.sydevia.app.rest.dto;

import com.renrenex.core.base.BaseDataTransferObject;

import java.util.List;

/**
 * Search tags: labels are searched by id, serial numbers by their value.
 */
public class DTOSearchKeywords extends BaseDataTransferObject {
    /**
     * Fields have no setters; they are filled from the response and read only through the getters
     * below.
     */
    private List<LabelsBean> labels;
    private List<SerialNumsBean> serial_nums;

    public List<LabelsBean> getLabels() {
        return labels;
    }

    public List<SerialNumsBean> getSerial_nums() {
        return serial_nums;
    }

    /**
     * Unlike SerialNumsBean, a label also carries an id next to its type and text.
     */
    public static class LabelsBean extends BaseDataTransferObject implements SearchableInterface {
        private int id;
        private int type;
        private String value;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        @Override
        public String getValue() {
            return value;
        }
    }

    /**
     * A serial number has no id, only a type and the text returned by getValue.
     */
    public static class SerialNumsBean extends BaseDataTransferObject implements SearchableInterface {
        private int type;
        private String value;

        public int getType() {
            return type;
        }

        @Override
        public String getValue() {
            return value;
        }
    }
}
