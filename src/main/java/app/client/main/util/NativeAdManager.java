/*
 * Single shared manager for template (express) native ads from the openadsdk. getAd checks the
 * AppConfig ad flag and creates the TTAdNative once through AdManager. It then marks the code id
 * as refreshing in refreshMap and starts a load for that slot, whose result goes to a
 * NativeExpressLoadListener that holds this manager. The short bind overload packs one or two
 * views into click and creative lists and forwards them, with a new NativeAdListener, to the full
 * bind.
 */
package app.client.main.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.browser.main.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NativeAdManager {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static NativeAdManager instance = null;

    TTNativeExpressAd expressAd;
    Context context;
    /**
     * Lists of express ads, and refresh flags in refreshMap, both keyed by ad code id.
     */
    HashMap<String,List<TTNativeExpressAd>> map = new HashMap<String,List<TTNativeExpressAd>>();
    HashMap<String, Boolean> refreshMap = new HashMap<String, Boolean>();

    private TTAdNative mTTAdNative;
    private NativeAdManager() {
    }

    /**
     * 单例
     */
    public static NativeAdManager getInstance() {
        if (instance == null) {
            synchronized (NativeAdManager.class) {
                instance = new NativeAdManager();
            }
        }

        return instance;
    }

    private void setRefreshing(String CodeId, boolean refresh) {
        refreshMap.put(CodeId, refresh);
    }

    public TTNativeExpressAd getAd(Context curContext, String CodeId) {
        // When ads are switched off, return null without creating the SDK object or starting a
        // load.
        if(!AppConfig.replaceflag_IS_SHOW_AD) return null;
        if(mTTAdNative == null){
            mTTAdNative = AdManager.get().createAdNative(curContext);
        }
        // The code id is flagged as refreshing before the load request is sent.
        setRefreshing(CodeId, true);
        // Requests up to 3 ads at 400 by 320 for both the template view and the images.
        float expressViewWidth = 400;
        float expressViewHeight = 320;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(CodeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(expressViewWidth,expressViewHeight)//期望模板广告view的size
                .setImageAcceptedSize(400, 320)
                .setAdCount(3)
                .build();

        // The load reports to the listener. The value returned is whatever expressAd holds at this
        // moment.
        mTTAdNative.loadNativeExpressAd(adSlot, new NativeExpressLoadListener(NativeAdManager.this, curContext));
        return expressAd;
    }

    public void bind(String CodeId, Activity activity, final TTNativeExpressAd ad, ViewGroup mExpressContainer, View view, View view2) {
        List<View> clickViews = new ArrayList<>();
        clickViews.add(view);
        List<View> creativeViews = new ArrayList<>();

        // Without a second view, the one view serves as both the click view and the creative view.
        if(view2 != null) {
            creativeViews.add(view2);
        }else {
            creativeViews.add(view);
        }
        bind(CodeId,activity, ad, mExpressContainer, clickViews, creativeViews, new NativeAdListener(NativeAdManager.this));
    }

    public void bind(String CodeId, Activity activity, final TTNativeExpressAd ad, ViewGroup mExpressContainer, List<View> clickViews, List<View> creativeViews, TTNativeAd.AdInteractionListener listener) {

    }
}
