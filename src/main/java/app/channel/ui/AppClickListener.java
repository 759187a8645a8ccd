package app.channel.ui;

import android.content.Intent;
import android.view.View;

import app.appinfo.AppEntry;
import app.home.adapter.AppsAdapter;
import app.spark.ui.AppConfig;

public class AppClickListener implements View.OnClickListener {
  public final AppsAdapter adapter;
  public final AppEntry app;

  public AppClickListener(AppsAdapter adapter, AppEntry app) {
    this.adapter = adapter;
    this.app = app;
  }

  @Override
  public void onClick(View view) {
    // Repaints the old row before the position moves, then the new one.
    adapter.notifyItemChanged(adapter.position);
    adapter.target = adapter.recyclerView.getChildLayoutPosition(view);
    adapter.position = adapter.recyclerView.getChildLayoutPosition(view);
    adapter.notifyItemChanged(adapter.position);
    if (app != null){
      // Null for packages without a launcher activity.
      Intent mIntent = adapter.context.getPackageManager().getLaunchIntentForPackage(app.appInfo.packageName);
      // never relaunch this app itself
      if (mIntent != null && !app.appInfo.packageName.equals( AppConfig.selfPackage))
        adapter.context.startActivity(mIntent);
    }

  }
}
