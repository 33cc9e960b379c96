// Stand-in for the ad SDK (not served by any registry): the ad formats a test load asks for.
package com.brivatix.ads;

public enum AdFormat {
    INTERSTITIAL, REWARDED_AD, BANNER, NATIVE
}
