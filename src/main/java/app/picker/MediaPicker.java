/*
 * Builder over a single PictureSelectionModel. The private constructor opens an image-only gallery
 * model for the context. Each setter changes that model and returns this for chaining.
 * forResult(...) launches the picker with everything set so far and delivers the chosen LocalMedia
 * list to the listener, so all settings must be made before it is called.
 */
package app.picker;

import android.content.Context;

import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;

/**
 * Picks images from the gallery with PictureSelector: create(...), the settings, then forResult(...).
 */
public class MediaPicker {
    /**
     * Created once per picker in the constructor; every setter writes into this same model.
     */
    private final PictureSelectionModel model;

    private MediaPicker(Context context) {
        model = PictureSelector.create(context).openGallery(SelectMimeType.ofImage());
    }

    public static MediaPicker create(Context context) {
        return new MediaPicker(context);
    }

    public MediaPicker setStyle(PictureSelectorStyle style) {
        model.setSelectorUIStyle(style);
        return this;
    }

    public MediaPicker setSelectionMode(int mode) {
        model.setSelectionMode(mode);
        return this;
    }

    public MediaPicker setMaxSelectNum(int max) {
        model.setMaxSelectNum(max);
        return this;
    }

    public MediaPicker setMinSelectNum(int min) {
        model.setMinSelectNum(min);
        return this;
    }

    public MediaPicker setImageSpanCount(int count) {
        // Number of columns in the image grid.
        model.setImageSpanCount(count);
        return this;
    }

    /**
     * Whether the camera entry is offered in the grid, so shots can be picked with the rest.
     */
    public MediaPicker setCameraMultiSelect(boolean enabled) {
        model.isDisplayCamera(enabled);
        return this;
    }

    public MediaPicker setImageEngine(ImageEngine engine) {
        // The engine loads the images the picker shows.
        model.setImageEngine(engine);
        return this;
    }

    /**
     * The picked images are handed to this engine (e.g. for compression) before the result.
     */
    public MediaPicker setPickerResultCallback(CompressFileEngine engine) {
        model.setCompressEngine(engine);
        return this;
    }

    public void forResult(OnResultCallbackListener<LocalMedia> callback) {
        // Starts the picker; the result goes to the listener, not back to this method.
        model.forResult(callback);
    }
}
