/*
 * Checks a file's integrity against an expected MD5 string.
 */
package update;

import java.io.File;

public interface FileVerifier {

    /**
     * 校验文件的完整性
     *
     * @return true：校验成功，否则校验失败
     */
    boolean verify(String md5, File file);
}
