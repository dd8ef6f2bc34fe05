/*
 * Shows a list of sections: the inflated layout's root is the RecyclerView itself, laid out
 * vertically and fed by a MenuAdapter over the sections stored in the arguments under argTitles.
 */
package titles;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;

import in.dalvidex.sivapuranam.R;

import menu.MenuAdapter;

/**
 * Lists the sections handed in under "argTitles"; tapping one opens its sub-sections or its
 * articles.
 */
public class TitlesFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_titles, container, false);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        // requireArguments throws when no arguments were set, so the fragment must be created with
        // that bundle.
        list.setAdapter(new MenuAdapter(requireActivity(), requireArguments().getParcelableArrayList("argTitles")));
        return list;
    }
}
