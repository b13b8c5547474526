// Stand-in for Google Mobile Ads' AdListener: callbacks an app may override. No ad ever loads,
// so the stand-in ads never call them and every flow goes straight on.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }
}
