package com.callefen.ecloudassistant;

import android.os.Environment;

import com.callefen.ecloudassistant.entity.DocAudioBean;
import com.callefen.ecloudassistant.entity.DocNoteBean;
import com.callefen.ecloudassistant.entity.DocPictureBean;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * JSON through one shared Gson, the text rules of the entities, the folders the app writes its
 * files to and the documents kept while the app runs.
 */
public class GsonUtils {

    /**
     * Every conversion in the app goes through this one instance; it holds no state between calls.
     */
    private static final Gson gson = new Gson();

    /** What an empty cell of the server's tables shows. */
    public static final String EMPTY = "";

    /** The audio notes, text notes and pictures/videos kept in this run. */
    public static final List<DocAudioBean> docAudioList = new ArrayList<>();
    public static final List<DocNoteBean> docNotes = new ArrayList<>();
    public static final List<DocPictureBean> docPictures = new ArrayList<>();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public static String nullToEmpty(String text) {
        return text == null ? EMPTY : text;
    }

    /** A server text as shown: null becomes empty and the padding the server adds is cut. */
    public static String filterText(String text) {
        // Null is mapped before trimming, so trim never sees null: null gives "", and "  bed 3 "
        // gives "bed 3".
        return nullToEmpty(text).trim();
    }

    /** The app's folders on the external storage. */
    public static class AudioPaths {
        /**
         * This is read once, when AudioPaths is first used. Each path ends in "/", so file names
         * are appended to it directly.
         */
        public static final String FILE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ecloudassistant/";
        public static final String dir = FILE_DIR + "audio/";
        public static final String videoPath = FILE_DIR + "video/";
    }
}
