/*
 * Lets a user rate a shop on four rating bars, enter a comment and submit both. Each bar's
 * listener writes into its own slot of the ratings array. The submit click sends the shop id, all
 * four ratings and the comment text to the server. On success the screen shows a confirmation and
 * closes; on error it shows the server's message.
 */
package com.sydevia.app.comments;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.sydevia.app.R;
import com.sydevia.app.base.SydeviaBaseActivity;
import com.sydevia.app.rest.RestApi;
import com.renrenex.core.base.TitleBarLayout;
import com.renrenex.core.network.RequestCallback;
import com.renrenex.core.utils.ToastUtil;
import com.hedgehog.ratingbar.RatingBar;

public class UserCommentsActivity extends SydeviaBaseActivity {

    @BindView(R.id.ratingbar)
    RatingBar mRatingService;
    @BindView(R.id.ratingbar_photo)
    RatingBar mRatingPhoto;
    @BindView(R.id.shop_status)
    RatingBar mRatingStatus;
    @BindView(R.id.playtype)
    RatingBar mRatingPlay;
    @BindView(R.id.comment)
    EditText mComments;

    /**
     * Taken from the "id" extra of the launch data and sent unchanged with the comment.
     */
    private String shopId;
    /**
     * The slots follow a fixed order: 0 is the service bar, 1 the photo bar, 2 the shop-status bar
     * and 3 the play-type bar. A bar the user never touches leaves its slot at 0.
     */
    private int[] ratings = new int[4];
    private String commentText = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_comments_layout;
    }

    @Override
    protected void onInitData(Bundle initData) {
        super.onInitData(initData);
        shopId = initData.getString("id");
    }

    @Override
    protected void initTitleBarLayout(TitleBarLayout titleBarLayout) {
        initTitleBar("", getString(R.string.title_user_comment), 0);
    }

    @Override
    protected void initView() {
        mRatingService.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                // The cast truncates the float rating, so 3.5 stars is stored as 3.
                ratings[0] = (int) RatingCount;
            }
        });
        mRatingPhoto.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                ratings[1] = (int) RatingCount;
            }
        });
        mRatingStatus.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                ratings[2] = (int) RatingCount;
            }
        });
        mRatingPlay.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                ratings[3] = (int) RatingCount;
            }
        });
    }

    @OnClick(R.id.submit)
    void onCommentEvent() {
        // The ratings array and the comment text are read at click time, so they reflect the
        // latest touches and typing.
        RestApi.getContext().commentOrder(shopId, ratings, mComments.getText().toString(), new RequestCallback<Object>() {
            @Override
            public void onError(int code, String msg) {
                ToastUtil.showToast(UserCommentsActivity.this, msg);
            }

            @Override
            public void onSuccess(Object dto, Object extras) {
                ToastUtil.showToast(UserCommentsActivity.this, getString(R.string.comment_success));
                // Leaves the screen only after the server has confirmed the comment, so a failed
                // submit keeps the user's input on screen.
                onBackPressed();
            }
        });
    }

}
