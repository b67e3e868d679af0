package com.renrenex.core.base;

/**
 * A data object that a list can mark as selected.
 */
public class BaseSelectedDataTransferObject extends BaseDataTransferObject {

    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
