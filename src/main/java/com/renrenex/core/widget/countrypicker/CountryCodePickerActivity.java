/*
 * Builds one CountryCode from each "name|code" entry of the country_codes string array and shows
 * them in a ListView. A tap sets RESULT_OK with the chosen CountryCode as a Parcelable extra and
 * finishes. BaseActivity calls the layout, title bar and initView hooks.
 */
package com.renrenex.core.widget.countrypicker;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.renrenex.core.R;
import com.renrenex.core.base.BaseActivity;
import com.renrenex.core.base.TitleBarLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of countries (R.array.country_codes, "name|dial code") that CountryCodePicker opens;
 * a tap returns that country.
 */
public class CountryCodePickerActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_country_code_picker;
    }

    @Override
    protected void initTitleBarLayout(TitleBarLayout layout) {
        initTitleBar("", getString(R.string.country_picker_title), 0);
    }

    @Override
    protected void initView() {
        final List<CountryCode> countries = new ArrayList<>();
        for (String item : getResources().getStringArray(R.array.country_codes)) {
            // split takes a regex, so the bar is escaped. Each entry must contain a bar, or
            // reading parts[1] throws ArrayIndexOutOfBoundsException.
            String[] parts = item.split("\\|");
            countries.add(new CountryCode(parts[0], parts[1]));
        }
        ListView listView = (ListView) findViewById(R.id.country_list);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, countries));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // The row position indexes straight into countries because the adapter wraps this
                // same list unfiltered.
                data.putExtra(CountryCodePicker.EXTRA_COUNTRY_CODE, countries.get(position));
                // Leaving with back skips this, so the caller gets RESULT_CANCELED and no data.
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
