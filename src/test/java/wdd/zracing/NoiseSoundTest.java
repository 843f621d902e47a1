/*
 * Generates a NoiseSound of 400 with a step of 0.01, captures the PCM it writes and the AudioTrack
 * it writes to, then checks each sample and the track's play states.
 */
package wdd.zracing;

import static org.junit.Assert.assertEquals;

import android.media.AudioTrack;

import org.junit.Test;
import org.robolectric.shadows.ShadowAudioTrack;

import java.util.ArrayList;
import java.util.List;

public class NoiseSoundTest extends ZRacingTest {

    @Test
    public void genToneWritesATwoSecondFallingToneToAStaticTrackThatPlaysAndStops() {
        List<AudioTrack> tracks = new ArrayList<>();
        List<byte[]> written = new ArrayList<>();
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
            tracks.add(track);
            written.add(data);
        });

        NoiseSound som = new NoiseSound(400, 0.01);
        som.genTone();

        // 32000 bytes make 16000 16-bit samples, two seconds at 8000 Hz.
        byte[] pcm = written.get(0);
        assertEquals(32000, pcm.length);
        double freq = 400;
        // Sample i is sin(2π·i·f/8000)·32767, where f starts at 400 and drops by 0.01 per sample,
        // ending at 400 − 15999·0.01 = 240.01; bytes are read low byte first.
        for (int i = 0; i < 16000; i++, freq -= 0.01) {
            short expected = (short) (Math.sin(2 * Math.PI * i / (8000 / freq)) * 32767);
            assertEquals(expected, (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8)));
        }
        AudioTrack track = tracks.get(0);
        assertEquals(8000, track.getSampleRate());
        assertEquals(AudioTrack.STATE_INITIALIZED, track.getState());
        // Setting the volume after playSound leaves the track playing, and stopSound stops it.
        som.playSound();
        som.volume(1);
        assertEquals(AudioTrack.PLAYSTATE_PLAYING, track.getPlayState());
        som.stopSound();
        assertEquals(AudioTrack.PLAYSTATE_STOPPED, track.getPlayState());
    }
}
