// Stand-in for com.qiniu.pili.droid.shortvideo.PLBuiltinFilter of Qiniu short video (not served): a
// colour filter the recorder and editor offer, by name.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PLBuiltinFilter {
    private final String name;

    PLBuiltinFilter(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * "normal" (no filter) and one filter for each folder under the app's assets/filters; the
     * stand-in ships no filter assets of its own.
     */
    static PLBuiltinFilter[] list(Context context) {
        List<PLBuiltinFilter> filters = new ArrayList<>();
        filters.add(new PLBuiltinFilter("normal"));
        if (context != null) {
            try {
                String[] names = context.getAssets().list("filters");
                if (names != null) {
                    for (String n : names) {
                        if (!"normal".equals(n)) filters.add(new PLBuiltinFilter(n));
                    }
                }
            } catch (IOException ignored) {
                // no filter assets
            }
        }
        return filters.toArray(new PLBuiltinFilter[0]);
    }
}
