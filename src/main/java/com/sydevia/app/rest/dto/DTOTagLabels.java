package com.sydevia.app.rest.dto;

import com.renrenex.core.base.BaseDataTransferObject;

/**
 * One tag shown on a technician. label_name is the text of the tag.
 */
public class DTOTagLabels extends BaseDataTransferObject {
    private String label_name;

    public String getLabel_name() {
        return label_name;
    }
}
