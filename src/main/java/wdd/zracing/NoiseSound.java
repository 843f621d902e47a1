/*
 * Generates a two-second mono tone whose frequency moves by freqVariacao every sample, converts it
 * to 16-bit PCM and loads it into a static AudioTrack. genTone must run before playSound,
 * stopSound or volume, because it creates the track, and the track starts muted.
 */
package wdd.zracing;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;

public class NoiseSound
{
    private int duration = 2; // seconds
    private int sampleRate = 8000;
    /**
     * Field order matters here: numSamples uses duration and sampleRate declared above it, giving
     * 2 * 8000 = 16000 samples and a 32000-byte buffer.
     */
    private int numSamples = duration * sampleRate;
    private double sample[] = new double[numSamples];
    private double freqOfTone;
    private double freqVariacao;
    private byte generatedSnd[] = new byte[2 * numSamples];

    private AudioTrack audioTrack;

    public NoiseSound(double freq, double freqV)
    {
        freqOfTone = freq;
        freqVariacao = freqV;
    }

    public void genTone(){
        // fill out the array
        for (int i = 0; i < numSamples; ++i) {
            // Equals sin(2πi·f/8000); at 440 Hz one period is about 18.2 samples. The field is
            // then changed by freqVariacao, so after the loop it holds the final swept frequency.
            sample[i] = Math.sin(2 * Math.PI * i / (sampleRate/freqOfTone));
            freqOfTone = freqOfTone - freqVariacao;
        }

        // convert to 16 bit pcm sound array
        // assumes the sample buffer is normalised.
        int idx = 0;
        for (final double dVal : sample) {
            // scale to maximum amplitude
            final short val = (short) ((dVal * 32767));
            // in 16 bit wav PCM, first byte is the low order byte
            generatedSnd[idx++] = (byte) (val & 0x00ff);
            // Low byte first, as 16-bit PCM expects; sine values in -1..1 scale to -32767..32767.
            generatedSnd[idx++] = (byte) ((val & 0xff00) >>> 8);

        }

        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate,
                AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT,
                numSamples, AudioTrack.MODE_STATIC);

        audioTrack.write(generatedSnd, 0, generatedSnd.length);
        // The loop end is counted in frames: 32000/4 = 8000 frames, the first second at 8000 Hz; a
        // count of -1 loops without end.
        audioTrack.setLoopPoints(0, generatedSnd.length / 4, -1);

        volume(0);

    }

    public void playSound(){
        audioTrack.play();
    }

    public void stopSound(){
        audioTrack.stop();
    }

    public void volume(float vol){
        // setVolume(float) exists only from API 21, so on older devices this call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            audioTrack.setVolume(vol);
        }
    }
}
