/*
 * Holds the en name, zh name and number text views of a unit row, each found once by id at
 * construction, so every bind only sets their text.
 */
package lgy.com.unitchange.adapter.unit;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import lgy.com.unitchange.R;

class GongNengReAdapterViewHolder extends RecyclerView.ViewHolder {
    TextView unitCommonEnName;
    TextView unitCommonZhName;
    TextView unitCommonNum;
    public GongNengReAdapterViewHolder(View itemView) {
        super(itemView);
        unitCommonEnName = itemView.findViewById(R.id.unit_common_en_name);
        unitCommonZhName = itemView.findViewById(R.id.unit_common_zh_name);
        unitCommonNum = itemView.findViewById(R.id.unit_common_num);
    }
}
