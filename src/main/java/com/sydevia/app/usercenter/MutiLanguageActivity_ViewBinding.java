/*
 * Binds the language-choice screen's views to a MutiLanguageActivity. The constructor looks up
 * five RadioButtons into the target's fields. It also attaches debounced click listeners to five
 * row views, and each listener passes the clicked view, cast to RelativeLayout, to its own handler
 * on the target. The row views are kept here so that unbind can detach their listeners. unbind may
 * run once; after it, the target's radio fields are null, and a second call throws
 * IllegalStateException.
 */
package com.sydevia.app.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevia.app.R;

public class MutiLanguageActivity_ViewBinding<T extends MutiLanguageActivity> implements Unbinder
{
  /**
   * Activity that receives the bound views; unbind sets it to null, which is how a second unbind
   * is detected.
   */
  protected T target;
  
  /**
   * Row views are stored only so that unbind can later remove their click listeners.
   */
  private View viewAccordingSystem;
  
  private View viewEnglish;
  
  private View viewTraditionalTw;
  
  private View viewTraditionalHk;
  
  private View viewJapanese;
  
  @UiThread
  public MutiLanguageActivity_ViewBinding(final T target, View source)
  {
    this.target = target;
    
    // findRequiredViewAsType throws if the id is missing from source or its view is not a
    // RadioButton, so the layout must define all five ids; the string names the field in that
    // error.
    target.sysRadio = Utils.findRequiredViewAsType(source, R.id.system_btn, "field 'sysRadio'", RadioButton.class);
    target.enRadio = Utils.findRequiredViewAsType(source, R.id.english_btn, "field 'enRadio'", RadioButton.class);
    target.twRadio = Utils.findRequiredViewAsType(source, R.id.traditional_tw_btn, "field 'twRadio'", RadioButton.class);
    target.hkRadio = Utils.findRequiredViewAsType(source, R.id.traditional_hk_btn, "field 'hkRadio'", RadioButton.class);
    target.jpRadio = Utils.findRequiredViewAsType(source, R.id.japanese_btn, "field 'jpRadio'", RadioButton.class);
    
    View viewAccordingSystem;
    viewAccordingSystem = Utils.findRequiredView(source, R.id.according_system, "method 'onAccordingSystemClick'");
    this.viewAccordingSystem = viewAccordingSystem;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it after
    // this one, so a fast double tap reaches onAccordingSystemClick once.
    viewAccordingSystem.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        // castParam checks that the clicked view is a RelativeLayout before the handler gets it;
        // any other view type throws here rather than inside the handler.
        target.onAccordingSystemClick((RelativeLayout)Utils.castParam(view, "doClick", 0, "onAccordingSystemClick", 0));
      }
    });
    View viewEnglish;
    viewEnglish = Utils.findRequiredView(source, R.id.english, "method 'onEnglishClick'");
    this.viewEnglish = viewEnglish;
    viewEnglish.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onEnglishClick((RelativeLayout)Utils.castParam(view, "doClick", 0, "onEnglishClick", 0));
      }
    });
    View viewTraditionalTw;
    viewTraditionalTw = Utils.findRequiredView(source, R.id.chinese_traditional_tw, "method 'onTraditionalTWClick'");
    this.viewTraditionalTw = viewTraditionalTw;
    viewTraditionalTw.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onTraditionalTWClick((RelativeLayout)Utils.castParam(view, "doClick", 0, "onTraditionalTWClick", 0));
      }
    });
    View viewTraditionalHk;
    viewTraditionalHk = Utils.findRequiredView(source, R.id.chinese_traditional_hk, "method 'onTraditionalHKClick'");
    this.viewTraditionalHk = viewTraditionalHk;
    viewTraditionalHk.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onTraditionalHKClick((RelativeLayout)Utils.castParam(view, "doClick", 0, "onTraditionalHKClick", 0));
      }
    });
    View viewJapanese;
    viewJapanese = Utils.findRequiredView(source, R.id.japanese, "method 'onJapaneseClick'");
    this.viewJapanese = viewJapanese;
    viewJapanese.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onJapaneseClick((RelativeLayout)Utils.castParam(view, "doClick", 0, "onJapaneseClick", 0));
      }
    });
  }
  
  @CallSuper
  public void unbind()
  {
    // Reading target into a local before the field is cleared lets the rest of unbind null the
    // activity's fields, while any repeat call sees null and throws.
    MutiLanguageActivity target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;
    
    target.sysRadio = null;
    target.enRadio = null;
    target.twRadio = null;
    target.hkRadio = null;
    target.jpRadio = null;
    
    // Listeners are removed before the references are dropped, so the rows no longer hold
    // anonymous listeners that capture the activity.
    this.viewAccordingSystem.setOnClickListener(null);
    this.viewAccordingSystem = null;
    this.viewEnglish.setOnClickListener(null);
    this.viewEnglish = null;
    this.viewTraditionalTw.setOnClickListener(null);
    this.viewTraditionalTw = null;
    this.viewTraditionalHk.setOnClickListener(null);
    this.viewTraditionalHk = null;
    this.viewJapanese.setOnClickListener(null);
    this.viewJapanese = null;
  }
}
