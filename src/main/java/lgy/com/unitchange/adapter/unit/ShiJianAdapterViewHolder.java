/*
 * Holds the English-name, Chinese-name and number TextViews of one unit row, found once by id from
 * the inflated row view, so that binding code only sets their text.
 */
package lgy.com.unitchange.adapter.unit;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import lgy.com.unitchange.R;

class ShiJianAdapterViewHolder extends RecyclerView.ViewHolder {

    TextView unitCommonEnName, unitCommonZhName, unitCommonNum;

    public ShiJianAdapterViewHolder(@NonNull View itemView) {
        super(itemView);
        unitCommonEnName = itemView.findViewById(R.id.unit_common_en_name);
        unitCommonZhName = itemView.findViewById(R.id.unit_common_zh_name);
        unitCommonNum = itemView.findViewById(R.id.unit_common_num);
    }
}
