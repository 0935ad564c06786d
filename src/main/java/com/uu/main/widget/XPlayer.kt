/*
 * Keeps at most one ExoPlayer behind a view with its controls hidden: play(path) replaces any
 * earlier player, the playback methods only seek or toggle playWhenReady, and release() detaches
 * and frees it. With no player every call does nothing, and the volume field carries the last
 * setting into each new player.
 */
package com.uu.main.widget

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.uu.main.databinding.ViewXplayerBinding
import java.io.File

/**
 * Plays one local video in a record cell. play(path) loads it and stops on its first frame;
 * start()/resume() run it, pause() holds it. The volume is kept across players.
 */
class XPlayer(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding = ViewXplayerBinding.inflate(LayoutInflater.from(context), this)
    private var player: SimpleExoPlayer? = null
    private var volume = 1f

    init {
        binding.styledPlayerView.useController = false
    }

    fun play(path: String?) {
        // Releasing first means at most one player is held; a null, empty or literal NULL path
        // then ends with no player at all.
        release()
        if (path.isNullOrEmpty() || path == "NULL") return
        // Strings with a scheme are parsed as URIs; anything else is taken as a file path.
        val uri = if (path.contains("://")) Uri.parse(path) else Uri.fromFile(File(path))
        player = SimpleExoPlayer.Builder(context).build().also {
            it.volume = volume
            it.setMediaItem(MediaItem.fromUri(uri))
            it.playWhenReady = false
            it.prepare()
        }
        binding.styledPlayerView.player = player
    }

    fun setVolume(volume: Float) {
        this.volume = volume
        player?.volume = volume
    }

    /**
     * Milliseconds; 0 until the video is loaded.
     */
    fun getDuration(): Long {
        val duration = player?.duration ?: return 0L
        return if (duration == C.TIME_UNSET) 0L else duration
    }

    fun seekTo(positionMs: Long) {
        player?.seekTo(positionMs)
    }

    fun start() {
        player?.playWhenReady = true
    }

    fun pause() {
        player?.playWhenReady = false
    }

    fun resume() {
        player?.playWhenReady = true
    }

    fun release() {
        // Detaching first keeps the view from holding a released player.
        binding.styledPlayerView.player = null
        player?.release()
        player = null
    }
}
