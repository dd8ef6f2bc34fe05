/*
 * Base screen for an article list, showing a recycler, an empty-state label and a loading dialog.
 * onCreateView builds the view model, views, adapter and dialog, and onViewCreated attaches the
 * adapter. onPause saves the scroll state into the view model. showArticles then swaps in a list,
 * restores that scroll state, sets the empty text and closes the dialog once first launch is over.
 */
package app.articles.ui;

import analytics.ListCallbacks;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import articles.list.ArticleAdapter;

import base.BaseFragment;

import databinding.ArticlesBinding;

import in.dalvidex.sivapuranam.R;

import java.util.List;

import viewmodel.ArticlesViewModel;

public abstract class ArticleListFragment extends BaseFragment {
    public ArticlesViewModel viewModel;
    public ArticleAdapter adapter;
    public TextView emptyView;
    public RecyclerView recyclerView;
    public ProgressDialog progressDialog;
    public final ListCallbacks fragmentCallbacks = new ListCallbacks(this);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Scoped to this fragment, so the view model outlives view recreation and keeps listState
        // across it.
        viewModel = new ViewModelProvider(this).get(ArticlesViewModel.class);
        ArticlesBinding binding = ArticlesBinding.inflate(inflater, container);
        ConstraintLayout view = (ConstraintLayout) binding.root;
        emptyView = view.findViewById(R.id.tv_empty);
        recyclerView = view.findViewById(R.id.rv_articles);
        adapter = new ArticleAdapter(requireContext(), fragmentCallbacks);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        progressDialog = new ProgressDialog(requireContext());
        progressDialog.setMessage(getActivity().getString(R.string.loading));
        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The adapter is attached here, after onCreateView has created it.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Kept in the view model so the next showArticles call can scroll back to the same place.
        viewModel.listState = recyclerView.getLayoutManager().onSaveInstanceState();
    }

    @Override
    public final void onDestroyView() {
        // showArticles must not run between this and the next onCreateView, because adapter is
        // null then.
        adapter = null;
        super.onDestroyView();
    }

    public final void showArticles(String emptyMessage, List articleEntities) {
        // A null list and an empty list both show the empty label.
        if (articleEntities == null || articleEntities.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        adapter.setItems(articleEntities);
        // Restored after setItems, so the layout manager already holds the items it scrolls to.
        if (viewModel.listState != null) {
            recyclerView.getLayoutManager().onRestoreInstanceState(viewModel.listState);
        }
        emptyView.setText(emptyMessage);
        // The flag defaults to true when never written. The dialog stays up until
        // ArticlesLoadTask's first-launch import stores false.
        if (!PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean("prefFirstLaunch", true)) {
            progressDialog.dismiss();
        }
    }
}
