/*
 * Loads rows from a tab-separated map file into a cache and answers lookups by data id and query
 * id. getScanResultItems asks getDataPath for a directory and loads its "QR_map" file through
 * loadMapForData when the cache has no non-empty list for the pair. It then reads the cache again
 * and returns a new list. The cache maps data id to query id to items and is shared through one
 * process-wide instance; only getInstance is synchronized, so lookups and loads are not guarded
 * against concurrent calls.
 */
package com.valdelio.ebooksystem.qrcode.scan.result;

import android.content.Context;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ScanResultManager {
    private static final String TAG = ScanResultManager.class.getSimpleName();
    private  static ScanResultManager instance = null;

    private Context context = null;
    /**
     * Two-level cache filled only by loadMapForData and never cleared; inner lists keep file
     * order.
     */
    private Map<String, Map<String, List<ScanResultItem>>> dataQueryMap = null;

    private ScanResultManager(Context context) {
        this.context = context;
    }

    synchronized public static ScanResultManager getInstance(Context context) {
        if(null == instance) {
            // Keeps the application context so the shared instance does not hold an Activity past
            // its life.
            instance = new ScanResultManager(context.getApplicationContext());
        }

        return instance;
    }

    public ArrayList<ScanResultItem> getScanResultItems(String dataId, String queryId) {
        String mapFilePath = null;
        String dataPath = null;

        ArrayList<ScanResultItem> dstItems = new ArrayList<ScanResultItem>();

        /* 加载指定数据下的指定查询的相关数据信息 */
        dataPath =  getDataPath(context, dataId);
        // Every failure in this method returns null rather than an empty list, so callers must
        // check for null.
        if(null == dataPath || dataPath.equals("")) {
            Log.w(TAG, "[getScanResultItems()] failed to decide file path for data id: " + dataId);
            return null;
        }

        /* 加载map文件，目前加载本地数据没有采用异步 */
        boolean needLoad = true;
        // The file is skipped only when a non-empty list is already cached for this exact pair; a
        // missing or empty entry reads the file again.
        if(null != dataQueryMap) {
            if(dataQueryMap.containsKey(dataId)) {
                Map<String, List<ScanResultItem>> queryMap = dataQueryMap.get(dataId);
                if((null != queryMap) && queryMap.containsKey(queryId)) {
                    List<ScanResultItem> items = queryMap.get(queryId);
                    if((null != items) && (items.size() > 0)) {
                        needLoad = false;
                    }
                }
            }
        }

        if(needLoad) {
            // The map file sits directly in the data directory, for example d/b1 gives
            // d/b1/QR_map.
            mapFilePath = dataPath + File.separator + "QR_map";

            if(!loadMapForData(context, mapFilePath, dataId)) {
                Log.e(TAG, "[getScanResultItems()] failed since fail to load map from file: " + mapFilePath);
                return null;
            }
        }

        if(null == dataQueryMap) {
            Log.w(TAG, "[getScanResultItems()] failed since no map");
            return null;
        }

        // These checks run after any load because the file may contain no rows for this data id or
        // query id.
        if(!dataQueryMap.containsKey(dataId)) {
            Log.w(TAG, "[getScanResultItems()] failed since found no map for data id: " + dataId);
            return null;
        }

        Map<String, List<ScanResultItem>> queryMap = dataQueryMap.get(dataId);
        if(null == queryMap) {
            Log.w(TAG, "[getScanResultItems()] failed since list is invalid for data id: " + dataId);
            return null;
        }
        if(!queryMap.containsKey(queryId)) {
            Log.w(TAG, "[getScanResultItems()] failed since found no query map for query id: " + queryId);
            return null;
        }

        List<ScanResultItem> items = queryMap.get(queryId);
        if((null == items)
                || (items.size() <= 0)) {
            Log.w(TAG, "[getScanResultItems()] failed since item list is invalid for query id: " + queryId);
            return null;
        }

        // Copies into a new list so the caller can change it without touching the cache; contains
        // relies on the inherited identity equality, so it drops only repeats of the same object,
        // and null entries are skipped.
        for(ScanResultItem item : items) {
            if((null != item) && !dstItems.contains(item)) {
                dstItems.add(item);
            }
        }

        return dstItems;
    }

    private boolean loadMapForData(Context context, String mapFilePath, String dataId) {

        // Creates the outer map and an empty inner map for dataId before parsing, so a file with
        // no valid rows still leaves an entry, and the lookup then reports a missing query rather
        // than missing data.
        if(null == dataQueryMap) {
            dataQueryMap = new HashMap<String, Map<String, List<ScanResultItem>>>();
        }

        if(!dataQueryMap.containsKey(dataId)) {
            dataQueryMap.put(dataId, new HashMap<String, List<ScanResultItem>>());
        }

        BufferedInputStream instream = null;
        InputStreamReader inputreader = null;
        BufferedReader buffreader = null;

        String line = "";
        int lineNum = 0;
        String[] fields = null;

        try {
            boolean assetsFile = false;

            // Paths with the asset URL prefix are opened from the app's assets with the reader's
            // default charset; any other path is read as a UTF-8 file through a 1 MiB buffer.
            if (mapFilePath.startsWith("file:///android_asset/")) {
                mapFilePath = mapFilePath.replaceFirst("file:///android_asset/", "");
                assetsFile = true;
            }

            if (assetsFile) {
                inputreader = new InputStreamReader(context.getResources()
                        .getAssets().open(mapFilePath));
                buffreader = new BufferedReader(inputreader);
            } else {
                instream = new BufferedInputStream(
                        new FileInputStream(mapFilePath));
                buffreader = new BufferedReader(new InputStreamReader(instream,
                        "utf-8"), 1024 * 1024);
            }

            // Reading stops when the reader reports nothing ready or readLine returns null.
            while (buffreader.ready()) {
                line = buffreader.readLine();
                if (null == line) {
                    break;
                }

                lineNum++;

                // Columns are dataId, queryId, pageId, desc, pageArgs. split drops trailing empty
                // strings, so a row whose last column is empty has only four fields and is
                // skipped. For example, "b1\tq7\tp2\tIntro\targs" gives pageId p2, desc Intro and
                // pageArgs args.
                fields = line.split("\t");
                if (fields.length < 5) {
                    Log.w(TAG, "解析map文件第 " + (lineNum - 1) + " 行出错： " + line + ", 忽略");
                    continue;
                }

                ScanResultItem item = new ScanResultItem();
                try {
                    // Column 0 is stored on the item, but the row is filed under the dataId
                    // argument, not under this value.
                    String id = fields[0];
                    String queryId = fields[1];

                    if((null == id) || id.equals("")
                            || (null == queryId) || queryId.equals("")
                    ) {
                        continue;
                    }

                    item.dataId = id;
                    item.queryId = queryId;
                    item.pageId = fields[2];
                    item.pageArgs = fields[4];
                    item.desc = fields[3];

                    Map<String, List<ScanResultItem>> queryMap = dataQueryMap.get(dataId);
                    if(null == queryMap) {
                        queryMap = new HashMap<String, List<ScanResultItem>>();
                    }

                    if(!queryMap.containsKey(queryId)) {
                        queryMap.put(queryId, new LinkedList<ScanResultItem>());
                    }
                    List<ScanResultItem> items = queryMap.get(queryId);
                    if(null == items) {
                        items = new LinkedList<ScanResultItem>();
                        queryMap.put(queryId, items);
                    }

                    // Repeated rows are not merged: each row becomes its own object appended to
                    // the query's list.
                    items.add(item);
                } catch(Exception e) {
                    // A failure on one row is logged and only that row is dropped.
                    Log.w(TAG, e.getMessage());
                }
            }

            // The exception handlers below print the error and fall through to the same true
            // result, so it is the cache lookups in getScanResultItems that decide whether
            // anything was found.
            return true;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes whichever readers were opened and ignores errors from closing.
            try {
                if (null != inputreader) {
                    inputreader.close();
                }

                if (null != buffreader) {
                    buffreader.close();
                }

                if (null != instream) {
                    instream.close();
                }
            } catch (Exception e) {
            }
        }

        return true;
    }

    /**
     * 得到书籍所在路径
     *
     * @param rawBookId
     * @return
     */
    public String getDataPath(Context context, String rawBookId) {
        String filePath = "";

        return filePath;
    }
}
