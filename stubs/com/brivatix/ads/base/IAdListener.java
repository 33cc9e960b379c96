// Stand-in for the ad SDK (not served by any registry): the load callbacks.
package com.brivatix.ads.base;

import com.brivatix.ads.AdError;
import com.brivatix.ads.core.SANAd;

public interface IAdListener {
    interface AdLoadListener {
        void onAdLoaded(SANAd ad);

        void onAdLoadError(AdError adError);
    }
}
