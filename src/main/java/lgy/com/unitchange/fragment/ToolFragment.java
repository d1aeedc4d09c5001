/*
 * Lists tool entries from ToolCollectionTool in a vertical RecyclerView and forwards a tapped
 * entry to a delegate set by the host. The adapter is built around this fragment's own channels
 * list, so onResume refills that same list and notifies the adapter rather than creating a new
 * one.
 */
package lgy.com.unitchange.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import lgy.com.unitchange.R;
import lgy.com.unitchange.adapter.ToolRecyclerViewAdapter;
import lgy.com.unitchange.model.ToolCollection;
import lgy.com.unitchange.tool.ToolCollectionTool;

public class ToolFragment extends Fragment implements ToolRecyclerViewAdapter.ToolRecyclerViewAdapterDelegate {

    private ToolRecyclerViewAdapter toolRecyclerViewAdapter;
    private ToolCollectionTool toolCollectionTool;
    private ToolFragmentDelegate delegate;
    private RecyclerView toolRecyclerView;
    /**
     * Shared by reference with the adapter, so it must be changed in place; assigning a new list
     * to this field would leave the adapter showing the old one.
     */
    private ArrayList<ToolCollection> channels = new ArrayList<ToolCollection>();

    public void setDelegate(ToolFragmentDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tool, container, false);
        toolCollectionTool = ToolCollectionTool.getInstance(getActivity());

        toolRecyclerView = view.findViewById(R.id.tool_recycler);
        toolRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        toolRecyclerViewAdapter = new ToolRecyclerViewAdapter(getActivity(), channels, this);

        toolRecyclerView.setAdapter(toolRecyclerViewAdapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing before addAll stops entries from doubling each time the screen resumes; two
        // stored items stay two, not four.
        channels.clear();
        channels.addAll(toolCollectionTool.all());
        toolRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void clickToolRecyclerViewItem(ToolCollection toolCollection) {
        if (delegate != null) {
            delegate.clickToolRecyclerViewItem(toolCollection);
        }
    }

    public interface ToolFragmentDelegate {
        void clickToolRecyclerViewItem(ToolCollection toolCollection);
    }

}
