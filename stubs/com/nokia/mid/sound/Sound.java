/*
 * Stand-in for the Nokia UI API's Sound, the phone's sound device, which no registry serves.
 * It keeps what it is given; play writes one line with the tone data's length and the gain to
 * the console and makes no sound.
 */
package com.nokia.mid.sound;

public class Sound {

    public static final int FORMAT_TONE = 1;

    private int freq;
    private long duration;
    private byte[] data;
    private int type;
    private int gain;

    public Sound(int freq, long duration) {
        this.freq = freq;
        this.duration = duration;
    }

    public Sound(byte[] data, int type) {
        init(data, type);
    }

    public void init(byte[] data, int type) {
        this.data = data;
        this.type = type;
    }

    public void setGain(int gain) {
        this.gain = gain;
    }

    public void play(int loop) {
        System.out.println("Sound: " + (data == null ? 0 : data.length) + " bytes of tone data, gain " + gain);
    }

    public void stop() {
    }
}
