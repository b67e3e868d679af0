/*
 * Wraps the inherited setData so that each entry of both lists is prefixed with the string from
 * FozokuConstants.getImageHost() before the parent receives it. Null lists are replaced with empty
 * ones first, and two empty lists go to the parent unchanged.
 */
package com.sydevia.app.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.sydevia.app.FozokuConstants;
import com.google.common.base.Function;
import com.google.common.collect.Lists;

import java.util.List;

public class FozukuVideoBanner extends VideoBanner {
    public FozukuVideoBanner(Context context) {
        super(context);
    }

    public FozukuVideoBanner(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FozukuVideoBanner(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public VideoBanner setData(List<?> data, List<?> video) {
        if (null == video) {
            video = Lists.newArrayList();
        }
        if (null == data) {
            data = Lists.newArrayList();
        }
        // Only the case where both lists are empty skips the mapping. If just one is empty, its
        // transform is also empty, so passing it on is harmless.
        if (data.size() == 0 && video.size() == 0) {
            return super.setData(data, video);
        }
        // Guava's Lists.transform returns a lazy view rather than a new list. The prefix is added
        // each time an element is read, and the view follows later changes to the source list.
        final List<Object> newVideo = Lists.transform(video, new Function<Object, Object>() {
            @Nullable
            @Override
            public Object apply(Object o) {
                return FozokuConstants.getImageHost() + o;
            }
        });

        List<Object> newData = Lists.transform(data, new Function<Object, Object>() {
            @Nullable
            @Override
            public Object apply(Object o) {
                return FozokuConstants.getImageHost() + o;
            }
        });
        return super.setData(newData, newVideo);
    }
}
