/*
 * Stand-in for TAndroidLame's encoder (com.naman14.androidlame), which no registry serves: it
 * encodes 16-bit PCM to MP3 with jump3r (de.sciss:jump3r), a pure-Java LAME port. Input is two
 * channels (left and right arrays) as in the original; the output has the builder's channel count
 * and the input's sample rate (jump3r does not resample). As in LAME, a quality outside 0..9 is
 * taken as the nearest end. Only the members the app calls.
 */
package com.naman14.androidlame;

import javax.sound.sampled.AudioFormat;

import de.sciss.jump3r.lowlevel.LameEncoder;

public class AndroidLame {

    private final LameEncoder encoder;

    AndroidLame(LameBuilder builder) {
        AudioFormat pcm = new AudioFormat(builder.inSampleRate, 16, 2, true, false);
        int quality = Math.max(0, Math.min(9, builder.quality));
        int mode = builder.outChannels == 1 ? LameEncoder.CHANNEL_MODE_MONO : LameEncoder.CHANNEL_MODE_JOINT_STEREO;
        encoder = new LameEncoder(pcm, LameEncoder.BITRATE_AUTO, mode, quality, false);
    }

    /** Encodes the first samples of each channel into mp3buf; returns the bytes written there. */
    public int encode(short[] bufferLeft, short[] bufferRight, int samples, byte[] mp3buf) {
        byte[] pcm = new byte[samples * 4];
        for (int i = 0; i < samples; i++) {
            pcm[i * 4] = (byte) bufferLeft[i];
            pcm[i * 4 + 1] = (byte) (bufferLeft[i] >> 8);
            pcm[i * 4 + 2] = (byte) bufferRight[i];
            pcm[i * 4 + 3] = (byte) (bufferRight[i] >> 8);
        }
        int chunk = encoder.getPCMBufferSize();
        byte[] out = new byte[encoder.getMP3BufferSize()];
        int written = 0;
        for (int offset = 0; offset < pcm.length; offset += chunk) {
            int n = encoder.encodeBuffer(pcm, offset, Math.min(chunk, pcm.length - offset), out);
            System.arraycopy(out, 0, mp3buf, written, n);
            written += n;
        }
        return written;
    }

    /** Writes the encoder's last frames into mp3buf; returns the bytes written there. */
    public int flush(byte[] mp3buf) {
        return encoder.encodeFinish(mp3buf);
    }

    /** Frees the encoder. */
    public void close() {
        encoder.close();
    }
}
