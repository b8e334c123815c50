/*
 * Draws 1000 numbers from 2 to 4 and checks that none fall below 2, all land in 2 to 4, and each
 * of the three values appears at least once.
 */
package com.selbelor.memorychallenge;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RandomNumberGeneratorTest {

    @Test
    public void bothEndsAreDrawnAndNothingOutside() {
        int[] seen = new int[5];
        for (int i = 0; i < 1000; i++) {
            seen[RandomNumberGenerator.GetRandomNumber(2, 4)]++;
        }
        assertEquals(0, seen[0] + seen[1]);
        assertEquals(1000, seen[2] + seen[3] + seen[4]);
        assertEquals(3, (seen[2] > 0 ? 1 : 0) + (seen[3] > 0 ? 1 : 0) + (seen[4] > 0 ? 1 : 0));
    }
}
