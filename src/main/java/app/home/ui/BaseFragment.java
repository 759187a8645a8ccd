package app.home.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.spark.ui.StringDecoder;
import app.spark.ui.util.PrefUtils;
import lib.lifecycle.fragment.FragmentLifecycleEvent;
import lib.lifecycle.fragment.LifecycleSource;
import reactive.subject.StateSubject;

public class BaseFragment extends Fragment implements LifecycleSource {
    public final StateSubject<FragmentLifecycleEvent> lifecycleSubject = StateSubject.create();

    //--- Lifecycle

    @Override
    public void A() {
        lifecycleSubject.emit(FragmentLifecycleEvent.START);
        F = true;
    }

    @Override
    public void B() {
        lifecycleSubject.emit(FragmentLifecycleEvent.RESUME);
        super.B();
    }

    @Override
    public void C() {
        lifecycleSubject.emit(FragmentLifecycleEvent.PAUSE);
        F = true;
    }

    @Override
    public void D() {
        F = true;
        lifecycleSubject.emit(FragmentLifecycleEvent.STOP);
    }

    @Override
    public void E() {
        super.E();
        lifecycleSubject.emit(FragmentLifecycleEvent.DESTROY_VIEW);
    }

    @Override
    public void F() {
        lifecycleSubject.emit(FragmentLifecycleEvent.DESTROY);
        super.F();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        lifecycleSubject.emit(FragmentLifecycleEvent.ATTACH);
    }

    public boolean onKey(View view, int keyCode, KeyEvent event) {
        switch (view.getId()) {

        }
        boolean consumed = false;
        if (event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK: {
                    String msg1 = StringDecoder.decode("");
                    msg1 = StringDecoder.decode("");
                    PrefUtils.handleBackPressed(k());
                    consumed = true;
                    break;
                }
            }
        }
        return consumed;
    }

    @Override
    public void y() {
        lifecycleSubject.emit(FragmentLifecycleEvent.DETACH);
        super.y();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        lifecycleSubject.emit(FragmentLifecycleEvent.CREATE_VIEW);
    }

    @Override
    public void a(Bundle savedInstanceState) {
        F = true;
        c(savedInstanceState);
        if (u_2.x < 1) u_2.i();
        lifecycleSubject.emit(FragmentLifecycleEvent.CREATE);
    }

}
