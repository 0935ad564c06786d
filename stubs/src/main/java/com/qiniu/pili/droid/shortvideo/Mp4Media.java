// Part of the stand-in for Qiniu short video (com.qiniu.pili.droid.shortvideo, not served; camera and
// codec): reads and writes the MP4 headers the stand-ins work with. The stand-in recorder, editor and
// mixer encode no pixels or sound, so the files they write are MP4 files whose movie header holds the
// duration, whose video track holds the size, frame count, key frames and byte count of the encoding,
// and whose audio track says whether sound was taken; PLMediaFile reads the same headers from these
// and from real MP4 files. Not part of the SDK's API.
package com.qiniu.pili.droid.shortvideo;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

final class Mp4Media {
    long durationMs;
    boolean hasVideo;
    boolean hasAudio;
    int width;
    int height;
    long videoDurationMs;
    long videoSamples;
    long videoBytes;
    /** Samples from the first key frame to the second; 1 without a sync sample table (all are key frames). */
    long keyFrameDistance = 1;

    int frameRate() {
        long ms = videoDurationMs > 0 ? videoDurationMs : durationMs;
        return ms > 0 ? (int) Math.round(videoSamples * 1000.0 / ms) : 0;
    }

    int bitrate() {
        return durationMs > 0 ? (int) (videoBytes * 8 * 1000 / durationMs) : 0;
    }

    int iFrameInterval() {
        return (int) keyFrameDistance;
    }

    static Mp4Media read(String path) throws IOException {
        Mp4Media m = new Mp4Media();
        try (RandomAccessFile f = new RandomAccessFile(path, "r")) {
            boolean moov = m.readBoxes(f, 0, f.length(), new Track());
            if (!moov) throw new IOException("no MP4 movie header in " + path);
        }
        return m;
    }

    private static final class Track {
        int handler;
        int width;
        int height;
        long durationMs;
        long samples;
        long bytes;
        long keyFrameDistance = 1;
    }

    /** Walks the boxes in [start, end); returns whether a movie header was met. */
    private boolean readBoxes(RandomAccessFile f, long start, long end, Track track) throws IOException {
        boolean moov = false;
        long pos = start;
        while (pos + 8 <= end) {
            f.seek(pos);
            long size = f.readInt() & 0xffffffffL;
            int type = f.readInt();
            long header = 8;
            if (size == 1) {
                size = f.readLong();
                header = 16;
            } else if (size == 0) {
                size = end - pos;
            }
            if (size < header) break;
            long payload = pos + header;
            long boxEnd = Math.min(end, pos + size);
            if (type == box("moov")) {
                moov = true;
                readBoxes(f, payload, boxEnd, track);
            } else if (type == box("trak")) {
                Track t = new Track();
                readBoxes(f, payload, boxEnd, t);
                addTrack(t);
            } else if (type == box("mdia") || type == box("minf") || type == box("stbl")) {
                readBoxes(f, payload, boxEnd, track);
            } else if (type == box("mvhd")) {
                long[] ts = readTimes(f, payload);
                durationMs = ts[0] > 0 ? ts[1] * 1000 / ts[0] : 0;
            } else if (type == box("tkhd")) {
                f.seek(boxEnd - 8);
                track.width = f.readInt() >>> 16;
                track.height = f.readInt() >>> 16;
            } else if (type == box("mdhd")) {
                long[] ts = readTimes(f, payload);
                track.durationMs = ts[0] > 0 ? ts[1] * 1000 / ts[0] : 0;
            } else if (type == box("hdlr")) {
                f.seek(payload + 8);
                track.handler = f.readInt();
            } else if (type == box("stsz")) {
                f.seek(payload + 4);
                long sampleSize = f.readInt() & 0xffffffffL;
                track.samples = f.readInt() & 0xffffffffL;
                if (sampleSize != 0) {
                    track.bytes = sampleSize * track.samples;
                } else {
                    long sum = 0;
                    for (long i = 0; i < track.samples; i++) sum += f.readInt() & 0xffffffffL;
                    track.bytes = sum;
                }
            } else if (type == box("stss")) {
                f.seek(payload + 4);
                long count = f.readInt() & 0xffffffffL;
                long first = count > 0 ? f.readInt() & 0xffffffffL : 0;
                // -1: a single key frame, so the whole track is one group (stsz may come later)
                track.keyFrameDistance = count > 1 ? (f.readInt() & 0xffffffffL) - first : -1;
            }
            pos += size;
        }
        return moov;
    }

    private void addTrack(Track t) {
        if (t.handler == box("vide") && !hasVideo) {
            hasVideo = true;
            width = t.width;
            height = t.height;
            videoDurationMs = t.durationMs;
            videoSamples = t.samples;
            videoBytes = t.bytes;
            keyFrameDistance = t.keyFrameDistance < 0 ? t.samples : t.keyFrameDistance;
        } else if (t.handler == box("soun")) {
            hasAudio = true;
        }
    }

    /** {timescale, duration} of an mvhd or mdhd payload. */
    private static long[] readTimes(RandomAccessFile f, long payload) throws IOException {
        f.seek(payload);
        int version = f.readInt() >>> 24;
        if (version == 1) {
            f.skipBytes(16);
            return new long[]{f.readInt() & 0xffffffffL, f.readLong()};
        }
        f.skipBytes(8);
        return new long[]{f.readInt() & 0xffffffffL, f.readInt() & 0xffffffffL};
    }

    /**
     * Writes an MP4 of durationMs: a width x height video track of fps frames a second, a key frame
     * every iFrameInterval frames and bitrate bits a second, and an audio track when audio is true.
     */
    static void write(String path, long durationMs, int width, int height, int fps, int bitrate,
                      int iFrameInterval, boolean audio) throws IOException {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        long frames = fps > 0 ? durationMs * fps / 1000 : 0;
        int gop = Math.max(1, iFrameInterval);
        long sampleSize = fps > 0 ? Math.max(1, bitrate / 8 / fps) : 0;

        byte[] videoStbl = concat(
                fullBox("stsd", 0, ints(0)),
                fullBox("stts", 0, ints(1, (int) frames, fps > 0 ? 1000 / fps : 0)),
                fullBox("stss", 0, syncTable(frames, gop)),
                fullBox("stsz", 0, ints((int) sampleSize, (int) frames)),
                fullBox("stsc", 0, ints(0)),
                fullBox("stco", 0, ints(0)));
        byte[] video = box("trak", concat(
                fullBox("tkhd", 3, tkhd(1, durationMs, 0, width, height)),
                box("mdia", concat(
                        fullBox("mdhd", 0, ints(0, 0, 1000, (int) durationMs, 0x55c40000)),
                        fullBox("hdlr", 0, handler("vide", "VideoHandler")),
                        box("minf", box("stbl", videoStbl))))));
        byte[] tracks = video;
        if (audio) {
            byte[] audioStbl = concat(
                    fullBox("stsd", 0, ints(0)),
                    fullBox("stts", 0, ints(0)),
                    fullBox("stsz", 0, ints(0, 0)),
                    fullBox("stsc", 0, ints(0)),
                    fullBox("stco", 0, ints(0)));
            tracks = concat(video, box("trak", concat(
                    fullBox("tkhd", 3, tkhd(2, durationMs, 0x0100, 0, 0)),
                    box("mdia", concat(
                            fullBox("mdhd", 0, ints(0, 0, 1000, (int) durationMs, 0x55c40000)),
                            fullBox("hdlr", 0, handler("soun", "SoundHandler")),
                            box("minf", box("stbl", audioStbl)))))));
        }
        byte[] mvhd = fullBox("mvhd", 0, concat(
                ints(0, 0, 1000, (int) durationMs, 0x00010000),
                new byte[]{0x01, 0x00}, new byte[10], matrix(), new byte[24], ints(audio ? 3 : 2)));
        byte[] out = concat(
                box("ftyp", concat(type("isom"), ints(0x200), type("isom"), type("mp41"))),
                box("moov", concat(mvhd, tracks)),
                box("mdat", new byte[0]));
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(out);
        }
    }

    private static byte[] tkhd(int trackId, long durationMs, int volume, int width, int height) {
        return concat(ints(0, 0, trackId, 0, (int) durationMs, 0, 0, 0),
                new byte[]{(byte) (volume >> 8), (byte) volume, 0, 0},
                matrix(), ints(width << 16, height << 16));
    }

    private static byte[] syncTable(long frames, int gop) {
        int count = (int) ((frames + gop - 1) / gop);
        int[] v = new int[count + 1];
        v[0] = count;
        for (int i = 0; i < count; i++) v[i + 1] = 1 + i * gop;
        return ints(v);
    }

    private static byte[] handler(String type, String name) {
        return concat(ints(0), type(type), new byte[12], (name + "\0").getBytes());
    }

    private static byte[] matrix() {
        return ints(0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000);
    }

    private static byte[] fullBox(String type, int flags, byte[] payload) {
        return box(type, concat(ints(flags), payload));
    }

    private static byte[] box(String type, byte[] payload) {
        return concat(ints(8 + payload.length), type(type), payload);
    }

    private static byte[] type(String t) {
        return ints(box(t));
    }

    private static byte[] ints(int... values) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream(values.length * 4);
        DataOutputStream dos = new DataOutputStream(bos);
        try {
            for (int v : values) dos.writeInt(v);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bos.toByteArray();
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        for (byte[] p : parts) bos.write(p, 0, p.length);
        return bos.toByteArray();
    }

    private static int box(String t) {
        return (t.charAt(0) << 24) | (t.charAt(1) << 16) | (t.charAt(2) << 8) | t.charAt(3);
    }
}
