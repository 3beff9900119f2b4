/*
 * Stand-in for the Nokia UI API's Sound, the phone's sound device, which no registry serves.
 * It keeps the tone data and the gain; play writes one line with the data's length and the gain
 * to the console and makes no sound.
 */
package com.nokia.mid.sound;

public class Sound {

    public static final int FORMAT_TONE = 1;

    private byte[] data;
    private int gain;

    public Sound(int freq, long duration) {
    }

    public Sound(byte[] data, int type) {
        init(data, type);
    }

    public void init(byte[] data, int type) {
        this.data = data;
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
