/*
 * Stand-in for mylhyl CircleDialog 2.x (com.mylhyl.circledialog.CircleDialog): a rounded dialog at the bottom
 * of the screen with a title, a list of items and a negative button; a tap on an item or the button reports
 * it and closes the dialog.
 */
package com.mylhyl.circledialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CircleDialog {

    public static class Builder {

        private final FragmentActivity activity;
        private final DialogParams dialogParams = new DialogParams();
        private final ButtonParams negativeParams = new ButtonParams();
        private String title;
        private int titleColor = Color.BLACK;
        private final List<Object> items = new ArrayList<>();
        private AdapterView.OnItemClickListener itemListener;
        private String negativeText;
        private View.OnClickListener negativeListener;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder configDialog(ConfigDialog configDialog) {
            configDialog.onConfig(dialogParams);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleColor(int color) {
            titleColor = color;
            return this;
        }

        /**
         * items is a List or an array; each shows as its text.
         */
        public Builder setItems(Object items, AdapterView.OnItemClickListener listener) {
            this.items.clear();
            if (items instanceof List) {
                this.items.addAll((List<?>) items);
            } else if (items instanceof Object[]) {
                this.items.addAll(Arrays.asList((Object[]) items));
            }
            itemListener = listener;
            return this;
        }

        public Builder setNegative(String text, View.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public Builder configNegative(ConfigButton configButton) {
            configButton.onConfig(negativeParams);
            return this;
        }

        /**
         * This stub builds and shows a plain android.app.Dialog directly, unlike the library,
         * which shows its dialog as a DialogFragment.
         */
        public Dialog show() {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Context context = activity;
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(padding);
            root.setBackground(background);

            if (title != null) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTextColor(titleColor);
                titleView.setGravity(Gravity.CENTER);
                titleView.setPadding(padding, padding, padding, padding);
                root.addView(titleView);
            }
            if (!items.isEmpty()) {
                ListView listView = new ListView(context);
                listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        dialog.dismiss();
                        if (itemListener != null) {
                            itemListener.onItemClick(parent, view, position, id);
                        }
                    }
                });
                root.addView(listView);
            }
            if (negativeText != null) {
                TextView negativeView = new TextView(context);
                negativeView.setText(negativeText);
                negativeView.setTextColor(negativeParams.textColor);
                negativeView.setGravity(Gravity.CENTER);
                negativeView.setPadding(padding, padding, padding, padding);
                negativeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (negativeListener != null) {
                            negativeListener.onClick(v);
                        }
                    }
                });
                root.addView(negativeView);
            }

            dialog.setContentView(root);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (dialogParams.animStyle != 0) {
                    window.setWindowAnimations(dialogParams.animStyle);
                }
            }
            dialog.show();
            return dialog;
        }
    }
}
