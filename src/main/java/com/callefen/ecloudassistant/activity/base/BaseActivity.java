/*
 * Wraps every subclass screen in a shared frame made of a title bar and an overlay for loading,
 * empty and error states. onCreate inflates activity_base and looks up its views. A subclass then
 * calls setContentView after super.onCreate, and its layout is added inside the frame's root
 * layout rather than replacing the window content. setTitleBar, setRightText and setState change
 * the frame. The two listener fields are filled through their setters and are called when the
 * right text or the error retry button is tapped.
 */
package com.callefen.ecloudassistant.activity.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callefen.ecloudassistant.R;

public class BaseActivity extends AppCompatActivity {

    public LinearLayout rootLayout;
    public View titleBar;
    public LinearLayout backView;
    public TextView leftText;
    public TextView rightText;

    public ImageView rightImage;

    public TextView titleText;

    public CheckBox rightCheckBox;


    public interface OnRightClickListener{
        void onRightClick();
    }

    public interface OnRetryListener{
        void onRetry();
    }


    /**
     * Overlay container for the three state panels; setState shows or hides it along with exactly
     * one of the error, empty and loading children.
     */
    View stateLayout;
    LinearLayout errorLayout;
    LinearLayout emptyLayout;
    LinearLayout loadingLayout;
    Button errorButton;


    public OnRetryListener retryListener;
    public OnRightClickListener rightClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This calls the superclass directly because the override below would try to add the base
        // layout into rootLayout, which is still null at this point.
        super.setContentView(R.layout.activity_base);

        initViews();
    }

    /**
     * Runs once from onCreate, so every public view field stays null until super.onCreate has
     * returned; each id must exist in activity_base.
     */
    private void initViews(){
        rootLayout = findViewById(R.id.activity_base_root);
        titleBar = findViewById(R.id.activity_base_title_bar);
        backView = findViewById(R.id.title_bart_back_view);
        leftText = findViewById(R.id.title_bart_tv_left);
        rightText = findViewById(R.id.title_bart_tv_right);
        rightImage = findViewById(R.id.title_bart_iv_right);
        titleText = findViewById(R.id.title_bart_tv_middle);
        rightCheckBox = findViewById(R.id.title_bart_cb_right);

        stateLayout = findViewById(R.id.activity_base_state_layout);
        errorButton = findViewById(R.id.state_layout_error_bt);
        emptyLayout = findViewById(R.id.state_layout_empty);
        errorLayout = findViewById(R.id.state_layout_error);
        loadingLayout = findViewById(R.id.state_layout_loading);
    }


    @Override
    public void setContentView(int layoutResID) {
        // With a null parent the layout's own root layout params are not applied, so the explicit
        // MATCH_PARENT params are what make the content fill the root layout.
        View view = getLayoutInflater().inflate(layoutResID, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // A call made before super.onCreate finds rootLayout null and adds nothing.
        if(rootLayout != null) rootLayout.addView(view, params);
    }

    /**
     * Only sets views to GONE and nothing here makes them VISIBLE again, so a bar or back view
     * hidden once stays hidden on later calls; when isShow is false the title text is left
     * unchanged.
     */
    public void setTitleBar(boolean isShow, boolean isShowBack, String title){
        if(isShow){

            if(!isShowBack){
                backView.setVisibility(View.GONE);
            }else{
                backView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping back closes this activity, the same as the system back action.
                        finish();
                    }
                });
            }
            titleText.setText(title);
        }else{
            titleBar.setVisibility(View.GONE);
        }
    }

    public void setTitleBarNoExit(boolean isShow, boolean isShowBack, String title,boolean isShowMessageMenu){
        if(isShow){

            if(!isShowBack){
                backView.setVisibility(View.GONE);
            }else{
                // back view stays visible but does not close the screen
                backView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }
            titleText.setText(title);
        }else{
            titleBar.setVisibility(View.GONE);
        }
    }


    /**
     * Both setRightText and setOnRightClickListener must run before the tap, because the click
     * calls rightClickListener directly.
     */
    public void setRightText(String text){
        rightText.setText(text);
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rightClickListener.onRightClick();
            }
        });
    }

    /**
     * The strings are matched exactly and case-sensitively; any other value, such as "error",
     * falls through and leaves every view as it was.
     */
    public void setState(String state){

        switch (state){
            case "ERROR":
                stateLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);

                // A new click listener is attached on each ERROR call, and retryListener is read
                // at tap time, so setOnRetryListener may run before or after setState.
                errorButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        retryListener.onRetry();
                    }
                });
                break;
            case "NORMAL":
                // Only the container is hidden; the child visibilities stay as they were, which is
                // harmless because every other state resets all three children.
                stateLayout.setVisibility(View.GONE);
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

    public void setOnRetryListener(OnRetryListener listener){
        retryListener = listener;
    }

    public void setOnRightClickListener(OnRightClickListener listener){
        rightClickListener = listener;
    }

}
