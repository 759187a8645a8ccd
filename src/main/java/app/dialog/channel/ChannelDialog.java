/*
 * Lists a channel's sources as numbered labels and sends the chosen one to Spark.handler as
 * message 80. The list adapter wraps the labels field, so withChannel must run before the dialog
 * is shown or clicked: it sets the channel that play reads and refills the labels in place.
 */
package app.dialog.channel;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tvs.phx5.lite.R;

import java.util.ArrayList;
import java.util.List;

import org.bitspark.android.Spark;
import org.bitspark.android.beans.ChannelBean;

import app.spark.ui.PrefKeys;
import app.spark.ui.StringDecoder;

/**
 * The sources of a VOD channel; choosing one plays it in Spark's player.
 */
public class ChannelDialog extends Dialog {
    public ChannelBean channel;
    /**
     * Filled in place so the ArrayAdapter made in the constructor keeps showing it.
     */
    public final List<String> labels = new ArrayList<>();

    public ChannelDialog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.channel_dialog);
        ListView sources = findViewById(R.id.source_list);
        sources.setAdapter(new ArrayAdapter<>(context, R.layout.source_item, labels));
        sources.setOnItemClickListener((parent, view, position, id) -> play(position));
    }

    public ChannelDialog withChannel(ChannelBean channel) {
        this.channel = channel;
        ((TextView) findViewById(R.id.channel_title)).setText(channel.getName().getInit());
        labels.clear();
        // Labels count from 1 while sources count from 0, so a channel with three sources shows
        // labels 1 to 3, and label 1 plays source 0.
        for (int i = 1; i <= channel.getSources().size(); i++) {
            labels.add(getContext().getString(R.string.screens_source, i));
        }
        ListView sources = findViewById(R.id.source_list);
        ((ArrayAdapter) sources.getAdapter()).notifyDataSetChanged();
        // The first source is selected on each refill.
        sources.setSelection(0);
        return this;
    }

    /**
     * index is a position in labels, which matches the source at the same index.
     */
    public void play(int index) {
        Message message = new Message();
        message.what = 80;
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(""), channel.getSources().get(index).getAddress());
        bundle.putInt(StringDecoder.decode(""), channel.getChid());
        bundle.putString(StringDecoder.decode(""), channel.getName().getInit());
        bundle.putString(StringDecoder.decode(""), String.valueOf(index));
        bundle.putString(StringDecoder.decode(""), labels.get(index));
        bundle.putString(StringDecoder.decode(""), PrefKeys.ItemType.VOD.name());
        bundle.putString(StringDecoder.decode(""), PrefKeys.FocusArea.CHANNEL.name());
        message.setData(bundle);
        Spark.handler.sendMessage(message);
        // The dialog closes once the message is sent.
        dismiss();
    }
}
