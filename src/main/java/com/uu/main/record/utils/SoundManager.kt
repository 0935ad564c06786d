/*
 * Plays a metronome through a shared SoundPool. initSoundPool loads two clicks, play starts a
 * Timer that ticks once per beat, and each tick plays one click through playSoundPool. The tick,
 * playSoundPool and releaseSound all lock on this object, so a tick never runs while the pool is
 * being released; playSoundPool rebuilds a released pool on the next tick.
 */
package com.uu.main.record.utils

import android.content.Context
import android.media.AudioManager
import android.media.SoundPool
import android.media.SoundPool.OnLoadCompleteListener
import android.util.Log
import com.uu.common.base.BaseApplication
import com.uu.common.extension.checkIsWired
import com.uu.main.R
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask

object SoundManager {

    private var soundPool: SoundPool? = null
    private var map: HashMap<Int, Int>? = null
    private var currentStreamID = 0
    private var audioManager: AudioManager? = null
    var volumnRatio = 0f
    private var timer: Timer? = null
    internal var beat = 0
    internal var beatsPerBar = 3

    fun initSoundPool() {
        // Runs only while soundPool is null, that is once until releaseSound clears it; key 0 is
        // played on the first beat of each bar and key 1 on the others.
        if (soundPool == null) {
            soundPool = SoundPool(2, AudioManager.STREAM_MUSIC, 0)
            map = HashMap()
            val context = BaseApplication.context
            audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val maxVolumn = audioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC).toFloat()
            // The ratio is read once here, e.g. volume 6 of max 15 gives 0.4, so later volume
            // changes only apply after the pool is rebuilt.
            volumnRatio = audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat() / maxVolumn
            map!![0] = soundPool!!.load(context, R.raw.metronome1, 1)
            map!![1] = soundPool!!.load(context, R.raw.metronome2, 1)
        }
    }

    private fun fetchInterval(arr: Array<Int>, num:Int):Long {
        val y = arr[1]
        // Integer division: arr[1]=8 and num=60 give 2*60=120 BPM and a 500 ms interval; any
        // arr[1] below 4 gives 0 and falls back to 1000 ms.
        val BPM = y / 4 * num
        if (BPM == 0) {
            return 1000
        } else {
            return 60000 / BPM.toLong()
        }
    }

    @SuppressWarnings("Deprecation")
    fun play(playing:Boolean, arr:Array<Int>?, num:Int) {
        if ( !checkIsWired() || !playing) {
            return
        }
        if (arr != null && arr.size == 2) {
            beatsPerBar = arr[0]
            beat = 0
            val interval = fetchInterval(arr, num)
            timer?.cancel()
            val t = Timer()
            timer = t
            timer?.schedule(object : TimerTask() {
                override fun run() {
                    synchronized(this@SoundManager) {
                        // A tick from a cancelled or replaced Timer that had already started exits
                        // here, because timer no longer refers to its own Timer.
                        if (timer !== t) return
                        beat++
                        val curKey = if (beat == 1) 0 else 1
                        Log.d("SoundManager", "schedule beat=" + beat + ",mX=" + beatsPerBar + ",key=" + curKey)
                        playSoundPool(curKey)
                        // With beatsPerBar 3 the keys played run 0,1,1,0,1,1.
                        if (beat == beatsPerBar) {
                            beat = 0
                        }
                    }
                }
            }, 0, interval)
        }
    }

    @SuppressWarnings("Deprecation")
    fun playSoundPoolView(key: Int) {
        // Unlike playSoundPool this does not call initSoundPool, so initSoundPool must have run
        // since the last releaseSound or the !! throws.
        currentStreamID = soundPool!!.play(map!![key]!!, volumnRatio, volumnRatio, 1, 0, 1f)
    }

    @SuppressWarnings("Deprecation")
    @Synchronized
    internal fun playSoundPool(key: Int) {
        initSoundPool()
        soundPool?.setOnLoadCompleteListener(OnLoadCompleteListener { soundPool, sampleId, status -> })
        currentStreamID = soundPool!!.play(map!![key]!!, volumnRatio, volumnRatio, 1, 0, 1f)
    }

    @SuppressWarnings("Deprecation")
    @Synchronized
    fun releaseSound() {
        soundPool?.stop(currentStreamID)
        soundPool?.release()
        map?.clear()
        soundPool=  null
        timer?.cancel()
        timer = null
    }

    fun stop() {
        soundPool?.pause(currentStreamID)
        soundPool?.stop(currentStreamID)
        // Only the last stream id is kept, so only the latest click is stopped; the pool stays
        // loaded for the next play.
        timer?.cancel()
    }
}
