package com.google.android.gms.ads;

import java.util.List;

/**
 * Stand-in for the ad SDK's ad request (an obfuscated name): the test devices it was built with.
 */
public class b_2 {
    /** The name that stands for the emulator among the test devices. */
    public static final String a = "B3EEABB8EE11C2BE770B684D95219ECB";

    final List<String> testDevices;

    b_2(List<String> testDevices) {
        this.testDevices = testDevices;
    }
}
