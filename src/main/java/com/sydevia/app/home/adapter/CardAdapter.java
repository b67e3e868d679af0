/*
 * RecyclerView adapter for the technician card gallery. Each card shows a main image loaded with a
 * blur progress process, a header image, the name, the rome_name in parentheses, the property text
 * and coloured label tags. Tapping a card logs an analytics event and opens
 * TechnicianDetailActivity with the technician id. CardAdapterHelper is informed of every created
 * and bound card view, and setData swaps the list reference and redraws every card.
 */
package com.sydevia.app.home.adapter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydevia.app.AnalyticsManage;
import com.sydevia.app.FozokuConstants;
import com.sydevia.app.R;
import com.sydevia.app.rest.dto.DTOTagLabels;
import com.sydevia.app.rest.dto.DTOTechnicianItem;
import com.sydevia.app.technician.TechnicianDetailActivity;
import com.sydevia.app.widget.image.BlurProgressImageLoadingProcess;
import com.google.common.collect.Lists;
import com.renrenex.core.file.ImageLoaderManager;
import com.renrenex.core.utils.CollectionUtil;
import com.renrenex.core.utils.Navigator;
import com.renrenex.core.widget.ProgressImageView;
import com.renrenex.external.widget.cardgallery.CardAdapterHelper;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class CardAdapter extends RecyclerView.Adapter {

  private List<DTOTechnicianItem> mItems;
  private CardAdapterHelper mHelper;

  public CardAdapter(List<DTOTechnicianItem> mItems) {
    this.mItems = Lists.newArrayList();
    mHelper = new CardAdapterHelper();
    // mItems keeps the caller's list by reference, which may be null; getItemCount reports zero
    // items for a null or empty list.
    this.mItems = mItems;
  }

  public ViewHolder createCardViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_new_item, parent, false);
    mHelper.onCreateViewHolder(parent, view);
    return new ViewHolder(view);
  }

  public void bindViewHolder(final ViewHolder holder, final int position) {
    // Each bind passes the card view, its position and the current item count to
    // CardAdapterHelper.
    mHelper.onBindViewHolder(holder.itemView, position, getItemCount());

    // Uses only the first compressed image; for ["a.jpg","b.jpg"] the URL is the image host plus
    // "a.jpg", and a null or empty array leaves the host with an empty path.
    String imgUrl =
        mItems.get(position).getCompress_img() != null && mItems.get(position).getCompress_img().length > 0
            ? mItems.get(position).getCompress_img()[0] : "";

    ImageLoaderManager.displayProgressImageWithProcess(FozokuConstants.getImageHost() + imgUrl, holder.image, new BlurProgressImageLoadingProcess(
        holder.image));

    ImageLoaderManager.displayImage(FozokuConstants.getImageHost() + mItems.get(position).getHeader_image(),
        holder.headerImage);

    holder.nameText.setText(mItems.get(position) != null ? mItems.get(position).getName() : "");

    holder.romaNameText.setText(mItems.get(position) != null ? "(" + mItems.get(position).getRome_name() + ")" : "");

    holder.propertyText.setText(mItems.get(position).getProperty());

    List<String> tags = Lists.newArrayList();
    // Each label contributes its label_name in order; a new ColorfulTagAdapter is built on every
    // bind, so a rebound card draws a new random colour order.
    for (DTOTagLabels item : mItems.get(position).getLabels()) {
      tags.add(item.getLabel_name());
    }

    ColorfulTagAdapter adapterUpdate = new ColorfulTagAdapter(holder.tagLayout, holder.itemView.getContext(), tags);
    holder.tagLayout.setAdapter(adapterUpdate);

    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        AnalyticsManage.onEvent(holder.itemView.getContext(), "homepage_top_recommend");
        Bundle extra = new Bundle();
        // The id travels as a string under the key "id"; position is the value captured when this
        // card was bound.
        extra.putString("id", "" + mItems.get(position).getId());
        Navigator.getInstance().startActivity(holder.itemView.getContext(), TechnicianDetailActivity.class, extra);
      }
    });
  }

  public void setData(List<DTOTechnicianItem> mData) {
    this.mItems = mData;
    this.notifyDataSetChanged();
  }

  public int getItemCount() {
    // Returns 0 whenever CollectionUtil.isNotEmpty rejects the list, and the list size otherwise.
    if (!CollectionUtil.isNotEmpty(mItems)) {
      return 0;
    }
    return mItems.size();
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    // The cast holds because onCreateViewHolder only ever produces CardAdapter.ViewHolder
    // instances.
    bindViewHolder((ViewHolder) holder, position);
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createCardViewHolder(parent, viewType);
  }

  /**
   * Caches the child views of card_new_item, looked up by id once per holder, so rebinding a card
   * needs no repeated findViewById calls.
   */
  public class ViewHolder extends RecyclerView.ViewHolder {
    public ProgressImageView image;
    public ImageView headerImage;
    public TextView nameText;
    public TextView romaNameText;
    public TextView propertyText;
    public TextView descriptionText;
    public TagFlowLayout tagLayout;

    public ViewHolder(View itemView) {
      super(itemView);
      image = (ProgressImageView) itemView.findViewById(R.id.image);
      headerImage = (ImageView) itemView.findViewById(R.id.header);
      nameText = (TextView) itemView.findViewById(R.id.name);
      romaNameText = (TextView) itemView.findViewById(R.id.roma_name);
      propertyText = (TextView) itemView.findViewById(R.id.property);
      descriptionText = (TextView) itemView.findViewById(R.id.description);
      tagLayout = (TagFlowLayout) itemView.findViewById(R.id.group_checkbox);
    }
  }
}
