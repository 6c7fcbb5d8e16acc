/*
 * Hosts the multi-image selector fragment, passes it the intent options, and gathers the chosen
 * file paths to return as the "select_result" list. A single selection, a camera capture or the
 * title-bar button ends the screen with RESULT_OK. Checking or unchecking an image updates
 * selectedPaths and the count on the finish button.
 */
package com.torriren.doctor.ui.sugarfriend;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;

import java.io.File;
import java.util.ArrayList;

/**
 * 多图选择页面
 */
public class SugarFriendImageSelectorActivity extends BaseActivity implements ImageSelectCallback{

    /**
     * Starts empty. In mode 1 it is replaced by the caller's "default_list", so preselected images
     * count toward the total.
     */
    ArrayList<String> selectedPaths = new ArrayList<>();
    private int maxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_multiimager_selector_layout);
        initView();
    }

    @Override
    protected void initData() {
        Intent i = getIntent();
        // Defaults: at most 9 images, mode 1, no camera.
        maxCount = i.getIntExtra("max_select_count",
                9);
        int mode = i.getIntExtra("select_count_mode", 1);
        boolean isShow = i.getBooleanExtra("show_camera", false);
        // Only mode 1 takes the caller's default list; other modes start with an empty selection.
        if(mode == 1){
            if(i.hasExtra("default_list")){
                selectedPaths = i.getStringArrayListExtra("default_list");
            }
        }

        Bundle bundle = new Bundle();
        bundle.putInt("max_select_count",maxCount);
        bundle.putInt("select_count_mode", mode);
        bundle.putBoolean("show_camera", isShow);
        bundle.putInt("max_select_count",maxCount);
        // The fragment gets the current selection as "default_result" so it can show those images
        // as checked.
        bundle.putStringArrayList("default_result",selectedPaths);

        Fragment f = Fragment.instantiate(this,MultiImageSelectorFragment.class.getName(),
                bundle);

        getSupportFragmentManager().beginTransaction().add(R.id.image_grid
                ,f).commit();
    }

    @Override
    protected void initTitleBar() {
        setTitleBack();
        setTitle(getString(R.string.sugar_friend_select_photo));
        setTitleShadow(false);
        // The title button has empty text; tapping it returns the current selection.
        setRightText(true, "", R.color.sugar_friend_publish_color, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putStringArrayListExtra("select_result", selectedPaths);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        // Example: 2 preselected images with a maximum of 9 show an enabled "finish(2/9)" button.
        if (selectedPaths != null && selectedPaths.size() > 0) {
            setFinishButton(true, true, getString(R.string.finish) +
                            "(" + selectedPaths.size() + "/" + maxCount + ")", 0,
                            null);
        } else {
            setFinishButton(true, false, getString(R.string.finish), 0, null);
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onViewClick(int viewId) {

    }

    @Override
    protected void onRetry() {

    }

    @Override
    public void onSingleSelected(String path) {
        Intent data = new Intent();
        // The path is added to any existing selection before the result is returned.
        selectedPaths.add(path);
        data.putStringArrayListExtra("select_result", selectedPaths);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onImageChecked(String path) {
        // A path that is already selected is not added again.
        if (!selectedPaths.contains(path)) {
            selectedPaths.add(path);
        }
        if (selectedPaths.size() > 0) {
            setFinishButton(true, true, getString(R.string.finish) +
                            "(" + selectedPaths.size() + "/" + maxCount + ")", 0,
                            null);
        }
    }

    @Override
    public void onImageUnchecked(String path) {
        if (selectedPaths.contains(path)) {
            selectedPaths.remove(path);
        }
        // Example: unchecking one of 3 selected images with a maximum of 9 shows "(2/9)".
        setRightText(true, getString(R.string.finish) + "(" + selectedPaths.size() + "/" +
                                    maxCount + ")", 0, null);
        if (selectedPaths.size() == 0) {
            setFinishButton(true, false, getString(R.string.finish), 0, null);
        }
    }

    @Override
    public void onCameraCaptured(File captureFile) {
        // A null capture does nothing, and the screen stays open.
        if(captureFile != null){
            Intent data = new Intent();
            selectedPaths.add(captureFile.getAbsolutePath());
            data.putStringArrayListExtra("select_result",selectedPaths);
            setResult(RESULT_OK,data);
            finish();
        }
    }
}
