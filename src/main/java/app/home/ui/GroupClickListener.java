package app.home.ui;

import android.view.View;
import android.widget.ExpandableListView;

public class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    public final ChannelMenuFragment owner;
    public GroupClickListener(ChannelMenuFragment fragment) {this.owner = fragment;}

    @Override public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        if (groupPosition == ChannelMenuFragment.getEpgAdapter(owner).specialGroupIndex) {
            if (parent.isGroupExpanded(ChannelMenuFragment.getEpgAdapter(owner).specialGroupIndex)) {
                parent.collapseGroup(ChannelMenuFragment.getEpgAdapter(owner).specialGroupIndex);
                ChannelMenuFragment.getEpgAdapter(owner).specialGroupExpanded = false;
            } else {
                parent.expandGroup(ChannelMenuFragment.getEpgAdapter(owner).specialGroupIndex);
                ChannelMenuFragment.getEpgAdapter(owner).specialGroupExpanded = true;
            }
        } else {
            if (parent.isGroupExpanded(groupPosition)) {
                parent.collapseGroup(groupPosition);
            } else {
                parent.expandGroup(groupPosition);
            }
        }
        return true;
    }
}
