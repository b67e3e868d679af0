/*
 * Banner whose setImages prefixes each entry with the FozokuConstants.getImageHost() string before
 * passing the list on. setCurrentItem reads Banner's private viewPager field by reflection and
 * jumps to a page without animation.
 */
package com.sydevia.app.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.sydevia.app.FozokuConstants;
import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.youth.banner.Banner;
import com.youth.banner.view.BannerViewPager;

import java.lang.reflect.Field;
import java.util.List;

public class SydeviaBanner extends Banner {
    public SydeviaBanner(Context context) {
        super(context);
    }

    public SydeviaBanner(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SydeviaBanner(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Banner setImages(List<?> data) {
        // Null becomes an empty list, and an empty list reaches the parent unchanged.
        if (data == null) {
            data = Lists.newArrayList();
        }
        if (data.size() == 0) {
            return super.setImages(data);
        }
        // Guava's Lists.transform returns a lazy view, so the prefix is added on each read, not
        // stored.
        List<Object> newData = Lists.transform(data, new Function<Object, Object>() {
            @Nullable
            @Override
            public Object apply(Object o) {
                return FozokuConstants.getImageHost() + o;
            }
        });
        return super.setImages(newData);
    }

    public void setCurrentItem(int position) {
        try {
            // The field name must match Banner's private viewPager field. If it does not, or the
            // field cannot be read, the stack trace is printed and the page stays where it is.
            Field viewPagerField = Banner.class.getDeclaredField("viewPager");
            viewPagerField.setAccessible(true);
            BannerViewPager viewPager = (BannerViewPager) viewPagerField.get(this);
            // The position goes straight to the internal pager, using the pager's own page
            // numbering.
            viewPager.setCurrentItem(position, false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
