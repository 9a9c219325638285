/*
 * Converts each RGB frame to planar YUV 4:2:0 in one reused buffer, feeds it to an AVC encoder,
 * and drains the encoded output into an MP4 muxer after every frame. The calls must come in order:
 * configure, then setOutputFile, then encodeFrame once per frame, then finish, because drain uses
 * both the codec and the muxer. The muxer track is added when the codec reports its output format,
 * and samples are written only after that. finish queues an end-of-stream buffer, drains until the
 * codec flags the end, and then stops and releases both the codec and the muxer in a finally
 * block.
 */
package com.jalvibex.library.encode.mediacodec;

import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.jalvibex.library.Session;

import java.io.IOException;
import java.nio.ByteBuffer;

/** Encodes RGB frames of the session's size into an H.264 MP4 file. */
public class MediaCodecEncoder {
    /**
     * Each dequeue waits at most 10 ms.
     */
    private static final long TIMEOUT_US = 10000;

    private MediaCodec codec;
    private MediaMuxer muxer;
    /**
     * Stays -1 until the codec reports its format; finish stops the muxer only when this is set,
     * because a muxer that was never started cannot be stopped.
     */
    private int track = -1;
    private int width;
    private int height;
    private int strideLen;
    private int pixelStride;
    private byte[] yuv;
    /**
     * The latest frame end queued so far, used as the end-of-stream time so the last frame keeps
     * its full duration.
     */
    private long lastFrameEndUs;

    /** strideLen is the bytes of one row, frameSize of a whole frame, pixelStride of one pixel (4 ARGB_8888, 2 RGB_565). */
    public void configure(Session session, int strideLen, int frameSize, int pixelStride) throws IOException {
        // Rounds down to an even number, because 4:2:0 chroma halves both dimensions; for example,
        // 1081 becomes 1080.
        this.width = session.getScreenSize().getWidth() & ~1;
        this.height = session.getScreenSize().getHeight() & ~1;
        this.strideLen = strideLen;
        this.pixelStride = pixelStride;
        // A full Y plane plus two quarter-size planes; for example, 1080x1920 gives 2,073,600 + 2
        // × 518,400 = 3,110,400 bytes.
        this.yuv = new byte[width * height * 3 / 2];

        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
        // Two bits per pixel per second, with a floor of 250,000; for example, 1080x1920 gives
        // 4,147,200.
        format.setInteger(MediaFormat.KEY_BIT_RATE, Math.max(250000, width * height * 2));
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 10);
        // With 10 frames per second, an interval of 1 asks for a key frame every second.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        codec.start();
    }

    public void setOutputFile(String path) throws IOException {
        muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
    }

    /** Encodes one frame shown from presentationTimeUs for durationUs. */
    public void encodeFrame(ByteBuffer frame, long presentationTimeUs, long durationUs) {
        // The conversion runs before an input buffer is asked for, so if none frees up within the
        // timeout, the converted frame is dropped.
        toI420(frame);
        int index = codec.dequeueInputBuffer(TIMEOUT_US);
        if (index >= 0) {
            Image image = codec.getInputImage(index);
            // A flexible-format Image has its own strides per plane, so it is filled through
            // copyToImage; the fallback copies packed I420 and cuts it off at the buffer's
            // remaining size.
            if (image != null) {
                copyToImage(image);
                codec.queueInputBuffer(index, 0, yuv.length, presentationTimeUs, 0);
            } else {
                ByteBuffer input = codec.getInputBuffer(index);
                input.clear();
                input.put(yuv, 0, Math.min(yuv.length, input.remaining()));
                codec.queueInputBuffer(index, 0, input.position(), presentationTimeUs, 0);
            }
            // Advances only when the frame was actually queued.
            lastFrameEndUs = Math.max(lastFrameEndUs, presentationTimeUs + durationUs);
        }
        // Collects any encoded output that is ready, without waiting for the end of the stream.
        drain(false);
    }

    /** Ends the stream at endTimeUs (or after the last frame) and closes the file. */
    public void finish(long endTimeUs) {
        try {
            if (codec != null) {
                int index = codec.dequeueInputBuffer(TIMEOUT_US);
                // Keeps draining output so the encoder frees an input slot, and loops until an
                // input buffer is obtained.
                while (index < 0) {
                    drain(false);
                    index = codec.dequeueInputBuffer(TIMEOUT_US);
                }
                if (index >= 0) {
                    // The end-of-stream timestamp is the later of the requested end and the end of
                    // the last queued frame.
                    codec.queueInputBuffer(index, 0, 0, Math.max(endTimeUs, lastFrameEndUs), MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                }
                drain(true);
            }
        } finally {
            if (codec != null) {
                codec.stop();
                codec.release();
                codec = null;
            }
            if (muxer != null) {
                if (track >= 0) {
                    muxer.stop();
                }
                muxer.release();
                muxer = null;
            }
        }
    }

    private void drain(boolean endOfStream) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (true) {
            int index = codec.dequeueOutputBuffer(info, TIMEOUT_US);
            // The codec reports its output format before the first encoded sample, and the muxer
            // needs the track added and started before it can write.
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                track = muxer.addTrack(codec.getOutputFormat());
                muxer.start();
            } else if (index >= 0) {
                ByteBuffer output = codec.getOutputBuffer(index);
                boolean config = (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;
                // Codec-config buffers are skipped, because the format given to addTrack already
                // carries them; empty buffers, and buffers that arrive before a track exists, are
                // skipped too.
                if (!config && info.size > 0 && track >= 0) {
                    muxer.writeSampleData(track, output, info);
                }
                codec.releaseOutputBuffer(index, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return;
                }
            } else if (!endOfStream) {
                return;
            }
        }
    }

    /** Copies the planar YUV 4:2:0 frame into the codec's image, following its plane layout. */
    private void copyToImage(Image image) {
        Image.Plane[] planes = image.getPlanes();
        for (int i = 0; i < 3; i++) {
            // Plane 0 is full size and planes 1 and 2 are half size in each direction; in the I420
            // source, U starts at w*h and V at w*h*5/4.
            int w = i == 0 ? width : width / 2;
            int h = i == 0 ? height : height / 2;
            int src = i == 0 ? 0 : (i == 1 ? width * height : width * height * 5 / 4);
            ByteBuffer buffer = planes[i].getBuffer();
            int rowStride = planes[i].getRowStride();
            int pixStride = planes[i].getPixelStride();
            for (int row = 0; row < h; row++) {
                for (int col = 0; col < w; col++) {
                    // An absolute put that leaves the buffer position unchanged; the plane's pixel
                    // stride also covers layouts where U and V are interleaved.
                    buffer.put(row * rowStride + col * pixStride, yuv[src + row * w + col]);
                }
            }
        }
    }

    /** RGB pixels (ARGB_8888 bytes R,G,B,A or RGB_565) to planar YUV 4:2:0. */
    private void toI420(ByteBuffer frame) {
        int uPlane = width * height;
        int vPlane = uPlane + uPlane / 4;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // strideLen is the byte count of one source row, which may be more than width
                // times pixelStride.
                int offset = y * strideLen + x * pixelStride;
                int r;
                int g;
                int b;
                if (pixelStride == 2) {
                    // Reads the 16-bit RGB_565 pixel low byte first, then widens each channel to 8
                    // bits; for example, 0xF800 gives r = 248, g = 0 and b = 0.
                    int pixel = (frame.get(offset) & 0xff) | ((frame.get(offset + 1) & 0xff) << 8);
                    r = (pixel >> 11 & 0x1f) << 3;
                    g = (pixel >> 5 & 0x3f) << 2;
                    b = (pixel & 0x1f) << 3;
                } else {
                    r = frame.get(offset) & 0xff;
                    g = frame.get(offset + 1) & 0xff;
                    b = frame.get(offset + 2) & 0xff;
                }
                // Integer BT.601 luma in the limited range; for example, white (255,255,255) gives
                // (220 × 255 + 128) >> 8 = 219, plus 16, which is 235.
                yuv[y * width + x] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                // Chroma comes from the top-left pixel of each 2x2 block, with no averaging; for
                // white, U and V both come out at 128.
                if ((y & 1) == 0 && (x & 1) == 0) {
                    int chroma = (y / 2) * (width / 2) + x / 2;
                    yuv[uPlane + chroma] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                    yuv[vPlane + chroma] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                }
            }
        }
    }
}
