/*
 * Base fragment that wraps each subclass's content in a shared shell layout. That shell holds a
 * top bar and an error, empty, or loading overlay. onCreateView inflates the shell, finds the
 * common views, and places the subclass view from createContentView into the root container. It
 * then calls initViews and runs lazyLoad once, either immediately if the fragment is already
 * visible or later when setUserVisibleHint reports it visible. showState switches the overlay, and
 * the error button forwards to the RetryListener that a subclass registers.
 */
package com.callefen.ecloudassistant.fragment.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.utils.Logger;

/**
 * 懒加载fragment基类
 */


public abstract class LazyLoadFragment extends Fragment {

    /**
     * Shell view returned from onCreateView; the subclass content lives inside its root container.
     */
    View lazyLoadView;
    public LinearLayout rootViewContainer;
    public RetryListener retryListener;

    //顶部
    public RelativeLayout topRootView;
    public TextView nameText;
    public TextView bedNoText;
    public ImageView rightIcon;

    //状态
    public View stateLayout;
    public LinearLayout errorLayout;
    public LinearLayout emptyLayout;
    public LinearLayout loadingLayout;
    public Button errorButton;

    /**
     * True from view creation until the first lazyLoad, so lazyLoad runs at most once per created
     * view, whichever path sees visibility first.
     */
    private boolean needsLazyLoad = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        lazyLoadView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_lazyload, container, false);

        Logger.info("","-------onCreateView--预加载"+getClass().getName());
        // The common views must be found before the subclass hooks run, since initViews and
        // showState use them.
        bindViews();
        View view = createContentView(inflater, container);
        // If the shell has no root container, the subclass view is created but never attached.
        if (rootViewContainer != null) {
            rootViewContainer.addView(view);
        }
        initViews();
        // Set only after initViews, so lazyLoad cannot run before the subclass has initialised its
        // views.
        needsLazyLoad = true;
        if (getUserVisibleHint()) {
            Logger.info("","-------onCreateView--懒加载:"+getClass().getName());
            lazyLoad();
            needsLazyLoad = false;
        }
        return lazyLoadView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before the view exists finds the flag false and does nothing;
        // onCreateView then checks getUserVisibleHint itself.
        if (isVisibleToUser && needsLazyLoad) {
            Logger.info("","-------setUserVisibleHint--懒加载"+getClass().getName());
            lazyLoad();
            needsLazyLoad = false;
        }
    }

    public abstract View createContentView(LayoutInflater inflater, @Nullable ViewGroup viewGroup);

    /**
     * 绑定公共的view
     */
    private void bindViews() {
        rootViewContainer = lazyLoadView.findViewById(R.id.fragment_lazyload_root_view);
        topRootView = lazyLoadView.findViewById(R.id.fragment_patient_top_root_view);

        nameText = lazyLoadView.findViewById(R.id.fragment_patient_top_view_tv_name);
        bedNoText = lazyLoadView.findViewById(R.id.fragment_patient_top_view_tv_bedno);
        rightIcon = lazyLoadView.findViewById(R.id.fragment_patient_top_view_iv_right);

        stateLayout = lazyLoadView.findViewById(R.id.fragment_lazy_load_state_layout);
        errorButton = lazyLoadView.findViewById(R.id.state_layout_error_bt);
        emptyLayout = lazyLoadView.findViewById(R.id.state_layout_empty);
        errorLayout = lazyLoadView.findViewById(R.id.state_layout_error);
        loadingLayout = lazyLoadView.findViewById(R.id.state_layout_loading);
    }

    /**
     * 初始化要加载的控件
     */
    public abstract void initViews();

    /**
     * 懒加载方法
     */
    public abstract void lazyLoad();


    /**
     * 切换状态布局
     * @param state NORMAL、ERROR、EMPTY、LOADING
     */
    public void showState(String state) {

        // Unrecognised states change nothing; NORMAL hides the whole overlay without resetting the
        // children's visibility.
        switch (state) {
            case "NORMAL":
                stateLayout.setVisibility(View.GONE);
                break;
            case "ERROR":
                stateLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                // The click calls retryListener without a check, so a subclass must register one
                // (WrRecordFragment does so in initViews) before this button can be pressed.
                errorButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        retryListener.onRetry();
                    }
                });
                break;
            case "EMPTY":
                stateLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                break;
            case "LOADING":
                stateLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                break;
        }
    }

    public void setRetryListener(RetryListener listener){
        retryListener = listener;
    }

    public interface RetryListener{
        void onRetry();
    }

}
