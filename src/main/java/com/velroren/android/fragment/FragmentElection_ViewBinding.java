/*
 * Binds FragmentElection's post list and swipe layout from the inflated view and clears them on
 * unbind. FragmentElection's callbacks check swipeVideoPost for null, which is set here, to drop
 * answers that arrive after the view is gone.
 */
package com.velroren.android.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velroren.android.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

/**
 * FragmentElection_ViewBinding.java
 */

public class FragmentElection_ViewBinding implements Unbinder {
    private FragmentElection target;

    /**
     * Both views are required; a missing id, or a view of another class, makes the lookup throw.
     */
    public FragmentElection_ViewBinding(FragmentElection target, View source) {
        this.target = target;

        target.rvElectionListSlogan = Utils.findRequiredViewAsType(source, R.id.rv_election_list_slogan, "field 'rvElectionListSlogan'", RecyclerView.class);
        target.swipeVideoPost = Utils.findRequiredViewAsType(source, R.id.swipe_video_post, "field 'swipeVideoPost'", SwipyRefreshLayout.class);
    }

    @Override
    public void unbind() {
        FragmentElection target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvElectionListSlogan = null;
        target.swipeVideoPost = null;
    }
}
