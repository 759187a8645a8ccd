package app.channel;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import app.spark.ui.StringDecoder;

import org.bitspark.android.Spark;
import org.bitspark.android.beans.UpdateInfo;

public class UpdateInfoCallback extends StringCallback {
    public UpdateInfoCallback(UpdateChecker updateChecker) {}

    @Override
    public void onError(Response<String> response) {
        Spark.handler.sendEmptyMessage(61);
    }

    @Override
    public void onSuccess(Response<String> response) {
        if (response.isSuccessful()) {
            try {
                UpdateChecker.updateInfo = JSON.parseObject(response.body(), UpdateInfo.class);
                Spark.handler.sendEmptyMessage(60);
                return;
            } catch (Exception exception) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        }
        Spark.handler.sendEmptyMessage(61);
    }
}
