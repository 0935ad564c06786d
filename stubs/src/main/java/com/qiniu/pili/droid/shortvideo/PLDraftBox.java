// Stand-in for com.qiniu.pili.droid.shortvideo.PLDraftBox of Qiniu short video (not served): keeps
// recorder drafts by tag in the app's private preferences, so they outlive the process.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class PLDraftBox {
    private static final String PREFS = "PLDraftBox";
    private static PLDraftBox instance;
    private Context context;

    private PLDraftBox(Context context) {
        this.context = context;
    }

    public static synchronized PLDraftBox getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null) {
            instance = new PLDraftBox(app);
        } else {
            instance.context = app;
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** null when no draft has the tag. */
    public PLDraft getDraftByTag(String tag) {
        if (tag == null) return null;
        String json = prefs().getString(tag, null);
        if (json == null) return null;
        try {
            return PLDraft.fromJson(new JSONObject(json));
        } catch (JSONException e) {
            return null;
        }
    }

    /** With clearFiles the draft's section files go too. */
    public void removeDraftByTag(String tag, boolean clearFiles) {
        if (tag == null) return;
        PLDraft draft = getDraftByTag(tag);
        if (draft != null && clearFiles) {
            for (PLDraft.Section s : draft.sections) {
                new File(s.path).delete();
            }
        }
        prefs().edit().remove(tag).apply();
    }

    /** Replaces any draft of the same tag. */
    boolean save(PLDraft draft) {
        try {
            prefs().edit().putString(draft.getTag(), draft.toJson().toString()).apply();
            return true;
        } catch (JSONException e) {
            return false;
        }
    }
}
