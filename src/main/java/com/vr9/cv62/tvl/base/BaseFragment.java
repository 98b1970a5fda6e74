/*
 * Base for the tab fragments. onCreateView inflates getLayoutId and binds its views with
 * ButterKnife, and then onViewCreated calls finishCreateView, so subclasses start with their
 * fields filled. onDestroyView releases the bindings. addClick and setStatusHeight act on the
 * fragment's current view and host activity.
 */
package com.vr9.cv62.tvl.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.modules.tax.util.TaxUtils;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The app's tabs: getLayoutId inflated, views bound by ButterKnife, then finishCreateView once the view is in place.
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void finishCreateView(Bundle state);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached to container here, because the fragment manager adds the
        // returned view itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        finishCreateView(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void setStatusHeight(View view) {
        TaxUtils.applyScreenAdaptation(requireActivity(), view);
    }

    public void addClick(int[] ids, View.OnClickListener listener) {
        for (int id : ids) {
            // requireView throws before onCreateView has returned or after the view is destroyed,
            // and an id that is missing from the layout ends in a null pointer.
            requireView().findViewById(id).setOnClickListener(listener);
        }
    }
}
