// Stand-in for com.tencent.rtmp.TXVodPlayer of LiteAVSDK (served only with Android-native code, and a
// renderer): an on-demand player that draws nothing but keeps the real play state. startPlay reads
// the media's duration from its MP4 header (a local path, file:// or http(s) URL) off the main
// thread, then reports PLAY_EVT_VOD_PLAY_PREPARED, PLAY_EVT_PLAY_BEGIN (when auto play is on or on
// resume), PLAY_EVT_PLAY_PROGRESS every 500 ms of play and PLAY_EVT_PLAY_END to the listener on the
// main thread; the position follows SystemClock.uptimeMillis while playing. A source that cannot be
// read is reported as PLAY_ERR_NET_DISCONNECT. An HLS playlist (.m3u8) lasts as long as the media
// it names (URIs relative to the playlist) together.
package com.tencent.rtmp;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Unlike the SDK player, which decodes the stream, renders it into the view, raises
 * PLAY_EVT_RCV_FIRST_I_FRAME and loading events and calls onNetStatus with network figures, this
 * stub never calls onNetStatus and never raises those events. Its render mode, hardware decoding
 * flag, config and player view are stored but change nothing.
 */
public class TXVodPlayer {
    private static final long PROGRESS_INTERVAL_MS = 500;
    private static final ExecutorService LOADER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "TXVodPlayer-loader");
        t.setDaemon(true);
        return t;
    });

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TXVodPlayConfig config;
    private TXCloudVideoView playerView;
    private ITXVodPlayListener listener;
    private int renderMode;
    private boolean hardwareDecode;
    private boolean autoPlay = true;

    /** Raised by startPlay and stopPlay, so a load that finishes for an older source is dropped. */
    private int session;
    private String url;
    private boolean wantPlay;
    private boolean prepared;
    private boolean playing;
    private boolean ended;
    private long durationMs;
    private long positionMs;
    private long startedAt;

    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (!playing) return;
            long pos = currentPositionMs();
            if (pos >= durationMs) {
                positionMs = durationMs;
                playing = false;
                ended = true;
                reportProgress();
                report(TXLiveConstants.PLAY_EVT_PLAY_END, null);
                return;
            }
            reportProgress();
            handler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    public TXVodPlayer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    public boolean enableHardwareDecode(boolean enable) {
        hardwareDecode = enable;
        return true;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    /** Returns 0 when the source is taken, -1 for an empty url. */
    public int startPlay(String playUrl) {
        reset();
        if (TextUtils.isEmpty(playUrl)) return -1;
        url = playUrl;
        wantPlay = autoPlay;
        final int s = session;
        final String source = playUrl;
        LOADER.execute(() -> {
            long d;
            try {
                d = readDurationMs(source);
            } catch (IOException | RuntimeException e) {
                d = -1;
            }
            final long duration = d;
            handler.post(() -> {
                if (s == session) onLoaded(duration);
            });
        });
        return 0;
    }

    /**
     * clearLastFrame is ignored because there is no frame to clear. The SDK clears the view's last
     * picture when it is true.
     */
    public int stopPlay(boolean clearLastFrame) {
        reset();
        return 0;
    }

    public void pause() {
        if (playing) {
            positionMs = currentPositionMs();
            playing = false;
            handler.removeCallbacks(progressTick);
        }
        wantPlay = false;
    }

    /** Starts a prepared source, from the start again after its end; before prepared, plays it once ready. */
    public void resume() {
        if (url == null) return;
        wantPlay = true;
        if (prepared && !playing) {
            if (ended) {
                positionMs = 0;
                ended = false;
            }
            begin();
        }
    }

    public void seek(int seconds) {
        seek((float) seconds);
    }

    public void seek(float seconds) {
        if (!prepared) return;
        long pos = Math.max(0, Math.min(durationMs, (long) (seconds * 1000)));
        positionMs = pos;
        startedAt = SystemClock.uptimeMillis();
        ended = false;
        if (playing) {
            handler.removeCallbacks(progressTick);
            handler.post(progressTick);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public float getCurrentPlaybackTime() {
        return currentPositionMs() / 1000f;
    }

    public float getDuration() {
        return durationMs / 1000f;
    }

    private void reset() {
        session++;
        handler.removeCallbacks(progressTick);
        url = null;
        wantPlay = false;
        prepared = false;
        playing = false;
        ended = false;
        durationMs = 0;
        positionMs = 0;
    }

    private void onLoaded(long duration) {
        if (duration < 0) {
            Bundle b = new Bundle();
            b.putString(TXLiveConstants.EVT_DESCRIPTION, "cannot read " + url);
            url = null;
            report(TXLiveConstants.PLAY_ERR_NET_DISCONNECT, b);
            return;
        }
        durationMs = duration;
        prepared = true;
        report(TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED, null);
        if (wantPlay && url != null && !playing) begin();
    }

    private void begin() {
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        report(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, null);
        handler.removeCallbacks(progressTick);
        handler.post(progressTick);
    }

    private long currentPositionMs() {
        if (!playing) return positionMs;
        return Math.min(durationMs, positionMs + SystemClock.uptimeMillis() - startedAt);
    }

    private void reportProgress() {
        long pos = currentPositionMs();
        Bundle b = new Bundle();
        b.putFloat(TXLiveConstants.EVT_PLAY_PROGRESS, pos / 1000f);
        b.putFloat(TXLiveConstants.EVT_PLAY_DURATION, durationMs / 1000f);
        b.putInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS, (int) pos);
        b.putInt(TXLiveConstants.EVT_PLAY_DURATION_MS, (int) durationMs);
        report(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS, b);
    }

    private void report(int event, Bundle param) {
        ITXVodPlayListener l = listener;
        if (l != null) l.onPlayEvent(this, event, param != null ? param : new Bundle());
    }

    /** Reads the movie duration (mvhd) from the top-level boxes of an MP4 stream, or of a playlist's media. */
    static long readDurationMs(String source) throws IOException {
        if (source.replaceFirst("[?#].*", "").endsWith(".m3u8")) return readPlaylistMs(source);
        try (DataInputStream in = new DataInputStream(open(source))) {
            while (true) {
                long size = in.readInt() & 0xffffffffL;
                int type = in.readInt();
                long header = 8;
                if (size == 1) {
                    size = in.readLong();
                    header = 16;
                }
                if (type == box("moov")) {
                    return readMvhd(in, size == 0 ? Long.MAX_VALUE : size - header);
                }
                if (size == 0) break;
                skipFully(in, size - header);
            }
        } catch (EOFException e) {
            // no moov box before the end
        }
        // An FLV source holds no MP4 boxes, so it usually runs to the end of the stream without a
        // moov box and is reported as PLAY_ERR_NET_DISCONNECT, though the SDK plays FLV.
        throw new IOException("no MP4 movie header in " + source);
    }

    /** The length of the media a playlist names (URIs relative to the playlist), added up. */
    private static long readPlaylistMs(String playlist) throws IOException {
        long total = 0;
        int media = 0;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(open(playlist), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                total += readDurationMs(resolve(playlist, line));
                media++;
            }
        }
        if (media == 0) throw new IOException("no media in " + playlist);
        return total;
    }

    private static String resolve(String playlist, String uri) throws IOException {
        if (uri.contains("://")) return uri;
        if (playlist.startsWith("http://") || playlist.startsWith("https://")) {
            return new java.net.URL(new java.net.URL(playlist), uri).toString();
        }
        String path = playlist.startsWith("file://") ? Uri.parse(playlist).getPath() : playlist;
        return new File(new File(path).getParentFile(), uri).getPath();
    }

    private static long readMvhd(DataInputStream in, long length) throws IOException {
        long read = 0;
        while (read + 8 <= length) {
            long size = in.readInt() & 0xffffffffL;
            int type = in.readInt();
            if (type == box("mvhd")) {
                int version = in.readInt() >>> 24;
                long timescale;
                long duration;
                if (version == 1) {
                    skipFully(in, 16);
                    timescale = in.readInt() & 0xffffffffL;
                    duration = in.readLong();
                } else {
                    skipFully(in, 8);
                    timescale = in.readInt() & 0xffffffffL;
                    duration = in.readInt() & 0xffffffffL;
                }
                if (timescale == 0) throw new IOException("mvhd timescale 0");
                return duration * 1000 / timescale;
            }
            if (size < 8) break;
            skipFully(in, size - 8);
            read += size;
        }
        throw new IOException("no mvhd in moov");
    }

    private static InputStream open(String source) throws IOException {
        if (source.startsWith("http://") || source.startsWith("https://")) {
            URLConnection c = new java.net.URL(source).openConnection();
            c.setConnectTimeout(10_000);
            c.setReadTimeout(10_000);
            return c.getInputStream();
        }
        if (source.startsWith("file://")) {
            return new FileInputStream(Uri.parse(source).getPath());
        }
        return new FileInputStream(source);
    }

    private static void skipFully(InputStream in, long n) throws IOException {
        while (n > 0) {
            long skipped = in.skip(n);
            if (skipped <= 0) {
                if (in.read() < 0) throw new EOFException();
                skipped = 1;
            }
            n -= skipped;
        }
    }

    private static int box(String type) {
        return (type.charAt(0) << 24) | (type.charAt(1) << 16) | (type.charAt(2) << 8) | type.charAt(3);
    }
}
