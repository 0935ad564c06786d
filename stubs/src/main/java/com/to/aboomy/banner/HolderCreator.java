// Stand-in for com.to.aboomy.banner (not served): makes the view of one banner page.
package com.to.aboomy.banner;

import android.content.Context;
import android.view.View;

public interface HolderCreator {
    View createView(Context context, int index, Object o);
}
