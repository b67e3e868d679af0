/*
 * Shows a card fetched by id: a background image plus a name and an address. initView requests the
 * card data; on success the image loads into the card view and the shop name and address fill the
 * text views. When the image arrives, a blurred copy is laid over it as a foreground, and tapping
 * the card toggles between the blurred view with text and the plain image without text. A touch
 * outside the address text collapses any selection in that text to a cursor.
 */
package com.sydevia.app.order;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sydevia.app.FozokuConstants;
import com.sydevia.app.R;
import com.sydevia.app.base.SydeviaBaseActivity;
import com.sydevia.app.rest.RestApi;
import com.sydevia.app.rest.dto.DTORoadCard;
import com.renrenex.core.base.TitleBarLayout;
import com.renrenex.core.file.ImageLoaderManager;
import com.renrenex.core.network.RequestCallback;
import com.renrenex.core.utils.Utils;
import com.renrenex.core.widget.ForegroundImageView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class RoadCardActivity extends SydeviaBaseActivity {

    @BindView(R.id.name)
    TextView mNameView;
    @BindView(R.id.address)
    TextView mAddressView;

    @BindView(R.id.card_bg)
    ForegroundImageView mCardBg;

    /**
     * Read from the "id" extra in onInitData, which runs before initView starts the request.
     */
    private String cardId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_road_card_layout;
    }

    @Override
    protected void onInitData(Bundle data) {
        super.onInitData(data);
        cardId = data.getString("id");
    }

    @Override
    protected void initTitleBarLayout(TitleBarLayout titleBar) {
        setTitleBarVisible(false);
    }

    @Override
    protected void initView() {
        loadCardInfo();
    }

    /**
     * The blurred drawable is computed once here and captured by the listener, so toggling reuses
     * it instead of blurring again. The view must be a ForegroundImageView, since it is cast to
     * one both here and in the listener.
     */
    private void setCardBackground(Bitmap bitmap, final View view) {
        long start = System.currentTimeMillis();
        final BitmapDrawable blurDrawable = (BitmapDrawable) Utils.blurBackground(this, bitmap);
        ((ForegroundImageView) view).setForeground(blurDrawable);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the foreground itself as the toggle state. With blur shown, a tap removes
                // it and hides the text; with no foreground, a tap restores the blur and shows the
                // text.
                if (((ForegroundImageView) view).getForeground() != null) {
                    ((ForegroundImageView) view).setForeground(null);
                    setTextVisibility(View.INVISIBLE);
                } else {
                    ((ForegroundImageView) view).setForeground(blurDrawable);
                    setTextVisibility(View.VISIBLE);
                }
            }
        });
        // Elapsed wall-clock time for the blur and listener setup is printed to standard output.
        long stop = System.currentTimeMillis();
        System.out.println((stop - start) + "ms");
    }

    private void setTextVisibility(int visibility) {
        mNameView.setVisibility(visibility);
        mAddressView.setVisibility(visibility);
    }

    private void loadCardInfo() {
        RestApi.getContext().getRoadCard(cardId, new RequestCallback<DTORoadCard>() {
            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onSuccess(Object t, DTORoadCard d) {
                // The image URL is the image host followed by the relative path from the response.
                // Only completion is handled, so a failed or cancelled load leaves the card
                // without blur or toggle.
                ImageLoaderManager.displayImageWithListener(FozokuConstants.getImageHost() + d.getImage(),
                        mCardBg,
                        new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {

                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                setCardBackground(loadedImage, view);
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {

                            }
                        });
                // Asks the window to blur whatever lies behind it, set once the card data has
                // arrived.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
                        WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
                mNameView.setText(d.getShop_name());
                mAddressView.setText(d.getShop_address());
            }
        });
    }

    @OnClick(R.id.close)
    void onCloseEvent() {
        onBackPressed();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Setting the selection to its own end collapses a highlighted range to a cursor, so
        // tapping elsewhere clears the address highlight. The cast relies on the address text
        // being a Spannable.
        if (!Utils.isPointInView(mAddressView, event)) {
            Selection.setSelection((Spannable) mAddressView.getText(), mAddressView.getSelectionEnd());
        }
        return super.onTouchEvent(event);
    }
}
