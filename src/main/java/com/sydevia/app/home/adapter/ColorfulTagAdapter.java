/*
 * Tag adapter that renders strings as small coloured labels in a TagFlowLayout. Its constructor
 * draws a random ordering of the seven colour values 1 to 7. getView then inflates a label for
 * each tag, colours it by position from that ordering, sets its text and fixes its size at 9sp.
 */
package com.sydevia.app.home.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import com.sydevia.app.R;
import com.sydevia.app.widget.ColorfulTextView;
import com.google.common.collect.Lists;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ColorfulTagAdapter extends TagAdapter<String> {

  private Context context;

  private TagFlowLayout parentLayout;

  ArrayList<Integer> colors = Lists.newArrayList();

  public ColorfulTagAdapter(TagFlowLayout parentLayout,Context context, List<String> dataset) {
    super(dataset);
    this.parentLayout = parentLayout;
    this.context = context;
    colors = randomDistinctColors(7, 1, 7);
  }

  public static int randomInt(int min, int max) {
    Random rand = new Random();

    // nextInt(max − min + 1) yields 0 to max − min, and adding min shifts this to the range
    // min..max; for (1, 7) that gives 1 to 7 inclusive.
    int randomNum = rand.nextInt((max - min) + 1) + min;

    return randomNum;
  }

  // Returns `size` distinct random values between min and max (inclusive)
  public static ArrayList<Integer> randomDistinctColors(int size, int min, int max) {
    ArrayList<Integer> numbers = new ArrayList<>();

    // The loop draws again until size distinct values exist, so size must not exceed max − min + 1
    // or it never ends; with 7 values from 1..7 the result is a permutation.
    while (numbers.size() < size) {
      int random = randomInt(min, max);
      if (!numbers.contains(random)) {
        numbers.add(random);
      }
    }

    return numbers;
  }

  @Override public View getView(FlowLayout parent, int position, String s) {
    ColorfulTextView lable =
        (ColorfulTextView) LayoutInflater.from(context).inflate(R.layout.tag_item_colorful, parentLayout, false);
    // The position modulo the list size wraps the colours around: the eighth tag (position 7)
    // reuses colors.get(0).
    lable.setColor(colors.get(position % colors.size()));
    lable.setText(s);
    lable.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
    return lable;
  }
}
