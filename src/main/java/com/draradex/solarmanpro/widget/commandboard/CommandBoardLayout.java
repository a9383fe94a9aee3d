/*
 * Builds the whole board in the constructor and reports every button press to one OnBoardListener.
 * The board has three stacked rows: an input row, a row with the two parameter buttons, and a
 * command list that stays hidden until show is called. curCommand ties the rows together. Picking
 * a command from the list sets curCommand, typing by hand clears it, and onSend reads it to decide
 * what to send. A picked command is sent as its own bean. Typed text is checked as hex and wrapped
 * in a new self-defined bean.
 */
package com.draradex.solarmanpro.widget.commandboard;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.bean.localctrl.frame.modbus.SelfDefFrame;
import com.draradex.solarmanpro.util.StringUtil;

import java.util.ArrayList;

/**
 * 本地控制指令面板
 * <p>
 * An input row (the chosen or typed command, Send, Cancel), two buttons that open the run-time or
 * the protected commands, and a pop-up list of those commands below. Picking a command puts it in
 * the input row; a command typed by hand is sent as hex bytes, as they are.
 */
public class CommandBoardLayout extends LinearLayout {

    /**
     * Position of the pop-up that lists the commands (the "medias" of the board).
     */
    public static final int FUNC_MEDIA_POS = 1;

    /**
     * Cancel passes curCommand, which is null when the input holds typed text or has been cleared.
     * Send passes either the picked bean, the same instance each time, or a new bean built from
     * the typed hex.
     */
    public interface OnBoardListener {
        void onCommandSendClicked(CommandBean cmdBean);

        void onCommandClicked(CommandBean cmdBean);

        void onCancelClicked(CommandBean cmdBean);

        void onRuntimeParamClicked();

        void onProtectedParamClicked();
    }

    /**
     * While this is null, every button on the board does nothing beyond its own view changes.
     */
    private OnBoardListener onBoardListener;

    private EditText etInput;
    private LinearLayout lyMedias;

    /**
     * The command picked from the list; null when the input holds a typed command.
     */
    private CommandBean curCommand;
    /**
     * True while the board itself writes the input, so the change is not taken as typing.
     */
    private boolean isSettingInput = false;

    public CommandBoardLayout(Context context) {
        this(context, null);
    }

    public CommandBoardLayout(Context context, AttributeSet attrs) {
        // The orientation is set before initView, so the three rows added there stack top to
        // bottom.
        super(context, attrs);
        setOrientation(VERTICAL);
        initView(context);
    }

    private void initView(Context context) {
        LinearLayout lyInput = new LinearLayout(context);
        lyInput.setOrientation(HORIZONTAL);
        lyInput.setGravity(Gravity.CENTER_VERTICAL);
        etInput = new EditText(context);
        etInput.setId(R.id.etCommandInput);
        etInput.setHint(R.string.commandboard_input_hint);
        // Only afterTextChanged acts; the other two callbacks are required by TextWatcher and left
        // empty.
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!isSettingInput) {
                    // Typing by hand turns the input into a self-defined command.
                    curCommand = null;
                }
            }
        });
        // A width of 0 with weight 1 gives the input all the width left after Send and Cancel take
        // their wrapped widths.
        lyInput.addView(etInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button btnSend = new Button(context);
        btnSend.setId(R.id.btnCommandSend);
        btnSend.setText(R.string.commandboard_send);
        btnSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onSend();
            }
        });
        lyInput.addView(btnSend, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        Button btnCancel = new Button(context);
        btnCancel.setId(R.id.btnCommandCancel);
        btnCancel.setText(R.string.commandboard_cancel);
        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBoardListener != null) {
                    // The listener may get null here and must handle it.
                    onBoardListener.onCancelClicked(curCommand);
                }
            }
        });
        lyInput.addView(btnCancel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(lyInput, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout lyFunc = new LinearLayout(context);
        lyFunc.setOrientation(HORIZONTAL);
        Button btnRuntime = new Button(context);
        btnRuntime.setId(R.id.btnRuntimeParam);
        btnRuntime.setText(R.string.commandboard_runtime_param);
        btnRuntime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBoardListener != null) {
                    onBoardListener.onRuntimeParamClicked();
                }
            }
        });
        // Both parameter buttons have width 0 and weight 1, so they split the row evenly.
        lyFunc.addView(btnRuntime, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button btnProtected = new Button(context);
        btnProtected.setId(R.id.btnProtectedParam);
        btnProtected.setText(R.string.commandboard_protected_param);
        btnProtected.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBoardListener != null) {
                    onBoardListener.onProtectedParamClicked();
                }
            }
        });
        lyFunc.addView(btnProtected, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(lyFunc, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        lyMedias = new LinearLayout(context);
        lyMedias.setOrientation(VERTICAL);
        // The list starts hidden and is shown only by show(FUNC_MEDIA_POS).
        lyMedias.setVisibility(GONE);
        addView(lyMedias, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnBoardListener(OnBoardListener onBoardListener) {
        this.onBoardListener = onBoardListener;
    }

    /**
     * Fills the pop-up with these commands, one button each.
     */
    public void showMedias(ArrayList<CommandBean> commandBeans) {
        // Old buttons are removed first, so each call replaces the list instead of adding to it. A
        // null list leaves the pop-up empty.
        lyMedias.removeAllViews();
        if (commandBeans == null) {
            return;
        }
        for (final CommandBean commandBean : commandBeans) {
            Button btn = new Button(getContext());
            btn.setText(commandBean.getFrame().toFullDesc());
            btn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // curCommand is set after the text is written, so the picked command is held
                    // once setInput returns, whatever the watcher did.
                    setInput(commandBean.getFrame().toFullDesc());
                    curCommand = commandBean;
                    hideBottomPop();
                    if (onBoardListener != null) {
                        onBoardListener.onCommandClicked(commandBean);
                    }
                }
            });
            lyMedias.addView(btn, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Opens the pop-up at this position.
     */
    public void show(int pos) {
        // Any other position is ignored.
        if (pos == FUNC_MEDIA_POS) {
            lyMedias.setVisibility(VISIBLE);
        }
    }

    public void hideBottomPop() {
        lyMedias.setVisibility(GONE);
    }

    /**
     * Shows the parameter entered for the picked command after its description.
     */
    public void appendCommandParam(String param) {
        // A typed command has no description to extend, so a parameter is shown only for a picked
        // one.
        if (curCommand == null) {
            return;
        }
        // For a description "D" and param "12" the input reads "D 12". The text is display only,
        // because sending uses curCommand, not the input.
        setInput(curCommand.getFrame().toFullDesc() + " " + param);
    }

    public void clearInputArea() {
        setInput("");
        curCommand = null;
    }

    private void setInput(String text) {
        isSettingInput = true;
        etInput.setText(text);
        // This moves the cursor to the end of the new text.
        etInput.setSelection(etInput.getText().length());
        isSettingInput = false;
    }

    private void onSend() {
        if (onBoardListener == null) {
            return;
        }
        // Editing the input clears curCommand, so a picked command is sent only while its text is
        // left untouched.
        if (curCommand != null) {
            onBoardListener.onCommandSendClicked(curCommand);
            return;
        }
        // All whitespace is dropped before checking, so "01 03 00 0B" becomes "0103000B".
        String typed = etInput.getText().toString().replaceAll("\\s", "");
        // Empty input sends nothing and shows no message.
        if (TextUtils.isEmpty(typed)) {
            return;
        }
        // The text must be whole pairs of hex digits. "0103" passes, while "013" (odd length) and
        // "01G3" fail and show the invalid-hex toast.
        if (!typed.matches("([0-9a-fA-F]{2})+")) {
            Toast.makeText(getContext(), R.string.commandboard_invalid_hex, Toast.LENGTH_SHORT).show();
            return;
        }
        // The cleaned hex string serves both as the frame's description and as the source of its
        // bytes.
        SelfDefFrame frame = new SelfDefFrame(typed, StringUtil.hexStringToBytes(typed));
        // Each send builds a fresh bean, so its param, send time and result start at their
        // defaults.
        onBoardListener.onCommandSendClicked(new CommandBean(CommandType.SELF_DEF, frame, Command.SELF));
    }
}
