package com.milelia.murdermystery.host;

import android.media.MediaRecorder;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

/**
 * The device's microphone and its player's decoder. A recording writes its file for the time it
 * ran on the device's clock: AMR-NB frames (20 ms each) after the AMR header for the AMR encoder
 * (the default), AAC frames with ADTS headers (1024 samples each) for the AAC encoders. A player
 * reads a file's length from those frames; what it cannot read (a page the stand-in serves for an
 * address, a file of another kind) plays for a minute.
 */
@Implements(MediaRecorder.class)
public class ShadowAppMediaRecorder extends ShadowMediaRecorder {
    private static final int[] AMR_FRAME = {13, 14, 16, 18, 20, 21, 27, 32, 6, 1, 1, 1, 1, 1, 1, 1};
    private static final int[] AAC_RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};
    private long began;

    @Implementation
    @Override
    protected void start() {
        super.start();
        began = SystemClock.uptimeMillis();
    }

    @Implementation
    @Override
    protected void stop() {
        super.stop();
        if (getOutputPath() == null || getVideoSource() != MediaRecorder.VideoSource.DEFAULT)
            return;
        long ms = SystemClock.uptimeMillis() - began;
        try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
            int encoder = getAudioEncoder();
            if (encoder == MediaRecorder.AudioEncoder.DEFAULT || encoder == MediaRecorder.AudioEncoder.AMR_NB) {
                out.write("#!AMR\n".getBytes());
                byte[] frame = new byte[32];
                frame[0] = 0x3C; // 12.2 kbit/s
                for (long t = 0; t < ms; t += 20)
                    out.write(frame);
            } else {
                int rate = getAudioSamplingRate() > 0 ? getAudioSamplingRate() : 8000;
                int index = 11;
                for (int i = 0; i < AAC_RATES.length; i++)
                    if (AAC_RATES[i] == rate)
                        index = i;
                int bitRate = getAudioEncodingBitRate() > 0 ? getAudioEncodingBitRate() : 12200;
                int length = 7 + Math.max(1, bitRate * 1024 / AAC_RATES[index] / 8);
                byte[] frame = new byte[length];
                frame[0] = (byte) 0xFF;
                frame[1] = (byte) 0xF1; // MPEG-4, no CRC
                frame[2] = (byte) (0x40 | index << 2); // AAC LC, one channel
                frame[3] = (byte) (0x40 | length >> 11);
                frame[4] = (byte) (length >> 3);
                frame[5] = (byte) ((length & 7) << 5 | 0x1F);
                frame[6] = (byte) 0xFC;
                for (long t = 0; t * 1000 < ms * AAC_RATES[index]; t += 1024)
                    out.write(frame);
            }
        } catch (IOException e) {
            throw new IllegalStateException("the recording was not written", e);
        }
    }

    /** What the device's player finds in a source: its length, ready at once. */
    static ShadowMediaPlayer.MediaInfo media(DataSource source) {
        String path = ReflectionHelpers.getField(source, "dataSource");
        File file = new File(path.startsWith("file://") ? path.substring(7) : path);
        long ms = 60_000;
        try {
            byte[] b = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            if (b.length >= 6 && new String(b, 0, 6).equals("#!AMR\n")) {
                ms = 0;
                for (int i = 6; i < b.length; i += AMR_FRAME[b[i] >> 3 & 0xF])
                    ms += 20;
            } else if (b.length >= 7 && (b[0] & 0xFF) == 0xFF && (b[1] & 0xF6) == 0xF0) { // ADTS (MP3's layer bits differ)
                long samples = 0;
                for (int i = 0, n; i + 7 <= b.length && (n = (b[i + 3] & 3) << 11 | (b[i + 4] & 0xFF) << 3 | (b[i + 5] & 0xFF) >> 5) >= 7; i += n)
                    samples += 1024;
                ms = samples * 1000 / AAC_RATES[Math.min(12, b[2] >> 2 & 0xF)];
            }
        } catch (IOException e) {
            // unreadable: played as a page of unknown media
        }
        return new ShadowMediaPlayer.MediaInfo((int) ms, 0);
    }
}
