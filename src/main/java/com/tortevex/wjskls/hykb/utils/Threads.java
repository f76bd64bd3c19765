package com.tortevex.wjskls.hykb.utils;

/**
 * Runs work off the main thread.
 */
public class Threads {

    public static void start(Runnable runnable) {
        new Thread(runnable).start();
    }
}
