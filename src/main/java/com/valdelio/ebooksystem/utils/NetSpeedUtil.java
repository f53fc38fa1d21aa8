/*
 * Measures how fast each host group of test URLs answers, then uses the results to order URL
 * lists. testConnSpeed fetches the grouped URLs on an IO thread and clears the
 * "NET_SPEED_CONN_MAP" preferences. calcConnCostBatch then times every URL, stores the average
 * positive time under each group key and, once every group is done, logs all stored pairs through
 * LogService.connSpeed. sortUrlsByConnSpeed looks up each URL's host among those keys, so stored
 * values affect sorting only when the keys are hosts.
 */
package com.valdelio.ebooksystem.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.valdelio.ebooksystem.common.App;
import com.valdelio.ebooksystem.model.netSpeed.VideoTestUrls;
import com.valdelio.ebooksystem.service.LogService;
import com.valdelio.ebooksystem.service.ZaxueService;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.AbstractMap;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.observables.MathObservable;
import rx.schedulers.Schedulers;

public class NetSpeedUtil {
    private static String PREFERENCES_NAME = "NET_SPEED_CONN_MAP";

    private static SharedPreferences preferences;

    /**
     * Opened once with the app context and shared by the measuring chain and sortUrlsByConnSpeed.
     */
    private static SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = App.getInstance().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        }
        return preferences;
    }

    /**
     * A null payload is filtered out, so earlier measurements survive; errors are only printed.
     */
    public static void testConnSpeed() {
        ZaxueService.getVideoTestUrls()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<VideoTestUrls, Boolean>() {
                    @Override
                    public Boolean call(VideoTestUrls videoTestUrls) {
                        return videoTestUrls != null;
                    }
                })
                .subscribe(new Action1<VideoTestUrls>() {
                    @Override
                    public void call(VideoTestUrls videoTestUrls) {
                        // apply clears the in-memory map at once, so the saveConnCost writes that
                        // follow start from empty.
                        getPreferences().edit().clear().apply();
                        calcConnCostBatch(videoTestUrls);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Each group becomes one (key, average) pair by zipping its key with calcConnCostAverage, and
     * a group whose average completes empty emits no pair. doOnCompleted runs after every pair has
     * passed through saveConnCost, so the log sees the whole batch.
     */
    private static void calcConnCostBatch(VideoTestUrls videoTestUrls) {
        Observable.from(videoTestUrls.getGroupedUrls().entrySet())
                .flatMap(new Func1<Map.Entry<String, Set<String>>, Observable<Map.Entry<String, Long>>>() {
                    @Override
                    public Observable<Map.Entry<String, Long>> call(final Map.Entry<String, Set<String>> stringSetEntry) {
                        return Observable.zip(Observable.just(stringSetEntry.getKey()),
                                calcConnCostAverage(stringSetEntry),
                                new Func2<String, Long, Map.Entry<String, Long>>() {
                                    @Override
                                    public Map.Entry<String, Long> call(String s, Long aLong) {
                                        return new AbstractMap.SimpleEntry<>(s, aLong);
                                    }
                                });
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        sendConnCostMsg();
                    }
                })
                .subscribe(new Action1<Map.Entry<String, Long>>() {
                    @Override
                    public void call(final Map.Entry<String, Long> connCostEntry) {
                        saveConnCost(connCostEntry.getKey(), connCostEntry.getValue());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Times the group's URLs one after another and averages the positive costs with truncation.
     * For example, costs 180, 0 and 95 keep 180 and 95 and average to 137.
     */
    private static Observable<Long> calcConnCostAverage(Map.Entry<String, Set<String>> stringSetEntry) {
        // averageLong fails on an empty sequence, so a group with no positive cost completes empty.
        return MathObservable.averageLong(Observable.from(stringSetEntry.getValue())
                .map(new Func1<String, Long>() {
                    @Override
                    public Long call(String s) {
                        return calcConnCost(s);
                    }
                })
                .filter(new Func1<Long, Boolean>() {
                    @Override
                    public Boolean call(Long aLong) {
                        return aLong > 0;
                    }
                })).onErrorResumeNext(Observable.<Long>empty());
    }

    /**
     * Returns responseTime minus requestTime, which is zero or negative unless the response is 200
     * or 206. In that case responseTime is re-read after getResponseCode, so the value is the time
     * spent waiting for the response. Example: requestTime 1000 ms and responseTime 1180 ms gives
     * 180. The filter in calcConnCostAverage drops anything that is not positive.
     */
    private static long calcConnCost(String url) {
        long responseTime, requestTime;
        // Both times start equal, so a failure before the response, including an IOException while
        // connecting, gives 0.
        responseTime = new Date().getTime();
        requestTime = responseTime;
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
            con.setRequestProperty("User-Agent", "android.zaxue.zaxue_android");
            // Requesting one byte measures latency rather than download size. A server that honors
            // the range answers 206 and one that ignores it answers 200; both count.
            con.setRequestProperty("Range", "bytes=0-0");
            // A 304 answer to this header is neither 200 nor 206, so the cost stays 0 and the
            // sample is dropped.
            con.setIfModifiedSince(1);
            requestTime = new Date().getTime();
            // getResponseCode blocks until the status line arrives; the second call returns the
            // code already read.
            if (con.getResponseCode() == HttpURLConnection.HTTP_PARTIAL || con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                responseTime = new Date().getTime();
            }
            con.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return responseTime - requestTime;
    }

    /**
     * Stores the group average in milliseconds. apply writes asynchronously, but getAll in
     * sendConnCostMsg reads the in-memory map, so the value is already visible there.
     */
    private static void saveConnCost(String key, Long value) {
        getPreferences().edit()
                .putLong(key, value)
                .apply();
    }

    /**
     * Joins every pair as key~value with ~ between pairs, so {a=180, b=95} gives "a~180~b~95" in
     * map order. With nothing stored it sends an empty string.
     */
    private static void sendConnCostMsg() {
        String msg = "";
        for (Map.Entry entry : getPreferences().getAll().entrySet()) {
            msg += (msg.isEmpty() ? "" : "~") + entry.getKey() + "~" + entry.getValue();
        }
        LogService.connSpeed(msg);
    }

    /**
     * Sorts the given list in place and returns the same list, fastest host first. If getAll
     * throws, the map stays empty, all URLs compare equal and the stable sort keeps their order.
     */
    public static List<String> sortUrlsByConnSpeed(List<String> urls) {
        Map<String, Long> connCostMap = new HashMap<>();
        try {
            connCostMap = (Map<String, Long>) getPreferences().getAll();
        } catch (Exception e) {
        }
        final Map<String, Long> finalConnCostMap = connCostMap;

        Collections.sort(urls, new Comparator<String>() {
            @Override
            public int compare(String url1, String url2) {
                // These defaults remain only when parsing throws; getHost can also return null,
                // which simply finds no cost.
                String host1 = "host", host2 = "host";

                try {
                    host1 = Uri.parse(url1).getHost();
                } catch (Exception e) {
                }
                try {
                    host2 = Uri.parse(url2).getHost();
                } catch (Exception e) {
                }

                // A host with no stored cost counts as Integer.MAX_VALUE ms, so it sorts after
                // every measured host.
                long cost1 = Integer.MAX_VALUE;
                long cost2 = Integer.MAX_VALUE;

                if (finalConnCostMap.containsKey(host1)) {
                    cost1 = finalConnCostMap.get(host1);
                }
                if (finalConnCostMap.containsKey(host2)) {
                    cost2 = finalConnCostMap.get(host2);
                }

                // For example, costs 180 and 95 give 85, so the 95 ms host sorts first.
                return (int) (cost1 - cost2);
            }
        });
        return urls;
    }
}
