package app.home.ui;

import android.text.Editable;
import android.text.TextWatcher;

import app.spark.ui.StringDecoder;
import app.channel.AuthManager;
import app.util.TextBuilder;

public class SearchTextWatcher implements TextWatcher {

    public final VodFragment owner;
    public SearchTextWatcher(VodFragment context) {
        owner = context;
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        StringBuilder amsg = TextBuilder.start("JzI0DgE=")
                .append(StringDecoder.decode(""))
                .append(s.toString());
        amsg.toString();

        String url = "";
        if (s.length() != 0) {
            String authKey = AuthManager.keyValue(AuthManager.AuthKey.SEARCH);
            url =  AuthManager.buildUrl(authKey + StringDecoder.decode("") + s);
        }
        VodFragment.reloadGroup(owner, -10, url);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
}
