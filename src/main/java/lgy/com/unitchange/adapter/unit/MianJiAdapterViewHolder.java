/*
 * Finds the three TextViews of adapter_unit_common_cal once, when MianJiAdapter creates the
 * holder. Binding then only sets "cname", "ename" and the value computed by ActivityManager.cal.
 */
package lgy.com.unitchange.adapter.unit;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import lgy.com.unitchange.R;

class MianJiAdapterViewHolder extends RecyclerView.ViewHolder {
    TextView unitCommonEnName;
    TextView unitCommonZhName;
    TextView unitCommonNum;

    public MianJiAdapterViewHolder(@NonNull View itemView) {
        super(itemView);
        unitCommonEnName = itemView.findViewById(R.id.unit_common_en_name);
        unitCommonZhName = itemView.findViewById(R.id.unit_common_zh_name);
        unitCommonNum = itemView.findViewById(R.id.unit_common_num);
    }
}
