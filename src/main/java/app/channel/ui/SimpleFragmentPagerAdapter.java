package app.channel.ui;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.List;

public class SimpleFragmentPagerAdapter extends a.k.a.w {
    public List<Fragment> fragments;

    public SimpleFragmentPagerAdapter(a.k.a.k manager, List<Fragment> fragments) {
        super(manager);
        this.fragments = fragments;
    }

    @Override
    public Fragment c(int position) {
        return fragments.get(position);
    }

    @Override
    public int a() {
        return fragments.size();
    }

    @Override
    public void b(ViewGroup container, int position, Object object) {
        Fragment currentFragment = (Fragment) object;

        super.b(container, position, object);

    }
}
