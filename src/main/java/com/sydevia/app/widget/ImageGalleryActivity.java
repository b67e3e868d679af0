/*
 * Full-screen image gallery activity. It reads a list of image paths and a starting index from the
 * launch bundle and shows each path, prefixed with FozokuConstants.getImageHost(), as one page of
 * a zoomable pager. Each image loads with a progress view and a blur loading process. Tapping an
 * image or pressing back returns the current page index as the result and finishes the activity
 * with ActivityCompat.finishAfterTransition.
 */
package com.sydevia.app.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.sydevia.app.FozokuConstants;
import com.sydevia.app.R;
import com.sydevia.app.base.SydeviaBaseActivity;
import com.sydevia.app.widget.image.BlurProgressImageLoadingProcess;
import com.renrenex.core.base.TitleBarLayout;
import com.renrenex.core.file.ImageLoaderManager;
import com.renrenex.core.widget.PhoneViewClickInterface;
import com.renrenex.core.widget.ProgressImageView;
import com.renrenex.core.widget.ZoomablePhotoViewPager;

import java.util.List;

public class ImageGalleryActivity extends SydeviaBaseActivity {

    private ZoomablePhotoViewPager viewPager;
    private List<String> images;
    private int index;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_view_pager_gallery;
    }

    @Override
    protected void onInitData(Bundle bundle) {
        super.onInitData(bundle);
        // The Serializable under "images" is cast unchecked to a list of path strings. getCount
        // reads its size, so it must be present.
        images = (List<String>) bundle.getSerializable("images");
        // Treated as 1-based, since initView subtracts one before selecting the page.
        index = bundle.getInt("index");
    }

    @Override
    protected void initTitleBarLayout(TitleBarLayout titleBarLayout) {
        // The base activity's title bar is hidden for the full-screen view.
        setTitleBarVisible(false);
    }

    @Override
    protected void initView() {
        viewPager = (ZoomablePhotoViewPager) findViewById(R.id.pager);
        float density = getResources().getDisplayMetrics().density;
        // 15 dp turned into pixels. At density 3.0 the gap between pages is 45 px.
        viewPager.setPageMargin((int) (15 * density));
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                // A new view is created per page and removed in destroyItem, so pages are never
                // reused. Tapping the image ends the gallery with the current index.
                ProgressImageView view = new ProgressImageView(ImageGalleryActivity.this, ProgressImageView.ImageType.VIEW_TYPE_GALLERY);
                view.setPhoneViewClickEvent(new PhoneViewClickInterface() {
                    @Override
                    public void onClick() {
                        returnResult();
                    }
                });
                ImageLoaderManager.displayProgressImageWithProcess(FozokuConstants.getImageHost() + images.get(position),
                        view, new BlurProgressImageLoadingProcess(view));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        // Converts the 1-based start index to a page: index 3 opens page 2.
        viewPager.setCurrentItem(index - 1);
    }

    @Override
    public void onBackPressed() {
        // Back is routed through returnResult, so the caller always gets the index back.
        returnResult();
    }

    private void returnResult() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The result index is the 0-based page. A gallery opened with index 3 and closed without
        // swiping returns 2.
        bundle.putInt("index", viewPager.getCurrentItem());
        intent.putExtras(bundle);
        setResult(1, intent);
        ActivityCompat.finishAfterTransition(ImageGalleryActivity.this);
    }
}
