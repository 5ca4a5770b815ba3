/*
 * Stand-in for TAndroidLame's builder (com.naman14.androidlame), which no registry serves: it keeps
 * the settings the app gives and builds an AndroidLame that hands the encoding to jump3r, a
 * pure-Java LAME port. Only the members the app calls.
 */
package com.naman14.androidlame;

public class LameBuilder {

    int inSampleRate = 44100;
    int outChannels = 2;
    int quality = 5;
    int vbrQuality = 5;
    int outSampleRate = 0;

    public LameBuilder setInSampleRate(int inSampleRate) {
        this.inSampleRate = inSampleRate;
        return this;
    }

    public LameBuilder setOutChannels(int outChannels) {
        this.outChannels = outChannels;
        return this;
    }

    public LameBuilder setQuality(int quality) {
        this.quality = quality;
        return this;
    }

    public LameBuilder setVbrQuality(int vbrQuality) {
        this.vbrQuality = vbrQuality;
        return this;
    }

    public LameBuilder setOutSampleRate(int outSampleRate) {
        this.outSampleRate = outSampleRate;
        return this;
    }

    public AndroidLame build() {
        return new AndroidLame(this);
    }
}
