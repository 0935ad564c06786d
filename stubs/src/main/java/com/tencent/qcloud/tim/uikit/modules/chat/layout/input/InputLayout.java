// Stand-in for com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout (TUIKit, not
// served): the chat's input bar, built in code: a text field and a send button that hands the
// trimmed text to the chat and clears the field. Empty text is not sent.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * This stub has only a text field and a send button, and hands its handler trimmed text; TUIKit's
 * InputLayout also has voice, emoji and more inputs and hands a built MessageInfo.
 */
public class InputLayout extends LinearLayout {
    public interface MessageHandler {
        void sendText(String text);
    }

    private final EditText inputText;
    private final Button sendButton;
    private MessageHandler messageHandler;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = Math.round(8 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        inputText = new EditText(context);
        inputText.setTextColor(Color.WHITE);
        inputText.setMaxLines(4);
        addView(inputText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        sendButton = new Button(context);
        sendButton.setText("发送");
        sendButton.setOnClickListener(v -> send());
        addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setMessageHandler(MessageHandler handler) {
        messageHandler = handler;
    }

    public EditText getInputText() {
        return inputText;
    }

    public Button getSendButton() {
        return sendButton;
    }

    private void send() {
        String text = inputText.getText().toString().trim();
        if (text.isEmpty() || messageHandler == null) return;
        messageHandler.sendText(text);
        inputText.setText("");
    }
}
