/*
 * Keeps the one subtitle TextView of a title row, found by id once so that binding only sets its
 * text.
 */
package lgy.com.unitchange.adapter.unit;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import lgy.com.unitchange.R;

class SuDuAdapterTitleViewHolder extends RecyclerView.ViewHolder {
    TextView unitCommonSubTitle;
    public SuDuAdapterTitleViewHolder(@NonNull View itemView) {
        super(itemView);
        unitCommonSubTitle = itemView.findViewById(R.id.unit_common_sub_title);
    }
}
