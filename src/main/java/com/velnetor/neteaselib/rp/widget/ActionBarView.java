/*
 * Inflates a title-bar layout into this LinearLayout, then applies the XML attributes that are set
 * for title text, background color, a back flag and the left icon. After construction, setTitle
 * and setBarColor change the bar, and getIvBack hands out the back image so callers can attach
 * their own behavior.
 */
package com.velnetor.neteaselib.rp.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnetor.neteaselib.R;

public class ActionBarView extends LinearLayout {

    private Context context;
    private boolean backFinish;

    private ImageView backView;
    private TextView titleView;
    private FrameLayout backgroundLayout;

    public ActionBarView(Context context) {
        this(context, null);
    }

    public ActionBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("NewApi")
    public ActionBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Runs after super so this view exists as the parent the layout is inflated into.
        applyAttributes(attrs, defStyleAttr);
    }

    private void applyAttributes(AttributeSet attrs, int defStyle){
        // With a non-null root the layout is attached as children and the root itself is returned,
        // so mView is this view and the lookups below search the inflated children.
        View mView = LayoutInflater.from(context).inflate(R.layout.jrmf_rp_layout_actionbar,this);
        backgroundLayout = mView.findViewById(R.id.layout);
        titleView = mView.findViewById(R.id.tv_content);
        backView = mView.findViewById(R.id.iv_back);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,R.styleable.Jrmf_Rp_ActionBarView,defStyle,0);
        int n = a.getIndexCount();
        // getIndexCount covers only attributes actually set, so an unset isBackFinish is never
        // visited and backFinish stays false despite the true default passed below.
        for(int i = 0; i < n; i++){
            int attr = a.getIndex(i);
            if(attr == R.styleable.Jrmf_Rp_ActionBarView_content){
                titleView.setText(a.getString(attr));
            }else if(attr == R.styleable.Jrmf_Rp_ActionBarView_bankground){
                int colorId = a.getColor(attr,getResources().getColor(R.color.jrmf_rp_title_bar));
                backgroundLayout.setBackgroundColor(colorId);
            }else if(attr == R.styleable.Jrmf_Rp_ActionBarView_isBackFinish){
                backFinish = a.getBoolean(attr, true);
            }else if(attr == R.styleable.Jrmf_Rp_ActionBarView_leftIcon){
                Drawable drawable = a.getDrawable(attr);
                backView.setBackgroundDrawable(drawable);
            }
        }
        // Returns the TypedArray to the shared pool; it must not be read after this.
        a.recycle();
    }

    /**
     * 获得iv_back;
     * @return iv_back
     */
    public ImageView getIvBack(){
        return backView;
    }

    /**
     * 设置顶部布局的背景颜色
     * @param color 颜色
     */
    public void setBarColor(String color){
        // Null or empty input leaves the current background untouched.
        if (color != null && color.length() > 0) {
            // A bare hex value is accepted, e.g. "FF0000" becomes "#FF0000"; a string
            // Color.parseColor cannot read makes it throw IllegalArgumentException.
            if (!color.startsWith("#")) {
                color = "#" + color;
            }
            backgroundLayout.setBackgroundColor(Color.parseColor(color));
        }
    }

    /**
     * 设置标题文字
     * @param title 标题
     */
    public void setTitle(String title){
        titleView.setText(title);
    }
}
