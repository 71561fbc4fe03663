package com.weldero.hightail.android.widget.viewpager;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

/**
 * A pager adapter with one fragment per page, added to the fragment manager of the activity that
 * hosts the pager, and removed when its page leaves; the fragments on the pager can be looked up
 * by position.
 */
public abstract class HtFragmentStatePagerAdapter extends PagerAdapter {
    /**
     * Keyed by position; an entry goes when its page is destroyed.
     */
    private final SparseArray<Fragment> registeredFragments = new SparseArray<>();
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;

    public abstract Fragment getItem(int position);

    /**
     * The fragment on the pager at the position, or null.
     */
    public Fragment getRegisteredFragment(int position) {
        return registeredFragments.get(position);
    }

    /**
     * The container's context must be a FragmentActivity, else the cast throws ClassCastException.
     */
    private FragmentTransaction getTransaction(ViewGroup container) {
        if (fragmentManager == null) {
            fragmentManager = ((FragmentActivity) container.getContext()).getSupportFragmentManager();
        }
        // One transaction gathers every add and remove of an update, until finishUpdate commits
        // it.
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        return transaction;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        getTransaction(container).add(container.getId(), fragment);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        getTransaction(container).remove((Fragment) object);
        registeredFragments.remove(position);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            // Committed at once so the fragments' views exist when the pager matches them;
            // allowing state loss lets it commit after state is saved, and those changes may not
            // be restored.
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A fragment has no view until its transaction is committed.
        return ((Fragment) object).getView() == view;
    }
}
