/*
 * Plays one video in a full-screen activity using the JZ video player. onInitData reads the
 * relative video path from the bundle, and initView joins it to the configured video host and sets
 * up the player. The player's orientation settings are static and shared by every player instance.
 * This activity sets them for its own playback and restores them in onPause.
 */
package com.sydevia.app.technician;

import android.os.Bundle;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.sydevia.app.FozokuConstants;
import com.sydevia.app.R;
import com.sydevia.app.base.SydeviaBaseActivity;
import com.renrenex.core.base.TitleBarLayout;
import com.renrenex.core.utils.Trace;

public class VideoPlayActivity extends SydeviaBaseActivity {

    @BindView(R.id.video_player)
    JZVideoPlayerStandard mVideoPlayer;

    private String videoUrl;
    private String coverImageUrl;

    private void initPlayer() {

        // The full address is the video host followed by the relative path from the bundle, for
        // example host "…/" plus "a.mp4".
        Trace.d("inCurrency play video"+ FozokuConstants.getVideoHost()+videoUrl);
        // The title argument is empty, so the player shows no caption.
        mVideoPlayer.setUp(FozokuConstants.getVideoHost()+videoUrl
                , JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, "");
        // ActivityInfo orientations: 0 = landscape, 1 = portrait
        JZVideoPlayer.FULLSCREEN_ORIENTATION = 0;
        JZVideoPlayer.NORMAL_ORIENTATION = 1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_layout;
    }

    @Override
    protected void onInitData(Bundle bundle) {
        super.onInitData(bundle);
        videoUrl= bundle.getString("url");
        coverImageUrl=bundle.getString("cover_image");
    }

    @Override
    protected void initTitleBarLayout(TitleBarLayout bar) {
        setTitleBarVisible(false);
    }

    @Override
    protected void initView() {
        initPlayer();
    }


    @Override
    public void onBackPressed() {
        // When the player consumes the back press itself, such as by leaving fullscreen, the
        // activity stays open.
        if (mVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is stopped whenever the activity leaves the foreground, and the static
        // orientations are reset so other players do not inherit this screen's settings.
        JZVideoPlayerStandard.releaseAllVideos();
        // ActivityInfo orientations: 4 = sensor, 1 = portrait
        JZVideoPlayer.FULLSCREEN_ORIENTATION = 4;
        JZVideoPlayer.NORMAL_ORIENTATION = 1;
    }

}
