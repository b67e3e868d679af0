/*
 * Turns each item of a list into a tag chip for a flow layout. Every item is treated as a
 * SearchableInterface, and its value is shown as the chip text.
 */
package com.sydevia.app.common;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sydevia.app.R;
import com.sydevia.app.rest.dto.SearchableInterface;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class SearchTagAdapter<T extends SearchableInterface> extends TagAdapter {

    /**
     * The list is raw, so non-searchable items are only caught later, when getView casts them.
     */
    public SearchTagAdapter(List datas) {
        super(datas);
    }

    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        // Inflated with attachToRoot false, so the flow layout can add the view itself using the
        // parent's layout parameters.
        final TextView view = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_item, parent, false);
        // Throws ClassCastException if an item does not implement SearchableInterface.
        view.setText(((SearchableInterface)o).getValue());
        return view;
    }
}
