/*
 * Shows one native express ad at a time in a single FrameLayout, through a shared instance that
 * getInstance creates on first use. A caller stores the container and the result callback with
 * load, then passes an SDK loader to load2, which sets the size and requests one ad.
 * adLoadListener passes the loaded list to renderAd and reports true or false through
 * LoadStateCallBack. renderAd attaches event and media listeners and starts rendering, and the
 * view is put into the container only in onRenderSuccess. destroyAd frees the current ad data and
 * empties the container, and it also runs when the user closes the ad.
 */
package com.miderix.pedometer.ad.gtd;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.express2.AdEventListener;
import com.qq.e.ads.nativ.express2.MediaEventListener;
import com.qq.e.ads.nativ.express2.NativeExpressAD2;
import com.qq.e.ads.nativ.express2.NativeExpressADData2;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class DdtInfomationAd {
    private FrameLayout mAdContainer;
    /**
     * Single shared instance, so every caller of getInstance shares the container, the callback
     * and the current ad data held below.
     */
    private static DdtInfomationAd ddtInfomationAd;
    private NativeExpressAD2 mNativeExpressAD2;
    /**
     * The one ad currently rendered or shown; renderAd sets it and destroyAd sets it back to null.
     */
    private NativeExpressADData2 mNativeExpressADData2;
    private LoadStateCallBack loadStateCallBack;

    /**
     * Returns the shared instance and creates it on the first call.
     */
    public static DdtInfomationAd getInstance(){
        if (ddtInfomationAd == null){
            ddtInfomationAd = new DdtInfomationAd();
        }
        return ddtInfomationAd;
    }

    /**
     * Stores the container and callback that load2's error path, adLoadListener and renderAd read
     * later, so this must run before load2 or those paths would hit a null callback or container.
     */
    public void load(Context context, FrameLayout adContainer, String adId, LoadStateCallBack loadStateCallBack){
        this.mAdContainer = adContainer;
        this.loadStateCallBack = loadStateCallBack;
    }

    public void load2(NativeExpressAD2 mNativeExpressAD2){
        this.mNativeExpressAD2 = mNativeExpressAD2;
        try{
            // Sets the ad size to 340 by 200 and then asks the SDK for a single ad.
            mNativeExpressAD2.setAdSize(340, 200);
            mNativeExpressAD2.loadAd(1);
            destroyAd();
        }catch (Exception e){
            e.printStackTrace();
            log("e:"+e.getLocalizedMessage());
            loadStateCallBack.result(false);
        }

    }

    /**
     * On success it renders the list and then reports true, which means loading finished, not that
     * rendering did. On no ad it logs the SDK's message and reports false.
     */
    NativeExpressAD2.AdLoadListener adLoadListener = new NativeExpressAD2.AdLoadListener() {
        @Override
        public void onLoadSuccess(List<NativeExpressADData2> list) {
            renderAd(list);
            loadStateCallBack.result(true);
        }

        @Override
        public void onNoAD(AdError adError) {
            log("adError:"+adError.getErrorMsg());
            loadStateCallBack.result(false);
        }
    };

    /**
     * Only the first ad in the list is used. An empty list does nothing here, even though
     * onLoadSuccess still reports true. The container is cleared first so that an older ad view is
     * not left on screen while the new one renders.
     */
    private void renderAd(List<NativeExpressADData2> list){
        if(list.size() > 0){
            mAdContainer.removeAllViews();
            mNativeExpressADData2 = list.get(0);
            log("renderAd:   " + "eCPM level = " + mNativeExpressADData2.getECPMLevel()
                    + "  Video duration: " + mNativeExpressADData2.getVideoDuration());
            mNativeExpressADData2.setAdEventListener(new AdEventListener() {
                @Override
                public void onClick() {
                    log("onClick: " + mNativeExpressADData2);
                }

                @Override
                public void onExposed() {
                    log("onImpression: " + mNativeExpressADData2);
                }

                @Override
                public void onRenderSuccess() {//渲染success回来以后就可以显示在屏幕上了
                    log("onRenderSuccess: " + mNativeExpressADData2);
                    mAdContainer.removeAllViews();
                    if (mNativeExpressADData2.getAdView() != null) {
                        mAdContainer.addView(mNativeExpressADData2.getAdView());
                    }
                }

                @Override
                public void onRenderFail() {
                    log("onRenderFail: " + mNativeExpressADData2);
                }

                @Override
                public void onAdClosed() {
                    log("onAdClosed: " + mNativeExpressADData2);
                    destroyAd();
                }
            });
            mNativeExpressADData2.setMediaListener(new MediaEventListener() {
                @Override
                public void onVideoCache() {
                    log("onVideoCache: " + mNativeExpressADData2);
                }

                @Override
                public void onVideoStart() {
                    log("onVideoStart: " + mNativeExpressADData2);
                }

                @Override
                public void onVideoResume() {
                    log("onVideoResume: " + mNativeExpressADData2);
                }

                @Override
                public void onVideoPause() {
                    log("onVideoPause: " + mNativeExpressADData2);
                }

                @Override
                public void onVideoComplete() {
                    log("onVideoComplete: " + mNativeExpressADData2);
                }

                @Override
                public void onVideoError() {
                    log("onVideoError: " + mNativeExpressADData2);
                }
            });
            mNativeExpressADData2.render(); // 调用render方法后sdk才会开始展示广告
        }
    }

    /**
     * Releases the current ad data if there is any, takes its view out of the container and
     * clears the field.
     */
    public void destroyAd(){
        if(mNativeExpressADData2 != null){
            log("destroyAD");
            mAdContainer.removeAllViews();
            mNativeExpressADData2.destroy();
            mNativeExpressADData2 = null;
        }
    }

    /**
     * Every listener event and error in this class is logged here at error level under one fixed
     * tag.
     */
    public void log(String m){
        Log.e("xpp",m);
    }

    /**
     * Gets true after a successful load, and false on no ad or on an exception in load2.
     */
    public interface LoadStateCallBack{
        void result(boolean flag);
    }
}
