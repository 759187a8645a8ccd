package app.channel.ui;

import android.view.View;

import org.bitspark.android.Spark;
import org.bitspark.android.beans.ChannelBean;

public class SubtitleClickListener implements View.OnClickListener {
    public final int position;
    public final ChannelBean.SourcesBean.SubtitlesBean subtitle;
    public final SubtitleAdapter adapter;

    public SubtitleClickListener(SubtitleAdapter adapter, int position, ChannelBean.SourcesBean.SubtitlesBean subtitle) {
        this.adapter = adapter;
        this.position = position;
        this.subtitle = subtitle;

    }

    @Override
    public void onClick(View view) {
        adapter.notifyItemChanged(adapter.selectedPosition);
        adapter.focusedPosition = adapter.recyclerView.getChildLayoutPosition(view);
        adapter.selectedPosition = adapter.recyclerView.getChildLayoutPosition(view);
        adapter.notifyItemChanged(adapter.selectedPosition);
        Spark.subtitleIndex=position;
        SubtitleAdapter.sendSubtitleSelection(adapter, subtitle);
    }
}
