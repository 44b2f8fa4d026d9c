/*
 * Loads, caches and shows Google Mobile Ads of four kinds (interstitial, app-open, rewarded and
 * native) through one lazily created shared instance. initAds must run first: it reads ad unit ids
 * from a JSON asset into the static mPackageConfigModel and builds a priority map for the native
 * ids, and the load methods take their unit ids from that model. Each load method requests one
 * unit id and, on failure, may request the next lower tier (top, then high, then default). It
 * stores a successful ad in a field that the matching show or get method later reads. Native ads
 * are cached separately for a normal slot and an exit slot, and getUnifiedNativeAd picks between
 * the two by priority. The interstitial and app-open show methods share the AppState timestamps
 * sessionStart and sessionEnd to keep the two ad kinds spaced apart, and most entry points return
 * early when AppState.isPremium is set.
 */
package com.jaltavel.v1.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.bytsh.bytshlib.utility.JsonToEntity;
import com.bytsh.bytshlib.utility.LocaleUtils;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.v1.MyApplication;
import com.jaltavel.v1.api.stats.ReportApi;
import com.jaltavel.v1.vo.PackageConfigModel;
import com.jaltavel.v1.vo.PrefKeys;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GoogleAdsUtils {
    /**
     * Set by initAds and read by nearly every load method to compare unit ids, so initAds has to
     * have run before any of them.
     */
    public static PackageConfigModel mPackageConfigModel;
    String TAG = "GoogleAdsUtils";
    static GoogleAdsUtils instance;
    private AdLoader mAdLoader;
    private AdLoader mAdLoaderForExit;
    RewardedAd mRewardedAd;
    private AppOpenAd mAppOpenAd;
    static int nRetryTimes = 0;
    /**
     * Shared by every tier of the normal-slot native chain. It is reset to 0 on each successful
     * load and compared against MAX_RETRY_TIMES on each failure.
     */
    static int nOriginRetryTimes = 0;
    /**
     * Counted up and logged on each exit-slot native failure and reset to 0 on success.
     */
    static int mOriginRetryTimesForExit = 0;
    static int mBannerRetryTimes = 0;
    static int nAppOpenRetryTimes = 0;
    /**
     * The counter starts at 0, so the first and second failures each start another request and the
     * third failure ends the chain.
     */
    private static final int MAX_RETRY_TIMES = 2;
    /**
     * Replaced on every loadOpenAds call. Each instance captures the unit id it was created for.
     */
    AppOpenAd.AppOpenAdLoadCallback loadCallback;

    /**
     * Values stored in nShowNativeType to record which cache the last returned native ad came
     * from.
     */
    final int NATIVE_ADS_NORMAL = 0;
    final int NATIVE_ADS_EXIT = 1;
    /**
     * Set by the e() override of the app-open callback and cleared by its b() override. While it
     * is true, showOpenAdIfAvailable returns early.
     */
    private boolean mIsAppOpenAdShowing = false;

    /**
     * The unit id that the cached normal-slot ad was loaded from. It is used for the priority
     * lookup, tier logging and reloading that same tier.
     */
    private String szCurrentUnifiedNativedAdUnitId = "";
    private String szCurrentUnifiedNativeExitAdUnitId = "";
    /**
     * Each list holds at most one ad, because both load listeners clear the list before adding to
     * it.
     */
    private ArrayList<NativeAd> mArrayUnifiedNativeAds = new ArrayList<>();
    private ArrayList<NativeAd> mArrayUnifiedNativeAdsForExit = new ArrayList<>();
    //原生广告ID的优先级，数值越小优先级越高
    Map<String, Integer> dct_nativeAd_Sort = new HashMap<>();

    static int nShowNativeType = 0; //上次调用getUnifiedNativeAd()获取的广告类型，是普通广告还是退出广告？

    /**
     * Logs which tier the served native ad came from by comparing the chosen slot's current unit
     * id against that slot's top and high config ids. Any other id, such as NATIVE_ADS_DEFAULT in
     * the normal slot, falls through to the last tier event.
     */
    private void firebaseLogAds(boolean isNormalSlot) {
        //普通插槽的
        if (isNormalSlot) {
            if (szCurrentUnifiedNativedAdUnitId.equals(mPackageConfigModel.NATIVE_TOP_ADS)) {
                AnalyticsUtils.logEvent("NATIVEADS_DISPLAY_TIER1");
            } else  if (szCurrentUnifiedNativedAdUnitId.equals(mPackageConfigModel.NATIVE_ADS_HIGH)) {
                AnalyticsUtils.logEvent("NATIVEADS_DISPLAY_TIER3");
            } else  {
                AnalyticsUtils.logEvent("NATIVEADS_DISPLAY_TIER6");
            }            
        } else {    //exit插槽获取的
            if (szCurrentUnifiedNativeExitAdUnitId.equals(mPackageConfigModel.NATIVE_ADS_TOP_FOR_EXIT)) {
                AnalyticsUtils.logEvent("NATIVEADS_DISPLAY_TIER2");
            } else  if (szCurrentUnifiedNativeExitAdUnitId.equals(mPackageConfigModel.NATIVE_ADS_HIGH_FOR_EXIT)) {
                AnalyticsUtils.logEvent("NATIVEADS_DISPLAY_TIER4");
            } else  {
                AnalyticsUtils.logEvent("NATIVEADS_DISPLAY_TIER5");
            }
        }
    }

    /**
     * Creates the shared instance on first use. The second null check, made inside the class lock,
     * stops two threads that both saw null from each building an instance.
     */
    public static GoogleAdsUtils getInstance() {
        if (instance == null) {
            synchronized (GoogleAdsUtils.class) {
                if (instance == null) {
                    instance = new GoogleAdsUtils();
                }
            }
        }
        return instance;
    }

    //获取广告，isNormalSlot表名当前是普通插槽还是退出插槽在获取
    public NativeAd getUnifiedNativeAd(boolean isNormalSlot) {
        NativeAd nativeAd = null;
        //两种广告都有时，取优先级高的

        if (mArrayUnifiedNativeAds.size() > 0 && mArrayUnifiedNativeAdsForExit.size() > 0) {


            // Both current unit ids are looked up and unboxed, so each must be a key that initAds
            // put into the map. Example: normal from NATIVE_ADS_HIGH (2) and exit from
            // NATIVE_ADS_TOP_FOR_EXIT (1) gives 2 < 1, which is false, so the exit ad wins. Equal
            // values also go to the exit ad.
            if (dct_nativeAd_Sort.get(szCurrentUnifiedNativedAdUnitId) < dct_nativeAd_Sort.get(szCurrentUnifiedNativeExitAdUnitId)) {
                nShowNativeType = NATIVE_ADS_NORMAL;
                // The ad is returned but left in its list, so later calls return the same ad until
                // a new load replaces it.
                nativeAd = mArrayUnifiedNativeAds.get(0);
                if (isNormalSlot) {
                    AnalyticsUtils.logEvent("NATIVESLOT_NATIVE_HIGHER");
                } else {
                    AnalyticsUtils.logEvent("NATIVEEXITSLOT_NATIVE_HIGHER");
                }
                firebaseLogAds(true);
            } else {
                nShowNativeType = NATIVE_ADS_EXIT;
                nativeAd = mArrayUnifiedNativeAdsForExit.get(0);
                if (isNormalSlot) {
                    AnalyticsUtils.logEvent("NATIVESLOT_NATIVEEXIT_HIGHER");
                } else {
                    AnalyticsUtils.logEvent("NATIVEEXITSLOT_NATIVEEXIT_HIGHER");
                }
                firebaseLogAds(false);
            }
            return nativeAd;
        }

        if (mArrayUnifiedNativeAds.size() > 0) {
            nShowNativeType = NATIVE_ADS_NORMAL;
            nativeAd = mArrayUnifiedNativeAds.get(0);
            if (isNormalSlot) {
                AnalyticsUtils.logEvent("NATIVESLOT_NATIVE_ONLY");
            } else {
                AnalyticsUtils.logEvent("NATIVEEXITSLOT_NATIVE_ONLY");
            }
            firebaseLogAds(true);
            return nativeAd;
        }
        if (mArrayUnifiedNativeAdsForExit.size() > 0) {
            nShowNativeType = NATIVE_ADS_EXIT;
            nativeAd = mArrayUnifiedNativeAdsForExit.get(0);
            if (isNormalSlot) {
                AnalyticsUtils.logEvent("NATIVESLOT_NATIVEEXIT_ONLY");
            } else {
                AnalyticsUtils.logEvent("NATIVEEXITSLOT_NATIVEEXIT_ONLY");
            }
            firebaseLogAds(false);
            return nativeAd;
        }
        // With nothing cached, the type falls back to normal, so loadNextNativeAds then reloads
        // the normal slot's last unit id. An empty id makes that load return at once.
        nShowNativeType = NATIVE_ADS_NORMAL;
        if (isNormalSlot) {
            AnalyticsUtils.logEvent("NATIVESLOT_NOTHING");
        } else {
            AnalyticsUtils.logEvent("NATIVEEXITSLOT_NOTHING");
        }
        return null;
    }

    /**
     * 判断是否有广告
     */
    public boolean hasUnifiedNativeAds() {
        // Premium users are told no ads exist even when some are cached.
        if (AppState.isPremium) return false;
        if (mArrayUnifiedNativeAds.size() > 0 || mArrayUnifiedNativeAdsForExit.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * 初始化广告相关变量
     */
    public void initAds(Context context) {
        //读取文件配置广告ID
        try {
            //判断当前语言，如果是中文，则使用debug配置
            String szFileName = "package_config.json";
            if (LocaleUtils.isZh(context)) {
                szFileName = "package_config_debug.json";
            }
            InputStream inputStream = context.getAssets().open(szFileName);
            int lenght = inputStream.available();
            byte[] buffer = new byte[lenght];
            inputStream.read(buffer);
            String result = new String(buffer);
            JSONObject json = new JSONObject(result);
            mPackageConfigModel = JsonToEntity.jsonToEntity(json, PackageConfigModel.class);
            //广告ID排序
            dct_nativeAd_Sort.put(mPackageConfigModel.NATIVE_TOP_ADS, 0);
            // The priorities interleave the two slots: normal top 0, exit top 1, normal high 2,
            // exit high 3, exit default 4, normal default 5. If two config ids are equal, the
            // later put overwrites the earlier value.
            dct_nativeAd_Sort.put(mPackageConfigModel.NATIVE_ADS_TOP_FOR_EXIT, 1);
            dct_nativeAd_Sort.put(mPackageConfigModel.NATIVE_ADS_HIGH, 2);
            dct_nativeAd_Sort.put(mPackageConfigModel.NATIVE_ADS_HIGH_FOR_EXIT, 3);
            dct_nativeAd_Sort.put(mPackageConfigModel.NATIVE_ADS_FOR_EXIT, 4);
            dct_nativeAd_Sort.put(mPackageConfigModel.NATIVE_ADS_DEFAULT, 5);
        }catch (Exception e) {
            // Any read or parse failure is recorded and swallowed. mPackageConfigModel then keeps
            // its previous value, which is null on a first call, and the map may be left unfilled.
            FirebaseCrashlytics.getInstance().recordException(e);

            e.printStackTrace();
        }
        try {
            // This runs in its own try block, so the SDK is initialized even when the config could
            // not be loaded.
            MobileAds.initialize(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 插页广告
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Stays true from a successful load until showFullAds consumes the ad.
     */
    public boolean isInterstitialAdLoaded() {
        return mInterstitialAd == null ? false : true;
    }

    public boolean isLoadedRewardAds() {
        return (mRewardedAd == null) ? false : true;
    }

    public void loadInterstitialAds(Context context, String szUnitId) {
        if (AppState.isPremium) return;
        if (Utility.isNullOrEmpty(szUnitId)) return;
        // The request events are logged before the SDK call, so they count attempts, not fills.
        AnalyticsUtils.logEvent("FULL_ADS_REQ");
        if (mPackageConfigModel.FULL_TOP_ADS.equals(szUnitId)) {
            AnalyticsUtils.logEvent("FULL_ADS_REQ_TOP");
        } else if (mPackageConfigModel.FULL_ADS_HIGH.equals(szUnitId)) {
            AnalyticsUtils.logEvent("FULL_ADS_REQ_HIGH");
        } else {
            AnalyticsUtils.logEvent("FULL_ADS_REQ_DEFAULT");
        }

        InterstitialAd.load(context, szUnitId,
                new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.i("DEBUGADS", "onAdFailedToLoad errorCode:" + loadAdError.getCode());
                        nRetryTimes++;
                        // Code 3 is the SDK's no-fill code. Any other error ends the chain without
                        // a fallback.
                        if (3 == loadAdError.getCode()) {
                            // Example chain: FULL_TOP_ADS has no fill, so FULL_ADS_HIGH is
                            // requested; that has no fill, so FULL_ADS_DEFAULT is requested; a
                            // no-fill there matches neither branch and the chain stops.
                            if (mPackageConfigModel.FULL_TOP_ADS.equals(szUnitId)) {
                                loadInterstitialAds(context, mPackageConfigModel.FULL_ADS_HIGH);
                            } else if (mPackageConfigModel.FULL_ADS_HIGH.equals(szUnitId)) {
                                loadInterstitialAds(context, mPackageConfigModel.FULL_ADS_DEFAULT);
                            }
                        }

                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        super.onAdLoaded(interstitialAd);
                        // A newer load overwrites any interstitial that is still waiting to be
                        // shown.
                        mInterstitialAd = interstitialAd;
                        nRetryTimes = 0;
                        Log.i("DEBUGADS", "onAdLoaded");
                        AnalyticsUtils.logEvent("FULL_ADS_LOAD_OK");

                        // The content callback is attached at load time, so it is already in place
                        // when showFullAds calls show.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void a() {//点击事件通知，用于统计
                                super.a();
                                // The a() override reports type 1 through ReportApi in the
                                // background.
                                ReportApi.getInstance().reportAdsClickAsync(1);
                            }

                            @Override
                            public void b() {
                                super.b();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                super.onAdFailedToShowFullScreenContent(adError);
                            }

                            @Override
                            public void d() {
                                super.d();
                            }

                            @Override
                            public void e() {
                                super.e();
                                // The e() override logs FULL_ADS_DISPLAY.
                                AnalyticsUtils.logEvent("FULL_ADS_DISPLAY");
                            }
                        });
                    }
                });
    }

    /**
     * Refills whichever slot getUnifiedNativeAd last served, reusing that slot's last successful
     * unit id. It restarts at that same tier, not the top one. Example: after an exit ad from
     * NATIVE_ADS_HIGH_FOR_EXIT is served, that same id is requested again.
     */
    public void loadNextNativeAds(Context context) {
        if (nShowNativeType == NATIVE_ADS_NORMAL) {
            loadOriginAdLoad(context, szCurrentUnifiedNativedAdUnitId);
        } else {
            loadOriginAdLoadForExit(context, szCurrentUnifiedNativeExitAdUnitId);
        }
    }

    /**
     * The unit id of the last app-open ad that loaded. The close handler in showOpenAdIfAvailable
     * reloads from it.
     */
    String szOpenAdsId = "";

    public void loadOpenAds(Context context, String szUnitId) {
        if (AppState.isPremium) return;
        if (Utility.isNullOrEmpty(szUnitId)) return;
        AdRequest adRequest = new AdRequest.Builder().build();
        if (mPackageConfigModel.OPEN_ADS_TOP.equals(szUnitId)) {
            AnalyticsUtils.logEvent("OPENADS_TOP_REQ");
        } else if (mPackageConfigModel.OPEN_ADS_HIGH.equals(szUnitId)) {
            AnalyticsUtils.logEvent("OPENADS_HIGH_REQ");
        } else {
            AnalyticsUtils.logEvent("OPENADS_DEF_REQ");
        }

        // The callback captures szUnitId, so the fallback picks the next tier from the id that was
        // actually requested. On a no-fill, top leads to high and high leads to default, and a
        // default failure ends the chain.
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                if (loadAdError.getCode() == 3) {
                    if (mPackageConfigModel.OPEN_ADS_TOP.equals(szUnitId)) {
                        loadOpenAds(context, mPackageConfigModel.OPEN_ADS_HIGH);
                    } else if (mPackageConfigModel.OPEN_ADS_HIGH.equals(szUnitId)) {
                        loadOpenAds(context, mPackageConfigModel.OPEN_ADS_DEFAULT);
                    }
                }
            }

            @Override
            public void onAdLoaded(AppOpenAd appOpenAd) {
                super.onAdLoaded(appOpenAd);
                nAppOpenRetryTimes = 0;

                if (mPackageConfigModel.OPEN_ADS_HIGH.equals(szUnitId)) {
                    AnalyticsUtils.logEvent("OPENADS_HIGH_GETOK");
                } else if (mPackageConfigModel.OPEN_ADS_TOP.equals(szUnitId)) {
                    AnalyticsUtils.logEvent("OPENADS_TOP_GETOK");
                } else {
                    AnalyticsUtils.logEvent("OPENADS_DEF_GETOK");
                }

                // Recording the filled id here lets the post-close preload stay on the tier that
                // last succeeded.
                szOpenAdsId = szUnitId;
                mAppOpenAd = appOpenAd;
            }
        };
        try {
            // The request asks for a portrait app-open ad. Any exception thrown by the call is
            // printed and otherwise ignored.
            AppOpenAd.load(context, szUnitId, adRequest,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取普通组件的广告
    public void loadOriginAdLoad(Context context, String szUnitId) {

        if (Utility.isNullOrEmpty(szUnitId)) return;
        if (AppState.isPremium) return;
        AdLoader.Builder builder = new AdLoader.Builder(context, szUnitId);
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                Log.i("MobileAdsService", "load origin ads finished");


                // A success replaces the cached normal ad and records its unit id, so both the
                // priority lookup and the next reload follow the tier that filled.
                szCurrentUnifiedNativedAdUnitId = szUnitId;
                nOriginRetryTimes = 0;
                mArrayUnifiedNativeAds.clear();
                mArrayUnifiedNativeAds.add(unifiedNativeAd);
            }
        });
        AdListener adListener = new AdListener() {
            @Override
            public void d() {
                super.d();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                nOriginRetryTimes += 1;

                // One counter covers the whole chain. Example: top fails (1) and high is tried;
                // high fails (2) and default is tried; default fails (3) and nothing more is
                // requested. An error other than no-fill retries the same id under the same cap.
                if (nOriginRetryTimes <= MAX_RETRY_TIMES) {
                    Log.i(TAG, "加载原生广告失败，重试:" + nOriginRetryTimes + "errCode:" + loadAdError.getCode());
                    if(3 == loadAdError.getCode()) {
                        //顺序加载要求的广告ID
                        if (mPackageConfigModel.NATIVE_TOP_ADS.equals(szUnitId)) {
                            AnalyticsUtils.logEvent("ADS_NATIVE_GET_TOP_FAIL");
                            loadOriginAdLoad(context, mPackageConfigModel.NATIVE_ADS_HIGH);
                        } else {
                            AnalyticsUtils.logEvent("ADS_NATIVE_GET_HIGH_FAIL");
                            loadOriginAdLoad(context, mPackageConfigModel.NATIVE_ADS_DEFAULT);
                        }
                    } else {
                        //重新加载当前广告ID
                        AnalyticsUtils.logEvent("ADS_NATIVE_GET_ADS_FAILED");
                        loadOriginAdLoad(context, szUnitId);
                    }
                }
            }
        };
        builder.withAdListener(adListener);
        // Each call replaces mAdLoader, and the previous loader reference is dropped.
        mAdLoader = builder.build();
        mAdLoader.loadAd(new AdRequest.Builder().build());
    }


    //退出广告
    public void loadOriginAdLoadForExit(Context context, String szUnitId) {
        if (Utility.isNullOrEmpty(szUnitId)) return;
        if (AppState.isPremium) return;
        AdLoader.Builder builder = new AdLoader.Builder(context, szUnitId);
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                Log.i("MobileAdsService", "load origin ads finished");
                szCurrentUnifiedNativeExitAdUnitId = szUnitId;
                mOriginRetryTimesForExit = 0;
                mArrayUnifiedNativeAdsForExit.clear();
                mArrayUnifiedNativeAdsForExit.add(unifiedNativeAd);


                // After each exit ad is cached, a broadcast with ACTION_EXIT_NATIVE_ADS_LOADED is
                // sent through the passed context so that receivers elsewhere can react.
                Intent intent = new Intent();
                intent.setAction(PrefKeys.ACTION_EXIT_NATIVE_ADS_LOADED);
                context.sendBroadcast(intent);
            }
        });
        AdListener adListener = new AdListener() {
            @Override
            public void d() {
                super.d();
                // The d() override reports type 4 through ReportApi.
                ReportApi.getInstance().reportAdsClickAsync(4);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                mOriginRetryTimesForExit += 1;
                Log.i(TAG, "加载原生广告失败，重试:" + mOriginRetryTimesForExit + "errCode:" + loadAdError.getCode());
                // The exit chain runs on no-fill only: top leads to high and high leads to
                // NATIVE_ADS_FOR_EXIT. A failure of that last id, or any other error code, ends
                // the chain.
                if (loadAdError.getCode() == 3) {
                    //顺序加载要求的广告ID
                    if (mPackageConfigModel.NATIVE_ADS_TOP_FOR_EXIT.equals(szUnitId)) {
                        AnalyticsUtils.logEvent("ADS_NATIVE_EXITAPP_GET_TOP_FAIL");
                        loadOriginAdLoadForExit(context, mPackageConfigModel.NATIVE_ADS_HIGH_FOR_EXIT);
                    } else if (mPackageConfigModel.NATIVE_ADS_HIGH_FOR_EXIT.equals(szUnitId)) {
                        AnalyticsUtils.logEvent("ADS_NATIVE_EXITAPP_GET_HIGH_FAIL");
                        loadOriginAdLoadForExit(context, mPackageConfigModel.NATIVE_ADS_FOR_EXIT);
                    }

                }
            }
        };
        builder.withAdListener(adListener);
        mAdLoaderForExit = builder.build();


        mAdLoaderForExit.loadAd(new AdRequest.Builder().build());
    }

    long lBannerReqTimeSec = 0;

    /**
     * Returns true only when an interstitial was actually shown. It refuses while the app is
     * locked, for premium users, or while either interval since the last interstitial
     * (sessionStart) or the last app-open ad (sessionEnd) has not yet passed.
     */
    public boolean showFullAds() {
        if (AppState.isLocked) return false;
        Log.i("DEBUGADS", "showAds entry");
        if (AppState.isPremium) return false;
        if ((System.currentTimeMillis() - AppState.sessionStart) < PrefKeys.ADS_INTERVAL_SAME_TYPE) //距上次插页广告时间过短
        {
            return false;
        }
        if ((System.currentTimeMillis() - AppState.sessionEnd) < PrefKeys.ADS_INTERVAL_OTHER_TYPE) //距上次开屏广告时间过短
        {
            return false;
        }

        boolean bShowRetry = false;
        if (mInterstitialAd != null) {
            Log.i("DEBUGADS", "showAds real");
            SPUtils.getInstance().put(PrefKeys.FULL_ADS_SHOWN, true);
            mInterstitialAd.setImmersiveMode(false);

            mInterstitialAd.show(AppState.currentActivity);
            // A loaded interstitial is shown only once, so the reference is dropped right after
            // show and isInterstitialAdLoaded turns false.
            mInterstitialAd = null;
            bShowRetry = true;
        }
        // The timestamp is updated even when no ad was available. A call with nothing to show
        // therefore still restarts the interstitial interval and the interval checked by
        // showOpenAdIfAvailable.
        AppState.sessionStart = System.currentTimeMillis();
        //延迟预先加载下一个插页广告
        if (SPUtils.getInstance().getInt(PrefKeys.ADS_PRELOAD_COUNT, 0) > 1) {
            // The preload runs only when the stored ADS_PRELOAD_COUNT is above 1. It always
            // restarts at FULL_TOP_ADS one second later, using the application context. A
            // no-argument Handler binds to the calling thread's looper, so this method must run on
            // a looper thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    loadInterstitialAds(MyApplication.getInstance(), mPackageConfigModel.FULL_TOP_ADS);
                }
            }, 1000);
        }
        return bShowRetry;
    }

    /**
     * This mirrors the interstitial gates with the intervals swapped: the same-type interval is
     * measured from sessionEnd (the last app-open ad) and the other-type interval from
     * sessionStart.
     */
    public void showOpenAdIfAvailable(Activity activity) {
        if (AppState.isPremium) return;
        if ((System.currentTimeMillis() - AppState.sessionEnd) < PrefKeys.ADS_INTERVAL_SAME_TYPE) //距上次开屏广告时间过短
        {
            return;
        }
        if ((System.currentTimeMillis() - AppState.sessionStart) < PrefKeys.ADS_INTERVAL_OTHER_TYPE) //距上次插页广告时间过短
        {
            return;
        }
        // If the app open ad is already showing, do not show the ad again.
        if (mIsAppOpenAdShowing) {
            return;
        }

        // If the app open ad is not available yet, do nothing.
        if (mAppOpenAd == null) {
            return;
        }
        // A new callback is built for each show. It captures the activity that is used for the
        // preload after the ad closes.
        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void a() {
                super.a();
                //点击量统计
                ReportApi.getInstance().reportAdsClickAsync(2);
            }

            @Override
            public void b() {
                // Called when the ad is closed. Set the app open ad reference to null then load the
                // next ad for future requests.
                mIsAppOpenAdShowing = false;
                // The b() override releases the used ad, so the null check above blocks further
                // shows until a new load fills mAppOpenAd.
                mAppOpenAd = null;
                // Reloads from szOpenAdsId, the tier that last filled, and only when the stored
                // preload count is above 1.
                if (SPUtils.getInstance().getInt(PrefKeys.ADS_PRELOAD_COUNT, 0) > 1) {
                    loadOpenAds(activity, szOpenAdsId);
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
            }

            @Override
            public void e() {
                // The e() override raises the showing flag and logs the display. The flag stays
                // raised until b() runs.
                mIsAppOpenAdShowing = true;
                AnalyticsUtils.logEvent("DISPLAY_OPEN_ADS");
            }
        };
        mAppOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
        mAppOpenAd.show(activity);
        // sessionEnd is stamped as soon as show is called, and it gates both app-open and
        // interstitial ads.
        AppState.sessionEnd = System.currentTimeMillis();
    }

    /**
     * Stored by showRewardAds and invoked by mOnUserEarnedRewardCallback when a reward is earned.
     */
    IOnClickCallback mOnRewardCallback;

    public void loadRewardAds(Context context, final String szRewardId, final IOnClickCallback callback) {
        if (Utility.isNullOrEmpty(szRewardId)) return;

        // This event is logged before the premium check, so premium users' calls are counted too.
        // For them, the method then returns without invoking the callback.
        AnalyticsUtils.logEvent("REWARDADS_GET");
        if (AppState.isPremium) return;
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Unlike the other chains, this one falls back on any error code, not only on
                // no-fill.
                super.onAdFailedToLoad(loadAdError);
                //失败后按顺序请求下一级广告
                if (mPackageConfigModel.REWARD_ADS_TOP.equals(szRewardId)) {
                    loadRewardAds(context, mPackageConfigModel.REWARD_ADS_HIGH, callback);
                } else if (mPackageConfigModel.REWARD_ADS_HIGH.equals(szRewardId)) {
                    loadRewardAds(context, mPackageConfigModel.REWARD_ADS_DEFAULT, callback);
                }  else {
                    // "fail" is delivered only when the failed id is neither the top nor the high
                    // id, so the caller's callback gets one final outcome for the whole chain
                    // rather than one per tier.
                    callback.onClick("fail");
                }
            }

            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                super.onAdLoaded(rewardedAd);
                AnalyticsUtils.logEvent("REWARDADS_GET_OK");
                // The tier is worked out from the loaded ad's own unit id, not from the captured
                // request id.
                if(mPackageConfigModel.REWARD_ADS_TOP.equals(rewardedAd.getAdUnitId())) {
                    AnalyticsUtils.logEvent("REWARDADS_GET_TOP");
                } else if(mPackageConfigModel.REWARD_ADS_HIGH.equals(rewardedAd.getAdUnitId())) {
                    AnalyticsUtils.logEvent("REWARDADS_GET_HIGH");
                }
                else {
                    AnalyticsUtils.logEvent("REWARDADS_GET_DEF");
                }
                // A newer load replaces any rewarded ad that has not yet been shown.
                mRewardedAd = rewardedAd;
                callback.onClick("ok");
            }
        };
        RewardedAd.load(context, szRewardId, new AdRequest.Builder().build(), adLoadCallback);
    }


    /**
     * A single listener is shared by every show. It calls whichever callback showRewardAds stored
     * most recently.
     */
    OnUserEarnedRewardListener mOnUserEarnedRewardCallback = new OnUserEarnedRewardListener() {
        @Override
        public void onUserEarnedReward(RewardItem rewardItem) {
            AnalyticsUtils.logEvent("REWARDADS_PLAY_OK");
            mOnRewardCallback.onClick("earned");

        }
    };

    /**
     * mRewardedAd is dereferenced directly, so callers check isLoadedRewardAds first. The ad
     * reference is kept after show, and premium status is not checked here.
     */
    public void showRewardAds(final Activity activity, final IOnClickCallback callback) {
        mOnRewardCallback = callback;
        AnalyticsUtils.logEvent("REWARDADS_PLAY_START");
        mRewardedAd.show(activity, mOnUserEarnedRewardCallback);
    }
}
