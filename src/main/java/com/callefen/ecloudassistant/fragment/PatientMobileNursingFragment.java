/*
 * Hosts a WebView for a patient screen and does all of its setup in initViews. initViews reads the
 * "patient" argument, turns on wide viewport, overview mode and JavaScript, and then builds a
 * loading dialog from a rotating progress layout. lazyLoad is empty, so no work waits for the
 * lazy-load step.
 */
package com.callefen.ecloudassistant.fragment;

import android.app.Dialog;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.entity.Patient;
import com.callefen.ecloudassistant.fragment.base.LazyLoadFragment;

public class PatientMobileNursingFragment extends LazyLoadFragment {
    @BindView(R.id.fragment_patient_mobile_nursing_wv)
    WebView webView;

    private View rootView;
    private Patient patient;
    private Dialog loadingDialog;

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_patient_mobile_nursing, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initViews() {
        readArguments();
        configureWebView();
        bindViews();
    }

    @Override
    public void lazyLoad() {

    }

    private void readArguments() {
        // This requires arguments holding a "patient" Parcelable. getArguments must not be null
        // here.
        this.patient = getArguments().getParcelable("patient");
    }

    private void configureWebView() {
        // Wide viewport together with overview mode lets pages zoom out to fit the screen width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
    }

    public void bindViews() {
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.rotate_progress_dialog, null);
        loadingDialog = new Dialog(getActivity(), R.style.http_request_dialog_style);
        // The dialog can be dismissed by touching outside it.
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setContentView(dialogView);
    }
}
