package app.channel;

import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import app.spark.ui.StringDecoder;

import java.io.File;

import org.bitspark.android.Spark;

public class EpgDownloadCallback extends FileCallback {
    public final EpgManager epgManager;

    public EpgDownloadCallback(EpgManager epgManager, String destDir, String fileName) {
        super(destDir, fileName);
        this.epgManager = epgManager;
    }

    @Override
    public void onError(Response<File> response) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        Spark.handler.sendEmptyMessage(30);
    }

    @Override
    public void onSuccess(Response<File> response) {
        EpgManager.loadFile(epgManager, response.body());
    }
}
