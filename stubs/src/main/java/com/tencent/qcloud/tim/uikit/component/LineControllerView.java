// Stand-in for com.tencent.qcloud.tim.uikit.component.LineControllerView (TUIKit, not served): a
// settings row built in code, a name on the left and its value on the right.
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LineControllerView extends LinearLayout {
    private final TextView name;
    private final TextView content;

    public LineControllerView(Context context) {
        this(context, null);
    }

    /**
     * This stub ignores custom XML attributes, so name and value stay empty until set in code,
     * unlike TUIKit, which reads them from attrs.
     */
    public LineControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        name = new TextView(context);
        name.setTextColor(Color.WHITE);
        addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        content = new TextView(context);
        content.setTextColor(Color.GRAY);
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setName(String text) {
        name.setText(text);
    }

    public void setContent(String text) {
        content.setText(text);
    }

    public String getContent() {
        return content.getText().toString();
    }
}
