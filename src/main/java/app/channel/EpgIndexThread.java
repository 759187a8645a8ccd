package app.channel;

import app.spark.ui.AppConfig;
import app.spark.ui.StringDecoder;
import app.spark.ui.util.PrefUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.bitspark.android.Spark;
import org.bitspark.android.beans.EpgBeans;

import app.util.TextBuilder;

public class EpgIndexThread extends Thread {
    public final EpgManager epgManager;
    public final File epgFile;

    public EpgIndexThread(EpgManager epgManager, File file) {
        super();
        this.epgManager = epgManager;
        this.epgFile = file;
    }

    public void run() {
        long totalMemory = Runtime.getRuntime().totalMemory();
        int memoryValue = (int) (totalMemory / 1L);
        TextBuilder.start("JzInMSI=").append(StringDecoder.decode("")).append(totalMemory)
                .append(StringDecoder.decode("")).append(memoryValue).toString();
        // Programs from this bucket on (one day ahead) are skipped when the range limit is enabled
        long cutoff = PrefUtils.truncateToBucket(new Date().getTime() + PrefUtils.timeOffset + 86400000L);
        StringDecoder.decode("");
        String cutoffMessage = StringDecoder.decode("") + epgManager.displayFormat.format(Long.valueOf(cutoff));
        try {
            long startTime = new Date().getTime();
            StringDecoder.decode("");
            String startMessage = StringDecoder.decode("") + startTime;
            List<EpgBeans> channels = epgManager.parseEpgFile(epgFile);
            StringDecoder.decode("");
            String parsedMessage = StringDecoder.decode("") + channels.size() + " " + (new Date().getTime() - startTime);
            for (int channelIndex = 0; channelIndex < channels.size(); ++channelIndex) {
                HashMap<Long, List<EpgBeans.EpgBean>> buckets = new HashMap<>();
                List<EpgBeans.EpgBean> bucketPrograms = new ArrayList<>();
                List<EpgBeans.EpgBean> programs = channels.get(channelIndex).getEpg();
                Collections.sort(programs, new EpgTimeComparator(this));
                long bucketStart = 0L;
                for (int programIndex = 0; programIndex < programs.size(); ++programIndex) {
                    if (!AppConfig.limitEpgToNextDay || programs.get(programIndex).getTime() < cutoff) {
                        long programBucket = PrefUtils.truncateToBucket(programs.get(programIndex).getTime().longValue());
                        if (bucketStart != programBucket) {
                            if (bucketStart != 0L) {
                                buckets.put(bucketStart, bucketPrograms);
                                bucketPrograms = new ArrayList<>();
                            }
                            bucketPrograms.add(programs.get(programIndex));
                            bucketStart = programBucket;
                        } else {
                            bucketPrograms.add(programs.get(programIndex));
                        }
                    }
                }
                if (bucketPrograms.size() > 0) {
                    buckets.put(bucketStart, bucketPrograms);
                }
                if (buckets.size() > 0) {
                    Spark.cache.remove(EpgManager.epgKeyPrefix + channels.get(channelIndex).getId());
                    Spark.cache.put(EpgManager.epgKeyPrefix + channels.get(channelIndex).getId(), buckets, AppConfig.epgCacheMillis / 1000);
                }
            }
            StringDecoder.decode("");
            String doneMessage = StringDecoder.decode("") + (new Date().getTime() - startTime);
        } catch (Exception exception) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            exception.printStackTrace();
        }
    }
}
