/*
 * Plays the video whose address arrives in the "videoUrl" extra. initPage hands it to initVideo,
 * which sets up the player, loads a thumbnail from the same address and starts playback at once,
 * and pausing or destroying the screen releases all players.
 */
package com.brivabex.app.user.ui.fragment.course

import android.widget.ImageView
import cn.jzvd.JzvdStd
import com.bumptech.glide.Glide
import com.brivabex.app.user.base.BaseActivity
import com.brivabex.app.user.databinding.ActivityVideoPlayerBinding

class VideoPlayerActivity : BaseActivity<ActivityVideoPlayerBinding>() {
    private var videoUrl = ""
    override fun initPage() {
        // A missing extra becomes the text "null" through toString, and that text is then used as
        // the address.
        videoUrl = intent.getStringExtra("videoUrl").toString()
        initVideo(videoUrl)
    }

    private fun initVideo(url: String) {
        mBinding.videoPlayerCourse.setUp(url, "", 0)
        // cover image: a frame grabbed from the video itself
        Glide.with(this)
            .load(url + "?vframe/jpg/offset/7/w/500/h/900")
            .into(mBinding.videoPlayerCourse.thumbImageView)
        mBinding.videoPlayerCourse.thumbImageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        mBinding.videoPlayerCourse.startVideo()
        mBinding.videoPlayerCourse.backButton.setOnClickListener { finish() }
    }

    /**
     * 生命周期
     */
    override fun onPause() {
        super.onPause()
        // Playback is released on pause, not only on destroy, so nothing keeps playing once the
        // screen leaves the foreground.
        JzvdStd.releaseAllVideos()
    }

    override fun onDestroy() {
        JzvdStd.releaseAllVideos()
        super.onDestroy()
    }
}
