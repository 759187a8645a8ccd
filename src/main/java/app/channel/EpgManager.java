package app.channel;

import com.alibaba.fastjson.JSONReader;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;

import app.spark.ui.AppConfig;
import app.spark.ui.StringDecoder;
import app.spark.ui.util.PrefUtils;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.bitspark.android.Spark;
import org.bitspark.android.SpkApplication;
import org.bitspark.android.beans.EpgBeans;

public class EpgManager {
    public static final String epgKeyPrefix = StringDecoder.decode("");
    public static SimpleDateFormat parseFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());
    public SimpleDateFormat displayFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());
    {
        new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());
        new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());
    }

    public static void loadFile(EpgManager epgManager, File file) {
        epgManager.startIndexing(file);
    }

    @SuppressWarnings("unchecked")
    public static HashMap<Long, List<EpgBeans.EpgBean>> getCachedEpg(int chid) {
        Object cached = Spark.cache.get(epgKeyPrefix + chid);
        if (cached == null) return null;
        return (HashMap<Long, List<EpgBeans.EpgBean>>) cached;
    }

    public static String getCurrentProgramName(int chid) {
        Map<Long, List<EpgBeans.EpgBean>> map = getCachedEpg(chid);
        if (map == null) return "";
        long now = new Date().getTime() + PrefUtils.timeOffset;
        long bucketStart = 0;
        long previousBucket = 0;
        List<Long> keys = new ArrayList<>(map.keySet());
        Collections.sort(keys);
        for (long k : keys) {
            if (now < k) break;
            previousBucket = bucketStart;
            bucketStart = k;
        }
        List<EpgBeans.EpgBean> epgList = map.get(bucketStart);
        if (epgList == null) return "";
        if (map.get(previousBucket) != null) { // a programme may run on past its bucket's end
            epgList = new ArrayList<>(map.get(previousBucket));
            epgList.addAll(map.get(bucketStart));
        }
        for (int i = 0; i < epgList.size(); ++i) {
            if (epgList.get(i).getTime() <= now && now <= epgList.get(i).getEndTime()) {
                return epgList.get(i).getName();
            }
        }
        return "";
    }

    public List<EpgBeans> parseEpgFile(File file) throws IOException, ParseException {
        final String MARKER = StringDecoder.decode("");
        final String REPLACE = StringDecoder.decode("");
        final String KEY_EPG = StringDecoder.decode("");
        final String KEY_HAS_PLAYBACK = StringDecoder.decode("");
        final String KEY_TIME = StringDecoder.decode("");
        final String KEY_NAME = StringDecoder.decode("");
        final String KEY_ID = StringDecoder.decode("");
        final String KEY_PLAYBACK = StringDecoder.decode("");
        final String KEY_END = StringDecoder.decode("");
        FileReader fileReader = new FileReader(file);
        try {
            JSONReader reader = new JSONReader(fileReader);
            reader.startArray();
            ArrayList<EpgBeans> list = new ArrayList<>();
            while (reader.hasNext()) {
                reader.startObject();
                EpgBeans bean = new EpgBeans();
                while (reader.hasNext()) {
                    String key = reader.readString();
                    if (key.equals(KEY_EPG)) {
                        reader.startArray();
                        ArrayList<EpgBeans.EpgBean> epgList = new ArrayList<>();
                        while (reader.hasNext()) {
                            reader.startObject();
                            EpgBeans.EpgBean epg = new EpgBeans.EpgBean();
                            while (reader.hasNext()) {
                                String k3 = reader.readString();
                                Object object = reader.readObject();
                                String value = object != null ? object.toString() : "";
                                if (k3.equals(KEY_END)) {
                                    long end = parseFormat.parse(value.replace(MARKER, REPLACE)).getTime();
                                    epg.setEndTime(end);
                                }
                                if (k3.equals(KEY_ID)) {
                                    epg.setId(value);
                                }
                                if (k3.equals(KEY_NAME)) {
                                    epg.setName(value);
                                }
                                if (k3.equals(KEY_PLAYBACK)) {
                                    epg.setPlaybackUrl(value);
                                } else if (k3.equals(KEY_TIME)) {
                                    String s4 = value.replace(MARKER, REPLACE);
                                    long start = parseFormat.parse(s4).getTime();
                                    epg.setTime(start);
                                }
                            }
                            reader.endObject();
                            epgList.add(epg);
                        }
                        reader.endArray();
                        bean.setEpg(epgList);
                    } else if (key.equals(KEY_HAS_PLAYBACK)) {
                        Object object = reader.readObject();
                        bean.setHasPlayBack(Boolean.parseBoolean(object.toString()));
                    } else if (key.equals(KEY_ID)) {
                        Object object = reader.readObject();
                        bean.setId(Integer.parseInt(object.toString()));
                    } else {
                        reader.readObject();
                    }
                }
                list.add(bean);
                reader.endObject();
            }
            reader.endArray();
            reader.close();
            return list;
        } finally {
            fileReader.close();
        }
    }

    @SuppressWarnings("unchecked")
    public static EpgBeans.EpgBean findProgramById(int chid, String programId)
  {
    Object cached = getCachedEpg(chid);
    if (cached == null) {
      return null;
    }
    Iterator entries = ((Map)cached).entrySet().iterator();
    while (entries.hasNext())
    {
      Object programs = ((Map.Entry)entries.next()).getValue();
      int count = ((List<EpgBeans.EpgBean>)programs).size();
      int index = 0;
      while (index < count)
      {
        EpgBeans.EpgBean program = ((List<EpgBeans.EpgBean>)programs).get(index);
        if (program.getId().equals(programId)) {
          return program;
        }
        index += 1;
      }
    }
    return null;
  }
  
  public synchronized void downloadEpg()
  {
    String url = AuthManager.getAuthValue(AuthManager.AuthKey.epgUrl);
    if (url.isEmpty())
    {
      StringDecoder.decode("");
      return;
    }
    if (AppConfig.showEpgLoading) {
      Spark.handler.sendEmptyMessage(30);
    }
    try
    {
      new GetRequest<File>(url).removeHeader(StringDecoder.decode(""))
              .headers(StringDecoder.decode(""), AppConfig.requestHeaderValue)
              .tag(this)
              .cacheKey(cacheKey)
              .cacheMode(CacheMode.NO_CACHE)
              .execute(new EpgDownloadCallback(this, SpkApplication.getInstance().getCacheDir().getAbsolutePath(), StringDecoder.decode("")));
    }
    catch (Exception exception)
    {
      StringDecoder.decode("");
      Spark.handler.sendEmptyMessage(30);
    }
  }
  
  public final void startIndexing(File file)
  {
    new EpgIndexThread(this, file).start();
  }
  
  public static final String cacheKey = StringDecoder.decode("");
}
