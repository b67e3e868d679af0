/*
 * Fills one row per recommended item with the technician's details: avatar, name, romanized name,
 * a coloured status line, a favourite heart, label chips, property, service length and price. The
 * list calls convert for each visible item, and convert reads everything from the item's nested
 * technician. Tapping the heart updates the row at once and calls requestCollect, which sends the
 * change through RestApi. When notifyCollection is true, requestCollect also posts a
 * CollectionFinishedEvent on EventBus carrying the result. The heart's state is held in three
 * places that must stay in step: the icon, the view tag and the technician's is_favorite flag.
 */
package com.sydevia.app.home.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydevia.app.FozokuConstants;
import com.sydevia.app.R;
import com.sydevia.app.notifyevent.CollectionFinishedEvent;
import com.sydevia.app.rest.RestApi;
import com.sydevia.app.rest.dto.DTODynamicContent;
import com.sydevia.app.rest.dto.DTOTagLabels;
import com.sydevia.app.rest.dto.DTOTechnicianItem;
import com.google.common.collect.Lists;
import com.renrenex.core.file.ImageLoaderManager;
import com.renrenex.core.network.RequestCallback;
import com.renrenex.core.utils.QuickClickInterceptor;
import com.renrenex.core.utils.ToastUtil;
import com.renrenex.core.widget.ProgressImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.greenrobot.event.EventBus;

import java.util.List;

public class RecommendsTechnicianListAdapter extends BaseQuickAdapter<DTODynamicContent, BaseViewHolder> {

    private int selectedPosition = 0;
    /**
     * Starts false. While true, every heart tap only removes the favourite, and each request
     * result is posted as a CollectionFinishedEvent. While false, taps toggle and no event is
     * posted.
     */
    private boolean notifyCollection = false;

    public RecommendsTechnicianListAdapter(@Nullable List<DTODynamicContent> data) {
        super(R.layout.adapter_store_technician_list_adapter, data);
    }

    /**
     * Sends the favourite change with a fixed first argument "2", the technician id as a string,
     * and the favourite value. The click handler passes "1" when it fills the heart and "2" when
     * it empties it. The icon, tag and flag changed by the tap are not restored when the call
     * fails.
     */
    private void requestCollect(String id, String favorite) {
        RestApi.getContext().favorite("2", id, favorite, new RequestCallback<Object>() {
            @Override
            public void onError(int code, String errorMessage) {
                // The event carries false on failure and true on success. Either way it goes out
                // only in notify mode, and the error toast appears in both modes.
                if (notifyCollection) {
                    EventBus.getDefault().post(new CollectionFinishedEvent(false));
                }
                ToastUtil.showToast(mContext, errorMessage);
            }

            @Override
            public void onSuccess(Object data, Object msg) {
                if (notifyCollection) {
                    EventBus.getDefault().post(new CollectionFinishedEvent(true));
                }

            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, DTODynamicContent dtoDynamicContent) {
        DTOTechnicianItem technician = dtoDynamicContent.getTech();
        ProgressImageView view = holder.getView(R.id.progress_image);
        // The avatar URL is the image host prefix followed by the technician's header image path.
        ImageLoaderManager.displayProgressImage(FozokuConstants.getImageHost() + technician.getHeader_image(), view);
        holder.setText(R.id.name, technician != null ? technician.getName() + "" : "");
        holder.setText(R.id.roma_name, technician != null ? "(" + technician.getRome_name() + ")" : "");
        // Status code 3 is drawn in the pink colour; any other code uses dark blue.
        holder.setTextColor(R.id.status, technician.getStatus() == 3 ?
                holder.getConvertView().getResources().getColor(R.color.color_fozuku_pink) : holder.getConvertView().getResources()
                .getColor(R.color.darkblue));
        holder.setText(R.id.status, technician.getStatus_str());
        // the tag on the heart icon is 1 while favorited, 0 otherwise
        int imageIndex;
        if (technician.is_favorite() == false) {
            holder.setImageResource(R.id.collection, R.mipmap._0012_unhearth);
            imageIndex = 0;
        } else {
            holder.setImageResource(R.id.collection, R.mipmap._0011_hearth);
            imageIndex = 1;
        }
        // The click handler reads this tag to pick the direction of the toggle. Setting it on
        // every bind resets recycled rows from the item's own flag.
        holder.setTag(R.id.collection, imageIndex);
        holder.setOnClickListener(R.id.collection, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // In notify mode the tag is ignored: each tap sends "2", empties the heart, sets
                // the tag to 0 and clears is_favorite.
                if (notifyCollection) {
                    QuickClickInterceptor.disableClick(v);
                    requestCollect(technician.getId() + "", "2");
                    ((ImageView) v).setImageResource(R.mipmap._0012_unhearth);
                    v.setTag(0);
                    technician.setIs_favorite(false);
                } else {
                    QuickClickInterceptor.disableClick(v);
                    // The icon, tag and item switch at once, before the request returns. The next
                    // tap therefore reverses this one.
                    if ((int) v.getTag() == 0) {
                        // Worked case: if the tag is 0 (empty heart), the request sends "1", the
                        // heart is filled, the tag becomes 1 and is_favorite becomes true. A
                        // second tap then takes the else branch and reverses all of it.
                        requestCollect(technician.getId() + "", "1");
                        ((ImageView) v).setImageResource(R.mipmap._0011_hearth);
                        v.setTag(1);
                        technician.setIs_favorite(true);
                    } else {
                        requestCollect(technician.getId() + "", "2");
                        ((ImageView) v).setImageResource(R.mipmap._0012_unhearth);
                        v.setTag(0);
                        technician.setIs_favorite(false);
                    }
                }
            }
        });
        final TagFlowLayout wrapLayout = holder.getView(R.id.group_checkbox);

        List<String> tagLabelItems = Lists.newArrayList();
        // Label names are copied in the order the technician lists them. A new ColorfulTagAdapter
        // is built on every bind, so a recycled row shows only this item's chips.
        for (DTOTagLabels labels : technician.getLabels()) {
            tagLabelItems.add(labels.getLabel_name());
        }
        ColorfulTagAdapter mTagAdapter = new ColorfulTagAdapter(wrapLayout, holder.getConvertView().getContext(), tagLabelItems);
        ((TagFlowLayout) holder.getView(R.id.group_checkbox)).setAdapter(mTagAdapter);
        String namae = technician.getProperty();
        holder.setText(R.id.property, technician == null ? "" : namae);
        // Shows the minutes value followed by the localized minutes text, for example 60 followed
        // by that unit string.
        holder.setText(R.id.service_time, technician != null ? technician.getServer_min() + mContext.getString(R.string
                .min_text) : "");
        holder.setText(R.id.amount, technician != null ? technician.getPrice() : "");
    }
}
