/*
 * Wraps a java.util.Random; setRandom swaps in the caller's Random and returns its next long made
 * non-negative.
 */
package com.health.prdemknd.www.faizabadBasicReports.tools;

import java.util.Random;

public class RandomIdGen {

    Random random = new Random();

    public RandomIdGen(){

    }

    public Random getRandom() {
        return random;
    }

    public long setRandom(Random initial_random) {
        random = initial_random;
        long initial =  random.nextLong();
        // Long.MIN_VALUE times -1 overflows back to itself, so that one value stays negative.
        return initial < 0 ? initial * -1 : initial ;
    }

}
