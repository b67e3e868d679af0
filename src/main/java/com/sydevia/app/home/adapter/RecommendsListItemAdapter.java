/*
 * Adapter for recommendation groups, where each row shows a title and a nested vertical list of
 * technicians. convert sets the row title, then setupTechnicianList builds a new
 * StoreTechnicianListAdapter over the group's technicians inside that row's
 * technician_recyclerview. Tapping a technician opens TechnicianDetailActivity with its id.
 * recyclerView, technicianAdapter and technicians are overwritten on every bind, so they hold only
 * the most recently bound row's state.
 */
package com.sydevia.app.home.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydevia.app.R;
import com.sydevia.app.rest.dto.DTORecommends;
import com.sydevia.app.rest.dto.DTOTechnicianItem;
import com.sydevia.app.store.adapter.StoreTechnicianListAdapter;
import com.sydevia.app.technician.TechnicianDetailActivity;
import com.renrenex.core.utils.Navigator;

import java.util.List;

public class RecommendsListItemAdapter extends BaseQuickAdapter<DTORecommends, BaseViewHolder> {

    private int position = 0;
    private RecyclerView recyclerView;
    private StoreTechnicianListAdapter technicianAdapter;
    private List<DTOTechnicianItem>technicians;

    public RecommendsListItemAdapter(@Nullable List<DTORecommends> data) {
        super(R.layout.adapter_recommends_item, data);
    }
    private void setupTechnicianList(final Context context, final List<DTOTechnicianItem>technicianList) {
        technicians=technicianList;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        technicianAdapter = new StoreTechnicianListAdapter(technicians);
        technicianAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Reads from technicianList, which is captured for this row, rather than the
                // shared technicians field, so a click uses its own row's data even after later
                // binds overwrite the field.
                bundle.putString("id", "" + technicianList.get(position).getId());
                Navigator.getInstance().startActivity(context, TechnicianDetailActivity.class, bundle);
            }
        });
        recyclerView.setAdapter(technicianAdapter);
    }

    @Override
    protected void convert(BaseViewHolder helper,DTORecommends item) {
        // Concatenating with "" turns a null name into the text "null", while a null item gives an
        // empty title.
        helper.setText(R.id.title, item != null ? "" + item.getName() : "");
        recyclerView = helper.getView(R.id.technician_recyclerview);
        // recyclerView must be assigned just above before this call, because setupTechnicianList
        // reads that field.
        setupTechnicianList(recyclerView.getContext(), item.getTeches());

    }

    @Override
    public void setNewData(@Nullable List<DTORecommends> data) {
        super.setNewData(data);
    }
}
