package com.obvaro.sdk;

/**
 * Endpoints of the Bayes ad service.
 */
public class BayesSdkConfig {
    /**
     * Where BayesAdService posts an ad request (the device-info JSON).
     */
    public static String postUrl = "http://ad.example/sdk/request";
}
