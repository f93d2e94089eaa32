/*
 * Scans one directory on disk, without recursing, and turns its files into LocalMedia items. The
 * items are filtered by the shared selector config: media kind, allowed MIME list, GIF switch,
 * duration bounds and an optional query listener. loadMediaList does the scan and returns items in
 * listing order. loadMediaFolder calls it, sorts the result by added time and wraps it in a
 * LocalMediaFolder whose cover is the first item. The config is fetched from SelectorProviders at
 * scan time, so whatever it holds then decides every filter.
 */
package app.media.scan;

import android.content.Context;
import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;

import com.luck.picture.lib.utils.ValueOf;
import com.luck.picture.lib.utils.MediaUtils;
import com.luck.picture.lib.utils.SortUtils;
import com.luck.picture.lib.utils.SdkVersionUtils;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.config.SelectorConfig;

import java.io.File;
import java.io.FileFilter;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import com.luck.picture.lib.entity.MediaExtraInfo;

/**
 * describe 本地媒体扫描
 */
public final class LocalMediaScanner {

    /**
     * 加载图片列表
     *
     * @param context 上下文
     * @param path    路径
     * @return 返回列表
     */
    public static ArrayList<LocalMedia> loadMediaList(Context context, final String path) {
        // A null or empty path yields null, not an empty list. A missing directory or one that
        // cannot be listed yields an empty list.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        ArrayList<LocalMedia> mimeList = new ArrayList<>();
        File file = new File(path);
        if (file.exists()) {
            // Only non-directory entries are kept, so subfolders are never scanned.
            File[] folderFiles = file.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    return !pathname.isDirectory();
                }
            });
            // listFiles returns null when the path is not a directory or an I/O error occurs.
            if (folderFiles == null) {
                return mimeList;
            }
            SelectorConfig config = SelectorProviders.getInstance().getSelectorConfig();
            // MD5 only derives item ids. If it is unavailable, hash stays null and ids fall back
            // to modification time in seconds.
            MessageDigest hash = null;
            try {
                hash = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            for (File folderFile : folderFiles) {
                String lastFileName = folderFile.getName();
                String folderPath = folderFile.getAbsolutePath();
                String mimeType = MediaUtils.getMimeTypeFromMediaUrl(folderPath);
                // In image, video or audio mode, a file must be of that kind. When queryOnlyList
                // is non-empty, its MIME type must also appear there exactly. Any other chooseMode
                // lets every type past this block.
                if (config.chooseMode == SelectMimeType.ofImage()) {
                    // 只查询图片类型格式返回
                    if (!PictureMimeType.isHasImage(mimeType)) {
                        continue;
                    }
                    if (config.queryOnlyList != null && config.queryOnlyList.size() > 0) {
                        if (!config.queryOnlyList.contains(mimeType)) {
                            continue;
                        }
                    }
                } else if (config.chooseMode == SelectMimeType.ofVideo()) {
                    // 只查询视频类型格式返回
                    if (!PictureMimeType.isHasVideo(mimeType)) {
                        continue;
                    }
                    if (config.queryOnlyList != null && config.queryOnlyList.size() > 0) {
                        if (!config.queryOnlyList.contains(mimeType)) {
                            continue;
                        }
                    }
                } else if (config.chooseMode == SelectMimeType.ofAudio()) {
                    // 只查询音频类型格式返回
                    if (!PictureMimeType.isHasAudio(mimeType)) {
                        continue;
                    }
                    if (config.queryOnlyList != null && config.queryOnlyList.size() > 0) {
                        if (!config.queryOnlyList.contains(mimeType)) {
                            continue;
                        }
                    }
                }
                // GIFs are dropped unless isGif is set, in every mode, after the kind checks
                // above.
                if (!config.isGif && PictureMimeType.isHasGif(mimeType)) {
                    continue;
                }
                String absolutePath = folderFile.getAbsolutePath();
                long size = folderFile.length();
                long duration = 0;
                // Zero-length files are skipped without producing an item.
                if (size > 0) {
                    long id;
                    if (hash != null) {
                        // digest() also resets the hash, so each path is hashed on its own.
                        // BigInteger(1, ...) reads the digest as unsigned, and longValue keeps its
                        // low 64 bits, which can come out negative.
                        hash.update(absolutePath.getBytes());
                        id = new BigInteger(1, hash.digest()).longValue();
                    } else {
                        id = folderFile.lastModified() / 1000;
                    }
                    // The bucket id comes from the scanned folder's name alone, so every item from
                    // one call shares it.
                    long folderId = ValueOf.toLong(file.getName().hashCode());
                    // Milliseconds are truncated to whole seconds, e.g. 12,999 ms becomes 12.
                    long dateAdd = folderFile.lastModified() / 1000;
                    int width, height;
                    // Video and audio probes also supply duration; images keep duration at 0.
                    if (PictureMimeType.isHasVideo(mimeType)) {
                        // 视频
                        MediaExtraInfo size1 = MediaUtils.getVideoSize(context, absolutePath);
                        width = size1.getWidth();
                        height = size1.getHeight();
                        duration = size1.getDuration();
                    } else if (PictureMimeType.isHasAudio(mimeType)) {
                        // 音频
                        MediaExtraInfo size1 = MediaUtils.getAudioSize(context, absolutePath);
                        width = size1.getWidth();
                        height = size1.getHeight();
                        duration = size1.getDuration();
                    } else {
                        MediaExtraInfo size1 = MediaUtils.getImageSize(context, absolutePath);
                        width = size1.getWidth();
                        height = size1.getHeight();
                    }
                    // Audio uses the video duration bounds too. A bound of 0 or less is off, and a
                    // duration of 0 is rejected. E.g. with min 5 and max 60, durations 3 and 90
                    // are dropped and 30 is kept.
                    if (PictureMimeType.isHasVideo(mimeType) || PictureMimeType.isHasAudio(mimeType)) {
                        // 过滤掉视频或者音频小于最小单位的资源
                        if (config.filterVideoMinSecond > 0 && duration < config.filterVideoMinSecond) {
                            continue;
                        }
                        // 判断本地段视频是否已经超过了选择的视频时常最大秒数
                        if (config.filterVideoMaxSecond > 0 && duration > config.filterVideoMaxSecond) {
                            continue;
                        }
                        // 判断本地端视频是否等于0
                        if (duration == 0) {
                            continue;
                        }
                    }
                    LocalMedia localMedia = LocalMedia.create();
                    localMedia.setId(id);
                    localMedia.setPath(absolutePath);
                    localMedia.setRealPath(absolutePath);
                    localMedia.setFileName(lastFileName);
                    localMedia.setParentFolderName(file.getName());
                    localMedia.setDuration(duration);
                    localMedia.setChooseModel(config.chooseMode);
                    localMedia.setMimeType(mimeType);
                    localMedia.setWidth(width);
                    localMedia.setHeight(height);
                    localMedia.setSize(size);
                    localMedia.setBucketId(folderId);
                    localMedia.setDateAddedTime(dateAdd);
                    // The listener sees a fully populated item; returning true excludes it from
                    // the list.
                    if (config.onQueryFilterListener != null) {
                        if (config.onQueryFilterListener.onFilter(localMedia)) {
                            continue;
                        }
                    }
                    // The sandbox path is set after filtering: the file's own path when
                    // SdkVersionUtils.isQ() holds, otherwise null.
                    localMedia.setSandboxPath(SdkVersionUtils.isQ() ? absolutePath : null);
                    mimeList.add(localMedia);
                }
            }
        }
        return mimeList;
    }

    /**
     * 读取文件夹
     *
     * @param context 上下文
     * @return 文件夹，没有媒体时返回null
     */
    public static LocalMediaFolder loadMediaFolder(Context context, final String path) {
        // Stays null when the scan returns null or an empty list, so callers must handle null.
        LocalMediaFolder folder = null;
        ArrayList<LocalMedia> mimeList = loadMediaList(context, path);
        if (mimeList != null && mimeList.size() > 0) {
            // Sorting comes before reading index 0, so the cover path, MIME type, folder name and
            // bucket id come from the first item in sortLocalMediaAddedTime's order.
            SortUtils.sortLocalMediaAddedTime(mimeList);
            LocalMedia media = mimeList.get(0);
            folder = new LocalMediaFolder();
            folder.setFolderName(media.getParentFolderName());
            folder.setFirstImagePath(media.getPath());
            folder.setFirstMimeType(media.getMimeType());
            folder.setBucketId(media.getBucketId());
            // The total counts items left after every filter, not the files present in the
            // directory.
            folder.setFolderTotalNum(mimeList.size());
            folder.setData(mimeList);
        }
        return folder;
    }

}
