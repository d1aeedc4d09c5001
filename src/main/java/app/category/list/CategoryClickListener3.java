/*
 * Handles a tap on one group row of CategoryAdapter3. It passes that row's item map to the
 * adapter's clickListener, which it reads at click time, and does nothing while that field is
 * null.
 */
package app.category.list;

import android.view.View;

import java.util.HashMap;

public class CategoryClickListener3 implements View.OnClickListener {
    private final CategoryAdapter3 adapter;   //成员变量
    private final HashMap item;
    public CategoryClickListener3(CategoryAdapter3 adapter, HashMap item) {         //构造函数
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.clickListener != null) {
            this.adapter.clickListener.onItemClick(this.item);
        }
    }
}
