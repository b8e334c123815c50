package com.selbelor.memorychallenge;

import java.util.Random;

public class RandomNumberGenerator {

    private static Random mRandom = new Random();

    /**
     * A uniform number from aMin to aMax, both included.
     */
    public static int GetRandomNumber(int aMin, int aMax) {
        // aMax must not be below aMin. For 2 to 4 this is 2 + nextInt(3), which gives 2, 3 or 4.
        return aMin + mRandom.nextInt(aMax - aMin + 1);
    }
}
