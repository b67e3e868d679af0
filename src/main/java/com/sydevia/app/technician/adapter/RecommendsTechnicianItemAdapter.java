/*
 * Binds recommended technicians into rows: a photo loaded from the image host into the recommends
 * image view, plus name, height, measurements and opening hours as text. The type field picks the
 * photo source: 0 uses the technician's own image, any other value picks one entry of the img
 * array by the recommend_img index. In both branches a completed load blurs the returned bitmap
 * with radius 25 and sets it as the view's background. The listener's other callbacks do nothing.
 */
package com.sydevia.app.technician.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydevia.app.FozokuConstants;
import com.sydevia.app.R;
import com.sydevia.app.rest.dto.DTOTechnicianItem;
import com.sydevia.app.widget.RenderUtils;
import com.renrenex.core.file.ImageLoaderManager;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.vondear.rxtools.RxImageTool;

public class RecommendsTechnicianItemAdapter extends BaseQuickAdapter<DTOTechnicianItem, BaseViewHolder> {

    private int type;

    /**
     * Protected and given a null data list with no layout id, so only this package or subclasses
     * can create it.
     */
    protected RecommendsTechnicianItemAdapter() {
        super(null);
    }

    @Override
    protected void convert(BaseViewHolder holder, DTOTechnicianItem item) {

        if (type == 0) {
            ImageLoaderManager.displayImageWithListener(FozokuConstants.getImageHost() + item.getTech_img(), (ImageView) holder.getView(R.id.recommends_image), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    // Runs only after a successful load, so a failed or cancelled load leaves the
                    // background as it was.
                    Bitmap blurBitmap = RenderUtils.blurBitmap(view.getContext(), bitmap, 25);
                    view.setBackgroundDrawable(RxImageTool.bitmap2Drawable(blurBitmap));
                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });
        } else {
            // recommend_img counts from 1, so a value of 2 selects img[1].
            ImageLoaderManager.displayImageWithListener(FozokuConstants.getImageHost() + item.getImg()[item.getRecommend_img() - 1],
                    (ImageView) holder.getView(R.id.recommends_image), new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            Bitmap blurBitmap = RenderUtils.blurBitmap(view.getContext(), bitmap, 25);
                            view.setBackgroundDrawable(RxImageTool.bitmap2Drawable(blurBitmap));
                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {

                        }
                    });
        }
        // Height is shown as "T:" plus the value and "cm", e.g. 165 gives "T:165cm".
        holder.setText(R.id.name, item != null ? item.getName() : "")
                .setText(R.id.height, item != null ? "T:" + item.getHeight() + "cm" : "")
                .setText(R.id.property, item != null ? item.getBwh() : "")
                .setText(R.id.time, item != null ? item.getOpen_hour() : "");
    }
}
