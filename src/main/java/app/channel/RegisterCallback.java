package app.channel;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import app.spark.ui.PrefKeys;
import app.spark.ui.StringDecoder;
import app.spark.ui.util.PrefUtils;

import org.bitspark.android.Spark;
import org.bitspark.android.beans.RegisterInfo;

public class RegisterCallback extends StringCallback {
	public RegisterCallback(AuthManager authManager) {

	}
    /**
     * 解析服务器返回的json数据
     */
    @Override
    public void onSuccess(Response<String> response) {
        if (response.isSuccessful()) {
            RegisterInfo info = JSON.parseObject(response.body(), RegisterInfo.class);
            switch (info.code) {
                default:
                    Spark.showToast(StringDecoder.decode(""), 0);
                    Spark.handler.sendEmptyMessage(12);
                    return;
                case 0:
                case -20:
            }
            PrefUtils.putPref(PrefKeys.KEY_USERNAME, info.user_name);
            PrefUtils.putPref(PrefKeys.tokenKey, StringDecoder.decode(""));
            PrefUtils.putPref(PrefKeys.KEY_LOGIN_TYPE, 2);
            Spark.handler.sendEmptyMessage(11);
        }
    }
}
