package com.tortevex.wjskls.hykb.advert;

/**
 * Receives the outcome of one ad load, success or error.
 */
public interface AdvertCallback {
    void callback(AdvertResult result);
}
