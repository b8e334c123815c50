/*
 * Reruns every FaultTest case at height 400 through the overridden height().
 */
package com.selbelor.memorychallenge;

public class Edition400FaultTest extends FaultTest {

    protected String height() {
        return "400";
    }
}
