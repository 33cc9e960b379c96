// Stand-in for the ad SDK (not served by any registry): the banner sizes a test load asks for.
package com.brivatix.ads;

public enum AdSize {
    BANNER, MEDIUM_RECTANGLE
}
