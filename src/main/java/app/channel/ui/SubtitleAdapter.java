package app.channel.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tvs.phx5.lite.R;

import java.util.List;

import org.bitspark.android.Spark;
import org.bitspark.android.beans.ChannelBean;

import app.spark.ui.PrefKeys;
import app.spark.ui.StringDecoder;
import app.ui.widget.ViewStyler;

public class SubtitleAdapter extends BaseSelectableAdapter<SubtitleAdapter.SubtitleViewHolder> {
    public List<ChannelBean.SourcesBean.SubtitlesBean> subtitles;

    public SubtitleAdapter(List<ChannelBean.SourcesBean.SubtitlesBean> subtitles, Context ctx) {
        super(ctx);
        this.subtitles = subtitles;

    }

    @Override
    public SubtitleAdapter.SubtitleViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View root = inflater.inflate(R.layout.subtitle_item, viewGroup, false);

        return new SubtitleViewHolder(root);
    }


    @Override
    public int getItemCount() {
        return subtitles.size();
    }

    @Override
    public void onBindViewHolder(SubtitleAdapter.SubtitleViewHolder holder, int position) {
        // diagnostic text, built but not written anywhere
        String message = StringDecoder.decode("") + position + StringDecoder.decode("") + selectedPosition+ StringDecoder.decode("") + getFocusedPosition();
        boolean isSelectedPosition = position == selectedPosition;
        // the text is highlighted only while the list holds a focused position
        boolean selected = isSelectedPosition && ((getFocusedPosition() >= 0));

        holder.itemView.setSelected(isSelectedPosition);
        ChannelBean.SourcesBean.SubtitlesBean subtitle = subtitles.get(position);
        String name = PrefKeys.codeNames.get(subtitle.getCode());
        if (name==null){name=subtitle.getCode();}
        holder.nameView.setText(name);
        if (subtitle.getType().equals(StringDecoder.decode("")) && position==0){
            holder.iconView.setImageResource(R.mipmap.subtitle_off);
        }else if (subtitle.getType().equals(StringDecoder.decode(""))){
            holder.iconView.setImageResource(R.mipmap.subtitle);
        }else if (subtitle.getType().equals(StringDecoder.decode(""))){
            holder.iconView.setImageResource(R.mipmap.soundtrack);
        }

        if (selected) {
            holder.nameView.setTextColor(Color.WHITE);
            Spark.handler.removeMessages(271);
            Spark.handler.sendEmptyMessageDelayed(271,5000);
        } else {
            holder.nameView.setTextColor(0xFF9B9B9B);
        }
        holder.itemView.setOnClickListener(new SubtitleClickListener(this, position, subtitle));
    }

    public static void sendSubtitleSelection(SubtitleAdapter adapter, ChannelBean.SourcesBean.SubtitlesBean subtitle) {
        adapter.sendSubtitleMessage(subtitle);
    }

    public final void sendSubtitleMessage(ChannelBean.SourcesBean.SubtitlesBean subtitle) {
        Message message = new Message();
        message.what = 270;
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(""), subtitle.getCode());
        bundle.putString(StringDecoder.decode(""), subtitle.getType());
        bundle.putString(StringDecoder.decode(""), subtitle.getUrl());

        message.setData(bundle);
        Spark.handler.sendMessage(message);
    }

    class SubtitleViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView iconView;

        public SubtitleViewHolder(View itemView) {
            super(itemView);
            nameView=itemView.findViewById(R.id.subtitle_name);
            iconView=itemView.findViewById(com.youth.banner.R.id.icon);


            ViewStyler.apply(itemView,3,2);

        }
    }

}
