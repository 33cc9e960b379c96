// Stand-in for the ad SDK (not served by any registry): a loaded ad.
package com.brivatix.ads.core;

public class SANAd {
}
