/*
 * Switches the fragment shown in one container by position, creating each position's fragment once
 * through createFragment and caching it under a tag. select drives each switch: showFragment
 * replaces the container's content or hides every cached fragment and shows the target, then
 * commits and runs the transaction at once, and select moves the menu and user-visible flags to
 * the new fragment. removeAll tears the cache down in one transaction.
 */
package com.quararen.frame.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class FinalFragmentAdapter {

    /**
     * Keyed by tag, not position, so getCount counts only the positions shown so far.
     */
    private Map<String, Fragment> fragments = null;
    private FragmentManager fragmentManager = null;
    private int currentPosition = 0;
    private Fragment currentFragment = null;
    private boolean replaceMode = false;

    public FinalFragmentAdapter(FragmentManager fragmentManager) {
        this(fragmentManager, false);
    }

    public FinalFragmentAdapter(FragmentManager fragmentManager, boolean replaceMode) {
        this.fragmentManager = fragmentManager;
        this.replaceMode = replaceMode;
        fragments = new HashMap<String, Fragment>();
    }

    /**
     * Removes every cached fragment in one transaction and empties the cache, so the next select
     * calls createFragment again; currentFragment and currentPosition keep their values.
     */
    public void removeAll() {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Set keys = fragments.keySet();
        Iterator iterator = keys.iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            Fragment fragment = (Fragment) fragments.get(key);
            if (fragment == null) {
                continue;
            }
            ft.remove(fragment);
        }
        ft.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
        fragments.clear();
    }


    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Looks only in the cache, so a position never selected, or selected before removeAll, gives
     * null.
     */
    public Fragment getFragment(int position) {
        return findFragment(buildTag(getContainerId(), position));
    }

    public int getCount() {
        return fragments.size();
    }

    private Fragment findFragment(String tag) {
        return (Fragment) fragments.get(tag);
    }

    /**
     * The previous fragment's menu and user-visible hint are cleared only when a different
     * fragment comes up. The new fragment's flags are set at the same point.
     */
    public Fragment select(int position) {
        currentPosition = position;
        Fragment fragment = showFragment(currentPosition);
        if (fragment != currentFragment) {
            if (currentFragment != null) {
                currentFragment.setMenuVisibility(false);
                currentFragment.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
        }
        currentFragment = fragment;
        return fragment;
    }

    private Fragment showFragment(int position) {
        Fragment fragment = null;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Replaced fragments leave the FragmentManager but stay in the cache, so selecting them
        // again reuses the same instance instead of building a new one.
        if (replaceMode) {
            String tag = buildTag(getContainerId(), position);
            fragment = findFragment(tag);
            if (fragment == null) {
                fragment = createFragment(position);
                fragments.put(tag, fragment);
            }
            ft.replace(getContainerId(), fragment, tag);
        } else {
            // Hides every cached fragment, the target included; the show below undoes that for the
            // target within the same transaction.
            Set keys = fragments.keySet();
            Iterator iterator = keys.iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                Fragment preFragment = findFragment(key);
                if (preFragment != null) {
                    ft.hide(preFragment);
                }
            }
            String tag = buildTag(getContainerId(), position);
            fragment = findFragment(tag);
            if (fragment == null) {
                fragment = createFragment(position);
                fragments.put(tag, fragment);
                ft.add(getContainerId(), fragment, tag);
            }
            ft.show(fragment);
        }
        ft.commitAllowingStateLoss();
        // Runs the commit synchronously so the returned fragment is already in place when select
        // sets its flags.
        fragmentManager.executePendingTransactions();
        return fragment;
    }

    /**
     * For container id 100 and position 3 this gives "finalframe:switcher:100:3"; including the
     * container id keeps adapters on different containers apart.
     */
    private static String buildTag(int containerId, long pos) {
        return "finalframe:switcher:" + containerId + ":" + pos;
    }

    protected abstract Fragment createFragment(int pos);

    protected abstract int getContainerId();
}
