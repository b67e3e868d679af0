package com.sydevia.app.home.factory;

import com.renrenex.core.base.BaseDataTransferObject;
import com.sydevia.app.rest.dto.SearchableInterface;

import java.util.List;

/**
 * Filter tags of a store list. name is the title above the tags; a tag's key is sent as the filter.
 */
public class DTOFilter extends BaseDataTransferObject {
    private String name;
    private List<FilterBean> filter;

    public List<FilterBean> getFilter() {
        return filter;
    }

    public String getName() {
        return name;
    }

    public static class FilterBean extends BaseDataTransferObject implements SearchableInterface {
        private int key;
        private String value;

        public int getKey() {
            return key;
        }

        @Override
        public String getValue() {
            return value;
        }
    }
}
