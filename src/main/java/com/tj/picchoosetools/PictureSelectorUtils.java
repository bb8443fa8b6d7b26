/*
 * Starts PictureSelector for the camera or the gallery with preset options. Each entry point
 * creates a PictureSelectionModel from an Activity or Fragment, adds its own options such as crop,
 * compression or a maximum count, and hands the model to commModel. commModel adds the shared
 * theme, grid, multi-select, camera tile and Glide engine, then calls forResult, which opens the
 * picker and later passes the chosen media to the listener. The only state is the lazy singleton
 * and the static themeId that every launch reads.
 */
package com.tj.picchoosetools;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.listener.OnResultCallbackListener;

public class PictureSelectorUtils {
    private final static String TAG = PictureSelectorUtils.class.getSimpleName();
    private static PictureSelectorUtils instance;
    /**
     * Public and static, so changing it affects every later launch from any caller.
     */
    public static int themeId = ThemeConfig.STYLE_DEFAULT;


    /**
     * Creates the instance on first use, taking the class lock only while instance is still null.
     */
    public static PictureSelectorUtils getInstance() {
        if (null == instance) {
            synchronized (PictureSelectorUtils.class) {
                if (null == instance) {
                    instance = new PictureSelectorUtils();
                }
            }
        }
        return instance;
    }

    public  void  makePhoto(Activity context, OnResultCallbackListener listener){
        PictureSelectionModel mode =  PictureSelector.create(context).openCamera(PictureMimeType.ofImage());
        commModel(mode,listener);
    }

    public  void makeVideo(Activity context, OnResultCallbackListener listener){
        PictureSelectionModel mode =  PictureSelector.create(context).openCamera(PictureMimeType.ofVideo());
        commModel(mode,listener);
    }

    /**
     * Camera capture followed by free-style cropping with a circular dimmed overlay and no crop
     * frame or grid.
     */
    public  void  makePhotoWithCut(Activity  context,OnResultCallbackListener listener){
        PictureSelectionModel mode =  PictureSelector.create(context).openCamera(PictureMimeType.ofImage());
        mode.isEnableCrop(true)
        .showCropFrame(false)
        .showCropGrid(false)
        .freeStyleCropEnabled(true)
        .freeStyleCropEnabled(true)
        .circleDimmedLayer(true);
        commModel(mode,listener);

    }

    /**
     * selectionMode(1) with isSingleDirectReturn returns right after one pick. commModelPicSelect
     * is used instead of commModel because commModel would reset the mode to MULTIPLE.
     */
    public  void seletImagePhotoWithCut(Activity  context,OnResultCallbackListener listener){
        PictureSelectionModel mode =  PictureSelector.create(context).openGallery(PictureMimeType.ofImage());
        mode.isEnableCrop(true)
                .selectionMode(1)
                .isSingleDirectReturn(true)
        .showCropFrame(false)
        .showCropGrid(false)
        .freeStyleCropEnabled(true)
        .freeStyleCropEnabled(true)
        .circleDimmedLayer(true);
        commModelPicSelect(mode,listener).isCamera(false);
    }

    public  void  seletImage(Fragment fragment,int max,OnResultCallbackListener listener){
        PictureSelectionModel m =  PictureSelector.create(fragment).openGallery(PictureMimeType.ofImage());
        // Only the upper limit comes from the caller; commModel sets the minimum to 0.
        m.maxSelectNum(max);
        commModel(m,listener);
    }

    public  void  seletImage(Activity  context,int max,OnResultCallbackListener listener){
        PictureSelectionModel m =  PictureSelector.create(context).openGallery(PictureMimeType.ofImage());
        m.maxSelectNum(max);
        commModel(m,listener);
    }


    /**
     * Compression quality 80 applies to the selected images before they reach the listener.
     */
    public void seletImageWithCompress(Activity  context,int max,OnResultCallbackListener listener){
        PictureSelectionModel m =  PictureSelector.create(context).openGallery(PictureMimeType.ofImage())
                .isCompress(true)
                .compressQuality(80);
        m.maxSelectNum(max);
        commModel(m,listener);
    }

    public void seletVideoWithCompress(Activity  context,int max,OnResultCallbackListener listener){
        PictureSelectionModel m =  PictureSelector.create(context).openGallery(PictureMimeType.ofVideo())
                .isCompress(true)
                .compressQuality(80);
        m.maxSelectNum(max);
        commModel(m,listener);
    }

    /**
     * ofAll lets the gallery show both images and videos in one selection.
     */
    public void selectVideoAndPhotoCompress(Activity context,int max,OnResultCallbackListener listener){
        PictureSelectionModel m =  PictureSelector.create(context).openGallery(PictureMimeType.ofAll())
                .isCompress(true)
                .compressQuality(80);
        m.maxSelectNum(max);
        commModel(m,listener);
    }


    public  void seletVideo(Activity  context,int max,OnResultCallbackListener listener){
        PictureSelectionModel m =  PictureSelector.create(context).openGallery(PictureMimeType.ofVideo())
                ;
        m.maxSelectNum(max);
        commModel(m,listener);
    }

    public  void seletVideo(Fragment fragment,int max,OnResultCallbackListener listener){
        PictureSelectionModel m =  PictureSelector.create(fragment).openGallery(PictureMimeType.ofVideo())
                ;
        m.maxSelectNum(max);
        commModel(m,listener);
    }

    /**
     * Takes the string-list listener, so results arrive as file paths instead of LocalMedia items.
     */
    public  void seletAudio(Activity  context,int max,ImageSelectResutStringListListener listener){
        PictureSelectionModel m =  PictureSelector.create(context).openGallery(PictureMimeType.ofAudio())
        ;
        m.maxSelectNum(max);
        commModel(m,listener);
    }

    /**
     * 常用选择器
     * @param mode
     * @param listener
     */
    public void commModel(PictureSelectionModel mode, OnResultCallbackListener listener){
        // forResult comes last because it opens the picker, so every option must be set before
        // this call. selectionMode here overrides any mode a caller set earlier.
        mode.theme(themeId)
                .minSelectNum(0)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .isCamera(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(listener);
    }

    /**
     * 常用选择器
     * @param mode
     * @param listener
     */
    public PictureSelectionModel commModelPicSelect(PictureSelectionModel mode, OnResultCallbackListener listener){
        // Sets neither selectionMode nor isCamera, so the caller's single-choice settings survive.
        // It returns the model so the caller can chain on it.
        mode.theme(themeId)
                .minSelectNum(0)
                .imageSpanCount(4)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(listener);
        return mode;
    }
}
