/*
 * Binds technician items into list rows: photo, names, coloured status, tags, property, service
 * time, price and a favourite heart. Tapping the heart changes the icon, the view tag and the
 * item's flag at once, then sends the change to RestApi.favorite without waiting for the reply. In
 * collect mode every tap removes the favourite, and each server reply posts a
 * CollectionFinishedEvent on EventBus that carries success or failure.
 */
package com.sydevia.app.store.adapter;

import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydevia.app.FozokuConstants;
import com.sydevia.app.R;
import com.sydevia.app.home.adapter.ColorfulTagAdapter;
import com.sydevia.app.notifyevent.CollectionFinishedEvent;
import com.sydevia.app.rest.RestApi;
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

public class StoreTechnicianListAdapter extends BaseQuickAdapter<DTOTechnicianItem, BaseViewHolder> {

    private int sortOrder = 0;

    /**
     * When true, the heart only removes favourites and the results are announced through
     * CollectionFinishedEvent. Listeners already bound read this field at click time, so
     * setCollectMode takes effect without a rebind.
     */
    private boolean collectMode = false;

    public StoreTechnicianListAdapter(@Nullable List<DTOTechnicianItem> list) {
        super(R.layout.adapter_store_technician_list_adapter, list);
    }

    /**
     * Sends "2" as the first argument each time. For param, convert passes "1" when marking a
     * favourite and "2" when unmarking one. Errors are shown as a toast in both modes; success is
     * silent outside collect mode.
     */
    private void collectTechnician(String technicianId, String param) {
        RestApi.getContext().favorite("2", technicianId, param,
                new RequestCallback<Object>() {
                    @Override
                    public void onError(int errorCode, String error) {
                        if (collectMode) {
                            EventBus.getDefault().post(new CollectionFinishedEvent(false));
                        }
                        ToastUtil.showToast(mContext, error);
                    }

                    @Override
                    public void onSuccess(Object response, Object errorMessage) {
                        if (collectMode) {
                            EventBus.getDefault().post(new CollectionFinishedEvent(true));
                        }
                    }
                });
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final DTOTechnicianItem item) {
        // The image URL is the image host followed by the item's header image path.
        String imageUrl = FozokuConstants.getImageHost() + item.getHeader_image();
        ProgressImageView iv = baseViewHolder.getView(R.id.progress_image);
        ImageLoaderManager.displayProgressImage(imageUrl, iv);
        baseViewHolder.setText(R.id.name, item == null ? "" : item.getName() + "");
        baseViewHolder.setText(R.id.roma_name, item == null ? "" : "(" + item.getRome_name() + ")");
        Resources resources = baseViewHolder.getConvertView().getResources();
        // Status 3 is shown in the pink colour and any other value in dark blue. The text itself
        // comes from status_str.
        if (item.getStatus() == 3) {
            baseViewHolder.setTextColor(R.id.status, resources.getColor(R.color.color_fozuku_pink));
        } else {
            baseViewHolder.setTextColor(R.id.status, resources.getColor(R.color.darkblue));
        }
        baseViewHolder.setText(R.id.status, item.getStatus_str());
        int collectionStatus;
        if (!item.is_favorite()) {
            baseViewHolder.setImageResource(R.id.collection, R.mipmap._0012_unhearth);
            collectionStatus = 0;
        } else {
            baseViewHolder.setImageResource(R.id.collection, R.mipmap._0011_hearth);
            collectionStatus = 1;
        }
        // The tag holds the current state, 0 or 1, so the click listener reads the state from the
        // view. Rows are recycled, so each bind resets the tag from the item.
        baseViewHolder.setTag(R.id.collection, Integer.valueOf(collectionStatus));
        baseViewHolder.setOnClickListener(R.id.collection, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In collect mode the tag is ignored: every tap sends "2", shows the empty heart
                // and clears the item's flag.
                if (collectMode) {
                    QuickClickInterceptor.disableClick(v);
                    collectTechnician(item.getId() + "", "2");
                    ((ImageView) v).setImageResource(R.mipmap._0012_unhearth);
                    v.setTag(0);
                    item.setIs_favorite(false);
                    return;
                }
                QuickClickInterceptor.disableClick(v);
                // The tag decides the next action: 0 adds a favourite, 1 removes it. The icon, tag
                // and item then flip to the new state.
                int status = (int) v.getTag();
                // The UI is updated before the request completes, so a failed request leaves the
                // heart showing the new state.
                if (status == 0) {
                    collectTechnician(item.getId() + "", "1");
                    ((ImageView) v).setImageResource(R.mipmap._0011_hearth);
                    v.setTag(1);
                    item.setIs_favorite(true);
                } else {
                    collectTechnician(item.getId() + "", "2");
                    ((ImageView) v).setImageResource(R.mipmap._0012_unhearth);
                    v.setTag(0);
                    item.setIs_favorite(false);
                }
            }
        });
        // Collects the label names in order. A fresh ColorfulTagAdapter is built and set on each
        // bind, so a recycled row does not keep the previous item's tags.
        List<String> tags = Lists.newArrayList();
        for (DTOTagLabels infoList : item.getLabels()) {
            tags.add(infoList.getLabel_name());
        }
        ColorfulTagAdapter colorfulTagAdapter = new ColorfulTagAdapter((TagFlowLayout) baseViewHolder.getView(R.id.group_checkbox), baseViewHolder.getConvertView().getContext(), tags);
        ((TagFlowLayout) baseViewHolder.getView(R.id.group_checkbox)).setAdapter(colorfulTagAdapter);
        String property = item.getProperty();
        baseViewHolder.setText(R.id.property, item == null ? "" : property);
        // Appends the minutes string to the number, for example 60 becomes "60" followed by the
        // min_text suffix.
        baseViewHolder.setText(R.id.service_time, item == null ? "" : item.getServer_min() + mContext.getString(R.string.min_text));
        baseViewHolder.setText(R.id.amount, item == null ? "" : item.getPrice());
    }

    /**
     * Switches the adapter between removal-only collect mode and normal toggling.
     */
    public void setCollectMode(boolean collectMode) {
        this.collectMode = collectMode;
    }
}
