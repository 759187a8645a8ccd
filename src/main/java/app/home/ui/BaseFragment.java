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
    public void onStart() {
        lifecycleSubject.emit(FragmentLifecycleEvent.START);
        super.onStart();
    }

    @Override
    public void onResume() {
        lifecycleSubject.emit(FragmentLifecycleEvent.RESUME);
        super.onResume();
    }

    @Override
    public void onPause() {
        lifecycleSubject.emit(FragmentLifecycleEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        lifecycleSubject.emit(FragmentLifecycleEvent.STOP);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        lifecycleSubject.emit(FragmentLifecycleEvent.DESTROY_VIEW);
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.emit(FragmentLifecycleEvent.DESTROY);
        super.onDestroy();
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
                    PrefUtils.handleBack(getContext());
                    consumed = true;
                    break;
                }
            }
        }
        return consumed;
    }

    @Override
    public void onDetach() {
        lifecycleSubject.emit(FragmentLifecycleEvent.DETACH);
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        lifecycleSubject.emit(FragmentLifecycleEvent.CREATE_VIEW);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.emit(FragmentLifecycleEvent.CREATE);
    }

}
