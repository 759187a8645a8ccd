package app.channel;

import java.util.Comparator;

import app.spark.ui.AppConfig;

import org.bitspark.android.beans.EpgBeans;

public class EpgTimeComparator
  implements Comparator
{
  public EpgTimeComparator(EpgIndexThread indexThread) {}
  
  public int compare(Object first, Object second)
  {
    EpgBeans.EpgBean firstBean = (EpgBeans.EpgBean)first;
    EpgBeans.EpgBean secondBean = (EpgBeans.EpgBean)second;
    if (firstBean.getTime() == secondBean.getTime()
        || (firstBean.getTime() != null && firstBean.getTime().equals(secondBean.getTime()))) {
      return 0;
    }
    if (AppConfig.sortDescending ? firstBean.getTime().longValue() >= secondBean.getTime().longValue() : firstBean.getTime().longValue() < secondBean.getTime().longValue()) {
      return -1;
    }
    return 1;
  }
}
