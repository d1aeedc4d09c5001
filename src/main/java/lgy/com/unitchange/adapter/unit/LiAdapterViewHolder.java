/*
 * Finds the three TextViews of adapter_unit_common_cal once, when LiAdapter creates the holder.
 * Binding then only sets their text: "cname", "ename" and the number from ActivityManager.cal.
 */
package lgy.com.unitchange.adapter.unit;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import lgy.com.unitchange.R;

class LiAdapterViewHolder extends RecyclerView.ViewHolder {
    TextView unitCommonEnName;
    TextView unitCommonZhName;
    TextView unitCommonNum;

    public LiAdapterViewHolder(@NonNull View itemView) {
        super(itemView);
        unitCommonEnName = itemView.findViewById(R.id.unit_common_en_name);
        unitCommonZhName = itemView.findViewById(R.id.unit_common_zh_name);
        unitCommonNum = itemView.findViewById(R.id.unit_common_num);
    }
}
