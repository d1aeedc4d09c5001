/*
 * Caches the sub-title TextView of adapter_unit_common_cal_title, which MiDuAdapter fills with
 * "cname" for entries that have no children.
 */
package lgy.com.unitchange.adapter.unit;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import lgy.com.unitchange.R;

class MiDuAdapterTitleViewHolder extends RecyclerView.ViewHolder {

    TextView unitCommonSubTitle;

    public MiDuAdapterTitleViewHolder(@NonNull View itemView) {
        super(itemView);
        unitCommonSubTitle = itemView.findViewById(R.id.unit_common_sub_title);
    }
}
