/*
 * Keeps a persisted set of group IDs in a private SharedPreferences file behind one lazily created
 * shared instance. Adding and removing both read a fresh copy of the stored set, change it, and
 * write the whole set back asynchronously with apply; clear wipes every key in that file.
 */
package com.tencent.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class SPIUtils {

    private static final String PREFERENCE_NAME = "music_im";

    private static final String KEY_GROUP_DISMISS = "key_group_dismiss";

    private SharedPreferences mSharedPreferences;

    private SPIUtils(Context context) {
        mSharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    private static SPIUtils instance;

    /**
     * Only the first caller's Context is used, and later Contexts are ignored; the null check is
     * unsynchronized, so concurrent first calls can each build an instance.
     */
    public static SPIUtils getInstance(Context context) {
        if (instance == null) {
            instance = new SPIUtils(context);
        }
        return instance;
    }

    public void addGroupIMDismiss(String groupId) {
        SharedPreferences.Editor edit = mSharedPreferences.edit();
        Set<String> list = getGroupIMDismiss();
        // Copies again before adding, because a set returned by getStringSet must not be modified
        // in place.
        Set<String> guids = new HashSet<>(list);
        if (!guids.contains(groupId)) {
            guids.add(groupId);
        }
        // Writes the set back even when the ID was already present, so a duplicate add still
        // rewrites the same contents.
        edit.putStringSet(KEY_GROUP_DISMISS, guids).apply();
    }

    public void clear() {
        mSharedPreferences.edit().clear().apply();
    }

    public HashSet<String> getGroupIMDismiss() {
        return new HashSet<>(mSharedPreferences.getStringSet(KEY_GROUP_DISMISS, new HashSet<>()));
    }

    public void removeId(String groupId) {
        SharedPreferences.Editor edit = mSharedPreferences.edit();
        Set<String> list = getGroupIMDismiss();
        // getGroupIMDismiss already returns a new copy, so it can be edited and stored directly;
        // nothing is written when the ID is absent.
        if (list.contains(groupId)) {
            list.remove(groupId);
            edit.putStringSet(KEY_GROUP_DISMISS, list).apply();
        }
    }
}
