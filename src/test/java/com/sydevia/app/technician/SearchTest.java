/*
 * Goes from the main screen's search icon to the search screen and tries each way of searching: a
 * hot tag lists technicians, a serial number tag opens one technician and leaves the number in the
 * field, free text submitted from the keyboard opens a match, and unknown text gives a toast.
 */
package com.sydevia.app.technician;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.sydevia.app.AppTestBase;
import com.sydevia.app.R;
import com.sydevia.app.home.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SearchTest extends AppTestBase {

    @Test
    public void hotTagsSerialNumbersAndFreeText() {
        MainActivity main = open(MainActivity.class, new Intent());
        tap(main, R.id.img_search);
        ItemSearchActivity search = next(ItemSearchActivity.class);
        ViewGroup hot = (ViewGroup) search.findViewById(R.id.hot_search_tag);
        ViewGroup serials = (ViewGroup) search.findViewById(R.id.tag_search_tag);
        // The screen is used only once both tag groups are filled: 6 hot tags and 12 serial
        // numbers.
        await(() -> hot.getChildCount() == 6 && serials.getChildCount() == 12);

        // a hot tag lists the technicians who carry it
        tap(hot.getChildAt(0));
        TechnicianSearchListActivity found = next(TechnicianSearchListActivity.class);
        RecyclerView list = (RecyclerView) found.findViewById(R.id.recyclerview);
        // Five technicians plus one more row; the second row opens technician "4".
        await(() -> list.getAdapter().getItemCount() == 5 + 1);
        assertEquals("さくら", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.name));
        tap(list.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("4", next(TechnicianDetailActivity.class).getIntent().getStringExtra("id"));

        // a serial number opens its technician and stays in the field
        tap(serials.getChildAt(8));
        assertEquals("9", next(TechnicianDetailActivity.class).getIntent().getStringExtra("id"));
        assertEquals("C001", text(search, R.id.img_search));

        EditText field = (EditText) search.findViewById(R.id.img_search);
        type(field, "sakura");
        // The keyboard's search action submits the text as the button does, and "sakura" is sent
        // with type 1.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("1", next(TechnicianDetailActivity.class).getIntent().getStringExtra("id"));
        assertEquals("1", backend.lastParams("home/search").get("type"));

        // The search button with unmatched text stays on the search screen and shows none_result.
        type(field, "nobody");
        tap(search, R.id.search_btn);
        awaitToast(string(R.string.none_result));
    }
}
