/*
 * Caches the single sub-title TextView of adapter_unit_common_cal_title, which MianJiAdapter fills
 * with an entry's "cname" when that entry has no children.
 */
package lgy.com.unitchange.adapter.unit;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import lgy.com.unitchange.R;

class MianJiAdapterTitleViewHolder extends RecyclerView.ViewHolder {

    TextView unitCommonSubTitle;

    public MianJiAdapterTitleViewHolder(@NonNull View itemView) {
        super(itemView);
        unitCommonSubTitle = itemView.findViewById(R.id.unit_common_sub_title);
    }
}
