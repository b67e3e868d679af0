/*
 * Builds the dialog's views from a Builder. The layout supplies the default button texts, which
 * are replaced only by builder texts that TextUtil.allNotEmpty accepts. The style decides whether
 * the cancel button shows. The confirm listener reads keepOnConfirm and the listener from the
 * builder when tapped, so changes made to the builder after build still reach it. setContext must
 * come before build, because the context goes to the Dialog constructor.
 */
package com.renrenex.core.widget.globaldialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.renrenex.core.R;
import com.renrenex.core.utils.TextUtil;

/**
 * The app's alert: an optional title, a message and a confirm button, plus a cancel button in the
 * DoubleAlert style. Confirm closes the dialog (unless it is kept open) and calls the listener;
 * cancel only closes it.
 */
public class GlobalDialog extends Dialog {

    public enum Style {
        SingleAlter, DoubleAlert
    }

    private GlobalDialog(final Builder builder) {
        super(builder.context, R.style.global_dialog_style);
        setContentView(R.layout.dialog_global_layout);
        // With false, neither back nor a tap outside closes the dialog, so only the buttons can
        // close it.
        setCancelable(builder.cancelable);

        TextView title = (TextView) findViewById(R.id.global_dialog_title);
        title.setText(builder.title);
        // The title row is hidden when TextUtil.allNotEmpty rejects the title, so no blank gap is
        // left.
        title.setVisibility(TextUtil.allNotEmpty(builder.title) ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.global_dialog_content)).setText(builder.content);

        TextView confirm = (TextView) findViewById(R.id.global_dialog_confirm);
        if (TextUtil.allNotEmpty(builder.confirmText)) {
            confirm.setText(builder.confirmText);
        }
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so a listener that opens
                // another dialog or finishes the activity acts after this dialog has started
                // closing.
                if (!builder.keepOnConfirm) {
                    dismiss();
                }
                if (builder.listener != null) {
                    builder.listener.onClick();
                }
            }
        });

        TextView cancel = (TextView) findViewById(R.id.global_dialog_cancel);
        if (TextUtil.allNotEmpty(builder.cancelText)) {
            cancel.setText(builder.cancelText);
        }
        // In SingleAlter the cancel button is hidden but still holds its listener.
        cancel.setVisibility(builder.style == Style.DoubleAlert ? View.VISIBLE : View.GONE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public static class Builder {
        private Context context;
        private String title;
        private String content;
        /**
         * The defaults are a single button, cancelable, closing on confirm and no listener.
         */
        private Style style = Style.SingleAlter;
        private boolean cancelable = true;
        private String confirmText;
        private String cancelText;
        private boolean keepOnConfirm;
        private OnDialogClickListener listener;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setStyle(Style style) {
            this.style = style;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        /**
         * True keeps the dialog open after confirm, e.g. for a forced update.
         */
        public Builder setKeepOnConfirm(Boolean keepOnConfirm) {
            // The Boolean is unboxed into the primitive field, so it must not be null.
            this.keepOnConfirm = keepOnConfirm;
            return this;
        }

        public Builder setOnDialogClickListener(OnDialogClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call builds a new dialog from the current fields; the caller still has to show it.
         */
        public GlobalDialog build() {
            return new GlobalDialog(this);
        }
    }
}
