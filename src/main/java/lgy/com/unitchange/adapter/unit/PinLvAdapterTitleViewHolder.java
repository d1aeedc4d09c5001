/*
 * Caches the sub-title TextView of adapter_unit_common_cal_title, which PinLvAdapter fills with
 * "cname" for entries whose children list is empty.
 */
package lgy.com.unitchange.adapter.unit;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import lgy.com.unitchange.R;

class PinLvAdapterTitleViewHolder extends RecyclerView.ViewHolder {

    TextView unitCommonSubTitle;

    public PinLvAdapterTitleViewHolder(@NonNull View itemView) {
        super(itemView);
        unitCommonSubTitle = itemView.findViewById(R.id.unit_common_sub_title);
    }
}
