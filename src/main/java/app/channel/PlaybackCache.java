package app.channel;

import android.content.Context;

import app.spark.ui.StringDecoder;
import app.spark.ui.util.BoundedCache;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.bitspark.android.Spark;
import org.bitspark.android.beans.ChannelBean;
import org.bitspark.android.beans.HistoryBean;

public class PlaybackCache
{
  public PlaybackCache(Context context)
  {
    Object cached = Spark.cache.get(StringDecoder.decode(""));
    if (cached != null) {
      historyMain = (BoundedCache)cached;
    } else {
      historyMain = new BoundedCache(20);
    }
    cached = Spark.cache.get(StringDecoder.decode(""));
    if (cached != null) {
      historyRecent = (BoundedCache)cached;
    } else {
      historyRecent = new BoundedCache(50);
    }
    cached = Spark.cache.get(StringDecoder.decode(""));
    if (cached != null) {
      channelQueue = (BoundedCache)cached;
    } else {
      channelQueue = new BoundedCache(100);
    }
  }
  
  public static HistoryBean takeHistory(int chid, String subId)
  {
    String message = StringDecoder.decode("") + chid + " " + subId;
    Iterator iterator;
    HistoryBean history;
    if (historyRecent != null)
    {
      iterator = reverseList(historyRecent.toArray()).iterator();
      while (iterator.hasNext())
      {
        history = (HistoryBean)iterator.next();
        if ((history.chid == chid) && (history.subId.equals(subId)))
        {
          String foundMessage = StringDecoder.decode("") + history.lastPosition;
          historyRecent.items.remove(history);return history;
        }
      }
    }
    if (historyMain != null)
    {
      iterator = reverseList(historyMain.toArray()).iterator();
      while (iterator.hasNext())
      {
        history = (HistoryBean)iterator.next();
        if ((history.chid == chid) && (history.subId.equals(subId)))
        {
          String foundMessage = StringDecoder.decode("") + history.lastPosition;
          historyMain.items.remove(history);return history;
        }
      }
    }
    return null;
  }
  
  public void addRecentHistory(HistoryBean historyBean)
  {
    historyRecent.offer(historyBean);
    Spark.cache.remove(historyRecentKey);
    Spark.cache.put(historyRecentKey, historyRecent, 315360000);
  }
  
  public List<HistoryBean> getMainHistory()
  {
    return reverseList(historyMain.toArray());
  }
  
  public List<HistoryBean> getRecentHistory()
  {
    return reverseList(historyRecent.toArray());
  }
  
  public void saveAll()
  {
    StringDecoder.decode("");
    Spark.cache.remove(historyMainKey);
    Spark.cache.put(historyMainKey, historyMain, 315360000);
    Spark.cache.remove(historyRecentKey);
    Spark.cache.put(historyRecentKey, historyRecent, 315360000);
    Spark.cache.remove(channelKey);
    Spark.cache.put(channelKey, channelQueue, 315360000);
  }
  
  public synchronized void removeChannel(ChannelBean channelBean)
  {
    Iterator iterator = channelQueue.items.iterator();
    while (iterator.hasNext()) {
      if (((ChannelBean)iterator.next()).getChid() == channelBean.getChid()) {
        iterator.remove();
      }
    }
  }
  
  public synchronized HashSet<String> getChannelIds()
  {
    HashSet<String> ids = new HashSet();
    Iterator iterator = channelQueue.items.iterator();
    while (iterator.hasNext()) {
      ids.add(String.valueOf(((ChannelBean)iterator.next()).getChid()));
    }
    return ids;
  }
  
  public static <T> List<T> reverseList(Object[] array)
  {
    List list = Arrays.asList((T[]) array);
    Collections.reverse(list);
    return list;
  }


  
  public void addMainHistory(HistoryBean historyBean)
  {
    historyMain.offer(historyBean);
    Spark.cache.remove(historyMainKey);
    Spark.cache.put(historyMainKey, historyMain, 315360000);
  }
  
  public void addChannel(ChannelBean channelBean)
  {
    channelQueue.offer(channelBean);
    Spark.cache.remove(channelKey);
    Spark.cache.put(channelKey, channelQueue, 315360000);
  }
  
  public synchronized List<ChannelBean> getChannels()
  {
    return reverseList(channelQueue.toArray());
  }

  public static final String channelKey = StringDecoder.decode("");
  public static final String cacheTag = StringDecoder.decode("");
  public static BoundedCache<ChannelBean> channelQueue;
  public static BoundedCache<HistoryBean> historyMain;
  public static final String historyMainKey = StringDecoder.decode("");
  public static BoundedCache<HistoryBean> historyRecent;
  public static final String historyRecentKey = StringDecoder.decode("");
}
