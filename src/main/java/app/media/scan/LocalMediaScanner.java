package app.media.scan;

import android.content.Context;
import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;

import mediautils.HashUtils;
import mediautils.MediaFileUtils;
import mediautils.MediaSorter;
import mediautils.SdkUtils;

import mediaconfig.MediaType;
import mediaconfig.MediaTypeChecker;
import mediaconfig.PictureConfig;
import mediaconfig.PictureSelectionConfig;

import java.io.File;
import java.io.FileFilter;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import mediaentity.MediaSize;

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
        // A null or empty path returns null, not an empty list. A path that does not exist returns
        // an empty list. loadMediaFolder treats both as "no folder".
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        ArrayList<LocalMedia> mimeList = new ArrayList<>();
        File file = new File(path);
        if (file.exists()) {
            // Only the direct children that are files are kept, so media in subdirectories is
            // never scanned.
            File[] folderFiles = file.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    return !pathname.isDirectory();
                }
            });
            // listFiles returns null when the path is not a directory or cannot be read. The
            // caller then gets an empty list.
            if (folderFiles == null) {
                return mimeList;
            }
            PictureSelectionConfig config = PictureConfig.getInstance().getSelectionConfig();
            MessageDigest hash = null;
            try {
                // MD5 turns each absolute path into an id. If the algorithm is missing, hash stays
                // null and each id comes from the file's modification time in seconds.
                hash = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            for (File folderFile : folderFiles) {
                String lastFileName = folderFile.getName();
                String folderPath = folderFile.getAbsolutePath();
                String mimeType = MediaFileUtils.getMimeType(folderPath);
                // Type filtering applies only for image, video and audio modes. Any other
                // chooseMode lets every mime type through. A non-empty include list narrows the
                // mode further.
                if (config.chooseMode == MediaType.image()) {
                    // 只查询图片类型格式返回
                    if (!MediaTypeChecker.isImage(mimeType)) {
                        continue;
                    }
                    if (config.includeImages != null && config.includeImages.size() > 0) {
                        if (!config.includeImages.contains(mimeType)) {
                            continue;
                        }
                    }
                } else if (config.chooseMode == MediaType.video()) {
                    // 只查询视频类型格式返回
                    if (!MediaTypeChecker.isVideo(mimeType)) {
                        continue;
                    }
                    if (config.includeVideos != null && config.includeVideos.size() > 0) {
                        if (!config.includeVideos.contains(mimeType)) {
                            continue;
                        }
                    }
                } else if (config.chooseMode == MediaType.audio()) {
                    // 只查询音频类型格式返回
                    if (!MediaTypeChecker.isAudio(mimeType)) {
                        continue;
                    }
                    if (config.includeAudios != null && config.includeAudios.size() > 0) {
                        if (!config.includeAudios.contains(mimeType)) {
                            continue;
                        }
                    }
                }
                if (!config.filterInvalid && MediaTypeChecker.isGif(mimeType)) {
                    continue;
                }
                String absolutePath = folderFile.getAbsolutePath();
                long size = folderFile.length();
                long duration = 0;
                // Zero-length files are skipped. File.length also returns 0 for files that
                // vanished after listing.
                if (size > 0) {
                    long id;
                    if (hash != null) {
                        // digest() resets the MessageDigest, so each id depends only on its own
                        // path. BigInteger(1, ...) reads the 16 bytes as positive, and longValue
                        // keeps the low 64 bits, so the id may be negative.
                        hash.update(absolutePath.getBytes());
                        id = new BigInteger(1, hash.digest()).longValue();
                    } else {
                        id = folderFile.lastModified() / 1000;
                    }
                    // Built from the scanned directory's name alone, so every file in one call
                    // gets the same folder id.
                    long folderId = HashUtils.toUniqueId(file.getName().hashCode());
                    // lastModified is in milliseconds, so 5250 ms becomes 5.
                    long dateAdd = folderFile.lastModified() / 1000;
                    int width, height;
                    if (MediaTypeChecker.isVideo(mimeType)) {
                        // 视频
                        MediaSize size1 = MediaFileUtils.getVideoSize(context, absolutePath);
                        width = size1.getWidth();
                        height = size1.getHeight();
                        duration = size1.getDuration();
                    } else if (MediaTypeChecker.isAudio(mimeType)) {
                        // 音频
                        MediaSize size1 = MediaFileUtils.getAudioSize(context, absolutePath);
                        width = size1.getWidth();
                        height = size1.getHeight();
                        duration = size1.getDuration();
                    } else {
                        MediaSize size1 = MediaFileUtils.getImageSize(context, absolutePath);
                        width = size1.getWidth();
                        height = size1.getHeight();
                    }
                    // Min and max bounds are checked against duration and only for video and
                    // audio. A bound of 0 is ignored. A zero duration is always dropped, even with
                    // no bounds set.
                    if (MediaTypeChecker.isVideo(mimeType) || MediaTypeChecker.isAudio(mimeType)) {
                        // 过滤掉视频或者音频小于最小单位的资源
                        if (config.minFileSize > 0 && duration < config.minFileSize) {
                            continue;
                        }
                        // 判断本地段视频是否已经超过了选择的视频时常最大秒数
                        if (config.maxFileSize > 0 && duration > config.maxFileSize) {
                            continue;
                        }
                        // 判断本地端视频是否等于0
                        if (duration == 0) {
                            continue;
                        }
                    }
                    LocalMedia localMedia = LocalMedia.a();
                    localMedia.D0(id);
                    localMedia.K0(absolutePath);
                    localMedia.M0(absolutePath);
                    localMedia.A0(lastFileName);
                    localMedia.J0(file.getName());
                    localMedia.y0(duration);
                    localMedia.m0(config.chooseMode);
                    localMedia.F0(mimeType);
                    localMedia.R0(width);
                    localMedia.C0(height);
                    localMedia.O0(size);
                    localMedia.j0(folderId);
                    localMedia.x0(dateAdd);
                    // This runs only after every field above is set. A true result leaves the item
                    // out of the list.
                    if (config.mediaFilter != null) {
                        if (config.mediaFilter.a(localMedia)) {
                            continue;
                        }
                    }
                    // This path is set only on Android Q and later. Earlier versions get null.
                    localMedia.N0(SdkUtils.isAndroidQ() ? absolutePath : null);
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
        // Stays null when the path is empty or every file was filtered out.
        LocalMediaFolder folder = null;
        ArrayList<LocalMedia> mimeList = loadMediaList(context, path);
        if (mimeList != null && mimeList.size() > 0) {
            // Sorting happens before reading index 0, so the folder's fields come from the first
            // item in sorted order.
            MediaSorter.sort(mimeList);
            LocalMedia media = mimeList.get(0);
            folder = new LocalMediaFolder();
            folder.M(media.R());
            folder.K(media.S());
            folder.L(media.O());
            folder.k(media.g());
            // The count is the number of items left after all filters, not the number of files in
            // the directory.
            folder.N(mimeList.size());
            folder.J(mimeList);
        }
        return folder;
    }

}
