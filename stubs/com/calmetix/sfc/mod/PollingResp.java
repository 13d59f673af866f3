package com.calmetix.sfc.mod;

/**
 * Stand-in for the ad SDK's polling response (the ad service is not rebuilt); it carries nothing.
 */
public class PollingResp {
}
